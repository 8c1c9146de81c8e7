/*
 * Implements IShare for a vote in the hottest activity, built from a vote id, activity id, title,
 * content and avatar supplied by the caller. Those values feed the title, content, image and a
 * vote link built from the two ids. Most other share methods return fixed values such as "" or
 * null, and isMine returns true. The object is Parcelable, with writeToParcel and the Parcel
 * constructor keeping the same five-field order.
 */
package cn.com.jalmevan.community.newVersion.model;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IShare;
import cn.com.jalmevan.plugin.push.share.ShareManager;

public class HottestShareData  implements IShare {

    private int voteId;
    private int activityId;
    private String title;
    private String content;
    private String avatar;

    public HottestShareData(int voteId, int activityId, String title, String content, String avatar) {
        this.voteId=voteId;
        this.activityId=activityId;
        this.title=title;
        this.content=content;
        this.avatar=avatar;
    }

    public int getVoteId() {
        return voteId;
    }

    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }

    @Override
    public String getShareId() {
        return "";
    }

    @Override
    public String getShareEvent() {
        return null;
    }

    /**
     * Returns the avatar regardless of the talk flag. The no-argument overload below always
     * returns the same default picture link instead.
     */
    @Override
    public String getShareImage(boolean talk) {
        return avatar;
    }

    @Override
    public String getShareImage() {
        return "http://pic.example/8a4a8f91a7bb4353b364a375f7bb8fa8.jpg";
    }

    @Override
    public Parcelable getBeSharedUser() {
        return null;
    }

    @Override
    public String getShareContent() {
        return  content == null ? "" : content;
    }

    @Override
    public String getShareNum() {
        return "";
    }

    /**
     * Uses the current user's name from Constant, not the shared player's, giving 来自<userName>的分享.
     */
    @Override
    public String getShareOtherPlamContent() {
        return "来自"+ Constant.userName+"的分享";
    }

    @Override
    public String getShareOtherPlamId() {
        return "";
    }

    @Override
    public String getShareTitle() {
        return title;
    }

    @Override
    public String getShareType() {
        return "";
    }


    /**
     * For example, voteId 7 and activityId 3 give HOTTEST_CANVASS followed by
     * vote_id=7&activity_id=3.
     */
    @Override
    public String getShareUrl() {
        return ShareManager.HOTTEST_CANVASS+"vote_id="+voteId+"&activity_id="+activityId;
    }

    /**
     * Returns true for every instance, whoever created or views the share.
     */
    @Override
    public boolean isMine() {
        return true;
    }

    @Override
    public String getContentLabel() {
        return "";
    }

    @Override
    public void jump(Activity activity, boolean isCmt) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match HottestShareData(Parcel): voteId, activityId, title, content,
        // avatar.
        dest.writeInt(this.voteId);
        dest.writeInt(this.activityId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.avatar);
    }

    protected HottestShareData(Parcel in) {
        this.voteId = in.readInt();
        this.activityId = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.avatar = in.readString();
    }

    /**
     * Static CREATOR required by Parcelable to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<HottestShareData> CREATOR = new Parcelable.Creator<HottestShareData>() {
        @Override
        public HottestShareData createFromParcel(Parcel source) {
            return new HottestShareData(source);
        }

        @Override
        public HottestShareData[] newArray(int size) {
            return new HottestShareData[size];
        }
    };
}
