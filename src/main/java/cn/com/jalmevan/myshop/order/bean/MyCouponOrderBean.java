/*
 * Models one points-redemption order as sent by the server with snake_case keys, each bound
 * through @SerializedName. Most members only store and return values; getIntegralAndSalePrice is
 * the one place that combines fields, building the price text from scoreRedeem and extraFee. The
 * class implements Serializable, so an instance can be written out through Java serialization as a
 * whole.
 */
package cn.com.jalmevan.myshop.order.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class MyCouponOrderBean implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("uid")
    private int uid;
    @SerializedName("user_mp")
    private String userMp;
    /**
     * Stored as sent; no method here multiplies by it, so the price text below does not scale with
     * the quantity.
     */
    @SerializedName("num")
    private int num;
    @SerializedName("score_redeem_id")
    private int scoreRedeemId;
    @SerializedName("score_redeem_type")
    private int scoreRedeemType;
    /**
     * Points charged for the redemption; getIntegralAndSalePrice prints this value only when it is
     * above zero.
     */
    @SerializedName("score_redeem")
    private int scoreRedeem;
    /**
     * Cash part of the price; getIntegralAndSalePrice compares it with zero and prints it through
     * toPlainString.
     */
    @SerializedName("extra_fee")
    private BigDecimal extraFee;
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("goods_detail")
    private String goodsDetail;
    @SerializedName("goods_pic")
    private String goodsPic;
    @SerializedName("gd_code")
    private int gdCode;
    @SerializedName("third_order_id")
    private String thirdOrderId;
    @SerializedName("third_url")
    private String thirdUrl;
    @SerializedName("third_code")
    private String thirdCode;
    @SerializedName("redeem_code")
    private String redeemCode;
    @SerializedName("order_id")
    private String orderId;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives (a JSON number becomes
     * a Double, a string a String, null stays null); callers must check the runtime type before
     * casting.
     */
    @SerializedName("coupon_id")
    private Object couponId;
    @SerializedName("coupon_name")
    private Object couponName;
    @SerializedName("school_id")
    private int schoolId;
    /**
     * Same Object typing as couponId; the value's shape is decided by the JSON, not by this class.
     */
    @SerializedName("tel_encryption")
    private Object telEncryption;
    @SerializedName("tel")
    private String tel;
    /**
     * Status, pay status and deletion flag are kept as raw ints; no method here maps them to text.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("odd_number")
    private Object oddNumber;
    @SerializedName("true_name")
    private String trueName;
    @SerializedName("address")
    private String address;
    @SerializedName("remark")
    private String remark;
    /**
     * Timestamps stay the strings the server sent; nothing here parses them.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("pay_status")
    private int payStatus;
    @SerializedName("is_deleted")
    private int isDeleted;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("brand_name")
    private String brandName;
    /**
     * Kept as a String, unlike extraFee, so it is never used in any calculation here.
     */
    @SerializedName("brand_price")
    private String brandPrice;
    @SerializedName("brand_id")
    private int brandId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserMp() {
        return userMp;
    }

    public void setUserMp(String userMp) {
        this.userMp = userMp;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getScoreRedeemId() {
        return scoreRedeemId;
    }

    public void setScoreRedeemId(int scoreRedeemId) {
        this.scoreRedeemId = scoreRedeemId;
    }

    public int getScoreRedeemType() {
        return scoreRedeemType;
    }

    public void setScoreRedeemType(int scoreRedeemType) {
        this.scoreRedeemType = scoreRedeemType;
    }

    public int getScoreRedeem() {
        return scoreRedeem;
    }

    public void setScoreRedeem(int scoreRedeem) {
        this.scoreRedeem = scoreRedeem;
    }

    public BigDecimal getExtraFee() {
        return extraFee;
    }

    public void setExtraFee(BigDecimal extraFee) {
        this.extraFee = extraFee;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(String goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public int getGdCode() {
        return gdCode;
    }

    public void setGdCode(int gdCode) {
        this.gdCode = gdCode;
    }

    public String getThirdOrderId() {
        return thirdOrderId;
    }

    public void setThirdOrderId(String thirdOrderId) {
        this.thirdOrderId = thirdOrderId;
    }

    public String getThirdUrl() {
        return thirdUrl;
    }

    public void setThirdUrl(String thirdUrl) {
        this.thirdUrl = thirdUrl;
    }

    public String getThirdCode() {
        return thirdCode;
    }

    public void setThirdCode(String thirdCode) {
        this.thirdCode = thirdCode;
    }

    public String getRedeemCode() {
        return redeemCode;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Object getCouponId() {
        return couponId;
    }

    public void setCouponId(Object couponId) {
        this.couponId = couponId;
    }

    public Object getCouponName() {
        return couponName;
    }

    public void setCouponName(Object couponName) {
        this.couponName = couponName;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public Object getTelEncryption() {
        return telEncryption;
    }

    public void setTelEncryption(Object telEncryption) {
        this.telEncryption = telEncryption;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getOddNumber() {
        return oddNumber;
    }

    public void setOddNumber(Object oddNumber) {
        this.oddNumber = oddNumber;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandPrice() {
        return brandPrice;
    }

    public void setBrandPrice(String brandPrice) {
        this.brandPrice = brandPrice;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    /**
     * Builds the price text in two steps: first the points part, then the cash part. The points
     * part is the number followed by a fixed unit suffix. The cash part gets "+" and a trailing 元
     * when points were printed, or a leading ￥ when they were not. Examples: 200 points and 9.90
     * give 200, the suffix, then "+9.90元"; 0 points and 9.90 give "￥9.90"; 0 points and 0 give "".
     */
    public String getIntegralAndSalePrice() {
        int integral = getScoreRedeem();
        StringBuilder builder = new StringBuilder();
        if (integral > 0) {
            builder.append(integral);
            builder.append("\u87e0\u6843");
        }
        // Passes only when extraFee is strictly greater than zero; compareTo ignores scale, so
        // 0.00 counts as zero and adds nothing.
        if (BigDecimal.ZERO.compareTo(extraFee) < 0) {
            if (integral > 0) {
                builder.append("+");
                // toPlainString avoids exponent form, so a value stored as 1E+1 prints as "10".
                builder.append(extraFee.toPlainString());
                builder.append("元");
            } else {
                builder.append("￥");
                builder.append(extraFee.toPlainString());
            }
        }
        return builder.toString();
    }

}
