/*
 * Binds goods entities to grid cells showing name, unit, thumbnail and price, all with a single
 * view type. Each holder looks up its views on first use, guarded by isNeedNew, and caches them in
 * fields. Tapping a cell opens the product detail through JumpTransactionUtils with the goods code
 * and store code.
 */
package cn.com.telsalia.transaction;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.telsalia.base.BaseRecyclerViewAdapter;
import cn.com.telsalia.base.BaseRecyclerViewHolder;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.utils.LoadImgUtils;

import java.util.List;

/**
 * 首页-商品列表
 */
public class HomeProductListAdapter extends BaseRecyclerViewAdapter<GoodsDetailBeanEntity> {
    public HomeProductListAdapter(Context context, List<GoodsDetailBeanEntity> datas) {
        super(context, datas);
    }

    @Override
    protected BaseRecyclerViewHolder<GoodsDetailBeanEntity> getViewHolder(Context context,
                                                                        ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.home_item_grid_layout, parent, false));
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    public class ViewHolder extends BaseRecyclerViewHolder<GoodsDetailBeanEntity> {
        private TextView mGoodsNameTV;
        private TextView mGoodsPriceTV;
        private ImageView mGoodsImageIV;

        private TextView mGoodsUintTV;


        /**
         * Each getter finds its view only when isNeedNew says so and otherwise returns the cached
         * field.
         */
        public TextView getmGoodsNameTV() {
            if (isNeedNew(mGoodsNameTV)) {
                mGoodsNameTV = (TextView) findViewById(R.id.yjj_goodsNameTV);
            }
            return mGoodsNameTV;
        }

        public TextView getmGoodsPriceTV() {
            if (isNeedNew(mGoodsPriceTV)) {
                mGoodsPriceTV = (TextView) findViewById(R.id.yjj_goodsPriceTV);
            }
            return mGoodsPriceTV;
        }

        public ImageView getmGoodsImageIV() {
            if (isNeedNew(mGoodsImageIV)) {
                mGoodsImageIV = (ImageView) findViewById(R.id.yjj_goodsThumbnailIV);
            }
            return mGoodsImageIV;
        }

        public TextView getmGoodsUintTV() {
            if (isNeedNew(mGoodsUintTV)) {
                mGoodsUintTV = (TextView) findViewById(R.id.yjj_goodsUnit);
            }
            return mGoodsUintTV;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // The white background set here is replaced by transparent on every bindData call.
            itemView.setBackgroundResource(R.color.white);
        }

        @Override
        protected void bindData(int position, final GoodsDetailBeanEntity beanEntity) {
            getItemView().setBackgroundResource(R.color.transparent);
            getmGoodsNameTV().setText(beanEntity.getGdName());
            // The unit is shown after a slash, so it reads as a per-unit suffix next to the price.
            getmGoodsUintTV().setText("/"+beanEntity.getUnit());


            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Casting context to Activity requires the adapter to be created with an
                    // Activity context.
                    JumpTransactionUtils.toProductDetail((Activity) context,beanEntity.getGdCode(),beanEntity.getStoreCode());
                }
            });

            LoadImgUtils.loadImageWithThumb(getmGoodsImageIV(), beanEntity.getThumbnail());

            // Without a real price only the yen sign is shown; otherwise the sign is followed by
            // getRealPriceStr.
            if (beanEntity.getRealPrice()!=null){
                getmGoodsPriceTV().setText("\u00a5"+beanEntity.getRealPriceStr());
            }else {
                getmGoodsPriceTV().setText("\u00a5");
            }

        }

    }
}
