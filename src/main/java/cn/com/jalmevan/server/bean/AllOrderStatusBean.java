/*
 * Holds one progress entry of an order (text, a handler name and phone, an execution time, an
 * optional user id to jump to and an image url) and moves it between Android components as a
 * Parcelable. writeToParcel, the Parcel constructor and readFromParcel use one fixed field order,
 * and CREATOR hands the constructor to the framework. Four fields carry Gson key names; jumpUserId
 * and image have none, so Gson maps them by their own names.
 */
package cn.com.jalmevan.server.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AllOrderStatusBean implements Parcelable {


    /**
     * progressInfo : 订单已经到达收货位置，请及时取走哦
     * executionTime : 1513160996000
     */

    @SerializedName("progressInfo")
    private String progressInfo;
    @SerializedName("handlers")
    private String handlers;
    @SerializedName("handlersTel")
    private String handlersTel;
    @SerializedName("executionTime")
    private long executionTime;
    private String jumpUserId;//点击进入用户主页的id,取到值是即为true否则没有
    private String image; //系统消息头像url

    public String getJumpUserId() {
        return jumpUserId;
    }

    public void setJumpUserId(String jumpUserId) {
        this.jumpUserId = jumpUserId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProgressInfo() {
        return progressInfo;
    }

    public void setProgressInfo(String progressInfo) {
        this.progressInfo = progressInfo;
    }

    public String getHandlers() {
        return handlers;
    }

    public void setHandlers(String handlers) {
        this.handlers = handlers;
    }

    public String getHandlersTel() {
        return handlersTel;
    }

    public void setHandlersTel(String handlersTel) {
        this.handlersTel = handlersTel;
    }

    public long getExecutionTime() {
        return executionTime;
    }

    public void setExecutionTime(long executionTime) {
        this.executionTime = executionTime;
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
        dest.writeString(this.progressInfo);
        dest.writeString(this.handlers);
        dest.writeString(this.handlersTel);
        dest.writeLong(this.executionTime);
        dest.writeString(this.jumpUserId);
        dest.writeString(this.image);
    }

    /**
     * Refills an existing instance from a parcel written by writeToParcel, reading in the same
     * order; a null string written there comes back as null.
     */
    public void readFromParcel(Parcel source) {
        this.progressInfo = source.readString();
        this.handlers = source.readString();
        this.handlersTel = source.readString();
        this.executionTime = source.readLong();
        this.jumpUserId = source.readString();
        this.image = source.readString();
    }

    public AllOrderStatusBean() {
    }

    protected AllOrderStatusBean(Parcel in) {
        this.progressInfo = in.readString();
        this.handlers = in.readString();
        this.handlersTel = in.readString();
        this.executionTime = in.readLong();
        this.jumpUserId = in.readString();
        this.image = in.readString();
    }

    /**
     * Required by the Parcelable contract: createFromParcel delegates to the Parcel constructor,
     * and newArray only allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<AllOrderStatusBean> CREATOR = new Parcelable.Creator<AllOrderStatusBean>() {
        @Override
        public AllOrderStatusBean createFromParcel(Parcel source) {
            return new AllOrderStatusBean(source);
        }

        @Override
        public AllOrderStatusBean[] newArray(int size) {
            return new AllOrderStatusBean[size];
        }
    };
}
