/*
 * Carries one takeout order's detail as a plain data object. Gson fills the fields from a JSON
 * response, using the @SerializedName key where one is given and, with default naming, the field's
 * own name otherwise; callers then read the values back through getters. Most getters return the
 * stored value unchanged. A few derive values for display: the pay-status text, the two boolean
 * flags, the goods list with gift lines removed, and a goods line's combined specification and
 * attribute text. Nested types hold goods lines, their SKU choices, locker pick-up info and
 * pick-up progress steps, and each of them implements Serializable like the outer class.
 */
package cn.com.jalmevan.takeout.main.bean;

import cn.com.jalmevan.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are spread through the class and mixed with accessors. Java lets a method use a field
 * declared further down, so where a field sits has no effect. Setters never validate: int fields
 * default to 0 and references to null, and a numeric flag is compared with exact values only where
 * a derived getter does so.
 */
public class TakeoutOrderDetailBean implements Serializable {

    /**
     * Starts at 0. Gson can build this class through its implicit no-argument constructor, so this
     * initializer runs, and the value stays 0 when the JSON has no canContactDelivery key.
     */
    private int canContactDelivery = 0;//配送员进入按钮
    /**
     * These keys are the JSON names, mostly snake_case, for camelCase fields. Renaming an
     * annotated Java field leaves parsing unchanged, but editing the annotation string changes
     * which JSON key fills the field.
     */
    @SerializedName("address")
    private String address;
    /**
     * Money values such as amount, deliveryFee, packageFee and realPay are kept as the text
     * received. Nothing in this class parses, sums or rounds them, so their format comes straight
     * from the response.
     */
    @SerializedName("amount")
    private String amount;
    /**
     * No annotation, so with default naming Gson fills this from a key spelled exactly
     * deliveryPhone. The same holds for every unannotated field in this class and its nested
     * types.
     */
    private String deliveryPhone;
    @SerializedName("consignee")
    private String consignee;
    @SerializedName("consignee_tel")
    private String consigneeTel;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("delivery_date")
    private String deliveryDate;
    @SerializedName("delivery_fee")
    private String deliveryFee;
    @SerializedName("delivery_time")
    private String deliveryTime;
    @SerializedName("eatIn_time")
    private String eatInTime;
    @SerializedName("gift_activity_name")
    private String giftActivityName;
    @SerializedName("gift_list")
    private List<GoodsListEntity> giftList;
    @SerializedName("goodsCategory")
    private String goodsCategory;
    @SerializedName("goods_list")
    private List<GoodsListEntity> goodsList;
    @SerializedName("order_id")
    private String orderId;
    /**
     * A raw int code that this class gives no meaning to. An absent key also leaves 0, so 0 cannot
     * be told apart from a missing value.
     */
    @SerializedName("order_status")
    private int orderStatus;
    @SerializedName("package_fee")
    private String packageFee;
    /**
     * Read by getPayStatusText, which maps only 0 and 1 to text.
     */
    @SerializedName("pay_status")
    private int payStatus;
    @SerializedName("real_pay")
    private String realPay;
    /**
     * Parsed as an int, so a JSON value that is not a whole number makes Gson fail on the whole
     * order.
     */
    @SerializedName("supplier_id")
    private int supplierId;
    @SerializedName("supplier_name")
    private String supplierName;

    private String serviceFee;
    private String supplierTel;
    private String supplierUrl;

    /**
     * A BigDecimal, unlike the String fees, so it stays null when the key is absent. Callers must
     * check for null before doing arithmetic with it.
     */
    private BigDecimal couponAmount;//进口通路单品券金额
    /**
     * Holds the raw int. isFinishAfter24H() turns it into a boolean.
     */
    private int isFinishAfter24H;//取餐超过24小时 0未超过 1 已超过
    private int orderType;

    /**
     * Of the inner, non-static type PickUpInfoBean, so each value is bound to an enclosing order
     * instance.
     */
    private PickUpInfoBean orderPickUpInfoBean;
    /**配送员信息*/
    private String deliveryAvatar;
    private String deliveryNickName;
    private String deliveryId;
    private String tips;
    private String greenTax;

    private String orderShortNum;
    private String orderShortNumQrCode;
    private String refundNotice;
    /**
     * 支付方式
     */
    private String paywayStr;
    /**是否接入了公益保*/
    private int beGuaranteed;
    /**
     * A numeric code next to guaranteeStatusStr, which holds ready-made text. Nothing here keeps
     * the two consistent; each is set on its own.
     */
    private int  guaranteeStatus;
    private String guaranteeStatusStr;
    /**
     * 保价文案
     */
    private String guaranteeTitle;
    /**可取消剩余时间：秒*/
    private int cancelLeftSeconds;
    /**
     * Stays null when the response carries no redPacket object.
     */
    private RedBagBean redPacket;
    /**
     * Like couponAmount, a BigDecimal that is null rather than zero when absent.
     */
    private BigDecimal reductionAmount;
    private String comment;
    /** 取餐方式文案：楼下取餐/校园跑腿配送*/
    private String orderFuncStr;
    /**
     * A raw int flag that is stored and returned as received; this class does not interpret it.
     */
    private int showShopRefund;

    private int refundStatus;
    // 拍照取餐模板
    private List<PickupGross> pickupProcess;

    private String pickUpImage;

    private String pickUpCode;

    private String pickUpAddr;

    private String schoolId;

    public int getCanContactDelivery() {
        return canContactDelivery;
    }

    public void setCanContactDelivery(int canContactDelivery) {
        this.canContactDelivery = canContactDelivery;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    /**
     * Has no plain getter. It is exposed only through isShowEstimated(), which reduces it to a
     * boolean.
     */
    private int canEstimated;
    private String commercialId;
    private String complaintId;
    /**
     * A raw int, while complaintId next to it is text. The two are set independently.
     */
    private int complaint;
    private String estimateId;

    public BigDecimal getReductionAmount() {
        return reductionAmount;
    }

    public void setReductionAmount(BigDecimal reductionAmount) {
        this.reductionAmount = reductionAmount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public RedBagBean getRedPacket() {
        return redPacket;
    }

    public void setRedPacket(RedBagBean redPacket) {
        this.redPacket = redPacket;
    }

    public String getOrderFuncStr() {
        return orderFuncStr;
    }

    public void setOrderFuncStr(String orderFuncStr) {
        this.orderFuncStr = orderFuncStr;
    }

    public int getCancelLeftSeconds() {
        return cancelLeftSeconds;
    }

    public void setCancelLeftSeconds(int cancelLeftSeconds) {
        this.cancelLeftSeconds = cancelLeftSeconds;
    }

    public String getSupplierTel() {
        return supplierTel;
    }

    public void setSupplierTel(String supplierTel) {
        this.supplierTel = supplierTel;
    }

    public String getSupplierUrl() {
        return supplierUrl;
    }

    public void setSupplierUrl(String supplierUrl) {
        this.supplierUrl = supplierUrl;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public List<PickupGross> getPickupProcess() {
        return pickupProcess;
    }

    public void setPickupProcess(List<PickupGross> pickupProcess) {
        this.pickupProcess = pickupProcess;
    }

    public String getPickUpImage() {
        return pickUpImage;
    }

    public void setPickUpImage(String pickUpImage) {
        this.pickUpImage = pickUpImage;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getPickUpCode() {
        return pickUpCode;
    }

    public void setPickUpCode(String pickUpCode) {
        this.pickUpCode = pickUpCode;
    }

    public String getPickUpAddr() {
        return pickUpAddr;
    }

    public void setPickUpAddr(String pickUpAddr) {
        this.pickUpAddr = pickUpAddr;
    }

    /**
     * True only when the stored value is exactly 1. The default 0, an absent key, or any other
     * value such as 2 all give false.
     */
    public boolean isFinishAfter24H() {
        return isFinishAfter24H == 1;
    }

    public void setIsFinishAfter24H(int isFinishAfter24H) {
        this.isFinishAfter24H = isFinishAfter24H;
    }

    public BigDecimal getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(BigDecimal couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getGiftActivityName() {
        return giftActivityName;
    }

    public void setGiftActivityName(String giftActivityName) {
        this.giftActivityName = giftActivityName;
    }

    public List<GoodsListEntity> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GoodsListEntity> giftList) {
        this.giftList = giftList;
    }

    public String getCommercialId() {
        return commercialId;
    }

    public void setCommercialId(String commercialId) {
        this.commercialId = commercialId;
    }

    public String getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public String getEstimateId() {
        return estimateId;
    }

    public void setEstimateId(String estimateId) {
        this.estimateId = estimateId;
    }

    /**
     * Same rule as isFinishAfter24H: exactly 1 gives true, and every other value, including the
     * default 0, gives false.
     */
    public boolean isShowEstimated() {
        return canEstimated == 1;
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

    /**
     * Maps payStatus to display text. For example, 0 gives "未付款", 1 gives "已支付", and any other
     * code, such as 2, falls through to the empty string instead of throwing, so callers get text
     * for every value.
     */
    public String getPayStatusText() {
        if (payStatus == 0) {
            return "未付款";
        } else if (payStatus == 1) {
            return "已支付";
        }
        return "";
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getGoodsCategory() {
        return goodsCategory;
    }

    public void setGoodsCategory(String goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public String getPackageFee() {
        return packageFee;
    }

    public void setPackageFee(String packageFee) {
        this.packageFee = packageFee;
    }

    public String getRealPay() {
        return realPay;
    }

    public void setRealPay(String realPay) {
        this.realPay = realPay;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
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

    public List<GoodsListEntity> getGoodsList() {
        return goodsList;
    }

    /**
     * Builds a new ArrayList on each call, so changes to the result never reach goodsList. Items
     * keep their original order. For example, three goods lines with isGift values 0, 1, 0 give a
     * two-element list of the first and third. The separate giftList field is not consulted.
     */
    public List<GoodsListEntity> getGoodsListNoGiftGoods() {
        List<GoodsListEntity> result = new ArrayList<>();
        // goodsList must be non-null here. The enhanced for loop throws NullPointerException on a
        // null list, as happens when the JSON has no goods_list key. A null element would also
        // throw at the field read below.
        for (GoodsListEntity bean : goodsList) {
            // Reads the nested class's private field directly, which Java allows inside one
            // top-level class. Only 0 counts as not a gift, so any other code is dropped together
            // with the value 1.
            if (bean.isGift == 0) {
                result.add(bean);
            }
        }
        return result;
    }

    public void setGoodsList(List<GoodsListEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public PickUpInfoBean getOrderPickUpInfoBean() {
        return orderPickUpInfoBean;
    }

    public void setOrderPickUpInfoBean(PickUpInfoBean orderPickUpInfoBean) {
        this.orderPickUpInfoBean = orderPickUpInfoBean;
    }

    public String getDeliveryAvatar() {
        return deliveryAvatar;
    }

    public void setDeliveryAvatar(String deliveryAvatar) {
        this.deliveryAvatar = deliveryAvatar;
    }

    public String getDeliveryNickName() {
        return deliveryNickName;
    }

    public void setDeliveryNickName(String deliveryNickName) {
        this.deliveryNickName = deliveryNickName;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getGreenTax() {
        return greenTax;
    }

    public void setGreenTax(String greenTax) {
        this.greenTax = greenTax;
    }

    public String getOrderShortNum() {
        return orderShortNum;
    }

    public void setOrderShortNum(String orderShortNum) {
        this.orderShortNum = orderShortNum;
    }

    public String getOrderShortNumQrCode() {
        return orderShortNumQrCode;
    }

    public void setOrderShortNumQrCode(String orderShortNumQrCode) {
        this.orderShortNumQrCode = orderShortNumQrCode;
    }

    public String getRefundNotice() {
        return refundNotice;
    }

    public void setRefundNotice(String refundNotice) {
        this.refundNotice = refundNotice;
    }

    public String getPaywayStr() {
        return paywayStr;
    }

    public void setPaywayStr(String paywayStr) {
        this.paywayStr = paywayStr;
    }

    public int getBeGuaranteed() {
        return beGuaranteed;
    }

    public void setBeGuaranteed(int beGuaranteed) {
        this.beGuaranteed = beGuaranteed;
    }

    public int getGuaranteeStatus() {
        return guaranteeStatus;
    }

    public void setGuaranteeStatus(int guaranteeStatus) {
        this.guaranteeStatus = guaranteeStatus;
    }

    public String getGuaranteeStatusStr() {
        return guaranteeStatusStr;
    }

    public void setGuaranteeStatusStr(String guaranteeStatusStr) {
        this.guaranteeStatusStr = guaranteeStatusStr;
    }

    public String getGuaranteeTitle() {
        return guaranteeTitle;
    }

    public void setGuaranteeTitle(String guaranteeTitle) {
        this.guaranteeTitle = guaranteeTitle;
    }

    /**
     * One goods line, used for both goods_list and gift_list. As a static nested class it can be
     * created without an enclosing order, so Gson builds it directly.
     */
    public static class GoodsListEntity implements Serializable {
        /**
         * 商品是否是赠品：0--不是，1--是
         */
        private int isGift;
        @SerializedName("name")
        private String name;
        @SerializedName("gdAmount")
        private String gdAmount;
        /**
         * An int count, so a missing buyNum reads as 0 rather than null.
         */
        @SerializedName("buyNum")
        private int buyNum;
        private String skuCode;
        private String weight;
        private String attribute;
        private String specification;
        private String gdCode;

        private String image;

        /**
         * Kept as text next to gdAmount. Neither is parsed here, so comparing the two for a
         * discount is up to the caller.
         */
        private String originalGdAmount;

        private String attributeNoPrice;//无价格的特殊属性

        private String unSupportMsg;

        /**
         * Null when absent. The getter returns the stored list itself, so callers that change it
         * change this bean.
         */
        private List<AttributeSkuBean> attributeSkuList;

        public String getUnSupportMsg() {
            return unSupportMsg;
        }

        public void setUnSupportMsg(String unSupportMsg) {
            this.unSupportMsg = unSupportMsg;
        }

        public int getIsGift() {
            return isGift;
        }

        public void setIsGift(int isGift) {
            this.isGift = isGift;
        }

        /**
         * Turns null into an empty string so callers can append or display it without a null
         * check. Any other value, including blank text, is returned unchanged.
         */
        public String getAttributeNoPrice() {
            return attributeNoPrice == null ? "" : attributeNoPrice;
        }

        public void setAttributeNoPrice(String attributeNoPrice) {
            this.attributeNoPrice = attributeNoPrice;
        }

        public List<AttributeSkuBean> getAttributeSkuList() {
            return attributeSkuList;
        }

        public void setAttributeSkuList(List<AttributeSkuBean> attributeSkuList) {
            this.attributeSkuList = attributeSkuList;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        /**
         * Returns an empty string whenever NoNullUtils.isEmpty reports the specification empty;
         * otherwise it returns the specification as stored.
         */
        public String getDisplaySpecification() {
            return NoNullUtils.isEmpty(specification) ? "" : specification;
        }

        /**
         * Joins the two parts with a slash when both are present. For example, specification "大份"
         * and attribute "加辣" give "大份/加辣". If only one is present it is returned alone, and if
         * neither is present the result is an empty string.
         */
        public String getDisplaySpecificationAndAttribute() {
            StringBuilder builder = new StringBuilder();

            if (!NoNullUtils.isEmpty(specification)) {
                builder.append(specification);
            }

            if (!NoNullUtils.isEmpty(attribute)) {

                // The slash goes in only when a specification was already appended, so an
                // attribute on its own is never prefixed with "/".
                if (!NoNullUtils.isEmpty(specification)) {
                    builder.append("/");
                }
                builder.append(attribute);
            }
            return builder.toString();
        }

        public String getGdCode() {
            return gdCode;
        }

        public void setGdCode(String gdCode) {
            this.gdCode = gdCode;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getOriginalGdAmount() {
            return originalGdAmount;
        }

        public void setOriginalGdAmount(String originalGdAmount) {
            this.originalGdAmount = originalGdAmount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGdAmount() {
            return gdAmount;
        }

        public void setGdAmount(String gdAmount) {
            this.gdAmount = gdAmount;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }

    /**
     * Pairs a display name with a skuCode. Both fields are unannotated, so Gson fills them from
     * keys spelled exactly name and skuCode.
     */
    public static class AttributeSkuBean implements Serializable {
        private String name;
        private String skuCode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to its enclosing
     * TakeoutOrderDetailBean. Code outside an order instance cannot create one with a plain new,
     * and Java serialization of an instance also writes that enclosing order.
     */
    public class PickUpInfoBean implements Serializable {
        private String takeCode;

        private String deviceName;

        private String deviceAddress;
        //## 取餐类型：0=未开启取餐，1=固定队列取餐，2=浮动队列取餐
        private int takeType;

        /**
         * 取餐名称（商家名称）
         * 取餐码状态  默认值：0=未锁定，1=锁定中
         * 是否取餐开门按钮 默认值：0=无，1=有
         * 餐码存入格口编号
         * 取餐保存时间
         * 餐码提取时间
         * 取餐锁定时间
         */

        private String takeName;
        private int    takeStatus;
        private int    haveOpenButton;
        private String cellNo;
        private String saveTimeStr;
        private String takeTimeStr;
        private String lockTimeStr;

        /**
         * 提取码信息可变文案模板
         */
        private String msgTemplate;
        /**
         * The value that goes with msgTemplate. This class never combines the two, so filling the
         * template is left to the caller.
         */
        private String msgParam;

        public String getTakeCode() {
            return takeCode;
        }

        public void setTakeCode(String takeCode) {
            this.takeCode = takeCode;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceAddress() {
            return deviceAddress;
        }

        public void setDeviceAddress(String deviceAddress) {
            this.deviceAddress = deviceAddress;
        }

        public String getTakeName() {
            return takeName;
        }

        public void setTakeName(String takeName) {
            this.takeName = takeName;
        }

        public int getTakeStatus() {
            return takeStatus;
        }

        public void setTakeStatus(int takeStatus) {
            this.takeStatus = takeStatus;
        }

        public int getHaveOpenButton() {
            return haveOpenButton;
        }

        public void setHaveOpenButton(int haveOpenButton) {
            this.haveOpenButton = haveOpenButton;
        }

        public String getCellNo() {
            return cellNo;
        }

        public void setCellNo(String cellNo) {
            this.cellNo = cellNo;
        }

        public int getTakeType() {
            return takeType;
        }

        public void setTakeType(int takeType) {
            this.takeType = takeType;
        }

        public String getSaveTimeStr() {
            return saveTimeStr;
        }

        public void setSaveTimeStr(String saveTimeStr) {
            this.saveTimeStr = saveTimeStr;
        }

        public String getTakeTimeStr() {
            return takeTimeStr;
        }

        public void setTakeTimeStr(String takeTimeStr) {
            this.takeTimeStr = takeTimeStr;
        }

        public String getLockTimeStr() {
            return lockTimeStr;
        }

        public void setLockTimeStr(String lockTimeStr) {
            this.lockTimeStr = lockTimeStr;
        }

        public String getMsgTemplate() {
            return msgTemplate;
        }

        public void setMsgTemplate(String msgTemplate) {
            this.msgTemplate = msgTemplate;
        }

        public String getMsgParam() {
            return msgParam;
        }

        public void setMsgParam(String msgParam) {
            this.msgParam = msgParam;
        }

        /**
         * A plain int despite its name, with no link to java.util.concurrent. It is only stored
         * and returned, with no synchronization.
         */
        private int countDownLatch;

        public int getCountDownLatch() {
            return countDownLatch;
        }

        public void setCountDownLatch(int countDownLatch) {
            this.countDownLatch = countDownLatch;
        }
    }


    /**
     * One element of pickupProcess. selected is a raw int that this class does not interpret, and
     * the annotated keys match the field names exactly.
     */
    public static class PickupGross implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("time")
        private String time;

        @SerializedName("selected")
        private int selected;
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }

    public String getEatInTime() {
        return eatInTime;
    }

    public void setEatInTime(String eatInTime) {
        this.eatInTime = eatInTime;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }


    public String getOrderStatusTitle() {
        return orderStatusTitle;
    }

    public void setOrderStatusTitle(String orderStatusTitle) {
        this.orderStatusTitle = orderStatusTitle;
    }


    public String getOrderStatusSubTitle() {
        return orderStatusSubTitle;
    }

    public void setOrderStatusSubTitle(String orderStatusSubTitle) {
        this.orderStatusSubTitle = orderStatusSubTitle;
    }

    public ArrayList<TakeoutOrderStatusFlowBean> getFlowList() {
        return flowList;
    }

    public void setFlowList(ArrayList<TakeoutOrderStatusFlowBean> flowList) {
        this.flowList = flowList;
    }


    /**
     * A long, kept separately from the int cancelLeftSeconds. The class neither derives one from
     * the other nor counts either down over time.
     */
    public long getCancelCountdown() {
        return cancelCountdown;
    }

    public void setCancelCountdown(long cancelCountdown) {
        this.cancelCountdown = cancelCountdown;
    }


    public int getShowShopRefund() {
        return showShopRefund;
    }

    public void setShowShopRefund(int showShopRefund) {
        this.showShopRefund = showShopRefund;
    }

    /**
     * A raw int flag with no derived boolean getter, unlike canEstimated and isFinishAfter24H.
     */
    public int getIsInvalid() {
        return isInvalid;
    }

    public void setIsInvalid(int isInvalid) {
        this.isInvalid = isInvalid;
    }

    private int isInvalid;
    private String orderStatusTitle;

    /**
     * Null when absent. The getter returns this same list, not a copy.
     */
    private List<TakeoutOrderAmountBean> orderFeeList;

    public List<TakeoutOrderAmountBean> getOrderFeeList() {
        return orderFeeList;
    }

    public void setOrderFeeList(List<TakeoutOrderAmountBean> orderFeeList) {
        this.orderFeeList = orderFeeList;
    }

    // 订单顶部状态下面的信息
    private String orderStatusSubTitle;

    //状态文案
    private String orderStatusTitleDesc;

    public String getOrderStatusTitleDesc() {
        return orderStatusTitleDesc;
    }

    public void setOrderStatusTitleDesc(String orderStatusTitleDesc) {
        this.orderStatusTitleDesc = orderStatusTitleDesc;
    }

    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList. Gson builds
     * an ArrayList when it reads this field.
     */
    private ArrayList<TakeoutOrderStatusFlowBean> flowList;

    private long cancelCountdown;

    /**
     * Kept as text. The class neither parses it nor checks it against any time.
     */
    private String qrCodeIndate;

    public String getSingleItemCouponDesc() {
        return singleItemCouponDesc;
    }

    public void setSingleItemCouponDesc(String singleItemCouponDesc) {
        this.singleItemCouponDesc = singleItemCouponDesc;
    }



    public String getQrCodeIndate() {
        return qrCodeIndate;
    }

    public void setQrCodeIndate(String qrCodeIndate) {
        this.qrCodeIndate = qrCodeIndate;
    }

    /**
     * A boxed Long, so it stays null when absent, while the group-buy ints beside it read 0.
     * Unboxing a null into a long throws NullPointerException.
     */
    private Long groupBuyId;

    private int groupBuyStatus;

    private int groupBuyJoinedNumber;

    private int groupBuyOrderStatus;

    /**
     * A raw int flag that is stored and returned as received.
     */
    private int showShareGroupBuy;

    private String singleItemCouponDesc;

    public Long getGroupBuyId() {
        return groupBuyId;
    }

    public void setGroupBuyId(Long groupBuyId) {
        this.groupBuyId = groupBuyId;
    }

    public int getGroupBuyStatus() {
        return groupBuyStatus;
    }

    public void setGroupBuyStatus(int groupBuyStatus) {
        this.groupBuyStatus = groupBuyStatus;
    }

    public int getGroupBuyJoinedNumber() {
        return groupBuyJoinedNumber;
    }

    public void setGroupBuyJoinedNumber(int groupBuyJoinedNumber) {
        this.groupBuyJoinedNumber = groupBuyJoinedNumber;
    }

    public int getGroupBuyOrderStatus() {
        return groupBuyOrderStatus;
    }

    public void setGroupBuyOrderStatus(int groupBuyOrderStatus) {
        this.groupBuyOrderStatus = groupBuyOrderStatus;
    }

    public int getShowShareGroupBuy() {
        return showShareGroupBuy;
    }

    public void setShowShareGroupBuy(int showShareGroupBuy) {
        this.showShareGroupBuy = showShareGroupBuy;
    }

    public String getUpstairsDeliveryStr() {
        return upstairsDeliveryStr;
    }

    public void setUpstairsDeliveryStr(String upstairsDeliveryStr) {
        this.upstairsDeliveryStr = upstairsDeliveryStr;
    }

    public int getReminderButton() {
        return reminderButton;
    }

    public void setReminderButton(int reminderButton) {
        this.reminderButton = reminderButton;
    }

    /**
     * 1 展示提醒取餐按钮
     * 0 不展示
     */
    private int reminderButton;
    /**
     * Text stored as received; this class does not derive it from orderFuncStr or from any other
     * field.
     */
    private String upstairsDeliveryStr;

    private String aboutOutDinnerDesc;//有关点外卖

    public String getAboutOutDinnerDesc() {
        return aboutOutDinnerDesc;
    }

    public void setAboutOutDinnerDesc(String aboutOutDinnerDesc) {
        this.aboutOutDinnerDesc = aboutOutDinnerDesc;
    }

    /**
     * serviceFee has no annotation, so unlike deliveryFee and packageFee it is read from the
     * camelCase key serviceFee.
     */
    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }
}
