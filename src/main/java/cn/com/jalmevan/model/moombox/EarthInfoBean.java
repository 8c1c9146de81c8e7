/*
 * Holds a user-linked record as sent by the server: user id, names, phone, avatar, school and
 * building ids, and several status and time fields. Gson maps it field by field from JSON keys,
 * and it implements Parcelable. Every field is a String, including counts and flags such as
 * laud_num and is_del, so callers parse them as needed. isWorking checks work_status against
 * STATE_WORK. writeToParcel and the Parcel constructor handle the same 26 fields in the same
 * order, which keeps a bean intact through a Parcel round trip.
 */
package cn.com.jalmevan.model.moombox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EarthInfoBean implements Parcelable {
    /**
     * The only value isWorking treats as working is "1"; any other value, "0" included, reads as
     * not working.
     */
    public static final String STATE_NOT_WORK = "0";
    public static final String STATE_WORK = "1";
    @SerializedName("id")
    private String id;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("business")
    private String business;
    @SerializedName("school_id")
    private String schoolId;
    @SerializedName("building_id")
    private String buildingId;
    @SerializedName("addressee_name")
    private String addresseeName;
    @SerializedName("alias_name")
    private String aliasName;
    @SerializedName("gender")
    private String gender;
    @SerializedName("phone")
    private String phone;
    @SerializedName("identity")
    private String identity;
    @SerializedName("status")
    private String status;
    @SerializedName("created")
    private String created;
    @SerializedName("work_status")
    private String workStatus;
    @SerializedName("type")
    private String type;
    @SerializedName("is_del")
    private String isDel;
    @SerializedName("audit_time")
    private String auditTime;
    @SerializedName("del_time")
    private String delTime;
    @SerializedName("floor_ids")
    private String floorIds;
    @SerializedName("laud_num")
    private String laudNum;
    @SerializedName("notice")
    private String notice;
    @SerializedName("notice_open")
    private String noticeOpen;
    @SerializedName("background")
    private String background;
    @SerializedName("enounce")
    private String enounce;
    @SerializedName("playname_id")
    private String playnameId;
    @SerializedName("avatar")
    private String avatar;
    /**
     * Declared last and also written and read last in the Parcel, after avatar. A new field must
     * be added at the same position in both Parcel methods.
     */
    @SerializedName("build_name")
    private String buildName;


    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setAddresseeName(String addresseeName) {
        this.addresseeName = addresseeName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setDelTime(String delTime) {
        this.delTime = delTime;
    }

    public void setFloorIds(String floorIds) {
        this.floorIds = floorIds;
    }

    public void setLaudNum(String laudNum) {
        this.laudNum = laudNum;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setNoticeOpen(String noticeOpen) {
        this.noticeOpen = noticeOpen;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setEnounce(String enounce) {
        this.enounce = enounce;
    }

    public void setPlaynameId(String playnameId) {
        this.playnameId = playnameId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getBusiness() {
        return business;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getAddresseeName() {
        return addresseeName;
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the identity string typed as Object, so callers that need a String must cast it or
     * call toString.
     */
    public Object getIdentity() {
        return identity;
    }

    public String getStatus() {
        return status;
    }

    public String getCreated() {
        return created;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public String getType() {
        return type;
    }

    public String getIsDel() {
        return isDel;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getDelTime() {
        return delTime;
    }

    public String getFloorIds() {
        return floorIds;
    }

    public String getLaudNum() {
        return laudNum;
    }

    public String getNotice() {
        return notice;
    }

    public String getNoticeOpen() {
        return noticeOpen;
    }

    public String getBackground() {
        return background;
    }

    public String getEnounce() {
        return enounce;
    }

    public String getPlaynameId() {
        return playnameId;
    }

    public String getAvatar() {
        return avatar;
    }


    /**
     * The public no-argument constructor used by Gson and by callers; CREATOR uses the protected
     * Parcel constructor instead.
     */
    public EarthInfoBean() {
    }

    /**
     * Returns true only when workStatus equals STATE_WORK ("1"); values such as "0", "2" or an
     * empty string give false. workStatus must be set before this is called, because equals is
     * invoked on it.
     */
    public boolean isWorking() {
        if (workStatus.equals(STATE_WORK)) {
            return true;
        }
        return false;
    }

    /**
     * Writes every field as a string, in declaration order, with buildName last. The Parcel
     * constructor must read them in exactly this order, or each value after the first mismatch
     * lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.business);
        dest.writeString(this.schoolId);
        dest.writeString(this.buildingId);
        dest.writeString(this.addresseeName);
        dest.writeString(this.aliasName);
        dest.writeString(this.gender);
        dest.writeString(this.phone);
        // identity is written as a string here, even though its getter returns Object.
        dest.writeString(this.identity);
        dest.writeString(this.status);
        dest.writeString(this.created);
        dest.writeString(this.workStatus);
        dest.writeString(this.type);
        dest.writeString(this.isDel);
        dest.writeString(this.auditTime);
        dest.writeString(this.delTime);
        dest.writeString(this.floorIds);
        dest.writeString(this.laudNum);
        dest.writeString(this.notice);
        dest.writeString(this.noticeOpen);
        dest.writeString(this.background);
        dest.writeString(this.enounce);
        dest.writeString(this.playnameId);
        dest.writeString(this.avatar);
        dest.writeString(this.buildName);
    }

    /**
     * Mirrors writeToParcel by reading the 26 strings in the same sequence. A Parcel holds no
     * field names, so order alone pairs each value with its field.
     */
    protected EarthInfoBean(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.business = in.readString();
        this.schoolId = in.readString();
        this.buildingId = in.readString();
        this.addresseeName = in.readString();
        this.aliasName = in.readString();
        this.gender = in.readString();
        this.phone = in.readString();
        this.identity = in.readString();
        this.status = in.readString();
        this.created = in.readString();
        this.workStatus = in.readString();
        this.type = in.readString();
        this.isDel = in.readString();
        this.auditTime = in.readString();
        this.delTime = in.readString();
        this.floorIds = in.readString();
        this.laudNum = in.readString();
        this.notice = in.readString();
        this.noticeOpen = in.readString();
        this.background = in.readString();
        this.enounce = in.readString();
        this.playnameId = in.readString();
        this.avatar = in.readString();
        this.buildName= in.readString();
    }

    /**
     * Android finds this field by name when it unparcels, so it must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<EarthInfoBean> CREATOR = new Parcelable.Creator<EarthInfoBean>() {
        @Override
        public EarthInfoBean createFromParcel(Parcel source) {
            return new EarthInfoBean(source);
        }

        @Override
        public EarthInfoBean[] newArray(int size) {
            return new EarthInfoBean[size];
        }
    };

    /**
     * Returns 0 because the bean holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
