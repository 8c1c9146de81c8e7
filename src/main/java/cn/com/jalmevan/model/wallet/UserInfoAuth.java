/*
 * Holds the two real-name fields, truename and certNo, as strings that are null until set.
 */
package cn.com.jalmevan.model.wallet;

import java.io.Serializable;

public class UserInfoAuth implements Serializable {
    private String truename;
    private String certNo;

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }
}
