/*
 * Pull-to-refresh list of the student's collected tasks. The base fragment drives loading using
 * the request, data class, adapter and layout manager supplied here, and the adapter is built on
 * the list field inherited from the base. Tapping a row opens the task detail screen.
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

public class MyCollectionFragment extends OldBasePullRecyclerViewFragment<AycStudentTaskAdapter.TaskViewHolder, ListTaskInfoListData, ListTaskInfo> {
    /**
     * Both pull directions are enabled for this list.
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
    public OldBaseRecyclerViewAdapter<AycStudentTaskAdapter.TaskViewHolder, ListTaskInfo> getOldAdapter() {
        // The adapter is given the base fragment's inherited list field.
        return new AycStudentTaskAdapter(mActivity,list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return AycRequestParemUtils.getStudentCollection();
    }

    @Override
    public Class<ListTaskInfoListData> getDataClass() {
        return ListTaskInfoListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<ListTaskInfo> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ListTaskInfo>() {
            @Override
            public void onClick(int position, ListTaskInfo value) {
                // The task id is passed as a string under "key-id" to open the detail fragment
                // inside the common activity.
                Bundle bundle = new Bundle();
                bundle.putString("key-id", value.getId() + "");
                JumpUtils.toAycCommonActivity(mActivity, bundle, AycNewStudentTaskDetailFragment.class.getName());
            }
        };
    }

    @Override
    public void initToolBar() {
        // The toolbar is set up only when the base fragment provides a top banner, and the back
        // arrow just closes this fragment.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "我的收藏",null);
        }
    }
}
