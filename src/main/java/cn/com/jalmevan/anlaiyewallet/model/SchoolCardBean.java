package cn.com.jalmevan.anlaiyewallet.model;

import java.io.Serializable;

/**
 * The campus card bound to the wallet, with the members its callers in the build use.
 */
public class SchoolCardBean implements Serializable {
    /**
     * cardNo is a String, so leading zeros stay.
     */
    private String cardNo;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
