/*
 * One bean serves both kinds of bill line, so for any line only the fields of its kind are filled
 * and the rest stay null, or 0 for flow. Fees and hours are kept as strings, and no field is
 * checked or converted here.
 */
package cn.com.jalmevan.saas.model;

/**
 * A delivery fee bill line: by order (orderId, description, time, deliveryFee, flow 1 in) or by day (time, totalDeliveryFee, workingHour, deliveryFee).
 */
public class ShopDeliveryFeeBillBean {
    private String orderId;
    private String description;
    private String time;
    private String deliveryFee;
    private String totalDeliveryFee;
    private String workingHour;
    /**
     * An int, so a line whose flow was never set reads 0, which differs from the 1 the class
     * comment gives for money coming in.
     */
    private int flow;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public String getTotalDeliveryFee() {
        return totalDeliveryFee;
    }

    public void setTotalDeliveryFee(String totalDeliveryFee) {
        this.totalDeliveryFee = totalDeliveryFee;
    }

    public String getWorkingHour() {
        return workingHour;
    }

    public void setWorkingHour(String workingHour) {
        this.workingHour = workingHour;
    }

    public int getFlow() {
        return flow;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }
}
