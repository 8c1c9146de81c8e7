/*
 * Coupon offer read from JSON, with a code, ids, texts, an amount, business details, counts and
 * several int flags. Unlike the other beans nearby it is not Parcelable, so it cannot be put into
 * an Intent or Bundle as it stands. Most accessors return the stored value unchanged. isNew turns
 * the is_new flag into a boolean, and getSingleText serves the description under a second name.
 */
package cn.com.jalmevan.model.user;

import com.google.gson.annotations.SerializedName;

public class CouponToReceive {

    /**
     * SerializedName ties each field to its snake_case key. Renaming a field is harmless, but
     * changing a key string leaves that value at its default when parsing.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("coupon_id")
    private String couponId;
    @SerializedName("coupon_name")
    private String couponName;
    @SerializedName("coupon_description")
    private String couponDescription;
    @SerializedName("coupon_deadline")
    private String couponDeadline;
    @SerializedName("coupon_use_intro")
    private String couponUseIntro;
    @SerializedName("use_condition")
    private String useCondition;
    /**
     * The amount arrives as text, not a number; callers must parse it before doing arithmetic.
     */
    @SerializedName("amount")
    private String amount;
    /**
     * Int flag kept raw; unlike is_new, this class gives it no boolean view.
     */
    @SerializedName("is_discount")
    private int isDiscount;
    @SerializedName("business_name")
    private String businessName;
    @SerializedName("business")
    private String business;
    /**
     * Remaining count as an int; it stays 0 when the key is missing.
     */
    @SerializedName("surplus")
    private int surplus;
    @SerializedName("is_show")
    private int isShow;
    /**
     * Raw is_new value; isNew below decides how it is read.
     */
    @SerializedName("is_new")
    private int isNew;
    @SerializedName("package_rule")
    private String packageRule;
    @SerializedName("coupon_image")
    private String couponImage;
    /**
     * The property and type codes are plain ints with no mapping here.
     */
    @SerializedName("coupon_property")
    private int couponProperty;
    @SerializedName("coupon_type")
    private int couponType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public void setCouponDescription(String couponDescription) {
        this.couponDescription = couponDescription;
    }

    public String getCouponDeadline() {
        return couponDeadline;
    }

    public void setCouponDeadline(String couponDeadline) {
        this.couponDeadline = couponDeadline;
    }

    public String getCouponUseIntro() {
        return couponUseIntro;
    }

    public void setCouponUseIntro(String couponUseIntro) {
        this.couponUseIntro = couponUseIntro;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(String useCondition) {
        this.useCondition = useCondition;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(int isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    /**
     * True only when the flag is exactly 1; a value of 0 or 2, or a missing key (left at 0), gives
     * false.
     */
    public boolean isNew() {
        return isNew == 1;
    }

    /**
     * Takes the raw int, so setIsNew(1) makes isNew() return true and setIsNew(2) does not.
     */
    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    /**
     * Returns the same field as getCouponDescription, so a change made through
     * setCouponDescription shows up here too.
     */
    public String getSingleText() {
        return couponDescription;
    }

    public String getPackageRule() {
        return packageRule;
    }

    public void setPackageRule(String packageRule) {
        this.packageRule = packageRule;
    }

    public String getCouponImage() {
        return couponImage;
    }

    public void setCouponImage(String couponImage) {
        this.couponImage = couponImage;
    }

    public int getCouponProperty() {
        return couponProperty;
    }

    public void setCouponProperty(int couponProperty) {
        this.couponProperty = couponProperty;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }
}
