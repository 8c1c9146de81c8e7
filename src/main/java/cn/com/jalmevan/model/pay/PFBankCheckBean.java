/*
 * Pairs an id and a mobile string, both kept as text with no format check, so any validation of
 * mobile must happen outside this class.
 */
package cn.com.jalmevan.model.pay;

import java.io.Serializable;

public class PFBankCheckBean implements Serializable {
    private String id;
    private String mobile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
