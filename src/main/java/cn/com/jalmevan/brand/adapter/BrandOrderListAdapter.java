/*
 * Binds brand orders to RecyclerView cards. Each card shows the shop, order code, settlement
 * amount and a status text, plus action buttons chosen by the order's numeric status code. It also
 * holds a nested goods list driven by BrandOrderGoodsListAdapter. Button clicks go to a
 * BrandOrderActionHelper, and cancel, delete and confirm-receipt ask for confirmation through
 * DialogUtil first. Every bind hides all buttons before showing the ones its status allows,
 * because holders are reused across orders.
 */
package cn.com.jalmevan.brand.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.brand.BrandOrderListFragment;
import cn.com.jalmevan.brand.helper.BrandOrderActionHelper;
import cn.com.jalmevan.model.brand.BrandOrderBean;
import cn.com.jalmevan.model.brand.SchoolHotBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;

import java.util.List;

/**
 *
 * 品牌订单列表适配器
 *
 */

public class BrandOrderListAdapter extends OldBaseRecyclerViewAdapter<BrandOrderListAdapter.ViewHolder, BrandOrderBean> {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Null when the two-argument constructor is used. Every click handler checks it, so the
     * buttons then do nothing.
     */
    private BrandOrderActionHelper<BrandOrderListFragment> mOrderActionHelper;
    /**
     * Passed on only to openServiceIm.
     */
    private String requestTag;

    public BrandOrderListAdapter(Context context, List<BrandOrderBean> list) {
        super(context, list);
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    //带actionHelper，处理订单操作
    public BrandOrderListAdapter(Context context, List<BrandOrderBean> list, BrandOrderActionHelper<BrandOrderListFragment> orderActionHelper, String requestTag) {
        super(context, list);
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.mOrderActionHelper = orderActionHelper;
        this.requestTag = requestTag;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int type) {
        // Inflating against the parent without attaching gives the root the RecyclerView's layout
        // params.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_brand_order_list, parent, false));
    }

    @Override
    protected void setItem(final ViewHolder viewHolder, final int position, final BrandOrderBean brandOrderBean) {
        if (viewHolder == null || brandOrderBean == null) {
            return;
        }

        setText(viewHolder.getmShopNameTV(), brandOrderBean.getShopName());
        setText(viewHolder.getmOrderIdTv(), "订单号：" + brandOrderBean.getOrderCode());
        setText(viewHolder.getmOrderAmountTv(), brandOrderBean.getSettlementAmount());
        // Listeners are rebound on each bind with the current position. They read
        // list.get(position) at click time, so they act on whatever order sits at that index when
        // clicked.
        setListener(viewHolder, position);

        // Resetting first is what keeps a recycled card from showing buttons left over from the
        // order it displayed before.
        setViewVisiableGone(viewHolder);
        // The action bar is visible by default. The cancelled and refund statuses (1000, 800, 900,
        // 950) hide it below.
        viewHolder.getmActionLayout().setVisibility(View.VISIBLE);
        String statusTxt = "";
        // Status codes map to buttons as follows: 50 shows cancel and pay; 100 shows cancel and
        // service; 150 shows logistics and complete; 500 shows delete and after-sale; 2000 shows
        // comment. Any code not listed leaves an empty status text and a visible action bar with
        // no buttons.
        if (brandOrderBean.getStatus() == 50) {
            statusTxt = "等待买家付款";
            viewHolder.getmCancelTv().setVisibility(View.VISIBLE);
            viewHolder.getmPayTv().setVisibility(View.VISIBLE);
        } else if (brandOrderBean.getStatus() == 100) {
            statusTxt = "待发货";
            viewHolder.getmCancelTv().setVisibility(View.VISIBLE);
            viewHolder.getmServiceTv().setVisibility(View.VISIBLE);
        } else if (brandOrderBean.getStatus() == 150) {
            statusTxt = "待收货";
            viewHolder.getmLogisticsTv().setVisibility(View.VISIBLE);
            viewHolder.getmCompleteTv().setVisibility(View.VISIBLE);
        } else if (brandOrderBean.getStatus() == 500) {
            statusTxt = "交易成功";
            // The comment button appears only when evaluationState is not 1.
            if (brandOrderBean.getEvaluationState() != 1) {
                viewHolder.getmCommentTv().setVisibility(View.VISIBLE);
            }
            viewHolder.getmDeleteTv().setVisibility(View.VISIBLE);
            viewHolder.getmAfterServiceTv().setVisibility(View.VISIBLE);
        } else if (brandOrderBean.getStatus() == 1000) {
            statusTxt = "已取消";
            viewHolder.getmActionLayout().setVisibility(View.GONE);
        } else if (brandOrderBean.getStatus() == 800) {
            statusTxt = "退款中";
            viewHolder.getmActionLayout().setVisibility(View.GONE);
        } else if (brandOrderBean.getStatus() == 900) {
            statusTxt = "已退款";
            viewHolder.getmActionLayout().setVisibility(View.GONE);
        } else if (brandOrderBean.getStatus() == 950) {
            statusTxt = "退款失败";
            viewHolder.getmActionLayout().setVisibility(View.GONE);
        } else if (brandOrderBean.getStatus() == 2000) {
            statusTxt = "待评论";
            viewHolder.getmCommentTv().setVisibility(View.VISIBLE);
        }
        setText(viewHolder.getmOrderStatusTv(), statusTxt);

        // A fresh goods adapter is made per bind. Tapping any goods row opens the detail of the
        // whole order, not of that item.
        BrandOrderGoodsListAdapter mGoodsListAdapter = new BrandOrderGoodsListAdapter(context);
        viewHolder.getmOrderGoodsListView().setAdapter(mGoodsListAdapter);
        viewHolder.getmOrderGoodsListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires the adapter to be built with an Activity context, or a
                // ClassCastException is thrown on click.
                JumpUtils.toBrandOrderDetailActivity((Activity) context, brandOrderBean.getOrderId());
            }
        });
        // A null goods list is safe here, because the goods adapter's getCount reports zero rows
        // for it.
        mGoodsListAdapter.setData(brandOrderBean.getUserOrderDetail());

        viewHolder.getmShopInfoLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toBrandShopActivity((Activity) context, brandOrderBean.getShopId());
            }
        });
        // The separator is hidden only for the last item. For example, with 3 orders the card at
        // position 2 hides it.
        viewHolder.getBottomView().setVisibility(position == (list.size() - 1) ? View.GONE : View.VISIBLE);
    }

    /**
     * Attaches click handlers to all eight action buttons. Only the ones made visible by the
     * status chain can actually be tapped.
     */
    private void setListener(ViewHolder viewHolder, final int position) {
        viewHolder.getmServiceTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the service chat also needs a non-empty shop id. Without one, the tap is
                // ignored.
                if (mOrderActionHelper != null && list != null && list.get(position) != null && !TextUtils.isEmpty(list.get(position).getShopId())) {
                    mOrderActionHelper.openServiceIm(context, position, list.get(position).getShopId(), list.get(position).getShopName(), requestTag);
                }
            }
        });

        viewHolder.getmCancelTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clickSure acts. Dismissing through cancel leaves the order untouched.
                DialogUtil.showAppHintDialog(context, "确定", "取消", "", "是否取消订单?", new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object obj) {
                        if (mOrderActionHelper != null) {
                            mOrderActionHelper.cancelOrder(position, list.get(position).getOrderId());
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
        viewHolder.getmDeleteTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showAppHintDialog(context, "确定", "取消", "", "是否删除订单?", new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object obj) {
                        if (mOrderActionHelper != null) {
                            mOrderActionHelper.deleteOrder(position, list.get(position).getOrderId());
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
        viewHolder.getmLogisticsTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderActionHelper != null) {
                    mOrderActionHelper.showLogisticsInfo(position);
                }
            }
        });
        viewHolder.getmPayTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderActionHelper != null) {
                    // Passes the order id and the bean's amount to the helper, which chooses how
                    // to pay.
                    mOrderActionHelper.getOrderPayWay(position, list.get(position).getOrderId(), list.get(position).getAmount());
                }
            }
        });
        viewHolder.getmCompleteTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showAppHintDialog(context, "确定", "取消", "", "是否确认收货?", new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object obj) {
                        if (mOrderActionHelper != null) {
                            mOrderActionHelper.completeOrder(position, list.get(position).getOrderId());
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
        viewHolder.getmCommentTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderActionHelper != null) {
                    mOrderActionHelper.showCommentDialog(position, list.get(position).getOrderId(), false);
                }
            }
        });
        viewHolder.getmAfterServiceTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderActionHelper != null) {
                    mOrderActionHelper.getAfterSaleH5(position, list.get(position).getOrderId());
                }
            }
        });
    }

    /**
     * Hides all eight action buttons. The action bar itself is handled separately in setItem.
     */
    private void setViewVisiableGone(ViewHolder viewHolder) {
        viewHolder.getmServiceTv().setVisibility(View.GONE);
        viewHolder.getmAfterServiceTv().setVisibility(View.GONE);
        viewHolder.getmCancelTv().setVisibility(View.GONE);
        viewHolder.getmDeleteTv().setVisibility(View.GONE);
        viewHolder.getmLogisticsTv().setVisibility(View.GONE);
        viewHolder.getmPayTv().setVisibility(View.GONE);
        viewHolder.getmCompleteTv().setVisibility(View.GONE);
        viewHolder.getmCommentTv().setVisibility(View.GONE);
    }

    /**
     * Each getter looks its view up by id when isNeedNew reports that the cached field needs it,
     * then returns the cached view on later calls.
     */
    public static class ViewHolder extends OldBaseRecyclerViewHolder<SchoolHotBean> {
        private LinearLayout mShopInfoLayout;
        private TextView mShopNameTV;
        private TextView mOrderStatusTv;

        private TextView mOrderIdTv;
        private TextView mOrderGoodsCountTv;
        private TextView mOrderAmountTv;
        private ListViewForScrollView mOrderGoodsListView;
        private TextView mServiceTv;
        private TextView mCancelTv;
        private TextView mPayTv;
        private TextView mDeleteTv;
        private TextView mLogisticsTv;
        private TextView mAfterServiceTv;
        private TextView mCompleteTv;
        private TextView mCommentTv;

        private View bottomView;
        private LinearLayout mActionLayout;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public LinearLayout getmShopInfoLayout() {
            if (isNeedNew(mShopInfoLayout)) {
                mShopInfoLayout = (LinearLayout) findViewById(R.id.layout_shop);
            }
            return mShopInfoLayout;
        }

        public TextView getmShopNameTV() {
            if (isNeedNew(mShopNameTV)) {
                mShopNameTV = (TextView) findViewById(R.id.tv_shop_name);
            }
            return mShopNameTV;
        }

        public TextView getmOrderStatusTv() {
            if (isNeedNew(mOrderStatusTv)) {
                mOrderStatusTv = (TextView) findViewById(R.id.tv_order_status);
            }
            return mOrderStatusTv;
        }

        public ListViewForScrollView getmOrderGoodsListView() {
            if (isNeedNew(mOrderGoodsListView)) {
                mOrderGoodsListView = (ListViewForScrollView) findViewById(R.id.order_goods_list);
            }
            return mOrderGoodsListView;
        }

        public TextView getmOrderIdTv() {
            if (isNeedNew(mOrderIdTv)) {
                mOrderIdTv = (TextView) findViewById(R.id.tv_order_id);
            }
            return mOrderIdTv;
        }

        public TextView getmOrderGoodsCountTv() {
            if (isNeedNew(mOrderGoodsCountTv)) {
                mOrderGoodsCountTv = (TextView) findViewById(R.id.tv_goods_count);
            }
            return mOrderGoodsCountTv;
        }

        public TextView getmOrderAmountTv() {
            if (isNeedNew(mOrderAmountTv)) {
                mOrderAmountTv = (TextView) findViewById(R.id.tv_order_amount);
            }
            return mOrderAmountTv;
        }

        public LinearLayout getmActionLayout() {
            if (isNeedNew(mActionLayout)) {
                mActionLayout = (LinearLayout) findViewById(R.id.ll_action);
            }
            return mActionLayout;
        }

        public TextView getmAfterServiceTv() {
            if (isNeedNew(mAfterServiceTv)) {
                mAfterServiceTv = (TextView) findViewById(R.id.tv_order_after_service);
            }
            return mAfterServiceTv;
        }

        public TextView getmServiceTv() {
            if (isNeedNew(mServiceTv)) {
                mServiceTv = (TextView) findViewById(R.id.tv_order_service);
            }
            return mServiceTv;
        }

        public TextView getmCancelTv() {
            if (isNeedNew(mCancelTv)) {
                mCancelTv = (TextView) findViewById(R.id.tv_order_cancel);
            }
            return mCancelTv;
        }

        public TextView getmDeleteTv() {
            if (isNeedNew(mDeleteTv)) {
                mDeleteTv = (TextView) findViewById(R.id.tv_order_delete);
            }
            return mDeleteTv;
        }

        public TextView getmLogisticsTv() {
            if (isNeedNew(mLogisticsTv)) {
                mLogisticsTv = (TextView) findViewById(R.id.tv_order_logistics);
            }
            return mLogisticsTv;
        }

        public TextView getmPayTv() {
            if (isNeedNew(mPayTv)) {
                mPayTv = (TextView) findViewById(R.id.tv_order_pay);
            }
            return mPayTv;
        }

        public TextView getmCompleteTv() {
            if (isNeedNew(mCompleteTv)) {
                mCompleteTv = (TextView) findViewById(R.id.tv_order_complete);
            }
            return mCompleteTv;
        }

        public TextView getmCommentTv() {
            if (isNeedNew(mCommentTv)) {
                mCommentTv = (TextView) findViewById(R.id.tv_order_comment);
            }
            return mCommentTv;
        }

        public View getBottomView() {
            if (isNeedNew(bottomView)) {
                bottomView = findViewById(R.id.bottom_view);
            }
            return bottomView;
        }
    }
}
