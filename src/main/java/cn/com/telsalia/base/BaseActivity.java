/*
 * Base host activity that shows one fragment at a time in the container yjj_base_activity_replace
 * and routes back presses, results, new intents and permission results to it. onCreate inflates
 * the layout, passes intent extras to initBundle, looks up the banner, divider and root layout,
 * and installs the fragment from getFragment via replace. A fragment can stage a result with
 * setFragmentResult: when the back stack changes, the newly current BaseFragment receives it, and
 * when the stack is empty superOnBackPressed passes it to the calling activity with setResult.
 * Permission requests from both performCodeWithPermission overloads use request code 100 and are
 * answered in onRequestPermissionsResult through the stored callback. Subclasses adjust behaviour
 * by overriding the boolean hooks and getLayoutId.
 */
package cn.com.telsalia.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.utils.AllPermissionCallback;
import cn.com.telsalia.utils.BarUtils;
import cn.com.telsalia.utils.LogUtils;
import cn.com.telsalia.utils.PermissionCallback;
import cn.com.telsalia.utils.RunTimePermissionUtils;
import cn.com.telsalia.widget.toast.AlyToast;
import cn.com.telsalia.widget.topbanner.CstTopBanner;
import cn.com.bravenix.R;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class BaseActivity<T extends BaseFragment> extends FragmentActivity {

    /**
     * Request-code constants available to subclasses; the permission requests made in this class
     * use code 100.
     */
    public static final int PERMISSION_RECORD = 65;
    public static final int PERMISSION_CAMERA = 66;
    public static final int PERMISSION_STORAGE = 67;
    public static final int PERMISSION_LOCATION = 68;
    public static final int PERMISSION_CALL = 69;
    protected LinearLayout layout_2;
    private BaseFragment currentFragment;
    /**
     * Pending result staged by setFragmentResult, where 0 (RESULT_CANCELED) means none. The back
     * stack listener resets it to 0 after each change, and superOnBackPressed forwards it to the
     * caller only while it is non-zero.
     */
    private int resultCode;
    private android.os.Bundle resultBundle;
    /**
     * Time of the last exit warning toast in milliseconds. It starts at 0, so the first back press
     * in the double-press flow shows the toast.
     */
    private long exitTime;
    /**
     * Each of the two listeners is notified in onResume through onRefresh, but only when it is
     * non-null.
     */
    private OnRefreshTokenListener onRefreshTokenListener;
    private OnRefreshTokenListener onLoadRemarkNameListListener;
    private FragmentManager mFragmentManager;
    private CstTopBanner cstTopBanner;
    private View divider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, otherwise the framework throws, so it precedes
        // the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // When a subclass returns false from hasContentView, no layout is set, so the findViewById
        // lookups below return null and the banner, divider and layout_2 stay null.
        if (hasContentView()) {
            onStatusBar();
            setContentView(getLayoutId());
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Extras reach initBundle before the fragment is created, so subclasses can use them
            // in getFragment.
            initBundle(getIntent().getExtras());
        }
        mFragmentManager = getSupportFragmentManager();
        layout_2 = findViewById(R.id.yjj_base_activity_layout);
        cstTopBanner = findViewById(R.id.yjj_base_activity_toolbar);
        divider = findViewById(R.id.yjj_base_activity_divider);
        // In both branches the fragment from getFragment replaces the container content, and
        // replace ignores a null fragment.
        if (savedInstanceState == null) {
            replace(getFragment());
        } else {
            if (getFragment() != null)
                replace(getFragment());
        }
        // Runs after every push or pop. Example: fragment B, pushed with replaceCanBack, calls
        // setFragmentResult(RESULT_OK, bundle) and is then popped. The listener finds A in the
        // container and calls A.onFragmentResult(-1, bundle). Any other code, such as
        // RESULT_CANCELED, is dropped and not delivered.
        mFragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                LogUtils.d("onBackStackChanged");
                currentFragment = getCurrentFragment();
                if (currentFragment != null && resultCode == Activity.RESULT_OK) {
                    currentFragment.onFragmentResult(resultCode, resultBundle);
                }
                resultCode = 0; //清除，防止之前最后一个入栈的Fragment没有setFragmentResult导致结果一直被返回给它
                resultBundle = null;
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void onStatusBar() {
        // Only API 23 and above support a light status bar with dark icons, so older versions keep
        // the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0以上设置白色状态栏
            Window window = getWindow();
            //状态栏背景设为白色
            window.setStatusBarColor(getColor(R.color.white));
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //清除半透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏字体为深色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//当前白色背景字体颜色黑色
        }
    }

    /**
     * @Description 沉浸式状态栏
     */
    public void setSystemBar(boolean isFillUpTop, boolean isDarkIcon, int bgColor) {
        // Styling failures from BarUtils are caught and printed, so the activity continues with
        // its existing bar.
        try {
            BarUtils.setStyle(this, isFillUpTop, isDarkIcon, bgColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A replacement layout needs the ids looked up in onCreate and the container used by replace;
     * otherwise those lookups return null.
     */
    public int getLayoutId() {
        return R.layout.yjj_base_activitys;
    }

    /**
     * 获取页面统计名称
     *
     * @return
     */
    protected String getPageName() {
        return null;
    }

    /**
     * 是否有ContentView
     *
     * @return
     */
    protected boolean hasContentView() {
        return true;
    }

    protected boolean isCanBackToast() {  // 退出程序弹出框提示
        // Returning true switches onBackPressed to the double-press exit flow, which skips
        // fragment back handling.
        return false;
    }

    protected boolean isCheckYYB() {  // 是否校验应用宝
        return true;
    }

    // 是否有动画
    protected boolean isFragmentAnimIn() {
        // When true, replace applies slide animations to every transaction.
        return true;
    }

    /**
     * 初始化Fragment
     *
     * @return
     */
    protected abstract Fragment getFragment();

    /**
     * 根据传入数据初始化程序
     *
     * @param bundle
     */
    protected void initBundle(Bundle bundle) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are notified on every resume, including the first one, before the analytics
        // resume call.
        onRefresh();
        MobclickAgent.onResume(this);
    }

    /**
     * 通知已设置的刷新监听
     */
    private void onRefresh() {
        if (onRefreshTokenListener != null) {
            onRefreshTokenListener.onRefresh();
        }
        if (onLoadRemarkNameListListener != null) {
            onLoadRemarkNameListListener.onRefresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 当前显示Fragment
     *
     * @return
     */
    public BaseFragment getCurrentFragment() {
        // Only the fragment in the replace container counts. An empty container, or a fragment
        // there that is not a BaseFragment, yields null.
        Fragment fragment = mFragmentManager.findFragmentById(R.id.yjj_base_activity_replace);
        if (fragment != null && fragment instanceof BaseFragment) {
            return (BaseFragment) fragment;
        } else {
            return null;
        }
    }

    public void replace(final Fragment fragment) {
        replace(fragment, null);
    }

    public void replace(final Fragment fragment, String tag) {
        replace(fragment, tag, false);
    }

    public void replace(final Fragment fragment, String tag, boolean canBack) {
        // A null fragment is ignored, so callers may pass the result of getFragment directly.
        if (fragment == null) return;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (isFragmentAnimIn()) {
            // Sets the enter, exit, pop-enter and pop-exit animations: a new page slides in from
            // the right, and popping reverses the movement.
            transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
        }
        // Without a tag, a random UUID is used, so each call gets a distinct fragment tag and back
        // stack entry name.
        if (TextUtils.isEmpty(tag))
            tag = UUID.randomUUID().toString();
        transaction.replace(R.id.yjj_base_activity_replace, fragment, tag);
        // Only back-enabled replaces are recorded. A plain replace cannot be undone with back and
        // leaves the back stack count unchanged.
        if (canBack)
            transaction.addToBackStack(tag);
        // Commits even after the state has been saved, so a late replace does not throw, but it
        // may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    public void replaceCanBack(final Fragment fragment, String tag) {
        replace(fragment, tag, true);
    }

    @Override
    public void onBackPressed() {
        if (isCanBackToast()) {  // 满足条件显示退出
            // Example: with exitTime at 0, any current time gives a huge difference, so the toast
            // shows and exitTime is set. A second press 1500 ms later is under 2000 and exits; a
            // press 2500 ms later shows the toast again.
            long backTime = System.currentTimeMillis() - exitTime;
            if (backTime > 2000) {
                showBackWaringToast();
                exitTime = System.currentTimeMillis();
            } else {
                superOnBackPressed(); // 退出代码操作
                ConstantYJJ.appRunning = false; //应用程序运行状态
                // The global running flag is cleared, and the process is then terminated right
                // after the back handling.
                System.exit(0);
            }
        } else {  // 不满足条件不显示退出
            // The current fragment first gets the chance to consume the back press; if it returns
            // true, the activity does not handle it.
            currentFragment = getCurrentFragment();
            if (currentFragment != null) { //第一步让当前Fragment执行其方法
                if (currentFragment.onFragmentBackPressd()) {  //第二步让Fragment自己处理是否需要关闭
                    return;
                }
            }
            // 以上两步都未处理.则本Activity关闭
            superOnBackPressed();
        }
    }

    protected void showBackWaringToast() {
        AlyToast.show(R.drawable.app_toast_failure, getString(R.string.app_exit));
    }

    public void superOnBackPressed() {
        LogUtils.d("BaseActivity", "superOnBackPressed:" + resultCode + "---" + mFragmentManager.getBackStackEntryCount());
        // The result goes to the calling activity only when a non-cancel result is pending and no
        // fragment is left to pop. Otherwise the back stack pops and the listener delivers the
        // result to the revealed fragment. A null bundle gives a result with no data.
        if (resultCode != Activity.RESULT_CANCELED && mFragmentManager.getBackStackEntryCount() == 0) {   //空了就直接通知上一个Activity
            Intent intent = null;
            if (resultBundle != null) {
                intent = new Intent();
                intent.putExtras(resultBundle);
            }
            setResult(resultCode, intent);
        }
        super.onBackPressed();
        // Applied after the finish or pop, so the closing transition slides out to the right,
        // matching the pop animations in replace.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * Stores the result for the next back navigation; calling this again before then overwrites
     * the previous values.
     */
    public void setFragmentResult(int resultCode, android.os.Bundle resultBundle) {
        this.resultCode = resultCode;
        this.resultBundle = resultBundle;
    }

    public void close() {
        // Finishes without going through superOnBackPressed, so no pending fragment result is
        // passed to setResult here.
        supportFinishAfterTransition();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    public CstTopBanner getCstTopBanner() {
        return this.cstTopBanner;
    }

    public View getDivider() {
        return this.divider;
    }

    public void changeLayoutBg(int color) {
        if (layout_2 != null) {
            // color is a color resource id, resolved through the resources before it is applied.
            layout_2.setBackgroundColor(getResources().getColor(color));
        }
    }

    public void removeTopBanner() {
        if (layout_2 != null) {
            if (cstTopBanner != null) {
                // Removing the views takes them out of layout_2, but the fields still reference
                // the detached views, so getCstTopBanner and getDivider keep returning them.
                layout_2.removeView(cstTopBanner);
            }
            if (divider != null) {
                layout_2.removeView(divider);
            }
        }
    }

    /**
     * 根据传入值改变控件显示状态
     *
     * @param v
     * @param isShow
     */
    protected void setViewVisible(View v, boolean isShow) {
        if (v != null) {
            if (isShow) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragmentManager != null) {
            // getFragments lists only the fragments of this manager, not child fragments nested
            // inside them.
            List<Fragment> fragments = mFragmentManager.getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    // Only added, visible fragments whose user-visible hint is set receive the
                    // result here; super has already done its own dispatch.
                    if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
                        if (fragment.getUserVisibleHint()) {
                            fragment.onActivityResult(requestCode, resultCode, data);
                        }
                    }
                }
            }
        }
    }


    @Override
    protected void onRestart() {
        LogUtils.d("ygd", getClass().getSimpleName());
        super.onRestart();
        // Forwards the restart to the fragment currently in the container, if it is a
        // BaseFragment.
        BaseFragment baseFragment = getCurrentFragment();
        if (baseFragment != null && baseFragment instanceof BaseFragment) {
            baseFragment.onRestart();
        }
        isCheckYYB();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without extras are not forwarded. Otherwise each added, visible BaseFragment
        // receives the extras bundle, not the intent.
        if (intent == null)
            return;
        Bundle bundle = intent.getExtras();
        if (bundle == null)
            return;
        if (mFragmentManager != null) {
            List<Fragment> fragments = mFragmentManager.getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    if (fragment != null && fragment.isAdded() && (fragment instanceof BaseFragment) && fragment.isVisible()) {
                        ((BaseFragment) fragment).onNewIntent(bundle);
                    }
                }
            }
        }
    }

    public Fragment instantiateFragment(Class<Fragment> clazz) {
        // Creates the fragment by class name and gives it the activity's intent extras as its
        // arguments.
        return Fragment.instantiate(this, clazz.getName(), getIntent().getExtras());
    }

    /**
     * Only one pending single-result callback is held, so a new request replaces one that has not
     * been answered yet.
     */
    private PermissionCallback permissionCallback;
    AllPermissionCallback allPermissionCallback;
    private String permissionHint;

    public void setPermissionHint(String permissionHint) {
        this.permissionHint = permissionHint;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 100 is the code that both performCodeWithPermission overloads request with; other
        // codes go to the superclass. When both callbacks are set, the single callback takes
        // priority.
        if (requestCode == 100) {
            if (permissionCallback != null) {
                // Success and failure both clear the callback, so it fires at most once per
                // request. The hint is cleared only on failure, after it has been shown in the
                // toast.
                if (RunTimePermissionUtils.verifyPermissions(grantResults)) {
                    this.permissionCallback.onPermissionSucess();
                    this.permissionCallback = null;
                } else {
                    AlyToast.show(permissionHint + "失败, 请到手机设置里设置该权限");
                    this.permissionCallback.onPermissionFailure();
                    this.permissionCallback = null;
                    permissionHint = null;
                }
            } else if (allPermissionCallback != null) {
                // The all-permissions callback is kept afterwards, so it can also receive the
                // results of a later code-100 request.
                for (int i = 0; i < grantResults.length; i++) {
                    // Each permission is reported with its own grant result.
                    allPermissionCallback.onPermissionSuccess(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 请求权限，权限已被授予或系统低于6.0时直接回调成功
     *
     * @param activity
     * @param hint
     * @param runnable
     * @param permission
     */
    public void performCodeWithPermission(final Activity activity, final String hint, PermissionCallback runnable, final String... permission) {
        // A null or empty permission list does nothing, and no callback is invoked.
        if (permission == null || permission.length == 0) {
            return;
        }
        this.permissionCallback = runnable;
        this.permissionHint = hint;
        // Below API 23 permissions are granted at install, so the callback runs at once. The field
        // is cleared first, so a later code-100 result cannot call it again.
        if (Build.VERSION.SDK_INT >= 23 && !RunTimePermissionUtils.checkPermissionGranted(activity, permission)) {
            RunTimePermissionUtils.requestPermission(activity, hint, 100, permission);
        } else {
            this.permissionCallback = null;
            if (runnable != null) {
                runnable.onPermissionSucess();
            }
        }
    }

    /**
     * 执行所有权限检查
     *
     * @param activity   上下文
     * @param hint       提示文字
     * @param runnable   回调
     * @param permission 所有的权限数组
     */
    public void performCodeWithPermission(final Activity activity, final String hint, AllPermissionCallback runnable, final String... permission) {
        if (permission == null || permission.length == 0) {
            return;
        }
        this.allPermissionCallback = runnable;
        this.permissionHint = hint;
        List<String> permissionList = new ArrayList<>();// 需要申请的权限集合
        // Permissions that are already granted are reported immediately, one call each, and only
        // the denied ones are requested together. Example: camera granted and storage denied gives
        // onPermissionSuccess(camera, true) now and a request for storage alone.
        if (Build.VERSION.SDK_INT >= 23) {
            Map<String, Boolean> verifyResult = RunTimePermissionUtils.checkAllPermissionGranted(activity, permission);//验证所有的权限
            for (Map.Entry<String, Boolean> entry : verifyResult.entrySet()) {
                if (!entry.getValue()) {// 未通过的权限
                    permissionList.add(entry.getKey());
                } else { // 通过的权限
                    runnable.onPermissionSuccess(entry.getKey(), entry.getValue());
                }
            }
            // If every permission was granted, no request is made and the callback receives only
            // the immediate calls.
            if (!permissionList.isEmpty()) {
                RunTimePermissionUtils.requestAllPermission(activity, hint, 100, permissionList.toArray(new String[0]), runnable);
            }
        } else {
            // Below API 23 each permission is reported as granted.
            for (int i = 0; i < permission.length; i++) {
                runnable.onPermissionSuccess(permission[i], true);
            }
        }
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 数据存储
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            // Restore errors are caught and printed, so a failing restore does not stop the
            // activity.
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 展示错误界面
    public void showError() {
        // Shows the error view only when the current layout contains yjj_errorTV.
        if (findViewById(R.id.yjj_errorTV) != null) {
            findViewById(R.id.yjj_errorTV).setVisibility(View.VISIBLE);
        }
    }
}
