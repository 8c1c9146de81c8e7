/*
 * Binds MoonOrderList entries to order rows. Each row shows the order id, settle amount and status
 * text, plus a horizontal strip of goods images from a nested GoodsAdapter. The status string
 * picks the label colour and whether an action button appears and what it does. Button clicks are
 * reported by row position through an OrderListener that the owner sets.
 */
package cn.com.jalmevan.alybuy.moonorder;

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

/**
 * Row data is the MoonOrderList list handed to the base adapter; row actions go out through
 * orderListener.
 */
public class MoonOrderAdapter extends OldBaseRecyclerViewAdapter<MoonOrderAdapter.ViewHolder, MoonOrderList> {
    public MoonOrderAdapter(Context context, List<MoonOrderList> datas) {
        super(context, datas);
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {

        return new ViewHolder(View.inflate(context, R.layout.breakfast_item_orderlist, null));
    }

    @Override
    protected void setItem(ViewHolder holder, final int position, MoonOrderList bean) {
        // A null holder or bean leaves the row unbound.
        if (holder == null || bean == null) {
            return;
        }
        holder.getTvOrderId().setText(bean.getOrderId());
        // The date view is always hidden in this list.
        holder.getTvOrderDate().setVisibility(View.GONE);
        holder.getTvOrderAmount().setText(bean.getSettleAmount());
        holder.getTvOrderStatus().setText(bean.getOrderStatusText());
        // A new goods adapter is created on every bind, so a recycled row never shows the previous
        // order's goods.
        holder.getRecyclerViewGoods().setAdapter(new GoodsAdapter(bean.getGoodsList()));
        // Status is compared as a string. Every branch sets both the label colour and the button
        // visibility because rows are recycled; otherwise a row reused from an order with a
        // visible button would keep that button. For example, "10" gives a red label and a pay
        // button, while "1" and any unknown status give a grey label and no button.
        switch (bean.getOrderStatus()) {
            case "1":
                holder.getTvOrderStatus().setTextColor(context.getResources().getColor(R.color.gray_666666));
                holder.getBtnTopay().setVisibility(View.GONE);
                break;
            // 待支付
            case "10":
                holder.getTvOrderStatus().setTextColor(context.getResources().getColor(R.color.red_ff4a57));
                holder.getBtnTopay().setText("立即支付");
                holder.getBtnTopay().setVisibility(View.VISIBLE);
                holder.getBtnTopay().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (orderListener != null) {
                            // The position is the one captured at bind time; if no listener is
                            // set, the click does nothing.
                            orderListener.payOrder(position);
                        }
                    }
                });
                break;
            // 待确认收货
            case "2":
                holder.getTvOrderStatus().setTextColor(context.getResources().getColor(R.color.red_ff4a57));
                holder.getBtnTopay().setText("确认收货");
                holder.getBtnTopay().setVisibility(View.VISIBLE);
                holder.getBtnTopay().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (orderListener != null) {
                            orderListener.confirmOrder(position);
                        }
                    }
                });
                break;
            // 其他状态隐藏底部按钮
            default:
                holder.getTvOrderStatus().setTextColor(context.getResources().getColor(R.color.gray_666666));
                holder.getBtnTopay().setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each getter looks up its view only when isNeedNew returns true and otherwise returns the
     * stored view.
     */
    class ViewHolder extends OldBaseRecyclerViewHolder<MoonOrderList> {
        private TextView mTvOrderId, mTvOrderStatus, mTvOrderDate, mTvOrderAmount;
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
                // The horizontal layout manager is attached only when the view is looked up, so it
                // is set once per stored view rather than on every bind.
                LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
                mRecyclerViewGoods.setLayoutManager(layoutManager);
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
     * Shows one image per goods entry; a null list gives zero items.
     */
    private class GoodsAdapter extends RecyclerView.Adapter<GoodsViewHolder> {
        private List<GoodsList> mDatas;

        public GoodsAdapter(List<GoodsList> datas) {
            mDatas = datas;
        }

        @Override
        public GoodsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates into the parent without attaching it, using the outer adapter's context.
            View view = LayoutInflater.from(context).inflate(R.layout.breakfast_orderlist_goods_imageview, viewGroup, false);
            return new GoodsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(GoodsViewHolder goodsViewHolder, int i) {
            // Loads each goods entry's image path into the holder's drawee view through
            // LoadImgUtils.
            LoadImgUtils.loadImageByType(goodsViewHolder.getIvGoods(), mDatas.get(i).getImagePath(), 2);
        }

        @Override
        public int getItemCount() {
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
     * Optional; while it is null, the row buttons do nothing when clicked.
     */
    private OrderListener orderListener;

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * Implemented by the list owner to act on the order at the given adapter position.
     */
    public interface OrderListener {
        void payOrder(int position);

        void confirmOrder(int position);
    }
}
