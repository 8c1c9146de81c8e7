/*
 * Holds a new comment or reply before it is sent through CommentDataSource.publishComment. Gson
 * uses the SerializedName keys to map each field to its snake_case JSON name. The Parcelable
 * members let the bean be written to an Android Parcel and rebuilt from it. All four fields are
 * strings, so an integer reply id is turned into text on entry.
 */
package cn.com.jalmevan.community.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommentAddBean implements Parcelable {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("holder_ref_id")
    private String holderRefId;
    @SerializedName("reply_id")
    private String replyId;
    @SerializedName("content")
    private String content;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setHolderRefId(String holderRefId) {
        this.holderRefId = holderRefId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public String getHolderRefId() {
        return holderRefId;
    }

    public String getReplyId() {
        return replyId;
    }

    /**
     * String.valueOf(Object) is the overload chosen here, so a null Integer is stored as the text
     * "null" rather than as null; 5 is stored as "5".
     */
    public void setReplyId(Integer replyId) {
        this.replyId = String.valueOf(replyId);
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (user, holder, reply, content) must match the read order in the Parcel
        // constructor; swapping either side shifts every later field.
        dest.writeString(this.userId);
        dest.writeString(this.holderRefId);
        dest.writeString(this.replyId);
        dest.writeString(this.content);
    }

    public CommentAddBean() {
    }

    /**
     * Reads the four strings in the same order writeToParcel wrote them.
     */
    protected CommentAddBean(Parcel in) {
        this.userId = in.readString();
        this.holderRefId = in.readString();
        this.replyId = in.readString();
        this.content = in.readString();
    }

    public static final Parcelable.Creator<CommentAddBean> CREATOR = new Parcelable.Creator<CommentAddBean>() {
        @Override
        public CommentAddBean createFromParcel(Parcel source) {
            return new CommentAddBean(source);
        }

        @Override
        public CommentAddBean[] newArray(int size) {
            return new CommentAddBean[size];
        }
    };
}
