/*
 * Shows the per-student ratings for one task, whose id is read from the "key-id" argument. Paging
 * and refresh are done by the pull-to-refresh base class from the request, data class and adapter
 * supplied here. Tapping a row opens the blog page in the common activity, passing that student's
 * id under "key-string".
 */
package cn.com.jalmevan.ayc.tutor;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.tutor.MentorRateStudentData;
import cn.com.jalmevan.ayc.model.tutor.MentorRateStudentInfo;
import cn.com.jalmevan.ayc.student.AycBlogFragment;
import cn.com.jalmevan.ayc.tutor.adapter.AycTutorSendCommentDetailAdapter;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

/**
 * 团队成员评分
 */

public class AycTutorSendCommentDetailFragment extends OldBasePullRecyclerViewFragment<AycTutorSendCommentDetailAdapter.ViewHolder, MentorRateStudentData, MentorRateStudentInfo> {
    private String task_id;//任务id

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            // Without arguments task_id stays null and is passed as null to the request builder.
            task_id = bundle.getString("key-id");
        }
    }


    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("团队成员评分");
    }

    @Override
    public OldBaseRecyclerViewAdapter<AycTutorSendCommentDetailAdapter.ViewHolder, MentorRateStudentInfo> getOldAdapter() {
        // A fresh adapter is made on each call, over the list owned by the base class.
        return new AycTutorSendCommentDetailAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return AycRequestParemUtils.getTutorSendCommentDetail(task_id);
    }

    @Override
    public Class<MentorRateStudentData> getDataClass() {
        return MentorRateStudentData.class;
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
    public OnRecyclerViewItemClickListener<MentorRateStudentInfo> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<MentorRateStudentInfo>() {
            @Override
            public void onClick(int position, MentorRateStudentInfo mentorRateStudentInfo) {
                Bundle bundle = new Bundle();
                // String concatenation turns the student id into text whatever its type; a null
                // String id would become the text null.
                bundle.putString("key-string", mentorRateStudentInfo.getStudent().getId()+"");
                // The target fragment is named by class name and built by the common activity from
                // this bundle.
                JumpUtils.toAycCommonActivity(mActivity, bundle, AycBlogFragment.class.getName());
            }
        };
    }


}
