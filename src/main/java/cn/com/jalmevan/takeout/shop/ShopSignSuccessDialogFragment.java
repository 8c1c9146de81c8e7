/*
 * Dialog that shows the result of a shop sign-in. newInstance stores the result bean in the
 * arguments under "key-source", and onCreate reads it back. onStart then widens the window and
 * makes its background transparent. onCreateView fills the layout from the bean and shows either
 * the coupon panel or the plain remark. The bean must be supplied through newInstance, because
 * onCreateView calls its getters without a null check.
 */
package cn.com.jalmevan.takeout.shop;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.takeout.shop.model.ShopSignResultBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.math.BigDecimal;

public class ShopSignSuccessDialogFragment extends DialogFragment {

    private ShopSignResultBean mShopSignResultBean;

    public static ShopSignSuccessDialogFragment newInstance(ShopSignResultBean bean) {
        ShopSignSuccessDialogFragment fragment = new ShopSignSuccessDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("key-source", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mShopSignResultBean = (ShopSignResultBean) arguments.getSerializable("key-source");
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart, after the dialog has been shown. The width fills
        // the screen, and the transparent background lets the layout's images define the visible
        // shape.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be removed before the dialog's content is set, so this runs
        // first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = inflater.inflate(R.layout.dialog_shop_sign_success, container, false);
        ImageView ivBg = inflate.findViewById(R.id.iv_bg);
        TextView tvSuccessContent = inflate.findViewById(R.id.tv_success_content);
        LinearLayout layoutSuccessCoupon = inflate.findViewById(R.id.layout_success_coupon);
        ImageView ivCouponPic = inflate.findViewById(R.id.iv_coupon_pic);
        TextView tv_success_day = inflate.findViewById(R.id.tv_success_day);
        TextView tvAction = inflate.findViewById(R.id.tv_action);
        ImageView ivAction = inflate.findViewById(R.id.iv_action);
        TextView tvSuccessGongxi = inflate.findViewById(R.id.tv_success_gongxi);

        LoadImgUtils.loadImage(ivBg, mShopSignResultBean.getSignBg());
        LoadImgUtils.loadImage(ivAction, mShopSignResultBean.getSignButtonBg());
        String textColor = mShopSignResultBean.getTextColor();
        // A null or empty color string leaves the layout's colors as they are, and a string that
        // Color.parseColor rejects is caught with the same result.
        if (textColor != null && !textColor.isEmpty()) {
            try {
                int color = Color.parseColor(textColor);
                tvSuccessContent.setTextColor(color);
                tv_success_day.setTextColor(color);
                tvSuccessGongxi.setTextColor(color);
            } catch (IllegalArgumentException ignored) {
                // Keep the layout's default text colors.
            }
        }

        // The coupon panel is used only when the amount is strictly greater than zero. A null,
        // zero or negative amount falls to the remark branch. In the coupon branch a day value of
        // 3 shows "连续签到3天".
        if (mShopSignResultBean.getCouponAmount() != null && BigDecimal.ZERO.compareTo(mShopSignResultBean.getCouponAmount()) < 0) {
            tvSuccessContent.setVisibility(View.GONE);
            layoutSuccessCoupon.setVisibility(View.VISIBLE);
            tv_success_day.setVisibility(View.VISIBLE);
            tv_success_day.setText("连续签到" + mShopSignResultBean.getDay() + "天");
            LoadImgUtils.loadImageAsFitXY(ivCouponPic, mShopSignResultBean.getCouponPic());
            tvAction.setText("去使用");
        } else {
            tvSuccessContent.setVisibility(View.VISIBLE);
            layoutSuccessCoupon.setVisibility(View.GONE);
            tvSuccessContent.setText(mShopSignResultBean.getRemark());
            tv_success_day.setVisibility(View.GONE);
            tvAction.setText("知道了");
        }
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss avoids an exception if the button is tapped after the
                // activity has saved its state.
                dismissAllowingStateLoss();
            }
        });
        return inflate;
    }

}
