/*
 * Collects the fields of an order-creation request: delivery and points choices, the consignee and
 * address, and the per-shop goods. It only stores what the caller sets and performs no checks.
 */
package cn.com.jalmevan.myshop.order.bean;

import java.util.List;

public class CreateOrderBean {

    /**
     * Starts at -1 rather than 0, so a bean whose delivery type was never set carries -1.
     */
    private int deliveryType = -1;
    private int integralType;

    private int singleDeliveryNum;
    private String consignee;
    private String consigneeTel;
    private int consigneeGender;
    /**
     * Boxed Long, so unlike the primitive fields it stays null when no address has been chosen.
     */
    private Long addressId;
    private String addressSummary;
    private String addressDetail;
    /**
     * Same element type as PreviewResultBean's shop list, so that list can be assigned here
     * without conversion.
     */
    private List<PreviewResultShopBean> brandGoodsInputVOList;

    public int getIntegralType() {
        return integralType;
    }

    public void setIntegralType(int integralType) {
        this.integralType = integralType;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public int getSingleDeliveryNum() {
        return singleDeliveryNum;
    }

    public void setSingleDeliveryNum(int singleDeliveryNum) {
        this.singleDeliveryNum = singleDeliveryNum;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public void setConsigneeTel(String consigneeTel) {
        this.consigneeTel = consigneeTel;
    }

    public int getConsigneeGender() {
        return consigneeGender;
    }

    public void setConsigneeGender(int consigneeGender) {
        this.consigneeGender = consigneeGender;
    }

    public Long getAddressId() {
        return addressId;
    }

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    public String getAddressSummary() {
        return addressSummary;
    }

    public void setAddressSummary(String addressSummary) {
        this.addressSummary = addressSummary;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public List<PreviewResultShopBean> getBrandGoodsInputVOList() {
        return brandGoodsInputVOList;
    }

    public void setBrandGoodsInputVOList(List<PreviewResultShopBean> brandGoodsInputVOList) {
        this.brandGoodsInputVOList = brandGoodsInputVOList;
    }

}
