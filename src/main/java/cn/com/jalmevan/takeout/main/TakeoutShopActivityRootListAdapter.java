/*
 * Binds a shop's list of activity tags into rows and picks each row's look from the item's type.
 * Type 2, and any type other than 3, 4 or 5, shows a logo with an optional name. Type 3 nests a
 * horizontal list drawn by InnerReduceAdapter. Types 4 and 5 nest a horizontal list drawn by
 * InnerCouponAdapter, which gets the type so it can decide its dividers and labels. The two flags
 * on the outer adapter only decide whether the name beside the logo is shown.
 */
package cn.com.jalmevan.takeout.main;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.takeout.main.bean.TakeoutActivityLiteBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

/***
 * 标签
 */
public class TakeoutShopActivityRootListAdapter extends CommonAdapter<TakeoutActivityLiteBean> {

    /**
     * Set from the constructor's singleView. While it is true, the name beside the logo is hidden
     * unless isJustOne is also true.
     */
    private boolean isisSingle = true;
    /**
     * Defaults to false. When setJustOne sets it, the name shows even in single view, but only for
     * rows bound after the change.
     */
    private boolean isJustOne;


    public TakeoutShopActivityRootListAdapter(Context context, List<TakeoutActivityLiteBean> datas, boolean singleView) {
        super(context, datas,R.layout.takeout_item_activity);
        this.isisSingle = singleView;
    }

    public boolean isJustOne() {
        return isJustOne;
    }

    public void setJustOne(boolean justOne) {
        isJustOne = justOne;
    }

    @Override
    public void convert(ViewHolder holder, final TakeoutActivityLiteBean activitys) {
        // A null item returns before any view is touched, so the recycled row keeps the state its
        // holder last had.
        if (activitys == null) {
            return;
        }
        ImageView ivLogo = holder.getView(R.id.iv_activity_img);

        // Each typed branch sets the visibility of both layout_logo_and_name and rv_inner, because
        // a recycled holder may still show another type's layout.
        if (activitys.getType() == 2) {
            holder.setVisible(R.id.layout_logo_and_name, true);
            holder.setVisible(R.id.rv_inner, false);


            holder.setVisible(R.id.iv_activity_img, true);
            // The name shows when isJustOne is true or the adapter is not in single view. For
            // example, singleView true with isJustOne false gives the logo only.
            if (isJustOne || !isisSingle) {
                holder.setVisible(R.id.tv_activity_name, true);
                TextView textView = holder.getView(R.id.tv_activity_name);
                NoNullUtils.setText(textView, activitys.getName());
            } else {
                holder.setVisible(R.id.tv_activity_name, false);
            }

            LoadImgUtils.loadImage(ivLogo, activitys.getLogo());

        } else if (activitys.getType() == 3) {
            holder.setVisible(R.id.layout_logo_and_name, false);

            holder.setVisible(R.id.rv_inner, true);
            RecyclerView rvInner = holder.getView(R.id.rv_inner);
            rvInner.setBackgroundResource(R.color.transparent);
            // Each bind creates a new horizontal layout manager and a new inner adapter, so a
            // reused holder's nested list always shows this item's getDataList.
            rvInner.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL, false));
            rvInner.setAdapter(new InnerReduceAdapter(mContext, activitys.getDataList()));

        } else if (activitys.getType() == 4) {
            holder.setVisible(R.id.layout_logo_and_name, false);
            holder.setVisible(R.id.rv_inner, true);
            RecyclerView rvInner = holder.getView(R.id.rv_inner);
            // Types 4 and 5 share the bordered background and the coupon adapter. Only the type
            // passed on changes what each coupon cell shows.
            rvInner.setBackgroundResource(R.drawable.shape_btn_gold_ffdab8_hollow_r1);
            rvInner.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL, false));
            rvInner.setAdapter(new InnerCouponAdapter(mContext, activitys.getDataList(), activitys.getType()));

        } else if (activitys.getType() == 5) {
            holder.setVisible(R.id.layout_logo_and_name, false);
            holder.setVisible(R.id.rv_inner, true);
            RecyclerView rvInner = holder.getView(R.id.rv_inner);
            rvInner.setBackgroundResource(R.drawable.shape_btn_gold_ffdab8_hollow_r1);
            rvInner.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
            rvInner.setAdapter(new InnerCouponAdapter(mContext, activitys.getDataList(), activitys.getType()));

        } else {
            // Any type not matched above renders the same way as type 2.
            holder.setVisible(R.id.layout_logo_and_name, true);
            holder.setVisible(R.id.rv_inner, false);

            holder.setVisible(R.id.iv_activity_img, true);
            if (isJustOne || !isisSingle) {
                holder.setVisible(R.id.tv_activity_name, true);
                TextView textView = holder.getView(R.id.tv_activity_name);
                NoNullUtils.setText(textView, activitys.getName());
            } else {
                holder.setVisible(R.id.tv_activity_name, false);
            }
            LoadImgUtils.loadImage(ivLogo, activitys.getLogo());
        }
    }

    /**
     * Renders each nested entry of a type 3 row as a plain name label.
     */
    public static class InnerReduceAdapter extends CommonAdapter<TakeoutActivityLiteBean> {

        public InnerReduceAdapter(Context context, List<TakeoutActivityLiteBean> datas) {
            super(context, datas, R.layout.takeout_item_reduce);
        }

        @Override
        public void convert(ViewHolder viewHolder, TakeoutActivityLiteBean takeoutActivityLiteBean) {
            viewHolder.setText(R.id.tv_name, takeoutActivityLiteBean.getName());
        }
    }

    public static class InnerCouponAdapter extends CommonAdapter<TakeoutActivityLiteBean> {
        private int type;
        /**
         * The item count is taken once at construction (0 for a null list) and is used to find the
         * last cell. Later changes to the list do not update it.
         */
        private int size;

        public InnerCouponAdapter(Context context, List<TakeoutActivityLiteBean> datas, int type) {
            super(context, datas, R.layout.takeout_item_shop_coupon);
            this.type = type;
            size = datas == null ? 0 : datas.size();
        }

        @Override
        public void convert(ViewHolder viewHolder, TakeoutActivityLiteBean activityLiteBean) {
            viewHolder.setText(R.id.tv_name, activityLiteBean.getName());
            // Type 4: the first cell shows the money icon with no leading divider, and later cells
            // get a leading divider. The trailing divider and the get-coupon label stay hidden on
            // every cell.
            if (type == 4) {
                viewHolder.setVisible(R.id.dividerRight, false);
                viewHolder.setVisible(R.id.tv_get_coupon, false);
                if (viewHolder.getAdapterPosition() == 0) {
                    viewHolder.setVisible(R.id.divider, false);
                    viewHolder.setVisible(R.id.iv_left, true);
                    viewHolder.setImageResource(R.id.iv_left, R.drawable.icon_activity_money);
                } else {
                    viewHolder.setVisible(R.id.divider, true);
                    viewHolder.setVisible(R.id.iv_left, false);
                }
            } else if (type == 5) {
                viewHolder.setVisible(R.id.divider, false);
                viewHolder.setVisible(R.id.iv_left, false);
                if (viewHolder.getAdapterPosition() == size - 1) {
                    viewHolder.setVisible(R.id.dividerRight, true);
                    viewHolder.setVisible(R.id.tv_get_coupon, true);
                } else {
                    viewHolder.setVisible(R.id.dividerRight, false);
                    viewHolder.setVisible(R.id.tv_get_coupon, false);
                }
            }
        }
    }
}
