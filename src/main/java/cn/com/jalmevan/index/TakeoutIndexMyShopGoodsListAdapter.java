/*
 * Fills one row per goods item with a thumbnail, name, optional description and prices.
 * getViewHolder inflates the same layout for every position. Each GoodsViewHolder finds its child
 * views lazily: a getter calls findViewById only when isNeedNew reports the cached field needs it.
 * bindData picks which price views show from the signed-in user's VIP flag, which it reads from
 * UserInfoUtils on every bind, so a change in status shows on the next rebind.
 */
package cn.com.jalmevan.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.index.model.HomeMyGoodsBean;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;

import java.util.List;

public class TakeoutIndexMyShopGoodsListAdapter extends BaseRecyclerViewAdapter<HomeMyGoodsBean> {
    public TakeoutIndexMyShopGoodsListAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    protected int getViewType(int positon) {
        // Only one row type exists, so every position maps to view type 0 and uses the layout
        // inflated in getViewHolder.
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<HomeMyGoodsBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.home_item_show_goods_list, null));
    }

    private class GoodsViewHolder extends BaseRecyclerViewHolder<HomeMyGoodsBean> {
        private TextView mGoodsNameTV;
        private ImageView mGoodsIV;
        private TextView mGoodsDescTV;
        private TextView mGoodsPriceTV;
        private TextView mGoodsVipPriceTV;
        private TextView tvShopPriceTV;
        private TextView tvShopPriceSym;

        public TextView getTvShopPriceSym() {
            if (isNeedNew(tvShopPriceSym)) {
                tvShopPriceSym = findViewById(R.id.tvShopPriceSym);
            }
            return tvShopPriceSym;
        }

        public TextView getTvShopPriceTV() {
            if (isNeedNew(tvShopPriceTV)) {
                tvShopPriceTV = findViewById(R.id.tvShopPriceTV);
            }
            return tvShopPriceTV;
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

        public TextView getmGoodsDescTV() {
            if (isNeedNew(mGoodsDescTV)) {
                mGoodsDescTV = findViewById(R.id.tv_goods_desc);
            }
            return mGoodsDescTV;
        }

        /**
         * Despite its field name, this getter resolves R.id.shopPriceTV, the labelled price shown
         * to VIP users. getTvShopPriceTV resolves a separate bare-number view shown to everyone
         * else.
         */
        public TextView getmGoodsPriceTV() {
            if (isNeedNew(mGoodsPriceTV)) {
                mGoodsPriceTV = findViewById(R.id.shopPriceTV);
            }
            return mGoodsPriceTV;
        }

        public TextView getmGoodsVipPriceTV() {
            if (isNeedNew(mGoodsVipPriceTV)) {
                mGoodsVipPriceTV = findViewById(R.id.vipPriceTV);

            }
            return mGoodsVipPriceTV;
        }

        /**
         * Every row gets its transparent background once, when the holder is created, not on each
         * bind.
         */
        public GoodsViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                itemView.setBackgroundResource(R.color.transparent);
            }
        }

        @Override
        protected void bindData(final int position, final HomeMyGoodsBean model) {
            ImageLoader.getLoader().loadImage(getmGoodsIV(), model.getThumbnail());

            getmGoodsNameTV().setText(model.getName());
            // A null or empty title hides the description view rather than leaving a blank line.
            // Visibility is set in both branches because a recycled holder may still carry the
            // previous item's state.
            if (NoNullUtils.isEmpty(model.getTitle())) {
                NoNullUtils.setVisible(getmGoodsDescTV(), false);
            } else {
                NoNullUtils.setVisible(getmGoodsDescTV(), true);
                getmGoodsDescTV().setText(model.getTitle());
            }
            // A null user bean is treated like a non-VIP user: the labelled price is hidden, and
            // the bare price is shown with its separate symbol view.
            UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
            if (userInfoBean != null && userInfoBean.isVip()) {
                getmGoodsPriceTV().setVisibility(View.VISIBLE);
                getTvShopPriceTV().setVisibility(View.GONE);
                getTvShopPriceSym().setVisibility(View.GONE);
            } else {
                getmGoodsPriceTV().setVisibility(View.GONE);
                getTvShopPriceTV().setVisibility(View.VISIBLE);
                getTvShopPriceSym().setVisibility(View.VISIBLE);
            }
            // Both price views get the same wheat price whatever their visibility, so VIP and
            // non-VIP rows differ only in visibility. The VIP price view below is filled from the
            // sale price, and its visibility is never changed here.
            getmGoodsPriceTV().setText("麦店价：¥" + model.getWheatPrice());
            getTvShopPriceTV().setText(model.getWheatPrice() + "");
        getmGoodsVipPriceTV().setText(model.getSalePrice()+"");
        }
    }
}
