/*
 * Holds one analytics event as a Realm row, a Gson-mapped object and a Parcelable. EventCountUtils
 * fills it through its setters, and RealmUtils stores, queries and deletes these rows. Gson writes
 * userId, key and time under the names uid, code and createTime, and the other fields under their
 * own names.
 */
package cn.zalbetix.base.middle.umeng;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * Registered with Realm through MyShopDBModule, the only class in that module.
 */
@RealmClass
public class EventEntity implements RealmModel, Parcelable {
    @SerializedName("uid")
    private String userId;
    @SerializedName("code")
    private String key;
    private String refId;
    /**
     * Milliseconds since the epoch as set by EventCountUtils; RealmUtils.deleteEvent queries it by
     * the field name "time", so renaming it breaks purging.
     */
    @SerializedName("createTime")
    private long time;
    private String firstValue;
    private String secondValue;
    private String thirdValue;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public EventEntity(){
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change must be made in both
     * places.
     */
    protected EventEntity(Parcel in) {
        userId = in.readString();
        key = in.readString();
        refId = in.readString();
        time = in.readLong();
        firstValue = in.readString();
        secondValue = in.readString();
        thirdValue = in.readString();
    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<EventEntity> CREATOR = new Creator<EventEntity>() {
        @Override
        public EventEntity createFromParcel(Parcel in) {
            return new EventEntity(in);
        }

        @Override
        public EventEntity[] newArray(int size) {
            return new EventEntity[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    public String getThirdValue() {
        return thirdValue;
    }

    public void setThirdValue(String thirdValue) {
        this.thirdValue = thirdValue;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(key);
        dest.writeString(refId);
        dest.writeLong(time);
        dest.writeString(firstValue);
        dest.writeString(secondValue);
        dest.writeString(thirdValue);
    }

    @Override
    public String toString() {
        // Used when EventCountUtils logs each stored event.
        return "EventEntity{" +
                "userId='" + userId + '\'' +
                ", key='" + key + '\'' +
                ", refId='" + refId + '\'' +
                ", time=" + time +
                ", firstValue='" + firstValue + '\'' +
                ", secondValue='" + secondValue + '\'' +
                ", thirdValue='" + thirdValue + '\'' +
                '}';
    }
}
