/*
 * Builds the activity's page container in onCreate, either from getLayoutId or as a bare
 * FrameLayout given the container id, then shows getFragment() in it through replace. replace
 * swaps pages in that container, with optional slide animations and back-stack entries. A page
 * passes a result up with setFragmentResult; it goes to the page revealed on the next back-stack
 * change, or becomes the activity's result when back closes the activity. Back presses go to the
 * current page first unless the double-press exit mode is on. Permission requests keep a callback
 * that onRequestPermissionsResult runs.
 */
package cn.com.jalmevan.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.AllPermissionCallback;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Hosts the page that getFragment() returns in the container R.id.base_fragment_replace and relays
 * back presses, fragment results, new intents, activity results and permission results to the
 * pages. An activity that returns no fragment sets its own content view after super.onCreate.
 *
 * @param <T> the type of the page it hosts
 */
public abstract class BaseActivity<T extends BaseFragment> extends FragmentActivity {

    /**
     * The same request code RunTimePermissionUtils uses, so onRequestPermissionsResult can tell
     * its own requests from others.
     */
    private static final int PERMISSION_REQUEST_CODE = RunTimePermissionUtils.PERMISSION_REQUEST_CODE;

    protected FragmentManager mFragmentManager;
    /**
     * The container of the pages, R.id.base_fragment_replace; set before getFragment() is asked.
     */
    protected ViewGroup layout_2;
    /**
     * Result set by a page, held until the next back-stack change or until the activity closes. 0
     * is RESULT_CANCELED, meaning no result.
     */
    private int resultCode;
    private Bundle resultBundle;
    /**
     * Time of the last back press in the double-press exit mode. It starts at 0, so the first
     * press always shows the warning.
     */
    private long exitTime;
    /**
     * At most one pending callback of each kind; a new request overwrites the old one.
     */
    private PermissionCallback permissionCallback;
    private AllPermissionCallback allPermissionCallback;
    private String permissionHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Extras are handed to initBundle before getFragment is called, so the page can be built
        // from them.
        if (getIntent() != null && getIntent().getExtras() != null) {
            initBundle(getIntent().getExtras());
        }
        mFragmentManager = getSupportFragmentManager();
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        } else {
            FrameLayout container = new FrameLayout(this);
            // The bare container gets the id that replace and getCurrentFragment look up.
            container.setId(R.id.base_fragment_replace);
            setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        layout_2 = (ViewGroup) findViewById(R.id.base_fragment_replace);
        // Saturation 0 on a hardware layer paints the whole window in greys.
        if (isGrayModeSupport()) {
            ColorMatrix grey = new ColorMatrix();
            grey.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(grey));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
        Fragment fragment = getFragment();
        if (fragment != null) {
            replace(fragment);
        }
        mFragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                BaseFragment current = getCurrentFragment();
                // Only RESULT_OK reaches the page now on top; the result is cleared on every change
                // so that it never goes to a later page that set none.
                if (current != null && resultCode == Activity.RESULT_OK) {
                    current.onFragmentResult(resultCode, resultBundle);
                }
                resultCode = 0;
                resultBundle = null;
            }
        });
    }

    /**
     * Whether this page shows black-and-white when the server asks for it (the home page reads the
     * stored setting); other pages keep their colours.
     */
    public boolean isGrayModeSupport() {
        return false;
    }

    /**
     * Sets the background of the page container from a color or drawable resource.
     */
    public void changeLayoutBg(int resId) {
        // The container is null when the custom layout lacks R.id.base_fragment_replace.
        if (layout_2 != null) {
            layout_2.setBackgroundResource(resId);
        }
    }

    /**
     * Layout holding the container R.id.base_fragment_replace; 0 builds a bare container.
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * The page this activity hosts, or null for an activity that builds its own view.
     */
    protected abstract Fragment getFragment();

    /**
     * Receives the launch extras before getFragment() is asked.
     */
    protected void initBundle(Bundle bundle) {
    }

    /**
     * Page name for the statistics; null counts no page.
     */
    protected String getPageName() {
        return null;
    }

    /**
     * True: back asks a second press within two seconds and then leaves the app.
     */
    protected boolean isCanBackToast() {
        return false;
    }

    /**
     * Whether the app store check runs when this activity comes back.
     */
    protected boolean isCheckYYB() {
        return true;
    }

    /**
     * Slide animation when a page is shown.
     */
    protected boolean isFragmentAnimIn() {
        return true;
    }

    /**
     * Slide animation when the activity closes.
     */
    protected boolean isFragmentAnimOut() {
        return true;
    }

    /**
     * False turns off the close animation entirely, whatever isFragmentAnimOut returns.
     */
    protected boolean hasFinishAnim() {
        return true;
    }

    /**
     * 沉浸式状态栏
     */
    public void setSystemBar(boolean isFillUpTop, boolean isDarkIcon, int bgColor) {
        // Failures while styling the bars are printed and ignored, so the page still opens.
        try {
            BarUtils.setStyle(this, isFillUpTop, isDarkIcon, bgColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are sent only for named pages; the activity-level resume and pause
        // are always sent.
        if (getPageName() != null) {
            MobclickAgent.onPageStart(getPageName());
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getPageName() != null) {
            MobclickAgent.onPageEnd(getPageName());
        }
        MobclickAgent.onPause(this);
    }

    public BaseFragment getCurrentFragment() {
        // Null before onCreate, or when the container holds no BaseFragment.
        Fragment fragment = mFragmentManager == null ? null : mFragmentManager.findFragmentById(R.id.base_fragment_replace);
        return fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
    }

    public void replace(final Fragment fragment) {
        replace(fragment, null);
    }

    public void replace(final Fragment fragment, String tag) {
        replace(fragment, tag, false);
    }

    /**
     * A missing tag becomes a random UUID, so every page gets its own tag. With canBack false the
     * old page is simply replaced and back does not return to it; with true the transaction joins
     * the back stack under that tag.
     */
    public void replace(final Fragment fragment, String tag, boolean canBack) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (isFragmentAnimIn()) {
            // The animations in order: enter, exit, pop enter, pop exit.
            transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
        }
        if (TextUtils.isEmpty(tag)) {
            tag = UUID.randomUUID().toString();
        }
        transaction.replace(R.id.base_fragment_replace, fragment, tag);
        if (canBack) {
            transaction.addToBackStack(tag);
        }
        // Allows the swap after the state has been saved without throwing; in that case the change
        // can be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    public void replaceCanBack(final Fragment fragment, String tag) {
        replace(fragment, tag, true);
    }

    public Fragment instantiateFragment(Class<? extends Fragment> clazz) {
        // The new page's arguments are the activity's launch extras.
        return Fragment.instantiate(this, clazz.getName(), getIntent().getExtras());
    }

    @Override
    public void onBackPressed() {
        if (isCanBackToast()) {
            // A second press within two seconds leaves the app.
            if (System.currentTimeMillis() - exitTime > 2000) {
                showBackWaringToast();
                exitTime = System.currentTimeMillis();
            } else {
                Constant.appRunning = false;
                superOnBackPressed();
            }
        } else {
            BaseFragment current = getCurrentFragment();
            // A page that returns true has handled back itself, and nothing else happens.
            if (current != null && current.onFragmentBackPressd()) {
                return;
            }
            superOnBackPressed();
        }
    }

    protected void showBackWaringToast() {
        AlyToast.show(R.drawable.app_toast_failure, getString(R.string.app_exit));
    }

    /**
     * Goes back without asking the page: pops the page stack, or closes the activity handing the
     * pages' result to the caller.
     */
    public void superOnBackPressed() {
        LogUtils.d("BaseActivity", "superOnBackPressed:" + resultCode + "---" + mFragmentManager.getBackStackEntryCount());
        // With an empty back stack, super.onBackPressed finishes the activity instead of popping a
        // page.
        boolean closing = mFragmentManager.getBackStackEntryCount() == 0;
        // The result goes to the caller only when closing and a page set something other than
        // RESULT_CANCELED. Without a bundle, the intent is null.
        if (resultCode != Activity.RESULT_CANCELED && closing) {
            Intent intent = null;
            if (resultBundle != null) {
                intent = new Intent();
                intent.putExtras(resultBundle);
            }
            setResult(resultCode, intent);
        }
        super.onBackPressed();
        // The close animation is applied only when the activity really finishes, not on a page
        // pop.
        if (closing) {
            overrideFinishAnim();
        }
    }

    public void setFragmentResult(int resultCode, Bundle resultBundle) {
        this.resultCode = resultCode;
        this.resultBundle = resultBundle;
    }

    public void close() {
        supportFinishAfterTransition();
        overrideFinishAnim();
    }

    private void overrideFinishAnim() {
        // hasFinishAnim false means no animation. With true and isFragmentAnimOut false, the
        // system's default transition is left in place.
        if (!hasFinishAnim()) {
            overridePendingTransition(0, 0);
        } else if (isFragmentAnimOut()) {
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The shown pages, and the shown pages inside them (tabs), get the result too, also when
        // they did not start the request.
        dispatchResult(mFragmentManager.getFragments(), requestCode, resultCode, data);
    }

    private static void dispatchResult(List<Fragment> fragments, int requestCode, int resultCode, Intent data) {
        for (Fragment fragment : fragments) {
            // Only pages that are added, visible and marked visible to the user get the result.
            // Hidden pages and their children are skipped.
            if (fragment != null && fragment.isAdded() && fragment.isVisible() && fragment.getUserVisibleHint()) {
                fragment.onActivityResult(requestCode, resultCode, data);
                // Children are reached only through a parent that passed the check.
                dispatchResult(fragment.getChildFragmentManager().getFragments(), requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        BaseFragment current = getCurrentFragment();
        if (current != null) {
            current.onRestart();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without extras reaches no page.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        for (Fragment fragment : mFragmentManager.getFragments()) {
            // Every visible BaseFragment gets the extras, not just the current page.
            if (fragment instanceof BaseFragment && fragment.isAdded() && fragment.isVisible()) {
                ((BaseFragment) fragment).onNewIntent(bundle);
            }
        }
    }

    public void setPermissionHint(String permissionHint) {
        this.permissionHint = permissionHint;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes go to super, which passes them on to the fragments.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (permissionCallback != null) {
                // The field is cleared before the callback runs, so a callback that starts a new
                // request keeps its own callback.
                PermissionCallback callback = permissionCallback;
                permissionCallback = null;
                if (RunTimePermissionUtils.verifyPermissions(grantResults)) {
                    callback.onPermissionSucess();
                } else {
                    // The hint heads the failure toast and is then cleared.
                    AlyToast.show(permissionHint + "失败, 请到手机设置里设置该权限");
                    permissionHint = null;
                    callback.onPermissionFailure();
                }
            } else if (allPermissionCallback != null) {
                // Reports each asked permission on its own, paired by index with its grant result.
                for (int i = 0; i < grantResults.length; i++) {
                    allPermissionCallback.onPermissionSuccess(permissions[i], RunTimePermissionUtils.verifyPermissions(grantResults[i]));
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Runs the callback once the permissions are held, asking for them first when needed.
     */
    public void performCodeWithPermission(final Activity activity, final String hint, PermissionCallback runnable, final String... permission) {
        // With no permissions given, nothing is stored and the callback never runs.
        if (permission == null || permission.length == 0) {
            return;
        }
        this.permissionCallback = runnable;
        this.permissionHint = hint;
        // Below API 23 permissions are granted at install time, so the callback runs at once.
        if (Build.VERSION.SDK_INT >= 23 && !RunTimePermissionUtils.checkPermissionGranted(activity, permission)) {
            RunTimePermissionUtils.requestPermission(activity, hint, PERMISSION_REQUEST_CODE, permission);
        } else {
            // No result will arrive for a request that was never made, so the stored callback is
            // dropped.
            this.permissionCallback = null;
            if (runnable != null) {
                runnable.onPermissionSucess();
            }
        }
    }

    public void performCodeWithPermission(final Activity activity, final String hint, AllPermissionCallback runnable, final String... permission) {
        if (permission == null || permission.length == 0) {
            return;
        }
        this.allPermissionCallback = runnable;
        this.permissionHint = hint;
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23) {
            // Permissions already held are reported as granted at once, and only the missing ones
            // are requested.
            Map<String, Boolean> verifyResult = RunTimePermissionUtils.checkAllPermissionGranted(activity, permission);
            for (Map.Entry<String, Boolean> entry : verifyResult.entrySet()) {
                if (!entry.getValue()) {
                    permissionList.add(entry.getKey());
                } else {
                    runnable.onPermissionSuccess(entry.getKey(), true);
                }
            }
            if (!permissionList.isEmpty()) {
                RunTimePermissionUtils.requestAllPermission(activity, hint, PERMISSION_REQUEST_CODE,
                        permissionList.toArray(new String[0]), runnable);
            }
        } else {
            // Below API 23 every permission is reported as granted.
            for (String p : permission) {
                runnable.onPermissionSuccess(p, true);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // A failure while restoring the saved view state is printed and swallowed, so the activity
        // still comes up.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
