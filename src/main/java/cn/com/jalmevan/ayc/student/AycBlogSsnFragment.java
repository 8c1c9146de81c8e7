/*
 * Lists a user's SSN blog items through the base pull-list fragment. It reloads on two triggers:
 * an AycListEvent on the EventBus, which AycBlogFragment posts after a publish returns, and
 * delete() from ISsnDelete. The user id comes from bundle key "key-string". A single adapter
 * instance is built with an AycBlogSsnHelper bound to this fragment.
 */
package cn.com.jalmevan.ayc.student;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.ayc.model.UserBlogInfo;
import cn.com.jalmevan.ayc.model.UserBlogInfoListData3;
import cn.com.jalmevan.ayc.student.adapter.AycSSNListAdapter;
import cn.com.jalmevan.ayc.student.helper.AycBlogSsnHelper;
import cn.com.jalmevan.ayc.student.helper.ISsnDelete;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.sell.interfaces.EventType;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AycBlogSsnFragment extends OldBasePullRecyclerViewFragment<AycSSNListAdapter.ViewHolder, UserBlogInfoListData3, UserBlogInfo.UserBlogInfoItem> implements ISsnDelete {


    public String userId;
    public AycSSNListAdapter aycSsnListAdapter;

    public AycBlogSsnHelper<AycBlogSsnFragment> aycBlogSsnHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter receives this helper when getOldAdapter first runs.
        aycBlogSsnHelper = new AycBlogSsnHelper<>(this);
        // Paired with unregister in onDestroy, so the bus stops calling this fragment once it is
        // destroyed.
        EventBus.getDefault().register(this);

        if (null != bundle) {
            userId = bundle.getString("key-string");
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public OldBaseRecyclerViewAdapter<AycSSNListAdapter.ViewHolder, UserBlogInfo.UserBlogInfoItem> getOldAdapter() {
        // Cached, so repeated calls return the same adapter with the helper and list it was built
        // with.
        if (aycSsnListAdapter == null) {
            aycSsnListAdapter = new AycSSNListAdapter(mActivity, list, aycBlogSsnHelper);
        }
        return aycSsnListAdapter;

    }

    /**
     * Delivered on the main thread, so onRefresh can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSsnEvent(EventType.AycListEvent event) {
        onRefresh();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {

        // userId stays null if the bundle lacked it.
        return AycRequestParemUtils.getSSNList(userId);
    }

    @Override
    public Class<UserBlogInfoListData3> getDataClass() {
        return UserBlogInfoListData3.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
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

    @Override
    public void delete() {
        onRefresh();

    }
}
