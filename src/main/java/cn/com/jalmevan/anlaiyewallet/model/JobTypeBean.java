/*
 * Pairs an industry code with its name. The register flow shows the name in the job field and
 * passes the code to step two.
 */
package cn.com.jalmevan.anlaiyewallet.model;

import java.io.Serializable;

/**
 * An industry the wallet holder works in.
 */
public class JobTypeBean implements Serializable {
    private String industryCode;
    private String industryName;

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }
}
