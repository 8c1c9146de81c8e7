/*
 * RecyclerView adapter that shows recommended goods with the same item layout as RecomPresentor's
 * grid adapter. getViewHolder inflates one row for each holder, and setItem fills that row from
 * the bean the base class passes in. The holder's getters find each child view on first use and
 * cache it, and look it up again whenever isNeedNew asks for that.
 */
package cn.com.jalmevan.alybuy.shopcart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.dao.DetailsGoodsInfoBean;
import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RecommendAdapterNew extends OldBaseRecyclerViewAdapter<RecommendAdapterNew.ViewHolder, DetailsGoodsInfoBean> {


    public RecommendAdapterNew(Context mContext, List<DetailsGoodsInfoBean> dataList) {
        super(mContext, dataList);
    }

    @Override
    protected void setItem(ViewHolder holder, int position, DetailsGoodsInfoBean data) {
        // A null data leaves the row showing whatever it was last bound to.
        if (holder != null && holder instanceof ViewHolder) {

            if (data != null) {
                // Loads the image without the type argument that the grid adapter passes.
                LoadImgUtils.loadImage(holder.getImgProduct(), data.getTitleImagePath());
                holder.getTvPrice().setText("¥" + data.getPrice());
                holder.getTvPriceOffline().setText("¥" + data.getOfflinePrice());
                holder.getTvSoldPeoduct().setText( "已售" + data.getSalesVol() + data.getPriceUnit());
                holder.getTvProductName().setText(data.getTitle());
                if (data.hasVideo()) {
                    holder.getvPlayIcon().setVisibility(View.VISIBLE);
                } else {
                    holder.getvPlayIcon().setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected RecommendAdapterNew.ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflated against parent without attaching it, so the layout params come from the
        // RecyclerView while the RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.proble_favor_adapter, parent, false));
    }


    class ViewHolder extends OldBaseRecyclerViewHolder<GoodsBean> {

        public SimpleDraweeView imgProduct;

        public TextView tvProductName;

        public TextView tvPrice;

        public TextView tvSoldPeoduct;

        public TextView tvPriceOffline;
        public ImageView vPlayIcon;

        public ViewHolder(View view) {
            super(view);
        }

        private void bindViews(View view) {
            if (view != null) {
                vPlayIcon = (ImageView) view.findViewById(R.id.play_icon);
            }
        }

        /**
         * Each getter looks its view up again only when isNeedNew reports the cached field as not
         * usable, so later binds reuse the view already found.
         */
        public SimpleDraweeView getImgProduct() {
            if (isNeedNew(imgProduct))
                imgProduct = (SimpleDraweeView) findViewById(R.id.img_product);
            return imgProduct;
        }

        public TextView getTvProductName() {
            if (isNeedNew(tvProductName))
                tvProductName = (TextView) findViewById(R.id.tv_product_name);
            return tvProductName;
        }

        public TextView getTvPrice() {
            if (isNeedNew(tvPrice))
                tvPrice = (TextView) findViewById(R.id.tv_price);
            return tvPrice;
        }

        public TextView getTvSoldPeoduct() {
            if (isNeedNew(tvSoldPeoduct))
                tvSoldPeoduct = (TextView) findViewById(R.id.tv_sold_peoduct);
            return tvSoldPeoduct;
        }

        public TextView getTvPriceOffline() {
            if (isNeedNew(tvPriceOffline))
                tvPriceOffline = (TextView) findViewById(R.id.tv_offline_price);
            return tvPriceOffline;
        }

        public ImageView getvPlayIcon() {
            if (isNeedNew(vPlayIcon))
                vPlayIcon = (ImageView) findViewById(R.id.play_icon);
            return vPlayIcon;
        }
    }
}
