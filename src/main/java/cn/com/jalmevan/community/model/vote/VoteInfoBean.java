/*
 * Describes one vote shown in the community: id, title, options, whether the user has voted,
 * participant count and comment count, on top of the shared BaseInfo fields. It can open its own
 * detail page, showing a warning toast instead when BaseInfo marks it deleted. It can also open
 * the board or club that holds it. Equality rests on voteId alone, and parceling writes BaseInfo's
 * fields before its own.
 */
package cn.com.jalmevan.community.model.vote;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.community.model.bbs.BaseInfo;
import cn.com.jalmevan.community.model.bbs.HolderInfoBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoteInfoBean extends BaseInfo {

    @SerializedName("vote_id")
    private String                voteId;
    @SerializedName("title")
    private String                title;
    @SerializedName("option_list")
    private List<OptionInfoBean> optionList;
    @SerializedName("vote_flag")
    private int voteFlag;
    @SerializedName("number")
    private int number;//参与投票人数
    @SerializedName("comment_ct")
    private int commentCt;

    /**
     * Only a vote flag of exactly 1 counts as voted; 0 or any other value gives false.
     */
    public boolean isVote() {
        return 1 == voteFlag;
    }

    public int getCommentCt() {
        return commentCt;
    }

    public void setCommentCt(int commentCt) {
        this.commentCt = commentCt;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public List<OptionInfoBean> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<OptionInfoBean> optionList) {
        this.optionList = optionList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVoteFlag() {
        return voteFlag;
    }

    public void setVoteFlag(int voteFlag) {
        this.voteFlag = voteFlag;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public VoteInfoBean() {
    }

    public void jump(Activity activity,boolean isCmt){
        // Deleted content gets a warning toast instead of navigation, and isCmt is passed to the
        // detail page unchanged.
        if(isDel()){
            AlyToast.showWarningToast("该内容已被删除");
        }else{
            JumpUtils.toBbsVoteDetailFragment(activity, voteId,isCmt);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VoteInfoBean)) return false;

        VoteInfoBean that = (VoteInfoBean) o;

        // Two beans with the same voteId are equal even when their titles or counts differ, and
        // two with null ids are also equal. hashCode follows the same rule, so sets and maps treat
        // them as one vote.
        return voteId != null ? voteId.equals(that.voteId) : that.voteId == null;
    }

    @Override
    public int hashCode() {
        return voteId != null ? voteId.hashCode() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first, and the Parcel constructor calls super(in) first to match.
        // The six fields below must then be read back in exactly this order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.voteId);
        dest.writeString(this.title);
        // writeTypedList writes each option through its own writeToParcel without class names, so
        // reading needs OptionInfoBean.CREATOR.
        dest.writeTypedList(this.optionList);
        dest.writeInt(this.voteFlag);
        dest.writeInt(this.number);
        dest.writeInt(this.commentCt);
    }

    protected VoteInfoBean(Parcel in) {
        super(in);
        this.voteId = in.readString();
        this.title = in.readString();
        // A null list written above reads back as null here, not as an empty list.
        this.optionList = in.createTypedArrayList(OptionInfoBean.CREATOR);
        this.voteFlag = in.readInt();
        this.number = in.readInt();
        this.commentCt = in.readInt();
    }

    public static final Parcelable.Creator<VoteInfoBean> CREATOR = new Parcelable.Creator<VoteInfoBean>() {
        @Override
        public VoteInfoBean createFromParcel(Parcel source) {
            return new VoteInfoBean(source);
        }

        @Override
        public VoteInfoBean[] newArray(int size) {
            return new VoteInfoBean[size];
        }
    };

    /**
     * Does nothing when there is no holder. A holder type of 5 opens the club page with the ref
     * and org ids; any other type opens the board channel page with the ref id only.
     */
    public void jumBbsOrClub(Activity activity) {
        HolderInfoBean bean = getHolder();
        if(bean != null){
            if(bean.getType() == 5){//跳club
                JumpUtils.toClubMainActivity(activity,bean.getRefId(),bean.getOrgId());
            }else{//bbs
                JumpUtils.toBbsChannelMainFragment(activity,bean.getRefId());
            }
        }
    }

    /**
     * Returns 0 because none of the parceled fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
