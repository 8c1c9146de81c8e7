/*
 * Grid adapter that shows each category's name and icon using the same item layout as the home
 * ball adapter, with no click or analytics handling.
 */
package cn.com.jalmevan.takeout.main;

import android.content.Context;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.takeout.main.bean.TakeoutCategoryBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class TakeoutHomeIconAdapter extends CommonAdapter<TakeoutCategoryBean> {


    public TakeoutHomeIconAdapter(Context context, List<TakeoutCategoryBean> datas) {
        super(context, R.layout.takeout_item_home_icon_list, datas);
    }

    @Override
    public void convert(ViewHolder holder, TakeoutCategoryBean bean) {
        // Removes the item background so cells render without the default one.
        holder.getItemView().setBackgroundDrawable(null);
        holder.setText(R.id.tv_title, bean.getCategoryName());
        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_icon), bean.getIcon());
    }
}
