/*
 * Binds third-level category items into grid cells that each show a category image and a name.
 * Each cell is inflated from item_brand_search_category_level_3. setItem reads the bean from the
 * adapter's own list at the given position, then passes the bean's image URL to LoadImgUtils and
 * its name to the base class's setText. The holder looks up its two views on first access and
 * keeps them, finding a view again only when the base isNeedNew check asks for it.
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
import cn.com.jalmevan.dao.BrandGoodsBean;
import cn.com.jalmevan.model.brand.BrandSearchCategoryLevelThreeBean;
import cn.com.jalmevan.model.brand.BrandSearchCategorysBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class BrandSearchCategoryChildCategoryAdapter extends OldBaseRecyclerViewAdapter<BrandSearchCategoryChildCategoryAdapter.ViewHolder, BrandSearchCategoryLevelThreeBean> {

    public BrandSearchCategoryChildCategoryAdapter(Context context, List<BrandSearchCategoryLevelThreeBean> list) {
        super(context, list);
    }

    @Override
    protected BrandSearchCategoryChildCategoryAdapter.ViewHolder getViewHolder(Context context, ViewGroup parent, int type) {
        // Inflating against the parent with attachToRoot false lets the parent's layout params
        // apply, while attaching the view is left to the RecyclerView.
        return new BrandSearchCategoryChildCategoryAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_brand_search_category_level_3, parent, false));
    }

    @Override
    protected void setItem(BrandSearchCategoryChildCategoryAdapter.ViewHolder holder, int position, BrandSearchCategoryLevelThreeBean categorybean) {
        if (holder != null) {
            // Any position outside the list skips binding, so the cell's views are left untouched
            // instead of the lookup throwing.
            if (position >= 0 && position < list.size()) {
                // This assignment compiles because a level-three bean is a
                // BrandSearchCategorysBean; the bound data comes from the list, and the
                // categorybean argument is not read.
                BrandSearchCategorysBean bean = list.get(position);
                if (bean != null) {
                    // The logo is loaded from the bean's second image URL field.
                    LoadImgUtils.loadImgbreviaryMulti(holder.getCategoryLogoIV(), bean.getCategoryImageUrl2());
                    setText(holder.getCategoryNameTV(), bean.getCategoryName());
                }
            }
        }
    }

    class ViewHolder extends OldBaseRecyclerViewHolder<BrandGoodsBean> {

        public ImageView categoryLogoIV;
        public TextView categoryNameTV;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Keeps the ImageView after the first lookup, so later binds skip findViewById unless
         * isNeedNew asks for a new one.
         */
        public ImageView getCategoryLogoIV() {
            if (isNeedNew(categoryLogoIV)) {
                categoryLogoIV = (ImageView) findViewById(R.id.iv_category_logo);
            }
            return categoryLogoIV;
        }

        public TextView getCategoryNameTV() {
            if (isNeedNew(categoryNameTV)) {
                categoryNameTV = (TextView) findViewById(R.id.tv_category_name);
            }
            return categoryNameTV;
        }
    }
}
