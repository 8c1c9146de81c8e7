/*
 * Paged, pull-to-refresh list of ratings on tasks for the user in Constant.userId, built on the
 * same base list fragment as the comment detail screen. It supplies a linear layout and an adapter
 * over the base list. It also gives the request parameters and MentorTaskRateData as the response
 * class; rows are MentorTaskRateInfo and get no click listener.
 */
package cn.com.jalmevan.ayc.tutor;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.ayc.model.tutor.MentorTaskRateData;
import cn.com.jalmevan.ayc.model.tutor.MentorTaskRateInfo;
import cn.com.jalmevan.ayc.tutor.adapter.AycTutorGetCommentAdapter;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

/**
 * 获取评论列表
 */
public class AycTutorGetCommentListFragment extends OldBasePullRecyclerViewFragment<AycTutorGetCommentAdapter.ViewHolder,MentorTaskRateData, MentorTaskRateInfo> {

    @Override
    public OldBaseRecyclerViewAdapter<AycTutorGetCommentAdapter.ViewHolder, MentorTaskRateInfo> getOldAdapter() {
        // The adapter shares the base class's list rather than holding its own copy.
        return new AycTutorGetCommentAdapter(mActivity,list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Constant.userId is read each time the request is built, so it uses the value at that
        // moment.
        return AycRequestParemUtils.getTutorGetCommentList(Constant.userId);
    }

    @Override
    public Class<MentorTaskRateData> getDataClass() {
        return MentorTaskRateData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<MentorTaskRateInfo> getOnItemClickListener() {
        return null;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
