/*
 * Holds an order preview as parsed from JSON by Gson and is Java-Serializable as a whole. Where a
 * field carries SerializedName the JSON key comes from the annotation, and unannotated fields are
 * matched by their own name. Money arrives as Strings or BigDecimals. Some getters replace a null
 * BigDecimal with zero or an empty message with "", or turn 0/1-style flags into booleans; the
 * rest return the stored reference unchanged. Coupons come in three parallel groups (general,
 * delivery-fee and merchant-voucher), each with usable and unusable lists, a chosen id pair, an
 * amount and a count. The nested entities are Android Parcelables whose write method and Parcel
 * constructor must read and write fields in one shared order.
 */
package cn.com.jalmevan.takeout.main.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.jalmevan.newdb.ele.TakeoutAttributeValue;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsAttributeRequestBean;
import cn.com.jalmevan.utils.AES128Utils;
import cn.com.jalmevan.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gson fills these fields by reflection. Renaming an annotated field is harmless, but editing its
 * SerializedName string changes which JSON key fills it. Renaming a field with no annotation, such
 * as reductionMsg or mobile, changes the key Gson looks for, and that field then stays at its
 * default.
 */
public class TakeoutPreviewOrderBean implements Serializable {

    /**
     * Raw int taken as sent. Its getter returns it unchanged and nothing here gives its values a
     * meaning, so callers compare the number themselves.
     */
    @SerializedName("needBuild")
    private int needBuild;
    @SerializedName("supplier_id")
    private String supplierId;
    @SerializedName("supplier_short_name")
    private String supplierShortName;
    /**
     * The four totals amount, packing_fee, delivery_fee and real_pay stay Strings exactly as
     * received. No getter parses them, so arithmetic needs a conversion such as new
     * BigDecimal(getRealPay()), and the caller must handle null or non-numeric text.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("packing_fee")
    private String packingFee;
    @SerializedName("delivery_fee")
    private String deliveryFee;
    @SerializedName("real_pay")
    private String realPay;
    /**
     * Int status passed through unchanged by getFlag; the message field beside it is likewise a
     * raw String with no empty-string default.
     */
    @SerializedName("flag")
    private int flag;
    @SerializedName("message")
    private String message;
    /**
     * Filled from the key messageBackUp, which equals the field name. UpdateGoodsEntity declares
     * its own message and messageBackUp with the same keys, so the order-level text and each
     * item's text are separate values that can both be present.
     */
    @SerializedName("messageBackUp")
    private String messageBackUp;
    @SerializedName("couponName")
    private String couponName;
    /**
     * BigDecimal with no null default. getCouponAmount returns null when the JSON lacks the key,
     * unlike getReductionAmount and the fee-reduction getters, which substitute zero.
     */
    @SerializedName("couponAmount")
    private BigDecimal couponAmount;
    @SerializedName("coupon_id")
    private String couponId;
    /**
     * Declared as ArrayList, so the getter and setter expose ArrayList. These entries are
     * UpdateGoodsEntity, the subclass with per-item messages, while rightGoods and rightHikes hold
     * the base RightGoodsEntity.
     */
    @SerializedName("update_goods")
    private ArrayList<UpdateGoodsEntity> updateGoods;//商品信息
    @SerializedName("right_goods")
    private List<RightGoodsEntity> rightGoods;//跟单
    @SerializedName("right_hikes")
    private List<RightGoodsEntity> rightHikes;//跟单加价购
    @SerializedName("update_hikes")
    private List<UpdateGoodsEntity> updateHikes;//加价购
    /**
     * Each date carries its own nested list of time slots. The select flags inside have no
     * SerializedName, so they start false after parsing unless the payload has a select key.
     */
    @SerializedName("deliveryDateTimeList")
    private List<DeliveryDateTimeListEntity> deliveryDateTimeList;
    @SerializedName("user_coupon_id")
    private String userCouponId;
    /**
     * Filled from a key spelled reductionMsg. getReductionMsg turns null or "" into "", so readers
     * of the getter never see null.
     */
    private String reductionMsg;//满减提示
    /**
     * Stays as the raw String. isInBusiness() turns it into a boolean that is true for the exact
     * text "1" and for nothing else.
     */
    @SerializedName("is_in_business")
    private String isInBusiness;
    /**
     * These two int flags are read through boolean accessors, havePickUpTime() and
     * getHaveDineInTime(), and both treat the value 1 as true and anything else as false.
     */
    private int haveDineInTime;//一起点外送时间，有可能没有
    private int havePickUpTime;//自取时间，有可能没有
    /**
     * Usable-coupon count as given in the payload. It is not computed from the coupons list, so
     * the two are kept apart and can disagree.
     */
    private int canUseCouponNum;
    private String greenTax;
    /**
     * oriPackingFee and oriDeliveryFee are Strings. They sit beside the BigDecimal
     * packingFeeReduction and deliveryFeeReduction, whose getters default to zero.
     */
    private String oriPackingFee;
    /**
     * getPackingFeeReduction returns BigDecimal.ZERO in place of null, so callers can subtract or
     * compare it directly. The title and subtitle Strings after it have no such default and may be
     * null.
     */
    private BigDecimal packingFeeReduction;
    private String packingFeeReductionTitle;
    private String packingFeeReductionSubTitle;
    private String oriDeliveryFee;
    private BigDecimal deliveryFeeReduction;
    private String deliveryFeeReductionTitle;
    private String deliveryFeeReductionSubTitle;
    private String maxCouponAmount;
    private String dineInTips;
    private String dineInLimitTips;
    private String dineInShopTips;
    private String pickUpImage;
    /**
     * saveDiscount and saveDeliveryFee also read back as BigDecimal.ZERO when absent from the
     * JSON.
     */
    private BigDecimal saveDiscount;
    private BigDecimal saveDeliveryFee;
    private String pickUpAddr;
    /**
     * Usable and unusable general coupons. Each CouponListEntity has its own selected int, while
     * the order-level couponId, userCouponId, couponName and couponAmount hold the chosen coupon
     * separately. Updating one side does not change the other.
     */
    private List<CouponListEntity> coupons;
    private List<CouponListEntity> unValidCoupons;
    /**
     * Read through getReductionAmount, which never returns null.
     */
    private BigDecimal reductionAmount;
    private String phaseSubtotal;
    private String generalGoodsAmount;
    private String stepDeliveryFeeTip;
    private String activityJoinPreCheck;
    /**
     * Has a getter and no setter. Within this class the value comes only from Gson reflection, and
     * it stays 0 when the deliveryMode key is missing.
     */
    @SerializedName("deliveryMode")
    private int deliveryMode;
    /**
     * Gift goods plus gift_msg, gift_activity_name and gift_url. Among these four gift fields,
     * getGiftMsg is the one getter that substitutes "" for null.
     */
    @SerializedName("gift_goods")
    private List<GiftGoodsEntity> giftGoods;
    @SerializedName("gift_msg")
    private String giftMsg;
    @SerializedName("gift_activity_name")
    private String giftActivityName;
    @SerializedName("gift_url")
    private String giftUrl;

    /**
     * Two fee lists with the same element type. They are stored and returned separately and never
     * merged here; punctualArrive below is a single element of the same type.
     */
    private List<TakeoutOrderAmountBean> orderFeeList;
    private List<TakeoutOrderAmountBean> extraFeeList;

    /**
     * String-to-String map returned and set by reference. A caller that edits the map from
     * getReqReserved changes the map held here.
     */
    private Map<String, String> reqReserved;
    /**
     * Nested lists of LatLngBean points, ArrayList at both levels, passed through unchanged.
     */
    private ArrayList<ArrayList<LatLngBean>> deliveryArea;

    /**
     * No null default here, unlike the reduction getters. getHikeSubTotal may return null.
     */
    private BigDecimal hikeSubTotal;
    private TakeoutOrderAmountBean punctualArrive;

    private String serviceFee;
    /**
     * usedRemarkTag and recommendRemarkList are combined by
     * getUsedRemarkTagAndRecommendRemarkList. Each also has its own getter returning the raw list.
     */
    private List<String> usedRemarkTag;
    private ArrayList<String> recommendRemarkList;

    /**
     * Held as one String, not a collection. orderRemarkColumn is a String too, and isOrderRemark a
     * raw int returned unchanged.
     */
    private String orderRemarkList;
    private String orderRemarkColumn;
    private int isOrderRemark;

    /**
     * Returned as the raw int through getIsCanChooseDeliveryWay. There is no boolean accessor, so
     * callers test the value themselves.
     */
    private int isCanChooseDeliveryWay;//0不可选，1可选
    private List<DeliveryWayBean> deliveryWayList;//配送列表

    private String groupBuyDescription;
    private int groupBuyStatus;
    /**
     * Boxed Long, so it is null when the key is missing. Assigning it to a primitive long without
     * a check throws NullPointerException.
     */
    private Long groupBuyId;
    private ArrayList<TakeoutPromotionGroupBean.PromotionSlotBean> groupBuyDiscountList;
    /**
     * A slot object stored as its own reference. Setting it does not touch groupBuyDiscountList,
     * and changing the list does not change it.
     */
    private TakeoutPromotionGroupBean.PromotionSlotBean chosenGroupBuyDiscount;
    private BigDecimal groupBuyOrderDiscountAmount;
    private String groupBuyTip;
    private String groupBuyIcon;

    /**
     * Plain boolean that defaults to false; weatherConditionDesc beside it is a String with no
     * default.
     */
    private boolean weatherFlag;
    private String weatherConditionDesc;//天气
    private List<String> groupBuyJoinedUser;

    private String userShopVipDiscountAmount;

    //配送费券
    private String deliveryFeeCouponId;
    /**
     * The delivery-fee coupon group mirrors the general coupon fields: an id pair, a BigDecimal
     * amount whose getter can return null, a name, a String maximum, usable and unusable lists and
     * a usable count.
     */
    private String deliveryFeeUserCouponId;
    private BigDecimal deliveryFeeCouponAmount;
    private String deliveryFeeCouponName;
    private String maxDeliveryFeeCouponAmount;
    private List<CouponListEntity> deliveryFeeCoupons;
    private List<CouponListEntity> unValidDeliveryFeeCoupons;
    private int canUseDeliveryFeeCouponNum;

    //满减券
    private String merchantVouchersCouponId;
    /**
     * The merchant-voucher group repeats the same shape again with its own id pair, amount, name,
     * lists, count and maximum. Its getters also return the raw values with no defaults.
     */
    private String merchantVouchersUserCouponId;
    private BigDecimal merchantVouchersCouponAmount;
    private String merchantVouchersCouponName;
    private List<CouponListEntity> merchantVouchersCoupons;
    private List<CouponListEntity> unValidMerchantVouchersCoupons;
    private int canUseMerchantVouchersCouponNum;
    private String maxMerchantVouchersCouponAmount;


    public List<String> getGroupBuyJoinedUser() {
        return groupBuyJoinedUser;
    }

    public void setGroupBuyJoinedUser(List<String> groupBuyJoinedUser) {
        this.groupBuyJoinedUser = groupBuyJoinedUser;
    }

    public String getGroupBuyDescription() {
        return groupBuyDescription;
    }

    public void setGroupBuyDescription(String groupBuyDescription) {
        this.groupBuyDescription = groupBuyDescription;
    }

    public int getGroupBuyStatus() {
        return groupBuyStatus;
    }

    public void setGroupBuyStatus(int groupBuyStatus) {
        this.groupBuyStatus = groupBuyStatus;
    }

    public Long getGroupBuyId() {
        return groupBuyId;
    }

    public void setGroupBuyId(Long groupBuyId) {
        this.groupBuyId = groupBuyId;
    }

    public ArrayList<TakeoutPromotionGroupBean.PromotionSlotBean> getGroupBuyDiscountList() {
        return groupBuyDiscountList;
    }

    public void setGroupBuyDiscountList(ArrayList<TakeoutPromotionGroupBean.PromotionSlotBean> groupBuyDiscountList) {
        this.groupBuyDiscountList = groupBuyDiscountList;
    }

    public TakeoutPromotionGroupBean.PromotionSlotBean getChosenGroupBuyDiscount() {
        return chosenGroupBuyDiscount;
    }

    public void setChosenGroupBuyDiscount(TakeoutPromotionGroupBean.PromotionSlotBean chosenGroupBuyDiscount) {
        this.chosenGroupBuyDiscount = chosenGroupBuyDiscount;
    }

    public BigDecimal getGroupBuyOrderDiscountAmount() {
        return groupBuyOrderDiscountAmount;
    }

    public void setGroupBuyOrderDiscountAmount(BigDecimal groupBuyOrderDiscountAmount) {
        this.groupBuyOrderDiscountAmount = groupBuyOrderDiscountAmount;
    }

    public String getGroupBuyTip() {
        return groupBuyTip;
    }

    public void setGroupBuyTip(String groupBuyTip) {
        this.groupBuyTip = groupBuyTip;
    }

    public String getGroupBuyIcon() {
        return groupBuyIcon;
    }

    public void setGroupBuyIcon(String groupBuyIcon) {
        this.groupBuyIcon = groupBuyIcon;
    }

    public boolean isWeatherFlag() {
        return weatherFlag;
    }

    public void setWeatherFlag(boolean weatherFlag) {
        this.weatherFlag = weatherFlag;
    }

    public String getWeatherConditionDesc() {
        return weatherConditionDesc;
    }

    public void setWeatherConditionDesc(String weatherConditionDesc) {
        this.weatherConditionDesc = weatherConditionDesc;
    }

    public String getUserShopVipDiscountAmount() {
        return userShopVipDiscountAmount;
    }

    public void setUserShopVipDiscountAmount(String userShopVipDiscountAmount) {
        this.userShopVipDiscountAmount = userShopVipDiscountAmount;
    }

    /**
     * Raw int. No setter exists, so code outside this class cannot change it after parsing.
     */
    public int getDeliveryMode() {
        return deliveryMode;
    }

    public int getNeedBuild() {
        return needBuild;
    }

    public void setNeedBuild(int needBuild) {
        this.needBuild = needBuild;
    }

    public String getMessageBackUp() {
        return messageBackUp;
    }

    public void setMessageBackUp(String messageBackUp) {
        this.messageBackUp = messageBackUp;
    }

    public String getActivityJoinPreCheck() {
        return activityJoinPreCheck;
    }

    public void setActivityJoinPreCheck(String activityJoinPreCheck) {
        this.activityJoinPreCheck = activityJoinPreCheck;
    }

    public String getStepDeliveryFeeTip() {
        return stepDeliveryFeeTip;
    }

    public void setStepDeliveryFeeTip(String stepDeliveryFeeTip) {
        this.stepDeliveryFeeTip = stepDeliveryFeeTip;
    }

    public String getGeneralGoodsAmount() {
        return generalGoodsAmount;
    }

    public void setGeneralGoodsAmount(String generalGoodsAmount) {
        this.generalGoodsAmount = generalGoodsAmount;
    }

    public String getPhaseSubtotal() {
        return phaseSubtotal;
    }

    public void setPhaseSubtotal(String phaseSubtotal) {
        this.phaseSubtotal = phaseSubtotal;
    }

    /**
     * When null, returns a new BigDecimal("0") on each call, a separate instance from the
     * BigDecimal.ZERO used by the other defaulting getters. Test it for zero with compareTo or
     * signum, not with ==.
     */
    public BigDecimal getReductionAmount() {
        if (reductionAmount == null) {
            return new BigDecimal("0");
        }
        return reductionAmount;
    }

    public void setReductionAmount(BigDecimal reductionAmount) {
        this.reductionAmount = reductionAmount;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so this never returns null and callers can
     * append or compare the result without a check.
     */
    public String getReductionMsg() {
        return TextUtils.isEmpty(reductionMsg) ? "" : reductionMsg;
    }

    public void setReductionMsg(String reductionMsg) {
        this.reductionMsg = reductionMsg;
    }

    public BigDecimal getHikeSubTotal() {
        return hikeSubTotal;
    }

    public void setHikeSubTotal(BigDecimal hikeSubTotal) {
        this.hikeSubTotal = hikeSubTotal;
    }

    public int getCanUseCouponNum() {
        return canUseCouponNum;
    }

    public void setCanUseCouponNum(int canUseCouponNum) {
        this.canUseCouponNum = canUseCouponNum;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public ArrayList<String> getRecommendRemarkList() {
        return recommendRemarkList;
    }

    /**
     * Builds a new list on every call, used tags first and recommended entries after, so editing
     * the result leaves both fields untouched. Duplicates are kept: usedRemarkTag ["a","b"] with
     * recommendRemarkList ["b"] gives ["a","b","b"]. When both are null or empty the result is an
     * empty list, never null.
     */
    public ArrayList<String> getUsedRemarkTagAndRecommendRemarkList() {
        ArrayList<String> list = new ArrayList<>();

        // Each addAll is guarded by NoNullUtils.isEmptyOrNull, so a null field is skipped instead
        // of being passed to addAll.
        if (!NoNullUtils.isEmptyOrNull(usedRemarkTag)) {
            list.addAll(usedRemarkTag);
        }
        if (!NoNullUtils.isEmptyOrNull(recommendRemarkList)) {
            list.addAll(recommendRemarkList);
        }
        return list;
    }

    public void setRecommendRemarkList(ArrayList<String> recommendRemarkList) {
        this.recommendRemarkList = recommendRemarkList;
    }

    public String getDineInTips() {
        return dineInTips;
    }

    public void setDineInTips(String dineInTips) {
        this.dineInTips = dineInTips;
    }

    public String getDineInShopTips() {
        return dineInShopTips;
    }

    public void setDineInShopTips(String dineInShopTips) {
        this.dineInShopTips = dineInShopTips;
    }

    public String getDineInLimitTips() {
        return dineInLimitTips;
    }

    public void setDineInLimitTips(String dineInLimitTips) {
        this.dineInLimitTips = dineInLimitTips;
    }

    public List<RightGoodsEntity> getRightHikes() {
        return rightHikes;
    }

    public void setRightHikes(List<RightGoodsEntity> rightHikes) {
        this.rightHikes = rightHikes;
    }

    public List<UpdateGoodsEntity> getUpdateHikes() {
        return updateHikes;
    }

    public void setUpdateHikes(List<UpdateGoodsEntity> updateHikes) {
        this.updateHikes = updateHikes;
    }

    /**
     * Returns the plain field only. getRealMobile is the accessor that also considers
     * mobileEncryption.
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * Prefers the encrypted field whenever it is not empty and hands it to AES128Utils.decrypt. If
     * decrypt throws, the stack trace is printed and "" is returned, so mobile is not consulted in
     * that case. Only when mobileEncryption is empty does it return mobile, which may be null.
     */
    public String getRealMobile() {
        if (!NoNullUtils.isEmpty(mobileEncryption)) {
            try {
                return AES128Utils.decrypt(mobileEncryption);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileEncryption() {
        return mobileEncryption;
    }

    public void setMobileEncryption(String mobileEncryption) {
        this.mobileEncryption = mobileEncryption;
    }

    /**
     * Declared after the methods that use it. Gson fills it from mobile_encryption, while mobile
     * below has no annotation and is matched by its own name.
     */
    @SerializedName("mobile_encryption")
    private String mobileEncryption;

    private String mobile;

    /**
     * True only for the value 1, so 0, 2, or a missing key read as false.
     */
    public boolean havePickUpTime() {
        return havePickUpTime == 1;
    }

    /**
     * Same rule as havePickUpTime(): only 1 is true.
     */
    public boolean getHaveDineInTime() {
        return haveDineInTime == 1;
    }

    public void setHaveDineInTime(int haveDineInTime) {
        this.haveDineInTime = haveDineInTime;
    }

    public void setHavePickUpTime(int havePickUpTime) {
        this.havePickUpTime = havePickUpTime;
    }

    public String getPickUpImage() {
        return pickUpImage;
    }

    public void setPickUpImage(String pickUpImage) {
        this.pickUpImage = pickUpImage;
    }

    /**
     * Replaces null with BigDecimal.ZERO, so arithmetic on the result needs no null check.
     */
    public BigDecimal getSaveDeliveryFee() {
        return saveDeliveryFee == null ? BigDecimal.ZERO : saveDeliveryFee;
    }

    public void setSaveDeliveryFee(BigDecimal saveDeliveryFee) {
        this.saveDeliveryFee = saveDeliveryFee;
    }

    public BigDecimal getSaveDiscount() {
        return saveDiscount == null ? BigDecimal.ZERO : saveDiscount;
    }

    public void setSaveDiscount(BigDecimal saveDiscount) {
        this.saveDiscount = saveDiscount;
    }

    public String getPickUpAddr() {
        return pickUpAddr;
    }

    public void setPickUpAddr(String pickUpAddr) {
        this.pickUpAddr = pickUpAddr;
    }

    public List<CouponListEntity> getUnValidCoupons() {
        return unValidCoupons;
    }

    public void setUnValidCoupons(List<CouponListEntity> unValidCoupons) {
        this.unValidCoupons = unValidCoupons;
    }

    public BigDecimal getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(BigDecimal couponAmount) {
        this.couponAmount = couponAmount;
    }

    public List<CouponListEntity> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponListEntity> coupons) {
        this.coupons = coupons;
    }

    public String getGiftActivityName() {
        return giftActivityName;
    }

    public void setGiftActivityName(String giftActivityName) {
        this.giftActivityName = giftActivityName;
    }

    /**
     * TextUtils.equals accepts null, so a missing is_in_business gives false. Any text other than
     * exactly "1", such as " 1" or "true", also gives false.
     */
    public boolean isInBusiness() {
        return TextUtils.equals("1", isInBusiness);
    }

    public void setIsInBusiness(String isInBusiness) {
        this.isInBusiness = isInBusiness;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    /**
     * Same null-or-empty to "" substitution as getReductionMsg.
     */
    public String getGiftMsg() {
        return TextUtils.isEmpty(giftMsg) ? "" : giftMsg;
    }

    public void setGiftMsg(String giftMsg) {
        this.giftMsg = giftMsg;
    }

    public List<GiftGoodsEntity> getGiftGoods() {
        return giftGoods;
    }

    public void setGiftGoods(List<GiftGoodsEntity> giftGoods) {
        this.giftGoods = giftGoods;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierShortName() {
        return supplierShortName;
    }

    public void setSupplierShortName(String supplierShortName) {
        this.supplierShortName = supplierShortName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPackingFee() {
        return packingFee;
    }

    public void setPackingFee(String packingFee) {
        this.packingFee = packingFee;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public String getRealPay() {
        return realPay;
    }

    public void setRealPay(String realPay) {
        this.realPay = realPay;
    }

    public ArrayList<UpdateGoodsEntity> getUpdateGoods() {
        return updateGoods;
    }

    public void setUpdateGoods(ArrayList<UpdateGoodsEntity> updateGoods) {
        this.updateGoods = updateGoods;
    }

    public List<RightGoodsEntity> getRightGoods() {
        return rightGoods;
    }

    public void setRightGoods(List<RightGoodsEntity> rightGoods) {
        this.rightGoods = rightGoods;
    }

    public List<DeliveryDateTimeListEntity> getDeliveryDateTimeList() {
        return deliveryDateTimeList;
    }

    public void setDeliveryDateTimeList(List<DeliveryDateTimeListEntity> deliveryDateTimeList) {
        this.deliveryDateTimeList = deliveryDateTimeList;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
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

    public String getGreenTax() {
        return greenTax;
    }

    public void setGreenTax(String greenTax) {
        this.greenTax = greenTax;
    }

    public String getOriPackingFee() {
        return oriPackingFee;
    }

    public void setOriPackingFee(String oriPackingFee) {
        this.oriPackingFee = oriPackingFee;
    }

    public BigDecimal getPackingFeeReduction() {
        return packingFeeReduction == null ? BigDecimal.ZERO : packingFeeReduction;
    }

    public void setPackingFeeReduction(BigDecimal packingFeeReduction) {
        this.packingFeeReduction = packingFeeReduction;
    }

    public String getPackingFeeReductionTitle() {
        return packingFeeReductionTitle;
    }

    public void setPackingFeeReductionTitle(String packingFeeReductionTitle) {
        this.packingFeeReductionTitle = packingFeeReductionTitle;
    }

    public String getPackingFeeReductionSubTitle() {
        return packingFeeReductionSubTitle;
    }

    public void setPackingFeeReductionSubTitle(String packingFeeReductionSubTitle) {
        this.packingFeeReductionSubTitle = packingFeeReductionSubTitle;
    }

    public String getOriDeliveryFee() {
        return oriDeliveryFee;
    }

    public void setOriDeliveryFee(String oriDeliveryFee) {
        this.oriDeliveryFee = oriDeliveryFee;
    }

    /**
     * Replaces null with BigDecimal.ZERO, as the packing-fee reduction getter does.
     */
    public BigDecimal getDeliveryFeeReduction() {
        return deliveryFeeReduction == null ? BigDecimal.ZERO : deliveryFeeReduction;
    }

    public void setDeliveryFeeReduction(BigDecimal deliveryFeeReduction) {
        this.deliveryFeeReduction = deliveryFeeReduction;
    }

    public String getDeliveryFeeReductionTitle() {
        return deliveryFeeReductionTitle;
    }

    public void setDeliveryFeeReductionTitle(String deliveryFeeReductionTitle) {
        this.deliveryFeeReductionTitle = deliveryFeeReductionTitle;
    }

    public String getDeliveryFeeReductionSubTitle() {
        return deliveryFeeReductionSubTitle;
    }

    public void setDeliveryFeeReductionSubTitle(String deliveryFeeReductionSubTitle) {
        this.deliveryFeeReductionSubTitle = deliveryFeeReductionSubTitle;
    }

    public List<TakeoutOrderAmountBean> getOrderFeeList() {
        return orderFeeList;
    }

    public void setOrderFeeList(List<TakeoutOrderAmountBean> orderFeeList) {
        this.orderFeeList = orderFeeList;
    }

    public List<TakeoutOrderAmountBean> getExtraFeeList() {
        return extraFeeList;
    }

    public void setExtraFeeList(List<TakeoutOrderAmountBean> extraFeeList) {
        this.extraFeeList = extraFeeList;
    }

    public Map<String, String> getReqReserved() {
        return reqReserved;
    }

    public void setReqReserved(Map<String, String> reqReserved) {
        this.reqReserved = reqReserved;
    }

    public ArrayList<ArrayList<LatLngBean>> getDeliveryArea() {
        return deliveryArea;
    }

    public void setDeliveryArea(ArrayList<ArrayList<LatLngBean>> deliveryArea) {
        this.deliveryArea = deliveryArea;
    }

    public int getIsOrderRemark() {
        return isOrderRemark;
    }

    public void setIsOrderRemark(int isOrderRemark) {
        this.isOrderRemark = isOrderRemark;
    }

    public String getOrderRemarkList() {
        return orderRemarkList;
    }

    public void setOrderRemarkList(String orderRemarkList) {
        this.orderRemarkList = orderRemarkList;
    }

    public String getOrderRemarkColumn() {
        return orderRemarkColumn;
    }

    public void setOrderRemarkColumn(String orderRemarkColumn) {
        this.orderRemarkColumn = orderRemarkColumn;
    }

    public List<String> getUsedRemarkTag() {
        return usedRemarkTag;
    }

    public void setUsedRemarkTag(List<String> usedRemarkTag) {
        this.usedRemarkTag = usedRemarkTag;
    }

    public int getIsCanChooseDeliveryWay() {
        return isCanChooseDeliveryWay;
    }

    public void setIsCanChooseDeliveryWay(int isCanChooseDeliveryWay) {
        this.isCanChooseDeliveryWay = isCanChooseDeliveryWay;
    }

    public List<DeliveryWayBean> getDeliveryWayList() {
        return deliveryWayList;
    }

    public void setDeliveryWayList(List<DeliveryWayBean> deliveryWayList) {
        this.deliveryWayList = deliveryWayList;
    }

    public TakeoutOrderAmountBean getPunctualArrive() {
        return punctualArrive;
    }

    public void setPunctualArrive(TakeoutOrderAmountBean punctualArrive) {
        this.punctualArrive = punctualArrive;
    }

    public String getDeliveryFeeCouponId() {
        return deliveryFeeCouponId;
    }

    public void setDeliveryFeeCouponId(String deliveryFeeCouponId) {
        this.deliveryFeeCouponId = deliveryFeeCouponId;
    }

    public String getDeliveryFeeUserCouponId() {
        return deliveryFeeUserCouponId;
    }

    public void setDeliveryFeeUserCouponId(String deliveryFeeUserCouponId) {
        this.deliveryFeeUserCouponId = deliveryFeeUserCouponId;
    }

    public BigDecimal getDeliveryFeeCouponAmount() {
        return deliveryFeeCouponAmount;
    }

    public void setDeliveryFeeCouponAmount(BigDecimal deliveryFeeCouponAmount) {
        this.deliveryFeeCouponAmount = deliveryFeeCouponAmount;
    }

    public String getDeliveryFeeCouponName() {
        return deliveryFeeCouponName;
    }

    public void setDeliveryFeeCouponName(String deliveryFeeCouponName) {
        this.deliveryFeeCouponName = deliveryFeeCouponName;
    }

    public List<CouponListEntity> getDeliveryFeeCoupons() {
        return deliveryFeeCoupons;
    }

    public void setDeliveryFeeCoupons(List<CouponListEntity> deliveryFeeCoupons) {
        this.deliveryFeeCoupons = deliveryFeeCoupons;
    }

    public List<CouponListEntity> getUnValidDeliveryFeeCoupons() {
        return unValidDeliveryFeeCoupons;
    }

    public void setUnValidDeliveryFeeCoupons(List<CouponListEntity> unValidDeliveryFeeCoupons) {
        this.unValidDeliveryFeeCoupons = unValidDeliveryFeeCoupons;
    }

    public int getCanUseDeliveryFeeCouponNum() {
        return canUseDeliveryFeeCouponNum;
    }

    public void setCanUseDeliveryFeeCouponNum(int canUseDeliveryFeeCouponNum) {
        this.canUseDeliveryFeeCouponNum = canUseDeliveryFeeCouponNum;
    }

    public String getMaxDeliveryFeeCouponAmount() {
        return maxDeliveryFeeCouponAmount;
    }

    public void setMaxDeliveryFeeCouponAmount(String maxDeliveryFeeCouponAmount) {
        this.maxDeliveryFeeCouponAmount = maxDeliveryFeeCouponAmount;
    }

    public String getMaxCouponAmount() {
        return maxCouponAmount;
    }

    public void setMaxCouponAmount(String maxCouponAmount) {
        this.maxCouponAmount = maxCouponAmount;
    }

    public String getMerchantVouchersCouponId() {
        return merchantVouchersCouponId;
    }

    public void setMerchantVouchersCouponId(String merchantVouchersCouponId) {
        this.merchantVouchersCouponId = merchantVouchersCouponId;
    }

    public String getMerchantVouchersUserCouponId() {
        return merchantVouchersUserCouponId;
    }

    public void setMerchantVouchersUserCouponId(String merchantVouchersUserCouponId) {
        this.merchantVouchersUserCouponId = merchantVouchersUserCouponId;
    }

    public String getMerchantVouchersCouponName() {
        return merchantVouchersCouponName;
    }

    public void setMerchantVouchersCouponName(String merchantVouchersCouponName) {
        this.merchantVouchersCouponName = merchantVouchersCouponName;
    }

    public List<CouponListEntity> getMerchantVouchersCoupons() {
        return merchantVouchersCoupons;
    }

    public void setMerchantVouchersCoupons(List<CouponListEntity> merchantVouchersCoupons) {
        this.merchantVouchersCoupons = merchantVouchersCoupons;
    }

    public List<CouponListEntity> getUnValidMerchantVouchersCoupons() {
        return unValidMerchantVouchersCoupons;
    }

    public void setUnValidMerchantVouchersCoupons(List<CouponListEntity> unValidMerchantVouchersCoupons) {
        this.unValidMerchantVouchersCoupons = unValidMerchantVouchersCoupons;
    }

    public int getCanUseMerchantVouchersCouponNum() {
        return canUseMerchantVouchersCouponNum;
    }

    public void setCanUseMerchantVouchersCouponNum(int canUseMerchantVouchersCouponNum) {
        this.canUseMerchantVouchersCouponNum = canUseMerchantVouchersCouponNum;
    }

    public String getMaxMerchantVouchersCouponAmount() {
        return maxMerchantVouchersCouponAmount;
    }

    public void setMaxMerchantVouchersCouponAmount(String maxMerchantVouchersCouponAmount) {
        this.maxMerchantVouchersCouponAmount = maxMerchantVouchersCouponAmount;
    }

    public BigDecimal getMerchantVouchersCouponAmount() {
        return merchantVouchersCouponAmount;
    }

    public void setMerchantVouchersCouponAmount(BigDecimal merchantVouchersCouponAmount) {
        this.merchantVouchersCouponAmount = merchantVouchersCouponAmount;
    }

    /**
     * Gift item from gift_goods. As a Parcelable it writes sale id, name, price, original price,
     * number and the selection int in that order, and the Parcel constructor reads the same
     * sequence. A new parceled field must go at the same position in both.
     */
    public static class GiftGoodsEntity implements Parcelable, Serializable {

        private String thumbnail;
        @SerializedName("goods_sale_id")
        private String goodsSaleId;
        @SerializedName("good_name")
        private String goodName;
        @SerializedName("price")
        private String price;
        @SerializedName("ori_price")
        private String oriPrice;
        @SerializedName("number")
        private int number;
        /**
         * Int flag passed through unchanged; the class does not turn it into a boolean.
         */
        @SerializedName("is_selected")
        private int isSelected;

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getGoodsSaleId() {
            return goodsSaleId;
        }

        public void setGoodsSaleId(String goodsSaleId) {
            this.goodsSaleId = goodsSaleId;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriPrice() {
            return oriPrice;
        }

        public void setOriPrice(String oriPrice) {
            this.oriPrice = oriPrice;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        @Override
        public int describeContents() {
            // Zero declares that the flattened form holds no special objects such as file
            // descriptors. Every nested Parcelable here returns the same value.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A Parcel keeps no field names and values are read back purely by position, so any
            // difference in order or type between this method and the constructor shifts every
            // later field.
            dest.writeString(goodsSaleId);
            dest.writeString(goodName);
            dest.writeString(price);
            dest.writeString(oriPrice);
            dest.writeInt(number);
            dest.writeInt(isSelected);
        }

        public GiftGoodsEntity() {
        }

        /**
         * Reached through CREATOR.createFromParcel and mirrors writeToParcel field for field.
         */
        protected GiftGoodsEntity(Parcel in) {
            this.goodsSaleId = in.readString();
            this.goodName = in.readString();
            this.price = in.readString();
            this.oriPrice = in.readString();
            this.number = in.readInt();
            this.isSelected = in.readInt();
        }

        /**
         * Android looks up this public static CREATOR field by name when unparceling. newArray
         * only allocates an empty array of the requested size.
         */
        public static final Parcelable.Creator<GiftGoodsEntity> CREATOR = new Parcelable.Creator<GiftGoodsEntity>() {
            @Override
            public GiftGoodsEntity createFromParcel(Parcel source) {
                return new GiftGoodsEntity(source);
            }

            @Override
            public GiftGoodsEntity[] newArray(int size) {
                return new GiftGoodsEntity[size];
            }
        };
    }

    /**
     * One delivery date with its time slots. select has no annotation and defaults to false; it is
     * parceled along with the JSON fields.
     */
    public static class DeliveryDateTimeListEntity implements Parcelable, Serializable {
        private boolean select;
        @SerializedName("delivery_date")
        private String deliveryDate;
        @SerializedName("delivery_date_name")
        private String deliveryDateName;
        /**
         * The mixed-case key delivery_TimeList must match the payload exactly, or the list stays
         * null.
         */
        @SerializedName("delivery_TimeList")
        private List<DeliveryTimeListEntity> deliveryTimeList;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getDeliveryDate() {
            return deliveryDate;
        }

        public void setDeliveryDate(String deliveryDate) {
            this.deliveryDate = deliveryDate;
        }

        public String getDeliveryDateName() {
            return deliveryDateName;
        }

        public void setDeliveryDateName(String deliveryDateName) {
            this.deliveryDateName = deliveryDateName;
        }

        public List<DeliveryTimeListEntity> getDeliveryTimeList() {
            return deliveryTimeList;
        }

        public void setDeliveryTimeList(List<DeliveryTimeListEntity> deliveryTimeList) {
            this.deliveryTimeList = deliveryTimeList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean is stored as one byte, 1 or 0, and the constructor treats any non-zero
            // byte as true.
            dest.writeByte(this.select ? (byte) 1 : (byte) 0);
            dest.writeString(this.deliveryDate);
            dest.writeString(this.deliveryDateName);
            // writeTypedList writes each slot through DeliveryTimeListEntity.writeToParcel, and
            // the constructor rebuilds the list with DeliveryTimeListEntity.CREATOR. A null list
            // is written as length -1 and comes back null.
            dest.writeTypedList(this.deliveryTimeList);
        }

        public DeliveryDateTimeListEntity() {
        }

        protected DeliveryDateTimeListEntity(Parcel in) {
            this.select = in.readByte() != 0;
            this.deliveryDate = in.readString();
            this.deliveryDateName = in.readString();
            this.deliveryTimeList = in.createTypedArrayList(DeliveryTimeListEntity.CREATOR);
        }

        public static final Parcelable.Creator<DeliveryDateTimeListEntity> CREATOR = new Parcelable.Creator<DeliveryDateTimeListEntity>() {
            @Override
            public DeliveryDateTimeListEntity createFromParcel(Parcel source) {
                return new DeliveryDateTimeListEntity(source);
            }

            @Override
            public DeliveryDateTimeListEntity[] newArray(int size) {
                return new DeliveryDateTimeListEntity[size];
            }
        };

        /**
         * One time slot within a date. canSelected is a raw int and select a boolean that defaults
         * to false; both travel in the parcel along with the three Strings.
         */
        public static class DeliveryTimeListEntity implements Parcelable, Serializable {

            @SerializedName("delivery_time_range")
            private String deliveryTimeRange;

            private boolean select;
            @SerializedName("delivery_time")
            private String deliveryTime;
            @SerializedName("delivery_time_name")
            private String deliveryTimeName;
            /**
             * No SerializedName, so Gson fills it from a key spelled canSelected.
             */
            private int canSelected;

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getDeliveryTime() {
                return deliveryTime;
            }

            public void setDeliveryTime(String deliveryTime) {
                this.deliveryTime = deliveryTime;
            }

            public String getDeliveryTimeName() {
                return deliveryTimeName;
            }

            public void setDeliveryTimeName(String deliveryTimeName) {
                this.deliveryTimeName = deliveryTimeName;
            }

            public String getDeliveryTimeRange() {
                return deliveryTimeRange;
            }

            public void setDeliveryTimeRange(String deliveryTimeRange) {
                this.deliveryTimeRange = deliveryTimeRange;
            }

            public int getCanSelected() {
                return canSelected;
            }

            public void setCanSelected(int canSelected) {
                this.canSelected = canSelected;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The order here is select byte, time, name, canSelected, then time range. The Parcel constructor
             * reads in exactly this sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeByte(this.select ? (byte) 1 : (byte) 0);
                dest.writeString(this.deliveryTime);
                dest.writeString(this.deliveryTimeName);
                dest.writeInt(this.canSelected);
                dest.writeString(this.deliveryTimeRange);
            }

            public DeliveryTimeListEntity() {
            }

            protected DeliveryTimeListEntity(Parcel in) {
                this.select = in.readByte() != 0;
                this.deliveryTime = in.readString();
                this.deliveryTimeName = in.readString();
                this.canSelected = in.readInt();
                this.deliveryTimeRange = in.readString();
            }

            public static final Creator<DeliveryTimeListEntity> CREATOR = new Creator<DeliveryTimeListEntity>() {
                @Override
                public DeliveryTimeListEntity createFromParcel(Parcel source) {
                    return new DeliveryTimeListEntity(source);
                }

                @Override
                public DeliveryTimeListEntity[] newArray(int size) {
                    return new DeliveryTimeListEntity[size];
                }
            };
        }
    }

    /**
     * Coupon entry used in the usable and unusable lists of all three coupon groups. Its 25 fields
     * are parceled in one fixed order shared by writeToParcel, readFromParcel and the Parcel
     * constructor, so a new field must be placed at the same position in all three.
     */
    public static class CouponListEntity implements Parcelable, Serializable {

        @SerializedName("user_id")
        private String userId;
        @SerializedName("user_coupon_id")
        private String userCouponId;
        @SerializedName("coupon_id")
        private String couponId;
        @SerializedName("coupon_name")
        private String couponName;
        @SerializedName("coupon_type")
        private int couponType;
        @SerializedName("business_code")
        private int businessCode;
        @SerializedName("coupon_bears")
        private int couponBears;
        @SerializedName("description")
        private String description;
        @SerializedName("coupon_cover")
        private String couponCover;
        @SerializedName("use_end_time")
        private String useEndTime;
        @SerializedName("exclusive")
        private int exclusive;
        /**
         * Coupon amount stays a String here, while the order-level coupon amounts are BigDecimal.
         * Converting between them is left to callers.
         */
        @SerializedName("amount")
        private String amount;
        /**
         * Int flag as sent; the class does not turn it into a boolean.
         */
        @SerializedName("selected")
        private int selected;
        @SerializedName("use_condition")
        private String useCondition;
        @SerializedName("unable_message")
        private String unableMessage;
        @SerializedName("coupon_property")
        private int couponProperty;
        /**
         * is_toast and toast_tips keep their underscores, so the accessors are getIs_toast and
         * getToast_tips.
         */
        @SerializedName("is_toast")
        private int is_toast;
        @SerializedName("toast_tips")
        private String toast_tips;
        @SerializedName("reduce_message")
        private String reduceMessage;
        @SerializedName("is_discount")
        private String isDiscount; //选择了满足条件的券之后，其他的不能点击
        @SerializedName("package_num")
        private int packageNum; //数量
        @SerializedName("package_rule")
        private String packageRule; //规则
        /**
         * List of Integer, parceled with writeList and read back into a freshly created ArrayList.
         */
        @SerializedName("package_shop")
        private List<Integer> package_shop;
        @SerializedName("package_limit")
        private String package_limit;
        //券图片
        @SerializedName("coupon_image")
        private String couponImage;


        public String getIsDiscount() {
            return isDiscount;
        }

        public void setIsDiscount(String isDiscount) {
            this.isDiscount = isDiscount;
        }

        public int getPackageNum() {
            return packageNum;
        }

        public void setPackageNum(int packageNum) {
            this.packageNum = packageNum;
        }

        public String getPackageRule() {
            return packageRule;
        }

        public void setPackageRule(String packageRule) {
            this.packageRule = packageRule;
        }

        public List<Integer> getPackage_shop() {
            return package_shop;
        }

        public void setPackage_shop(List<Integer> package_shop) {
            this.package_shop = package_shop;
        }

        public String getPackage_limit() {
            return package_limit;
        }

        public void setPackage_limit(String package_limit) {
            this.package_limit = package_limit;
        }

        public String getUnableMessage() {
            return unableMessage;
        }

        public void setUnableMessage(String unableMessage) {
            this.unableMessage = unableMessage;
        }

        public String getUseCondition() {
            return useCondition;
        }

        public void setUseCondition(String useCondition) {
            this.useCondition = useCondition;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserCouponId() {
            return userCouponId;
        }

        public void setUserCouponId(String userCouponId) {
            this.userCouponId = userCouponId;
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

        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public int getBusinessCode() {
            return businessCode;
        }

        public void setBusinessCode(int businessCode) {
            this.businessCode = businessCode;
        }

        public int getCouponBears() {
            return couponBears;
        }

        public void setCouponBears(int couponBears) {
            this.couponBears = couponBears;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCouponCover() {
            return couponCover;
        }

        public void setCouponCover(String couponCover) {
            this.couponCover = couponCover;
        }

        public String getUseEndTime() {
            return useEndTime;
        }

        public void setUseEndTime(String useEndTime) {
            this.useEndTime = useEndTime;
        }

        public int getExclusive() {
            return exclusive;
        }

        public void setExclusive(int exclusive) {
            this.exclusive = exclusive;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public int getCouponProperty() {
            return couponProperty;
        }

        public void setCouponProperty(int couponProperty) {
            this.couponProperty = couponProperty;
        }

        public int getIs_toast() {
            return is_toast;
        }

        public void setIs_toast(int is_toast) {
            this.is_toast = is_toast;
        }

        public String getToast_tips() {
            return toast_tips;
        }

        public void setToast_tips(String toast_tips) {
            this.toast_tips = toast_tips;
        }

        public String getReduceMessage() {
            return reduceMessage;
        }

        public void setReduceMessage(String reduceMessage) {
            this.reduceMessage = reduceMessage;
        }

        public String getCouponImage() {
            return couponImage;
        }

        public void setCouponImage(String couponImage) {
            this.couponImage = couponImage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userId);
            dest.writeString(this.userCouponId);
            dest.writeString(this.couponId);
            dest.writeString(this.couponName);
            dest.writeInt(this.couponType);
            dest.writeInt(this.businessCode);
            dest.writeInt(this.couponBears);
            dest.writeString(this.description);
            dest.writeString(this.couponCover);
            dest.writeString(this.useEndTime);
            dest.writeInt(this.exclusive);
            dest.writeString(this.amount);
            dest.writeInt(this.selected);
            dest.writeString(this.useCondition);
            dest.writeString(this.unableMessage);
            dest.writeInt(this.couponProperty);
            dest.writeInt(this.is_toast);
            dest.writeString(this.toast_tips);
            dest.writeString(this.reduceMessage);
            dest.writeString(this.isDiscount);
            dest.writeInt(this.packageNum);
            dest.writeString(this.packageRule);
            // writeList writes each element with a type tag. The read side passes Integer's class
            // loader so the Integer values can be resolved.
            dest.writeList(this.package_shop);
            dest.writeString(this.package_limit);
            dest.writeString(this.couponImage);
        }

        /**
         * Refills an existing instance instead of creating a new one, reading in the same order as
         * the constructor. It is not a Parcelable interface method, so it runs only where some
         * caller invokes it.
         */
        public void readFromParcel(Parcel source) {
            this.userId = source.readString();
            this.userCouponId = source.readString();
            this.couponId = source.readString();
            this.couponName = source.readString();
            this.couponType = source.readInt();
            this.businessCode = source.readInt();
            this.couponBears = source.readInt();
            this.description = source.readString();
            this.couponCover = source.readString();
            this.useEndTime = source.readString();
            this.exclusive = source.readInt();
            this.amount = source.readString();
            this.selected = source.readInt();
            this.useCondition = source.readString();
            this.unableMessage = source.readString();
            this.couponProperty = source.readInt();
            this.is_toast = source.readInt();
            this.toast_tips = source.readString();
            this.reduceMessage = source.readString();
            this.isDiscount = source.readString();
            this.packageNum = source.readInt();
            this.packageRule = source.readString();
            // A new list is created before readList fills it. After this read package_shop is
            // never null, and any earlier list is replaced rather than appended to.
            this.package_shop = new ArrayList<Integer>();
            source.readList(this.package_shop, Integer.class.getClassLoader());
            this.package_limit = source.readString();
            this.couponImage = source.readString();
        }

        public CouponListEntity() {
        }

        protected CouponListEntity(Parcel in) {
            this.userId = in.readString();
            this.userCouponId = in.readString();
            this.couponId = in.readString();
            this.couponName = in.readString();
            this.couponType = in.readInt();
            this.businessCode = in.readInt();
            this.couponBears = in.readInt();
            this.description = in.readString();
            this.couponCover = in.readString();
            this.useEndTime = in.readString();
            this.exclusive = in.readInt();
            this.amount = in.readString();
            this.selected = in.readInt();
            this.useCondition = in.readString();
            this.unableMessage = in.readString();
            this.couponProperty = in.readInt();
            this.is_toast = in.readInt();
            this.toast_tips = in.readString();
            this.reduceMessage = in.readString();
            this.isDiscount = in.readString();
            this.packageNum = in.readInt();
            this.packageRule = in.readString();
            this.package_shop = new ArrayList<Integer>();
            // Same fresh-list step as readFromParcel, so an unparceled coupon always has a
            // non-null package_shop.
            in.readList(this.package_shop, Integer.class.getClassLoader());
            this.package_limit = in.readString();
            this.couponImage = in.readString();
        }

        public static final Parcelable.Creator<CouponListEntity> CREATOR = new Parcelable.Creator<CouponListEntity>() {
            @Override
            public CouponListEntity createFromParcel(Parcel source) {
                return new CouponListEntity(source);
            }

            @Override
            public CouponListEntity[] newArray(int size) {
                return new CouponListEntity[size];
            }
        };
    }

    /**
     * Goods item with the base item fields plus message and messageBackUp. Its parcel layout is
     * the base layout followed by these two Strings.
     */
    public static class UpdateGoodsEntity extends RightGoodsEntity implements Parcelable, Serializable {
        @SerializedName("message")
        private String message;
        @SerializedName("messageBackUp")
        private String messageBackUp;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessageBackUp() {
            return messageBackUp;
        }

        public void setMessageBackUp(String messageBackUp) {
            this.messageBackUp = messageBackUp;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // super must run first. The Parcel constructor calls super(in) before reading the two
            // Strings, so reversing either side would read the goods sale id as message.
            super.writeToParcel(dest, flags);
            dest.writeString(this.message);
            dest.writeString(this.messageBackUp);
        }

        public UpdateGoodsEntity() {
        }

        protected UpdateGoodsEntity(Parcel in) {
            super(in);
            this.message = in.readString();
            this.messageBackUp = in.readString();
        }

        /**
         * Hides RightGoodsEntity.CREATOR. A parcel written by an UpdateGoodsEntity has to be read
         * with this creator, because the base one stops after the base fields and leaves the two
         * Strings unread.
         */
        public static final Parcelable.Creator<UpdateGoodsEntity> CREATOR = new Parcelable.Creator<UpdateGoodsEntity>() {
            @Override
            public UpdateGoodsEntity createFromParcel(Parcel source) {
                return new UpdateGoodsEntity(source);
            }

            @Override
            public UpdateGoodsEntity[] newArray(int size) {
                return new UpdateGoodsEntity[size];
            }
        };
    }

    /**
     * Goods line with BigDecimal prices, a count, a status and an optional specification and
     * attribute list. getAttributeStr turns the specification and attributes into a display label.
     */
    public static class RightGoodsEntity implements Parcelable, Serializable {

        @SerializedName("goods_sale_id")
        private String goodsSaleId;
        @SerializedName("good_name")
        private String goodName;
        /**
         * Parsed straight into BigDecimal by Gson, unlike the String prices in GiftGoodsEntity.
         */
        @SerializedName("price")
        private BigDecimal price;
        @SerializedName("number")
        private int number;
        @SerializedName("status")
        private int status;
        @SerializedName("ori_price")
        private BigDecimal oriPrice;
        //属性参数
        private TakeoutAttributeValue specification;
        /**
         * specification above and attributes here have no SerializedName and are matched by name;
         * they are read only by getAttributeStr.
         */
        private List<TakeoutGoodsAttributeRequestBean> attributes;
        private String thumbnail;
        @SerializedName("attributePrice")
        private BigDecimal attributePrice;
        /**
         * Unannotated int that defaults to 0 when absent; it is parceled between thumbnail and
         * attributePrice.
         */
        private int maxNumber;

        /**
         * Joins the specification name and the names from each attribute's list with "/", skipping
         * null entries. Example: specification "Large" with attributes [["A","B"], []] gives
         * "Large/A/B". With no specification and [["A"],["B"]] the result is "A/B". Returns ""
         * when nothing is set.
         */
        public String getAttributeStr() {
            StringBuffer buffer = new StringBuffer();

            // The specification is appended only when it exists and its name is non-empty, so the
            // result never starts with "/".
            if (specification != null && !TextUtils.isEmpty(specification.getName())) {
                buffer.append(specification.getName());
            }

            if (!NoNullUtils.isEmptyOrNull(attributes)) {
                for (int i = 0; i < attributes.size(); i++) {
                    TakeoutGoodsAttributeRequestBean bean = attributes.get(i);
                    // A bean that is null or has a null or empty list is skipped entirely, adding
                    // neither text nor a separator.
                    if (bean != null && !NoNullUtils.isEmptyOrNull(bean.getAttributeList())) {
                        StringBuffer buffer1 = new StringBuffer();
                        for (int i1 = 0; i1 < bean.getAttributeList().size(); i1++) {
                            if (bean.getAttributeList().get(i1) != null) {
                                // The separator goes before each entry after the first, so one
                                // group's text such as "A/B" never starts or ends with "/".
                                if (buffer1.length() > 0) {
                                    buffer1.append("/");
                                }
                                buffer1.append(bean.getAttributeList().get(i1).getName());
                            }
                        }
                        // "/" joins a group only when both the text so far and the new group are
                        // non-empty. A group made only of null entries therefore adds nothing.
                        if (buffer.length() > 0 && buffer1.length() > 0) {
                            buffer.append("/");
                        }
                        buffer.append(buffer1);
                    }
                }
            }
            return buffer.toString();
        }

        public TakeoutAttributeValue getSpecification() {
            return specification;
        }

        public void setSpecification(TakeoutAttributeValue specification) {
            this.specification = specification;
        }

        public List<TakeoutGoodsAttributeRequestBean> getAttributes() {
            return attributes;
        }

        public void setAttributes(List<TakeoutGoodsAttributeRequestBean> attributes) {
            this.attributes = attributes;
        }

        public int getMaxNumber() {
            return maxNumber;
        }

        public void setMaxNumber(int maxNumber) {
            this.maxNumber = maxNumber;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public BigDecimal getOriPrice() {
            return oriPrice;
        }

        public String getGoodsSaleId() {
            return goodsSaleId;
        }

        public void setGoodsSaleId(String goodsSaleId) {
            this.goodsSaleId = goodsSaleId;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public void setOriPrice(BigDecimal oriPrice) {
            this.oriPrice = oriPrice;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public BigDecimal getAttributePrice() {
            return attributePrice;
        }

        public void setAttributePrice(BigDecimal attributePrice) {
            this.attributePrice = attributePrice;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goodsSaleId);
            dest.writeString(this.goodName);
            // BigDecimal has no dedicated Parcel method, so price, oriPrice and attributePrice go
            // through writeSerializable and are cast back on read. A null value survives the round
            // trip.
            dest.writeSerializable(this.price);
            dest.writeInt(this.number);
            dest.writeInt(this.status);
            dest.writeSerializable(this.oriPrice);
            dest.writeString(this.thumbnail);
            // maxNumber sits between thumbnail and attributePrice in both writeToParcel and the
            // constructor. Moving it on one side would mix an int read with a serialized read.
            dest.writeInt(this.maxNumber);
            dest.writeSerializable(this.attributePrice);
        }

        public RightGoodsEntity() {
        }

        /**
         * Reads the nine base fields in write order. UpdateGoodsEntity calls it through super(in)
         * before reading its own two Strings.
         */
        protected RightGoodsEntity(Parcel in) {
            this.goodsSaleId = in.readString();
            this.goodName = in.readString();
            this.price = (BigDecimal) in.readSerializable();
            this.number = in.readInt();
            this.status = in.readInt();
            this.oriPrice = (BigDecimal) in.readSerializable();
            this.thumbnail = in.readString();
            this.maxNumber = in.readInt();
            this.attributePrice = (BigDecimal) in.readSerializable();
        }

        public static final Parcelable.Creator<RightGoodsEntity> CREATOR = new Parcelable.Creator<RightGoodsEntity>() {
            @Override
            public RightGoodsEntity createFromParcel(Parcel source) {
                return new RightGoodsEntity(source);
            }

            @Override
            public RightGoodsEntity[] newArray(int size) {
                return new RightGoodsEntity[size];
            }
        };
    }

    //配送列表
    public static class DeliveryWayBean implements Parcelable, Serializable {

        /**
         * Delivery way option. Its parcel order is upstairsDelivery, title, subTitle, selected,
         * tip, reason and finally isCanSelect as an int; writeToParcel, readFromParcel and the
         * Parcel constructor all follow that order.
         */
        private int upstairsDelivery;//1:楼下取货　2:送货上门
        private String title;
        private String subTitle;
        private int selected;
        private String tip;
        /**
         * Boolean exposed as isCanSelect() and setCanSelect. Gson matches it from a key spelled
         * isCanSelect, and selected beside it stays a raw int.
         */
        private boolean isCanSelect;
        private String reason;

        public int getUpstairsDelivery() {
            return upstairsDelivery;
        }

        public void setUpstairsDelivery(int upstairsDelivery) {
            this.upstairsDelivery = upstairsDelivery;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public boolean isCanSelect() {
            return isCanSelect;
        }

        public void setCanSelect(boolean canSelect) {
            isCanSelect = canSelect;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.upstairsDelivery);
            dest.writeString(this.title);
            dest.writeString(this.subTitle);
            dest.writeInt(this.selected);
            dest.writeString(this.tip);
            dest.writeString(this.reason);
            // The boolean is written last as int 1 or 0, after reason. Both readers treat 1 alone
            // as true.
            dest.writeInt(this.isCanSelect ? 1 : 0);
        }

        /**
         * Refills an existing instance in the same order as the constructor. It is not a
         * Parcelable interface method, so it runs only where some caller invokes it.
         */
        public void readFromParcel(Parcel source) {
            this.upstairsDelivery = source.readInt();
            this.title = source.readString();
            this.subTitle = source.readString();
            this.selected = source.readInt();
            this.tip = source.readString();
            this.reason = source.readString();
            // Only 1 maps to true, so any other int read here gives false.
            this.isCanSelect = source.readInt() == 1 ? true : false;
        }

        public DeliveryWayBean() {
        }

        protected DeliveryWayBean(Parcel in) {
            this.upstairsDelivery = in.readInt();
            this.title = in.readString();
            this.subTitle = in.readString();
            this.selected = in.readInt();
            this.tip = in.readString();
            this.reason = in.readString();
            // Same int-to-boolean rule as readFromParcel: 1 gives true, anything else false.
            this.isCanSelect = in.readInt() == 1 ? true : false;
        }

        public static final Parcelable.Creator<DeliveryWayBean> CREATOR = new Parcelable.Creator<DeliveryWayBean>() {
            @Override
            public DeliveryWayBean createFromParcel(Parcel source) {
                return new DeliveryWayBean(source);
            }

            @Override
            public DeliveryWayBean[] newArray(int size) {
                return new DeliveryWayBean[size];
            }
        };
    }
}
