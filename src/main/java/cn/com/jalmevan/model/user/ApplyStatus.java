/*
 * Holds status values for a cloud part and an earth part, with school, building and floor details,
 * all as plain strings read from snake_case JSON keys. Every value is kept as text, including the
 * fields whose keys name several ids, so callers do any parsing themselves. The class can pass
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor move the
 * ten fields in one fixed order, and CREATOR rebuilds instances from that stream.
 */
package cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApplyStatus implements Parcelable {

    /**
     * Kept as one String even though the key names several ids; nothing here splits it.
     */
    @SerializedName("role_ids")
    private String roleIds;
    @SerializedName("cloud_status")
    private String cloudStatus;
    @SerializedName("earth_status")
    private String earthStatus;
    @SerializedName("cloud_school")
    private String cloudSchool;
    @SerializedName("earth_school")
    private String earthSchool;
    @SerializedName("earth_build")
    private String earthBuild;
    /**
     * Floor names, and the floor ids further down, are each one String; this class does not pair
     * or split them.
     */
    @SerializedName("earth_floor_names")
    private String earthFloorNames;
    @SerializedName("cloud_school_id")
    private String cloudSchoolId;
    @SerializedName("earth_build_id")
    private String earthBuildId;
    @SerializedName("earth_floor_ids")
    private String earthFloorIds;

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }

    public void setCloudStatus(String cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public void setEarthStatus(String earthStatus) {
        this.earthStatus = earthStatus;
    }

    public void setCloudSchool(String cloudSchool) {
        this.cloudSchool = cloudSchool;
    }

    public void setEarthSchool(String earthSchool) {
        this.earthSchool = earthSchool;
    }

    public void setEarthBuild(String earthBuild) {
        this.earthBuild = earthBuild;
    }

    public void setEarthFloorNames(String earthFloorNames) {
        this.earthFloorNames = earthFloorNames;
    }

    public void setCloudSchoolId(String cloudSchoolId) {
        this.cloudSchoolId = cloudSchoolId;
    }

    public void setEarthBuildId(String earthBuildId) {
        this.earthBuildId = earthBuildId;
    }

    public void setEarthFloorIds(String earthFloorIds) {
        this.earthFloorIds = earthFloorIds;
    }

    public String getRoleIds() {
        return roleIds;
    }

    public String getCloudStatus() {
        return cloudStatus;
    }

    public String getEarthStatus() {
        return earthStatus;
    }

    public String getCloudSchool() {
        return cloudSchool;
    }

    public String getEarthSchool() {
        return earthSchool;
    }

    public String getEarthBuild() {
        return earthBuild;
    }

    public String getEarthFloorNames() {
        return earthFloorNames;
    }

    public String getCloudSchoolId() {
        return cloudSchoolId;
    }

    public String getEarthBuildId() {
        return earthBuildId;
    }

    public String getEarthFloorIds() {
        return earthFloorIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ten strings in field order. The Parcel constructor must read them back in exactly
     * this order, or values land in the wrong fields. Null strings are written and read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roleIds);
        dest.writeString(this.cloudStatus);
        dest.writeString(this.earthStatus);
        dest.writeString(this.cloudSchool);
        dest.writeString(this.earthSchool);
        dest.writeString(this.earthBuild);
        dest.writeString(this.earthFloorNames);
        dest.writeString(this.cloudSchoolId);
        dest.writeString(this.earthBuildId);
        dest.writeString(this.earthFloorIds);
    }

    /**
     * No-arg constructor for Gson and for code that fills the object through setters; every field
     * starts out null.
     */
    public ApplyStatus() {
    }

    /**
     * Mirrors writeToParcel one read per field; adding a field means adding it at the same
     * position in both.
     */
    protected ApplyStatus(Parcel in) {
        this.roleIds = in.readString();
        this.cloudStatus = in.readString();
        this.earthStatus = in.readString();
        this.cloudSchool = in.readString();
        this.earthSchool = in.readString();
        this.earthBuild = in.readString();
        this.earthFloorNames = in.readString();
        this.cloudSchoolId = in.readString();
        this.earthBuildId = in.readString();
        this.earthFloorIds = in.readString();
    }

    /**
     * Required by Parcelable: Android uses it to rebuild an ApplyStatus from a Parcel and to
     * allocate typed arrays.
     */
    public static final Creator<ApplyStatus> CREATOR = new Creator<ApplyStatus>() {
        @Override
        public ApplyStatus createFromParcel(Parcel source) {
            return new ApplyStatus(source);
        }

        @Override
        public ApplyStatus[] newArray(int size) {
            return new ApplyStatus[size];
        }
    };
}
