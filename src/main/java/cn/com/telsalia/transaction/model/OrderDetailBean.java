/*
 * Holds one order's detail as plain fields with getters and setters, and exposes some of them
 * through the IBaseOrderBean methods at the end: id, orderStatus, aftersaleTel, providerType and
 * jdCancelStatus feed the shared order view. Two separate package lists produce the delivery text.
 * The logistics list backs getDeliveryInfo and hasDelivery, and jdLogisticsList backs
 * getJDDeliveryInfo. Both text builders read only the first package in their list and add a
 * package count when the list has more than one, so the order of entries passed to the setters
 * decides which package is summarised.
 */
package cn.com.telsalia.transaction.model;

import cn.com.telsalia.utils.NoNullUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailBean implements IBaseOrderBean{

    /**
     * 订单编号
     */
    private String id;

    /**
     * 	创建时间
     */
    private long createTime;
    /**
     * 	支付方式
     */
    private int payway;
    /**
     * 	商品总数量
     */
    private int goodsCount;
    /**
     * 	的总类别
     */
    private int categoryNum;
    /**
     * 	实付总计
     */
    private BigDecimal realPay;
    /**
     * 	订单状态
     */
    private int orderStatus;
    /**
     * 	物流公司ID
     */
    private String logisticsId;
    /**
     * 物流公司名称
     */
    private String logisticsCompany;
    /**
     *  物流公司电话
     */
    private String logisticsTel;
    /**
     * 供应商ID
     */
    private String supplierId;


    /**
     * Stored and returned unchanged as a long alongside createTime; the class does no time
     * conversion on either.
     */
    private long   dealTime;

    private String consignee;
    private String consigneeTel;
    private String address;
    private String supplierName;
    private String aftersaleTel;

    private String cancelMsg;
    private int providerType;
    private int jdCancelStatus;
    /**
     * goodsList is typed as List, while the two logistics fields are ArrayList, so their setters
     * accept only ArrayList instances.
     */
    private List<OrderGoodsHasJDBean> goodsList;
    private String deliveryFee;
    private BigDecimal goodsAmount;

    /**
     * Package list read by getDeliveryInfo and hasDelivery; jdLogisticsList plays the same role
     * for getJDDeliveryInfo and is not consulted by hasDelivery.
     */
    private ArrayList<LogisticsType2InfoBean> logistics;

    private ArrayList<LogisticsInfoBean> jdLogisticsList;

    public ArrayList<LogisticsType2InfoBean> getLogistics() {
        return logistics;
    }

    public void setLogistics(ArrayList<LogisticsType2InfoBean> logistics) {
        this.logistics = logistics;
    }

    /**
     * Builds a one-line delivery summary from jdLogisticsList. It returns null, not an empty
     * string, when NoNullUtils reports the list null or empty, so callers must handle null.
     */
    public String getJDDeliveryInfo(){
        if(NoNullUtils.isEmptyOrNull(jdLogisticsList)){
            return null;
        }
        StringBuilder stringBuilder =  new StringBuilder();
        // With three packages the result starts with "3件包裹  " (count, label, two spaces); a single
        // package gets no prefix.
        if(jdLogisticsList.size() > 1){
            stringBuilder.append(jdLogisticsList.size()+"件包裹"+"  ");
        }
        // Only the first package is summarised; if that entry is itself null, the method appends
        // the no-information message instead of throwing.
        LogisticsInfoBean logisticsInfoBean = jdLogisticsList.get(0);
        if(logisticsInfoBean == null
                || NoNullUtils.isEmptyOrNull(logisticsInfoBean.getOperatorNodeList())){
            stringBuilder.append("目前还没有物流信息哦");
        }else{
            // Takes the content of the last node in operatorNodeList, whereas getDeliveryInfo
            // takes the first process; for example, nodes [n0, n1, n2] yield n2's content.
            stringBuilder.append(logisticsInfoBean.getOperatorNodeList().get(logisticsInfoBean.getOperatorNodeList().size() - 1).getContent());
        }
        return stringBuilder.toString();
    }

    /**
     * Same shape as getJDDeliveryInfo but over logistics: null for a null or empty list, an
     * optional package-count prefix, then text from the first package.
     */
    public String getDeliveryInfo(){
        if(NoNullUtils.isEmptyOrNull(logistics)){
            return null;
        }
        StringBuilder stringBuilder =  new StringBuilder();
        if(logistics.size() > 1){
            stringBuilder.append(logistics.size()+"件包裹"+"  ");
        }
        LogisticsType2InfoBean logisticsInfoBean = logistics.get(0);
        if(logisticsInfoBean == null
                || NoNullUtils.isEmptyOrNull(logisticsInfoBean.getProcesses())){
            stringBuilder.append("目前还没有物流信息哦");
        }else{
            // Uses the context of processes element 0, not the last element as the JD variant
            // does.
            stringBuilder.append(logisticsInfoBean.getProcesses().get(0).getContext());
        }
        return stringBuilder.toString();
    }


    public ArrayList<LogisticsInfoBean> getJdLogisticsList() {
        return jdLogisticsList;
    }

    public void setJdLogisticsList(ArrayList<LogisticsInfoBean> jdLogisticsList) {
        this.jdLogisticsList = jdLogisticsList;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }


    public String getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(String logisticsId) {
        this.logisticsId = logisticsId;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getLogisticsTel() {
        return logisticsTel;
    }

    public List<OrderGoodsHasJDBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<OrderGoodsHasJDBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setLogisticsTel(String logisticsTel) {
        this.logisticsTel = logisticsTel;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCancelMsg() {
        return cancelMsg;
    }

    public void setCancelMsg(String cancelMsg) {
        this.cancelMsg = cancelMsg;
    }

    public int getPayway() {
        return payway;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getDealTime() {
        return dealTime;
    }

    public void setDealTime(long dealTime) {
        this.dealTime = dealTime;
    }

    public int getCategoryNum() {
        return categoryNum;
    }

    public void setCategoryNum(int categoryNum) {
        this.categoryNum = categoryNum;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public BigDecimal getRealPay() {
        return realPay;
    }

    public void setRealPay(BigDecimal realPay) {
        this.realPay = realPay;
    }

    public String getAftersaleTel() {
        return aftersaleTel;
    }

    public void setAftersaleTel(String aftersaleTel) {
        this.aftersaleTel = aftersaleTel;
    }

    public int getProviderType() {
        return providerType;
    }

    public void setProviderType(int providerType) {
        this.providerType = providerType;
    }

    public int getJdCancelStatus() {
        return jdCancelStatus;
    }

    public void setJdCancelStatus(int jdCancelStatus) {
        this.jdCancelStatus = jdCancelStatus;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public BigDecimal getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(BigDecimal goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    /**
     * The IBaseOrderBean overrides below are read-only views over fields set above, so changing
     * id, orderStatus, aftersaleTel, providerType or jdCancelStatus through the setters changes
     * what they report.
     */
    @Override
    public String getBaseOrderId() {
        return this.id;
    }

    @Override
    public int getBaseOrderStatus() {
        return this.orderStatus;
    }

    @Override
    public String getBaseServiceTel() {
        return aftersaleTel;
    }

    /**
     * True only when providerType equals 1; any other value, including 0 for an unset field,
     * reports false.
     */
    @Override
    public boolean isJDOrder() {
        return this.providerType == 1;
    }

    @Override
    public int jdCancelStatus() {
        return jdCancelStatus;
    }

    /**
     * Reflects only the logistics list; an order whose packages are all in jdLogisticsList still
     * reports false here.
     */
    @Override
    public boolean hasDelivery() {
        return !NoNullUtils.isEmptyOrNull(logistics);
    }
}
