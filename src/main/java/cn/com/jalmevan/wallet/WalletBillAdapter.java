/*
 * Binds wallet bill records to the rows of a RecyclerView list. The adapter inflates one
 * wallet_item_bill_detail row per holder, and setItem hands each non-null record to the holder's
 * bindData. The holder finds each TextView lazily through its getters and keeps it in a field.
 * bindData fills in the subject, time and amount, then shows or hides the order-number, tax-note,
 * failure and notify-reason views depending on whether each string is empty.
 */
package cn.com.jalmevan.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.wallet.WalletBillDetail;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.comlibs.R;

import java.util.List;

public class WalletBillAdapter extends OldBaseRecyclerViewAdapter<WalletBillAdapter.BillViewHolder, WalletBillDetail> {
    /**
     * Built once from the adapter's context in the constructor, so each new holder reuses it
     * instead of calling LayoutInflater.from for every row.
     */
    private LayoutInflater mInflater;

    public WalletBillAdapter(Context context, List<WalletBillDetail> list) {
        super(context, list);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected BillViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while leaving the attaching to the RecyclerView itself.
        return new BillViewHolder(mInflater.inflate(R.layout.wallet_item_bill_detail, parent, false));
    }

    @Override
    protected void setItem(BillViewHolder holder, int position, WalletBillDetail walletBillDetail) {
        // A null holder or null record leaves the row untouched, so a recycled row keeps whatever
        // the previous bindData wrote into it.
        if (holder != null) {
            if (walletBillDetail != null) {
                holder.bindData(walletBillDetail);
            }
        }
    }

    class BillViewHolder extends OldBaseRecyclerViewHolder<WalletBillDetail> {
        /**
         * Each field starts null and is filled by its getter, so read them through the getters
         * rather than directly, or a view may not have been looked up yet.
         */
        TextView tvIncomeTitle, tvOrderId, tvOrderTime, tvAmountChange, tvHint, tvOrderNoTitle, tvReason, tvFailStatus;

        public BillViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getTvIncomeTitle() {
            // The view is searched for only when isNeedNew asks for it, and the result is stored,
            // so repeated binds of a recycled holder reuse the same TextView.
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

        public TextView getTvReason() {
            if (isNeedNew(tvReason)) {
                tvReason = (TextView) findViewById(R.id.tv_reason);
            }
            return tvReason;
        }

        public TextView getTvFailStatus() {
            if (isNeedNew(tvFailStatus)) {
                tvFailStatus = (TextView) findViewById(R.id.tv_status);
            }
            return tvFailStatus;
        }

        public void bindData(WalletBillDetail data) {
            getTvIncomeTitle().setText(data.getSubject());
            // The order-number label and its value are shown or hidden together, so a missing
            // order id leaves no label standing alone.
            if (!NoNullUtils.isEmpty(data.getOrderId())) {
                getTvOrderId().setText(data.getOrderId());
                NoNullUtils.setVisible(getTvOrderNoTitle(), true);
                NoNullUtils.setVisible(getTvOrderId(), true);
            } else {
                NoNullUtils.setVisible(getTvOrderNoTitle(), false);
                NoNullUtils.setVisible(getTvOrderId(), false);
            }
            getTvOrderTime().setText(data.getCreateTimeStr());
            getTvAmountChange().setText(data.getAmountChange());
            // The selected state is true only when flow equals 1; every other flow value,
            // including 0, clears it, which matters because a recycled row may still carry the
            // state from an earlier record.
            getTvAmountChange().setSelected(data.getFlow() == 1);

            // Each optional line below follows the same pattern: it is made visible with its text
            // when the string is non-empty and hidden otherwise, so no text from an earlier record
            // stays visible on a reused row.
            if (!NoNullUtils.isEmpty(data.getTaxRemark())) {
                NoNullUtils.setVisible(getTvHint(), true);
                getTvHint().setText(data.getTaxRemark());
            } else {
                NoNullUtils.setVisible(getTvHint(), false);
            }

            if (!NoNullUtils.isEmpty(data.getFailDescription())) {
                NoNullUtils.setVisible(getTvFailStatus(), true);
                getTvFailStatus().setText(data.getFailDescription());
            } else {
                NoNullUtils.setVisible(getTvFailStatus(), false);
            }

            if (!NoNullUtils.isEmpty(data.getNotifyReason())) {
                NoNullUtils.setVisible(getTvReason(), true);
                getTvReason().setText(data.getNotifyReason());
            } else {
                NoNullUtils.setVisible(getTvReason(), false);
            }
        }
    }
}
