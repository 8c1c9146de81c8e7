/*
 * Holds one money record that Jackson maps from the keys "amount", "billId", "exchangeTime" and
 * "type", each kept as a String exactly as sent, with unknown keys skipped.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MoneyDetailBean implements Serializable {
    /**
     * Kept as text, so any arithmetic on it needs parsing first, and a missing key leaves null
     * rather than zero.
     */
    private String amount;
    private String billId;
    private String exchangeTime;
    private String type;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
