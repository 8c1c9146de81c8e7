/*
 * Binds a category's shops (CategoryShopBean) to RecyclerView rows, using the same shop-list row
 * layout as the followed-shop list. getViewHolder inflates the row, and setItem fills the logo,
 * name and shop description. The holder finds each child view on first use through its getters and
 * caches it in a field, finding it again whenever isNeedNew returns true.
 */
package cn.com.jalmevan.brand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.brand.CategoryShopBean;
import cn.com.jalmevan.model.brand.SchoolHotBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 品牌--店铺列表
 */
public class ShopListAdapter extends OldBaseRecyclerViewAdapter<ShopListAdapter.ViewHolder, CategoryShopBean> {

    private LayoutInflater layoutInflater;

    public ShopListAdapter(Context context, List<CategoryShopBean> list) {
        super(context, list);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row borrows the parent's layout params while the
        // RecyclerView attaches it itself.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_brand_shop_list, parent, false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, final CategoryShopBean categoryShopBean) {
        // A null holder or bean returns early, and the row keeps its previous content.
        if (holder == null || categoryShopBean == null) return;
        // The logo goes through loadImageByType with type 1, the same value the followed-shop list
        // passes for its logos.
        LoadImgUtils.loadImageByType(holder.getmGoodsImg(), categoryShopBean.getLogoUrl(), 1);
        setText(holder.getmShopNameTv(), categoryShopBean.getName());
        setText(holder.getmShopDescribleTv(), categoryShopBean.getShopDescription());
    }

    public static class ViewHolder extends OldBaseRecyclerViewHolder<SchoolHotBean> {

        private SimpleDraweeView mGoodsImg;
        private TextView mShopNameTv;
        private TextView mShopDescribleTv;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getmShopNameTv() {
            // The cached view is returned unless isNeedNew asks for a fresh lookup by id.
            mShopNameTv = isNeedNew(mShopNameTv) ? (TextView) findViewById(R.id.tv_shop_name) : mShopNameTv;
            return mShopNameTv;
        }

        public TextView getmShopDescribleTv() {
            mShopDescribleTv = isNeedNew(mShopDescribleTv) ? (TextView) findViewById(R.id.tv_shop_describle) : mShopDescribleTv;
            return mShopDescribleTv;
        }

        public SimpleDraweeView getmGoodsImg() {
            mGoodsImg = isNeedNew(mGoodsImg) ? (SimpleDraweeView) findViewById(R.id.img_shop_log) : mGoodsImg;
            return mGoodsImg;
        }

    }
}
