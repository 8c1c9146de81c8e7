/*
 * Binds goods rows showing a thumbnail, name, wheat price and a struck-through market price. An
 * analytics event with the goods code and school id is sent whenever a row is bound. Each
 * GoodsViewHolder finds its child views lazily, looking them up by id only when isNeedNew says so,
 * so styling done inside a getter is applied only at lookup.
 */
package cn.com.jalmevan.index;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeMyGoodsBean;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.zalbetix.base.common.image.ImageLoader;

import java.util.List;

public class TakeoutPaySuccessGoodsListAdapter extends BaseRecyclerViewAdapter<HomeMyGoodsBean> {
    public TakeoutPaySuccessGoodsListAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    protected int getViewType(int positon) {
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<HomeMyGoodsBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.home_item_show_goods_list_2, null));
    }

    private class GoodsViewHolder extends BaseRecyclerViewHolder<HomeMyGoodsBean> {
        private TextView mGoodsNameTV;
        private ImageView mGoodsIV;
        private TextView mWheatPriceTV;
        private TextView tvMarketPriceTV;//市场价

        public TextView getTvMarketPriceTV() {
            if (isNeedNew(tvMarketPriceTV)) {
                tvMarketPriceTV = findViewById(R.id.marketPriceTV);
                // setFlags replaces the whole paint flag set with the strike-through flag alone,
                // which clears anti-aliasing, so the next line turns anti-aliasing back on; the
                // two lines must stay in this order.
                tvMarketPriceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvMarketPriceTV.getPaint().setAntiAlias(true);
            }
            return tvMarketPriceTV;
        }


        public TextView getmGoodsNameTV() {
            if (isNeedNew(mGoodsNameTV)) {
                mGoodsNameTV = findViewById(R.id.goodsNameTV);
            }
            return mGoodsNameTV;
        }

        public ImageView getmGoodsIV() {
            if (isNeedNew(mGoodsIV)) {
                mGoodsIV = findViewById(R.id.goodsImageIV);
            }
            return mGoodsIV;
        }


        public TextView getmWheatPriceTV() {
            if (isNeedNew(mWheatPriceTV)) {
                mWheatPriceTV = findViewById(R.id.wheatPriceTV);
            }
            return mWheatPriceTV;
        }

        public GoodsViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                itemView.setBackgroundResource(R.color.transparent);
            }
        }

        @Override
        protected void bindData(final int position, final HomeMyGoodsBean model) {
            // The event fires on every bind, before any view is filled, so a row scrolled out and
            // back is reported again.
            InvokeOutputUtils.onEvent("asa_myshop_gd_afterpay",model.getGdCode(), Constant.schoolId);

            ImageLoader.getLoader().loadImage(getmGoodsIV(), model.getThumbnail());
            getmGoodsNameTV().setText(model.getName());
            getmWheatPriceTV().setText(model.getWheatPrice() + "");
                // The market price is prefixed with a yuan sign, while the wheat price above is
                // shown as a bare number.
                getTvMarketPriceTV().setText("¥"+model.getMarketPrice());
        }
    }
}
