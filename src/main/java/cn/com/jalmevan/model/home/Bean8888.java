/*
 * Delivery order record passed between Android components as a Parcelable. Almost every field is a
 * String, including amounts, times, status codes and flags, so callers parse them as needed;
 * profit is the one float. writeToParcel writes all 26 fields in a fixed order and the protected
 * Parcel constructor, invoked through CREATOR, reads them back in that same order, so a new field
 * has to go in at the same position on both sides.
 */
package cn.com.jalmevan.model.home;

import android.os.Parcel;
import android.os.Parcelable;

public class Bean8888 implements Parcelable {
    /**
     * create_time : 2016-12-28 00:36:49
     * amount : 6
     * order_id : 600161228003649
     * full_school_name : 长春大学
     * preset_time : 立即送出
     * status : 1
     * status_text : 已付款
     * payway_text : 在线支付
     * address : 主教楼
     * usr_sex : 1
     * rob_time : 0
     * sendtime : 1483139485
     */

    private String order_id;
    private String uid;
    /**
     * amount, goods_amount and settle_amount are kept as text, for example "6" in the sample, so
     * comparing or summing them needs an explicit parse and a null check.
     */
    private String amount;
    private String goods_amount;
    private String settle_amount;
    private String create_time;
    private String preset_time;
    private String remark;
    private String orderType;
    /**
     * status holds a code and status_text the display text for it, as the sample pair 1 and 已付款
     * shows; payway and payway_text are paired the same way.
     */
    private String status;
    private String status_text;
    private String payway;
    private String payway_text;
    private String school_id;
    private String full_school_name;
    private String send_range;
    private String address;
    private String addressee;
    private String tel;
    private String usr_sex;
    private String rob_time;
    private String sendtime;
    private String collection_way;
    private String sender_pay_status;
    private String time_diff;

    /**
     * profit's accessors sit above its declaration; the field is still the last one written to and
     * read from the Parcel.
     */
    public float getProfit() {
        return profit;
    }

    public void setProfit(float profit) {
        this.profit = profit;
    }

    /**
     * Primitive float, so it defaults to 0 when never set, and it is written with writeFloat
     * rather than writeString.
     */
    private float profit;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getSettle_amount() {
        return settle_amount;
    }

    public void setSettle_amount(String settle_amount) {
        this.settle_amount = settle_amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPreset_time() {
        return preset_time;
    }

    public void setPreset_time(String preset_time) {
        this.preset_time = preset_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public String getPayway_text() {
        return payway_text;
    }

    public void setPayway_text(String payway_text) {
        this.payway_text = payway_text;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getFull_school_name() {
        return full_school_name;
    }

    public void setFull_school_name(String full_school_name) {
        this.full_school_name = full_school_name;
    }

    public String getSend_range() {
        return send_range;
    }

    public void setSend_range(String send_range) {
        this.send_range = send_range;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressee() {
        return addressee;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUsr_sex() {
        return usr_sex;
    }

    public void setUsr_sex(String usr_sex) {
        this.usr_sex = usr_sex;
    }

    /**
     * Returned as stored text with no conversion; an unset value is null, not an empty string.
     */
    public String getRob_time() {
        return rob_time;
    }

    public void setRob_time(String rob_time) {
        this.rob_time = rob_time;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getCollection_way() {
        return collection_way;
    }

    public void setCollection_way(String collection_way) {
        this.collection_way = collection_way;
    }

    /**
     * sender_pay_status, collection_way and time_diff are opaque strings here; nothing in this
     * class interprets them.
     */
    public String getSender_pay_status() {
        return sender_pay_status;
    }

    public void setSender_pay_status(String sender_pay_status) {
        this.sender_pay_status = sender_pay_status;
    }

    public String getTime_diff() {
        return time_diff;
    }

    public void setTime_diff(String time_diff) {
        this.time_diff = time_diff;
    }

    /**
     * Returns 0 because no field is a file descriptor, the only content flag Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each string goes through writeString, which accepts null, so unset fields round-trip as
        // null; the sequence here is the contract the Parcel constructor reads against.
        dest.writeString(this.order_id);
        dest.writeString(this.uid);
        dest.writeString(this.amount);
        dest.writeString(this.goods_amount);
        dest.writeString(this.settle_amount);
        dest.writeString(this.create_time);
        dest.writeString(this.preset_time);
        dest.writeString(this.remark);
        dest.writeString(this.orderType);
        dest.writeString(this.status);
        dest.writeString(this.status_text);
        dest.writeString(this.payway);
        dest.writeString(this.payway_text);
        dest.writeString(this.school_id);
        dest.writeString(this.full_school_name);
        dest.writeString(this.send_range);
        dest.writeString(this.address);
        dest.writeString(this.addressee);
        dest.writeString(this.tel);
        dest.writeString(this.usr_sex);
        dest.writeString(this.rob_time);
        dest.writeString(this.sendtime);
        dest.writeString(this.collection_way);
        dest.writeString(this.sender_pay_status);
        dest.writeString(this.time_diff);
        // profit is written last, so a field added after it must also be read after readFloat.
        dest.writeFloat(this.profit);
    }

    /**
     * Empty constructor for building an order field by field with the setters.
     */
    public Bean8888() {
    }

    /**
     * Must read in exactly the writeToParcel order: 25 readString calls from order_id to
     * time_diff, then readFloat for profit. Any mismatch shifts every later value into the wrong
     * field without an error.
     */
    protected Bean8888(Parcel in) {
        this.order_id = in.readString();
        this.uid = in.readString();
        this.amount = in.readString();
        this.goods_amount = in.readString();
        this.settle_amount = in.readString();
        this.create_time = in.readString();
        this.preset_time = in.readString();
        this.remark = in.readString();
        this.orderType = in.readString();
        this.status = in.readString();
        this.status_text = in.readString();
        this.payway = in.readString();
        this.payway_text = in.readString();
        this.school_id = in.readString();
        this.full_school_name = in.readString();
        this.send_range = in.readString();
        this.address = in.readString();
        this.addressee = in.readString();
        this.tel = in.readString();
        this.usr_sex = in.readString();
        this.rob_time = in.readString();
        this.sendtime = in.readString();
        this.collection_way = in.readString();
        this.sender_pay_status = in.readString();
        this.time_diff = in.readString();
        this.profit = in.readFloat();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild a Bean8888 from a Parcel and to
     * allocate typed arrays when reading Parcel arrays.
     */
    public static final Parcelable.Creator<Bean8888> CREATOR = new Parcelable.Creator<Bean8888>() {
        @Override
        public Bean8888 createFromParcel(Parcel source) {
            return new Bean8888(source);
        }

        @Override
        public Bean8888[] newArray(int size) {
            return new Bean8888[size];
        }
    };
}
