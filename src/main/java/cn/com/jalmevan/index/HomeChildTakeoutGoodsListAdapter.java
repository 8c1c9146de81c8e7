/*
 * Binds goods beans to a single kind of grid cell showing an image, a name, a sales line and a
 * price. Its holder finds each child view lazily through getters that cache the view in a field.
 * bindData fills the cell from the bean each time a position is bound.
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
import cn.com.jalmevan.index.model.HomeTakeoutShopGoodsBean;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.zalbetix.base.common.image.ImageLoader;

import java.util.List;

public class HomeChildTakeoutGoodsListAdapter extends BaseRecyclerViewAdapter<HomeTakeoutShopGoodsBean> {

    public HomeChildTakeoutGoodsListAdapter(Context context, List<HomeTakeoutShopGoodsBean> list) {
        super(context, list);
    }

    @Override
    protected int getViewType(int position) {
        // Every row uses view type 0, so getViewHolder ignores viewType.
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<HomeTakeoutShopGoodsBean> getViewHolder(Context context, ViewGroup parent, int viewType) {

        // Inflating with a null parent means the layout_ attributes on the item layout's root are
        // not applied to the cell.
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.home_item_child_shop_goods, null));
    }

    private class GoodsViewHolder extends BaseRecyclerViewHolder<HomeTakeoutShopGoodsBean> {

        private TextView mGoodsNameTV;
        private TextView mGoodsDescTV;

        private TextView mGoodsPriceTV;
        private ImageView mGoodsIV;

        public TextView getmGoodsNameTV() {
            // Each getter looks its view up on first use and keeps it in the field, looking it up
            // again whenever isNeedNew reports that the cached field must be refreshed.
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
                mGoodsDescTV = findViewById(R.id.goodsTitleTV);
            }
            return mGoodsDescTV;
        }

        public TextView getmGoodsPriceTV() {
            if (isNeedNew(mGoodsPriceTV)) {
                mGoodsPriceTV = findViewById(R.id.priceTV);
            }
            return mGoodsPriceTV;
        }

        public GoodsViewHolder(View itemView) {
            super(itemView);
            // Clears the cell background so the list behind shows through each cell.
            if (itemView != null)
                itemView.setBackgroundResource(R.color.transparent);
        }

        @Override
        protected void bindData(int position, final HomeTakeoutShopGoodsBean itemBean) {

            ImageLoader.getLoader().loadImage(getmGoodsIV(), itemBean.getUrl());
            getmGoodsNameTV().setText(itemBean.getGdName());
            // An empty number hides the sales line; otherwise the line is made visible again and
            // the number is wrapped in text, so a number of 25 becomes 月售25单.
            if (NoNullUtils.isEmpty(itemBean.getNumber())) {
                NoNullUtils.setInVisible(getmGoodsDescTV());
            } else {
                NoNullUtils.setVisible(getmGoodsDescTV(), true);
                getmGoodsDescTV().setText("月售" + itemBean.getNumber() + "单");
            }

            // The amount string is shown exactly as the bean holds it, with no formatting here.
            getmGoodsPriceTV().setText(itemBean.getAmount());
        }
    }

}
