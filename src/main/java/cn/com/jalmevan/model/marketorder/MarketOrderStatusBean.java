package cn.com.jalmevan.model.marketorder;

import java.io.Serializable;

public class MarketOrderStatusBean implements Serializable {
    private int refundStatus;

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }
}
