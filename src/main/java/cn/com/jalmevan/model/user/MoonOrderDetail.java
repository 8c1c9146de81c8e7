/*
 * Models a moon-box order's detail: status code, delivery and address fields, payment fields, and
 * two lists of goods and cost lines. It makes itself Parcelable by writing its whole object graph
 * with Java serialization inside the Parcel, instead of writing field by field. A Parcel round
 * trip therefore yields a new copy, and every object reachable from goodsList and costList must be
 * Serializable, or the write fails with NotSerializableException.
 */
package cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

import java.io.Serializable;

public class MoonOrderDetail implements Serializable, Parcelable {
    /**
     * Stored as an int, unlike MoonOrderList's orderStatus, which is a String, so values moved
     * between the two types need converting.
     */
    private int orderStatus;
    private String sendTime;
    private String addressee;
    private String mp;
    private String schoolName;
    private String buildName;
    private String address;
    private String orderId;
    private String createTime;
    private String payWay;
    private String payWayUrl;
    private String remark;
    /**
     * Both lists are kept by reference and are null until set. They travel inside the serialized
     * graph written by writeToParcel.
     */
    private List<GoodsList> goodsList;
    private List<CostList> costList;

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getAddressee() {
        return addressee;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPayWayUrl() {
        return payWayUrl;
    }

    public void setPayWayUrl(String payWayUrl) {
        this.payWayUrl = payWayUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<GoodsList> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsList> goodsList) {
        this.goodsList = goodsList;
    }

    public List<CostList> getCostList() {
        return costList;
    }

    public void setCostList(List<CostList> costList) {
        this.costList = costList;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Serializes this whole object, lists included, as one entry. Nothing else is written, so
     * adding a field needs no Parcel change, only that the field be Serializable or transient.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<MoonOrderDetail> CREATOR = new Parcelable.Creator<MoonOrderDetail>() {
        // Reads back the single serialized entry and casts it. A parcel holding a different
        // serializable type at this position would fail the cast with ClassCastException.
        @Override
        public MoonOrderDetail createFromParcel(Parcel source) {
            return (MoonOrderDetail) source.readSerializable();
        }

        // Returns an array of null slots of the given size.
        @Override
        public MoonOrderDetail[] newArray(int size) {
            return new MoonOrderDetail[size];
        }
    };
}
