/*
 * Binds each received coupon in a CouponBean list into the takeout_item_coupon row layout through
 * CommonAdapter's convert callback. Each bind sets the top divider, the value text chosen by
 * coupon type and discount flag, a tag and color theme chosen by coupon property, a collapsible
 * rule block, the image, the use condition and the expiry. It also wires a use button that
 * navigates away. The only shared state is the top-divider flag, and setTopDividerHide rebinds
 * every row after changing it. Because rows are recycled, each property branch sets the full group
 * of views it styles.
 */
package cn.com.jalmevan.usercenter.coupon;

import android.app.Activity;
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
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class MyCouponAlreadyReceivedAdapter extends CommonAdapter<CouponBean> {
    /**
     * While false, only the row at adapter position 0 shows its top divider; true hides the
     * divider on every row.
     */
    private boolean isTopDividerHide = false;

    public MyCouponAlreadyReceivedAdapter(Context context, List<CouponBean> datas) {
        super(context, R.layout.takeout_item_coupon, datas);
    }

    public void setTopDividerHide(boolean hide){
        isTopDividerHide = hide;
        notifyDataSetChanged();
    }
    @Override
    public void convert(final ViewHolder holder, final CouponBean couponBean) {
        holder.getItemView().setBackgroundResource(R.color.transparent);
        if(isTopDividerHide){
            holder.setVisible(R.id.top_divider,false);
        }else {
            holder.setVisible(R.id.top_divider,holder.getAdapterPosition() == 0);
        }
        // The select box is part of the shared row layout, and received coupons never show it.
        holder.setVisible(R.id.imgSelect,false);//已领取的优惠券不显示选中框
        // A null bean stops binding once the divider and select box are set.
        if (couponBean == null) {
            return;
        }

        //红包金额
        if (couponBean.getCouponType() == 5) {
            //红包金额显示为空
            holder.setInvisible(R.id.tv_coupon_rmb);
            holder.setInvisible(R.id.tvCouponPrice);
        }else{
            // Outside coupon type 5, the discount flag string picks the value display. "0" shows
            // the amount with the currency view. "1" shows a discount, for example "8.5折" from
            // amount "8.5", with the currency view hidden. "5" or any other value hides both
            // views.
            switch (couponBean.getIsDiscount()) {
                case "0":
                    holder.setText(R.id.tvCouponPrice, couponBean.getAmount());
                    holder.setVisible(R.id.tv_coupon_rmb, true);
                    holder.setVisible(R.id.tvCouponPrice, true);
                    break;
                case "1":
                    //amount为"0"时显示"全免"
                    if("0".equals(couponBean.getAmount())){
                        // Amount "0" on a discount coupon reads "全免" (free) instead of "0折".
                        holder.setText(R.id.tvCouponPrice, "全免");
                    }else{
                        holder.setText(R.id.tvCouponPrice, couponBean.getAmount()+ "折");
                    }
                    holder.setVisible(R.id.tv_coupon_rmb, false);
                    holder.setVisible(R.id.tvCouponPrice, true);
                    break;
                case "5":
                    holder.setInvisible(R.id.tv_coupon_rmb);
                    holder.setInvisible(R.id.tvCouponPrice);
                    break;
                default:
                    //红包金额显示为空
                    holder.setInvisible(R.id.tv_coupon_rmb);
                    holder.setInvisible(R.id.tvCouponPrice);
            }
        }

        // Each recognised property (1 to 5 and 7) sets the tag text, tag color and background,
        // card background, use-button style and bottom_theme visibility, so nothing carries over
        // from a recycled row. Properties 1, 2 and 7 differ only in tag text, and 3 and 5 use the
        // red tag. Any other value hides the tag and uses the same card and use-button style as
        // property 1.
        if(couponBean.getCouponProperty() == 1){
            //普通优惠券:普通优惠
            holder.setVisible(R.id.tv_coupon_tag,true);
            holder.setText(R.id.tv_coupon_tag,"普通优惠");
            holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FEBC00"));
            holder.setBackgroundRes(R.id.tv_coupon_tag,R.drawable.takeout_coupon_label_bg_yellow);
            holder.setBackgroundRes(R.id.rlLayout,R.drawable.common_shape_bg_white_radius_10);
            holder.setBackgroundRes(R.id.tvUse,R.drawable.bg_shape_fff100);
            holder.setTextColor(R.id.tvUse, Color.parseColor("#333333"));
            holder.setVisible(R.id.bottom_theme,false);
        }else if(couponBean.getCouponProperty() == 2){
            //普通优惠券:会员福利
            holder.setVisible(R.id.tv_coupon_tag,true);
            holder.setText(R.id.tv_coupon_tag,"会员福利");
            holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FEBC00"));
            holder.setBackgroundRes(R.id.tv_coupon_tag,R.drawable.takeout_coupon_label_bg_yellow);
            holder.setBackgroundRes(R.id.rlLayout,R.drawable.common_shape_bg_white_radius_10);
            holder.setBackgroundRes(R.id.tvUse,R.drawable.bg_shape_fff100);
            holder.setTextColor(R.id.tvUse, Color.parseColor("#333333"));
            holder.setVisible(R.id.bottom_theme,false);
        }else if(couponBean.getCouponProperty() == 3){
            //普通优惠券:单单返现
            holder.setVisible(R.id.tv_coupon_tag,true);
            holder.setText(R.id.tv_coupon_tag,"单单返现");
            holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FD573B"));
            holder.setBackgroundRes(R.id.tv_coupon_tag,R.drawable.takeout_coupon_label_bg_red);
            holder.setBackgroundRes(R.id.rlLayout,R.drawable.common_shape_bg_white_radius_10);
            holder.setBackgroundRes(R.id.tvUse,R.drawable.bg_shape_fff100);
            holder.setTextColor(R.id.tvUse, Color.parseColor("#333333"));
            holder.setVisible(R.id.bottom_theme,false);
        }else if (couponBean.getCouponProperty() == 4){
            //套餐优惠券：超值券包
            holder.setVisible(R.id.tv_coupon_tag,true);
            // Package coupons show their count in the tag, for example package number 3 gives
            // "超值券包x3张". They also switch to the yellow card, a red use button with white text and
            // the bottom theme.
            holder.setText(R.id.tv_coupon_tag,"超值券包x"+couponBean.getPackageNum()+"张");
            holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#333333"));
            holder.setBackgroundRes(R.id.tv_coupon_tag,R.drawable.takeout_coupon_label_bg_yellow2);
            holder.setBackgroundRes(R.id.rlLayout,R.drawable.common_shape_bg_yellow_radius_10);
            holder.setBackgroundRes(R.id.tvUse,R.drawable.bg_shape_ff4a61);
            holder.setTextColor(R.id.tvUse, Color.WHITE);
            holder.setVisible(R.id.bottom_theme,true);
        }else if (couponBean.getCouponProperty() == 5){
            //周末立减金：周末立减金
            holder.setVisible(R.id.tv_coupon_tag,true);
            holder.setText(R.id.tv_coupon_tag,"周末立减金");
            holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FD573B"));
            holder.setBackgroundRes(R.id.tv_coupon_tag,R.drawable.takeout_coupon_label_bg_red);
            holder.setBackgroundRes(R.id.rlLayout,R.drawable.common_shape_bg_white_radius_10);
            holder.setBackgroundRes(R.id.tvUse,R.drawable.bg_shape_fff100);
            holder.setTextColor(R.id.tvUse, Color.parseColor("#333333"));
            holder.setVisible(R.id.bottom_theme,false);
        }else if (couponBean.getCouponProperty() == 7){
            //配送福利
            holder.setVisible(R.id.tv_coupon_tag,true);
            holder.setText(R.id.tv_coupon_tag, "配送福利");
            holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FEBC00"));
            holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_yellow);
            holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
            holder.setBackgroundRes(R.id.tvUse, R.drawable.bg_shape_fff100);
            holder.setTextColor(R.id.tvUse, Color.parseColor("#333333"));
            holder.setVisible(R.id.bottom_theme, false);
        } else{
            holder.setVisible(R.id.tv_coupon_tag,false);
            //公用
            holder.setBackgroundRes(R.id.rlLayout,R.drawable.common_shape_bg_white_radius_10);
            holder.setBackgroundRes(R.id.tvUse,R.drawable.bg_shape_fff100);
            holder.setTextColor(R.id.tvUse, Color.parseColor("#333333"));
            holder.setVisible(R.id.bottom_theme,false);
        }


        holder.setText(R.id.tvCouponType, couponBean.getSingleText());

        final TextView tvCouponType = (TextView) holder.getView(R.id.tvCouponType);
        final TextView tvCouponRule = (TextView) holder.getView(R.id.tvCouponTypeRule);
        // The down arrow appears only when there is a package rule to expand.
        if(!NoNullUtils.isEmpty(couponBean.getPackageRule())){
            NoNullUtils.setTextViewDrawableRight(mContext,(TextView)holder.getView(R.id.tvCouponType),R.drawable.icon_arrow_down_gray);
        }else{
            NoNullUtils.removeTextViewDrawable(tvCouponType);
        }
        tvCouponType.setText(couponBean.getSingleText());
        tvCouponType.setSingleLine(true);
        tvCouponType.setMaxLines(7);
        tvCouponRule.setText(couponBean.getPackageRule());
        tvCouponRule.setVisibility(View.GONE);
        holder.setOnClickListener(R.id.tvCouponTypeAndRule, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(couponBean != null){
                    // Expanding sets max lines to 8 and shows the rule only if it is non-empty;
                    // collapsing restores the bind-time state. The arrow icon is flipped in both
                    // directions, whether or not a rule exists.
                    if(tvCouponType.getMaxLines() <8){
                        tvCouponType.setSingleLine(false);
                        tvCouponType.setMaxLines(8);
                        if(!NoNullUtils.isEmpty(couponBean.getPackageRule())){
                            tvCouponRule.setVisibility(View.VISIBLE);
                        }
                        NoNullUtils.setTextViewDrawableRight(mContext,(TextView)holder.getView(R.id.tvCouponType),R.drawable.icon_arrow_up_gray);
                    }else{
                        tvCouponType.setSingleLine(true);
                        tvCouponType.setMaxLines(7);
                        tvCouponRule.setVisibility(View.GONE);
                        NoNullUtils.setTextViewDrawableRight(mContext,(TextView)holder.getView(R.id.tvCouponType),R.drawable.icon_arrow_down_gray);
                    }

                }
            }
        });



        holder.setText(R.id.tvCouponName,couponBean.getName());

        // The image view is shown only for a non-empty image URL, which is loaded with app_default
        // passed as the default image.
        if(!NoNullUtils.isEmpty(couponBean.getCouponImage())){
            holder.setVisible(R.id.iv_img,true);
            LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_img), R.drawable.app_default, couponBean.getCouponImage());
        }else{
            holder.setVisible(R.id.iv_img,false);
        }
        holder.setText(R.id.tvCouponLimit,couponBean.getUseCondition());
        // An empty use condition hides its line instead of leaving a blank row.
        if(TextUtils.isEmpty(couponBean.getUseCondition())){
            holder.setVisible(R.id.tvCouponLimit,false);
        }else {
            holder.setVisible(R.id.tvCouponLimit,true);
        }
        holder.setText(R.id.tvCouponTime, couponBean.getFinishedAt());

        holder.setOnClickListener(R.id.tvUse, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(couponBean != null){
                    // Property 4 package coupons open the shop list for the coupon's package shops
                    // under the title "店铺列表" (shop list). This casts mContext to Activity, so the
                    // adapter needs an Activity context. Every other coupon goes through
                    // AppMsgJumpUtils with its jump type as a string and its jump data.
                    if(couponBean.getCouponProperty() == 4){
                        TakeoutJumpUtils.toTakeoutShopListPackageFragment((Activity) mContext, couponBean.getPackage_shop(),"店铺列表");
                    }else{
                        AppMsgJumpUtils.jumpTo(mContext, couponBean.getJumpType() +"", couponBean.getJumpData(), null, false);
                    }
                }
            }
        });

    }

}
