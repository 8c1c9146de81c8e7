/*
 * A LinearLayout that inflates yjj_cst_load_view and switches among three states: a progress
 * spinner, an exception image that requests a reload when tapped, and a no-data text. setVisible
 * picks which states show and hides the whole view when none do, and the is* methods read those
 * states back from child visibility. Other methods style the children, set the no-data message,
 * icon and optional button, or put a fragment into the yjj_frameLayout container.
 */
package cn.com.telsalia.widget.loadview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.telsalia.utils.DisplayUtils;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.bravenix.R;

public class CstLoadView extends LinearLayout {
	private TextView noData;
	private AppProgressBar progressBar;
	private ImageView exception;
	private ImageView reLoad;
	private Context context;
	private LinearLayout noDataLayout;
	private LinearLayout productLayout;
	private TextView noDataBtn;

	public interface OnReloadListener {
		void reLoad();
	}

	private OnReloadListener reLoadListener;
	private TextView tvNodata;
	private View layout_2;

	public CstLoadView(Context context) {
		super(context);
		this.init(context);
	}

	public CstLoadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	/**
	 * Pins the no-data text and spinner to the top centre, 20dp down, in place of their layout
	 * position.
	 */
	public void onTop() {
		setChild(noData);
		setChild(progressBar);
	}

	private void setChild(View view) {
		if (view != null) {
			// This cast holds only when the child's params are FrameLayout.LayoutParams, that is,
			// when its parent in the inflated layout is a FrameLayout.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
			params.gravity =  Gravity.CENTER_HORIZONTAL | Gravity.TOP;
			params.topMargin = DisplayUtils.dip2px(20f);
			view.setLayoutParams(params);
		}
	}

	/**
	 * With a null context nothing is inflated and every child field stays null; the setters that
	 * check for null then do nothing.
	 */
	private void init(Context context) {
		this.context = context;
		if (context != null) {
			// Inflated with a null root, so the XML's top-level layout params are dropped and
			// addView falls back to this LinearLayout's default params.
			layout_2 = LayoutInflater.from(context).inflate(
					R.layout.yjj_cst_load_view, null);
			addView(layout_2);
			initView(layout_2);
			setOnClick();
		}
	}

	/**
	 * Hides noDataLayout, shows productLayout and writes content into tvNodata. It needs a
	 * successful init, because these fields are used without null checks.
	 */
	public void setNoDataContent(String content) {
		noDataLayout.setVisibility(View.GONE);
		productLayout.setVisibility(View.VISIBLE);
		tvNodata.setText(content);
	}

	private void initView(View view) {
		noData = (TextView) view.findViewById(R.id.yjj_app_load_no_data);
		progressBar = (AppProgressBar) view.findViewById(R.id.yjj_app_progress);
		exception = (ImageView) view.findViewById(R.id.yjj_app_exception);
		noDataLayout = view.findViewById(R.id.yjj_noDataLayout);
		productLayout = view.findViewById(R.id.yjj_productLayout);
		tvNodata = view.findViewById(R.id.yjj_tvNodata);
		noDataBtn = (TextView) view.findViewById(R.id.yjj_app_load_no_data_btn);
	}

	private void setOnClick() {
		// Only the exception image gets the click handler, so a reload can only be started from
		// that image.
		exception.setOnClickListener(clickListener);
	}

	private android.view.View.OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			// A reload fires only for taps on the exception image and only after
			// setOnReLoadListener has supplied a listener.
			if (view.getId() == R.id.yjj_app_exception && reLoadListener != null) {
				reLoadListener.reLoad();
			}
		}
	};

	/**
	 * Each flag is applied on its own, so several states can show at once. When all three are
	 * false the whole view becomes GONE, otherwise VISIBLE; for example, (true, false, false)
	 * shows only the spinner and keeps the view visible.
	 */
	public void setVisible(boolean isProgressbar, boolean isException,
			boolean isNoData) {
		setViewVisible(progressBar, isProgressbar);
		setViewVisible(exception, isException);
		setViewVisible(noData, isNoData);
		if (!isProgressbar && !isException && !isNoData) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
		}
		invalidate();
	}

	/**
	 * Hidden children become INVISIBLE rather than GONE, so they keep their space in the layout.
	 * The spinner's inner image is also switched, which starts or stops its animation with it.
	 */
	private void setViewVisible(View view, boolean isVisiable) {
		if (view != null) {
			if (isVisiable) {
				view.setVisibility(View.VISIBLE);
				if (view instanceof AppProgressBar) {
					((AppProgressBar) view).setInnerVisibility(VISIBLE);
				}
			} else {
				view.setVisibility(View.INVISIBLE);
				if (view instanceof AppProgressBar) {
					((AppProgressBar) view).setInnerVisibility(INVISIBLE);
				}
			}
		}
	}

	public void setProgressBackgroudColor(int color) {
		if (progressBar != null) {
			progressBar.setBackgroundColor(color);
		}
	}

	public void setOnReLoadListener(OnReloadListener listener) {
		this.reLoadListener = listener;
	}

	public void setNoDataBackgroundResource(int resId) {
		if (noData != null) {
			noData.setBackgroundResource(resId);
		}
	}

	public void setNoDataBackgroundColor(int color) {
		if (noData != null) {
			noData.setBackgroundColor(color);
		}
	}

	public void setExceptionBackgroundResource(int resId) {
		if (exception != null) {
			exception.setBackgroundResource(resId);
		}
	}

	public void setExceptionImageResource(int resId) {
		if (exception != null) {
			exception.setImageResource(resId);
		}
	}

	public void setExceptionBackgroundColor(int color) {
		if (exception != null) {
			exception.setBackgroundColor(color);
		}
	}

	public void setReloadBackgroundColor(int color) {
		if (reLoad != null) {
			reLoad.setBackgroundColor(color);
		}
	}

	public void setReloadBackgroundResource(int resId) {
		if (reLoad != null) {
			reLoad.setBackgroundResource(resId);
		}
	}

	/**
	 * A null msg clears the text. A positive rid puts that drawable above the text, and a rid of 0
	 * or below removes every compound drawable.
	 */
	public void setNoDataMsg(String msg, int rid) {
		if (noData != null) {
			noData.setText(msg == null ? "" : msg);
			if (rid > 0) {
				Drawable drawable = context.getResources().getDrawable(rid);
				if (drawable != null) {
					// setCompoundDrawables draws only drawables that already have bounds, so they
					// are set here to the drawable's minimum size.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					noData.setCompoundDrawables(null, drawable, null, null);
				}
			} else {
				noData.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		}
	}

	/**
	 * Replaces whatever fragment sits in yjj_frameLayout. commitAllowingStateLoss lets the commit
	 * go through even after the activity state is saved, but then the change may be lost when the
	 * activity is restored.
	 */
	public void setFootView(FragmentManager fragmentManager, Fragment layout) {
		fragmentManager.beginTransaction().replace(R.id.yjj_frameLayout, layout)
				.commitAllowingStateLoss();
	}

	/**
	 * An empty or null btnText hides the button and does not change its click listener; otherwise
	 * the button is shown with the text and listener.
	 */
	public void setNoDataBtn(String btnText, OnClickListener onClickListener) {
		if (!TextUtils.isEmpty(btnText)) {
			NoNullUtils.setVisible(noDataBtn, true);
			NoNullUtils.setText(noDataBtn, btnText);
			NoNullUtils.setOnClickListener(noDataBtn, onClickListener);
		} else {
			NoNullUtils.setVisible(noDataBtn, false);
		}
	}

	public TextView getNoData() {
		return noData;
	}

	public AppProgressBar getProgressBar() {
		return progressBar;
	}

	public ImageView getException() {
		return exception;
	}

	/**
	 * Only VISIBLE counts, so the INVISIBLE state that setVisible uses for hidden children reads
	 * as false, as does a missing child; the other two is* methods follow the same rule.
	 */
	public boolean isProgressbar() {
		if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
			return true;
		}
		return false;
	}

	public boolean isNoData() {
		if (noData != null && noData.getVisibility() == View.VISIBLE) {
			return true;
		}
		return false;
	}

	public boolean isException() {
		if (exception != null && exception.getVisibility() == View.VISIBLE) {
			return true;
		}
		return false;
	}

	/**
	 * Removes the icon placed by setNoDataMsg and keeps the text.
	 */
	public void clearNoDataImg() {
		if (noData != null) {
			noData.setCompoundDrawables(null, null, null, null);
		}
	}
}
