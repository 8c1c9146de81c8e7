/*
 * Paged, pull-to-refresh list of the student ratings on one task. The task id arrives under key-id
 * in the bundle, which onCreate reads. The base list fragment calls back into this class for the
 * adapter, layout manager, request parameters and response class, with StudentRateMentorListInfo
 * as the response type and StudentRateMentorInfo as the row type.
 */
package cn.com.jalmevan.ayc.tutor;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.tutor.StudentRateMentorInfo;
import cn.com.jalmevan.ayc.model.tutor.StudentRateMentorListInfo;
import cn.com.jalmevan.ayc.tutor.adapter.AycTutorGetCommentDetailAdapter;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class AycTutorGetCommentDetailFragment extends OldBasePullRecyclerViewFragment<AycTutorGetCommentDetailAdapter.ViewHolder, StudentRateMentorListInfo, StudentRateMentorInfo> {


    private String task_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a bundle, task_id stays null and is passed to the request builder as is.
        if (bundle != null) {
            task_id = bundle.getString("key-id");
        }

    }


    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes only this fragment, not every screen.
                finishFragment();

            }
        });
        setCenter("点评详情");
    }

    @Override
    public OldBaseRecyclerViewAdapter<AycTutorGetCommentDetailAdapter.ViewHolder, StudentRateMentorInfo> getOldAdapter() {
        // The adapter wraps the base class's list, so rows show whatever the base loads into it.
        return new AycTutorGetCommentDetailAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }


    @Override
    public RequestParem getRequestParem() {
        // Built on each request from task_id, so it depends on onCreate having run first.
        return AycRequestParemUtils.getTutorGetCommentDetail(task_id);
    }

    @Override
    public Class<StudentRateMentorListInfo> getDataClass() {
        return StudentRateMentorListInfo.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<StudentRateMentorInfo> getOnItemClickListener() {
        // No item click listener is supplied for these rows.
        return null;
    }

    @Override
    public boolean isPullDown() {
        // Refreshing from the top and loading more pages are both enabled.
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
