/*
 * Serializable record line: a BigDecimal amount, an int isPlatform flag, order code, remark,
 * status text and subject, all read-only. Because amount is a BigDecimal, it keeps its exact
 * decimal scale, and it is null, not zero, when never filled.
 */
package cn.com.jalmevan.myshop.mine.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One line of the wheat ears (points) record.
 */
public class WheatEarsBean implements Serializable {

    private BigDecimal amount;
    private int isPlatform;
    private String orderCode;
    private String remark;
    private String statusDesc;
    private String subject;

    public BigDecimal getAmount() {
        return amount;
    }

    public int getIsPlatform() {
        return isPlatform;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getSubject() {
        return subject;
    }
}
