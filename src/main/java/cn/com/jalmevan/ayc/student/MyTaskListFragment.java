/*
 * Pull-to-refresh list of the student's tasks, either current or history depending on the
 * "key-int" argument read in onCreate. The overrides give the base class the request to send, the
 * response class, the adapter, the layout manager and the divider. Both pull down and pull up are
 * enabled. An OK result for request code 212 triggers a fresh pull-down.
 */
package cn.com.jalmevan.ayc.student;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.task.ListTaskInfo;
import cn.com.jalmevan.ayc.model.task.ListTaskInfoListData;
import cn.com.jalmevan.ayc.student.adapter.AycMyTaskAdapter;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

/**
 * 我的任务
 */
public class MyTaskListFragment extends OldBasePullRecyclerViewFragment<AycMyTaskAdapter.MyTaskHolder, ListTaskInfoListData, ListTaskInfo> {
    /**
     * Stays 0 (REQUEST_TYPE_CURRENT) when no arguments are given.
     */
    private int requestType;
    public static final int REQUEST_TYPE_CURRENT = 0;
    public static final int REQUEST_TYPE_HISTORY = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            requestType = getArguments().getInt("key-int");
        }
    }

    @Override
    protected void initRecylerView(RecyclerView view) {
        super.initRecylerView(view);
        // Adds a gray divider whose thickness comes from the q30 dimension.
        view.addItemDecoration(new RecyclerLinearDivider(getActivity(), 0,
                getActivity().getResources().getDimensionPixelOffset(R.dimen.q30), getActivity().getResources().getColor(R.color.app_main_gray)));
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
    public OldBaseRecyclerViewAdapter<AycMyTaskAdapter.MyTaskHolder, ListTaskInfo> getOldAdapter() {
        // The adapter is built over the base class's list and gets this fragment as well.
        return new AycMyTaskAdapter(this, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Any value other than REQUEST_TYPE_CURRENT, for example 1, requests history tasks.
        if (requestType == REQUEST_TYPE_CURRENT) {
            return AycRequestParemUtils.getCurrentTask();
        } else {
            return AycRequestParemUtils.getHistoryTask();
        }
    }

    @Override
    public OnRecyclerViewItemClickListener<ListTaskInfo> getOnItemClickListener() {
        // Returns null, so no item click listener is supplied.
        return null;
    }

    @Override
    public Class<ListTaskInfoListData> getDataClass() {
        return ListTaskInfoListData.class;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class handles the result first. Then an OK result for code 212 reloads the list
        // from the top.
        if (requestCode == 212 && resultCode == Activity.RESULT_OK) {
            onAutoPullDown();
        }
    }
}
