/*
 * Binds followed-shop entries (BrandFocusShopBean) to RecyclerView rows. The base adapter asks
 * getViewHolder for a row inflated from the shop-list layout, then calls setItem with each bean,
 * which puts the logo URL, shop name and main business text into the holder's views. The holder
 * looks up each child view lazily through its getters and keeps it in a field for later binds.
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
import cn.com.jalmevan.model.brand.BrandFocusShopBean;
import cn.com.jalmevan.model.brand.SchoolHotBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 品牌--关注商家列表
 */
public class FocusShopListAdapter extends OldBaseRecyclerViewAdapter<FocusShopListAdapter.ViewHolder, BrandFocusShopBean> {

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater layoutInflater;

    public FocusShopListAdapter(Context context, List<BrandFocusShopBean> list) {
        super(context, list);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // without adding it to the parent, which the RecyclerView does itself.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_brand_shop_list, parent, false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, final BrandFocusShopBean shopBean) {
        // A null holder or bean returns before any view is touched, so the row keeps whatever it
        // showed before.
        if (holder == null || shopBean == null) return;
        LoadImgUtils.loadImageByType(holder.getmGoodsImg(), shopBean.getShopLogoUrl(), 1);
        setText(holder.getmShopNameTv(), shopBean.getShopName());
        setText(holder.getmShopDescribleTv(), shopBean.getShopMajor());
    }

    public static class ViewHolder extends OldBaseRecyclerViewHolder<SchoolHotBean> {

        private SimpleDraweeView mGoodsImg;
        private TextView mShopNameTv;
        private TextView mShopDescribleTv;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getmShopNameTv() {
            // Each getter reuses the cached view unless isNeedNew returns true; in that case it
            // searches the row again by id and stores the result.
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
