/*
 * Shows a code passed in the arguments as a large one-dimensional barcode with its text below,
 * under a notice the user can dismiss. The host window is kept awake and marked secure. Screen
 * brightness is raised to its maximum from onStart to onStop and then put back. A tap on the root
 * layout closes the activity, and either a payment success event or a payment result event on the
 * EventBus closes the whole screen without animation.
 */
package cn.com.jalmevan.anlaiyepay.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.main.event.JalmevanPaySuccessEvent;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentBarCodeFullScreenBinding;
import cn.com.jalmevan.eventbus.JalmevanPayResultEvent;
import cn.com.jalmevan.qrcode.encoding.EncodingUtils;
import cn.com.jalmevan.relation.utils.FSystemSettingsUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JalmevanPayBarCodeFullScreenFragment extends BaseBindingFragment {

    AnlaiyepayFragmentBarCodeFullScreenBinding mBinding;
    private String code;
    /**
     * Brightness read in onStart and written back in onStop; reset to 0 after each restore.
     */
    private float mPreBrightness;

    @Override
    public void initToolBar() {
        removeTopbanner();
        removeDivider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            code = arguments.getString("key-string");

        }

        // Both flags go on the activity's window, so they cover everything that activity hosts,
        // not only this fragment; FLAG_SECURE keeps the window's content out of screenshots and
        // non-secure displays.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.anlaiyepay_fragment_bar_code_full_screen, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        // With no code, the text and image keep whatever the layout defines.
        if (!NoNullUtils.isEmpty(code)) {
            mBinding.tvCodeNumber.setText(code);
            // Renders the barcode at 1000 by 350 from the same string that is shown as text.
            mBinding.ivCodeNumber.setImageBitmap(EncodingUtils.createOneDCode(code, 1000, 350));
        }

        mBinding.layoutAlert.setVisibility(View.VISIBLE);

        mBinding.tvKnows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.layoutAlert.setVisibility(View.GONE);
            }
        });

        mBinding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        // The empty listener makes the notice clickable, so taps on it are taken by the notice and
        // do nothing.
        mBinding.layoutAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Saving and raising brightness in onStart and restoring it in onStop limits the change to
        // the time the screen is visible, including when the app goes to the background.
        saveAndsetMaxBrightness();
    }

    @Override
    public void onStop() {
        restoreBrightness();
        super.onStop();
    }

    private void saveAndsetMaxBrightness() {
        // 保存原亮度
        mPreBrightness = FSystemSettingsUtils.getBrightnessUtilM(mActivity);
        // 上调亮度到最亮
        FSystemSettingsUtils.setBrightnessUtilM(mActivity, FSystemSettingsUtils.MAX_BRIGHTNESS);
    }


    private void restoreBrightness() {
        // 恢复原亮度
        FSystemSettingsUtils.setBrightnessUtilM(mActivity, mPreBrightness);
        mPreBrightness = 0;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Same pairing as the add-card screen: events are received only while the view exists, and
        // the registration is removed in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(JalmevanPaySuccessEvent event) {
        finishAllNoAnim();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkSuccess(JalmevanPayResultEvent event) {
        finishAllNoAnim();
    }
}
