package cn.com.jalmevan.db.modle;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.widget.IndexBar.bean.BaseIndexPinyinBean;

import com.google.gson.annotations.SerializedName;

/**
 * A user as the IM lists keep it: id, name and avatar; a stored table row (BaseUserBeanDao).
 * getName(true) shows the user's remark name where one is set. Its JSON names (uid, nickname,
 * avatar_url) differ from the field names that subclasses such as FUserBean declare again, so
 * both read from JSON. Indexed lists (phone contacts) group users under the pinyin of their name.
 */
public class BaseUserBean extends BaseIndexPinyinBean implements IBaseUserInfo {
    @SerializedName("uid")
    protected String userId;
    @SerializedName("nickname")
    protected String name;
    @SerializedName("avatar_url")
    protected String avatar;

    public BaseUserBean() {
    }

    public BaseUserBean(String userId, String name, String avatar) {
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * With withRemark, the remark name the user gave this contact, else the name.
     */
    public String getName(boolean withRemark) {
        // The plain name is passed as the fallback, so without a remark the result equals
        // getName().
        return withRemark ? RemarkManager.getInstance().getNickName(getUserId(), getName()) : getName();
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns the plain name, never the remark name; getTarget does the same.
     */
    @Override
    public String getRealName() {
        return getName();
    }

    @Override
    public String getTarget() {
        return getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these three fields are written. The write order userId, name, avatar must match the
        // read order in createFromParcel.
        dest.writeString(getUserId());
        dest.writeString(getName());
        dest.writeString(getAvatar());
    }

    public static final Parcelable.Creator<BaseUserBean> CREATOR = new Parcelable.Creator<BaseUserBean>() {
        @Override
        public BaseUserBean createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the three reads return userId, name and
            // avatar in the order writeToParcel wrote them.
            return new BaseUserBean(source.readString(), source.readString(), source.readString());
        }

        @Override
        public BaseUserBean[] newArray(int size) {
            return new BaseUserBean[size];
        }
    };
}
