/*
 * Recycler adapter for hourly delivery fee bills, with one row layout. Its holder looks up four
 * text views lazily and caches them, and bindData fills them with the bill's date, working hours,
 * total fee and per-hour fee.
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

import java.util.List;

public class DeliveryBillHourListAdapter extends BaseRecyclerViewAdapter<ShopDeliveryFeeBillBean> {
    public DeliveryBillHourListAdapter(Context context, List<ShopDeliveryFeeBillBean> models) {
        super(context, models);
    }

    @Override
    protected BillViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that the RecyclerView, not this call, adds the row
        // to the parent.
        return new BillViewHolder(inflater.inflate(R.layout.item_shop_delivery_bill_hour, parent, false));
    }

    @Override
    protected int getViewType(int position) {
        // There is only one row type, so every position maps to 0.
        return 0;
    }

    public class BillViewHolder extends BaseRecyclerViewHolder<ShopDeliveryFeeBillBean> {

        TextView tvDate;
        TextView tvTotalHours;
        TextView tvTotalAmount;
        TextView tvAmountHour;

        public BillViewHolder(View itemView) {
            super(itemView);
            // The white background is set once per holder rather than on each bind, because it
            // never depends on the data.
            itemView.setBackgroundResource(R.color.white);
        }

        public TextView getTvDate() {
            // The view is found by id only when isNeedNew returns true, so later binds reuse the
            // cached reference.
            if (isNeedNew(tvDate)) {
                tvDate = (TextView) findViewById(R.id.tv_date);
            }
            return tvDate;
        }

        public TextView getTvTotalHours() {
            if (isNeedNew(tvTotalHours)) {
                tvTotalHours = (TextView) findViewById(R.id.tv_hours);
            }
            return tvTotalHours;
        }

        public TextView getTvTotalAmount() {
            if (isNeedNew(tvTotalAmount)) {
                tvTotalAmount = (TextView) findViewById(R.id.tv_total_amount);
            }
            return tvTotalAmount;
        }

        public TextView getTvAmountHour() {
            if (isNeedNew(tvAmountHour)) {
                tvAmountHour = (TextView) findViewById(R.id.tv_amount_hour);
            }
            return tvAmountHour;
        }

        @Override
        protected void bindData(int position, ShopDeliveryFeeBillBean shopDeliveryFeeBillBean) {
            // Every text is set on each bind so a recycled row never keeps the previous bill's
            // values; working hours go to tv_hours and the per-hour fee to tv_amount_hour.
            getTvDate().setText(shopDeliveryFeeBillBean.getTime());
            getTvTotalAmount().setText(shopDeliveryFeeBillBean.getTotalDeliveryFee());
            getTvTotalHours().setText(shopDeliveryFeeBillBean.getWorkingHour());
            getTvAmountHour().setText(shopDeliveryFeeBillBean.getDeliveryFee());
        }
    }
}
