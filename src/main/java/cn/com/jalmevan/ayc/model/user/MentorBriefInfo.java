/*
 * Carries a short mentor summary, deserialized by Gson and sent between components as a
 * Parcelable, with a nested UserPosition. The name, company and position-name getters replace
 * empty or missing values with fixed placeholders, and getNamePositionCompany and
 * getCompanyPosition join those into one display line. writeToParcel and the Parcel constructor
 * must keep the same seven-field order, with the boolean carried as a byte.
 */
package cn.com.jalmevan.ayc.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class MentorBriefInfo implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("position")
    private UserPosition position;
    @SerializedName("company_name")
    private String companyName;
    @SerializedName("is_auth")
    private boolean isAuth;
    @SerializedName("level")
    private int level;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPosition(UserPosition position) {
        this.position = position;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        // An empty or null name returns a placeholder, so the joined strings below always have
        // some text in the name slot.
        return TextUtils.isEmpty(name) ? "姓名" : name;
    }

    public String getAvatar() {
        return avatar;
    }

    public UserPosition getPosition() {
        return position;
    }

    public String getCompanyName() {
        return TextUtils.isEmpty(companyName) ? "公司名称" : companyName;
    }

    public String getPositionName() {
        // A null position returns a placeholder. A non-null position returns whatever
        // UserPosition.getName() gives, unchanged.
        if (position == null) {
            return "职位";
        }
        return position.getName();
    }

    public int getLevel() {
        return level;
    }

    public boolean isAuth() {
        return isAuth;
    }


    public void setIsAuth(boolean isAuth) {
        this.isAuth = isAuth;
    }

    /**
     * Cache for getNamePositionCompany. It is not written to the Parcel, so an unparceled copy
     * rebuilds it on its first call.
     */
    String namePositionCompany;

    public String getNamePositionCompany() {
        // Built on the first call only. For example, a mentor with only the name "X" gives "X | 职位
        // | 公司名称". Later calls to setName, setPosition or setCompanyName do not refresh the cached
        // text.
        if (TextUtils.isEmpty(namePositionCompany)) {
            namePositionCompany = getName() + " | " + getPositionName() + " | " + getCompanyName();
        }
        return namePositionCompany;
    }

    public String getCompanyPosition() {
        StringBuilder sb = new StringBuilder();
        String result = null;
        // With a position, the result is the position name, then "/", then the company name.
        // Without one, it is just the company name with no leading slash. Unlike getPositionName,
        // this adds no placeholder for the position part.
        if (position != null) {
            result = sb.append(position.getName()).append("/").append(getCompanyName()).toString();
        } else {
            result = getCompanyName();
        }
        return result;

    }

    public MentorBriefInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeParcelable(this.position, flags);
        dest.writeString(this.companyName);
        // The boolean is written as one byte, 1 or 0, and the constructor reads any nonzero byte
        // as true.
        dest.writeByte(this.isAuth ? (byte) 1 : (byte) 0);
        dest.writeInt(this.level);
    }

    protected MentorBriefInfo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.avatar = in.readString();
        this.position = in.readParcelable(UserPosition.class.getClassLoader());
        this.companyName = in.readString();
        this.isAuth = in.readByte() != 0;
        this.level = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MentorBriefInfo> CREATOR = new Parcelable.Creator<MentorBriefInfo>() {
        @Override
        public MentorBriefInfo createFromParcel(Parcel source) {
            return new MentorBriefInfo(source);
        }

        @Override
        public MentorBriefInfo[] newArray(int size) {
            return new MentorBriefInfo[size];
        }
    };
}
