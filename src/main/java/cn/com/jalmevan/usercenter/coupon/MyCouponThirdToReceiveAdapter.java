/*
 * Binds third-party coupon beans into the shared coupon item layout, with the display mode fixed
 * by isToReceive at construction. Every mode fills the amount, name, rule, end time, description
 * and optional icon. Mode 1 adds a "领取" button that passes the bean to an optional listener; mode
 * 2 shows a cover and grays the texts; mode 0 has neither and also hides the first row's top
 * divider.
 */
package cn.com.jalmevan.usercenter.coupon;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.model.user.CouponThirdBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class MyCouponThirdToReceiveAdapter extends CommonAdapter<CouponThirdBean> {
    public interface OnCouponClickListener {
        void onCouponClick(CouponThirdBean couponBean);
    }

    private OnCouponClickListener mOnCouponClickListener;
    /**
     * Private and set only in the constructor, so every row of one adapter uses the same mode.
     * Because of this, the gray colours set in mode 2 never need resetting for other modes.
     */
    private int isToReceive = 0;

    public void setOnCouponClickListener(OnCouponClickListener mOnCouponClickListener) {
        this.mOnCouponClickListener = mOnCouponClickListener;
    }

    public MyCouponThirdToReceiveAdapter(Context context, List<CouponThirdBean> datas, int isToReceive) {
        super(context, R.layout.takeout_item_coupon, datas);
        this.isToReceive = isToReceive;
    }

    @Override
    public void convert(final ViewHolder holder, final CouponThirdBean bean) {
        holder.getItemView().setBackgroundResource(R.color.transparent);
        // The top divider appears only on the first row, and never in mode 0.
        holder.setVisible(R.id.top_divider, holder.getAdapterPosition() == 0 && (isToReceive != 0));

        // Both are hidden on every bind; the cover is shown again only in mode 2, so a recycled
        // row does not keep it.
        holder.setVisible(R.id.imgSelect, false);
        holder.setVisible(R.id.iv_cover, false);

        // For a null bean only the resets above and the mode 2 graying apply.
        if (bean != null) {

            holder.setText(R.id.tvCouponPrice, bean.getAmount());
            holder.setVisible(R.id.tv_coupon_rmb, true);
            holder.setVisible(R.id.tvCouponPrice, true);
            holder.setVisible(R.id.tv_coupon_tag, false);
            holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
            holder.setBackgroundRes(R.id.tvUse, R.drawable.bg_shape_fff100);
            holder.setTextColor(R.id.tvUse, Color.parseColor("#333333"));
            holder.setVisible(R.id.bottom_theme, false);
            // Hides the type-rule view and removes any compound drawables from the type text,
            // which here holds the bean's rule.
            NoNullUtils.setVisible(holder.getView(R.id.tvCouponTypeRule), false);
            TextView tvCouponType = (TextView) holder.getView(R.id.tvCouponType);
            NoNullUtils.removeTextViewDrawable(tvCouponType);

            // 图片显示
            if (!NoNullUtils.isEmpty(bean.getIcon())) {
                holder.setVisible(R.id.imageLayout, true);
                LoadImgUtils.loadImage(((ImageView) holder.getView(R.id.iv_img)), R.drawable.app_default, bean.getIcon());
            } else {
                holder.setVisible(R.id.imageLayout, false);
            }
            holder.setText(R.id.tvCouponName, bean.getActivityName());
            holder.setText(R.id.tvCouponType, bean.getRule());
            holder.setText(R.id.tvCouponTime, bean.getEndTime());
            holder.setText(R.id.tvCouponLimit, bean.getDesc());

            // Only mode 1 shows the claim button; a tap reaches the listener only if one has been
            // set.
            if (isToReceive == 1)//未领取
            {
                holder.setVisible(R.id.tvUse, true);
                holder.setText(R.id.tvUse, "领取");
                holder.setOnClickListener(R.id.tvUse, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean != null) {
                            if (mOnCouponClickListener != null) {
                                mOnCouponClickListener.onCouponClick(bean);
                            }
                        }
                    }
                });
            } else {
                holder.setVisible(R.id.tvUse, false);
            }
        }

        /**
         * isToReceive
         * 0 使用记录
         * 1 未领取
         * 2 无效
         */
        if (isToReceive == 2)//无效
        {
            holder.setVisible(R.id.iv_cover, true);
            holder.setTextColor(R.id.tvCouponName, Color.parseColor("#9b9b9b"));
            holder.setTextColor(R.id.tv_coupon_rmb, Color.parseColor("#9b9b9b"));
            holder.setTextColor(R.id.tvCouponPrice, Color.parseColor("#9b9b9b"));
            holder.setTextColor(R.id.tvCouponType, Color.parseColor("#9b9b9b"));
            holder.setTextColor(R.id.tvCouponTime, Color.parseColor("#9b9b9b"));
            holder.setTextColor(R.id.tvCouponLimit, Color.parseColor("#9b9b9b"));
        }
    }
}
