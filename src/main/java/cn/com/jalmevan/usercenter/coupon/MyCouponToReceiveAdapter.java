/*
 * Renders each coupon that can still be claimed as one row of a RecyclerView, filling the
 * takeout_item_coupon layout through the ViewHolder helpers of CommonAdapter. convert shows a
 * price or discount label based on getIsDiscount. It styles the tag, card and claim button from
 * getCouponProperty, and wires a tap on the description area to expand or collapse it. A tap on
 * the claim button is passed to the registered OnCouponClickListener, but only while the coupon
 * can still be claimed.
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
import cn.com.jalmevan.model.user.CouponToReceive;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

/**
 * 我的优惠券adapter
 */
public class MyCouponToReceiveAdapter extends CommonAdapter<CouponToReceive> {

    /**
     * Set through setOnCouponClickListener; while it is null, taps on the claim button do nothing.
     */
    private OnCouponClickListener mOnCouponClickListener;

    /**
     * Every item is inflated from takeout_item_coupon, and the given list becomes the adapter's
     * data.
     */
    public MyCouponToReceiveAdapter(Context context, List<CouponToReceive> datas) {
        super(context, R.layout.takeout_item_coupon, datas);
    }

    public void setOnCouponClickListener(OnCouponClickListener onCouponClickListener) {
        mOnCouponClickListener = onCouponClickListener;
    }

    /**
     * Runs for each bound row. Because rows are recycled, every visual property that varies
     * between coupons is set again here rather than relying on what the previous coupon left
     * behind.
     */
    @Override
    public void convert(final ViewHolder holder, final CouponToReceive couponForReceived) {
        // Per-row resets: the top divider shows only on adapter position 0, and the selection
        // image is always hidden in this list.
        holder.getItemView().setBackgroundResource(R.color.transparent);
        holder.setVisible(R.id.top_divider, holder.getAdapterPosition() == 0);
        holder.setVisible(R.id.imgSelect, false);

        if (couponForReceived != null) {

            // Chooses the price display. For 0 the amount is shown with the currency mark. For 1
            // it is a discount label without the mark. For any other value both views become
            // invisible, which keeps their space in the layout.
            switch (couponForReceived.getIsDiscount()) {
                case 0:
                    holder.setText(R.id.tvCouponPrice, couponForReceived.getAmount());
                    holder.setVisible(R.id.tv_coupon_rmb, true);
                    holder.setVisible(R.id.tvCouponPrice, true);
                    break;
                case 1://折扣券
                    // Worked example: amount "0" shows 全免 (free), while amount "8.5" shows "8.5折".
                    if ("0".equals(couponForReceived.getAmount())) {
                        holder.setText(R.id.tvCouponPrice, "全免");
                    } else {
                        holder.setText(R.id.tvCouponPrice, couponForReceived.getAmount() + "折");
                    }
                    holder.setVisible(R.id.tv_coupon_rmb, false);
                    holder.setVisible(R.id.tvCouponPrice, true);
                    break;
                case 5:
                    holder.setInvisible(R.id.tv_coupon_rmb);
                    holder.setInvisible(R.id.tvCouponPrice);
                    break;
                default:
                    holder.setInvisible(R.id.tv_coupon_rmb);
                    holder.setInvisible(R.id.tvCouponPrice);
                    break;
            }
            // Each styled branch sets the tag text, colour and background, plus the card
            // background, button background, button text colour and bottom_theme visibility, so a
            // recycled row never keeps the previous coupon's styling. Property values 1, 2, 3, 5
            // and 7 differ only in tag text and tag colour.
            if (couponForReceived.getCouponProperty() == 1) {
                holder.setVisible(R.id.tv_coupon_tag, true);
                holder.setText(R.id.tv_coupon_tag, "普通优惠");
                holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FEBC00"));
                holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_yellow);
                holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
                holder.setBackgroundRes(R.id.tvUse, R.drawable.bg_shape_fff100);
                holder.setTextColor(R.id.tvUse, Color.parseColor("#333333"));
                holder.setVisible(R.id.bottom_theme, false);
            } else if (couponForReceived.getCouponProperty() == 2) {
                holder.setVisible(R.id.tv_coupon_tag, true);
                holder.setText(R.id.tv_coupon_tag, "会员福利");
                holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FEBC00"));
                holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_yellow);
                holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
                holder.setBackgroundRes(R.id.tvUse, R.drawable.bg_shape_fff100);
                holder.setTextColor(R.id.tvUse, Color.parseColor("#333333"));
                holder.setVisible(R.id.bottom_theme, false);
            } else if (couponForReceived.getCouponProperty() == 3) {
                holder.setVisible(R.id.tv_coupon_tag, true);
                holder.setText(R.id.tv_coupon_tag, "单单返现");
                holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FD573B"));
                holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_red);
                holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
                holder.setBackgroundRes(R.id.tvUse, R.drawable.bg_shape_fff100);
                holder.setTextColor(R.id.tvUse, Color.parseColor("#333333"));
                holder.setVisible(R.id.bottom_theme, false);
            } else if (couponForReceived.getCouponProperty() == 4) {
                holder.setVisible(R.id.tv_coupon_tag, true);
                holder.setText(R.id.tv_coupon_tag, "超值券包");
                holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#333333"));
                holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_yellow2);
                holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_yellow_radius_10);
                holder.setBackgroundRes(R.id.tvUse, R.drawable.bg_shape_ff4a61);
                holder.setTextColor(R.id.tvUse, Color.parseColor("#ffffff"));
                holder.setVisible(R.id.bottom_theme, true);
            } else if (couponForReceived.getCouponProperty() == 5) {
                holder.setVisible(R.id.tv_coupon_tag, true);
                holder.setText(R.id.tv_coupon_tag, "周末立减金");
                holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FD573B"));
                holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_red);
                holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
                holder.setBackgroundRes(R.id.tvUse, R.drawable.bg_shape_fff100);
                holder.setTextColor(R.id.tvUse, Color.parseColor("#333333"));
                holder.setVisible(R.id.bottom_theme, false);
            } else if (couponForReceived.getCouponProperty() == 7) {
                holder.setVisible(R.id.tv_coupon_tag, true);
                holder.setText(R.id.tv_coupon_tag, "配送福利");
                holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FEBC00"));
                holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_yellow);
                holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
                holder.setBackgroundRes(R.id.tvUse, R.drawable.bg_shape_fff100);
                holder.setTextColor(R.id.tvUse, Color.parseColor("#333333"));
                holder.setVisible(R.id.bottom_theme, false);
            } else {
                holder.setVisible(R.id.tv_coupon_tag, false);
                holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
                holder.setBackgroundRes(R.id.tvUse, R.drawable.bg_shape_fff100);
                holder.setTextColor(R.id.tvUse, Color.parseColor("#333333"));
                holder.setVisible(R.id.bottom_theme, false);
            }


            holder.setText(R.id.tvCouponType, couponForReceived.getSingleText());
            final TextView tvCouponType = (TextView) holder.getView(R.id.tvCouponType);
            final TextView tvCouponRule = (TextView) holder.getView(R.id.tvCouponTypeRule);
            // A down arrow marks the row as expandable only when a package rule exists; otherwise
            // any arrow left from a recycled row is removed.
            if (!NoNullUtils.isEmpty(couponForReceived.getPackageRule())) {
                NoNullUtils.setTextViewDrawableRight(mContext, (TextView) holder.getView(R.id.tvCouponType), R.drawable.icon_arrow_down_gray);
            } else {
                NoNullUtils.removeTextViewDrawable(tvCouponType);
            }
            tvCouponType.setText(couponForReceived.getSingleText());
            // Collapsed state is one line with maxLines 7. The click handler below uses a maxLines
            // value under 8 to recognise this state.
            tvCouponType.setSingleLine(true);
            tvCouponType.setMaxLines(7);
            tvCouponRule.setText(couponForReceived.getPackageRule());
            tvCouponRule.setVisibility(View.GONE);
            holder.setOnClickListener(R.id.tvCouponTypeAndRule, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (couponForReceived != null) {
                        // Toggles between collapsed (maxLines 7) and expanded (maxLines 8). First
                        // tap: 7 < 8, so the text goes multi-line, the rule shows if it is
                        // non-empty, and the arrow points up. Second tap: 8, so it restores one
                        // line, hides the rule and points the arrow down.
                        if (tvCouponType.getMaxLines() < 8) {
                            tvCouponType.setSingleLine(false);
                            tvCouponType.setMaxLines(8);
                            if (!NoNullUtils.isEmpty(couponForReceived.getPackageRule())) {
                                tvCouponRule.setVisibility(View.VISIBLE);
                            }
                            NoNullUtils.setTextViewDrawableRight(mContext, (TextView) holder.getView(R.id.tvCouponType), R.drawable.icon_arrow_up_gray);
                        } else {
                            tvCouponType.setSingleLine(true);
                            tvCouponType.setMaxLines(7);
                            tvCouponRule.setVisibility(View.GONE);
                            NoNullUtils.setTextViewDrawableRight(mContext, (TextView) holder.getView(R.id.tvCouponType), R.drawable.icon_arrow_down_gray);
                        }
                    }
                }
            });

            // The image view is shown and loaded only when an image URL exists, with app_default
            // as the placeholder; otherwise it is hidden so a recycled row shows no stale picture.
            if (!NoNullUtils.isEmpty(couponForReceived.getCouponImage())) {
                holder.setVisible(R.id.iv_img, true);
                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_img), R.drawable.app_default, couponForReceived.getCouponImage());
            } else {
                holder.setVisible(R.id.iv_img, false);
            }
            holder.setText(R.id.tvCouponName, couponForReceived.getCouponName());
            holder.setText(R.id.tvCouponType, couponForReceived.getCouponDescription());
            holder.setText(R.id.tvCouponTime, couponForReceived.getCouponDeadline());
            holder.setText(R.id.tvCouponLimit, couponForReceived.getUseCondition());
            //isShow =2常驻可领，=1限时抢领,同时surplus=0表示,已抢光
            if (couponForReceived.getIsShow() == 1) {
                if (couponForReceived.getSurplus() > 0) {
                    holder.setText(R.id.tvUse, "领取");
                } else {
                    holder.setText(R.id.tvUse, "已抢光");
                }
            } else {
                // Any isShow value other than 1 always shows 领取, whatever the surplus.
                holder.setText(R.id.tvUse, "领取");
            }
            holder.setOnClickListener(R.id.tvUse, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A claim is forwarded only when the coupon is always available (isShow 2) or
                    // stock remains. For example, isShow 1 with surplus 0 shows 已抢光 and the tap is
                    // ignored.
                    if (couponForReceived != null && mOnCouponClickListener != null) {
                        if (couponForReceived.getIsShow() == 2 || couponForReceived.getSurplus() > 0) {
                            mOnCouponClickListener.onCouponClick(couponForReceived);
                        }
                    }
                }
            });
        }
    }

    /**
     * Implemented by the hosting screen to perform the actual claim request for the tapped coupon.
     */
    public interface OnCouponClickListener {
        void onCouponClick(CouponToReceive couponForReceived);
    }
}
