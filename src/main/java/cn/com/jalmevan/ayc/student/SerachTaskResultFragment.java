/*
 * Shows the tasks matching a search term in a list that can be pulled down and pulled up. The term
 * arrives under "key-string" in onCreate and getRequestParem turns it into the search request. The
 * overrides hand the base class an AycStudentTaskAdapter over its inherited list, a vertical
 * linear layout manager, the response class ListTaskInfoListData and a row click listener. Tapping
 * a row opens AycNewStudentTaskDetailFragment with that task's id as a string under "key-id".
 */
package cn.com.jalmevan.ayc.student;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.task.ListTaskInfo;
import cn.com.jalmevan.ayc.model.task.ListTaskInfoListData;
import cn.com.jalmevan.ayc.student.adapter.AycStudentTaskAdapter;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

/**
 * description: 搜索结果
 */
public class SerachTaskResultFragment extends OldBasePullRecyclerViewFragment<AycStudentTaskAdapter.TaskViewHolder, ListTaskInfoListData, ListTaskInfo> {
    /**
     * Stays null when the fragment has no arguments; getRequestParem passes it on unchanged.
     */
    private String word;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            word = getArguments().getString("key-string");
        }
    }

    @Override
    public OldBaseRecyclerViewAdapter<AycStudentTaskAdapter.TaskViewHolder, ListTaskInfo> getOldAdapter() {
        // list is the collection inherited from the base class, so the adapter shows whatever the
        // base class puts there.
        return new AycStudentTaskAdapter(mActivity,list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return AycRequestParemUtils.getSearchTask(word);
    }

    /**
     * Both pull-down and pull-up are enabled.
     */
    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public Class<ListTaskInfoListData> getDataClass() {
        return ListTaskInfoListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<ListTaskInfo> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ListTaskInfo>() {
            @Override
            public void onClick(int position, ListTaskInfo listTaskInfo) {
                Bundle bundle = new Bundle();
                // The id is turned into a string by concatenation, e.g. 42 becomes "42".
                bundle.putString("key-id", listTaskInfo.getId() + "");
                JumpUtils.toAycCommonActivity(mActivity, bundle, AycNewStudentTaskDetailFragment.class
                        .getName());
            }
        };
    }

    @Override
    public void initToolBar() {
        // 设置标题和左边图标
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "搜索结果", null);
        }
    }
}
