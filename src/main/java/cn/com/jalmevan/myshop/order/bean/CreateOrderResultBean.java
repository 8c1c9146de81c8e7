/*
 * Carries the reply to an order-creation call: a flag and message, the parent order id, the
 * remaining payment time and a jump URL. It also reduces the VIP marker to a boolean.
 */
package cn.com.jalmevan.myshop.order.bean;

public class CreateOrderResultBean {

    private int flag;
    private String message;
    private String parentOrderId;
    /**
     * Has no setter here; it is read only through isVipOrder.
     */
    private int isVipOrder;
    private long restPayTime;
    private String jumpUrl;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getParentOrderId() {
        return parentOrderId;
    }

    public void setParentOrderId(String parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    /**
     * True only when the stored value is exactly 1; 0, 2 or an absent value all give false.
     */
    public boolean isVipOrder() {
        return isVipOrder == 1;
    }

    public long getRestPayTime() {
        return restPayTime;
    }

    public void setRestPayTime(long restPayTime) {
        this.restPayTime = restPayTime;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
