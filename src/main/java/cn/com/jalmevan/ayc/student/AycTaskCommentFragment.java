/*
 * Shows the comments on one task as a list that can be pulled down and up. The task id comes from
 * the "key-string" argument, and the overridden hooks give the base class the request, the
 * response class, the adapter built on its list and a vertical layout.
 */
package cn.com.jalmevan.ayc.student;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.ayc.model.StudentRateTaskInfo;
import cn.com.jalmevan.ayc.model.StudentRateTaskInfoDataList;
import cn.com.jalmevan.ayc.student.adapter.AycStudentCommentAdapter;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class AycTaskCommentFragment extends OldBasePullRecyclerViewFragment<AycStudentCommentAdapter.CommentHolder,StudentRateTaskInfoDataList,StudentRateTaskInfo> {

    private String taskId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments taskId stays null and is passed to getTaskComments as null.
            taskId = getArguments().getString("key-string");
        }
    }

    @Override
    public OldBaseRecyclerViewAdapter<AycStudentCommentAdapter.CommentHolder, StudentRateTaskInfo> getOldAdapter() {

        return new AycStudentCommentAdapter(mActivity,list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return AycRequestParemUtils.getTaskComments(taskId);
    }

    @Override
    public Class<StudentRateTaskInfoDataList> getDataClass() {
        return StudentRateTaskInfoDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<StudentRateTaskInfo> getOnItemClickListener() {
        // No click listener is supplied for comment rows.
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
