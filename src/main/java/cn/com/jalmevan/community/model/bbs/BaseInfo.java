/*
 * Combines a user (UserBean3), a holder (HolderInfoBean) and a string-to-string context map with
 * delete, up and display-time fields, and derives view state from them. Flags such as top,
 * excellent and hidden count as set only when the map holds the string "1" under a KEY_ constant.
 * updateTop and updateExcellent write back into that map, creating it on first use. The IUserBean
 * methods forward to user and answer null when it is absent; getCreateTime goes through the cached
 * display-time string. As a Parcelable it writes and reads its fields in one fixed order that both
 * sides must keep.
 */
package cn.com.jalmevan.community.model.bbs;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.widget.IUserBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.TimeUtils;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class BaseInfo implements IUserBean, Parcelable {
    /**
     * These are keys into context. A flag is on only when its value is exactly "1", so "0", "true"
     * or a missing key all read as off.
     */
    public static final String KEY_TOP = "top", KEY_EXCELLENT = "excellent", KEY_HIDDEN = "hidden", KEY_SCHOOL_NAME = "school_name";
    private HolderInfoBean holder;
    private UserBean3 user;
    private HashMap<String, String> context;

    /**
     * Returns the user's entity name, or an empty string rather than null when no user is
     * attached.
     */
    public String getSchoolName() {

        return user != null ? user.getEntityName() : "";
    }

    /**
     * Tests the holder's type against 2, the value of HolderInfoBean.TYPE_HIDDEN. This is separate
     * from isSecret, which reads the hidden flag in context.
     */
    public boolean isHidden() {
        return holder != null && holder.getType() == 2;
    }

    public boolean isSecret() {
        return context != null && "1".equals(context.get(KEY_HIDDEN));
    }

    public boolean isExcellent() {
        return context != null && "1".equals(context.get(KEY_EXCELLENT));
    }

    /**
     * Red is checked before star, so a user who is both gets the red drawable. 0 means no tag,
     * both for a plain user and for a missing one.
     */
    public int getTagId() {
        if (user == null) {
            return 0;
        } else if (user.isRed()) {
            return R.drawable.fck_red;
        } else if (user.isStar()) {
            return R.drawable.fck_star;
        } else {
            return 0;
        }
    }

    public boolean isTop() {
        return context != null && "1".equals(context.get(KEY_TOP));
    }

    /**
     * Only an upFlag of exactly 1 counts; any other number reads as not up.
     */
    public boolean isUp() {
        return 1 == upFlag;
    }

    public boolean isDel() {
        return isDel == 1;
    }

    @SerializedName("is_del")
    private int isDel;

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public HolderInfoBean getHolder() {
        return holder;
    }

    public void setHolder(HolderInfoBean holder) {
        this.holder = holder;
    }

    public UserBean3 getUser() {
        return user;
    }

    public void setUser(UserBean3 user) {
        this.user = user;
    }

    public HashMap<String, String> getContext() {
        return context;
    }

    public void setContext(HashMap<String, String> context) {
        this.context = context;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(long displayTime) {
        this.displayTime = displayTime;
    }

    @SerializedName("up_flag")
    private int upFlag;
    @SerializedName("display_time")
    private long displayTime;
    public String displayTimeStr;

    public int getUpFlag() {
        return upFlag;
    }

    public void setUpFlag(int upFlag) {
        this.upFlag = upFlag;
    }

    /**
     * Computes the string once from displayTime and caches it in displayTimeStr. A later
     * setDisplayTime does not refresh it unless displayTimeStr is emptied first.
     */
    public String getDisplayTimeStr() {
        if (TextUtils.isEmpty(displayTimeStr)) {
            // Appending "" turns the long into its decimal text before TimeUtils.getDateJava
            // parses it. For example, 1500000000000 becomes "1500000000000".
            displayTimeStr = TimeUtils.getDateJava(displayTime + "");
        }
        return displayTimeStr;
    }

    /**
     * SimpleDateFormat.format accepts a Number as epoch milliseconds and prints it as yyyy-MM-dd
     * in the default time zone. For example, 0 gives "1970-01-01" under UTC. A new formatter is
     * built on each call.
     */
    public static String getTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(time);
    }

    ///////以下为IUserBean接口实现///////////

    @Override
    public String getAvatar() {
        return user != null ? user.getAvatar() : null;
    }

    @Override
    public String getName() {
        return user != null ? user.getName() : null;
    }

    @Override
    public String getCreateTime() {
        return getDisplayTimeStr();
    }

    @Override
    public String getUserId() {
        return user != null ? user.getUserId() : null;
    }


    /**
     * Answers an empty string instead of null when no holder is attached; getCstHolderId below
     * does the same.
     */
    public String getCstHolderName() {
        if(holder == null){
            return "";
        } else {
            return holder.getName();
        }
    }

    public String getCstHolderId(){
        if(holder == null){
            return "";
        } else {
            return holder.getRefId();
        }
    }

    /**
     * True only for a holder of TYPE_VIDEO (3); a missing holder gives false.
     */
    public boolean isCstPgc(){
        return holder != null && holder.getType() == HolderInfoBean.TYPE_VIDEO;
    }

    /**
     * Stores result as its decimal string, so only 1 makes isExcellent true. For example,
     * updateExcellent(0) stores "0" and clears the flag; updateTop works the same way for isTop.
     */
    public void updateExcellent(int result) {
        if (context == null) {
            context = new HashMap<>();
        }
        if (context != null) {
            context.put(KEY_EXCELLENT, String.valueOf(result));
        }
    }

    public void updateTop(int result) {
        if (context == null) {
            context = new HashMap<>();
        }
        if (context != null) {
            context.put(KEY_TOP, String.valueOf(result));
        }
    }

    public BaseInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // holder and user are written as nested Parcelables with flags 0, and read back with their
        // own class loaders.
        dest.writeParcelable(this.holder, 0);
        dest.writeParcelable(this.user, 0);
        // The map is written as a count followed by alternating key and value strings. For
        // example, {top=1} writes 1, "top", "1"; a null map writes just 0.
        if (this.context != null) {
            dest.writeInt(this.context.size());
            for (Map.Entry<String, String> entry : this.context.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        } else {
            dest.writeInt(0);
        }
        dest.writeInt(this.isDel);
        dest.writeInt(this.upFlag);
        dest.writeLong(this.displayTime);
        dest.writeString(this.displayTimeStr);
    }

    /**
     * Reads in the same order as writeToParcel: holder, user, map, isDel, upFlag, displayTime,
     * then the cached string.
     */
    protected BaseInfo(Parcel in) {
        this.holder = in.readParcelable(HolderInfoBean.class.getClassLoader());
        this.user = in.readParcelable(UserBean3.class.getClassLoader());
        int contextSize = in.readInt();
        // A count of 0 leaves context null, so an empty map comes back as null. The flag getters
        // still read false, and the update methods recreate the map.
        if (contextSize != 0) {
            this.context = new HashMap<String, String>(contextSize);
            for (int i = 0; i < contextSize; i++) {
                String key = in.readString();
                String value = in.readString();
                this.context.put(key, value);
            }
        }
        this.isDel = in.readInt();
        this.upFlag = in.readInt();
        this.displayTime = in.readLong();
        this.displayTimeStr = in.readString();
    }

}
