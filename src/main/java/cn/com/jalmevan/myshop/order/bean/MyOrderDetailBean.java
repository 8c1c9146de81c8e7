/*
 * Serializable order detail that plays two roles: IBaseMyOrderBean for the order part and
 * IBaseAddressBean for the receiver address. One object can therefore feed both order views and
 * address views. It repeats MyOrderBean's order fields and adds a comment, create and paid times
 * as longs, the delivery fee, a points-and-pay text with its type, and the pay way text. The
 * address fields mirror PreviewAddressBean. Unlike MyOrderBean it has no setters, so its state
 * does not change once filled.
 */
package cn.com.jalmevan.myshop.order.bean;

import cn.com.jalmevan.myshop.mine.bean.IBaseAddressBean;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * An order's detail, with its receiver address.
 */
public class MyOrderDetailBean implements Serializable, IBaseMyOrderBean, IBaseAddressBean {

    private String orderId;
    private String baseOrderId;
    private String brandName;
    private String comment;
    /**
     * Both times are raw longs; this class fixes neither their unit nor their epoch.
     */
    private long createTime;
    private long paidTime;
    private BigDecimal deliveryFee;
    private List<MyOrderGoodsBean> goodsList;
    private String integralAndPayAmount;
    private int integralType;
    private String jumpUrl;
    /**
     * getOrderStatus and getBaseOrderStatus both return this one field, so they cannot differ.
     */
    private int orderStatus;
    private String orderStatusMsg;
    private String payWayStr;
    private BigDecimal price;
    private BigDecimal realPay;
    private long restPayTime;
    private BigDecimal saveAmount;
    private boolean showLogistics;
    private boolean showFinish;
    /**
     * A boxed Long, so it is null when no address id was filled; a primitive would read 0 instead.
     */
    private Long addressId;
    private String addressee;
    private String phone;
    private String provinceCityDistrict;
    private String detail;
    private String fullAddress;
    private String typeStr;
    /**
     * Returned by the isDefault() override that IBaseAddressBean requires.
     */
    private boolean isDefault;

    public String getOrderId() {
        return orderId;
    }

    public String getBaseOrderId() {
        return baseOrderId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getComment() {
        return comment;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getPaidTime() {
        return paidTime;
    }

    public BigDecimal getDeliveryFee() {
        return deliveryFee;
    }

    public List<MyOrderGoodsBean> getGoodsList() {
        return goodsList;
    }

    public String getIntegralAndPayAmount() {
        return integralAndPayAmount;
    }

    public int getIntegralType() {
        return integralType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusMsg() {
        return orderStatusMsg;
    }

    public String getPayWayStr() {
        return payWayStr;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getRealPay() {
        return realPay;
    }

    public long getRestPayTime() {
        return restPayTime;
    }

    public BigDecimal getSaveAmount() {
        return saveAmount;
    }

    public Long getAddressId() {
        return addressId;
    }

    public String getAddressee() {
        return addressee;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvinceCityDistrict() {
        return provinceCityDistrict;
    }

    public String getDetail() {
        return detail;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getTypeStr() {
        return typeStr;
    }

    @Override
    public int getBaseOrderStatus() {
        return orderStatus;
    }

    @Override
    public boolean showLogistics() {
        return showLogistics;
    }

    @Override
    public boolean showFinish() {
        return showFinish;
    }

    @Override
    public boolean isDefault() {
        return isDefault;
    }
}
