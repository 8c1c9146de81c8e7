/*
 * Binds shop goods (ShopProductBean) into RecyclerView rows for a shop's category page. The base
 * adapter builds holders through getViewHolder and fills them through setItem. The holder looks up
 * each child view on first use and keeps it while isNeedNew accepts it, so setItem can call the
 * getters on every bind. Each row shows an image, the name, the real price, the struck-through
 * market price and an optional discount tag.
 */
package cn.com.jalmevan.brand.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.dao.BrandGoodsBean;
import cn.com.jalmevan.model.brand.ShopProductBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

/**
 * 商铺分类页面于商品列表的适配器
 */

public class BrandCategoryGoodsListAdapter extends OldBaseRecyclerViewAdapter<BrandCategoryGoodsListAdapter.ViewHolder,
        ShopProductBean> {


    public BrandCategoryGoodsListAdapter(Context context, List<ShopProductBean> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // The row is inflated with a null root, so the layout_params on its XML root are not
        // applied.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_brand_category_goods_list, null,
                false));

    }

    @Override
    protected void setItem(ViewHolder holder, int position, ShopProductBean shopProductBean) {
        // A bad holder or position ends the bind early, and a recycled row then keeps what it
        // showed before.
        if (holder == null||position<0||position>=list.size()){
            return;
        }
        // The bean is read from the list by position; the shopProductBean parameter is not used.
        final ShopProductBean bean=list.get(position);
        if (bean == null){
            return;
        }
        LoadImgUtils.loadImgbreviaryMulti(holder.getGoodsImgIV(),bean.getGoodsFirstImage());
        holder.getGoodNameTV().setText(bean.getName());
        // Both prices get a yuan-sign prefix; for example, a real price of 99 shows as ￥99.
        holder.getGoodPrice().setText("￥"+bean.getRealPrice());
        holder.getGoodPriceOriginal().setText("￥"+bean.getMarketPrice());
        // Type 1 labels the row 满减 and type 2 labels it 折扣. Any other value, including 0, turns
        // the tag off through setVisable false, so a recycled row does not keep an old label.
        if (bean.getDiscountType()==1){
            holder.getDiscountTypeTV().setText("满减");
            setVisable(holder.getDiscountTypeTV(),true);
        }else if (bean.getDiscountType()==2){
            holder.getDiscountTypeTV().setText("折扣");
            setVisable(holder.getDiscountTypeTV(),true);
        }else {
            setVisable(holder.getDiscountTypeTV(),false);
        }



    }

    public static class ViewHolder extends OldBaseRecyclerViewHolder<BrandGoodsBean> {

        public ImageView goodsImgIV;
        public TextView goodNameTV;
        public TextView goodPrice;
        public TextView goodPriceOriginal;
        public TextView discountTypeTV;
        public TextView goodsMoreTV;
        public LinearLayout goodsContainer;

        public ViewHolder(View itemView) {
            super(itemView);

        }

        /**
         * Like the other getters, this looks the view up only when isNeedNew says the cached one
         * cannot be used.
         */
        public ImageView getGoodsImgIV() {
            if (isNeedNew(goodsImgIV)) {
                goodsImgIV = (ImageView) findViewById(R.id.iv_goods_img);
            }
            return goodsImgIV;
        }

        public TextView getGoodNameTV() {
            if (isNeedNew(goodNameTV)) {
                goodNameTV = (TextView) findViewById(R.id.tv_goods_name);
            }
            return goodNameTV;
        }

        public TextView getGoodPrice() {
            if (isNeedNew(goodPrice)) {
                goodPrice = (TextView) findViewById(R.id.tv_goods_price);
            }
            return goodPrice;
        }

        public TextView getGoodPriceOriginal() {
            if (isNeedNew(goodPriceOriginal)) {
                goodPriceOriginal = (TextView) findViewById(R.id.tv_goods_price_original);
            }
            // This runs on every call, not just the first lookup. setFlags replaces all paint
            // flags with strike-through, so anti-aliasing has to be set after it, not before.
            goodPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            goodPriceOriginal.getPaint().setAntiAlias(true);
            return goodPriceOriginal;
        }

        public LinearLayout getGoodsContainer() {
            if (isNeedNew(goodsContainer)) {
                goodsContainer = (LinearLayout) findViewById(R.id.ll_goods_root);
            }
            return goodsContainer;
        }

        public TextView getDiscountTypeTV() {
            if (isNeedNew(discountTypeTV)) {
                discountTypeTV = (TextView) findViewById(R.id.tv_goods_hot_type);
            }
            return discountTypeTV;
        }


    }

}
