/*
 * A base screen for the shop's activities that fixes the start-up order subclasses must follow:
 * load the shared app and database helpers, read intent extras, build views, wire an optional
 * goback button, then initialise views. The on-screen goback button and the hardware back key both
 * run backFunction and then backToParentActivity. Each instance registers itself with
 * AppActivities on creation and removes itself on finish or destroy, and lifecycle calls are
 * logged when debugging is allowed. It also owns one reusable progress dialog.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppActivities;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.app.AppUtil;
import cn.com.jalmevan.dialog.MyProgressDialog;
import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.DbUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity {
    protected DbUtils dbutils;
    protected AppMain appMain;

    public MyProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        debugPrint("onCreate()");
        // The activity is registered before any subclass hook runs, and is removed again in both
        // finish and onDestroy.
        AppActivities.pushActivity(this);

        // This must come before the abstract hooks so that subclasses already see appMain and
        // dbutils in onInitParams and setupViews.
        initArg();

        // onInitParams is skipped entirely when there are no extras, so subclasses should not rely
        // on it to set defaults.
        if (getIntent() != null && getIntent().getExtras() != null) {
            onInitParams(getIntent().getExtras());
        }

        setupViews(arg0);

        // The lookup only finds a view if setupViews has already put one with this id into the
        // layout; screens without it simply get no click handler.
        View goback = findViewById(R.id.goback);
        if (goback != null) {
            goback.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // This is the same two-step sequence the hardware back key runs in onKeyDown.
                    backFunction();
                    backToParentActivity();
                }
            });
        }

        initView();
    }

    private void initArg() {
        appMain = AppMain.getApp();
        dbutils = appMain.getDbutils();
    }

    /**
     * 设置activity的各个view
     */
    protected abstract void setupViews(Bundle savedInstanceState);

    /**
     * 初始化传递过来的数据
     */
    protected abstract void onInitParams(Bundle icicle);

    protected abstract void initView();

    protected void backToParentActivity() {
        finish();
    }

    /**
     * 后退按钮点击
     */
    protected void gobackButtonClick() {
        finish();
    }

    /**
     * An empty hook by default that runs before backToParentActivity on either back path, letting
     * subclasses act before the screen closes.
     */
    protected void backFunction() {

    }

    protected void debugPrint(String str) {

        // A null message is dropped silently, and so is every message when AppUtil.allowDebug is
        // false.
        if (str == null)
            return;

        if (!AppUtil.allowDebug())
            return;

        AppUtil.print(AppActivities.getActivityPath() + "/<" + AppUtil.getClassName(this) + ">::" + str);
    }

    /**
     * To save the state of the activity when it is going to background.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        debugPrint("onSaveInstanceState()");
        super.onSaveInstanceState(outState);
    }

    /**
     * To restore the state of the activity when it is foreground.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        debugPrint("onRestoreInstanceState()");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bKey = false;

        switch (keyCode) {
            // Returning true consumes the back key, so the framework's own back handling never
            // runs for it.
            case KeyEvent.KEYCODE_BACK:
                backFunction();
                backToParentActivity();
                bKey = true;
                break;
            default:
                bKey = super.onKeyDown(keyCode, event);
                break;
        }

        return bKey;
    }

    /**
     * 释放资源
     */
    private void recycleActivityResources() {
        // Both finish and onDestroy call this, so removeActivity can run twice for one activity.
        AppActivities.removeActivity(this);
    }

    @Override
    protected void onResume() {
        debugPrint("onResume()");
        super.onResume();
        // The push and analytics pause and resume calls are paired, so they must stay in both
        // methods together.
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        debugPrint("onPause()");
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onStart() {
        debugPrint("onStart()");
        super.onStart();
    }

    @Override
    protected void onRestart() {
        debugPrint("onRestart()");
        super.onRestart();
    }

    @Override
    public void finish() {
        debugPrint("finish()");
        recycleActivityResources();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        debugPrint("onDestroy()");
        recycleActivityResources();

        // The reference is dropped here, so a later showProgressDialog builds a fresh dialog.
        progressDialog = null;

        super.onDestroy();
    }

    public void showProgressDialog() {

        try {
            // The dialog is created once and reused, but its message is set again on every show.
            if (progressDialog == null) {
                progressDialog = new MyProgressDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            progressDialog.setMessage(getResources().getString(R.string.common_net_wait));
            progressDialog.show();
        } catch (Exception e) {
            // Failures are only printed, so the caller gets no sign that the dialog did not
            // appear.
            e.printStackTrace();
        }
    }

    public void dismissProgressDialog() {

        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
