/*
 * Binds one coupon record to a row of the history-coupon list. It fills the price or discount, the
 * property tag and card style, the expandable rule text, the optional image, the usage condition,
 * the expiry and a used/invalid stamp. CommonAdapter calls convert for each row. Most branches set
 * both the content and the visibility of every view they touch, so a row reused from an earlier
 * coupon keeps nothing of it. The expanded or collapsed state of the rule text lives only in the
 * TextView's max-lines setting, which a click listener made anew on each bind toggles.
 */
package cn.com.jalmevan.usercenter.coupon;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.model.user.CouponBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class MyCouponInvalidAdapter extends CommonAdapter<CouponBean> {
    public MyCouponInvalidAdapter(Context context, List<CouponBean> datas) {
        // The layout id given here fixes which view ids convert can look up through the holder.
        super(context, R.layout.takeout_item_useless_coupon, datas);
    }

    @Override
    public void convert(final ViewHolder holder, final CouponBean couponBean) {
        // Clears the row background so that the rounded card drawable later set on rlLayout is
        // what shows.
        holder.getConvertView().setBackgroundResource(R.color.transparent);
        // Only adapter position 0 shows the top divider, giving the list one leading spacer;
        // position 0 is visible, position 3 is hidden.
        holder.setVisible(R.id.top_divider, holder.getAdapterPosition() == 0);
        // The selection image, the reason title and, further down, the reason text are hidden in
        // every row of this list.
        holder.setVisible(R.id.imgSelect, false);

        holder.setVisible(R.id.tvUselessReasonTitle, false);


        // Coupon type 5 is checked before the discount flag, so it hides the currency sign and the
        // amount whatever the flag says.
        if (couponBean.getCouponType() == 5) {
            holder.setInvisible(R.id.tv_coupon_rmb);
            holder.setInvisible(R.id.tvCouponPrice);
        } else {

            // The flag is a string. "0" shows the amount as money with the currency sign; "1"
            // shows it as a rate without the sign; any other value, "5" included, hides both
            // views. A null flag makes the string switch throw NullPointerException.
            switch (couponBean.getIsDiscount()) {
                case "0":
                    holder.setText(R.id.tvCouponPrice, couponBean.getAmount());
                    holder.setVisible(R.id.tv_coupon_rmb, true);
                    holder.setVisible(R.id.tvCouponPrice, true);
                    break;
                case "1":
                    // The amount "8" gives "8" plus the rate suffix, while an amount of exactly
                    // "0" gives the full-free label instead.
                    if ("0".equals(couponBean.getAmount())) {
                        holder.setText(R.id.tvCouponPrice, "全免");
                    } else {
                        holder.setText(R.id.tvCouponPrice, couponBean.getAmount() + "折");
                    }
                    holder.setVisible(R.id.tv_coupon_rmb, false);
                    holder.setVisible(R.id.tvCouponPrice, true);
                    break;
                case "5":
                    holder.setInvisible(R.id.tv_coupon_rmb);
                    holder.setInvisible(R.id.tvCouponPrice);
                    break;
                default:
                    holder.setInvisible(R.id.tv_coupon_rmb);
                    holder.setInvisible(R.id.tvCouponPrice);
                    break;
            }

        }

        // Each known property sets the tag text, tag color and tag background together, along with
        // the card background and the bottom_theme strip. Only property 4 uses the alternate card
        // background and shows bottom_theme. Unknown values hide the tag but still reset the card
        // and strip.
        if (couponBean.getCouponProperty() == 1) { //优惠券类型（1：普通券，2：会员特权券，3、商家红包,4:超值券包，5:周末立减金，7.配送减免）
            holder.setVisible(R.id.tv_coupon_tag, true);
            holder.setText(R.id.tv_coupon_tag, "普通优惠");
            holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FEBC00"));
            holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_yellow);
            holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
            holder.setVisible(R.id.bottom_theme, false);
        } else if (couponBean.getCouponProperty() == 2) {
            holder.setVisible(R.id.tv_coupon_tag, true);
            holder.setText(R.id.tv_coupon_tag, "会员福利");
            holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FEBC00"));
            holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_yellow);
            holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
            holder.setVisible(R.id.bottom_theme, false);
        } else if (couponBean.getCouponProperty() == 3) {
            holder.setVisible(R.id.tv_coupon_tag, true);
            holder.setText(R.id.tv_coupon_tag, "单单返现");
            holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FD573B"));
            holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_red);
            holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
            holder.setVisible(R.id.bottom_theme, false);
        } else if (couponBean.getCouponProperty() == 4) {
            holder.setVisible(R.id.tv_coupon_tag, true);
            // The package count is inserted in the label; a getPackageNum() of 3 gives "x3"
            // followed by the unit.
            holder.setText(R.id.tv_coupon_tag, "超值券包x" + couponBean.getPackageNum() + "张");
            holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#333333"));
            holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_yellow2);
            holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_yellow_radius_10);
            holder.setVisible(R.id.bottom_theme, true);
        } else if (couponBean.getCouponProperty() == 5) {
            holder.setVisible(R.id.tv_coupon_tag, true);
            holder.setText(R.id.tv_coupon_tag, "周末立减金");
            holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FD573B"));
            holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_red);
            holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
            holder.setVisible(R.id.bottom_theme, false);
        } else if (couponBean.getCouponProperty() == 7) {
            holder.setVisible(R.id.tv_coupon_tag, true);
            holder.setText(R.id.tv_coupon_tag, "配送福利");
            holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FEBC00"));
            holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_yellow);
            holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
            holder.setVisible(R.id.bottom_theme, false);
        } else {
            holder.setVisible(R.id.tv_coupon_tag, false);
            holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
            holder.setVisible(R.id.bottom_theme, false);
        }

        holder.setVisible(R.id.tvCouponTypeAndRule, true);
        // These views are held as finals so that the click listener below can change them after
        // convert returns.
        final TextView tvCouponType = holder.getView(R.id.tvCouponType);
        final TextView tvCouponRule = holder.getView(R.id.tvCouponTypeRule);

        // The right-hand down arrow appears only when there is rule text to expand; otherwise any
        // arrow left on a reused row is removed.
        if (!NoNullUtils.isEmpty(couponBean.getPackageRule())) {
            NoNullUtils.setTextViewDrawableRight(mContext, (TextView) holder.getView(R.id.tvCouponType), R.drawable.arrow_gray_down);
        } else {
            NoNullUtils.removeTextViewDrawable(tvCouponType);
        }

        holder.setText(R.id.tvCouponType, couponBean.getSingleText());
        tvCouponType.setSingleLine(true);
        tvCouponType.setMaxLines(7);
        // The rule text is set but hidden on every bind, so a reused row starts collapsed even if
        // the previous coupon had been expanded.
        tvCouponRule.setText(couponBean.getPackageRule());
        tvCouponRule.setVisibility(View.GONE);
        holder.setOnClickListener(R.id.tvCouponTypeAndRule, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvCouponType.getMaxLines() < 8) {
                    tvCouponType.setSingleLine(false);
                    tvCouponType.setMaxLines(8);
                    if (!NoNullUtils.isEmpty(couponBean.getPackageRule()))
                        tvCouponRule.setVisibility(View.VISIBLE);
                    NoNullUtils.setTextViewDrawableRight(mContext, (TextView) holder.getView(R.id.tvCouponType), R.drawable.arrow_gray_up);
                } else {
                    tvCouponType.setSingleLine(true);
                    tvCouponType.setMaxLines(7);
                    tvCouponRule.setVisibility(View.GONE);
                    NoNullUtils.setTextViewDrawableRight(mContext, (TextView) holder.getView(R.id.tvCouponType), R.drawable.arrow_gray_down);
                }
            }
        });
        holder.setText(R.id.tvCouponName, couponBean.getName());

        // The image container shows only for a non-empty image URL, with app_default as the
        // placeholder; otherwise the whole container is hidden.
        if (!NoNullUtils.isEmpty(couponBean.getCouponImage())) {
            holder.setVisible(R.id.imageLayout, true);
            LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_img), R.drawable.app_default, couponBean.getCouponImage());
        } else {
            holder.setVisible(R.id.imageLayout, false);
        }

        // The text is set first and the view is then hidden when the condition is null or empty,
        // so no old condition stays visible on a reused row.
        holder.setText(R.id.tvCouponLimit, couponBean.getUseCondition());
        if (TextUtils.isEmpty(couponBean.getUseCondition())) {
            holder.setVisible(R.id.tvCouponLimit, false);
        } else {
            holder.setVisible(R.id.tvCouponLimit, true);
        }
        holder.setVisible(R.id.tvUselessReason, false);
        holder.setText(R.id.tvCouponTime, couponBean.getFinishedAt());


        // 状态（1--未生效2--已使用3--无效）
        if (couponBean.getStatus() == 2) {
            holder.setVisible(R.id.iv_status, true);
            holder.setImageResource(R.id.iv_status, R.drawable.label_coupon_used);
        } else if (couponBean.getStatus() == 3) {
            holder.setVisible(R.id.iv_status, true);
            holder.setImageResource(R.id.iv_status, R.drawable.label_coupon_invalid);
        } else {
            holder.setVisible(R.id.iv_status, false);
        }

    }
}
