/*
 * Shows a full-screen ad image with a seconds countdown, then opens the main screen. onCreate
 * binds the views. loadImage then reads the ad settings from SplashAdUtils: skip button
 * visibility, show time and image file name. Only after that does startCountDown post a one-second
 * tick on the shared handler. Each tick lowers count and either shows the new value or, at zero,
 * jumps to the main activity and finishes; tapping skip jumps at once. onDestroy clears every
 * pending handler message so no tick runs on a destroyed activity.
 */
package cn.com.jalmevan.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.SplashAdUtils;
import cn.zalbetix.base.common.image.ImageLoader;

public class SplashAdActivity extends BaseActivity implements View.OnClickListener {
    private ImageView admageView;//展示图片
    private TextView times;//显示秒
    private Handler handler = new Handler();

    private boolean isCancel = false;
    static final int TIME = 3 * 1000;//广告展示时间

    private Bitmap bm;
    private ImageView ivAd;
    private LinearLayout skipLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemBar(true, true, 0);
        setContentView(R.layout.splash_ad_activity);

        tvCount = (TextView) findViewById(R.id.count);
        ivAd = (ImageView) findViewById(R.id.splash_img);
        ivAd.setScaleType(ImageView.ScaleType.FIT_XY);
        skipLayout = (LinearLayout) findViewById(R.id.layout_skip);

        // 点击跳过时触发
        skipLayout.setOnClickListener(this);

        // loadImage must run first because it sets count from the configured show time, which the
        // countdown then decrements.
        loadImage();
        startCountDown();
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_skip) {
            Bundle bundle = new Bundle();
            // The skip path passes this bundle; the countdown path jumps to the main activity
            // without one.
            bundle.putInt("key-int", 0);
            JumpUtils.toMainActivity(this, bundle);
            finish();
        }
    }

    private void loadImage() {
        boolean isCloseAdvertise = SplashAdUtils.getIsCloseFullAdvertise();
        // The skip button is shown only when getIsCloseFullAdvertise is true; otherwise the user
        // waits out the whole countdown.
        if (isCloseAdvertise) {
            skipLayout.setVisibility(View.VISIBLE);
        } else {
            skipLayout.setVisibility(View.GONE);
        }
        count = SplashAdUtils.getFullAdShowTime();
        tvCount.setText(count + "");
        String fullAdFileName = SplashAdUtils.getFullAdFileName();
        // With no file name no image load is started, but the countdown still runs and still
        // jumps.
        if (!TextUtils.isEmpty(fullAdFileName)) {
            ImageLoader.getLoader().setPlaceholder(R.drawable.app_icon_loading).loadImage(ivAd, fullAdFileName);
        }
    }

    private TextView tvCount;
    private int count;
    private void startCountDown() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example with a show time of 3: the ticks at 1s and 2s show 2 and 1, and the tick
                // at 3s reaches 0 and jumps. A show time of 0 or less jumps on the first tick, one
                // second in.
                count --;
                if (count > 0) {
                    tvCount.setText(count + "");
                    handler.postDelayed(this, 1000);
                } else {
                    handler.removeCallbacks(this);
                    JumpUtils.toMainActivity(SplashAdActivity.this);
                    finish();
                }
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        LogUtils.d("hw________ destroy");
        super.onDestroy();
        // Passing null removes every callback and message on this handler, which stops a countdown
        // that is still scheduled.
        handler.removeCallbacksAndMessages(null);
        LogUtils.d("hw________ after destroy");
        if (bm != null && !bm.isRecycled()) bm.recycle();
    }
}
