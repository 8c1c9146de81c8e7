package cn.com.jalmevan.usercenter.marketorder.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.breakfast.BuyGoods;
import cn.com.jalmevan.model.user.GoodsList;
import cn.com.jalmevan.model.user.MyOrderBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Binds one order per row: id, amount, status text, a horizontal strip of goods images, and a
 * status-dependent action button whose taps go to an optional OrderListener.
 */
public class MarketOrderAdapter extends OldBaseRecyclerViewAdapter<MarketOrderAdapter.ViewHolder, MyOrderBean> {

    /**
     * Optional; while null, taps on the action button do nothing.
     */
    private OrderListener orderListener;

    public MarketOrderAdapter(Context context, List<MyOrderBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // The row is inflated with no parent.
        return new ViewHolder(View.inflate(context, R.layout.breakfast_item_orderlist, null));
    }

    @Override
    protected void setItem(MarketOrderAdapter.ViewHolder holder, final int position, MyOrderBean item) {

        // Null holder or item skips binding, leaving the row's previous contents.
        if (holder == null || item == null) {
            return;
        }
        holder.getTvOrderId().setText(item.getOrderId());
        // The date field is always hidden in this list.
        holder.getTvOrderDate().setVisibility(View.GONE);

        holder.getTvOrderAmount().setText(item.getSettleAmount());
        holder.getTvOrderStatus().setText(item.getStatusText());

        // Every bind creates a new goods adapter for this order's goods.
        holder.getRecyclerViewGoods().setAdapter(new GoodsAdapter(item.getGoodsInfo()));
        // The status text is always drawn in the same red, whatever the status.
        holder.getTvOrderStatus().setTextColor(context.getResources().getColor(R.color.red_ff4a57));



        // Status "3" shows a pay button and "7" shows a confirm-receipt button. Every other status
        // hides the button; because holders are reused, without this branch a button set up for an
        // earlier row would stay visible.
        switch (item.getStatus()) {
            case "3":
                holder.getBtnTopay().setText("立即支付");
                holder.getBtnTopay().setVisibility(View.VISIBLE);
                holder.getBtnTopay().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orderListener != null) {
                            // The position captured at bind time is handed to the listener, which
                            // looks up the order itself.
                            orderListener.pay(position);
                        }
                    }
                });
                break;
            case "7":
                holder.getBtnTopay().setText("确认收货");
                holder.getBtnTopay().setVisibility(View.VISIBLE);
                holder.getBtnTopay().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orderListener != null) {
                            orderListener.confirmOrder(position);
                        }
                    }
                });
                break;
            default:
                holder.getBtnTopay().setVisibility(View.GONE);
                break;
        }
    }

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * Finds each child view on first use and keeps it, looking it up again only when isNeedNew
     * says so.
     */
    public static class ViewHolder extends OldBaseRecyclerViewHolder<MyOrderBean> {

        private TextView mTvOrderId;
        private TextView mTvOrderStatus;
        private TextView mTvOrderDate;
        private TextView mTvOrderAmount;
        private RecyclerView mRecyclerViewGoods;
        private Button mBtnTopay;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getTvOrderId() {
            if (isNeedNew(mTvOrderId)) {
                this.mTvOrderId = (TextView) itemView.findViewById(R.id.breakfast_tv_order_id);
            }
            return mTvOrderId;
        }

        public TextView getTvOrderStatus() {
            if (isNeedNew(mTvOrderStatus)) {
                this.mTvOrderStatus = (TextView) itemView.findViewById(R.id.breakfast_tv_order_status);
            }
            return mTvOrderStatus;
        }

        public TextView getTvOrderDate() {
            if (isNeedNew(mTvOrderDate)) {
                this.mTvOrderDate = (TextView) itemView.findViewById(R.id.breakfast_tv_order_date);
            }
            return mTvOrderDate;
        }

        public TextView getTvOrderAmount() {
            if (isNeedNew(mTvOrderAmount)) {
                this.mTvOrderAmount = (TextView) itemView.findViewById(R.id.breakfast_tv_order_amount);
            }
            return mTvOrderAmount;
        }

        public RecyclerView getRecyclerViewGoods() {
            if (isNeedNew(mRecyclerViewGoods)) {
                this.mRecyclerViewGoods = (RecyclerView) itemView.findViewById(R.id.breakfast_rv_order_goodslist);
                // The horizontal layout manager is attached only when the list is looked up, so it
                // is set once per lookup, not on every bind.
                mRecyclerViewGoods.setLayoutManager(new LinearLayoutManager(itemView.getContext(), OrientationHelper.HORIZONTAL, false));
            }
            return mRecyclerViewGoods;
        }

        public Button getBtnTopay() {
            if (isNeedNew(mBtnTopay)) {
                this.mBtnTopay = (Button) itemView.findViewById(R.id.breakfast_btn_order_topay);
            }
            return mBtnTopay;
        }
    }

    /**
     * Callbacks for the row action button, each given the adapter position of the tapped order.
     */
    public interface OrderListener {
        void pay(int position);

        void confirmOrder(int position);
    }

    /**
     * Holds the single image view of one goods thumbnail.
     */
    private class GoodsViewHolder extends OldBaseRecyclerViewHolder<GoodsList> {

        private SimpleDraweeView mIvGoods;

        public GoodsViewHolder(View itemView) {
            super(itemView);
        }

        public SimpleDraweeView getIvGoods() {
            if (isNeedNew(mIvGoods)) {
                this.mIvGoods = (SimpleDraweeView) itemView.findViewById(R.id.breakfast_iv_goods);
            }
            return mIvGoods;
        }
    }

    /**
     * Shows the title image of each bought item in an order's horizontal goods strip.
     */
    private class GoodsAdapter extends RecyclerView.Adapter<GoodsViewHolder> {

        private List<BuyGoods> mDatas;

        public GoodsAdapter(List<BuyGoods> datas) {
            this.mDatas = datas;
        }

        @Override
        public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflating against the parent without attaching it gives the item the strip's layout
            // params.
            return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.breakfast_orderlist_goods_imageview, parent, false));
        }

        @Override
        public void onBindViewHolder(GoodsViewHolder holder, int position) {

            LoadImgUtils.loadImageByType(holder.getIvGoods(), mDatas.get(position).getTitle_image_path(), 2);
        }

        @Override
        public int getItemCount() {
            // A null goods list shows an empty strip instead of failing.
            return mDatas != null ? mDatas.size() : 0;
        }
    }
}
