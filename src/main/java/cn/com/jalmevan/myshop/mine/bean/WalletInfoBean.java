/*
 * A serializable wallet record filled from JSON by Gson: five whole-number amounts, a type, a
 * status, an id, a surplus flag and a level. Every field has a plain getter and setter pair, and
 * no value is derived or checked here.
 */
package cn.com.jalmevan.myshop.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Serializable lets the whole record be put into an Intent extra or a Bundle. Every
 * field is a primitive, so all of it is written out.
 */
public class WalletInfoBean implements Serializable {
    /**
     * All amount fields are long, so they only hold whole numbers; any conversion for display is
     * up to the caller.
     */
    private long             receiving;   //代收
    private long restWithdrawable;
    private long withdrawableLimit;
    private long overTimeAmount;
    private long             withdrawable;//商家钱包余额
    /**
     * Gson reads the JSON key wallet_type into this field. Fields without the annotation are
     * matched by their own Java name.
     */
    @SerializedName("wallet_type")
    private int              walletType;
    private int status;
    /**
     * Filled from the JSON key wallet_id rather than walletId.
     */
    @SerializedName("wallet_id")
    private long  walletId;
    /**
     * Stored as an int, not a boolean, so callers compare the raw value themselves.
     */
    private int hasSurplus;
    private int msLevel;
    

    public long getRestWithdrawable() {
        return restWithdrawable;
    }

    public void setRestWithdrawable(long restWithdrawable) {
        this.restWithdrawable = restWithdrawable;
    }

    public long getWithdrawableLimit() {
        return withdrawableLimit;
    }

    public void setWithdrawableLimit(long withdrawableLimit) {
        this.withdrawableLimit = withdrawableLimit;
    }

    public int getMsLevel() {
        return msLevel;
    }

    public void setMsLevel(int msLevel) {
        this.msLevel = msLevel;
    }

    public int getHasSurplus() {
        return hasSurplus;
    }

    public void setHasSurplus(int hasSurplus) {
        this.hasSurplus = hasSurplus;
    }

    public long getOverTimeAmount() {
        return overTimeAmount;
    }

    public void setOverTimeAmount(long overTimeAmount) {
        this.overTimeAmount = overTimeAmount;
    }

    public long getWalletId() {
        return walletId;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public int getWalletType() {
        return walletType;
    }

    public void setWalletType(int walletType) {
        this.walletType = walletType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public long getReceiving() {
        return receiving;
    }

    public void setReceiving(long receiving) {
        this.receiving = receiving;
    }

    public long getWithdrawable() {
        return withdrawable;
    }

    public void setWithdrawable(long withdrawable) {
        this.withdrawable = withdrawable;
    }
}
