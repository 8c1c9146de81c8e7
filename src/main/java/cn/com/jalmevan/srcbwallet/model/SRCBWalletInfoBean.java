/*
 * Holds a status and two BigDecimal money values, so amounts keep their exact decimals. It is
 * Serializable, so it can be passed whole between screens.
 */
package cn.com.jalmevan.srcbwallet.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The bank account: status, amount and withdrawable balance.
 */
public class SRCBWalletInfoBean implements Serializable {
    private int status;
    /**
     * Null until it is set, so callers should check before doing arithmetic.
     */
    private BigDecimal amount;
    private BigDecimal balance;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
}
