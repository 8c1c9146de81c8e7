/*
 * Shows a pull-to-refresh list of exchange orders. The base class loads pages with the request
 * from getRequestParem, parses them as ExchangeOrderListData and fills the inherited list, which
 * the adapter shares. mPos holds the row last acted on, either by the adapter's confirm callback
 * or by a row tap that opens the detail screen. confirmOk then writes status 8 into that row and
 * redraws the list. It runs as the ExchangeView callback and also from onActivityResult when the
 * detail screen returns RESULT_OK.
 */
package cn.com.jalmevan.usercenter.pointmall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.model.user.ExchangeResponse;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.pointmall.helper.ExchangeHelper;
import cn.com.jalmevan.usercenter.pointmall.viewinterface.ExchangeView;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class ExchangeListFagment extends OldBasePullRecyclerViewFragment<ExchangeAdapter.ViewHolder
        , ExchangeOrderListData,
        ExchangeResponse> implements ExchangeView {


    private ExchangeAdapter mExchangeAdapter;
    private ExchangeHelper<ExchangeListFagment> mExchangeHelper;
    /**
     * Index into list of the row last confirmed or opened. Every path that ends in confirmOk sets
     * it first, so confirmOk changes that same row.
     */
    private int mPos;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("兑换记录");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built on the base class's list, so rows loaded into list are the rows it
        // draws. getOldAdapter returns this field, so it is null until onCreate has run.
        mExchangeAdapter = new ExchangeAdapter(getActivity(), list);
        mExchangeHelper = new ExchangeHelper<ExchangeListFagment>(this);
        mExchangeAdapter.setConfirmOrderLisener(new ExchangeAdapter.ConfirmOrderLisener() {
            @Override
            public void confirmOrder(int position) {
                // The position is stored before the request goes out, so a later confirmOk marks
                // this row.
                mPos = position;
                mExchangeHelper.requestConfirmOrder(list.get(position).getOrderId());
            }

            @Override
            public void toLogisticsActivity(String orderId, String imgPath) {
                JumpUtils.toLogisticsActivity(getActivity(), orderId, imgPath);
            }
        });
    }

    public static ExchangeListFagment getInstance() {
        return new ExchangeListFagment();
    }

    @Override
    public OldBaseRecyclerViewAdapter<ExchangeAdapter.ViewHolder, ExchangeResponse> getOldAdapter() {
        return mExchangeAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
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
    public RequestParem getRequestParem() {
        return RequestParemUtils.getExchangeOrderList();
    }

    @Override
    public Class<ExchangeOrderListData> getDataClass() {
        return ExchangeOrderListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<ExchangeResponse> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ExchangeResponse>() {
            @Override
            public void onClick(int position, ExchangeResponse earthTempleBean) {
                mPos = position;
                // The tapped position is kept so a RESULT_OK from the detail screen updates this
                // row in onActivityResult.
                JumpUtils.toExchangeDetailActivity(getActivity(), earthTempleBean.getOrderId());
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK answer to REQUEST_EXCHANGE_DETAIL changes the list. Cancelled results
        // and other request codes are ignored.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == JumpUtils.REQUEST_EXCHANGE_DETAIL) {
            confirmOk();
        }
    }

    @Override
    public void confirmOk() {
        // The status is changed only in memory and the whole list is redrawn. Nothing is fetched
        // again, so the row shows status 8 until the next refresh replaces it.
        list.get(mPos).setStatus(8);
        mExchangeAdapter.notifyDataSetChanged();
    }
}
