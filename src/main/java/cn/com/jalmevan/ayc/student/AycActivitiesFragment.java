/*
 * Shows the full activity list by filling in the base pull-list fragment's template hooks. It
 * supplies an adapter over the inherited list, a vertical linear layout, the activity-list request
 * and AycActivityData as the response type, with pulling enabled in both directions.
 */
package cn.com.jalmevan.ayc.student;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.data.AycActivityData;
import cn.com.jalmevan.ayc.model.ActivityInfo;
import cn.com.jalmevan.ayc.student.adapter.AycActivityAdapter;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

/**
 * 工作模块-全部活动
 */

public class AycActivitiesFragment extends OldBasePullRecyclerViewFragment<AycActivityAdapter.ViewHolder, AycActivityData, ActivityInfo> {


    @Override
    public void initToolBar() {
        // topBanner may be absent, and then neither the back button nor the title is set.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "俺有才活动", null);
        }
    }

    @Override
    public OldBaseRecyclerViewAdapter<AycActivityAdapter.ViewHolder, ActivityInfo> getOldAdapter() {
        // Built over the inherited list field that the base class shares with this adapter.
        return new AycActivityAdapter(getActivity(), list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RequestParem getRequestParem() {
        return AycRequestParemUtils.getActivityList();
    }

    @Override
    public Class<AycActivityData> getDataClass() {
        return AycActivityData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<ActivityInfo> getOnItemClickListener() {
        // Activity rows get no item click listener.
        return null;
    }

    /**
     * Pull-down and pull-up are both enabled.
     */
    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
