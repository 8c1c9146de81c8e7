/*
 * Holds one market or store record as delivered in JSON and lets it be passed between Android
 * components as a Parcelable. Gson fills the fields by the keys in the annotations. writeToParcel
 * and the Parcel constructor copy every field out and back in in one fixed order, and CREATOR is
 * the entry point Android uses to rebuild an instance. Only the name has public accessors.
 */
package cn.com.jalmevan.usercenter.graborder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MarketResponseBean implements Parcelable {

    /**
     * Each annotation key matches its field name, so a Java field can be renamed without changing
     * the JSON key it reads, as long as the annotation stays.
     */
    @SerializedName("address")
    private String address;
    @SerializedName("name")
    private String name;
    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private int type;
    @SerializedName("region")
    private String region;
    @SerializedName("path")
    private String path;
    @SerializedName("lastModifiedTime")
    private long lastModifiedTime;
    @SerializedName("rebatesPercent")
    private String rebatesPercent;
    @SerializedName("code")
    private String code;
    @SerializedName("manager")
    private String manager;
    @SerializedName("status")
    private int status;
    @SerializedName("sort")
    private int sort;
    @SerializedName("city")
    private String city;
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("storeCode")
    private String storeCode;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("district")
    private String district;
    @SerializedName("districtManagerId")
    private String districtManagerId;
    @SerializedName("email")
    private String email;
    @SerializedName("tagStatus")
    private int tagStatus;
    @SerializedName("staffNum")
    private int staffNum;
    @SerializedName("shopLevel")
    private int shopLevel;
    @SerializedName("openDate")
    private int openDate;
    @SerializedName("closeDate")
    private String closeDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The public no-argument constructor gives Gson a way to create an empty instance before it
     * assigns the annotated fields.
     */
    public MarketResponseBean() {
    }

    /**
     * Writes all 24 fields, strings with writeString, which accepts null, and numbers with
     * writeInt or writeLong. This sequence is the format that the Parcel constructor must mirror.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.name);
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.region);
        dest.writeString(this.path);
        dest.writeLong(this.lastModifiedTime);
        dest.writeString(this.rebatesPercent);
        dest.writeString(this.code);
        dest.writeString(this.manager);
        dest.writeInt(this.status);
        dest.writeInt(this.sort);
        dest.writeString(this.city);
        dest.writeLong(this.createTime);
        dest.writeString(this.storeCode);
        dest.writeString(this.mobile);
        dest.writeString(this.district);
        dest.writeString(this.districtManagerId);
        dest.writeString(this.email);
        dest.writeInt(this.tagStatus);
        dest.writeInt(this.staffNum);
        dest.writeInt(this.shopLevel);
        // openDate is written as an int while closeDate is a string, so each must be read back
        // with the matching type.
        dest.writeInt(this.openDate);
        dest.writeString(this.closeDate);
    }

    /**
     * Reads the fields in exactly the order and types that writeToParcel used. A Parcel carries no
     * field names, so moving one read, for example reading id before name, would make every later
     * field come from the wrong bytes.
     */
    protected MarketResponseBean(Parcel in) {
        this.address = in.readString();
        this.name = in.readString();
        this.id = in.readInt();
        this.type = in.readInt();
        this.region = in.readString();
        this.path = in.readString();
        this.lastModifiedTime = in.readLong();
        this.rebatesPercent = in.readString();
        this.code = in.readString();
        this.manager = in.readString();
        this.status = in.readInt();
        this.sort = in.readInt();
        this.city = in.readString();
        this.createTime = in.readLong();
        this.storeCode = in.readString();
        this.mobile = in.readString();
        this.district = in.readString();
        this.districtManagerId = in.readString();
        this.email = in.readString();
        this.tagStatus = in.readInt();
        this.staffNum = in.readInt();
        this.shopLevel = in.readInt();
        this.openDate = in.readInt();
        this.closeDate = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<MarketResponseBean> CREATOR = new Parcelable.Creator<MarketResponseBean>() {
        @Override
        public MarketResponseBean createFromParcel(Parcel source) {
            return new MarketResponseBean(source);
        }

        @Override
        public MarketResponseBean[] newArray(int size) {
            return new MarketResponseBean[size];
        }
    };

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
