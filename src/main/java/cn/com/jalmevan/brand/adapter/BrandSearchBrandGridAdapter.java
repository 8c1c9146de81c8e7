/*
 * Shows a grid of brand logos for search results, one BrandIndexShopBean per cell. getViewHolder
 * inflates the cell layout. setItem checks the position against the list, then loads the bean's
 * logo URL into the cell's image view through LoadImgUtils. The image view is looked up lazily by
 * the ViewHolder getter and cached.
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
import cn.com.jalmevan.model.brand.BrandIndexShopBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class BrandSearchBrandGridAdapter extends OldBaseRecyclerViewAdapter<BrandSearchBrandGridAdapter.ViewHolder,BrandIndexShopBean>{

    public BrandSearchBrandGridAdapter(Context context, List<BrandIndexShopBean> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int type) {
        // Inflated without a parent, so the cell root gets no layout params from the RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_brand_search_hot_brand,null,false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, BrandIndexShopBean brandIndexShopBean) {
        // Out-of-range positions are ignored. The bean is read from the list at that position
        // rather than taken from the parameter.
        if(null == holder || position <0 || position >= list.size()){
            return;
        }
        BrandIndexShopBean bean = list.get(position);
        if(null != bean){
            LoadImgUtils.loadImgbreviaryMulti(holder.getBrandLogoIV(),bean.getLogoUrl());
        }
    }

    class ViewHolder extends OldBaseRecyclerViewHolder<BrandIndexShopBean>{
        public ImageView mBrandLogoIV;
        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Finds the logo view only when isNeedNew asks for it, then reuses the cached reference.
         */
        public ImageView getBrandLogoIV(){
            if(isNeedNew(mBrandLogoIV)){
                mBrandLogoIV = (ImageView) findViewById(R.id.iv_brand_logo);
            }
            return mBrandLogoIV;
        }
    }

}
