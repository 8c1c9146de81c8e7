/*
 * Serializable withdrawal bounds with minAmount and maxAmount as longs plus a note message. The
 * getters return the values as stored, with no checks or conversion.
 */
package cn.com.jalmevan.myshop.mine.bean;

import java.io.Serializable;

/**
 * The withdrawal limits (in fen) and their note.
 */
public class WithdrawRules implements Serializable {

    private long minAmount;
    private long maxAmount;
    private String message;

    public long getMinAmount() {
        return minAmount;
    }

    public long getMaxAmount() {
        return maxAmount;
    }

    public String getMessage() {
        return message;
    }
}
