/*
 * Holds one crash report: the error text, the app, build, system and device details, and the
 * signed-in user's ids, token and profile fields. Gson maps each field to the snake_case key in
 * its SerializedName, so renaming a field leaves the JSON unchanged but editing a key does not.
 * Parcelable support lets the report travel in an Intent or Bundle. The parcel constructor and
 * writeToParcel must keep the same field order and types.
 */
package cn.com.jalmevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CrashLog implements Parcelable {

    @SerializedName("build_id")
    private String buildId;
    @SerializedName("role_ids")
    private String roleIds;
    @SerializedName("uid")
    private String uid;
    @SerializedName("device_model")
    private String deviceModel;
    /**
     * The only int field. A missing gender key leaves it at 0, and it is parceled with
     * readInt/writeInt, unlike the string fields.
     */
    @SerializedName("gender")
    private int gender;
    @SerializedName("login_token")
    private String loginToken;
    @SerializedName("school_name")
    private String schoolName;
    @SerializedName("ios_idfa")
    private String iosIdfa;
    /**
     * Gson uses exactly this spelling, mac_addres, so changing it changes the key that is read and
     * written.
     */
    @SerializedName("mac_addres")
    private String macAddres;
    @SerializedName("ip_address")
    private String ipAddress;
    @SerializedName("user_points")
    private String userPoints;
    @SerializedName("client_type")
    private String clientType;
    @SerializedName("mp")
    private String mp;
    @SerializedName("error_content")
    private String errorContent;
    @SerializedName("system_version")
    private String systemVersion;
    @SerializedName("app_version")
    private String appVersion;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("school_id")
    private String schoolId;
    @SerializedName("device_id")
    private String deviceId;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no names, so
     * adding, removing or moving a field on one side only shifts every later value into the wrong
     * field.
     */
    protected CrashLog(Parcel in) {
        buildId = in.readString();
        roleIds = in.readString();
        uid = in.readString();
        deviceModel = in.readString();
        // Must stay readInt to match writeInt; reading it as a string would misalign every later
        // field.
        gender = in.readInt();
        loginToken = in.readString();
        schoolName = in.readString();
        iosIdfa = in.readString();
        macAddres = in.readString();
        ipAddress = in.readString();
        userPoints = in.readString();
        clientType = in.readString();
        mp = in.readString();
        errorContent = in.readString();
        systemVersion = in.readString();
        appVersion = in.readString();
        nickname = in.readString();
        schoolId = in.readString();
        deviceId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset fields survive the
        // round trip.
        dest.writeString(buildId);
        dest.writeString(roleIds);
        dest.writeString(uid);
        dest.writeString(deviceModel);
        dest.writeInt(gender);
        dest.writeString(loginToken);
        dest.writeString(schoolName);
        dest.writeString(iosIdfa);
        dest.writeString(macAddres);
        dest.writeString(ipAddress);
        dest.writeString(userPoints);
        dest.writeString(clientType);
        dest.writeString(mp);
        dest.writeString(errorContent);
        dest.writeString(systemVersion);
        dest.writeString(appVersion);
        dest.writeString(nickname);
        dest.writeString(schoolId);
        dest.writeString(deviceId);
    }

    /**
     * Android uses this public static CREATOR to rebuild reports from a Parcel and to allocate
     * arrays of them.
     */
    public static final Creator<CrashLog> CREATOR = new Creator<CrashLog>() {
        @Override
        public CrashLog createFromParcel(Parcel in) {
            return new CrashLog(in);
        }

        @Override
        public CrashLog[] newArray(int size) {
            return new CrashLog[size];
        }
    };

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getIosIdfa() {
        return iosIdfa;
    }

    public void setIosIdfa(String iosIdfa) {
        this.iosIdfa = iosIdfa;
    }

    public String getMacAddres() {
        return macAddres;
    }

    public void setMacAddres(String macAddres) {
        this.macAddres = macAddres;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getUserPoints() {
        return userPoints;
    }

    public void setUserPoints(String userPoints) {
        this.userPoints = userPoints;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public String getErrorContent() {
        return errorContent;
    }

    public void setErrorContent(String errorContent) {
        this.errorContent = errorContent;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * No-argument constructor for building a report with setters; Gson also instantiates through
     * it.
     */
    public CrashLog() {
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
