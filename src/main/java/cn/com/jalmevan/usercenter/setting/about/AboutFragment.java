/*
 * Shows the about screen: a toolbar titled with the app name and a back button, the current
 * version label, and three links that each open an in-app web page with its own title. All views
 * are looked up in initView from the usercenter_about_fragment layout.
 */
package cn.com.jalmevan.usercenter.setting.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;

public class AboutFragment extends BaseFragment {

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The title is a fixed prefix joined to the app_name string resource, so it follows the
        // app's localized name.
        setCenter("关于" + getResources().getString(R.string.app_name));
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_about_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        TextView textView = (TextView) findViewById(R.id.about_fragment_version);
        // The label is the build's version name with a leading "V", written through
        // NoNullUtils.setText.
        NoNullUtils.setText(textView,"V" + Constant.VERSION_NAME);

        findViewById(R.id.tv_jubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress.getUcPrivacyJubao(),"举报信息");

            }
        });
        findViewById(R.id.about_fragment_beian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two links, this address is hard-coded rather than taken from
                // UrlAddress.
                JumpUtils.toWebViewActivity(mActivity, "https://beian.miit.gov.cn/#/Integrated/recordQuery","APP备案");

            }
        });

        findViewById(R.id.tv_disanfang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress.getUcPrivacyALythird(), "第三方信息数据共享");
            }
        });
    }
}
