/*
 * Binds goods categories to the grid cell layout that the brand adapter also uses, filling the
 * name text and loading the icon URL into the image view; each bind also sets the cell background
 * to transparent.
 */
package cn.com.telsalia.transaction.order;

import android.content.Context;
import android.widget.ImageView;

import cn.com.telsalia.base.adapter.recyclerview.CommonAdapter;
import cn.com.telsalia.base.adapter.recyclerview.ViewHolder;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.GoodsCategoryBean;
import cn.com.telsalia.utils.LoadImgUtils;

import java.util.List;

/**
 * APP商品分类adapter
 */
public class AppGoodsCategoryAdapter extends CommonAdapter<GoodsCategoryBean> {

    public AppGoodsCategoryAdapter(Context context, List<GoodsCategoryBean> datas) {
        super(context, R.layout.item_app_category_grid, datas);
    }

    @Override
    public void convert(ViewHolder holder, GoodsCategoryBean category) {
        holder.getItemView().setBackgroundResource(R.color.transparent);
        // Category name and icon URL fill the same two views that brand name and logo fill in the
        // brand adapter.
        holder.setText(R.id.yjj_tv_name, category.getName());
        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.yjj_iv_img), category.getIconUrl());
    }
}
