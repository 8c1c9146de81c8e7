/*
 * Holds the wallet state as plain fields with getters and setters and no logic between them. Being
 * Serializable, it can travel in an Intent or Bundle. The int fields stay 0 until set, and 0 is
 * none of the status values named below.
 */
package cn.com.jalmevan.anlaiyewallet.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The user's e-wallet: status (1 not opened, 5 and 7 opened), switchFlag (1 the wallet is closed, closeMsg says why), its amount and withdrawable balance, hints.
 */
public class WalletInfoBean implements Serializable {
    private int status;
    private int switchFlag;
    private int ignoreSpdbWallet;
    /**
     * BigDecimal keeps the money exact; amount and balance stay null until set, so callers must
     * check before doing arithmetic.
     */
    private BigDecimal amount;
    private BigDecimal balance;
    private String msg;
    /**
     * msg and alterMsg are free text with no rule here; closeMsg goes with a switchFlag of 1.
     */
    private String alterMsg;
    private String closeMsg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSwitchFlag() {
        return switchFlag;
    }

    public void setSwitchFlag(int switchFlag) {
        this.switchFlag = switchFlag;
    }

    public int getIgnoreSpdbWallet() {
        return ignoreSpdbWallet;
    }

    public void setIgnoreSpdbWallet(int ignoreSpdbWallet) {
        this.ignoreSpdbWallet = ignoreSpdbWallet;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAlterMsg() {
        return alterMsg;
    }

    public void setAlterMsg(String alterMsg) {
        this.alterMsg = alterMsg;
    }

    public String getCloseMsg() {
        return closeMsg;
    }

    public void setCloseMsg(String closeMsg) {
        this.closeMsg = closeMsg;
    }
}
