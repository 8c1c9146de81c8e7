/*
 * Carries one order: who receives it, where and when, amounts and profit as strings, and int codes
 * for pay way, sender pay status, collection way and delivery state. Amounts and times stay
 * strings, so any arithmetic or date handling needs parsing by the caller. The order can cross
 * Android components in a Parcel, where it travels as one Java-serialized object rather than field
 * by field.
 */
package cn.com.jalmevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GrabOrderBean implements Serializable, Parcelable {
    private String addressee;
    private String settleAmount;
    private String createTime;
    private String sendtime;
    private String orderId;
    private String sendRange;
    private String address;
    private String presetTime;
    private String usrSex;
    /**
     * Int codes whose values are neither defined nor checked here; 0 is also what an unset field
     * reads as.
     */
    private int payway;
    private int senderPayStatus;
    private int collectionWay;
    private int isDelivered;
    /**
     * timeDiff and profit are strings like the amounts above; nothing here derives them from the
     * times or amounts.
     */
    private String timeDiff;
    private String profit;

    public String getAddressee() {
        return addressee;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public void setSettleAmount(String settleAmount) {
        this.settleAmount = settleAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSendRange() {
        return sendRange;
    }

    public void setSendRange(String sendRange) {
        this.sendRange = sendRange;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPresetTime() {
        return presetTime;
    }

    public void setPresetTime(String presetTime) {
        this.presetTime = presetTime;
    }

    public String getUsrSex() {
        return usrSex;
    }

    public void setUsrSex(String usrSex) {
        this.usrSex = usrSex;
    }

    public int getPayway() {
        return payway;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public int getSenderPayStatus() {
        return senderPayStatus;
    }

    public void setSenderPayStatus(int senderPayStatus) {
        this.senderPayStatus = senderPayStatus;
    }

    public int getCollectionWay() {
        return collectionWay;
    }

    public void setCollectionWay(int collectionWay) {
        this.collectionWay = collectionWay;
    }

    public int getIsDelivered() {
        return isDelivered;
    }

    public void setIsDelivered(int isDelivered) {
        this.isDelivered = isDelivered;
    }

    public String getTimeDiff() {
        return timeDiff;
    }

    public void setTimeDiff(String timeDiff) {
        this.timeDiff = timeDiff;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serializing this writes every field, so each field must be of a Serializable type or
        // parcelling fails at run time.
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<GrabOrderBean> CREATOR = new Parcelable.Creator<GrabOrderBean>() {
        @Override
        public GrabOrderBean createFromParcel(Parcel source) {
            // Reads back the value writeToParcel wrote and casts it; a parcel holding some other
            // serialized type makes this throw ClassCastException.
            return (GrabOrderBean) source.readSerializable();
        }

        @Override
        public GrabOrderBean[] newArray(int size) {
            // Returns an array of nulls for Parcel to fill when it reads arrays of this type.
            return new GrabOrderBean[size];
        }
    };
}
