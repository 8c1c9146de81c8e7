/*
 * Lists the ratings the current tutor has sent, one page at a time, through the pull-to-refresh
 * base class. It only supplies the adapter, layout manager, request and data class; no argument is
 * read, and rows get no click handling.
 */
package cn.com.jalmevan.ayc.tutor;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.ayc.model.tutor.MentorRateBriefData;
import cn.com.jalmevan.ayc.model.tutor.MentorRateBriefInfo;
import cn.com.jalmevan.ayc.tutor.adapter.AycTutorSendCommentAdapter;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

/**
 * @desc　导师 发出去的评分自己列表
 */

public class AycTutorSendCommentListFragment extends OldBasePullRecyclerViewFragment<AycTutorSendCommentAdapter.ViewHolder, MentorRateBriefData, MentorRateBriefInfo> {

    @Override
    public OldBaseRecyclerViewAdapter<AycTutorSendCommentAdapter.ViewHolder, MentorRateBriefInfo> getOldAdapter() {
        return new AycTutorSendCommentAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Constant.userId is read each time the base class asks for the request, so the list
        // follows whatever user id is set at that moment.
        return AycRequestParemUtils.getTutorSendCommentList(Constant.userId);
    }

    @Override
    public Class<MentorRateBriefData> getDataClass() {
        return MentorRateBriefData.class;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }


    @Override
    public OnRecyclerViewItemClickListener<MentorRateBriefInfo> getOnItemClickListener() {
        // No listener is supplied, so tapping a row does nothing here.
        return null;
    }


}
