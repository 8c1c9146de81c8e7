/*
 * Lists products in a RecyclerView with one row layout. Each row shows the thumbnail, name, price,
 * unit and minimum order. It also shows either an add button that opens the add-to-cart dialog or
 * an out-of-stock label, depending on saleable stock. Row views are looked up lazily through
 * getters and cached in holder fields.
 */
package cn.com.telsalia.transaction.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.telsalia.base.BaseRecyclerViewAdapter;
import cn.com.telsalia.base.BaseRecyclerViewHolder;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.other.DialogAddProductUtil;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;
import cn.com.telsalia.utils.LoadImgUtils;

import java.util.List;

public class ProductListAdapter extends BaseRecyclerViewAdapter<GoodsDetailBeanEntity> {

    public ProductListAdapter(Context context, List<GoodsDetailBeanEntity> datas) {
        super(context, datas);
    }

    @Override
    protected BaseRecyclerViewHolder<GoodsDetailBeanEntity> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Every row uses the same layout, inflated without attaching to the parent, as
        // RecyclerView requires.
        return new ProductListAdapter.ViewHolder(inflater.inflate(R.layout.item_buy_list, parent, false));
    }

    @Override
    protected int getViewType(int position) {
        // A single view type, so any holder can be recycled for any row.
        return 0;
    }

    public class ViewHolder extends BaseRecyclerViewHolder<GoodsDetailBeanEntity> {


        //商品图片
        private ImageView mGoodsImageIV;
        //商品名称
        private TextView mGoodsNameTV;
        //商品价格
        private TextView mGoodsPriceTV;
        //商品单位
        private TextView mGoodsUintTV;
        //商品数量限制
        private TextView mGoodsNumLimitTV;
        //商品添加按钮
        private ImageView mGoodsAddIV;

        private TextView mGoodsEmptyTV;

        /**
         * Each getter repeats findViewById only when isNeedNew reports the cached field needs it;
         * otherwise it returns the cached view.
         */
        public TextView getmGoodsNameTV() {
            if (isNeedNew(mGoodsNameTV)) {
                mGoodsNameTV = (TextView) findViewById(R.id.yjj_tvProductName);
            }
            return mGoodsNameTV;
        }

        public TextView getmGoodsPriceTV() {
            if (isNeedNew(mGoodsPriceTV)) {
                mGoodsPriceTV = (TextView) findViewById(R.id.yjj_tvPrice);
            }
            return mGoodsPriceTV;
        }

        public ImageView getmGoodsImageIV() {
            if (isNeedNew(mGoodsImageIV)) {
                mGoodsImageIV = (ImageView) findViewById(R.id.yjj_imgProduct);
            }
            return mGoodsImageIV;
        }

        public TextView getmGoodsUintTV() {
            if (isNeedNew(mGoodsUintTV)) {
                mGoodsUintTV = (TextView) findViewById(R.id.yjj_tvUnit);
            }
            return mGoodsUintTV;
        }

        public TextView getmGoodsNumLimitTV() {
            if (isNeedNew(mGoodsNumLimitTV)) {
                mGoodsNumLimitTV = (TextView) findViewById(R.id.yjj_tvNumLimit);
            }
            return mGoodsNumLimitTV;
        }

        public ImageView getmGoodsAddIV() {
            if (isNeedNew(mGoodsAddIV)) {
                mGoodsAddIV = (ImageView) findViewById(R.id.yjj_imgAdd);
            }
            return mGoodsAddIV;
        }

        public TextView getmGoodsEmptyTV() {
            if (isNeedNew(mGoodsEmptyTV)) {
                mGoodsEmptyTV = (TextView) findViewById(R.id.yjj_tvNoProduct);
            }
            return mGoodsEmptyTV;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // The white background is set once per holder, not on every bind.
            itemView.setBackgroundResource(R.color.white);
        }

        @Override
        protected void bindData(int position, final GoodsDetailBeanEntity bean) {
            LoadImgUtils.loadImageWithThumb(getmGoodsImageIV(), bean.getThumbnail());
            setText(getmGoodsNameTV(), bean.getGdName());
            // Example: a real price string of 12.50 and unit "box" show as "¥12.50" and " /box".
            setText(getmGoodsPriceTV(), "¥" + bean.getRealPriceStr());
            setText(getmGoodsUintTV(), " /" + bean.getUnit());
            // The leading empty string makes the whole expression string concatenation. Example:
            // minimum 5 and unit "box" give "5box" followed by the minimum-order suffix.
            setText(getmGoodsNumLimitTV(), "" + bean.getMinSendUnit() + bean.getUnit() + "起订");
            // Both branches set both views, so a recycled holder never keeps the state of its
            // previous row.
            if (bean.getSaleableStock() <= 0) {
                getmGoodsAddIV().setVisibility(View.GONE);
                getmGoodsEmptyTV().setVisibility(View.VISIBLE);
            } else {
                getmGoodsAddIV().setVisibility(View.VISIBLE);
                getmGoodsEmptyTV().setVisibility(View.GONE);
            }
            // The listener is replaced on every bind so it captures the current row's bean. It is
            // not checked against stock, but the button is hidden when stock is zero or below.
            getmGoodsAddIV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogAddProductUtil.getInstance().showDialog(ProductListAdapter.this.context, bean);
                }
            });
        }
    }

}
