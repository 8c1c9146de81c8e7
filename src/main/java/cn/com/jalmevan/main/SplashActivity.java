package cn.com.jalmevan.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.Config;
import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.InitUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;

/**
 * The launcher. Until the user accepts the service agreement and the privacy rules, it asks for
 * them (the start-up work on the user's data waits for that, see InitUtils); refusing closes the
 * app. Then the first start shows the guide (GuideActivity clears the first-load flag) and later
 * starts show the splash ad.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Once accepted, the dialog is never shown again, and this path does not call
        // InitUtils.setDebug.
        if (AppSettingUtils.getHasReadRule()) {
            goOn();
        } else {
            showRules();
        }
    }

    @Override
    protected Fragment getFragment() {
        return null;
    }

    @Override
    protected boolean isCanBackToast() {
        return true;
    }

    @Override
    protected boolean isCheckYYB() {
        return false;
    }

    private void showRules() {
        CstDialog dialog = new CstDialog(this, new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                // Saved first so the next start goes straight to goOn; InitUtils is set up only
                // after consent.
                AppSettingUtils.setHasReadRule(true);
                InitUtils.setDebug(Config.isDebug);
                goOn();
            }

            @Override
            public void onClickCancel() {
                // Refusing stores nothing, so the next start asks again.
                finish();
            }
        });
        dialog.setTitleImitateIos("用户服务协议和隐私条款", "请阅读并同意用户服务协议和隐私条款后使用");
        dialog.getContentView().addView(link("用户服务协议", UrlAddress.getUcProtocol()));
        dialog.getContentView().addView(link("隐私条款", UrlAddress.getUcPrivacy()));
        dialog.setSure("同意").setCancel("不同意");
        // Tapping outside does not close the dialog; the user must choose.
        dialog.setCancelOutSide(false);
        dialog.show();
    }

    private TextView link(final String title, final String url) {
        TextView textView = new TextView(this);
        textView.setText("《" + title + "》");
        textView.setTextColor(0xFF037CFE);
        // Padding is in pixels, not dp.
        textView.setPadding(0, 12, 0, 12);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWebViewActivity(SplashActivity.this, url, title);
            }
        });
        return textView;
    }

    private void goOn() {
        if (AppSettingUtils.getFirstLoadApp()) {
            JumpUtils.toGuideActivity(this, false);
        } else {
            JumpUtils.toSplashAdActivity(this);
        }
        // Always closes, so back from the next screen does not return here.
        finish();
    }
}
