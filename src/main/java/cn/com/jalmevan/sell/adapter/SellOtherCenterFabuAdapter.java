/*
 * Shows SellGoods items as simple cards with a cover image, title, content and price; a tap on a
 * card opens its goods detail screen. OldBaseRecyclerViewAdapter calls getViewHolder to inflate
 * sell_other_fabu_layout and setItem to bind one item. The ViewHolder looks up each view lazily
 * and caches it for later binds.
 */
package cn.com.jalmevan.sell.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.SellGoods;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

/**
 * 二手他人中心
 *  - 我的发布 | 我的收藏
 */

public class SellOtherCenterFabuAdapter extends OldBaseRecyclerViewAdapter<SellOtherCenterFabuAdapter.ViewHolder, SellGoods> {
    /**
     * Kept for the click listener, which needs an Activity to pass to JumpUtils.
     */
    public Context mContext;
    public SellOtherCenterFabuAdapter(Activity context, List<SellGoods> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Every view type uses the same layout. attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.sell_other_fabu_layout, parent, false));
    }

    @Override
    protected void setItem(ViewHolder viewHolder, final int position, final SellGoods sellGoods) {
        // A null holder or item leaves the row as it was last bound.
        if (viewHolder != null && sellGoods != null) {
            // Only the first image is shown as the cover. With no images, the load is skipped and
            // the recycled view's previous cover is cleared.
            if (sellGoods.getRes() != null && sellGoods.getRes() != null && sellGoods.getRes().size() > 0) {
                LoadImgUtils.loadImageByType(viewHolder.getImageView(), sellGoods.getRes().get(0), 4);
            } else {
                viewHolder.getImageView().setImageDrawable(null);
            }
            // Title, content and price are set on every bind, replacing whatever a recycled row
            // showed.
            viewHolder.getTvTitle().setText(sellGoods.getTitle());
            viewHolder.getTvContent().setText(sellGoods.getContent());
            viewHolder.getTvPrice().setText(sellGoods.getPrice());

            // The listener is replaced on each bind, so a recycled row opens the item bound now,
            // identified by its row position and goods id. It does nothing when the context is
            // missing or is not an Activity.
            viewHolder.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext != null) {
                        if (mContext instanceof Activity) {
                            JumpUtils.toSellGoodsDetailActivity((Activity) mContext, position, sellGoods.getGoods_id());
                        }
                    }
                }
            });
        }
    }

    /**
     * Each getter fetches its view by id when isNeedNew says the cached field needs it. These ids
     * belong to sell_other_fabu_layout and differ from the ids used by the other sell adapters.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<SellGoods> {
        public ImageView imageView;
        public TextView tvTitle, tvContent, tvPrice;
        public View root;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public View getRoot() {
            if (isNeedNew(root))
                root = findViewById(R.id.root);
            return root;
        }

        public ImageView getImageView() {
            if (isNeedNew(imageView))
                imageView = (ImageView) findViewById(R.id.image);
            return imageView;
        }

        public TextView getTvContent() {
            if (isNeedNew(tvContent))
                tvContent = (TextView) findViewById(R.id.content);
            return tvContent;
        }

        public TextView getTvPrice() {
            if (isNeedNew(tvPrice))
                tvPrice = (TextView) findViewById(R.id.price);
            return tvPrice;
        }

        public TextView getTvTitle() {
            if (isNeedNew(tvTitle))
                tvTitle = (TextView) findViewById(R.id.title);
            return tvTitle;
        }
    }
}
