/*
 * Binds market orders into recycler rows, each with a nested horizontal strip of goods images.
 * setItem fills in the id, amount and status text, hides the date, and gives every row a fresh
 * GoodsAdapter over that order's goods. The status decides the single action button: "3" shows a
 * pay button, "7" shows a confirm-receipt button, and any other status hides it. Button taps pass
 * the row position to the OrderListener set through setOrderListener. Both holder classes look up
 * their views lazily and cache them in fields.
 */
package cn.com.jalmevan.alybuy.marketorder.order;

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
import cn.com.jalmevan.model.breakfast.BuyGoods;
import cn.com.jalmevan.model.user.GoodsList;
import cn.com.jalmevan.model.user.MyOrderBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MarketOrderAdapter extends OldBaseRecyclerViewAdapter<MarketOrderAdapter.ViewHolder,MyOrderBean> {
    /**
     * Optional. While it is null the row buttons still show, but taps do nothing.
     */
    private OrderListener orderListener;
    public MarketOrderAdapter(Context con, List<MyOrderBean> datas) {
        super(con,datas);
    }

    @Override
    protected ViewHolder getViewHolder(Context con, ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(con, R.layout.breakfast_item_orderlist,null));
    }

    @Override
    protected void setItem(ViewHolder viewHolder, final int pos, MyOrderBean data) {
        // Returns early when either the holder or the data is null, so none of the binding below
        // runs for that position.
        if(viewHolder == null || data == null){
            return;
        }
        viewHolder.getTvOrderId().setText(data.getOrderId());
        // The date view is hidden on every bind, and this adapter never fills it.
        viewHolder.getTvOrderDate().setVisibility(View.GONE);
        viewHolder.getTvOrderAmount().setText(data.getSettleAmount());
        viewHolder.getTvOrderStatus().setText(data.getStatusText());
        // Creating a new goods adapter on each bind means a recycled row shows the goods of the
        // order now bound, not the one it held before.
        viewHolder.getRecyclerViewGoods().setAdapter(new GoodsAdapter(data.getGoodsInfo()));
        // The colour is set on each bind, so every row, recycled or not, gets the same red status
        // text.
        viewHolder.getTvOrderStatus().setTextColor(context.getResources().getColor(R.color.red_ff4a57));
        //3未支付，7待收货
        switch (data.getStatus()){
            case "3":
                viewHolder.getBtnTopay().setText("立即支付");
                viewHolder.getBtnTopay().setVisibility(View.VISIBLE);
                // pos is final so the listener created here reports the position this row was
                // bound at.
                viewHolder.getBtnTopay().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(orderListener != null){
                            orderListener.pay(pos);
                        }
                    }
                });
                break;
            case "7":
                viewHolder.getBtnTopay().setText("确认收货");
                viewHolder.getBtnTopay().setVisibility(View.VISIBLE);
                viewHolder.getBtnTopay().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(orderListener != null){
                            orderListener.confirmOrder(pos);
                        }
                    }
                });
                break;
            // Hiding the button here matters because rows are recycled. Without it, a row that
            // last showed a pay button would keep it for an order in another status.
            default:
                viewHolder.getBtnTopay().setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The listeners read this field at tap time, so a listener set after rows are bound still
     * takes effect.
     */
    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * Callback for the row buttons. Both methods get the adapter position rather than the order,
     * so the implementer looks up the order itself.
     */
    public interface OrderListener{
        void pay(int pos);
        void confirmOrder(int pos);
    }

    private  class GoodsViewHolder extends OldBaseRecyclerViewHolder<GoodsList>{
       private SimpleDraweeView mIvGoods;

        public GoodsViewHolder(View itemView) {
            super(itemView);
        }

        public SimpleDraweeView getIvGoods() {
            // Looks up the image view only when isNeedNew asks for it, and reuses the cached field
            // otherwise.
            if(isNeedNew(mIvGoods)){
                mIvGoods = (SimpleDraweeView)itemView.findViewById(R.id.breakfast_iv_goods);
            }
            return mIvGoods;
        }
    }
    private  class GoodsAdapter extends RecyclerView.Adapter<GoodsViewHolder> {

        private List<BuyGoods> mDatas;

        public GoodsAdapter(List<BuyGoods> datas) {
            mDatas = datas;
        }
        public GoodsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates against the parent without attaching, so the item's layout params are built
            // for that parent.
            return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.breakfast_orderlist_goods_imageview, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(GoodsViewHolder goodsViewHolder, int i) {
            LoadImgUtils.loadImageByType( goodsViewHolder.getIvGoods(),mDatas.get(i).getTitle_image_path(), 2);
        }

        @Override
        public int getItemCount() {
            // A null goods list counts as empty, so an order without goods shows an empty strip.
            return mDatas == null?0:mDatas.size();
        }
    }

    /**
     * Every getter follows the same pattern: look up the view when isNeedNew asks for it, store
     * it, and return the cached field after that.
     */
    class ViewHolder extends OldBaseRecyclerViewHolder<MyOrderBean>{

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
            if(isNeedNew(mTvOrderId))
                mTvOrderId = (TextView) itemView.findViewById(R.id.breakfast_tv_order_id);
            return mTvOrderId;
        }

        public TextView getTvOrderStatus() {
            if(isNeedNew(mTvOrderStatus))
                mTvOrderStatus = (TextView) itemView.findViewById(R.id.breakfast_tv_order_status);
            return mTvOrderStatus;
        }

        public TextView getTvOrderDate() {
            if(isNeedNew(mTvOrderDate))
                mTvOrderDate = (TextView) itemView.findViewById(R.id.breakfast_tv_order_date);
            return mTvOrderDate;
        }

        public TextView getTvOrderAmount() {
            if (isNeedNew(mTvOrderAmount))
                mTvOrderAmount = (TextView) itemView.findViewById(R.id.breakfast_tv_order_amount);
            return mTvOrderAmount;
        }

        public RecyclerView getRecyclerViewGoods() {
            if(isNeedNew(mRecyclerViewGoods)){
                mRecyclerViewGoods = (RecyclerView)itemView.findViewById(R.id.breakfast_rv_order_goodslist);
                // The horizontal layout manager is attached only together with the lookup, so it
                // is not replaced on every bind.
                mRecyclerViewGoods.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            }
            return mRecyclerViewGoods;
        }

        public Button getBtnTopay() {
            if(isNeedNew(mBtnTopay))
                mBtnTopay = (Button) itemView.findViewById(R.id.breakfast_btn_order_topay);
            return mBtnTopay;
        }
    }
}
