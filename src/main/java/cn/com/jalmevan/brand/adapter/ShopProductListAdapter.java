/*
 * Binds a shop's products to RecyclerView rows. getViewHolder inflates the product item layout,
 * and setItem fills the first image, name and real price. It then shows a discount label whose
 * text depends on the product's discount type. Child views are found through the holder's getters
 * on first use and cached in fields. isFoot reports whether a position equals the list size plus
 * one.
 */
package cn.com.jalmevan.brand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.brand.SchoolHotBean;
import cn.com.jalmevan.model.brand.ShopProductBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

/**
 * 品牌--店铺热卖商品
 */
public class ShopProductListAdapter extends OldBaseRecyclerViewAdapter<ShopProductListAdapter.ViewHolder, ShopProductBean> {

    private LayoutInflater layoutInflater;

    public ShopProductListAdapter(Context context, List<ShopProductBean> list) {
        super(context, list);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflated against parent for layout params but not attached; the RecyclerView adds the
        // row.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_brand_shop_product, parent, false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, final ShopProductBean shopProductBean) {
        // A null holder or bean returns before any view is changed.
        if (holder == null || shopProductBean == null) return;
        // Type 3 is the same value the best-selling goods list passes for goods images.
        LoadImgUtils.loadImageByType(holder.getmGoodsImg(), shopProductBean.getGoodsFirstImage(), 3);
        setText(holder.getmGoodsNameTv(), shopProductBean.getName());
        setText(holder.getmGoodsPriceTv(), shopProductBean.getRealPrice());
        // Discount type 1 shows 满减 and type 2 shows 折扣; any other value hides the label, so a
        // recycled row does not show a previous product's label.
        if (shopProductBean.getDiscountType() == 1) {
            setText(holder.getmGoodsDiscountTypeTV(), "满减");
            setVisable(holder.getmGoodsDiscountTypeTV(), true);
        } else if (shopProductBean.getDiscountType() == 2) {
            setText(holder.getmGoodsDiscountTypeTV(), "折扣");
            setVisable(holder.getmGoodsDiscountTypeTV(), true);
        } else {
            setVisable(holder.getmGoodsDiscountTypeTV(), false);
        }
    }

    public boolean isFoot(int position) {
        // For a list of 8 products, only position 9 returns true.
        return position == list.size() + 1;
    }

    public static class ViewHolder extends OldBaseRecyclerViewHolder<SchoolHotBean> {

        private TextView mGoodsNameTv;
        private TextView mGoodsPriceTv;
        private ImageView mGoodsImg;
        private TextView mGoodsDiscountTypeTV;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getmGoodsNameTv() {
            // Each getter keeps its view in a field and looks it up by id again only when
            // isNeedNew returns true.
            mGoodsNameTv = isNeedNew(mGoodsNameTv) ? (TextView) findViewById(R.id.tv_goods_name) : mGoodsNameTv;
            return mGoodsNameTv;
        }

        public TextView getmGoodsPriceTv() {
            mGoodsPriceTv = isNeedNew(mGoodsPriceTv) ? (TextView) findViewById(R.id.tv_goods_price) : mGoodsPriceTv;
            return mGoodsPriceTv;
        }

        public ImageView getmGoodsImg() {
            mGoodsImg = isNeedNew(mGoodsImg) ? (ImageView) findViewById(R.id.img_goods_logo) : mGoodsImg;
            return mGoodsImg;
        }

        public TextView getmGoodsDiscountTypeTV() {
            mGoodsDiscountTypeTV = isNeedNew(mGoodsDiscountTypeTV) ? (TextView) findViewById(R.id.tv_goods_hot_type) : mGoodsDiscountTypeTV;
            return mGoodsDiscountTypeTV;
        }
    }
}
