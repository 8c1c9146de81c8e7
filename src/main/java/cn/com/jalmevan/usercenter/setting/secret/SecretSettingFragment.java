/*
 * Privacy settings hub that loads the user's chat config and space-visit privacy beans for
 * Constant.userId in one call and shows each as summary text on its row. Tapping a row opens the
 * matching detail page with the bean currently held. The detail page returns an edited bean under
 * "key-bean", which onActivityResult stores and displays without reloading. A separate switch
 * reads and writes the ad-recommendation flag kept by ImPermissionUtils, with no server request.
 */
package cn.com.jalmevan.usercenter.setting.secret;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imservie.ImPermissionUtils;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.authority.SecretSettingListener;
import cn.com.jalmevan.usercenter.model.authority.UserConfigBean;
import cn.com.jalmevan.usercenter.model.authority.UserPrivacyInfoBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.widget.toast.AlyToast;

public class SecretSettingFragment extends BaseLodingFragment {
    private TextView visitStyle;
    private TextView iMStyle;
    /**
     * Both beans stay null until onLoadOver runs and may stay null after a failed load; a row
     * tapped meanwhile passes null to its detail page.
     */
    private UserPrivacyInfoBean privacyInfoBean;
    private UserConfigBean configBean;
    private KySwitch all;


    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        setCenter("隐私设置");
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.usercenter_secret_setting_fragment;
    }

    @Override
    protected void initSuccessView(Bundle bundle) {
        visitStyle = (TextView) findViewById(R.id.uc_secret_setting_visit_style);
        iMStyle = (TextView) findViewById(R.id.uc_secret_setting_msg_style);
        all=(KySwitch) findViewById(R.id.uc_notice_all_switch);

        NoNullUtils.setOnClickListener(findViewById(R.id.uc_secret_setting_visit_style_layout), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toVisitSecretSettingActivity(getActivity(),privacyInfoBean);
            }
        });

        NoNullUtils.setOnClickListener(findViewById(R.id.uc_secret_setting_msg_style_layout), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toImSecretSettingActivity(getActivity(),configBean);
            }
        });

        // The stored flag is applied before the listener is attached, so setting the initial value
        // cannot reach this listener and write it back.
        boolean adRecommendALL = ImPermissionUtils.getAdRecommendALL();
        if (all != null) {
            all.setValue(adRecommendALL ? KySwitch.ON : KySwitch.OFF);
            all.setOnBgColor(getResources().getColor(R.color.black));
            all.setOffBgColor(getResources().getColor(R.color.bg_dfdfdf));
            all.setOnSwitchChangedListener(new KySwitch.OnSwitchChangedListener() {
                @Override
                public void onSwitchChanged(View switchView, int value) {
                    // Each toggle saves the new state at once through ImPermissionUtils; nothing
                    // is sent to the server.
                    ImPermissionUtils.setAdRecommendALL(value == KySwitch.ON);
                }
            });
        }
        // The first load is started only after the views are found, since onLoadOver writes its
        // text into them.
        onReloadData();
    }

    @Override
    public void onReloadData() {
        UserCenterDs.onLoadSettingAuthor(Constant.userId, new SecretSettingListener() {
            @Override
            public void onLoadOver(UserConfigBean configBean, UserPrivacyInfoBean privacyInfoBean) {
                // The fields are assigned before the null checks, so a failed load also clears
                // beans from an earlier load.
                SecretSettingFragment.this.configBean = configBean;
                SecretSettingFragment.this.privacyInfoBean = privacyInfoBean;
                if(configBean==null||privacyInfoBean==null){
                    AlyToast.showWarningToast("获取数据失败~");
                }
                if (configBean != null) {
                    NoNullUtils.setText(iMStyle,configBean.getString());
                }

                if (privacyInfoBean != null) {
                    NoNullUtils.setText(visitStyle,privacyInfoBean.getString());
                }
                // The content view is shown even when a bean is missing; only rows whose bean
                // arrived get new text, and the warning toast reports the rest.
                showSuccessView();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK is handled, which the detail pages set only after a successful save; a
        // page left without saving leaves the held beans as they were.
        if(resultCode==Activity.RESULT_OK){
            // result of the visit privacy page
            if(requestCode==JumpUtils.UC_VISIT_SETTING_ACTIVITY){
                UserPrivacyInfoBean infoBean = data.getParcelableExtra("key-bean");

                // The returned bean replaces the held one even when the extra is absent, leaving
                // it null and the summary text unchanged.
                this.privacyInfoBean = infoBean;
                if(privacyInfoBean!=null){
                    NoNullUtils.setText(visitStyle,infoBean.getString());
                }
            }

            // result of the chat privacy page
            if(requestCode==JumpUtils.UC_IM_SETTING_ACTIVITY){
                UserConfigBean infoBean = data.getParcelableExtra("key-bean");

                this.configBean = infoBean;
                if(configBean!=null){
                    NoNullUtils.setText(iMStyle,infoBean.getString());
                }
            }
        }
    }

    @Override
    protected String getPageName() {
        return "隐私设置页";
    }



}
