package cn.com.jalmevan.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.net.NetInterface;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.BaseLodingTagRequestLisenter;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.topbanner.CstTopBanner;

import com.umeng.analytics.MobclickAgent;

import java.util.UUID;

/**
 * Base of the app's pages. Its view is the top banner, a divider and the layout of getLayoutId();
 * initView(Bundle) then initToolBar() run once the view exists. Requests made through it carry the
 * fragment's request tag and are cancelled when it is destroyed. The host is a BaseActivity, which
 * moves between pages (turnNextFragment, finishFragment, finishAll) and passes results back.
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

    protected BaseActivity mActivity;
    protected LayoutInflater mInflater;
    protected FragmentManager mFragmentManager;
    /**
     * Posts go to the main thread; onDestroy drops every pending callback of this handler.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected NetInterface mNetInterface = NetInterfaceFactory.getNetInterface();
    /**
     * The class name plus a random UUID, so two instances of the same page get different tags and
     * onDestroy cancels only this instance's requests.
     */
    protected final String requestTag = getClass().getName() + "-" + UUID.randomUUID();
    /**
     * The arguments, read in onCreate.
     */
    protected Bundle bundle;
    protected CstTopBanner topBanner;
    private View divider;
    /**
     * The view this page built in onCreateView (top banner and body).
     */
    protected View cacheView;

    private CstWaitDialog cstWaitDialog;
    protected boolean haveSuccessData;

    private long lastTopClickTime;

    /**
     * The page of this class with these arguments.
     */
    protected Fragment newInstance(String className, Bundle args) {
        return Fragment.instantiate(getActivity(), className, args);
    }

    public static <T extends Fragment> T instance(Context context, Class<T> clazz, Bundle bundle) {
        return (T) Fragment.instantiate(context, clazz.getName(), bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the host is not a BaseActivity, mActivity stays null: the page moves then do
        // nothing or fall back to the plain Activity.
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
        // The child manager, so replace, removeFragment and findFragmentByTag act on pages inside
        // this one, not on the activity's pages.
        mFragmentManager = getChildFragmentManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
    }

    /**
     * The page view: when needToolBar() the top banner and a divider above the body that
     * initView(LayoutInflater, ViewGroup) builds, else that body alone. initView(Bundle) then
     * initToolBar() run on it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // A reused view skips initView, initToolBar and onCreateView(Bundle), so what was set on
        // its views stays as it was.
        if (needCache() && cacheView != null) {
            // The page keeps the view it built: shown again as it was, out of its old parent.
            if (cacheView.getParent() instanceof ViewGroup) {
                ((ViewGroup) cacheView.getParent()).removeView(cacheView);
            }
            return cacheView;
        }
        // root stays null when needToolBar() is false, and the body alone becomes the page view.
        LinearLayout root = null;
        if (needToolBar()) {
            Context context = inflater.getContext();
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            topBanner = new CstTopBanner(context);
            topBanner.setOnDoubleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTopBannerDoubleClick();
                }
            });
            root.addView(topBanner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#e5e5e5"));
            root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            // With the top bar, cacheView is this wrapper, so findViewById searches the banner,
            // the divider and the body.
            cacheView = root;
        }
        // May be null when getLayoutId() is 0 or less; the page then has only the banner and the
        // divider.
        View content = initView(inflater, container);
        if (root == null) {
            cacheView = content;
        } else if (content != null) {
            // Height 0 with weight 1 gives the body all the height left below the banner and the
            // divider.
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        // Runs after the body is attached to cacheView, so findViewById finds its views here.
        // initToolBar comes next, then the onCreateView(Bundle) hook last.
        initView(savedInstanceState);
        initToolBar();
        onCreateView(savedInstanceState);
        return cacheView;
    }

    /**
     * Whether the page keeps the view it built when its view is made again (back from another
     * page of the same container); no by default.
     */
    protected boolean needCache() {
        return false;
    }

    /**
     * Runs each time the page view has been built and set up.
     */
    public void onCreateView(Bundle savedInstanceState) {
    }

    /**
     * The body of the page; by default the layout of getLayoutId(), none when that is 0 or less.
     */
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        int layoutId = getLayoutId();
        // attachToRoot is false: the container only supplies layout params, and onCreateView adds
        // the view itself.
        return layoutId > 0 ? inflater.inflate(layoutId, container, false) : null;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected boolean needToolBar() {
        return true;
    }

    /**
     * Sets up the top banner; the default shows a back arrow that leaves the page.
     */
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(cn.com.comlibs.R.drawable.common_app_icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Called when the top banner is tapped twice in a row.
     */
    public void onTopBannerDoubleClick() {
    }

    /**
     * For pages with their own top bar: call it on each tap of the bar; a second tap within 300ms
     * of the first calls onTopBannerDoubleClick().
     */
    protected void onDoubleClick() {
        long now = SystemClock.uptimeMillis();
        // Taps at 1000 and 1250 ms are 250 ms apart, under 300, so they count as a double tap. The
        // time is then reset to 0, so a third tap at 1400 starts a new pair instead of making a
        // second double tap.
        if (lastTopClickTime > 0 && now - lastTopClickTime < 300) {
            lastTopClickTime = 0;
            onTopBannerDoubleClick();
        } else {
            lastTopClickTime = now;
        }
    }

    /**
     * Page name for the statistics; null counts no page.
     */
    protected String getPageName() {
        return null;
    }

    protected void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public <T extends View> T findViewById(int id) {
        return cacheView == null ? null : (T) cacheView.findViewById(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd must get the same name, so getPageName() should return a fixed
        // value for the page.
        if (getPageName() != null) {
            MobclickAgent.onPageStart(getPageName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getPageName() != null) {
            MobclickAgent.onPageEnd(getPageName());
        }
    }

    @Override
    public void onDestroy() {
        // Requests tagged with this page are cancelled, posts on mHandler are dropped and the wait
        // dialog is closed before the fragment is torn down.
        mNetInterface.cancel(getRequestTag());
        mHandler.removeCallbacksAndMessages(null);
        dismissWaitDialog();
        super.onDestroy();
    }

    // ---- host callbacks, relayed by BaseActivity ----

    /**
     * The back key; true when the page handled it, false lets the activity go back.
     */
    public boolean onFragmentBackPressd() {
        return false;
    }

    /**
     * The back arrow of the top banner.
     */
    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public void onNewIntent(Bundle bundle) {
    }

    /**
     * A result set by the page above this one, delivered when that page is popped.
     */
    public void onFragmentResult(int resultCode, Bundle bundle) {
    }

    public void onRestart() {
    }

    /**
     * A call from the page that holds this one, e.g. to refresh when its tab is shown again.
     */
    public void onCall(Object obj) {
    }

    // ---- moving between pages ----

    /**
     * Opens the page on top of this one; back returns here.
     */
    public void turnNextFragment(Fragment fragment) {
        turnNextFragment(fragment, null);
    }

    /**
     * Opens the page above this one under this tag (a back press returns here).
     */
    public void turnNextFragment(Fragment fragment, String tag) {
        if (mActivity != null) {
            mActivity.replaceCanBack(fragment, tag);
        }
    }

    /**
     * Opens the page in place of this one.
     */
    public void turnNextFragmentNoBack(Fragment fragment) {
        if (mActivity != null) {
            mActivity.replace(fragment);
        }
    }

    /**
     * Leaves this page: the page below it comes back, or the activity closes.
     */
    public void finishFragment() {
        // The keyboard is closed first so it does not stay open over the page below.
        SoftInputUtils.closedSoftInput(getActivity());
        if (mActivity != null) {
            mActivity.superOnBackPressed();
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public void finishFragmentWithResult() {
        finishFragmentWithResult(Activity.RESULT_OK, null);
    }

    /**
     * Leaves this page, handing the bundle to the page below with RESULT_OK.
     */
    public void finishFragmentWithResult(Bundle bundle) {
        finishFragmentWithResult(Activity.RESULT_OK, bundle);
    }

    public void finishFragmentWithResult(int resultCode) {
        finishFragmentWithResult(resultCode, null);
    }

    public void finishFragmentWithResult(int resultCode, Bundle bundle) {
        // The result is set before leaving, so it is in place when the page below comes back.
        setFragmentBackResult(resultCode, bundle);
        finishFragment();
    }

    /**
     * Sets the result that goes to the page below, or to the calling activity when this is the
     * last page.
     */
    public void setFragmentBackResult(int resultCode) {
        setFragmentBackResult(resultCode, null);
    }

    public void setFragmentBackResult(int resultCode, Bundle bundle) {
        if (mActivity != null) {
            mActivity.setFragmentResult(resultCode, bundle);
        }
    }

    /**
     * Closes the activity with all its pages.
     */
    public void finishAll() {
        Activity activity = getActivity();
        if (activity != null) {
            SoftInputUtils.closedSoftInput(activity);
            if (mActivity != null) {
                // With a BaseActivity host, closing goes through close(); otherwise the activity
                // is finished directly.
                mActivity.close();
            } else {
                activity.finish();
            }
        }
    }

    public void finishAllNoAnim() {
        Activity activity = getActivity();
        if (activity != null) {
            SoftInputUtils.closedSoftInput(activity);
            activity.finish();
            // Called right after finish(), so the activity closes without an exit animation.
            activity.overridePendingTransition(0, 0);
        }
    }

    public void finishAllWithResult(int resultCode) {
        finishAllWithResult(resultCode, (Intent) null);
    }

    public void finishAllWithResult(int resultCode, Intent intent) {
        if (getActivity() != null) {
            // setResult must come before the activity finishes, or the result is not delivered.
            getActivity().setResult(resultCode, intent);
        }
        finishAll();
    }

    public void finishAllWithResult(Bundle bundle) {
        // Even with a null bundle, an empty Intent is sent with the result.
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        finishAllWithResult(Activity.RESULT_OK, intent);
    }

    public void finishAllWithResult(int resultCode, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        finishAllWithResult(resultCode, intent);
    }

    // ---- child pages ----

    public void replace(int id, Fragment fragment) {
        replace(id, fragment, null);
    }

    public void replace(int id, Fragment fragment, String tag) {
        // Does nothing when the manager is gone or destroyed; committing on a destroyed manager
        // would throw.
        if (fragment == null || mFragmentManager == null || mFragmentManager.isDestroyed()) {
            return;
        }
        // Allowed after the state is saved, but then the change can be lost if the page is
        // restored.
        mFragmentManager.beginTransaction().replace(id, fragment, tag).commitAllowingStateLoss();
    }

    protected Fragment findFragmentByTag(String tag) {
        return mFragmentManager == null ? null : mFragmentManager.findFragmentByTag(tag);
    }

    protected void removeFragment(String tag) {
        Fragment fragment = findFragmentByTag(tag);
        // A fragment is found only when mFragmentManager is non-null, so it is not checked again
        // here.
        if (fragment != null && !mFragmentManager.isDestroyed()) {
            mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    protected void removeFragment(Fragment fragment) {
        if (fragment != null && mFragmentManager != null && !mFragmentManager.isDestroyed()) {
            mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    protected void showFragment(Fragment fragment) {
        // Uses the fragment's own manager, so this works for child pages and for pages of the
        // activity.
        if (fragment != null && fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    protected void hideFragment(Fragment fragment) {
        if (fragment != null && fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    // ---- top banner ----

    public void removeTopbanner() {
        setVisible(topBanner, false);
        setVisible(divider, false);
    }

    public void removeDivider() {
        setVisible(divider, false);
    }

    protected void setLeft(int resId, View.OnClickListener listener) {
        if (topBanner != null) {
            topBanner.setLeft(resId, null, listener);
        }
    }

    protected void setLeft(String text, View.OnClickListener listener) {
        if (topBanner != null) {
            topBanner.setLeft(null, text, listener);
        }
    }

    protected void setCenter(String title) {
        if (topBanner != null) {
            topBanner.setCentre(null, title, null);
        }
    }

    protected void setRight(String text, View.OnClickListener listener) {
        setRight(null, text, listener);
    }

    protected void setRight(int resId, View.OnClickListener listener) {
        setRight(resId, null, listener);
    }

    protected void setRight(Integer resId, String text, View.OnClickListener listener) {
        if (topBanner != null) {
            topBanner.setRight(resId, text, listener);
        }
    }

    // ---- small view helpers ----

    protected void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTextView(TextView textView, CharSequence text) {
        if (textView != null) {
            // A null text becomes "", which clears the old text instead of keeping it.
            textView.setText(text == null ? "" : text);
        }
    }

    public void setTextColor(TextView textView, int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    /**
     * The colour given as a colour resource.
     */
    public void setTextColorRid(TextView textView, int colorRes) {
        // Skipped while the page is detached, because there is no context to read the resource
        // from.
        if (textView != null && getContext() != null) {
            textView.setTextColor(getContext().getResources().getColor(colorRes));
        }
    }

    /**
     * Binds again the row of this position if it is on screen.
     */
    public void updateSingleRow(int position, ListView listView, android.widget.BaseAdapter adapter) {
        if (listView == null || adapter == null) {
            return;
        }
        // Example: with first visible position 10, position 13 is child 3 and is bound again in
        // place. Positions off screen are skipped and will bind when scrolled in.
        int first = listView.getFirstVisiblePosition();
        int index = position - first;
        if (index >= 0 && index < listView.getChildCount()) {
            adapter.getView(position, listView.getChildAt(index), listView);
        }
    }

    public void setBackground(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    public void showWarningToast(String msg) {
        AlyToast.showWarningToast(msg);
    }

    // ---- IBaseView ----

    @Override
    public String getRequestTag() {
        return requestTag;
    }

    @Override
    public Activity getBaseActivity() {
        return getActivity();
    }

    @Override
    public boolean isHaveSuccessData() {
        return haveSuccessData;
    }

    @Override
    public void setHaveSuccessData(boolean haveSuccessData) {
        this.haveSuccessData = haveSuccessData;
    }

    @Override
    public void toast(String hint) {
        // A null or empty hint shows nothing.
        if (!TextUtils.isEmpty(hint)) {
            AlyToast.show(hint);
        }
    }

    @Override
    public CstWaitDialog getCstWaitDialog() {
        // Created once and kept; returns null while the page has no activity.
        if (cstWaitDialog == null && getActivity() != null) {
            cstWaitDialog = new CstWaitDialog(getActivity());
        }
        return cstWaitDialog;
    }

    @Override
    public void showWaitDialog(String notice) {
        // Skipped when the activity is gone or finishing, since a dialog cannot be shown on it
        // then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getCstWaitDialog().show(notice);
    }

    @Override
    public void dismissWaitDialog() {
        if (cstWaitDialog != null) {
            cstWaitDialog.cancel();
        }
    }

    /**
     * Shows the message in the wait dialog for a moment, then closes it.
     */
    @Override
    public void delayDismissWaitDilaog(String msg) {
        if (cstWaitDialog != null) {
            cstWaitDialog.delayCancel(msg);
        }
    }

    /**
     * The page states; the plain page has none, BaseLodingFragment shows them.
     */
    @Override
    public void showLodingView() {
    }

    @Override
    public void showSuccessView() {
    }

    @Override
    public void showNoDataView() {
    }

    /**
     * A load failed with no message of its own.
     */
    public void showErrorView() {
        showOtherErrorView(ResultMessage.error("加载失败"));
    }

    @Override
    public void showNoNetView() {
        showOtherErrorView(ResultMessage.error(-10006, "无网络"));
    }

    @Override
    public void showOtherErrorView(ResultMessage resultMessage) {
        // The plain page only shows the message as a toast; a null result shows nothing.
        if (resultMessage != null) {
            toast(resultMessage.getMessage());
        }
    }

    // ---- requests ----

    public <T> void request(RequestParem requestParem, RequestListner<T> requestListner) {
        mNetInterface.doRequest(requestParem, requestListner);
    }

    /**
     * The class a listener parses: the item class when T is a list of items.
     */
    @SuppressWarnings("unchecked")
    private static <T> Class<T> asClass(Class<?> clazz) {
        return (Class<T>) clazz;
    }

    /**
     * Tagged with this page, so it ends when the page is destroyed.
     */
    public class TagRequestListner<T> extends BaseTagRequestLisenter<T> {
        public TagRequestListner(Class<?> clazz) {
            super(BaseFragment.this, BaseFragment.<T>asClass(clazz));
        }
    }

    /**
     * Drives the page states: loading until data comes, then the content or the error page.
     */
    public class LodingRequestListner<T> extends BaseLodingTagRequestLisenter<T> {
        public LodingRequestListner(Class<?> clazz) {
            // Same as LodingTagRequestListner(clazz): data is not cleared before the next request.
            super(BaseFragment.this, BaseFragment.<T>asClass(clazz), false);
        }
    }

    public class LodingTagRequestListner<T> extends BaseLodingTagRequestLisenter<T> {
        public LodingTagRequestListner(Class<?> clazz) {
            super(BaseFragment.this, BaseFragment.<T>asClass(clazz), false);
        }

        public LodingTagRequestListner(Class<?> clazz, boolean clearDataForNextRequest) {
            super(BaseFragment.this, BaseFragment.<T>asClass(clazz), clearDataForNextRequest);
        }

        public LodingTagRequestListner(Class<?> clazz, boolean clearDataForNextRequest,
                                       boolean isAutoShowSuccessView) {
            super(BaseFragment.this, BaseFragment.<T>asClass(clazz), clearDataForNextRequest, isAutoShowSuccessView);
        }
    }

    /**
     * Shows the wait dialog while the request runs.
     */
    public class LdingDialogRequestListner<T> extends BaseDialogRequestLisenter<T> {
        public LdingDialogRequestListner(Class<?> clazz) {
            super(BaseFragment.this, BaseFragment.<T>asClass(clazz));
        }

        public LdingDialogRequestListner(Class<?> clazz, String waitTitle) {
            super(BaseFragment.this, BaseFragment.<T>asClass(clazz), waitTitle);
        }
    }
}
