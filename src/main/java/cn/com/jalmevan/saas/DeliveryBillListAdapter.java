/*
 * Recycler adapter for per-order delivery fee bills. Each row shows the bill description, time and
 * fee change. The order number and its label appear only when the bill has an order id. The fee
 * text is marked selected when flow is 1, and the hint view is always hidden. Text views are found
 * lazily and cached in the holder.
 */
package cn.com.jalmevan.saas;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.saas.model.ShopDeliveryFeeBillBean;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class DeliveryBillListAdapter extends BaseRecyclerViewAdapter<ShopDeliveryFeeBillBean> {
    public DeliveryBillListAdapter(Context context, List<ShopDeliveryFeeBillBean> models) {
        super(context, models);
    }

    @Override
    protected BillViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BillViewHolder(inflater.inflate(R.layout.item_shop_delivery_bill, parent, false));
    }

    @Override
    protected int getViewType(int position) {
        // A single row type covers all positions.
        return 0;
    }

    public class BillViewHolder extends BaseRecyclerViewHolder<ShopDeliveryFeeBillBean> {

        TextView tvIncomeTitle;
        TextView tvOrderNoTitle;
        TextView tvOrderId;
        TextView tvOrderTime;
        TextView tvAmountChange;
        TextView tvHint;

        public BillViewHolder(View itemView) {
            super(itemView);
            itemView.setBackgroundResource(R.color.white);
        }

        public TextView getTvIncomeTitle() {
            // The view is found by id on first need and cached; isNeedNew decides when the lookup
            // must run again.
            if (isNeedNew(tvIncomeTitle)) {
                tvIncomeTitle = (TextView) findViewById(R.id.tvIncomeTitle);
            }
            return tvIncomeTitle;
        }

        public TextView getTvOrderId() {
            if (isNeedNew(tvOrderId)) {
                tvOrderId = (TextView) findViewById(R.id.tvOrderId);
            }
            return tvOrderId;
        }

        public TextView getTvOrderTime() {
            if (isNeedNew(tvOrderTime)) {
                tvOrderTime = (TextView) findViewById(R.id.tvOrderTime);
            }
            return tvOrderTime;
        }

        public TextView getTvAmountChange() {
            if (isNeedNew(tvAmountChange)) {
                tvAmountChange = (TextView) findViewById(R.id.tvAmountChange);
            }
            return tvAmountChange;
        }

        public TextView getTvHint() {
            if (isNeedNew(tvHint)) {
                tvHint = (TextView) findViewById(R.id.tv_hint);
            }
            return tvHint;
        }

        public TextView getTvOrderNoTitle() {
            if (isNeedNew(tvOrderNoTitle)) {
                tvOrderNoTitle = (TextView) findViewById(R.id.tv_no);
            }
            return tvOrderNoTitle;
        }

        @Override
        protected void bindData(int position, ShopDeliveryFeeBillBean shopDeliveryFeeBillBean) {
            getTvIncomeTitle().setText(shopDeliveryFeeBillBean.getDescription());
            // Both branches set visibility because holders are recycled: a row hidden for a bill
            // without an order id would otherwise stay hidden for the next bill that has one.
            if (!NoNullUtils.isEmpty(shopDeliveryFeeBillBean.getOrderId())) {
                getTvOrderId().setText(shopDeliveryFeeBillBean.getOrderId());
                NoNullUtils.setVisible(getTvOrderNoTitle(), true);
                NoNullUtils.setVisible(getTvOrderId(), true);
            } else {
                NoNullUtils.setVisible(getTvOrderNoTitle(), false);
                NoNullUtils.setVisible(getTvOrderId(), false);
            }
            getTvOrderTime().setText(shopDeliveryFeeBillBean.getTime());
            getTvAmountChange().setText(shopDeliveryFeeBillBean.getDeliveryFee());
            // This is set on every bind, so flow 1 turns selected on and any other flow value,
            // such as 0, turns it off for a reused row.
            getTvAmountChange().setSelected(shopDeliveryFeeBillBean.getFlow() == 1);
            // The hint is hidden for every row, whatever the bill data.
            NoNullUtils.setVisible(getTvHint(), false);
        }
    }
}
