package cn.com.jalmevan.srcbwallet.model;

/**
 * The bank's customer id given when the account is opened.
 */
public class SRCBCustomIdBean {
    /**
     * Kept as a string, so leading zeros survive.
     */
    private String customId;

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }
}
