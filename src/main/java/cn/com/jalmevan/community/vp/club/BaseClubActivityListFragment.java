/*
 * Base class for pull-to-refresh lists of activity items. It sets up a vertical list with
 * dividers, opens an item's detail screen on tap, and updates the list when that screen returns a
 * result. The tapped position is kept in detailPosition between the tap and onActivityResult.
 * Login and club-release events only set isResumeRefresh; the next onResume then runs one
 * pull-down refresh and clears the flag. EventBus registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package cn.com.jalmevan.community.vp.club;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.activities.ActivityInfoBeanDataList;
import cn.com.jalmevan.community.vp.club.adapter.ClubActivityAdapter;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.eventbus.ClubReleaseSuccessEvent;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseClubActivityListFragment extends BasePullRecyclerViewFragment<ActivityInfoBeanDataList, ActivityInfoBean> implements ISupportConstract.IView {
    protected LinearLayoutManager layoutManager;
    private String clubId;
    private String channelId;
    /**
     * Holds the position of the last tapped item, so onActivityResult can tell which row the
     * detail screen was about.
     */
    private int detailPosition;
    /**
     * The event handlers set this flag and onResume consumes it, so a refresh happens once when
     * the screen is next shown rather than at event time.
     */
    private boolean isResumeRefresh = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both subscribers are sticky, so a matching event posted before this registration is
        // delivered at once, and the first onResume may already refresh.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            channelId = getArguments().getString("key-id");
            clubId = getArguments().getString("key-string");
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // The manager is stored in the protected field so subclasses can reach it.
        layoutManager = new LinearLayoutManager(getActivity());
        return layoutManager;
    }

    @Override
    public Class<ActivityInfoBeanDataList> getDataClass() {
        return ActivityInfoBeanDataList.class;
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        recyclerView.addItemDecoration(new RecyclerLinearDivider(getActivity(), 1, 2,
                getResources().getColor(R.color.app_bg)));
    }

    @Override
    public OnRecyclerViewItemClickListener<ActivityInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ActivityInfoBean>() {
            @Override
            public void onClick(int position, ActivityInfoBean feedBean) {
                detailPosition = position;
                if (feedBean != null) {
                    JumpUtils.toActivDetailFragment(mActivity, feedBean.getActivityId());
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave the list untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        ActivityInfoBean item = getItem(detailPosition);
        if (requestCode == JumpUtils.REQUEST_CODE_ACTIVITY_DETAIL) {
            // A successful result that carries no data removes the row at detailPosition.
            if (data == null) {
                // detailPosition is checked against the list, which a refresh may have shortened
                // in the meantime.
                if (item != null) {
                    list.remove(detailPosition);
                    adapter.notifyDataSetChanged();
                }
            } else if (item != null) {
                // Reads back the bean under "key-bean". The row is redrawn only if that bean
                // equals the item now at detailPosition, so a row that has shifted is left alone.
                ActivityInfoBean bean = data.getParcelableExtra("key-bean");
                if (bean != null && bean.equals(item)) {
                    adapter.notifyItemChangedReally(detailPosition);
                }
            }
        }
    }


    @Override
    public BaseRecyclerViewAdapter<ActivityInfoBean> getAdapter() {
        return new ClubActivityAdapter(this, list, new SupportPresenter(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isResumeRefresh) {
            // The flag is cleared so that later resumes do not refresh again until another event
            // arrives.
            onAutoPullDown();
            isResumeRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent changeEvent) {
        isResumeRefresh = true;

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginChange(ClubReleaseSuccessEvent successEvent) {
        isResumeRefresh = true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
