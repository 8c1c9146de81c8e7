/*
 * Shows pending after-sale orders in a pull-to-refresh list whose request takes no parameters.
 * Each row has a log action, which fetches the order's progress log into a dialog, and an action
 * button, which opens the refund detail page by complaint ID. An OK result for request code 1507
 * reloads the list, so changes made on another screen show up.
 */
package cn.com.jalmevan.server;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.index.model.StarManagerOrderListData;
import cn.com.jalmevan.model.home.StarProgressLogData;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.server.bean.ManageOrderBean;
import cn.com.jalmevan.takeout.main.TakeoutFlowStatusDialogFragment;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

public class StarMangerRefundOrderListFragment
        extends BasePullRecyclerViewFragment<StarManagerOrderListData, ManageOrderBean> {

    private StarManagerOrderNewAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        if (mActivity != null) {
            mActivity.setSystemBar(false, true, Color.parseColor("#4F94EF"));
        }
    }

    @Override
    public void initToolBar() {
        topBanner.setCentreTextColor(Color.WHITE);
        topBanner.setBgColor(Color.parseColor("#4F94EF"));
        topBanner.getRightText().setEllipsize(TextUtils.TruncateAt.END);
        topBanner.getRightText().setMaxEms(6);
        topBanner.getRightText().setPadding(0, 0, 0, 0);
        topBanner.setRightTextColor(Color.WHITE);

        setCenter("待处理售后");

        setLeft(R.drawable.star_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // This is the adapter the late-order list uses, with mode 1; its rows come from the base
        // class's shared list.
        mAdapter = new StarManagerOrderNewAdapter(mActivity, list, 1);

        mAdapter.setOnCustomClickListener(new StarManagerOrderNewAdapter.OnCustomClickListener() {
            @Override
            public void onLogClick(ManageOrderBean bean) {
                getStarProgressLog(bean.getOrderId());
            }

            @Override
            public void onActionClick(ManageOrderBean bean) {
                // The detail page is opened by the complaint ID, while the log uses the order ID.
                TakeoutJumpUtils.toStarMangerRefundOrderDetailFragment(mActivity, bean.getComplaintId());
            }
        });

        return mAdapter;
    }

    @Override
    protected void addHeaderFooterView() {
        // A blank header view with a height of q20 adds space above the first row.
        View view = new View(mActivity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getQToPx(R.dimen.q20));
        view.setLayoutParams(layoutParams);
        this.addHeaderView(view);
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        // This assumes the recycler's parent is a RelativeLayout; only the horizontal margins
        // change.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        params.setMargins(DisplayUtils.getQToPx(R.dimen.q30), 0, DisplayUtils.getQToPx(R.dimen.q30), 0);
        recyclerView.setLayoutParams(params);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // No school, filter or keyword is sent, so every refresh builds the same request.
        return RequestParemUtils.getStarOrderRefundList();
    }

    @Override
    public Class getDataClass() {
        return StarManagerOrderListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ManageOrderBean>() {
            @Override
            public void onClick(int position, ManageOrderBean bean) {
            }
        };
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        setNoData("");
        setNoData("暂时没有符合条件的订单", R.drawable.icon_nodata_monkey);
    }

    /**
     * Fetches one order's log behind a loading dialog. A null or empty list shows a toast;
     * otherwise a flow-status dialog opens on the child fragment manager.
     */
    private void getStarProgressLog(String orderId) {
        RequestParem requestParem = RequestParemUtils.getStarOrderProgressLog(orderId);
        IonNetInterface.get().doRequest(requestParem, new LdingDialogRequestListner<StarProgressLogData>(StarProgressLogData.class) {
            @Override
            public boolean onSuccess(StarProgressLogData result) throws Exception {
                if (NoNullUtils.isEmptyOrNull(result.getProgressLogResultVOList())) {
                    AlyToast.show("暂无日志");
                } else {
                    TakeoutFlowStatusDialogFragment.newInstances(result.getProgressLogResultVOList())
                            .show(getChildFragmentManager(), "flow_status");
                }
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Failures are reported here with the server's message, after the base end
                // handling.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, and only request code 1507 triggers a reload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1507://刷新
                    onAutoPullDownReal();
                    break;
                default:
                    break;
            }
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
}
