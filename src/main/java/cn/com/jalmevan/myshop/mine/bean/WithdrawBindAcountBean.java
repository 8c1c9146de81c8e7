/*
 * Serializable pair of read-only string ids for the withdrawal account: the binding id and the
 * other platform's account id.
 */
package cn.com.jalmevan.myshop.mine.bean;

import java.io.Serializable;

/**
 * The account bound for withdrawals.
 */
public class WithdrawBindAcountBean implements Serializable {

    private String accountBindId;
    private String thirdAccountId;

    public String getAccountBindId() {
        return accountBindId;
    }

    public String getThirdAccountId() {
        return thirdAccountId;
    }
}
