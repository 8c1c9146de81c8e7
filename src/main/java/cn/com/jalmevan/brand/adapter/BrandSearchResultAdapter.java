/*
 * Shows brand search results as product cells with an image, a name and a price. getViewHolder
 * inflates item_brand_school_hot through a LayoutInflater created once in the constructor. setItem
 * binds the given BrandSearchBean and returns early when either the holder or the bean is null.
 * When Constant.isDebug reports debug mode the image goes through LoadImgUtils.loadImage,
 * otherwise through loadImgbreviaryMulti. The static ViewHolder looks up each of its three views
 * on first request and keeps it.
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
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.brand.BrandSearchBean;
import cn.com.jalmevan.model.brand.SchoolHotBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class BrandSearchResultAdapter extends OldBaseRecyclerViewAdapter<BrandSearchResultAdapter.ViewHolder, BrandSearchBean> {
    private LayoutInflater layoutInflater;

    public BrandSearchResultAdapter(Context context, List<BrandSearchBean> list) {
        super(context, list);
        // The inflater is taken from the constructor's context and reused for every cell.
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int type) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_brand_school_hot, parent, false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, BrandSearchBean schoolHotBean) {
        if (holder == null || schoolHotBean == null) {
            return;
        }

        // The image loader is chosen by debug mode; both branches receive the same URL.
        if (Constant.isDebug()) {
            LoadImgUtils.loadImage(holder.getmGoodsImg(), schoolHotBean.getImgUrl());
        } else {
            LoadImgUtils.loadImgbreviaryMulti(holder.getmGoodsImg(), schoolHotBean.getImgUrl());
        }
        setText(holder.getmGoodsNameTv(), schoolHotBean.getName());
        // Concatenating with an empty string turns the price into text, so a numeric price of 12.5
        // shows as 12.5.
        setText(holder.getmGoodsPriceTv(), schoolHotBean.getPrice() + "");
    }

    public boolean isFoot(int position) {
        return position == list.size() + 1;
    }

    /**
     * Declared static, so it holds no reference to the outer adapter.
     */
    public static class ViewHolder extends OldBaseRecyclerViewHolder<SchoolHotBean> {
        private TextView mGoodsNameTv;
        private TextView mGoodsPriceTv;
        private ImageView mGoodsImg;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getmGoodsNameTv() {
            if (isNeedNew(mGoodsNameTv)) {
                mGoodsNameTv = (TextView) findViewById(R.id.tv_goods_name);
            }
            return mGoodsNameTv;
        }

        public TextView getmGoodsPriceTv() {
            if (isNeedNew(mGoodsPriceTv)) {
                mGoodsPriceTv = (TextView) findViewById(R.id.tv_goods_price);
            }
            return mGoodsPriceTv;
        }

        public ImageView getmGoodsImg() {
            if (isNeedNew(mGoodsImg)) {
                mGoodsImg = (ImageView) findViewById(R.id.img_goods_logo);
            }
            return mGoodsImg;
        }
    }
}
