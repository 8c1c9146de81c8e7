/*
 * Backs a category list for a takeout shop's goods screen, binding each TakeoutGoodsCategoryBean
 * to one row with its name, an optional icon, a bought-count badge and a selected look. setSelect
 * writes the selected flag into the beans themselves and then refreshes, and convert reads that
 * flag back on each bind, so selection lives in the data list rather than in the adapter. Rows
 * flagged as buy-again mode are still bound, but their visible content is hidden.
 */
package cn.com.jalmevan.takeout.shop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.takeout.main.bean.TakeoutGoodsCategoryBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class TakeoutGoodsMainAdapter extends CommonAdapter<TakeoutGoodsCategoryBean> {

    boolean isShopOpen = false;

    public TakeoutGoodsMainAdapter(Context context, List<TakeoutGoodsCategoryBean> datas) {
        super(context, R.layout.takeout_item_shop_category, datas);
    }

    public void setShopOpen(boolean shopOpen) {
        isShopOpen = shopOpen;
    }

    /**
     * Marks only the row at position as selected and clears the flag on every other non-null bean.
     * A null list or a position outside 0..size-1 leaves all flags untouched.
     */
    public void setSelect(int position) {
        if (null != mDatas && position >= 0 && position < mDatas.size()) {
            for (int i = 0; i < mDatas.size(); i++) {//设置选中的后取消之前的选中状态
                TakeoutGoodsCategoryBean bean = mDatas.get(i);
                if (bean != null) {
                    //再次购买的换位置
                    if (bean.getIsCstBuyAgainMode() == 1){
                        if (position == 0){
                            position++;
                        }
                    }
                    if (position == i) {
                        bean.setCstSelected(true);
                    } else {
                        bean.setCstSelected(false);
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void convert(ViewHolder holder, TakeoutGoodsCategoryBean bean) {
        holder.getItemView().setBackgroundResource(R.color.transparent);
        FrameLayout layoutItem = holder.getView(R.id.layout_item);
        // Buy-again rows keep their slot in the list but hide the whole item layout.
        if (bean.getIsCstBuyAgainMode() == 1){
            layoutItem.setVisibility(View.GONE);
        }else{
            layoutItem.setVisibility(View.VISIBLE);
        }

        TextView nameTV = holder.getView(R.id.tv_category_name);
        nameTV.setText(bean.getTagName());

        //分类icon
        if (NoNullUtils.isEmpty(bean.getIconUrl())){
            NoNullUtils.setVisible(holder.getView(R.id.iv_category_icon), false);
        }else{
            NoNullUtils.setVisible(holder.getView(R.id.iv_category_icon), true);
            LoadImgUtils.loadImage((ImageView)holder.getView(R.id.iv_category_icon), bean.getIconUrl());
        }
        if (bean.getCstBuyCount() > 0) {
            holder.setVisible(R.id.tv_dot_count, true);
            //店铺营业中时 显示
            if (isShopOpen) {
                holder.setText(R.id.tv_dot_count, bean.getCstBuyCount() + "" );
            } else {
                holder.setText(R.id.tv_dot_count, bean.getCstBuyCount() + "" );
            }
        } else {
            holder.setVisible(R.id.tv_dot_count, false);
        }
        // Both branches set color, weight and background, so a recycled row never keeps the
        // previous bean's selected look.
        if (bean.isCstSelected()) {
            nameTV.setTextColor(Color.parseColor("#333333"));
            nameTV.setTypeface(Typeface.DEFAULT_BOLD);
            layoutItem.setBackgroundResource(R.drawable.shape_bg_white_catetory);
        } else {
            nameTV.setTextColor(Color.parseColor("#666666"));
            nameTV.setTypeface(Typeface.DEFAULT);
            layoutItem.setBackgroundResource(R.color.transparent);
        }
        //特殊分类标红
        if (bean.getIsSpecialTag() == 1){
            holder.setTextColor(R.id.tv_category_name, Color.parseColor("#F34C2F"));
        }
        //最后一项显示底部间距
        if (holder.getAdapterPosition() == getDatas().size() - 1){
            holder.setVisible(R.id.bottom_space,true);
        }else{
            holder.setVisible(R.id.bottom_space, false);
        }
    }
}
