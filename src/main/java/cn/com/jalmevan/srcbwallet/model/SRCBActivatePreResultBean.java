package cn.com.jalmevan.srcbwallet.model;

/**
 * The check before activating the bank account: its status, and the electronic card with its phone and customer id.
 */
public class SRCBActivatePreResultBean {
    /**
     * Read as an int; its codes are not defined in this class.
     */
    private int status;
    /**
     * Card, phone and customer id stay strings, so leading zeros survive.
     */
    private String cardNo;
    private String phoneNo;
    private String customId;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }
}
