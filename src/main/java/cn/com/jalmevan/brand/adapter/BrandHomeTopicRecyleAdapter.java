/*
 * Lists topic images in a RecyclerView, one row per BrandTopicBean, each loaded with loadImgBig.
 * The base adapter asks getViewHolder for new rows and setItem to bind them. The holder finds its
 * image view on first use.
 */
package cn.com.jalmevan.brand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.dao.BrandGoodsBean;
import cn.com.jalmevan.model.brand.BrandTopicBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

/**
 * 品牌首页专题图片的适配器
 */

public class BrandHomeTopicRecyleAdapter extends OldBaseRecyclerViewAdapter<BrandHomeTopicRecyleAdapter.ViewHolder, BrandTopicBean> {


    public BrandHomeTopicRecyleAdapter(Context context, List<BrandTopicBean> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the XML layout parameters and lets
        // the RecyclerView add the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_brand_topic_layout,parent,
                false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, BrandTopicBean brandTopicBean) {
        // An invalid holder or position, or a null bean, leaves the row unchanged. The bean comes
        // from the list, not from the parameter.
        if (holder == null || position < 0 || position >= list.size()) {
            return;
        }
        BrandTopicBean mBrandGoodsItem = list.get(position);
        if ( mBrandGoodsItem == null) return;
        LoadImgUtils.loadImgBig(holder.getImageView(),mBrandGoodsItem.getImageUrl());

    }

    class ViewHolder extends OldBaseRecyclerViewHolder<BrandGoodsBean> {

        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ImageView getImageView(){
            // The lookup repeats only when isNeedNew reports the cached view unusable.
            if(isNeedNew(imageView)){
                imageView=(ImageView) findViewById(R.id.img_topic);
            }
            return imageView;
        }
    }
}
