/*
 * A RecyclerView adapter that shows points-mall exchange orders. The base adapter builds rows
 * through getViewHolder and fills each one through setItem. setItem sets the text fields, loads
 * the product image, turns the status code into a label and button visibility, and connects the
 * two buttons to a ConfirmOrderLisener. Until setConfirmOrderLisener is called, the listener is
 * null and button taps do nothing.
 */
package cn.com.jalmevan.usercenter.pointmall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.user.ExchangeResponse;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class ExchangeAdapter extends OldBaseRecyclerViewAdapter<ExchangeAdapter.ViewHolder, ExchangeResponse> {


    /**
     * Each getter asks isNeedNew whether its field must be looked up. If so, it finds the view by
     * id and stores it in the field; otherwise it returns the stored view.
     */
    public static class ViewHolder extends OldBaseRecyclerViewHolder<ExchangeResponse> {

        public ViewHolder(View itemView) {
            super(itemView);

        }

        ImageView imgProduct;

        public ImageView getImgProduct() {
            return isNeedNew(imgProduct) ? (imgProduct = (ImageView) findViewById(R.id.img_product)) : imgProduct;
        }

        TextView tvCount;

        public TextView getTvCount() {
            return isNeedNew(tvCount) ? (tvCount = (TextView) findViewById(R.id.tv_count)) : tvCount;

        }

        TextView tvLook;

        public TextView getTvLook() {
            return isNeedNew(tvLook) ? (tvLook = (TextView) findViewById(R.id.tv_look)) : tvLook;

        }

        TextView tvPoint;

        public TextView getTvPoint() {
            return isNeedNew(tvPoint) ? (tvPoint = (TextView) findViewById(R.id.tv_point)) : tvPoint;

        }

        TextView tvPrice;

        public TextView getTvPrice() {
            return isNeedNew(tvPrice) ? (tvPrice = (TextView) findViewById(R.id.tv_price)) : tvPrice;

        }


        TextView tvStatus;

        public TextView getTvStatus() {
            return isNeedNew(tvStatus) ? (tvStatus = (TextView) findViewById(R.id.tv_status)) : tvStatus;

        }

        TextView tvSure;

        public TextView getTvSure() {
            return isNeedNew(tvSure) ? (tvSure = (TextView) findViewById(R.id.tv_sure)) : tvSure;

        }

        TextView tvTime;

        public TextView getTvTime() {
            return isNeedNew(tvTime) ? (tvTime = (TextView) findViewById(R.id.tv_time)) : tvTime;

        }


        TextView tvTitle;

        public TextView getTvTitle() {
            return isNeedNew(tvTitle) ? (tvTitle = (TextView) findViewById(R.id.tv_title)) : tvTitle;

        }

    }

    public ExchangeAdapter(Context context, List<ExchangeResponse> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // passed only so the layout params are resolved.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exchange_list, parent, false));

    }

    /**
     * One listener is shared by every row of the adapter.
     */
    private ConfirmOrderLisener confirmOrderLisener;

    @Override
    protected void setItem(ViewHolder holder, final int position, final ExchangeResponse exchangeResponse) {
        // A null holder or item leaves the row unbound and wires no clicks.
        if (holder == null || exchangeResponse == null) {
            return;
        }

        holder.getTvTitle().setText(exchangeResponse.getTitle());
        holder.getTvTime().setText(exchangeResponse.getCreateTime());
        holder.getTvCount().setText(exchangeResponse.getBuyNum());
        // Appends the "蟠桃" unit label to the value, so a total of 120 shows as "120蟠桃". The points
        // line below follows the same format.
        holder.getTvPrice().setText(exchangeResponse.getTotal() + "蟠桃");
        holder.getTvPoint().setText(exchangeResponse.getGoodsAmount() + "蟠桃");
        LoadImgUtils.loadImage(holder.getImgProduct(), exchangeResponse.getTitleImagePath());

        // Status 5 shows the label only and hides both buttons. Status 7 shows both buttons.
        // Status 8 shows only the logistics button. Any other code matches no case, so the label
        // and button visibility keep whatever the holder last showed.
        int status = exchangeResponse.getStatus();
        switch (status) {
            case 5:
                holder.getTvStatus().setText("待发货");
                holder.getTvLook().setVisibility(View.GONE);
                holder.getTvSure().setVisibility(View.GONE);
                break;
            case 7:
                holder.getTvStatus().setText("配送中");
                holder.getTvLook().setVisibility(View.VISIBLE);
                holder.getTvSure().setVisibility(View.VISIBLE);
                break;
            case 8:
                holder.getTvStatus().setText("兑换成功");
                holder.getTvLook().setVisibility(View.VISIBLE);
                holder.getTvSure().setVisibility(View.GONE);
                break;

        }

        // Listeners are attached again on every bind, so each one captures this row's position and
        // item.
        holder.getTvSure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmOrderLisener != null) {
                    confirmOrderLisener.confirmOrder(position);
                }
            }
        });

        holder.getTvLook().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmOrderLisener != null) {
                    // Passes the order id and image path so the listener can open the logistics
                    // screen for this item.
                    confirmOrderLisener.toLogisticsActivity(exchangeResponse.getOrderId(),exchangeResponse.getTitleImagePath());
                }
            }
        });


    }

    public void setConfirmOrderLisener(ConfirmOrderLisener confirmOrderLisener) {
        this.confirmOrderLisener = confirmOrderLisener;
    }

    /**
     * Callbacks for the two row buttons: confirmOrder receives the adapter position, and
     * toLogisticsActivity receives the order id and image path.
     */
    public interface ConfirmOrderLisener {
        void confirmOrder(int position);

        void toLogisticsActivity(String orderNo, String imgPath);
    }
}
