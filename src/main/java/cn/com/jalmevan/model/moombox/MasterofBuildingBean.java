/*
 * A Gson-mapped, Parcelable record of a user id, two names, a login_mp value, floor ids and floor
 * names as strings, and an integer work status. writeToParcel and the Parcel constructor cover the
 * same seven fields in the same order, six strings followed by the int, so a bean comes back
 * intact after being written to and read from a Parcel. toString prints every field.
 */
package cn.com.jalmevan.model.moombox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MasterofBuildingBean implements Parcelable {
    /**
     * Named int values 1, 0 and -2. Nothing inside this class refers to them, and workStatus is a
     * plain int with no range check.
     */
    public static final int TYPE_ONSALE = 1;
    public static final int TYPE_REST = 0;
    public static final int TYPE_TO_OPEN_FLOOR = -2;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("alias_name")
    private String aliasName;
    @SerializedName("addressee_name")
    private String addresseeName;
    @SerializedName("login_mp")
    private String loginMp;
    @SerializedName("floor_ids")
    private String floorIds;
    @SerializedName("floor_names")
    private String floorNames;
    @SerializedName("work_status")
    private int workStatus;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setAddresseeName(String addresseeName) {
        this.addresseeName = addresseeName;
    }

    public void setLoginMp(String loginMp) {
        this.loginMp = loginMp;
    }

    public void setFloorIds(String floorIds) {
        this.floorIds = floorIds;
    }

    public void setFloorNames(String floorNames) {
        this.floorNames = floorNames;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getAddresseeName() {
        return addresseeName;
    }

    public String getLoginMp() {
        return loginMp;
    }

    public String getFloorIds() {
        return floorIds;
    }

    public String getFloorNames() {
        return floorNames;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    @Override
    public String toString() {
        // userId is printed without quotes while the other strings are quoted; a null field prints
        // as null.
        return "MasterofBuildingBean{" +
                "userId=" + userId +
                ", aliasName='" + aliasName + '\'' +
                ", addresseeName='" + addresseeName + '\'' +
                ", loginMp='" + loginMp + '\'' +
                ", floorIds='" + floorIds + '\'' +
                ", floorNames='" + floorNames + '\'' +
                ", workStatus=" + workStatus +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.aliasName);
        dest.writeString(this.addresseeName);
        dest.writeString(this.loginMp);
        dest.writeString(this.floorIds);
        dest.writeString(this.floorNames);
        // workStatus is written last and as an int, so readInt in the Parcel constructor must also
        // come last.
        dest.writeInt(this.workStatus);
    }

    public MasterofBuildingBean() {
    }

    protected MasterofBuildingBean(Parcel in) {
        this.userId = in.readString();
        this.aliasName = in.readString();
        this.addresseeName = in.readString();
        this.loginMp = in.readString();
        this.floorIds = in.readString();
        this.floorNames = in.readString();
        this.workStatus = in.readInt();
    }

    /**
     * Android finds this field by name to rebuild the bean from a Parcel, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<MasterofBuildingBean> CREATOR = new Parcelable.Creator<MasterofBuildingBean>() {
        @Override
        public MasterofBuildingBean createFromParcel(Parcel source) {
            return new MasterofBuildingBean(source);
        }

        @Override
        public MasterofBuildingBean[] newArray(int size) {
            return new MasterofBuildingBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
