/*
 * Binds brand entries to the grid cell layout that the goods-category adapter also uses: each cell
 * gets a transparent background, the brand name as text and the logo loaded from the bean's URL
 * through LoadImgUtils.
 */
package cn.com.telsalia.transaction.order;

import android.content.Context;
import android.widget.ImageView;

import cn.com.telsalia.base.adapter.recyclerview.CommonAdapter;
import cn.com.telsalia.base.adapter.recyclerview.ViewHolder;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.BrandCategoryBean;
import cn.com.telsalia.utils.LoadImgUtils;

import java.util.List;

/**
 * app品牌分类adapter
 */
public class AppBrandCategoryAdapter extends CommonAdapter<BrandCategoryBean> {

    public AppBrandCategoryAdapter(Context context, List<BrandCategoryBean> datas) {
        super(context, R.layout.item_app_category_grid, datas);
    }

    @Override
    public void convert(ViewHolder holder, BrandCategoryBean brandCategoryBean) {
        // The background is set on every bind, so a recycled cell always ends up transparent.
        holder.getItemView().setBackgroundResource(R.color.transparent);
        holder.setText(R.id.yjj_tv_name, brandCategoryBean.getBrandName());
        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.yjj_iv_img), brandCategoryBean.getLogo());
    }
}
