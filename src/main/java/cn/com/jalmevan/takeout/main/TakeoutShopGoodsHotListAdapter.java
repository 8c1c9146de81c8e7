/*
 * Feeds HomeHotProductBean items into one row layout of recommended goods for a takeout shop. The
 * adapter reports view type 0 for every position, so getViewHolder builds a ShopViewHolder for
 * each row. The holder finds its child views lazily through cached getters, fills them in bindData
 * and logs an analytics event for each bind.
 */
package cn.com.jalmevan.takeout.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeHotProductBean;
import cn.com.jalmevan.plugin.umeng.UmengKey;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;

import java.util.List;

/**
 * 描述：外卖店铺推荐商品列表
 */
public class TakeoutShopGoodsHotListAdapter extends BaseRecyclerViewAdapter<HomeHotProductBean> {

    public TakeoutShopGoodsHotListAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<HomeHotProductBean> getViewHolder(Context context, ViewGroup parent, int type) {
        return new ShopViewHolder(LayoutInflater.from(context).inflate(R.layout.takeout_item_shop_goods_hot, null));
    }

    @Override
    protected int getViewType(int position) {
        // Returning 0 for every position means all rows share the one holder type built above.
        return 0;
    }


    private class ShopViewHolder extends BaseRecyclerViewHolder<HomeHotProductBean> {

        private ImageView mGoodsPicIV;
        private TextView mGoodsNameTV;
        private TextView mTagView;
        private TextView mGoodsPriceTV;
        private TextView mGoodsPriceOriTV;
        private TextView mGoodsPriceDiscountTV;

        /**
         * Each getter finds its view by id when isNeedNew reports that the cached field needs it,
         * then keeps the result in the field, so repeated binds can reuse the view while the field
         * is kept.
         */
        public TextView getmGoodsPriceDiscountTV() {
            if (isNeedNew(mGoodsPriceDiscountTV)) {
                mGoodsPriceDiscountTV = ((TextView) findViewById(R.id.tv_goods_price_discount));
            }
            return mGoodsPriceDiscountTV;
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

        public TextView getmTagView() {
            if (isNeedNew(mTagView)) {
                mTagView = ((TextView) findViewById(R.id.tv_rank_tag));
            }
            return mTagView;
        }

        public ShopViewHolder(View itemView) {
            super(itemView);

        }



        @Override
        protected void bindData(final int position, final HomeHotProductBean bean) {
            // The background and typeface are set on every bind because a recycled holder may
            // reach here from any position; the tag view gets only its font in this method.
            getItemView().setBackgroundResource(R.color.transparent);
            NoNullUtils.setTypefaceCustom(getmTagView(), "Alimama_ShuHeiTi_Bold.ttf");

            //加载图片
            LoadImgUtils.loadImage(getmGoodsPicIV(), bean.getThumbnail());
            NoNullUtils.setText(getmGoodsNameTV(), bean.getGoodsName());
            // The activity price is turned into text by string concatenation, while the original
            // price gets a leading ￥ and the price drop is wrapped as 降…元, so a diff price of 3
            // makes the discount label read 降3元.
            NoNullUtils.setText(getmGoodsPriceTV(), bean.getActivityPrice() + "");
            NoNullUtils.setText(getmGoodsPriceOriTV(), "￥" + bean.getGoodsPrice());
            //促销价
            NoNullUtils.setText(getmGoodsPriceDiscountTV(), "降" + bean.getDiffPrice() + "元");
            // The event is sent from bindData, so it fires each time a row is bound, including
            // rebinds when rows scroll back into view, with the goods code, the current school id
            // and the TypeBPoint_111 value.
            InvokeOutputUtils.onEvent("asa_index_gd_area"
                    , bean.getGoodsCode()
                    , Constant.schoolId
                    , UmengKey.TypeBPoint.TypeBPoint_111.getValue() + ""
            );
        }
    }
}
