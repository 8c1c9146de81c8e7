/*
 * Binds shop entries into card tiles with an optional trailing "more" tile. When hasMore is true,
 * the last position hides the shop logo and follower count and shows the more text; other
 * positions show the logo and an attention count followed by 人关注. Each bind sets a click listener
 * on the card that checks the same last-position condition. On the more tile it opens the shop
 * list for categoryId; otherwise it opens that shop's page. hasMore and categoryId are fixed at
 * construction, since this adapter has no setter for either.
 */
package cn.com.jalmevan.brand.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.dao.BrandGoodsBean;
import cn.com.jalmevan.model.brand.BrandIndexShopBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class BrandIndexShopListAdapter  extends OldBaseRecyclerViewAdapter<BrandIndexShopListAdapter.ViewHolder, BrandIndexShopBean> {
    /**
     * Read only when the more tile is tapped, to choose which shop list to open.
     */
    private String categoryId ;
    /**
     * Boxed, but assigned only from a literal or the primitive constructor argument, so unboxing
     * in the checks below never meets null.
     */
    private Boolean hasMore = false;

    public BrandIndexShopListAdapter(Context context, List<BrandIndexShopBean> list, String categoryId ,boolean hasmore) {
        super(context, list);
        this.categoryId = categoryId;
        this.hasMore = hasmore;
    }

    @Override
    protected BrandIndexShopListAdapter.ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BrandIndexShopListAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_brand_index_shop_list, parent, false));
    }

    @Override
    protected void setItem(BrandIndexShopListAdapter.ViewHolder holder, final int position, BrandIndexShopBean brandIndexShopBean) {
        if (holder != null && position >= 0 && position < list.size()) {
            if (holder.getItemView().getLayoutParams() != null) {
                holder.getItemView().getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.getItemView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            final BrandIndexShopBean shopBean = list.get(position);
            if (shopBean != null) {
                // The end is judged against getReallyItemCount, and the click listener repeats the
                // same test so the tile's look and its action match.
                if (hasMore && position == (getReallyItemCount()-1)) {
                    setVisable(holder.getshopMoreTV(),true);
                    // INVISIBLE keeps the logo and count in layout, so the more tile keeps the
                    // size of a shop tile.
                    holder.getShopLogoIV().setVisibility(View.INVISIBLE);
                    holder.getShopFocusCountTV().setVisibility(View.INVISIBLE);
                } else {
                    LoadImgUtils.loadImgbreviaryMulti(holder.getShopLogoIV(), shopBean.getLogoUrl());
                    holder.getShopFocusCountTV().setText(shopBean.getAttentionCount()+"人关注");
                    // Visibility of all three views is set on every normal bind, because a
                    // recycled holder may last have been the more tile.
                    setVisable(holder.getshopMoreTV(),false);
                    setVisable(holder.getShopLogoIV(),true);
                    setVisable(holder.getShopFocusCountTV(),true);

                }
                // The listener captures this bind's position and shopBean, so it is set again each
                // time the holder is rebound.
                holder.getCardView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hasMore && position == (getReallyItemCount() - 1)) {
                            // Both jumps cast context to Activity, so the adapter must be built
                            // with an Activity context.
                            JumpUtils.toBrandShopListActivity((Activity)context,categoryId);
                        } else {
                            if (shopBean != null) {
                                JumpUtils.toBrandShopActivity((Activity)context,shopBean.getShopId());
                            }
                        }
                    }
                });

            }
        }
    }

    /**
     * Each getter calls findViewById only when isNeedNew returns true for its cached field, and
     * otherwise returns the cached view.
     */
    class ViewHolder extends OldBaseRecyclerViewHolder<BrandGoodsBean> {
        public ImageView shopLogoIV;
        public TextView shopMoreTV;
        public TextView shopFocusCountTV;
        public CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ImageView getShopLogoIV(){
            if (isNeedNew(shopLogoIV)) {
                shopLogoIV = (ImageView) findViewById(R.id.iv_shop_logo);
            }
            return shopLogoIV;
        }

        public TextView getShopFocusCountTV(){
            if (isNeedNew(shopFocusCountTV)) {
                shopFocusCountTV = (TextView) findViewById(R.id.tv_shop_focus_count);
            }
            return shopFocusCountTV;
        }

        public TextView getshopMoreTV(){
            if (isNeedNew(shopMoreTV)) {
                shopMoreTV = (TextView) findViewById(R.id.tv_shop_more);
            }
            return shopMoreTV;
        }

        public CardView getCardView(){
            if (isNeedNew(cardView)) {
                cardView = (CardView) findViewById(R.id.cv_shop_item);
            }
            return cardView;
        }

    }


}
