/*
 * Holds a withdrawal's exact amount as BigDecimal and its steps as a list of ProcessListBean, kept
 * in list order. Both fields stay null until set.
 */
package cn.com.jalmevan.anlaiyewallet.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A withdrawal: its amount and the steps it went through.
 */
public class WalletWithdrawalResultBean implements Serializable {
    private BigDecimal amount;
    private List<ProcessListBean> processList;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public List<ProcessListBean> getProcessList() {
        return processList;
    }

    public void setProcessList(List<ProcessListBean> processList) {
        this.processList = processList;
    }
}
