/*
 * Fills recommended-product cards from a list of DetailsGoodsInfoBean items. getViewHolder
 * supplies a ViewHolder that inflates its own card layout on the first getView and binds its child
 * views once. setItem then writes the image, prices, sales text, title and play-icon visibility
 * for the item at a position into that holder.
 */
package cn.com.jalmevan.main.shopcart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.app.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.dao.DetailsGoodsInfoBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RecommendAdapter extends BaseListAdapter<DetailsGoodsInfoBean> {

    public RecommendAdapter(Context context, List<DetailsGoodsInfoBean> list) {
        super(context, list);
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new ViewHolder();
    }

    @Override
    protected int getItemLayoutId() {
        // No layout id is given here; the ViewHolder inflates its layout itself in getView.
        return 0;
    }

    @Override
    protected void setItem(BaseViewHolder baseViewHolder, int position) {
        // A holder of another type or a null item is left untouched instead of failing on the cast
        // or the getters.
        if (baseViewHolder == null || !(baseViewHolder instanceof ViewHolder)) {
            return;
        }

        DetailsGoodsInfoBean detailsGoodsInfoBean = list.get(position);
        if (detailsGoodsInfoBean == null) {
            return;
        }
        ViewHolder holder = (ViewHolder) baseViewHolder;
        LoadImgUtils.loadImageByType(holder.imgProduct, detailsGoodsInfoBean.getTitleImagePath(), 3);
        // Both prices get a ￥ prefix. The sold line joins 已售, the sales volume and the unit with
        // no spaces, so 12 and 件 give 已售12件.
        setTextView(holder.tvPrice, "￥" + detailsGoodsInfoBean.getPrice());
        setTextView(holder.tvPriceOffline, "￥" + detailsGoodsInfoBean.getOfflinePrice());
        setTextView(holder.tvSoldPeoduct, "已售" + detailsGoodsInfoBean.getSalesVol() + detailsGoodsInfoBean.getPriceUnit());
        setTextView(holder.tvProductName, detailsGoodsInfoBean.getTitle());
        // The play icon is set explicitly either way, so its state never depends on what the view
        // showed before.
        if (detailsGoodsInfoBean.hasVideo()) {
            setVisible(holder.vPlayIcon, true);
        } else {
            setVisible(holder.vPlayIcon, false);
        }
    }

    class ViewHolder extends BaseViewHolder {
        public SimpleDraweeView imgProduct;
        public TextView tvProductName;
        public TextView tvPrice;
        public TextView tvSoldPeoduct;
        public TextView tvPriceOffline;
        public ImageView vPlayIcon;

        private void bindViews(View view) {
            if (view == null) {
                return;
            }
            imgProduct = view.findViewById(R.id.img_product);
            tvProductName = view.findViewById(R.id.tv_product_name);
            tvPrice = view.findViewById(R.id.tv_price);
            tvSoldPeoduct = view.findViewById(R.id.tv_sold_peoduct);
            tvPriceOffline = view.findViewById(R.id.tv_offline_price);
            vPlayIcon = view.findViewById(R.id.play_icon);
        }

        @Override
        public View getView() {
            // Inflates only on the first call that has a context; later calls return the same
            // view. With no context, the current view comes back, possibly null.
            if (context != null && view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.proble_favor_adapter, null);
                bindViews(view);
            }
            return view;
        }
    }

}
