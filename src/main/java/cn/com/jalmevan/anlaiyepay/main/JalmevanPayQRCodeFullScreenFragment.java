/*
 * Shows a payment QR code full screen. The content and an optional logo URL come from the fragment
 * arguments. onCreate keeps the screen awake, blocks screenshots and styles the status bar, and
 * onActivityCreated then stretches the host window and lets an outside touch close it. initView
 * draws a 600x600 code, with the logo in the centre when Glide can load it and without it
 * otherwise; tapping anywhere closes the activity. From onCreateView until onDestroyView the
 * fragment is subscribed on EventBus, and either payment event closes everything without
 * animation.
 */
package cn.com.jalmevan.anlaiyepay.main;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.main.event.JalmevanPaySuccessEvent;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentQrCodeFullScreenBinding;
import cn.com.jalmevan.eventbus.JalmevanPayResultEvent;
import cn.com.jalmevan.qrcode.encoding.EncodingUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.zalbetix.base.common.utils.app.BarUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JalmevanPayQRCodeFullScreenFragment extends BaseBindingFragment {

    /**
     * Content encoded into the QR image, read from "key-string".
     */
    private String code;
    AnlaiyepayFragmentQrCodeFullScreenBinding mBinding;
    private String logo;//logo 地址

    @Override
    public void initToolBar() {
        removeTopbanner();
        removeDivider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            code = bundle.getString("key-string");
            logo = bundle.getString("key-source");
        }
        // Keeps the display on while the code is shown, so the screen does not dim before it is
        // scanned.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //禁止截屏
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        //设置状态栏颜色
        BarUtils.setStyle(mActivity, false, true, Color.WHITE);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //设置状态栏颜色
        Window window = mActivity.getWindow();
        // The translucent flag must be cleared and system bar backgrounds enabled, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.white));
        //设置Activity在底部
        mActivity.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = mActivity.getWindow().getAttributes();
        // Both dimensions fill the window, so the bottom gravity above mainly decides where the
        // window anchors.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mActivity.getWindow().setAttributes(layoutParams);
        //设置点击外部是否消失
        mActivity.setFinishOnTouchOutside(true);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.anlaiyepay_fragment_qr_code_full_screen, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no code, the image stays empty and only the tap-to-close handler is set up.
        if (!NoNullUtils.isEmpty(code)) {
            if (NoNullUtils.isEmpty(logo)) {
                mBinding.ivQrCode.setImageBitmap(EncodingUtils.createQRCode(code, 600, 600, null,
                        2));
            } else {
                // The logo loads asynchronously, so the image is blank until Glide either delivers
                // the bitmap or fails.
                Glide.with(mActivity)
                        .asBitmap()
                        .load(logo)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                mBinding.ivQrCode.setImageBitmap(EncodingUtils.createQRCode(code, 600, 600, resource,
                                        2));
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // A failed logo load still draws the code, just without a logo in
                                // the centre.
                                mBinding.ivQrCode.setImageBitmap(EncodingUtils.createQRCode(code, 600, 600, null,
                                        2));
                            }
                        });
            }
        }
        mBinding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
                // Called right after finish so the exit plays the center_out animation instead of
                // the default one.
                mActivity.overridePendingTransition(0, R.anim.center_out);
            }
        });
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registration here is paired with the unregister in onDestroyView, so events are received
        // only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(JalmevanPaySuccessEvent event) {
        // A payment-success event closes the whole screen stack without animation.
        finishAllNoAnim();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkSuccess(JalmevanPayResultEvent event) {
        // A pay-result event closes the stack the same way, so whichever event arrives first
        // dismisses the code.
        finishAllNoAnim();
    }
}
