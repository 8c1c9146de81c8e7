/*
 * Holds one row of the order list. It carries ids, the shop's name and picture, the creation time,
 * status codes with display text, the paid amount, and int switches for remind, review and
 * complaint. It also holds a pick-up record and the goods lines. isShowEstimated is the only
 * derived member, turning canEstimated into a boolean. Every other member stores or returns a
 * field as given. The pick-up record reuses TakeoutOrderDetailBean.PickUpInfoBean, so the order
 * list and the order detail share one shape for it.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A takeout order as the order list shows it: shop, time, status, amount, goods and what may
 * still be done with it (remind, review, complain, pick up from a cabinet).
 */
public class TakeOutOrderListBean implements Serializable {
    private String orderId;
    private int orderType;
    private int supplierId;
    private String supplierName;
    private String supplierUrl;
    private String createTime;
    /**
     * orderStatus is the code and orderStatusText the text for it. They are set separately, so
     * nothing keeps them in step.
     */
    private int orderStatus;
    private String orderStatusText;
    private int payStatus;
    /**
     * The amount paid is kept as text, so no arithmetic happens here and any formatting in the
     * string is kept as set.
     */
    private String realPay;
    private String aboutOutDinnerDesc;
    /**
     * An int rather than a boolean, so its values are whatever codes are set. The class does not
     * interpret them.
     */
    private int reminderButton;
    private int canEstimated;
    /**
     * complaint and complaintId are separate fields. The id may be null while the flag is set, or
     * the other way round.
     */
    private int complaint;
    private String complaintId;
    /**
     * Null unless set, and nothing here fills it, so readers must allow for null.
     */
    private TakeoutOrderDetailBean.PickUpInfoBean orderPickUpInfoBean;
    private List<GoodsListEntity> goodsList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierUrl() {
        return supplierUrl;
    }

    public void setSupplierUrl(String supplierUrl) {
        this.supplierUrl = supplierUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public void setOrderStatusText(String orderStatusText) {
        this.orderStatusText = orderStatusText;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getRealPay() {
        return realPay;
    }

    public void setRealPay(String realPay) {
        this.realPay = realPay;
    }

    public String getAboutOutDinnerDesc() {
        return aboutOutDinnerDesc;
    }

    public void setAboutOutDinnerDesc(String aboutOutDinnerDesc) {
        this.aboutOutDinnerDesc = aboutOutDinnerDesc;
    }

    public int getReminderButton() {
        return reminderButton;
    }

    public void setReminderButton(int reminderButton) {
        this.reminderButton = reminderButton;
    }

    /** Whether the order may still be reviewed. */
    public boolean isShowEstimated() {
        // True only for the value 1; 0, 2 or any other code gives false. For example, canEstimated
        // 1 gives true and canEstimated 2 gives false.
        return canEstimated == 1;
    }

    public int getCanEstimated() {
        return canEstimated;
    }

    public void setCanEstimated(int canEstimated) {
        this.canEstimated = canEstimated;
    }

    public int getComplaint() {
        return complaint;
    }

    public void setComplaint(int complaint) {
        this.complaint = complaint;
    }

    public String getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public TakeoutOrderDetailBean.PickUpInfoBean getOrderPickUpInfoBean() {
        return orderPickUpInfoBean;
    }

    public void setOrderPickUpInfoBean(TakeoutOrderDetailBean.PickUpInfoBean orderPickUpInfoBean) {
        this.orderPickUpInfoBean = orderPickUpInfoBean;
    }

    public List<GoodsListEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListEntity> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * One goods line of the listed order: its name and how many were bought. The count defaults to
     * 0.
     */
    public static class GoodsListEntity implements Serializable {
        private String goodsName;
        private int goodsNum;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }
    }
}
