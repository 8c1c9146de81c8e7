/*
 * Holds a full mentor profile from Gson, with a nested UserPosition, IndustryInfo and CompanyInfo,
 * and moves it between components as a Parcelable. Display getters build text from the nested
 * objects and fall back to placeholders when one is missing. getLevelImage passes the level to
 * LevelImageUtil to get a mentor badge drawable. The Parcel write and read paths must keep the
 * same ten-field order, because each nested Parcelable is read in that sequence with its own class
 * loader.
 */
package cn.com.jalmevan.ayc.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.jalmevan.ayc.model.tutor.IndustryInfo;

import com.google.gson.annotations.SerializedName;

public class MentorInfo implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("brief_intro")
    private String briefIntro;
    @SerializedName("position")
    private UserPosition position;
    @SerializedName("industry")
    private IndustryInfo industry;
    @SerializedName("incumbency_cert")
    private String incumbencyCert;
    @SerializedName("is_auth")
    private boolean isAuth;
    @SerializedName("company")
    private CompanyInfo company;

    int level;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBriefIntro(String briefIntro) {
        this.briefIntro = briefIntro;
    }

    public void setPosition(UserPosition position) {
        this.position = position;
    }

    public void setIndustry(IndustryInfo industry) {
        this.industry = industry;
    }

    public void setIncumbencyCert(String incumbencyCert) {
        this.incumbencyCert = incumbencyCert;
    }

    public void setIsAuth(boolean isAuth) {
        this.isAuth = isAuth;
    }

    public void setCompany(CompanyInfo company) {
        this.company = company;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "姓名" : name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBriefIntro() {
        return briefIntro;
    }

    public UserPosition getPosition() {
        return position;
    }

    public IndustryInfo getIndustry() {
        return industry;
    }

    public String getIncumbencyCert() {
        return incumbencyCert;
    }

    public boolean isAuth() {
        return isAuth;
    }

    public CompanyInfo getCompany() {
        return company;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevelImage() {
        return LevelImageUtil.getMentorLevelImage(level);
    }

    public String getPositionInfo() {
        // The position part uses a placeholder when position is null or its name is empty. The
        // company part uses a placeholder only when company is null; otherwise it calls
        // CompanyInfo.getBriefName, which supplies its own placeholder for an empty short name.
        // For example, no position and a company with brief name "ABC" gives "职位/ABC".
        return new StringBuilder((position == null || TextUtils.isEmpty(position.getName())) ? "职位" : position.getName())
                .append("/").append(company == null ? "公司简称" : company.getBriefName()).toString();
    }

    public String getIndustryInfoName() {
        // Uses the placeholder only when industry is null. A present IndustryInfo's name is
        // returned unchanged.
        return industry == null ? "行业" : industry.getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeParcelable call can write null, and the matching readParcelable in the
        // constructor returns it as null. The constructor must read all ten values in exactly this
        // order.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.briefIntro);
        dest.writeParcelable(this.position, 0);
        dest.writeParcelable(this.industry, flags);
        dest.writeString(this.incumbencyCert);
        dest.writeByte(this.isAuth ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.company, flags);
        dest.writeInt(this.level);
    }

    public MentorInfo() {
    }

    protected MentorInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.briefIntro = in.readString();
        this.position = in.readParcelable(UserPosition.class.getClassLoader());
        this.industry = in.readParcelable(IndustryInfo.class.getClassLoader());
        this.incumbencyCert = in.readString();
        // A nonzero byte means true, matching the 1 or 0 written by writeToParcel.
        this.isAuth = in.readByte() != 0;
        this.company = in.readParcelable(CompanyInfo.class.getClassLoader());
        this.level = in.readInt();
    }

    public static final Parcelable.Creator<MentorInfo> CREATOR = new Parcelable.Creator<MentorInfo>() {
        @Override
        public MentorInfo createFromParcel(Parcel source) {
            return new MentorInfo(source);
        }

        @Override
        public MentorInfo[] newArray(int size) {
            return new MentorInfo[size];
        }
    };
}
