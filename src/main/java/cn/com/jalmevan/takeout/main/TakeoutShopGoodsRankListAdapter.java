/*
 * Lists ranked takeout goods, each row showing the shop logo and name, the goods picture and name,
 * 30-day sales, the price and an optional struck-through original price. The adapter uses one view
 * type, so every row is a ShopViewHolder whose child views are found lazily by cached getters.
 * bindData derives the rank badge from the adapter position, so the badge follows list order
 * rather than any field of the bean, and it logs an analytics event on each bind.
 */
package cn.com.jalmevan.takeout.main;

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
import cn.com.jalmevan.index.model.HomeTakeoutShopGoodsBean;
import cn.com.jalmevan.plugin.umeng.UmengKey;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;

import java.util.List;

/**
 * 描述：外卖店铺排名商品列表
 */
public class TakeoutShopGoodsRankListAdapter extends BaseRecyclerViewAdapter<HomeTakeoutShopGoodsBean> {


    public TakeoutShopGoodsRankListAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<HomeTakeoutShopGoodsBean> getViewHolder(Context context, ViewGroup parent, int type) {
        return new ShopViewHolder(LayoutInflater.from(context).inflate(R.layout.takeout_item_shop_goods_rank, null));
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }


    private class ShopViewHolder extends BaseRecyclerViewHolder<HomeTakeoutShopGoodsBean> {

        private ImageView mShopLogoIV;
        private TextView mShopNameTV;
        private TextView mShopDescTV;
        private ImageView mGoodsPicIV;
        private TextView mGoodsNameTV;
        private TextView mGoodsPriceTV;
        private TextView mGoodsPriceOriTV;
        private TextView mShopRankTagTV;

        /**
         * Each getter looks the view up by id when isNeedNew says the cached field needs it, then
         * keeps it in the field.
         */
        public ImageView getmShopLogoIV() {
            if (isNeedNew(mShopLogoIV)) {
                mShopLogoIV = ((ImageView) findViewById(R.id.iv_shop_logo));
            }
            return mShopLogoIV;
        }

        public TextView getmShopNameTV() {
            if (isNeedNew(mShopNameTV)) {
                mShopNameTV = ((TextView) findViewById(R.id.tv_shop_name));
            }
            return mShopNameTV;
        }

        public TextView getmShopDescTV() {
            if (isNeedNew(mShopDescTV)) {
                mShopDescTV = ((TextView) findViewById(R.id.tv_shop_desc));
            }
            return mShopDescTV;
        }

        public TextView getmGoodsNameTV() {
            if (isNeedNew(mGoodsNameTV)) {
                mGoodsNameTV = ((TextView) findViewById(R.id.tv_goods_name));
            }
            return mGoodsNameTV;
        }

        public ImageView getmGoodsPicIV() {
            if (isNeedNew(mGoodsPicIV)) {
                mGoodsPicIV = ((ImageView) findViewById(R.id.iv_product_img));
            }
            return mGoodsPicIV;
        }

        public TextView getmGoodsPriceTV() {
            if (isNeedNew(mGoodsPriceTV)) {
                mGoodsPriceTV = ((TextView) findViewById(R.id.tv_goods_price));
            }
            return mGoodsPriceTV;
        }

        public TextView getmGoodsPriceOriTV() {
            if (isNeedNew(mGoodsPriceOriTV)) {
                mGoodsPriceOriTV = ((TextView) findViewById(R.id.tv_goods_price_original));
            }
            return mGoodsPriceOriTV;
        }

        public TextView getmShopRankTagTV() {
            if (isNeedNew(mShopRankTagTV)) {
                mShopRankTagTV = ((TextView) findViewById(R.id.tv_rank_tag));
            }
            return mShopRankTagTV;
        }

        public ShopViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(final int position, final HomeTakeoutShopGoodsBean bean) {
            getItemView().setBackgroundResource(R.color.transparent);
            // Only the first ten positions get a badge, padded to two digits: position 0 reads
            // "Top\n01", position 8 reads "Top\n09", position 9 reads "Top\n10", and position 10
            // onward is hidden. Visibility is set in both branches because holders are recycled,
            // so a badge shown for an earlier row would otherwise stay visible.
            if(position<=9){
                if(position<9){
                    getmShopRankTagTV().setText("Top\n0"+(position+1));
                }else{
                    getmShopRankTagTV().setText("Top\n"+(position+1));
                }
                getmShopRankTagTV().setVisibility(View.VISIBLE);
            }else{
                getmShopRankTagTV().setVisibility(View.GONE);
            }
            // The orange background is applied to every row whatever its rank, including rows
            // whose badge is gone.
            getmShopRankTagTV().setBackgroundResource(R.drawable.takeout_tag_rank_orange);

            LoadImgUtils.loadImage(getmShopLogoIV(), bean.getShopUrl());
            LoadImgUtils.loadImage(getmGoodsPicIV(), bean.getUrl());
            NoNullUtils.setText(getmShopNameTV(), bean.getShopName());
            NoNullUtils.setText(getmGoodsNameTV(), bean.getGdName());
            // The sales count is concatenated after a fixed label, so a count of 120 shows as
            // 近30天销量： 120.
            NoNullUtils.setText(getmShopDescTV(), "近30天销量： " + bean.getNumber());

            NoNullUtils.setText(getmGoodsPriceTV(), bean.getAmount() + "");
            // The original price view is shown or hidden on each bind, for the same recycling
            // reason as the badge.
            if (!NoNullUtils.isEmpty(bean.getOriginalPrice())) {
                getmGoodsPriceOriTV().setVisibility(View.VISIBLE);
                // setFlags replaces the whole paint flag set with strike-through alone, which is
                // why anti-aliasing is turned back on in the next step.
                getmGoodsPriceOriTV().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                getmGoodsPriceOriTV().getPaint().setAntiAlias(true);//抗锯齿
                getmGoodsPriceOriTV().setText("¥" + bean.getOriginalPrice());
            } else {
                getmGoodsPriceOriTV().setVisibility(View.GONE);
            }
            // Sent on every bind with the goods id as text, the current school id and the
            // TypeBPoint_108 value, so scrolling a row back into view logs it again.
            InvokeOutputUtils.onEvent("asa_index_gd_area"
                    , bean.getGoodId() + ""
                    , Constant.schoolId
                    , UmengKey.TypeBPoint.TypeBPoint_108.getValue() + ""
            );
        }
    }
}
