/*
 * Holds two string values, incumbency_cert and business_licence, both passed in through the only
 * constructor and replaceable later through setters.
 */
package cn.com.jalmevan.ayc.model.tutor;

/**
 * <p>
 * 导师认证
 * </p>
 *
 */

public class MentorVerify {

    private String incumbency_cert;
    private String business_licence;

    /**
     * There is no no-argument constructor, so code that creates this must supply both strings.
     */
    public MentorVerify(String incumbency_cert, String business_licence) {
        this.incumbency_cert = incumbency_cert;
        this.business_licence = business_licence;
    }


    public String getIncumbency_cert() {
        return incumbency_cert;
    }

    public void setIncumbency_cert(String incumbency_cert) {
        this.incumbency_cert = incumbency_cert;
    }

    public String getBusiness_licence() {
        return business_licence;
    }

    public void setBusiness_licence(String business_licence) {
        this.business_licence = business_licence;
    }
}
