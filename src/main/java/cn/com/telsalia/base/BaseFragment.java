/*
 * Builds each page's view in onCreateView, then runs the subclass hooks in a fixed order:
 * initView(inflater, container), initView(Bundle), initToolBar(), onCreateView(Bundle). Every
 * lifecycle callback pushes its FragmentEvent into one BehaviorSubject, which lifecycle(),
 * bindUntilEvent and bindToLifecycle expose so rx streams can end with the page. Navigation calls
 * go to the host BaseActivity when the fragment was attached to one, and fall back to the plain
 * Activity otherwise. onDestroy clears the main-thread Handler and the wait dialog, so queued work
 * and the dialog do not outlive the page.
 */
package cn.com.telsalia.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.bravenix.R;
import cn.com.telsalia.net.ResultMessage;
import cn.com.telsalia.utils.SoftInputUtils;
import cn.com.telsalia.widget.dialog.CstWaitDialog;
import cn.com.telsalia.widget.toast.AlyToast;
import cn.com.telsalia.widget.topbanner.CstTopBanner;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the purchasing app's pages. Its view (cacheView) is the top banner, a divider and the
 * body of initView(LayoutInflater, ViewGroup) (by default the layout of getLayoutId()); then
 * initView(Bundle) and initToolBar() run. The host is a BaseActivity, which moves between pages
 * and passes results back. The fragment's lifecycle events are kept for rx streams (the Rx pages
 * hand them out through LifecycleProvider).
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set only when the attaching context is a BaseActivity and null otherwise, which is why every
     * navigation method checks it first.
     */
    protected BaseActivity mActivity;
    /**
     * The inflater of the last onCreateView call; BasePullAnyViewRxFragment uses it to inflate the
     * subclass layout into the refresh view.
     */
    protected LayoutInflater mInflater;
    /**
     * The child fragment manager, used by replace, findFragmentByTag and removeFragment to nest
     * pages inside this one.
     */
    protected FragmentManager mFragmentManager;
    /**
     * Posts to the main thread; onDestroy removes all its callbacks and messages, so work posted
     * here does not run after the page is destroyed.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The arguments, read in onCreate.
     */
    protected Bundle bundle;
    /**
     * Null when needToolBar() returns false; each banner helper checks for that.
     */
    protected CstTopBanner topBanner;
    protected View divider;
    /**
     * The view that onCreateView returns and the root that findViewById searches.
     */
    protected View cacheView;

    /**
     * Created on the first showWaitDialog and reused after that.
     */
    private CstWaitDialog cstWaitDialog;
    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so a stream bound late
     * still sees the current lifecycle state.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
        mFragmentManager = getChildFragmentManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        // Missing arguments become an empty Bundle, so subclasses can read bundle without a null
        // check.
        bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // Stays null when there is no toolbar; the null test after initView then picks the layout
        // path.
        LinearLayout root = null;
        if (needToolBar()) {
            Context context = inflater.getContext();
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            topBanner = new CstTopBanner(context);
            root.addView(topBanner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#e5e5e5"));
            // The height 1 is in pixels, so the divider is one physical pixel thick on every
            // screen density.
            root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            cacheView = root;
        }
        // Can be null, for example when getLayoutId() returns 0.
        View content = initView(inflater, container);
        // Without a toolbar the body alone is the page view. With one, the body gets height 0 and
        // weight 1 so it fills the space under the banner and divider.
        if (root == null) {
            cacheView = content;
        } else if (content != null) {
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        // Runs after cacheView is set, so findViewById already works inside initView(Bundle).
        initView(savedInstanceState);
        initToolBar();
        onCreateView(savedInstanceState);
        return cacheView;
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
        // For example, getLayoutId() returning 0 inflates nothing, and the page view is only the
        // banner and divider, or null without a toolbar.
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
            topBanner.setLeft(R.drawable.yjj_icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through the overridable onBackPressed, so a page can change what the
                    // arrow does without replacing the banner.
                    onBackPressed();
                }
            });
        }
    }

    public <T extends View> T findViewById(int id) {
        // Searches only this page's own view and returns null before onCreateView has run. The
        // cast is unchecked, so asking for the wrong view type fails at the caller's assignment.
        return cacheView == null ? null : (T) cacheView.findViewById(id);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        // Starts analytics for this page under its simple class name; onPause ends it under the
        // same name, so the two calls stay paired.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        // Pause, stop and teardown events are emitted before the super call, so streams ended by
        // them stop before the framework's own teardown.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        mHandler.removeCallbacksAndMessages(null);
        dismissWaitDialog();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    // ---- lifecycle of rx streams ----

    @NonNull
    public final Observable<FragmentEvent> lifecycle() {
        // hide() lets callers observe events without being able to push their own into the
        // subject.
        return lifecycleSubject.hide();
    }

    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // The stream completes when the given event is emitted, whatever the current state.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // RxLifecycle picks the ending event from the current one; for example, a stream bound
        // after RESUME ends at PAUSE, and one bound after CREATE ends at DESTROY.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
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

    // ---- moving between pages ----

    public void turnNextFragment(Fragment fragment) {
        if (mActivity != null) {
            // Does nothing when the host is not a BaseActivity.
            mActivity.replaceCanBack(fragment, null);
        }
    }

    /**
     * Leaves this page: the page below it comes back, or the activity closes.
     */
    public void finishFragment() {
        // Closes the keyboard first, so it does not stay open over the page that comes back.
        SoftInputUtils.closedSoftInput(getActivity());
        if (mActivity != null) {
            // A BaseActivity host goes back through its superOnBackPressed; any other activity
            // gets an ordinary back press.
            mActivity.superOnBackPressed();
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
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
            // The keyboard is closed only when an activity still exists to close.
            SoftInputUtils.closedSoftInput(activity);
            if (mActivity != null) {
                mActivity.close();
            } else {
                activity.finish();
            }
        }
    }

    public void finishAllWithResult(int resultCode) {
        // The cast picks the Intent overload, so the activity's result has no data.
        finishAllWithResult(resultCode, (Intent) null);
    }

    /**
     * Closes the activity with RESULT_OK and the bundle as its result.
     */
    public void finishAllWithResult(Bundle bundle) {
        // Always sends RESULT_OK; a null bundle gives an Intent with no extras.
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        finishAllWithResult(Activity.RESULT_OK, intent);
    }

    public void finishAllWithResult(int resultCode, Intent intent) {
        if (getActivity() != null) {
            // The result is set before finishAll, because it has to be in place before the
            // activity finishes.
            getActivity().setResult(resultCode, intent);
        }
        finishAll();
    }

    // ---- child pages ----

    public void replace(int id, Fragment fragment) {
        // Skips silently on a null fragment or on a manager that is missing or destroyed, so
        // callers need not check the page state.
        if (fragment == null || mFragmentManager == null || mFragmentManager.isDestroyed()) {
            return;
        }
        // commitAllowingStateLoss lets the commit go through even after the state is saved, though
        // such a change may be lost if the page is restored.
        mFragmentManager.beginTransaction().replace(id, fragment).commitAllowingStateLoss();
    }

    protected Fragment findFragmentByTag(String tag) {
        return mFragmentManager == null ? null : mFragmentManager.findFragmentByTag(tag);
    }

    protected void removeFragment(String tag) {
        Fragment fragment = findFragmentByTag(tag);
        // The manager is known to be non-null here, because findFragmentByTag returns null when it
        // is missing.
        if (fragment != null && !mFragmentManager.isDestroyed()) {
            mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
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

    protected void setCenter(String title) {
        if (topBanner != null) {
            topBanner.setCentre(null, title, null);
        }
    }

    protected void setRight(int resId, View.OnClickListener listener) {
        if (topBanner != null) {
            topBanner.setRight(resId, null, listener);
        }
    }

    protected void setRight(String text, View.OnClickListener listener) {
        if (topBanner != null) {
            topBanner.setRight(null, text, listener);
        }
    }

    private void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // ---- what presenters ask of the page ----

    /**
     * Tag of this page's requests.
     */
    public String getRequestTag() {
        // Adds the instance's hash code to the class name, so two open copies of one page class
        // get different tags, for example "...DetailFragment@12345" and "...DetailFragment@67890".
        return getClass().getName() + "@" + hashCode();
    }

    public Activity getBaseActivity() {
        return getActivity();
    }

    public void toast(String hint) {
        // Null or empty hints show nothing.
        if (!TextUtils.isEmpty(hint)) {
            AlyToast.show(hint);
        }
    }

    public void showWaitDialog(String notice) {
        // No dialog is shown over a missing or finishing activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (cstWaitDialog == null) {
            cstWaitDialog = new CstWaitDialog(getActivity());
        }
        cstWaitDialog.show(notice);
    }

    public void dismissWaitDialog() {
        if (cstWaitDialog != null) {
            // Safe to call before any dialog exists; onDestroy relies on that.
            cstWaitDialog.cancel();
        }
    }

    public void delayDismissWaitDilaog(String msg) {
        if (cstWaitDialog != null) {
            cstWaitDialog.delayCancel(msg);
        }
    }

    /**
     * The page states; the plain page has none, BaseLodingFragment shows them.
     */
    public void showLodingView() {
    }

    public void showSuccessView() {
    }

    public void showNoDataView() {
    }

    /**
     * A load failed with no message of its own.
     */
    public void showErrorView() {
        // Routes through showOtherErrorView, so a subclass that overrides it also handles this
        // case.
        showOtherErrorView(ResultMessage.error("加载失败"));
    }

    public void showOtherErrorView(ResultMessage resultMessage) {
        // A null result shows nothing.
        if (resultMessage != null) {
            toast(resultMessage.getMessage());
        }
    }
}
