/*
 * Carries three strings, url, md5 and versionNum, exactly as set. No hashing or comparison happens
 * here, so any check against md5 or any ordering of versionNum has to be done by whoever reads
 * these values.
 */
package cn.com.jalmevan.model.patch;

import java.io.Serializable;

public class PatchBean implements Serializable {
    private String url;
    private String md5;
    private String versionNum;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }
}
