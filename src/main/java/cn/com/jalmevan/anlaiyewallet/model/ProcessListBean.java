/*
 * Holds one step's description and time as plain strings, with no parsing;
 * WalletWithdrawalResultBean keeps a list of them.
 */
package cn.com.jalmevan.anlaiyewallet.model;

/**
 * One step of a withdrawal's progress.
 */
public class ProcessListBean {
    private String tradeDesc;
    private String tradeTime;

    public String getTradeDesc() {
        return tradeDesc;
    }

    public void setTradeDesc(String tradeDesc) {
        this.tradeDesc = tradeDesc;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }
}
