/*
 * User model that Gson fills from JSON and that Android components pass around as a Parcelable; it
 * is also Serializable. Most fields are plain getter/setter pairs. Several derived values come
 * from a free-form string map, context, and fall back to a default when the map or key is missing.
 * getName sends the raw name through RemarkManager and NoNullUtils.toDBC, while getRealName
 * returns the raw name itself. Equality depends on userId alone, and writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package cn.com.jalmevan.usercenter.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.jalmevan.R;
import cn.com.jalmevan.db.modle.IBaseUserInfo;
import cn.com.jalmevan.db.modle.RemarkManager;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserBean3 implements IBaseUserInfo, Parcelable, Serializable {
    /**
     * A fixed version id keeps Java-serialized instances readable as long as this value stays the
     * same.
     */
    private static final long serialVersionUID = 2175540603237802151L;

    /**
     * 无关注
     */
    public static final int FOLLOW_NO = 0;
    /**
     * 已关注
     */
    public static final int FOLLOW_TO = 1;
    /**
     * 被关注
     */
    public static final int FOLLOW_FROM = 2;
    /**
     * 互相关注
     */
    public static final int FOLLOW_EACH = 3;

    /**
     * 推荐类型名称
     */
    public static final String TYPE_CONTRACT_FRIENDS = "通讯录好友";
    /**
     * getRecommendType returns these labels. Type code 2 maps to TYPE_SCHOOL_STAR and code 3 to
     * TYPE_SCHOOL_FRIENDS, so the order of these declarations differs from the code order.
     */
    public static final String TYPE_SCHOOL_FRIENDS = "同校好友";
    public static final String TYPE_SCHOOL_STAR = "校园红人";
    public static final String TYPE_NEARBY_FRIENDS = "附近的人";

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

    public List<String> getAvatarList() {
        return avatarList;
    }

    /**
     * These profile setters return this, unlike the void setters elsewhere in the class, so calls
     * can be chained, e.g. setLivingProvince(p).setLivingCity(c).
     */
    public UserBean3 setAvatarList(List<String> avatarList) {
        this.avatarList = avatarList;
        return this;
    }

    public String getSingleStatus() {
        return singleStatus;
    }

    public UserBean3 setSingleStatus(String singleStatus) {
        this.singleStatus = singleStatus;
        return this;
    }

    public String getLivingProvince() {
        return livingProvince;
    }

    public UserBean3 setLivingProvince(String livingProvince) {
        this.livingProvince = livingProvince;
        return this;
    }

    public String getLivingCity() {
        return livingCity;
    }

    public UserBean3 setLivingCity(String livingCity) {
        this.livingCity = livingCity;
        return this;
    }

    public String getLivingArea() {
        return livingArea;
    }

    public UserBean3 setLivingArea(String livingArea) {
        this.livingArea = livingArea;
        return this;
    }

    public String getConstellation() {
        return constellation;
    }

    public UserBean3 setConstellation(String constellation) {
        this.constellation = constellation;
        return this;
    }

    public String getEnounce() {
        return enounce;
    }

    public UserBean3 setEnounce(String enounce) {
        this.enounce = enounce;
        return this;
    }

    /**
     * Profile fields mapped from snake_case JSON keys. Gson leaves a field null when its key is
     * absent from the payload.
     */
    @SerializedName("avatar_list")
    private List<String> avatarList;
    @SerializedName("single_status")
    private String singleStatus;
    @SerializedName("living_province")
    private String livingProvince;

    @SerializedName("living_city")
    private String livingCity;
    @SerializedName("living_area")
    private String livingArea;
    @SerializedName("constellation")
    private String constellation;
    @SerializedName("enounce")
    private String enounce;


    public String getAchievement() {
        return achievement;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    @SerializedName("achievement")
    private String achievement;

    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    private int reviewStatus;
    private String levelName;

    private String color;

    /**
     * level: 1 星友, 2 红人
     */
    public boolean isStar() {
        // Any level other than 1 or 2, including the default 0, makes both isStar and isRed false.
        return level == 1;
    }

    public boolean isRed() {
        return level == 2;
    }

    /**
     * Resolves drawable user_level_&lt;level&gt;_other by name; 0 if it does not exist.
     */
    public int getUserTagOtherImage() {
        try {
            // Finds the generated drawable id by reflection on R.drawable. For example, level 2
            // reads the static field user_level_2_other. Any exception, not only a missing field,
            // returns 0, so callers must treat 0 as meaning no image.
            int id = R.drawable.class.getField("user_level_" + level + "_other").getInt(null);
            return id;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The no-arg constructor builds instances directly, as getTestBean does, and Gson can use it
     * as well.
     */
    public UserBean3() {
        super();
    }

    /**
     * Keys into the context map. getImToken, getLoggedTime, getAvatarAlubmId and getVisitTime each
     * read one of these.
     */
    public static final String KEY_IM_TOKEN = "im_token";
    public static final String KEY_LOGGED_TIME = "logged_time";
    public static final String KEY_AVATAR_ALBUM_ID = "avatar_album_id";
    public static final String KEY_PUBLIC_ALBUM_ID = "publish_album_id";
    public static final String KEY_BG_IMG = "bg_image";
    public static final String KEY_VISIT_TIME = "visit_time";

    @SerializedName(value = "user_id")
    private String userId;
    private String name;
    private String avatar;
    @SerializedName(value = "gender")
    private int gender;
    @SerializedName(value = "entity_id")
    private String entityId;
    @SerializedName(value = "entity_name")
    private String entityName;
    @SerializedName(value = "sub_entity_name")
    private String subEntityName;
    /**
     * Stored as a string. isCertified treats only the exact value "1" as certified, so "true" or "
     * 1" count as not certified.
     */
    private String certified;

    private int relation;

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getImToken() {
        // Returns null both when context is null and when the key is absent, so a caller cannot
        // tell these cases apart.
        return context != null ? context.get(KEY_IM_TOKEN) : null;
    }

    public String getLoggedTime() {
        return context != null ? context.get(KEY_LOGGED_TIME) : null;
    }

    public String getAvatarAlubmId() {
        return context != null ? context.get(KEY_AVATAR_ALBUM_ID) : null;
    }

    public long getVisitTime() {
        if (context != null) {
            String visitTimeStr = context.get(KEY_VISIT_TIME);
            // Returns 0 when context is null, when the key is missing, or when NumberUtils.isInt
            // rejects the text. For example, "1700" gives 1700L and "abc" gives 0.
            if (visitTimeStr != null && NumberUtils.isInt(visitTimeStr)) {
                return Long.valueOf(visitTimeStr);
            }
        }
        return 0;
    }

    /**
     * A free-form string map taken from the payload. It is declared as HashMap so that
     * writeToParcel can write it with writeSerializable and the Parcel constructor can cast it
     * back. It may be null, and every getter that reads a key from it checks for null first.
     */
    private HashMap<String, String> context;


    @Override
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getName() {
        // Passes userId and the raw name to RemarkManager.getNickName, then normalizes the result
        // with NoNullUtils.toDBC. getRealName skips both steps and turns a null name into "".
        return NoNullUtils.toDBC(RemarkManager.getInstance().getNickName(userId, name));
    }

    @Override
    public String getRealName() {
        return name == null ? "" : name;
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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getSubEntityName() {
        return subEntityName;
    }

    public void setSubEntityName(String subEntityName) {
        this.subEntityName = subEntityName;
    }

    public String getCertified() {
        return certified;
    }

    public void setCertified(String certified) {
        this.certified = certified;
    }

    public Map<String, String> getContext() {
        // Returns the live map, not a copy, so changes made through it also change this bean.
        return context;
    }

    public boolean isCertified() {
        return "1".equals(certified);
    }

    public void setContext(HashMap<String, String> context) {
        this.context = context;
    }

    /**
     * Builds a bean with only avatar and name set. Its userId stays null, so any two such beans
     * are equal under equals.
     */
    public static UserBean3 getTestBean() {

        UserBean3 userBean3 = new UserBean3();
        userBean3.setAvatar("http://pic7.nipic.com/20100609/3143623_160738840818_2.jpg");
        userBean3.setName("测试用户");
        return userBean3;
    }


    private boolean cstSelect;//是否选中状态

    public boolean isCstSelect() {
        return cstSelect;
    }

    public void setCstSelect(boolean cstSelect) {
        this.cstSelect = cstSelect;
    }

    /**
     * Returns "" when context is null or lacks the key. A key that is present but mapped to null
     * still returns null.
     */
    public String getClubContrbScore() {
        if (context == null || !context.containsKey("contrb_score"))
            return "";
        return context.get("contrb_score");
    }

    public int getRole() {
        if (context == null || !context.containsKey("role"))
            return 0;
        String role = context.get("role");
        // The role is parsed only when NumberUtils.isInt accepts it. For example, "2" gives 2,
        // while "admin" or a missing key gives 0.
        if (NumberUtils.isInt(role)) {
            return Integer.parseInt(role);
        }
        return 0;
    }

    public String  getReason() {
        if (context == null || !context.containsKey("reason"))
            return "";
        String reason = context.get("reason");
        // A null or empty stored value also becomes "" here, so unlike getClubContrbScore this
        // method never returns null.
        if (TextUtils.isEmpty(reason)) {
            return "";
        }
        return reason;
    }


    /**
     * 推荐类型  1:通讯录  2:红人  3:同校  4:附近
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRecommendType() {
        // Maps type codes 1 to 4 to labels; for example, 3 gives 同校好友. The int default 0, or any
        // other value, gives "".
        switch (type) {
            case 1:
                return TYPE_CONTRACT_FRIENDS;//通讯录好友
            case 2:
                return TYPE_SCHOOL_STAR;//校园红人
            case 3:
                return TYPE_SCHOOL_FRIENDS;//同校好友
            case 4:
                return TYPE_NEARBY_FRIENDS;//附近的人
        }
        return "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof UserBean3)) {
            return false;
        }

        UserBean3 userBean3 = (UserBean3) o;
        return userId != null ? userId.equals(userBean3.userId) : userBean3.userId == null;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only userId, with 0 when it is null. If userId changes while
        // the bean is a key in a HashMap or HashSet, that collection can no longer find it.
        return userId != null ? userId.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values are read back by position, so this order must match the UserBean3(Parcel)
        // constructor exactly. A new field has to be added at the same place in both.
        dest.writeString(this.achievement);
        dest.writeString(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeInt(this.gender);
        dest.writeString(this.entityId);
        dest.writeString(this.entityName);
        dest.writeString(this.subEntityName);
        dest.writeString(this.certified);
        dest.writeInt(this.relation);
        // context is written as a Serializable, and the constructor casts it back to
        // HashMap<String, String> without a checked conversion.
        dest.writeSerializable(this.context);
        dest.writeInt(this.level);
        dest.writeInt(this.type);
        // The list is written as its length followed by each string, and createStringArrayList
        // rebuilds it as an ArrayList.
        dest.writeStringList(this.avatarList);
        dest.writeString(this.singleStatus);
        dest.writeString(this.livingProvince);
        dest.writeString(this.livingCity);
        dest.writeString(this.livingArea);
        dest.writeString(this.constellation);
        dest.writeString(this.enounce);
        // The boolean is stored as one byte, and the constructor reads any nonzero byte back as
        // true.
        dest.writeByte(this.cstSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.reviewStatus);
        dest.writeString(this.levelName);
        dest.writeString(this.color);
    }

    /**
     * Reads the fields in the same order that writeToParcel wrote them. It is protected, so code
     * outside the class and package normally rebuilds beans through CREATOR.
     */
    protected UserBean3(Parcel in) {
        this.achievement = in.readString();
        this.userId = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.gender = in.readInt();
        this.entityId = in.readString();
        this.entityName = in.readString();
        this.subEntityName = in.readString();
        this.certified = in.readString();
        this.relation = in.readInt();
        this.context = (HashMap<String, String>) in.readSerializable();
        this.level = in.readInt();
        this.type = in.readInt();
        this.avatarList = in.createStringArrayList();
        this.singleStatus = in.readString();
        this.livingProvince = in.readString();
        this.livingCity = in.readString();
        this.livingArea = in.readString();
        this.constellation = in.readString();
        this.enounce = in.readString();
        this.cstSelect = in.readByte() != 0;
        this.reviewStatus = in.readInt();
        this.levelName = in.readString();
        this.color = in.readString();
    }

    /**
     * Parcelable requires this static field. The framework looks it up by name to rebuild single
     * beans and arrays of beans from a Parcel.
     */
    public static final Creator<UserBean3> CREATOR = new Creator<UserBean3>() {
        @Override
        public UserBean3 createFromParcel(Parcel source) {
            return new UserBean3(source);
        }

        @Override
        public UserBean3[] newArray(int size) {
            return new UserBean3[size];
        }
    };
}
