/*
 * Models one order as mapped by Gson and exposes it through IBaseOrderBean, so callers can read
 * id, status, service phone, JD flag, cancel status and delivery presence without knowing the
 * concrete class. Fields with @SerializedName map to the named keys, while aftersaleTel,
 * orderType, logistics and jdCancelStatus have none, so Gson matches them by field name. logistics
 * holds one LogisticsType2InfoBean per package, and both getDeliveryInfo and hasDelivery read it.
 */
package cn.com.telsalia.transaction.model;

import cn.com.telsalia.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderBean implements IBaseOrderBean{

    /**
     * 订单id
     */
    @SerializedName("id")
    private String id;
    /**
     * 订单状态
     */
    @SerializedName("orderStatus")
    private int orderStatus;
    /**
     * 实付金额
     */
    @SerializedName("realPay")
    private BigDecimal realPay;
    /**
     * 供应商
     */
    @SerializedName("supplierName")
    private String supplierName;
    /**
     * 缩略图
     */
    @SerializedName("pics")
    private List<String> pics;
    /**
     * 创建时间
     */
    @SerializedName("createTime")
    private long createTime;
    /**
     * 商品总数
     */
    @SerializedName("goodsCount")
    private int goodsCount;

    /**
     * 品类数量
     */
    @SerializedName("categoryNum")
    private int categoryNum;
    /**
     * 售后服务电话
     */
    private String aftersaleTel;
    /**
     * 订单类型  京东订单为1
     */
    private int orderType;
    /**
     * 物流信息（如有多个包裹，则会有多个物流）
     */
    private ArrayList<LogisticsType2InfoBean> logistics;

    /**
     * 京东取消状态
     */
    private int jdCancelStatus;

    /**
     * Sets only the id; every other field stays at its default until Gson or a setter fills it.
     */
    public OrderBean(String id) {
        this.id = id;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public BigDecimal getRealPay() {
        return realPay;
    }

    public void setRealPay(BigDecimal realPay) {
        this.realPay = realPay;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCategoryNum() {
        return categoryNum;
    }

    public void setCategoryNum(int categoryNum) {
        this.categoryNum = categoryNum;
    }

    public String getAftersaleTel() {
        return aftersaleTel;
    }

    public void setAftersaleTel(String aftersaleTel) {
        this.aftersaleTel = aftersaleTel;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getJdCancelStatus() {
        return jdCancelStatus;
    }

    public void setJdCancelStatus(int jdCancelStatus) {
        this.jdCancelStatus = jdCancelStatus;
    }

    public ArrayList<LogisticsType2InfoBean> getLogistics() {
        return logistics;
    }

    public void setLogistics(ArrayList<LogisticsType2InfoBean> logistics) {
        this.logistics = logistics;
    }

    /**
     * Returns null when there are no packages. Otherwise it adds a package-count prefix only for
     * more than one package, then the first step of the first package, or a placeholder. Example:
     * three packages, where the first has steps, give "3件包裹  " followed by that step's context.
     */
    public String getDeliveryInfo() {
        String deliveryStr = null;
        if(!NoNullUtils.isEmptyOrNull(logistics)){
            StringBuilder builder = new StringBuilder();
            if(logistics.size()>1) builder.append(logistics.size()+"件包裹  ");
            LogisticsType2InfoBean logisticsInfoBean = logistics.get(0);
            // The null check on the package guards against a null element inside a non-empty list.
            if(logisticsInfoBean != null && !NoNullUtils.isEmptyOrNull(logisticsInfoBean.getProcesses())){
                // Takes index 0 of the first package's steps, whereas
                // LogisticsType2InfoBean.getProcessesInfo takes the last entry, so the two can
                // show different steps for the same package.
                builder.append(logisticsInfoBean.getProcesses().get(0).getContext());
            }else{
                builder.append("目前还没有物流信息哦");
            }
            deliveryStr = builder.toString();
        }
        return deliveryStr;
    }

    /**
     * The IBaseOrderBean accessors return this class's fields unchanged.
     */
    @Override
    public String getBaseOrderId() {
        return id;
    }

    @Override
    public int getBaseOrderStatus() {
        return orderStatus;
    }

    @Override
    public String getBaseServiceTel() {
        return aftersaleTel;
    }

    @Override
    public boolean isJDOrder() {
        // Only orderType 1 counts as a JD order; any other value, including the default 0, is
        // treated as a normal order.
        return orderType == 1;
    }

    @Override
    public int jdCancelStatus() {
        return jdCancelStatus;
    }

    @Override
    public boolean hasDelivery() {
        // True exactly when getDeliveryInfo returns non-null text, since both depend on the same
        // emptiness test of logistics.
        return NoNullUtils.isEmptyOrNull(logistics) ? false : true;
    }
}
