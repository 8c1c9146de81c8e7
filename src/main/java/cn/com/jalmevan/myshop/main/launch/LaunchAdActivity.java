/*
 * Shows the cached launch ad image for a fixed countdown, then opens main when logged in or login
 * otherwise, and finishes. If the stored ad allows closing, tapping the countdown text takes the
 * same exit early. The posted Runnable is kept in a field so that both exit paths and onDestroy
 * can cancel it, which keeps the exit from running twice.
 */
package cn.com.jalmevan.myshop.main.launch;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.main.bean.AppAdInfoBean;
import cn.com.jalmevan.myshop.utils.SPSaveUtils;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.zalbetix.base.common.activity.BaseActivity;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.file.FileUtils;

/**
 * @des 广告page
 */
public class LaunchAdActivity extends BaseActivity {
    /**
     * Measured in seconds and multiplied by 1000 when posted, so 3 becomes a 3000 ms delay.
     */
    private static final int COUNT_DOWN_TIME = 3;
    private Handler mHandler = new Handler(Looper.getMainLooper());


    @Override
    protected int getLayoutId() {
        return R.layout.myshop_fragment_launch_ad;
    }

    @Override
    protected void initView() {
        setSystemBar(true, true);
        ImageView iv = findViewById(R.id.adImageIV);
        AppAdInfoBean appAdInfoBean = SPSaveUtils.getAppLaunchAd();
        // The same three checks as isShowLaunchAd. When they fail, nothing is loaded into the
        // image view, but the countdown still runs.
        if (appAdInfoBean != null
                && !TextUtils.isEmpty(appAdInfoBean.getCacheUrl())
                && FileUtils.isFile(appAdInfoBean.getCacheUrl())) {
            ImageLoader.getLoader().loadImage(iv, appAdInfoBean.getCacheUrl(), true);
        }
        TextView countDownTV = findViewById(R.id.countDownTV);
        // The early exit is wired only when canClose is true. Otherwise the user waits out the
        // full countdown.
        if (appAdInfoBean != null && appAdInfoBean.isCanClose()) {
            countDownTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toEnterApp();
                }
            });
        }
        toStart();

    }

    private void toStart() {
        mHandler.postDelayed(runnable = new Runnable() {
            @Override
            public void run() {
                toEnterApp();
            }
        }, COUNT_DOWN_TIME * 1000);

    }

    /**
     * Set when toStart posts the runnable, so toEnterApp and onDestroy can remove that exact
     * callback.
     */
    private Runnable runnable;

    private void toEnterApp() {
        if (MyShopCoreConstant.isLogin) {
            JumpUtils.toMainActivity(this);
        } else {
            JumpUtils.toLoginFragment(this);
        }
        finish();
        // After a tap exit, this cancels the pending timer so the navigation does not happen a
        // second time.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

}
