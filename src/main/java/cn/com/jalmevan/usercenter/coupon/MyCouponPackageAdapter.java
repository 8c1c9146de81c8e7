/*
 * Binds coupon package offers to rows: title, subtitle, face value, count, name, shop description,
 * selling price, and a buy button styled by package status. The host sets type, showToSee and the
 * click listener, and these are read on every bind. A buy click sends a logged-out user to login.
 * Otherwise it reaches the host listener only for packages with status 1. The shop link opens a
 * package shop list built from the package's shop data.
 */
package cn.com.jalmevan.usercenter.coupon;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.usercenter.coupon.model.CouponPackageBean;
import cn.com.jalmevan.utils.JumpUtils;

import java.util.List;

public class MyCouponPackageAdapter extends CommonAdapter<CouponPackageBean> {
    private OnCouponClickListener mOnCouponClickListener;
    /**
     * Adapter-wide mode; the value 1 removes the row card's left and right margins in convert, and
     * other values leave the margins as they are.
     */
    private int type=0;
    /**
     * Shows the shop link on every row when true and hides it on every row when false.
     */
    private boolean isShowToSee = false;

    public MyCouponPackageAdapter(Context context, List<CouponPackageBean> datas) {
        super(context, R.layout.takeout_item_coupon_package, datas);
    }

    public void setOnCouponClickListener(OnCouponClickListener onCouponClickListener) {
        this.mOnCouponClickListener = onCouponClickListener;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setShowToSee(boolean showToSee) {
        this.isShowToSee = showToSee;
    }
    @Override
    public void convert(ViewHolder holder, final CouponPackageBean bean) {
        // The cast requires root to be a LinearLayout, and the layout-params cast below also
        // requires its parent to be a LinearLayout.
        LinearLayout view = (LinearLayout) holder.getView(R.id.root);

        if(type==1){
            LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)view.getLayoutParams();
            layoutParams.leftMargin=0;
            layoutParams.rightMargin=0;
            view.setLayoutParams(layoutParams);
        }

        holder.setVisible(R.id.tvCouponShopToSee,isShowToSee);
        holder.getItemView().setBackgroundResource(R.color.transparent);
        holder.setVisible(R.id.top_divider, holder.getAdapterPosition() == 0);

        if (bean !=null){
            switch (bean.getPackageType()){
                case 0:
                    holder.setText(R.id.tvCouponType,"基础包");
                    break;
                case 1:
                    holder.setText(R.id.tvCouponType,"加量包");
                    break;
                default:
                    holder.setText(R.id.tvCouponType,"");
                    break;
            }

            //标题
            holder.setText(R.id.tvCouponType,bean.getPackageCouponTitle());
            //副标题
            holder.setText(R.id.tvCouponMenkan,bean.getPackageCouponDesc());
            //券面值
            holder.setText(R.id.tvCouponPrice,bean.getPackageUnitPrice());
            //券量
            holder.setText(R.id.tvCouponNum,bean.getPackageUnitNum());
            //名字
            holder.setText(R.id.tvCouponName,bean.getPackageName());
            //描述
            holder.setText(R.id.tvCouponDesc,bean.getPackageShopDesc());
            //售价
            holder.setText(R.id.tvCouponPackagePrice,bean.getPackageSellingPrice());

            // Status 1 styles the buy button as active. Any other status greys it and replaces the
            // shop description with the package's error text.
            if (bean.getPackageStatus()==1){
                holder.setBackgroundRes(R.id.tvBuy,R.drawable.shape_bg_yellow_fed400_gradient_radius_8dp);
                holder.setTextColor(R.id.tvBuy, Color.parseColor("#333333"));
            }else {
                holder.setText(R.id.tvCouponDesc,bean.getPackageError());
                holder.setBackgroundRes(R.id.tvBuy,R.drawable.shape_bg_gray_f2f2f2_gradient_radius_8dp);
                holder.setTextColor(R.id.tvBuy, Color.parseColor("#c6c6c6"));
            }


            holder.setOnClickListener(R.id.tvBuy, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Login is checked at click time, so logging in after the list is drawn takes
                    // effect without a rebind. Status is checked again, so a greyed package does
                    // nothing, and a missing listener also means no action.
                    if (!Constant.isLogin) {
                        JumpUtils.toLoginActivity(mContext);
                    } else {
                        if (bean != null && bean.getPackageStatus()==1) {
                            if (mOnCouponClickListener != null) {
                                mOnCouponClickListener.onCouponClick(bean);
                            }
                        }
                    }
                }
            });

            holder.setOnClickListener(R.id.tvCouponShopToSee, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext is cast to Activity, so the adapter must be built with an Activity
                    // context for this link to work.
                    TakeoutJumpUtils.toTakeoutShopListPackageFragment((Activity) mContext, bean.getPackageShop(), "超值购券");
                }
            });
        }

    }
    /**
     * Implemented by the host to handle a buy click on a package that is logged-in and available.
     */
    public interface OnCouponClickListener {
        void onCouponClick(CouponPackageBean couponPackageBean);
    }
}
