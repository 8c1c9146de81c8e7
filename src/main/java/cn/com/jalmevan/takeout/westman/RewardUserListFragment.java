/*
 * A paged, pull-to-refresh list of rewards received for one delivery, built on
 * BasePullRecyclerViewFragment. It supplies the base class's parts: an adapter over the inherited
 * list, a vertical linear layout manager, the request for the delivery id, the response class, and
 * a page size of 20. Both pulling down and pulling up are enabled, and rows have no item click
 * handler.
 */
package cn.com.jalmevan.takeout.westman;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.takeout.westman.model.RewardUserBean;
import cn.com.jalmevan.takeout.westman.model.RewardUserListData;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class RewardUserListFragment extends BasePullRecyclerViewFragment<RewardUserListData, RewardUserBean> {

    private String deliveryId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment must be created with arguments holding "key-id", because getRequestParem
        // builds every page request from this id.
        deliveryId = getArguments().getString("key-id");
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon calls finishAll rather than just popping this fragment.
                finishAll();
            }
        });
        // The title reads "Rewards received".
        setCenter("收到的打赏");

    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return new RewardUserListAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return TakeoutRequestParamUtils.getRewardUserList(deliveryId);
    }

    @Override
    public Class getDataClass() {
        return RewardUserListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        // Returning null leaves rows without an item click handler; only the avatar inside each
        // row reacts to taps.
        return null;
    }

    @Override
    protected int getPageSize() {
        // Each page request asks for 20 records.
        return 20;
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
