/*
 * Adds order, supplier, head office phone and on-time guarantee fields to
 * TakeoutZhunshidaBean.ValueBean, with a plain getter and setter for each; there is no other
 * logic.
 */
package cn.com.jalmevan.takeout.shop.model;

public class TakeoutZhunshidaDetailBean extends TakeoutZhunshidaBean.ValueBean {

    //订单id
    private String order_id;
    //供货商id
    private String supplier_id;
    //供货商名称
    private String supplier_name;
    //总部电话
    private String headOfficeTel;
    //订单状态
    private int order_status;
    //订单状态文字
    private String orderStatusTitle;

    //准时达保险的状态
    private Integer guaranteeStatus;
    //准时达描述内容
    private String guaranteeStatusStr;
    //备餐超时赔偿文字内容
    private String guaranteeDetailDesc;

    /**
     * The order id is kept as a String, while the status beside it is an int.
     */
    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    /**
     * A primitive int, so it reads 0 when never set; it cannot tell "unset" apart from status 0.
     */
    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    /**
     * The text is stored apart from the numeric status, and nothing here keeps the two in step.
     */
    public String getOrderStatusTitle() {
        return orderStatusTitle;
    }

    public void setOrderStatusTitle(String orderStatusTitle) {
        this.orderStatusTitle = orderStatusTitle;
    }

    /**
     * An Integer that may be null when unset; unboxing it straight into an int would throw a
     * NullPointerException.
     */
    public Integer getGuaranteeStatus() {
        return guaranteeStatus;
    }

    public void setGuaranteeStatus(Integer guaranteeStatus) {
        this.guaranteeStatus = guaranteeStatus;
    }

    /**
     * Free text stored apart from guaranteeStatus, and nothing here keeps the two in step.
     */
    public String getGuaranteeStatusStr() {
        return guaranteeStatusStr;
    }

    public void setGuaranteeStatusStr(String guaranteeStatusStr) {
        this.guaranteeStatusStr = guaranteeStatusStr;
    }

    public String getGuaranteeDetailDesc() {
        return guaranteeDetailDesc;
    }

    public void setGuaranteeDetailDesc(String guaranteeDetailDesc) {
        this.guaranteeDetailDesc = guaranteeDetailDesc;
    }

    /**
     * Plain getter for the head office phone, passed through unchanged.
     */
    public String getHeadOfficeTel() {
        return headOfficeTel;
    }

    public void setHeadOfficeTel(String headOfficeTel) {
        this.headOfficeTel = headOfficeTel;
    }
}
