/*
 * Serializable and Parcelable profile of a user as feeds show it, filled either field by field or
 * copied from a UserBean3. getUserVipImage maps the member level to a drawable resource id through
 * getVipImage, a reflective lookup that ClueBean in the same package also calls. Parceling writes
 * the whole object with writeSerializable, and the creator casts it back.
 */
package cn.com.jalmevan.community.newVersion.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.R;
import cn.com.jalmevan.usercenter.model.user.UserBean3;

import java.io.Serializable;

/**
 * The user of a feed, comment or like: name, avatar, school, member level and his relation to
 * the viewer ("0" none, "1" followed, "2" follows me, "3" both).
 */
public class FeedUserBean implements Serializable, Parcelable {
    private String userId;
    private String name;
    private String avatar;
    private String entityName;
    private int level;
    private String levelName;
    private String color;
    private String relation;
    private int reviewStatus;
    private String reason;

    public FeedUserBean() {
    }

    /**
     * Copies each field from the given UserBean3. A null argument returns early and leaves every
     * field at its default: null for strings and 0 for level and reviewStatus.
     */
    public FeedUserBean(UserBean3 userBean3) {
        if (userBean3 == null) {
            return;
        }
        this.userId = userBean3.getUserId();
        this.name = userBean3.getName();
        this.avatar = userBean3.getAvatar();
        this.entityName = userBean3.getEntityName();
        this.level = userBean3.getLevel();
        this.levelName = userBean3.getLevelName();
        this.color = userBean3.getColor();
        // relation arrives as an int and is stored as its decimal text, so 2 becomes "2"; compare
        // it as a string, not as a number.
        this.relation = String.valueOf(userBean3.getRelation());
        this.reviewStatus = userBean3.getReviewStatus();
        this.reason = userBean3.getReason();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * The badge of the member level, icon_vip_tag_&lt;level&gt;; 0 when the level has none.
     */
    public int getUserVipImage() {
        return getVipImage(level);
    }

    /**
     * Package-private so ClueBean can share it. Reflection builds the field name icon_vip_tag_
     * plus level, so level 5 reads R.drawable.icon_vip_tag_5 and returns its resource id. Any
     * exception, such as NoSuchFieldException for a level with no drawable, is swallowed and
     * turned into 0.
     */
    static int getVipImage(int level) {
        try {
            // getInt(null) works because the R.drawable fields are static, so no instance is
            // needed.
            return R.drawable.class.getField("icon_vip_tag_" + level).getInt(null);
        } catch (Exception ignored) {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<FeedUserBean> CREATOR = new Parcelable.Creator<FeedUserBean>() {
        @Override
        public FeedUserBean createFromParcel(Parcel source) {
            return (FeedUserBean) source.readSerializable();
        }

        @Override
        public FeedUserBean[] newArray(int size) {
            return new FeedUserBean[size];
        }
    };
}
