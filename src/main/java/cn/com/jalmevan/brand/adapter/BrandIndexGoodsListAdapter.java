/*
 * Binds goods entries into item_brand_index_goods_list tiles for a RecyclerView, with an optional
 * trailing "more" tile. When hasMore is true, the last list position hides the goods container and
 * shows the more text. Every other position loads the image, title, current price, struck-through
 * original price and a discount label. The ViewHolder keeps its child views in fields and looks
 * them up on demand through its getters. The category adapters in this package append an empty
 * placeholder bean and call setHasMore before setList, so the flag is already set when the tiles
 * are bound.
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
import cn.com.jalmevan.model.brand.BrandIndexGoodsBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class BrandIndexGoodsListAdapter extends OldBaseRecyclerViewAdapter<BrandIndexGoodsListAdapter.ViewHolder, BrandIndexGoodsBean> {
    /**
     * When true, the final list position is drawn as the "more" tile rather than as a goods item,
     * whatever bean sits there.
     */
    private boolean hasMore = false;

    public BrandIndexGoodsListAdapter(Context context, List<BrandIndexGoodsBean> list,boolean hasmore) {
        super(context, list);
        this.hasMore = hasmore;
    }

    @Override
    protected BrandIndexGoodsListAdapter.ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BrandIndexGoodsListAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_brand_index_goods_list, parent, false));
    }

    @Override
    protected void setItem(BrandIndexGoodsListAdapter.ViewHolder holder, final int position, BrandIndexGoodsBean brandIndexGoodsBean) {
        // Positions outside the list are ignored, so a stale bind request leaves the holder
        // untouched.
        if (holder != null && position >= 0 && position < list.size()) {
            // Both dimensions are reset to wrap_content on every bind, so the tile size follows
            // its content; this is skipped when the view has no layout params yet.
            if (holder.getItemView().getLayoutParams() != null) {
                holder.getItemView().getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.getItemView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            final BrandIndexGoodsBean bean = list.get(position);
            if (bean != null) {
                // Example: 11 entries with hasMore true gives positions 0 to 9 as goods and
                // position 10 as the more tile; with hasMore false all 11 are goods.
                if (hasMore && position == (list.size()-1)) {
                    holder.getGoodsMoreTV().setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the container's space in layout, so the more tile keeps the
                    // footprint of a goods tile while only the more text shows.
                    holder.getGoodsContainer().setVisibility(View.INVISIBLE);
                } else {
                    // Both visibilities are set again here because holders are recycled: one last
                    // used as the more tile must get its goods container back.
                    holder.getGoodsMoreTV().setVisibility(View.GONE);
                    holder.getGoodsContainer().setVisibility(View.VISIBLE);
                    LoadImgUtils.loadImgbreviaryMulti(holder.getGoodsImgIV(), bean.getGoodsImgUrl());
                    holder.getGoodNameTV().setText(bean.getGoodsTitle());
                    holder.getGoodPrice().setText("￥"+bean.getGoodsPrice());
                    holder.getGoodPriceOriginal().setText("￥"+bean.getGoodsOriPrice());
                    // Discount code 1 shows 满减 and 2 shows 折扣; any other value hides the label,
                    // which also clears a label left over from a recycled holder.
                    if (bean.getDiscountType() == 1) {
                        holder.getDiscountTypeTV().setText("满减");
                        setVisable(holder.getDiscountTypeTV(), true);
                    } else if (bean.getDiscountType() == 2) {
                        holder.getDiscountTypeTV().setText("折扣");
                        setVisable(holder.getDiscountTypeTV(), true);
                    } else {
                        setVisable(holder.getDiscountTypeTV(), false);
                    }
                }

            }
        }
    }

    /**
     * Each getter calls findViewById only when isNeedNew returns true for its cached field, and
     * otherwise returns the cached view.
     */
    class ViewHolder extends OldBaseRecyclerViewHolder<BrandGoodsBean> {
        public ImageView goodsImgIV;
        public TextView goodNameTV;
        public TextView goodPrice;
        public TextView goodsMoreTV;
        public LinearLayout goodsContainer;
        public TextView goodPriceOriginal,discountTypeTV;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ImageView getGoodsImgIV(){
            if (isNeedNew(goodsImgIV)) {
                goodsImgIV = (ImageView) findViewById(R.id.iv_goods_img);
            }
            return goodsImgIV;
        }

        public TextView getGoodNameTV(){
            if (isNeedNew(goodNameTV)) {
                goodNameTV = (TextView) findViewById(R.id.tv_goods_name);
            }
            return goodNameTV;
        }

        public TextView getGoodPrice(){
            if (isNeedNew(goodPrice)) {
                goodPrice = (TextView) findViewById(R.id.tv_goods_price);
            }
            return goodPrice;
        }

        public TextView getGoodPriceOriginal(){
            if (isNeedNew(goodPriceOriginal)) {
                goodPriceOriginal = (TextView) findViewById(R.id.tv_goods_price_original);
            }
            // setFlags replaces the paint's whole flag set and so clears anti-aliasing, which is
            // why it is switched back on right after; both run on every call, not only on the
            // first lookup.
            goodPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
            goodPriceOriginal.getPaint().setAntiAlias(true);//抗锯齿
            return goodPriceOriginal;
        }

        public TextView getGoodsMoreTV(){
            if (isNeedNew(goodsMoreTV)) {
                goodsMoreTV = (TextView) findViewById(R.id.tv_goods_more);
            }
            return goodsMoreTV;
        }

        public LinearLayout getGoodsContainer(){
            if (isNeedNew(goodsContainer)) {
                goodsContainer = (LinearLayout) findViewById(R.id.ll_goods_root);
            }
            return goodsContainer;
        }

        public TextView getDiscountTypeTV(){
            if (isNeedNew(discountTypeTV)) {
                discountTypeTV = (TextView) findViewById(R.id.tv_goods_hot_type);
            }
            return discountTypeTV;
        }

    }

    /**
     * Only the flag changes; tiles already on screen keep their look until they are bound again,
     * so callers set it before handing over a new list.
     */
    public void setHasMore(boolean hasMore){
        this.hasMore = hasMore;
    }
}
