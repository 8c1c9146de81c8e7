/*
 * Binds PointGoods items to item_pointmall_list rows. Each row shows the image, price, stock text,
 * an optional tag and the title. ViewHolder finds each child view on first use and keeps it,
 * asking isNeedNew whether the cached reference must be looked up again.
 */
package cn.com.jalmevan.usercenter.pointmall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.pointmall.PointGoods;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class PointListAdapter extends OldBaseRecyclerViewAdapter<PointListAdapter.ViewHolder, PointGoods> {
    public PointListAdapter(Context mContext, List<PointGoods> list) {
        super(mContext, list);
    }

    @Override
    protected ViewHolder getViewHolder(Context mContext, ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row's root layout parameters from XML are not
        // applied.
        return new ViewHolder(View.inflate(mContext, R.layout.item_pointmall_list, null));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, PointGoods pointGoods) {
        // A null holder or item returns at once and leaves the row showing whatever it held
        // before.
        if (holder == null || pointGoods == null) return;
        LoadImgUtils.loadImage(holder.getIvPic(), pointGoods.getTitleImagePath());
        // Concatenating with "" turns the numeric price into text. No unit is appended here.
        setText(holder.getTvPrice(), "" + pointGoods.getPrice());
        // A stock of zero or less shows "暂无库存". Otherwise the count and getPriceUnit are appended
        // to "仅剩", so a stock of 5 with unit "件" gives "仅剩5件".
        if (pointGoods.getStockNum() <= 0) {
            setText(holder.getTvStock(), "暂无库存");
        } else {
            setText(holder.getTvStock(), "仅剩" + pointGoods.getStockNum() + pointGoods.getPriceUnit());
        }
        // The tag is hidden for an empty keyword and shown otherwise, so a recycled holder always
        // matches its current item.
        if (StringUtil.isEmpty(pointGoods.getKeyword())) {
            holder.getTvTag().setVisibility(View.GONE);
        } else {
            holder.getTvTag().setVisibility(View.VISIBLE);
        }
        // The keyword is written even when the tag is hidden.
        setText(holder.getTvTag(), pointGoods.getKeyword());
        setText(holder.getTvTitle(), pointGoods.getTitle());
    }

    public static class ViewHolder extends OldBaseRecyclerViewHolder<PointGoods> {

        private TextView tvTitle, tvTag, tvStock, tvPrice;
        private ImageView ivPic;

        public ViewHolder(View itemView) {
            super(itemView);
            // Clears the row's background drawable.
            itemView.setBackgroundDrawable(null);
        }

        /**
         * Each getter follows one pattern: look the view up by id when isNeedNew says so,
         * otherwise return the cached reference.
         */
        public ImageView getIvPic() {
            if (isNeedNew(ivPic)) {
                ivPic = (ImageView) findViewById(R.id.img_product);
            }
            return ivPic;
        }

        public TextView getTvPrice() {
            if (isNeedNew(tvPrice)) {
                tvPrice = (TextView) findViewById(R.id.tv_point);
            }
            return tvPrice;
        }

        public TextView getTvStock() {
            if (isNeedNew(tvStock)) {
                tvStock = (TextView) findViewById(R.id.tv_count);
            }
            return tvStock;
        }

        public TextView getTvTag() {
            if (isNeedNew(tvTag)) {
                tvTag = (TextView) findViewById(R.id.tv_product_info);
            }
            return tvTag;
        }

        public TextView getTvTitle() {
            if (isNeedNew(tvTitle)) {
                tvTitle = (TextView) findViewById(R.id.tv_product_name);
            }
            return tvTitle;
        }
    }
}
