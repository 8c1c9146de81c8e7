package cn.com.jalmevan.srcbwallet.model;

/**
 * The bank's answer to an opening application: the business code of the application.
 */
public class SRCBOpenApplyResultBean {
    /**
     * Kept as the string returned.
     */
    private String bizCode;

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }
}
