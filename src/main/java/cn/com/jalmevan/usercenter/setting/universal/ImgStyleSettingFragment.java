/*
 * Lets the user pick one of three image browsing modes (BIG, AUTO, SMALL) shown as checkable rows.
 * initView finds the rows, checks the one matching the mode stored in ImgConfig, and then
 * registers this fragment as their click listener. A click goes to onChange, which stores the new
 * mode, re-syncs the checks, returns RESULT_OK to the calling activity and leaves the page. The
 * stored ImgConfig mode is the only state shared with UniversalSettingFragment, which re-reads it
 * when this page returns RESULT_OK.
 */
package cn.com.jalmevan.usercenter.setting.universal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.ImgConfig;
import cn.com.jalmevan.utils.NoNullUtils;

public class ImgStyleSettingFragment extends BaseFragment implements View.OnClickListener {

    private CheckedTextView bigStyle, autoStyle, smallStyle;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("图片浏览");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_img_style_setting_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        bigStyle = (CheckedTextView) findViewById(R.id.uc_img_style_setting_big);
        autoStyle = (CheckedTextView) findViewById(R.id.uc_img_style_setting_auto);
        smallStyle = (CheckedTextView) findViewById(R.id.uc_img_style_setting_small);
        // The checks are synced from the stored mode before the listeners are attached, so the
        // page opens showing the current setting.
        initStyle();

        NoNullUtils.setOnClickListener(bigStyle, this);
        NoNullUtils.setOnClickListener(autoStyle, this);
        NoNullUtils.setOnClickListener(smallStyle, this);
    }

    /**
     * Keeps exactly one row checked for a known mode; if the stored mode is none of the three,
     * every row keeps whatever check state it already had.
     */
    private void initStyle() {
        ImgConfig.State stateImage = ImgConfig.getImConfigState();
        if (stateImage == ImgConfig.State.BIG) {
            NoNullUtils.setChecked(bigStyle, true);
            NoNullUtils.setChecked(autoStyle, false);
            NoNullUtils.setChecked(smallStyle, false);
        } else if (stateImage == ImgConfig.State.AUTO) {
            NoNullUtils.setChecked(bigStyle, false);
            NoNullUtils.setChecked(autoStyle, true);
            NoNullUtils.setChecked(smallStyle, false);
        } else if (stateImage == ImgConfig.State.SMALL) {
            NoNullUtils.setChecked(bigStyle, false);
            NoNullUtils.setChecked(autoStyle, false);
            NoNullUtils.setChecked(smallStyle, true);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the big or auto row when it is already checked matches no branch, so nothing is
        // saved and the page stays open.
        if (v == bigStyle && !NoNullUtils.isChecked(bigStyle)) {
            onChange(ImgConfig.State.BIG);
        } else if (v == autoStyle && !NoNullUtils.isChecked(autoStyle)) {
            onChange(ImgConfig.State.AUTO);
        } else if (v == smallStyle) {
            onChange(ImgConfig.State.SMALL);
        }
    }

    /**
     * Order matters: the mode is written before initStyle reads it back, and setResult runs before
     * onBackPressed so the caller receives RESULT_OK and refreshes its label.
     */
    private void onChange(ImgConfig.State state) {
        ImgConfig.setImConfigState(state);
        initStyle();
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().onBackPressed();
    }

    @Override
    protected String getPageName() {
        return "图片浏览模式设置页";
    }
}
