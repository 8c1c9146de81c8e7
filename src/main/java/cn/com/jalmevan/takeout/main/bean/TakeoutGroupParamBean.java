/*
 * Holds the group-buy parameters of an item: a status, an optional id and a count. It can travel
 * both as Serializable and as a Parcelable. Parcel writing and both reading paths use the same
 * order: status, then id, then number. groupBuyId goes through writeValue/readValue, so a null id
 * survives the trip.
 */
package cn.com.jalmevan.takeout.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TakeoutGroupParamBean implements Serializable, Parcelable {

    /**
     * 团购状态
     * 0 非团购商品
     * 1 发起团购
     * 2 参加团购
     */
    @SerializedName("groupBuyStatus")
    private int groupBuyStatus = 0;
    /**
     * 团购Id
     */
    @SerializedName("groupBuyId")
    private Long groupBuyId;
    /**
     * 商品数量
     */
    @SerializedName("groupBuyNumber")
    private int groupBuyNumber = 0;


    @Override
    public String toString() {
        return "TakeoutGroupParamBean{" +
                "groupBuyStatus=" + groupBuyStatus +
                ", groupBuyId=" + groupBuyId +
                ", groupBuyNumber=" + groupBuyNumber +
                '}';
    }

    /**
     * Leaves status and number at 0 and groupBuyId null.
     */
    public TakeoutGroupParamBean(){}

    public TakeoutGroupParamBean(int groupBuyStatus,Long groupBuyId,int groupBuyNumber){
        this.groupBuyStatus = groupBuyStatus;
        this.groupBuyId = groupBuyId;
        this.groupBuyNumber = groupBuyNumber;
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

    public int getGroupBuyNumber() {
        return groupBuyNumber;
    }

    public void setGroupBuyNumber(int groupBuyNumber) {
        this.groupBuyNumber = groupBuyNumber;
    }

    /**
     * Used by CREATOR. Reads must follow writeToParcel's order exactly, or the fields take each
     * other's values.
     */
    protected TakeoutGroupParamBean(Parcel in) {
        groupBuyStatus = in.readInt();
        groupBuyId = (Long) in.readValue(Long.class.getClassLoader());
        groupBuyNumber = in.readInt();
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(groupBuyStatus);
        dest.writeValue(groupBuyId);
        dest.writeInt(groupBuyNumber);
    }

    /**
     * Refills an existing instance from a parcel in the same order as the constructor, overwriting
     * all three fields.
     */
    public void readFromParcel(Parcel source) {
        groupBuyStatus = source.readInt();
        groupBuyId = (Long) source.readValue(Long.class.getClassLoader());
        groupBuyNumber = source.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to size arrays of it.
     */
    public static final Parcelable.Creator<TakeoutGroupParamBean> CREATOR = new Creator<TakeoutGroupParamBean>() {
        @Override
        public TakeoutGroupParamBean createFromParcel(Parcel source) {
            return new TakeoutGroupParamBean(source);
        }
        @Override
        public TakeoutGroupParamBean[] newArray(int size) {
            return new TakeoutGroupParamBean[size];
        }
    };

}
