/*
 * Holds one refresh flag, false until setRefresh sets it, for receivers to read through isRefresh.
 */
package cn.com.jalmevan.events;

/**
 * 在卖商品详情页刷新事件
 */
public class SellGoodsDetailEvent {
    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    private boolean isRefresh;
}
