/*
 * Extends a feed comment with a flattened list of follow-up comments and carries that list after
 * the parent's fields in a Parcel. Writing, the Parcel constructor and readFromParcel all handle
 * the parent's fields first and the list last, so the three must stay in step.
 */
package cn.com.jalmevan.community.newVersion.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.utils.NoNullUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedComment2022Bean extends FeedCommentBean implements Parcelable {

    //平铺评论列表
    private List<FeedCommentBean> flowCommentList;

    public List<FeedCommentBean> getFlowCommentList() {
        return flowCommentList;
    }

    /**
     * 只取第一条平铺评论用于展示，列表为空时原样返回
     */
    public List<FeedCommentBean> getFlowCommentListLite() {
        if (!NoNullUtils.isEmptyOrNull(flowCommentList)) {
            List<FeedCommentBean> liteList = new ArrayList<>();
            liteList.add(flowCommentList.get(0));
            return liteList;
        }
        return flowCommentList;
    }

    public void setFlowCommentList(List<FeedCommentBean> flowCommentList) {
        this.flowCommentList = flowCommentList;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each entry is written by its own writeToParcel and read back through
        // FeedCommentBean.CREATOR, so entries come back as plain FeedCommentBean.
        dest.writeTypedList(this.flowCommentList);
    }

    @Override
    public void readFromParcel(Parcel source) {
        // The parent fields are read first and the list last, mirroring writeToParcel.
        super.readFromParcel(source);
        this.flowCommentList = source.createTypedArrayList(FeedCommentBean.CREATOR);
    }

    public FeedComment2022Bean() {
    }

    protected FeedComment2022Bean(Parcel in) {
        // super(in) reads the parent's fields first, which leaves the list as the next item in the
        // parcel.
        super(in);
        this.flowCommentList = in.createTypedArrayList(FeedCommentBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Hides the parent's CREATOR, so parcelling through this class rebuilds a FeedComment2022Bean
     * together with its list.
     */
    public static final Creator<FeedComment2022Bean> CREATOR = new Creator<FeedComment2022Bean>() {
        @Override
        public FeedComment2022Bean createFromParcel(Parcel source) {
            return new FeedComment2022Bean(source);
        }

        @Override
        public FeedComment2022Bean[] newArray(int size) {
            return new FeedComment2022Bean[size];
        }
    };
}
