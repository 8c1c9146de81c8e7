/*
 * Shows one type of orders in a pull-to-refresh list and removes an order once delivery has
 * started for it. The type from the arguments selects the list request, and the rows are
 * EarthTempleBean items parsed through EarthTempleOrderListData. Delivery can start from a row's
 * send button, handled by EarthTempleHelper, or from the detail activity returning RESULT_OK. Both
 * paths end in toSend, which drops the row and tells the NumListener to update both counts. A
 * code-104 UserCenterNumEvent reloads the list.
 */
package cn.com.jalmevan.usercenter.earthtemple.earthtempleorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.eventbus.UserCenterNumEvent;
import cn.com.jalmevan.model.user.EarthTempleBean;
import cn.com.jalmevan.model.user.EarthTempleDetailBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EarthTempleOrderItemListFragment extends OldBasePullRecyclerViewFragment<EarthTempleAdapter.ViewHolder, EarthTempleOrderListData, EarthTempleBean> implements EarthTempleView {
    /**
     * Read from "key-int" and passed to the list request, so it selects which orders are loaded.
     */
    private int mType;
    private EarthTempleAdapter mEarthTempleAdapter;
    private EarthTempleHelper<EarthTempleOrderItemListFragment> mEarthTempleHelper;
    private NumListener numListener;
    /**
     * The last row acted on, written by both the send button and item clicks; onActivityResult
     * relies on it still pointing at the row whose detail was opened.
     */
    private int mPosition;

    public static EarthTempleOrderItemListFragment getInstance(int type) {
        EarthTempleOrderItemListFragment fragment = new EarthTempleOrderItemListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) mType = bundle.getInt("key-int");
        EventBus.getDefault().register(this);
        // The adapter wraps the base class's list directly, so removals made in toSend show once
        // notifyDataSetChanged is called.
        mEarthTempleAdapter = new EarthTempleAdapter(getActivity(), list);
        mEarthTempleHelper = new EarthTempleHelper<>(this);
        mEarthTempleAdapter.setSendListener(new EarthTempleAdapter.SendListener() {
            @Override
            public void toSend(int position) {
                mPosition = position;
                // The order id is read from the shared list at click time; on success the helper
                // calls toSend with this same position.
                mEarthTempleHelper.requestToSend(position, list.get(position).getOrderId());
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public OldBaseRecyclerViewAdapter<EarthTempleAdapter.ViewHolder, EarthTempleBean> getOldAdapter() {
        return mEarthTempleAdapter;
    }

    /**
     * Left empty because this fragment never requests a detail.
     */
    @Override
    public void setDetail(EarthTempleDetailBean earthTempleDetailBean) {

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RequestParem getRequestParem() {
        return RequestParemUtils.getEarhthTempleList(mType);
    }

    @Override
    public Class<EarthTempleOrderListData> getDataClass() {
        return EarthTempleOrderListData.class;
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
    public OnRecyclerViewItemClickListener<EarthTempleBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<EarthTempleBean>() {
            @Override
            public void onClick(int position, EarthTempleBean bean) {
                mPosition = position;
                JumpUtils.toEarthtempleOrderDetailActivity(getActivity(), position, bean.getOrderId());
            }
        };
    }

    /**
     * 刷新
     */
    public void refresh() {
        // The reload runs 500 ms later, through the base class's mHandler, rather than at once.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 500);
    }

    /**
     * 更新数量回调接口
     */
    public interface NumListener {
        //更新待发货数量
        void updateToSendOrderNum();

        //更新已发货数量
        void updateSendingOrderNum();
    }




    public void setNumListener(NumListener numListener) {
        this.numListener = numListener;
    }

    /**
     * The bounds check stops a position past the end from throwing; with 3 rows, position 3
     * removes nothing. The counts are updated even when no row was removed.
     */
    public void toSend(int position) {
        if (list != null && position < list.size()) {
            list.remove(position);
            mEarthTempleAdapter.notifyDataSetChanged();
        }
        if (numListener != null) {
            numListener.updateToSendOrderNum();//待发货数量--
            numListener.updateSendingOrderNum();//待完成数量++
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as backing out of the detail, changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;

        } else if (requestCode == JumpUtils.REQUEST_EARTHTEMPLE_DETAIL) {
            toSend(mPosition);
        }
    }


    @Subscribe
    public void cancelEvent(UserCenterNumEvent event) {
        //取消订单事件
        if (event.getMsg() == 104) {
            // Reloads the whole list instead of removing a single row.
            onRefresh();
        }
    }

    @Override
    protected void initRecylerView(RecyclerView mRecyclerView) {
        super.initRecylerView(mRecyclerView);
        // Adds a RecyclerLinearDivider in color bg_dfdfdf after the base setup.
        mRecyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, 0, 1, mActivity.getResources().getColor(R.color.bg_dfdfdf)));
    }
}
