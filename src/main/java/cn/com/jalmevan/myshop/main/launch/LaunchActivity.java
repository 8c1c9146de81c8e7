/*
 * Entry screen that waits two seconds and then sends the user on. After the delay it asks for
 * READ_PHONE_STATE. If the permission is granted, it routes to the guide on first launch,
 * otherwise to the cached launch ad, otherwise to main or login depending on login state, and then
 * finishes. If the permission is denied, a dialog that cannot be dismissed by tapping outside
 * points the user to the app's settings page. The single main-looper handler holds the delayed
 * start, and onDestroy clears it.
 */
package cn.com.jalmevan.myshop.main.launch;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import java.util.Set;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.main.bean.AppAdInfoBean;
import cn.com.jalmevan.myshop.utils.SPSaveUtils;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.zalbetix.base.common.activity.BaseActivity;
import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.common.activity.PermissionCallBack;
import cn.zalbetix.base.common.widget.dialog.HintDialog;
import cn.zalbetix.base.middle.init.InitUtils;

/**
 * @des启动 page
 */
public class LaunchActivity extends BaseActivity {
    /**
     * Bound to the main looper, so the delayed routing and the dialogs it opens run on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 狀態栏允许显示
     */
    private void onSystemBarShow() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        // Fullscreen hides the status bar while the launch screen is shown.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 设置透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent status bar flag is applied only from KITKAT onward.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected boolean hasContentView() {
        // No layout is inflated, and getLayoutId returning 0 matches this.
        return false;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    //判断当前界面是否 重启了，此处只通过intent里面是否含有 FLAG_ACTIVITY_BROUGHT_TO_FRONT 这个flag来判断
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onSystemBarShow();
        int intentFlags = getIntent().getFlags();
        // If the intent carries the flag, the activity returns before toStart, so no delayed
        // routing is scheduled and no second screen is opened.
        if ((intentFlags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                bundle.get(key);
            }
        }
        toStart();
        // Runs right away, while the two-second routing is still pending.
        InitUtils.initUDesk();
    }

    private void toStart() {
        // Routing starts 2000 ms after onCreate, and onDestroy removes it if the activity goes
        // away first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestPermission(Manifest.permission.READ_PHONE_STATE, new PermissionCallBack() {

                    @Override
                    public void requestSuccess(String permission) {
                        // Order sets priority: first launch beats the ad, and the ad beats login
                        // state. For example, a logged-in user who is past first launch and has a
                        // cached ad file goes to /myshop/launchAd, which then makes the
                        // login-based choice itself.
                        if (SPSaveUtils.getAppFirstLaunch()) {
                            FRouter.getInstance().build("/myshop/guide").navigation(LaunchActivity.this);
                        } else if (AppAdInfoBean.isShowLaunchAd()) {
                            FRouter.getInstance()
                                    .build("/myshop/launchAd")
                                    .withTransition(R.anim.none_in, R.anim.none_out)
                                    .navigation(LaunchActivity.this);
                        } else if (MyShopCoreConstant.isLogin) {
                            JumpUtils.toMainActivity(LaunchActivity.this);
                        } else {
                            JumpUtils.toLoginFragment(LaunchActivity.this);
                        }
                        // Reached after whichever of the four branches ran, so the launch screen
                        // leaves the back stack in every granted case.
                        finish();
                    }

                    @Override
                    public void requestFailed(String permission) {
                        // A denied permission stops the launch. The dialog's single button opens
                        // this app's details page in system settings and finishes the activity.
                        HintDialog builder = new HintDialog.Builder(LaunchActivity.this)
                                .setTitleStr("未获取到本机识别码使用权限，无法正常启动应用，请在应用权限设置中打开权限。")
                                .setSingleClick(true)
                                .setLeftClickStr("去打开")
                                .setOnLeftClickListener(new HintDialog.OnLeftClickListener() {
                                    @Override
                                    public void onLeftClick() {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // The package: URI selects this app's own settings page.
                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                        startActivity(intent);
                                        finish();
                                    }
                                })
                                .build();
                        // Tapping outside cannot close the dialog, so the settings button is the
                        // only way on.
                        builder.setCanceledOnTouchOutside(false);
                        builder.show();
                    }
                });
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so a start still waiting on its delay never
        // runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
