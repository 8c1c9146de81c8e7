/*
 * Models one comment, filled by Gson from the SerializedName fields, and reused as a row in
 * comment lists. Client-only fields let the same type act as other rows: a like-summary or
 * comment-count row (cstSeatType), a typed row (type, typeContent), or a "load more" footer
 * (isShowAdd). IUserBean is served by delegating to the nested UserBean3 author, with null-safe
 * fallbacks. A nested reply bean marks the comment as a reply. The display time is formatted on
 * demand and cached. Parceling carries the server fields, type, isShowAdd and the cached time, but
 * not cstContent, cstSeatType, cstZanContent or typeContent, so a parceled copy comes back without
 * those.
 */
package cn.com.jalmevan.community.model.comment;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.widget.IUserBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.TimeUtils;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class CommentInfoBean implements Parcelable, IUserBean {
    /**
     * Builds a display-only typed row: all server fields keep their defaults (0 or null), and user
     * is null, so the IUserBean getters return null or "".
     */
    public CommentInfoBean(int type, CharSequence typeContent) {
        this.type = type;
        this.typeContent = typeContent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CharSequence getTypeContent() {
        return typeContent;
    }

    /**
     * Accepts only a String, though the field and getter use CharSequence; styled text can be set
     * only through the constructor.
     */
    public void setTypeContent(String typeContent) {
        this.typeContent = typeContent;
    }
    public boolean isDel() {
        // Only an is_del value of exactly 1 counts as deleted; 0, 2 or any other number reads as
        // not deleted.
        return isDel==1;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public CharSequence getCstZanContent() {
        return cstZanContent;
    }

    /**
     * Builds a seat row holding preformatted text; isSeatType is true only when cstSeatType is
     * SEAT_TYPE_ZAN (1) or SEAT_TYPE_COMMENT_NUM (2).
     */
    public CommentInfoBean(CharSequence cstZanContent, int cstSeatType) {
        this.cstSeatType = cstSeatType;
        this.cstZanContent = cstZanContent;
    }

    public int getCstSeatType() {
        return cstSeatType;
    }

    public boolean isSeatType() {
        // Beans built any other way keep cstSeatType 0, so they return false here.
        return cstSeatType == SEAT_TYPE_ZAN || cstSeatType == SEAT_TYPE_COMMENT_NUM;
    }

    public CharSequence getCstContent() {
        return cstContent;
    }

    public void setCstContent(CharSequence cstContent) {
        this.cstContent = cstContent;
    }

    public boolean is2Cmt() {
        // The comment counts as a reply whenever a reply bean is attached, whatever that bean
        // contains.
        return reply != null;
    }

    public boolean isShowAdd() {
        return isShowAdd;
    }

    public void setShowAdd(boolean showAdd) {
        isShowAdd = showAdd;
    }

    public UserBean3 getUser() {
        return user;
    }

    public void setUser(UserBean3 user) {
        this.user = user;
    }

    public HashMap<String,String> getContext() {
        return context;
    }

    public void setContext(HashMap<String,String> context) {
        this.context = context;
    }

    public CommentInfoBean getReply() {
        return reply;
    }

    public void setReply(CommentInfoBean reply) {
        this.reply = reply;
    }

    public CommentInfoBean() {

    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpCt(int upCt) {
        this.upCt = upCt;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public int getUpCt() {
        return upCt;
    }

    public String getContent() {
        return content;
    }

    public String getDisplayTimeStr() {
        // Formats dispalyTime once and caches the result; later calls return the cached text even
        // after setDispalyTime changes the raw value. An empty formatted result is recomputed on
        // every call.
        if (TextUtils.isEmpty(displayTimeStr)) {
            displayTimeStr = TimeUtils.getDateJava(dispalyTime);
        }
        return displayTimeStr;
    }

    public String getDispalyTime() {
        return dispalyTime;
    }

    public void setDispalyTime(String dispalyTime) {
        this.dispalyTime = dispalyTime;
    }

    public int getUpFlag() {
        return upFlag;
    }

    public void setUpFlag(int upFlag) {
        this.upFlag = upFlag;
    }

    /**
     * Gson matches on the annotation strings, not the field names, so the key spelled dispaly_time
     * decides which JSON value fills dispalyTime.
     */
    @SerializedName("comment_id")
    private int commentId;
    @SerializedName("timestamp")
    private int timestamp;
    @SerializedName("up_ct")
    private int upCt;
    @SerializedName("content")
    private String content;
    @SerializedName("dispaly_time")
    private String dispalyTime;
    @SerializedName("up_flag")
    private int upFlag;

    @Override
    public String getAvatar() {
        // A comment without a user gives a null avatar, name and user id.
        return user != null ? user.getAvatar() : null;
    }

    @Override
    public String getName() {
        return user != null ? user.getName() : null;
    }

    @Override
    public String getSchoolName() {
        // Unlike the other user getters, the school name falls back to an empty string, not null.
        return user != null ? user.getEntityName() : "";
    }

    @Override
    public String getCreateTime() {
        // The create time shown is the cached formatted display time, not the numeric timestamp.
        return getDisplayTimeStr();
    }

    @Override
    public String getUserId() {
        return user != null ? user.getUserId() : null;
    }

    @Override
    public boolean isExcellent() {
        // Comments are never reported as excellent, top or hidden through this interface.
        return false;
    }

    @Override
    public boolean isTop() {
        return false;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public int getTagId() {
        // Returns a drawable id for the author's badge, or 0 for none. Red is checked before star,
        // so a user who is both gets fck_red.
        if (user == null) {
            return 0;
        }
        if (user.isRed()) {
            return R.drawable.fck_red;
        } else if (user.isStar()) {
            return R.drawable.fck_star;
        }
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must mirror the Parcel constructor. user and reply are nested
        // parcelables, so a reply chain is written recursively, and context goes in as a
        // Serializable.
        dest.writeParcelable(this.user, flags);
        dest.writeSerializable(this.context);
        dest.writeParcelable(this.reply, flags);
        dest.writeInt(this.commentId);
        dest.writeInt(this.timestamp);
        dest.writeInt(this.upCt);
        dest.writeString(this.content);
        dest.writeString(this.dispalyTime);
        dest.writeInt(this.upFlag);
        dest.writeInt(this.isDel);
        dest.writeInt(this.type);
        // The boolean is stored as a byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isShowAdd ? (byte) 1 : (byte) 0);
        dest.writeString(this.displayTimeStr);
    }

    protected CommentInfoBean(Parcel in) {
        this.user = in.readParcelable(UserBean3.class.getClassLoader());
        // The cast to HashMap<String,String> is unchecked; it holds because writeToParcel stored
        // the same map type.
        this.context = (HashMap<String,String>) in.readSerializable();
        // CommentInfoBean's own class loader is used to rebuild the nested reply.
        this.reply = in.readParcelable(CommentInfoBean.class.getClassLoader());
        this.commentId = in.readInt();
        this.timestamp = in.readInt();
        this.upCt = in.readInt();
        this.content = in.readString();
        this.dispalyTime = in.readString();
        this.upFlag = in.readInt();
        this.isDel = in.readInt();
        this.type = in.readInt();
        this.isShowAdd = in.readByte() != 0;
        this.displayTimeStr = in.readString();
    }

    public static final Parcelable.Creator<CommentInfoBean> CREATOR = new Parcelable.Creator<CommentInfoBean>() {
        @Override
        public CommentInfoBean createFromParcel(Parcel source) {
            return new CommentInfoBean(source);
        }

        @Override
        public CommentInfoBean[] newArray(int size) {
            return new CommentInfoBean[size];
        }
    };

    /**
     * The author; every IUserBean getter reads through it and falls back when it is null.
     */
    private UserBean3 user;

    private HashMap<String,String> context;

    /**
     * Its presence alone makes is2Cmt return true.
     */
    private CommentInfoBean reply;

    /**
     * Client-only text, set and read through the cst accessors and not parceled.
     */
    private CharSequence cstContent;

    /**
     * Row kind for seat rows; compared against SEAT_TYPE_ZAN and SEAT_TYPE_COMMENT_NUM by
     * isSeatType.
     */
    private int cstSeatType;
    private CharSequence cstZanContent; //显示信息（赞atC）

    @SerializedName("is_del")
    private int isDel;

    private boolean isShowAdd;//判断是否显示为 点击加载更多评论   在评论列表最后面
    public static final int SEAT_TYPE_ZAN = 1;
    public static final int SEAT_TYPE_COMMENT_NUM = 2;
    /**
     * Set by the two-argument constructor or setType; parceled, and defaults to 0.
     */
    private int type;
    private CharSequence typeContent;

    /**
     * A public cache filled by getDisplayTimeStr; writing it directly bypasses the formatting, and
     * a non-empty value here is returned as is.
     */
    public String displayTimeStr;
}
