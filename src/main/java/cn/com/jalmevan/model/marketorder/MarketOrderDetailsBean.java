/*
 * Adapts a detailed market order reply, parsed by Gson into private fields, to the IOrderDetails
 * interface that callers read. Most getters return one field unchanged, but several share a field:
 * building and floor both come from send_range, both amount getters from settle_amount and both
 * pay way getters from payway. The creation time passes through TimeUtils.getTime, the goods id
 * comes from the first order line, and the icon and send-order time always return null.
 */
package cn.com.jalmevan.model.marketorder;

import cn.com.jalmevan.alybuy.marketorder.IDetailGoodsModel;
import cn.com.jalmevan.alybuy.marketorder.IOrderDetails;
import cn.com.jalmevan.model.breakfast.BuyGoods;
import cn.com.jalmevan.model.user.GrabOrderDetail;
import cn.com.jalmevan.utils.TimeUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarketOrderDetailsBean implements IOrderDetails {

    @SerializedName("order_type")
    private String orderType;

    @SerializedName("payway_text")
    private String paywayText;

    @SerializedName("payway")
    private String payway;

    @SerializedName("rob_time")
    private String robTime;

    @SerializedName("deliver_way")
    private String deliverWay;

    @SerializedName("goods_amount")
    private String goodsAmount;

    @SerializedName("order_id")
    private String orderId;

    /**
     * Parsed as a float rather than a string like the other amounts, so the JSON value is subject
     * to float precision.
     */
    @SerializedName("bought_amount")
    private float bought_amount;


    @SerializedName("tel_mask")
    private String telMask;

    @SerializedName("tel")
    private String tel;

    @SerializedName("school_id")
    private String schoolId;

    @SerializedName("address")
    private String address;

    @SerializedName("send_range")
    private String sendRange;

    @SerializedName("fee_description")
    private String feeDescription;

    @SerializedName("rule_description")
    private String ruleDescription;

    @SerializedName("settle_amount")
    private String settleMmount;

    @SerializedName("sr_settle_fee")
    private String sr_settle_fee;

    @SerializedName("addressee")
    private String addressee;

    @SerializedName("status")
    private int status;

    @SerializedName("preset_time")
    private String presetTime;

    @SerializedName("collection_way")
    private int collectionWay;

    @SerializedName("sendtime")
    private String sendtime;

    @SerializedName("create_time")
    private String createTime;

    @SerializedName("shop_address")
    private String shopAddress;

    @SerializedName("sr_fee")
    private String srFee;

    @SerializedName("take_no")
    private String takeNo;

    @SerializedName("delivered_time")
    private String deliveredTime;

    @SerializedName("remark")
    private String remark;

    @SerializedName("order_goods")
    private List<BuyGoods> orderGoods;

    @SerializedName("today_free_num")
    private int todayFreeNum;

    @SerializedName("text_info")
    private List<GrabOrderDetail.TextInfoEntity> textInfo;

    @SerializedName("isShowPacket")
    private boolean isShowPacket;

    @SerializedName("canSend")
    private boolean canSend;

    @SerializedName("status_text")
    private String statusText;

    @SerializedName("full_school_name")
    private String fullSchoolName;

    /**
     * The Java field uid is filled from the JSON key spelled uide.
     */
    @SerializedName("uide")
    private String uid;


    @Override
    public String getAddressse() {
        return this.addressee;
    }

    @Override
    public String getAddress() {
        return this.address;
    }

    /**
     * Returns the masked number from tel_mask; this getter does not return the separate tel value.
     */
    @Override
    public String getPhone() {
        return telMask;
    }

    @Override
    public String getSchoolName() {
        return fullSchoolName;
    }

    /**
     * Building and floor both return send_range, so these two getters always give the same string.
     */
    @Override
    public String getBuidingName() {
        return sendRange;
    }

    @Override
    public String getFloorName() {
        return sendRange;
    }

    /**
     * The raw create_time string goes through TimeUtils.getTime before it is returned; the
     * resulting format depends on that helper.
     */
    @Override
    public String getMakeOrderTime() {
        return TimeUtils.getTime(createTime);
    }

    @Override
    public String getDeliverway() {
        return deliverWay;
    }

    @Override
    public String getpaywayInfo() {
        return paywayText;
    }

    @Override
    public String getpayway() {
        return payway;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public int getStatus() {
        return status;
    }


    /**
     * getSettleAmount and getPayPrice both return settle_amount, so they always agree.
     */
    @Override
    public String getSettleAmount() {
        return settleMmount;
    }

    /**
     * Compiles because BuyGoods implements IDetailGoodsModel; the parsed list is returned as is,
     * possibly null.
     */
    @Override
    public List<? extends IDetailGoodsModel> getGoodsList() {
        return orderGoods;
    }

    @Override
    public String getGoodsPrice() {
        return goodsAmount;
    }

    /**
     * No icon is supplied for this order kind; callers always receive null.
     */
    @Override
    public String payWayIcon() {
        return null;
    }

    @Override
    public int getCollectionWay() {
        return collectionWay;
    }

    /**
     * Only the first order line counts: with lines whose ids are A then B it returns A, and with a
     * null or empty list it returns null.
     */
    @Override
    public String getGoodsId() {
        if (orderGoods != null && orderGoods.size() > 0) {
            return orderGoods.get(0).getInfo_basic_id();
        }
        return null;
    }

    @Override
    public String getSendTime() {
        return sendtime;
    }

    /**
     * Always null here, while getSendTime returns the sendtime field.
     */
    @Override
    public String getSendOrderTime() {
        return null;
    }

    @Override
    public List<GrabOrderDetail.TextInfoEntity> getTextInfo() {
        return textInfo;
    }

    @Override
    public String getOrderType() {
        return orderType;
    }

    @Override
    public boolean isShowPacket() {
        return isShowPacket;
    }


    @Override
    public String getFeeDescription() {
        return feeDescription;
    }

    @Override
    public String getRuleDescription() {
        return ruleDescription;
    }

    @Override
    public String getShopAddress() {
        return shopAddress;
    }

    @Override
    public String getTakeNo() {
        return takeNo;
    }

    @Override
    public String getDeliverTime() {
        return deliveredTime;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public String getPayPrice() {
        return settleMmount;
    }

    @Override
    public String getPayWay() {
        return payway;
    }
}
