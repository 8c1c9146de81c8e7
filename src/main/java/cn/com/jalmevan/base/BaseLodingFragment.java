/*
 * Fragment base that switches a single layout between a loading indicator, a success container and
 * an error container that hosts a replaceable error fragment. initView builds the success content,
 * either from a layout id or from a supplied view, and picks the first visible state. Subclasses
 * then drive transitions through the IBaseNetView callbacks, which map network events onto
 * showLodingView, showSuccessView and the error views. A private state field records the last
 * requested state for isLoading, isException and isNoData. Error display is delayed by 200 ms on
 * the handler, and the fragment swap is skipped once the fragment manager is destroyed.
 */
package cn.com.jalmevan.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.widget.loadview.AppProgressBar;
import cn.com.comlibs.R;

public abstract class BaseLodingFragment extends BaseFragment
		implements OnReloadListener, IBaseNetView
{
	/**
	 * Last requested state; it starts as Loading to match the default of firstShowLoding.
	 */
	private enum State {
		Nomoral, Loading, NoData, Exception
	}

	private static final String ERROR_FRAGMENT = "LoadingBaseFragmentError";

	private static final String LODING_FRAGMENT = "LoadingBaseFragmentLoding";
	protected FrameLayout scuccessRootView;

	private ViewGroup lodingLayout;
	private ViewGroup errorLayout;
	private AppProgressBar appProgressBar;
	private State state = State.Loading;

	/**
	 * Final, so every subclass shares this frame layout; their own content comes through
	 * getSuccessLayoutId instead.
	 */
	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_base_loding;
	}

	@Override
	protected final void initView(Bundle savedInstanceState) {

		lodingLayout = (ViewGroup) findViewById(R.id.logingLayout);
		appProgressBar = (AppProgressBar) findViewById(R.id.app_progress);
		errorLayout = (ViewGroup) findViewById(R.id.empty_container);
		scuccessRootView = (FrameLayout) findViewById(R.id.success_container);
		// With the default true, the id layout is inflated straight into the container. Subclasses
		// returning false must supply a view through getSuccessLayoutByView, which by default is
		// an empty View.
		if (inflateSuccessViewById()) {
			LayoutInflater.from(getActivity()).inflate(getSuccessLayoutId(),
					scuccessRootView, true);
		} else {
			scuccessRootView.addView(getSuccessLayoutByView(scuccessRootView));
		}
		if (firstShowLoding()) {
			showLodingView();
		} else {
			showSuccessView();
		}
		// Runs after the first state is shown, so subclasses can look up views inside the success
		// container here.
		initSuccessView(savedInstanceState);
		onSuccessViewCreated();
	}

	protected View getSuccessLayoutByView(FrameLayout parent) {
		return new View(mActivity);
	}

	protected boolean firstShowLoding() {
		return true;
	}

	protected abstract void initSuccessView(Bundle savedInstanceState);

	protected abstract int getSuccessLayoutId();

	protected boolean inflateSuccessViewById() {
		return true;
	}

	protected boolean needCacheLodingView() {
		return false;
	}

	protected void onSuccessViewCreated() {

	}

	private void startLoding() {
		setFragmentVisable(lodingLayout, true);
		// Skips restarting an animation that is already running when loading is shown repeatedly.
		if (!appProgressBar.isLoading())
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
		// Stops the progress animation once the fragment leaves its activity.
		stopLoding();
	}

	private NoDataFragment noDataFragment;

	protected Fragment getNoDataFragment() {
		return new NoDataFragment();
	}

	protected Fragment getNoNetFragment() {
		// No network is shown as a generic exception fragment with a fixed message, with this
		// fragment as its reload listener.
		return getOtherErrorFragment(ResultMessage.error(-10006, "无网络"));
	}

	protected Fragment getOtherErrorFragment(ResultMessage resultMessage) {
		return new ExceptionFragment().setmMsg(resultMessage.getMessage())
				.setOnReloadListener(this);
	}

	private void showError(final Fragment fragment) {

		// The 200 ms delay postpones hiding content and swapping in the fragment. The state field
		// is set before this runs, so isException or isNoData already report true during the
		// delay.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				setFragmentVisable(errorLayout, true);
				setFragmentVisable(scuccessRootView, false);
				stopLoding();
				// Replacing after the manager is destroyed would fail, so only the swap is
				// skipped; the visibility changes above still apply.
				if (!mFragmentManager.isDestroyed()) {
					replace(R.id.empty_container, fragment);
				}
			}
		}, 200);

	}

	@Override
	public final void showNoNetView() {
		state = State.Exception;
		showError(getNoNetFragment());
	}

	@Override
	public final void showNoDataView() {
		state = State.NoData;
		// Kept so setNodataText and setNodataBtn can configure it later; any override of
		// getNoDataFragment must return a NoDataFragment, or this cast throws.
		noDataFragment = (NoDataFragment) getNoDataFragment();
		showError(noDataFragment);
	}

	@Override
	public final void showOtherErrorView(final ResultMessage resultMessage) {
		state = State.Exception;
		showError(getOtherErrorFragment(resultMessage));
	}

	@Override
	public final void showLodingView() {
		state = State.Loading;
		startLoding();

		// Clears any fragment with the error tag before hiding the other containers.
		removeFragment(ERROR_FRAGMENT);
		setFragmentVisable(scuccessRootView, false);
		setFragmentVisable(errorLayout, false);

	}

	/**
	 * Null views are ignored. Hidden means INVISIBLE, so hidden containers still take up layout
	 * space.
	 */
	private void setFragmentVisable(View parent, boolean bl) {
		if (parent == null) {
			return;
		}
		if (bl) {
			if (parent.getVisibility() != View.VISIBLE) {
				parent.setVisibility(View.VISIBLE);
			}
		} else {
			if (parent.getVisibility() != View.INVISIBLE) {
				parent.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public final void showSuccessView() {
		state = State.Nomoral;
		stopLoding();
		removeFragment(ERROR_FRAGMENT);
		setFragmentVisable(scuccessRootView, true);
		setFragmentVisable(lodingLayout, false);
		setFragmentVisable(errorLayout, false);
	}

	/**
	 * Detaches only a fragment that is currently added.
	 */
	private void detachFragment(String tag, FragmentTransaction transaction) {
		Fragment fragment = findFragmentByTag(tag);
		if (fragment != null && fragment.isAdded()) {
			transaction.detach(fragment);
		}
	}

	/**
	 * Returns true if the tagged fragment is already added or has just been queued for attach;
	 * returns false when it is missing or in neither state.
	 */
	private boolean attachFragment(String tag, FragmentTransaction transaction) {
		Fragment fragment = findFragmentByTag(tag);
		if (fragment != null) {
			if (fragment.isAdded()) {
				return true;
			} else if (fragment.isDetached()) {
				transaction.attach(fragment);
				return true;
			}

		}
		return false;
	}

	private void removeFragment(String tag, FragmentTransaction transaction) {
		Fragment fragment = findFragmentByTag(tag);
		if (fragment != null) {
			transaction.remove(fragment);
		}
	}

	protected boolean isLoading() {
		return state == State.Loading;
	}

	protected boolean isException() {
		return state == State.Exception;
	}

	protected boolean isNoData() {
		return state == State.NoData;
	}

	@Override
	public void showNetSuccess() {
		showSuccessView();
		dismissWaitDialog();
	}

	@Override
	public void showDelayNetSuccess(String msg) {
		// Does not switch to the success view; only the wait dialog is dismissed after a delay,
		// with the message.
		delayDismissWaitDilaog(msg);
	}

	@Override
	public void showNetError(ResultMessage msg) {
		showOtherErrorView(msg);
	}

	// 0: nothing, 1: loading page, 2: wait dialog
	@Override
	public void showNetLoading(int loadStatus, String msg) {
		// Example: showNetLoading(2, "Saving") opens the wait dialog without touching the
		// containers, 1 resets to the loading view, and any other value does nothing.
		switch (loadStatus) {
		case 0:

			break;
		case 1:
			showLodingView();
			break;

		case 2:
			showWaitDialog(msg);
			break;
		default:
			break;
		}
	}

	/**
	 * Has an effect only after showNoDataView has created the fragment; earlier calls are ignored.
	 */
	public void setNodataText(String text) {
		if (noDataFragment != null) {
			noDataFragment.setNodataText(text);
		}
	}

	public void setNodataText(String text, int resId) {

		if (noDataFragment != null) {
			noDataFragment.setNodataText(text, resId);
		}
	}

	public void setNodataBtn(String text, View.OnClickListener onClickListener) {

		if (noDataFragment != null) {
			noDataFragment.setNodataBtn(text, onClickListener);
		}
	}

}
