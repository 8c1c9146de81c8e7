/*
 * Gives subclasses a fixed outer layout with three stacked containers (progress, error slot and
 * content) and keeps only one of them visible at a time. initView puts the subclass content into
 * the content container, picks loading or content as the first state, then calls initSuccessView.
 * showLodingView, showSuccessView, showNoDataView and showOtherErrorView each set the state field
 * and all three containers' visibility. The two error states also swap a tagged child fragment
 * into the error slot, and the other two remove it. The IBaseNetView callbacks turn request events
 * into these four calls plus the wait dialog methods.
 */
package cn.com.telsalia.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import cn.com.bravenix.R;
import cn.com.telsalia.net.ResultMessage;
import cn.com.telsalia.widget.loadview.AppProgressBar;

/**
 * A page with three states over its content: loading (a progress bar), the content, and an
 * error or no-data page (a child fragment with a reload button, which calls onReloadData).
 */
public abstract class BaseLodingFragment extends BaseFragment implements OnReloadListener, IBaseNetView {

    private enum State {
        Nomoral, Loading, NoData, Exception
    }

    /**
     * One tag serves both the no-data and the exception page, so showing either replaces the
     * other, and removeFragment with this tag clears whichever is present.
     */
    private static final String ERROR_FRAGMENT = "LoadingBaseFragmentError";

    /**
     * Holds the subclass content; it is made INVISIBLE while loading or while an error page is
     * shown.
     */
    protected FrameLayout scuccessRootView;
    private ViewGroup lodingLayout;
    private ViewGroup errorLayout;
    private AppProgressBar appProgressBar;
    /**
     * Starts at Loading, so isLoading reports true even before initView has run.
     */
    private State state = State.Loading;

    /**
     * Final because initView looks up four ids that only this layout is relied on to contain.
     */
    @Override
    protected final int getLayoutId() {
        return R.layout.yjj_fragment_base_loding;
    }

    @Override
    protected final void initView(Bundle savedInstanceState) {
        lodingLayout = findViewById(R.id.yjj_logingLayout);
        appProgressBar = findViewById(R.id.yjj_app_progress);
        errorLayout = findViewById(R.id.yjj_empty_container);
        scuccessRootView = findViewById(R.id.yjj_success_container);
        // With attachToRoot true the inflated layout is added straight into the content container.
        // Otherwise the view from getSuccessLayoutByView is added, and by default that is an empty
        // View.
        if (inflateSuccessViewById()) {
            LayoutInflater.from(getActivity()).inflate(getSuccessLayoutId(), scuccessRootView, true);
        } else {
            scuccessRootView.addView(getSuccessLayoutByView(scuccessRootView));
        }
        if (firstShowLoding()) {
            showLodingView();
        } else {
            showSuccessView();
        }
        // Runs after the content is attached and the first state is set, so a subclass can find
        // its content views here and may switch state again.
        initSuccessView(savedInstanceState);
    }

    /**
     * Read only when inflateSuccessViewById returns false. The parent is passed for layout params,
     * but the returned view must not already have a parent, because initView adds it.
     */
    protected View getSuccessLayoutByView(FrameLayout parent) {
        return new View(mActivity);
    }

    protected boolean firstShowLoding() {
        return true;
    }

    protected abstract void initSuccessView(Bundle savedInstanceState);

    /**
     * Read only when inflateSuccessViewById keeps its default of true.
     */
    protected abstract int getSuccessLayoutId();

    protected boolean inflateSuccessViewById() {
        return true;
    }

    private void startLoding() {
        setFragmentVisable(lodingLayout, true);
        // Skips startAnimation when the bar already reports that it is loading, so repeated
        // showLodingView calls do not restart it.
        if (appProgressBar != null && !appProgressBar.isLoading())
            appProgressBar.startAnimation();
    }

    private void stopLoding() {
        setFragmentVisable(lodingLayout, false);
        if (appProgressBar != null)
            appProgressBar.stopAnimation();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the progress animation once the fragment has left its activity.
        stopLoding();
    }

    /**
     * noDataFragment is kept only when getNoDataFragment returns a NoDataFragment. The button text
     * and listener are remembered so that a page created later still receives them.
     */
    private NoDataFragment noDataFragment;
    private String nodataBtnText;
    private View.OnClickListener nodataBtnListener;

    protected Fragment getNoDataFragment() {
        return new NoDataFragment();
    }

    /**
     * A button on the no-data page.
     */
    public void setNodataBtn(String text, View.OnClickListener onClickListener) {
        // Works before or after the page exists: the values are stored for the next no-data page
        // and also applied to the current one if there is one.
        nodataBtnText = text;
        nodataBtnListener = onClickListener;
        if (noDataFragment != null) {
            noDataFragment.setNodataBtn(text, onClickListener);
        }
    }

    /**
     * Override to supply another error page; the default shows the message text and reports
     * reloads to this fragment.
     */
    protected Fragment getOtherErrorFragment(ResultMessage resultMessage) {
        return new ExceptionFragment(resultMessage.getMessage()).setOnReloadListener(this);
    }

    /**
     * The error page replaces the content; the reload button of ExceptionFragment calls
     * onReloadData.
     */
    private void showError(Fragment fragment) {
        // The containers switch even if the transaction below is skipped, so the error slot can
        // become visible with no page in it.
        setFragmentVisable(errorLayout, true);
        setFragmentVisable(scuccessRootView, false);
        stopLoding();
        // commitAllowingStateLoss lets a result that arrives after the state was saved still swap
        // the page without throwing, though the swap may not survive a restore.
        if (mFragmentManager != null && !mFragmentManager.isDestroyed()) {
            mFragmentManager.beginTransaction().replace(R.id.yjj_empty_container, fragment, ERROR_FRAGMENT)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void showNoDataView() {
        state = State.NoData;
        Fragment fragment = getNoDataFragment();
        if (fragment instanceof NoDataFragment) {
            noDataFragment = (NoDataFragment) fragment;
            // The stored listener is applied only together with a text; a listener set with null
            // text is not passed on.
            if (nodataBtnText != null) {
                noDataFragment.setNodataBtn(nodataBtnText, nodataBtnListener);
            }
        }
        showError(fragment);
    }

    @Override
    public void showOtherErrorView(ResultMessage resultMessage) {
        state = State.Exception;
        showError(getOtherErrorFragment(resultMessage));
    }

    @Override
    public void showLodingView() {
        state = State.Loading;
        startLoding();
        // Removing the tagged page keeps an old error or no-data page from showing through once
        // the slot is visible again.
        removeFragment(ERROR_FRAGMENT);
        setFragmentVisable(scuccessRootView, false);
        setFragmentVisable(errorLayout, false);
    }

    @Override
    public void showSuccessView() {
        state = State.Nomoral;
        stopLoding();
        removeFragment(ERROR_FRAGMENT);
        setFragmentVisable(scuccessRootView, true);
        setFragmentVisable(errorLayout, false);
    }

    private void setFragmentVisable(View parent, boolean visible) {
        if (parent != null) {
            // INVISIBLE rather than GONE, so hidden containers still take part in layout and keep
            // their size.
            parent.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    protected boolean isLoading() {
        return state == State.Loading;
    }

    @Override
    public void showNetSuccess() {
        // Both steps run, so the success path covers either loading type from showNetLoading.
        showSuccessView();
        dismissWaitDialog();
    }

    @Override
    public void showDelayNetSuccess(String msg) {
        // Only closes the wait dialog after a delay; the page state is left as it is.
        delayDismissWaitDilaog(msg);
    }

    @Override
    public void showNetError(ResultMessage msg) {
        // Any network error replaces the content with the error page, even when the request only
        // used the dialog.
        showOtherErrorView(msg);
        dismissWaitDialog();
    }

    @Override
    public void showNetLoading(int loadType, String msg) {
        // Load types other than these two show nothing.
        if (loadType == TYPE_GLOBAL_LODING) {
            showLodingView();
        } else if (loadType == TYPE_DILOAG_LODING) {
            showWaitDialog(msg);
        }
    }
}
