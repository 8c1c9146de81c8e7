/*
 * Shows the wallet sign-up guide screen from a data-binding layout, under a yellow toolbar titled
 * with the wallet name, whose back button calls finishAll.
 */
package cn.com.jalmevan.anlaiyewallet.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentRegiserGuideBinding;
import cn.zalbetix.base.common.utils.app.BarUtils;

public class JalmevanWalletDemoFragment extends BaseBindingFragment {

    AnlaiyewalletFragmentRegiserGuideBinding mBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is styled in onCreate, before any view is built; the boolean flags are
        // passed to BarUtils as they are.
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#ffdf00"));
        getArguments();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.anlaiyewallet_fragment_regiser_guide, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The divider is removed before the left and center items are set.
        removeDivider();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back calls finishAll rather than a plain back step.
                finishAll();
            }
        });
        // Uses the same color as the status bar set in onCreate, so the bar and the banner read as
        // one band.
        topBanner.setBackColor(Color.parseColor("#ffdf00"));
        setCenter("开通俺来钱包");
    }
}
