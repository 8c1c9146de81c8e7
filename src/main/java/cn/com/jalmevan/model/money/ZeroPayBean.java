/*
 * Holds a transaction id and a total fee, both strings; the fee is kept as text, so any amount
 * check happens after parsing.
 */
package cn.com.jalmevan.model.money;

import java.io.Serializable;

public class ZeroPayBean implements Serializable {
    private String transId;
    private String totalFee;

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }
}
