/*
 * Binds best-selling goods (SchoolHotBean) to RecyclerView rows. getViewHolder inflates the
 * school-hot item layout, and setItem fills the goods image, title and price through the holder's
 * lazily found views. isFoot tells whether a position equals the list size plus one.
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
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

/**
 * 品牌--热销商品列表
 */
public class SchoolHotListAdapter extends OldBaseRecyclerViewAdapter<SchoolHotListAdapter.ViewHolder, SchoolHotBean> {

    private LayoutInflater layoutInflater;

    public SchoolHotListAdapter(Context context, List<SchoolHotBean> list) {
        super(context, list);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but not attached, leaving that
        // to the RecyclerView.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_brand_school_hot, parent, false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, SchoolHotBean schoolHotBean) {
        // A null holder or bean skips binding entirely, leaving the row's previous content in
        // place.
        if (holder == null || schoolHotBean == null) return;
        LoadImgUtils.loadImageByType(holder.getmGoodsImg(), schoolHotBean.getGoodsImgUrl(), 3);
        setText(holder.getmGoodsNameTv(), schoolHotBean.getGoodsTitle());
        setText(holder.getmGoodsPriceTv(), schoolHotBean.getGoodsPrice());
    }

    public boolean isFoot(int position) {
        // With 10 items in the list, this is true only for position 11.
        return position == list.size() + 1;
    }

    public static class ViewHolder extends OldBaseRecyclerViewHolder<SchoolHotBean> {

        private TextView mGoodsNameTv;
        private TextView mGoodsPriceTv;
        private ImageView mGoodsImg;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getmGoodsNameTv() {
            // The cached view is reused unless isNeedNew returns true, in which case the row is
            // searched by id again and the field updated.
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
    }
}
