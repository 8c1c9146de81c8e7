/*
 * Binds order list rows: order id, settled amount, status text, and a horizontal strip of goods
 * images served by a nested adapter built anew on each bind. The order status string picks the
 * status colour, and decides whether the row's action button shows and what it does. The button
 * passes the row position to an OrderListener registered through setOrderListener; with no
 * listener set, clicks do nothing. View holders look up each child view only when isNeedNew calls
 * for it, then keep it in a field for reuse.
 */
package cn.com.jalmevan.usercenter.moonorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.user.GoodsList;
import cn.com.jalmevan.model.user.MoonOrderList;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MoonOrderAdapter extends OldBaseRecyclerViewAdapter<MoonOrderAdapter.ViewHolder, MoonOrderList> {

    public MoonOrderAdapter(Context context, List<MoonOrderList> datas) {
        super(context, datas);
    }

    @Override
    protected MoonOrderAdapter.ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new MoonOrderAdapter.ViewHolder(View.inflate(context, R.layout.breakfast_item_orderlist, null));
    }

    @Override
    protected void setItem(MoonOrderAdapter.ViewHolder holder, final int position, MoonOrderList moonOrderList) {

        // A null holder or row returns early, leaving the recycled holder showing its previous
        // content.
        if (holder == null || moonOrderList == null) {
            return;
        }
        holder.getTvOrderId().setText(moonOrderList.getOrderId());
        // The date view is hidden on every row.
        holder.getTvOrderDate().setVisibility(View.GONE);
        holder.getTvOrderAmount().setText(moonOrderList.getSettleAmount());
        holder.getTvOrderStatus().setText(moonOrderList.getOrderStatusText());
        // A fresh GoodsAdapter on each bind means a recycled row never shows the previous order's
        // goods.
        holder.getRecyclerViewGoods().setAdapter(new GoodsAdapter(moonOrderList.getGoodsList()));

        // Status is a String here, so a null status throws NullPointerException from the switch.
        // Every branch sets both the colour and the button visibility, so a recycled holder never
        // keeps the previous row's state. For example, a holder bound with "10" shows the pay
        // button, and a later bind with "1" hides it again.
        switch (moonOrderList.getOrderStatus()) {
            case "1":
                holder.getTvOrderStatus().setTextColor(context.getResources().getColor(R.color.gray_666666));
                holder.getBtnTopay().setVisibility(View.GONE);
                break;
            case "10":
                holder.getTvOrderStatus().setTextColor(context.getResources().getColor(R.color.red_ff4a57));
                holder.getBtnTopay().setText("立即支付");
                holder.getBtnTopay().setVisibility(View.VISIBLE);
                // The click reports the position this row was bound with.
                holder.getBtnTopay().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orderListener != null) {
                            orderListener.payOrder(position);
                        }
                    }
                });
                break;
            case "2":
                holder.getTvOrderStatus().setTextColor(context.getResources().getColor(R.color.red_ff4a57));
                holder.getBtnTopay().setText("确认收货");
                holder.getBtnTopay().setVisibility(View.VISIBLE);
                // Same button as the pay case, relabelled and given a new listener, which replaces
                // any pay listener left from a previous row.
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
                holder.getTvOrderStatus().setTextColor(context.getResources().getColor(R.color.gray_666666));
                holder.getBtnTopay().setVisibility(View.GONE);
                break;
        }

    }


    /**
     * Each getter looks up its child view when isNeedNew asks for it and caches the result in a
     * field.
     */
    public static class ViewHolder extends OldBaseRecyclerViewHolder<MoonOrderList> {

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
                mTvOrderId = itemView.findViewById(R.id.breakfast_tv_order_id);
            }
            return mTvOrderId;
        }

        public TextView getTvOrderStatus() {
            if (isNeedNew(mTvOrderStatus)) {
                mTvOrderStatus = itemView.findViewById(R.id.breakfast_tv_order_status);
            }
            return mTvOrderStatus;
        }

        public TextView getTvOrderDate() {
            if (isNeedNew(mTvOrderDate)) {
                mTvOrderDate = itemView.findViewById(R.id.breakfast_tv_order_date);
            }
            return mTvOrderDate;
        }

        public TextView getTvOrderAmount() {
            if (isNeedNew(mTvOrderAmount)) {
                mTvOrderAmount = itemView.findViewById(R.id.breakfast_tv_order_amount);
            }
            return mTvOrderAmount;
        }

        public RecyclerView getRecyclerViewGoods() {
            if (isNeedNew(mRecyclerViewGoods)) {
                mRecyclerViewGoods = itemView.findViewById(R.id.breakfast_rv_order_goodslist);
                // The layout manager is set only when the view is first found, which makes the
                // goods strip scroll horizontally.
                mRecyclerViewGoods.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            }
            return mRecyclerViewGoods;
        }

        public Button getBtnTopay() {
            if (isNeedNew(mBtnTopay)) {
                mBtnTopay = itemView.findViewById(R.id.breakfast_btn_order_topay);
            }
            return mBtnTopay;
        }
    }

    /**
     * Adapter for one order's goods images. It inflates rows with the outer adapter's context.
     */
    private class GoodsAdapter extends RecyclerView.Adapter<GoodsViewHolder> {
        private List<GoodsList> mDatas;

        public GoodsAdapter(List<GoodsList> mDatas) {
            this.mDatas = mDatas;
        }

        @Override
        public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.breakfast_orderlist_goods_imageview, parent, false));
        }

        @Override
        public void onBindViewHolder(GoodsViewHolder holder, int position) {
            // Each item shows only its image; goods name and price are not bound in this strip.
            LoadImgUtils.loadImageByType(holder.getIvGoods(), mDatas.get(position).getImagePath(), 2);
        }

        @Override
        public int getItemCount() {
            // A null goods list counts as empty, so that order shows an empty strip.
            return mDatas != null ? mDatas.size() : 0;
        }
    }

    private class GoodsViewHolder extends OldBaseRecyclerViewHolder<GoodsList> {

        private SimpleDraweeView mIvGoods;

        public GoodsViewHolder(View itemView) {
            super(itemView);
        }

        public SimpleDraweeView getIvGoods() {
            if (isNeedNew(mIvGoods)) {
                mIvGoods = itemView.findViewById(R.id.breakfast_iv_goods);
            }
            return mIvGoods;
        }
    }

    /**
     * Callbacks for the row action button, each given the row's bound position.
     */
    public interface OrderListener {

        void payOrder(int position);

        void confirmOrder(int position);
    }

    /**
     * Null until setOrderListener is called; clicks are ignored while it is null.
     */
    private OrderListener orderListener;

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

}
