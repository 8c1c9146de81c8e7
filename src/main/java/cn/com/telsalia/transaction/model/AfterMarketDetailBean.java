/*
 * Holds one after-sale service record decoded by Gson, whose @SerializedName keys map each JSON
 * field onto the private field of the same meaning whatever its place in the class. It is
 * Serializable, so every field type it holds must be serializable too for a whole object graph to
 * be written. Apart from getters and setters, the only logic is getStepTypesReverse, which hands
 * out the step list in reverse order while leaving the stored list as decoded. Primitive fields
 * such as afsServiceId, orderId, status and quantity stay 0 when their key is absent from the
 * JSON.
 */
package cn.com.telsalia.transaction.model;

import cn.com.telsalia.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AfterMarketDetailBean implements Serializable {

    @SerializedName("reviewComments")
    private String reviewComments;

    public String getReviewComments() {
        return reviewComments;
    }

    public void setReviewComments(String reviewComments) {
        this.reviewComments = reviewComments;
    }

    @SerializedName("afsApplyTime")
    private String afsApplyTime;
    @SerializedName("afsServiceId")
    private long afsServiceId;
    @SerializedName("orderId")
    private long orderId;
    @SerializedName("waybillCode")
    private String waybillCode;
    @SerializedName("logisticsCompany")
    private String logisticsCompany;

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getSendGoodsDate() {
        return sendGoodsDate;
    }

    public void setSendGoodsDate(String sendGoodsDate) {
        this.sendGoodsDate = sendGoodsDate;
    }

    /**
     * Declared after its accessors; Java resolves fields by name, so placement has no effect on
     * access or on Gson mapping.
     */
    @SerializedName("sendGoodsDate")
    private String sendGoodsDate;

    public String getWaybillCode() {
        return waybillCode;
    }

    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    @SerializedName("status")
    private int status;
    @SerializedName("afsType")
    private int afsType;
    @SerializedName("apiLogisticsAddress")
    private ApiLogisticsAddressBean apiLogisticsAddress;
    @SerializedName("cancelRefund")
    private int cancelRefund;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("salePrice")
    private String salePrice;
    @SerializedName("skuId")
    private long skuId;
    @SerializedName("skuName")
    private String skuName;
    @SerializedName("afsResultTypes")
    private List<AfsResultTypesBean> afsResultTypes;
    @SerializedName("stepTypes")
    private List<StepTypesBean> stepTypes;

    public String getAfsApplyTime() {
        return afsApplyTime;
    }

    public void setAfsApplyTime(String afsApplyTime) {
        this.afsApplyTime = afsApplyTime;
    }

    public long getAfsServiceId() {
        return afsServiceId;
    }

    public void setAfsServiceId(long afsServiceId) {
        this.afsServiceId = afsServiceId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAfsType() {
        return afsType;
    }

    public void setAfsType(int afsType) {
        this.afsType = afsType;
    }

    public ApiLogisticsAddressBean getApiLogisticsAddress() {
        return apiLogisticsAddress;
    }

    public void setApiLogisticsAddress(ApiLogisticsAddressBean apiLogisticsAddress) {
        this.apiLogisticsAddress = apiLogisticsAddress;
    }

    public int getCancelRefund() {
        return cancelRefund;
    }

    public void setCancelRefund(int cancelRefund) {
        this.cancelRefund = cancelRefund;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public List<AfsResultTypesBean> getAfsResultTypes() {
        return afsResultTypes;
    }

    public void setAfsResultTypes(List<AfsResultTypesBean> afsResultTypes) {
        this.afsResultTypes = afsResultTypes;
    }

    public List<StepTypesBean> getStepTypes() {
        return stepTypes;
    }

    /**
     * Copies references from the last index down to 0 into a new ArrayList, so [A, B, C] becomes
     * [C, B, A] while stepTypes keeps its order and the same element objects are shared. When
     * NoNullUtils.isEmptyOrNull reports the list as empty or null, the field itself is returned,
     * not a fresh list, so callers get that same instance back.
     */
    public List<StepTypesBean> getStepTypesReverse() {
        if (!NoNullUtils.isEmptyOrNull(stepTypes)) {
            List<StepTypesBean> stepTypesBeans = new ArrayList<>();
            // Starts at size() - 1 because indexes are zero-based; for three steps it reads 2, 1,
            // 0.
            for (int i = stepTypes.size() - 1; i >= 0; i--) {
                stepTypesBeans.add(stepTypes.get(i));
            }
            return stepTypesBeans;
        }
        return stepTypes;
    }

    public void setStepTypes(List<StepTypesBean> stepTypes) {
        this.stepTypes = stepTypes;
    }
}
