/*
 * Shows one day's activities for one school as a list that can be pulled down to refresh and
 * pulled up for more. The day comes from the fragment arguments and the school id comes from the
 * parent fragment, and the two together build the list request. Tapping an item remembers its
 * position and opens the detail screen. A detail result then either replaces or removes that row.
 * A SchoolChangeEvent received while the view exists swaps the school id and reloads.
 */
package cn.com.jalmevan.community.vp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.activities.ActivityInfoBeanDataList;
import cn.com.jalmevan.community.vp.newhome.BbsActivityFragment;
import cn.com.jalmevan.eventbus.SchoolChangeEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityItemListFragment extends BasePullRecyclerViewFragment<ActivityInfoBeanDataList, ActivityInfoBean> {

    /**
     * Day string passed to getInstance and sent as the day parameter of the list request; null if
     * the fragment was created without arguments.
     */
    private String mDay;
    /**
     * Set once in onCreate from the parent and again on each SchoolChangeEvent; stays null when
     * the parent is neither of the two known hosts.
     */
    private String mSchoolId;

    /**
     * Row index of the last tapped item; onActivityResult uses it to find the row the detail
     * screen reported on.
     */
    private int updatePosition;

    /**
     * The date goes into the arguments under "key-string", the same key onCreate reads it back
     * from, so it is kept when the framework recreates the fragment.
     */
    public static ActivityItemListFragment getInstance(String date) {
        ActivityItemListFragment fragment = new ActivityItemListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", date);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDay = bundle.getString("key-string");
        }
        // Asks the parent for the school, so this fragment must be a child fragment of
        // ActivityListFragment or BbsActivityFragment for the request to carry a school id.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ActivityListFragment) {
            mSchoolId = ((ActivityListFragment) parentFragment).getSchoolId();
        } else if (parentFragment instanceof BbsActivityFragment) {
            mSchoolId = ((BbsActivityFragment) parentFragment).getSchoolId();
        }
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
    protected boolean needToolBar() {
        return false;
    }

    @Override
    public BaseRecyclerViewAdapter<ActivityInfoBean> getAdapter() {
        return new ActivityAdapter(this, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Uses mSchoolId and mDay as they are at call time, so a refresh after onSchoolChange asks
        // for the new school.
        return CommunityRequestUtils.getActivityList(mSchoolId, mDay);
    }

    @Override
    public Class<ActivityInfoBeanDataList> getDataClass() {
        return ActivityInfoBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<ActivityInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ActivityInfoBean>() {
            @Override
            public void onClick(int position, ActivityInfoBean data) {
                // Saved before the jump, because the detail screen answers later through
                // onActivityResult with no position of its own.
                updatePosition = position;
                JumpUtils.toActivDetailFragment(mActivity, data.getActivityId());
            }
        };
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == JumpUtils.REQUEST_CODE_ACTIVITY_DETAIL) {
                // An OK result with no data intent is handled as "remove this activity from the
                // list".
                if (data == null) {
                    // This path checks updatePosition against the list size, like the replace
                    // path below.
                    if (updatePosition < list.size()) {
                        list.remove(updatePosition);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // With data, the detail screen's updated bean (under "key-bean") replaces the
                    // tapped row and only that row is redrawn; a missing bean leaves the list as
                    // it is.
                    ActivityInfoBean bean = data.getParcelableExtra("key-bean");
                    if (updatePosition < list.size() && bean != null) {
                        list.set(updatePosition, bean);
                        adapter.notifyItemChangedReally(updatePosition);
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread because it changes list state and starts a pull-down refresh, which
     * then builds its request from the new mSchoolId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSchoolChange(SchoolChangeEvent event) {
        mSchoolId = event.getSchoolId();
        onAutoPullDown();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registration here is paired with unregister in onDestroyView, so school changes are only
        // received while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
