/*
 * Carries one logistics tracking node (text, states, time, operator, order id) and moves it
 * between Android components as a Parcelable. writeToParcel, readFromParcel and the Parcel
 * constructor all use one field order: content, groupState, scanState, msgTime, systemOperator,
 * orderId. All three must stay in step, because reading in another order would shift strings into
 * the wrong fields. LogisticsInfoBean rebuilds lists of these nodes through CREATOR.
 */
package cn.com.telsalia.transaction.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LogisticsBean implements Serializable, Parcelable {

    /**
     * 正文
     */
    private String content;
    /**
     * 母运单号
     */
    private String groupState;
    /**
     * 扫描信息
     */
    private String scanState;
    /**
     * 发生时间
     */
    private long msgTime;
    /**
     * 操作者
     */
    private String systemOperator;
    /**
     * 订单号
     */
    private String orderId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGroupState() {
        return groupState;
    }

    public void setGroupState(String groupState) {
        this.groupState = groupState;
    }

    public String getScanState() {
        return scanState;
    }

    public void setScanState(String scanState) {
        this.scanState = scanState;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getSystemOperator() {
        return systemOperator;
    }

    public void setSystemOperator(String systemOperator) {
        this.systemOperator = systemOperator;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.groupState);
        dest.writeString(this.scanState);
        dest.writeLong(this.msgTime);
        dest.writeString(this.systemOperator);
        dest.writeString(this.orderId);
    }

    /**
     * Refills an existing instance in the same order writeToParcel used. It mirrors the protected
     * constructor, so a field added to one must also be added to the other and to writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.content = source.readString();
        this.groupState = source.readString();
        this.scanState = source.readString();
        this.msgTime = source.readLong();
        this.systemOperator = source.readString();
        this.orderId = source.readString();
    }

    public LogisticsBean() {
    }

    /**
     * Called by CREATOR.createFromParcel, and reads the fields in exactly the order writeToParcel
     * wrote them.
     */
    protected LogisticsBean(Parcel in) {
        this.content = in.readString();
        this.groupState = in.readString();
        this.scanState = in.readString();
        this.msgTime = in.readLong();
        this.systemOperator = in.readString();
        this.orderId = in.readString();
    }

    /**
     * Required by Parcelable for unmarshalling. LogisticsInfoBean passes it to
     * createTypedArrayList to rebuild its node list.
     */
    public static final Parcelable.Creator<LogisticsBean> CREATOR = new Parcelable.Creator<LogisticsBean>() {
        @Override
        public LogisticsBean createFromParcel(Parcel source) {
            return new LogisticsBean(source);
        }

        @Override
        public LogisticsBean[] newArray(int size) {
            return new LogisticsBean[size];
        }
    };
}
