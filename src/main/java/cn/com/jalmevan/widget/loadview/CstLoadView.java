/*
 * Turns an inflated layout into a status panel that shows a progress bar, an error image or a
 * no-data message in place of content. The constructors inflate the layout into this view, look up
 * its children and attach the click handler. After that the setters restyle or fill in the
 * children. setVisible chooses which of the three to show and hides the whole panel when none is
 * chosen. A click on the error image goes to the registered OnReloadListener, so callers must
 * register one to get reload requests.
 */
package cn.com.jalmevan.widget.loadview;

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

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.comlibs.R;

/***
 * 数据加载控件
 *
 */
public class CstLoadView extends LinearLayout {

	/**
	 * Kept so that setNoDataMsg can load drawables. If the context is null, nothing is inflated,
	 * and the null checks in the setters and getters then cover every child.
	 */
	private Context context;
	private View rootView;

	// 无数据时显示的文字
	private TextView noData;
	//无数据按钮
	private TextView noDataBtn;
	//无数据按钮布局
	private LinearLayout  noDataLayout;
	// 加载时进度条
	private AppProgressBar progressBar;
	// 错误图片
	private ImageView exception;
	//点击重新加载按钮
	private ImageView reLoad;
	//点击重新加载监听器
	private OnReloadListener reLoadListener;

	public CstLoadView(Context context) {
		super(context);
		init(context);
	}

	public CstLoadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Pins the no-data text and the progress bar to the top centre with a 20dp top margin. Their
	 * layout params must already be FrameLayout.LayoutParams, or the cast fails.
	 */
	public void onTop(){
		setChild(noData);
		setChild(progressBar);
	}
	
	private void setChild(View view){
		if(view != null){
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
			params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
			params.topMargin = DisplayUtils.dip2px(20);
			view.setLayoutParams(params);
		}
	}
	

	/** 初始化加载View **/
	private void init(Context context) {
		this.context = context;
		if(context != null){
			// Inflating with a null parent drops the layout_* attributes on the layout's root
			// element. addView then gives that root default LinearLayout params.
			rootView = LayoutInflater.from(context).inflate(R.layout.cst_load_view, null);
			addView(rootView);
			// initView must run before setOnClick, because setOnClick uses the exception view that
			// initView looks up.
			initView(rootView);
			setOnClick();
		}
	}

	private void initView(View rootView) {
		noData = (TextView) rootView.findViewById(R.id.app_load_no_data);
		noDataLayout = (LinearLayout) rootView.findViewById(R.id.layout_load_no_data);
		progressBar = (AppProgressBar) rootView.findViewById(R.id.app_progress);
		exception = (ImageView) rootView.findViewById(R.id.app_exception);
		noDataBtn = (TextView) rootView.findViewById(R.id.app_load_no_data_btn);
		// This call has no null check, so the layout must contain app_progress.
		progressBar.setColorSchemeResources(Constant.MD_RF_COLOR);
	}

	private void setOnClick() {
		exception.setOnClickListener(this.clickListener);
	}

	/**
	 * A null argument leaves the current text unchanged. setNoDataMsg instead turns a null into an
	 * empty string.
	 */
	public void setNoDataContent(final String content) {
		if (content != null && noData != null) {
			noData.setText(content);
		}
	}

	/**
	 * @param isProgressbar
	 *            true 数据加载时进度条显示
	 * @param isException
	 *            true 数据加载错误显示
	 * @param isNoData
	 *            true 没有数据时显示文字信息
	 */
	public void setVisible(final boolean isProgressbar,
			final boolean isException, final boolean isNoData) {
		// Hidden children become INVISIBLE, so they keep their space. For example, (false, false,
		// true) shows only the no-data text and makes the panel VISIBLE, while (false, false,
		// false) makes the whole panel GONE.
		setViewVisible(progressBar, isProgressbar);
		setViewVisible(exception, isException);
		setViewVisible(noData, isNoData);
		//无数据或其它不显示，否则，则显示
		if(!isProgressbar && !isException && !isNoData){
			setVisibility(LinearLayout.GONE);
		}else{
			setVisibility(LinearLayout.VISIBLE);
		}
		invalidate();
	}

	private void setViewVisible(final View tempView, final boolean isVisible) {
		if (tempView != null) {
			if (isVisible) {
				tempView.setVisibility(VISIBLE);
				// The progress bar also gets the same state through setInnerVisibility, so its own
				// inner view follows the outer view.
				if(tempView instanceof AppProgressBar) {
					((AppProgressBar) tempView).setInnerVisibility(VISIBLE);
				}
			} else {
				tempView.setVisibility(INVISIBLE);
				if(tempView instanceof AppProgressBar) {
					((AppProgressBar) tempView).setInnerVisibility(INVISIBLE);
				}
			}
		}
	}
	
	public void setProgressBackgroudColor(final int color){
		if(progressBar != null){
			progressBar.setBackgroundColor(color);
		}
	}

	/**
	 * Field initializers run right after the super constructor returns and before init(). So this
	 * listener already exists when setOnClick attaches it. reLoadListener is read at click time,
	 * so it can be set after construction.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.app_exception && reLoadListener != null) {
				reLoadListener.reLoad();
			}
		}
	};

	public void setOnReLoadListener(final OnReloadListener reLoadListener) {
		this.reLoadListener = reLoadListener;
	}
	
	public void setNoDataBackgroundResource(final int resourceId) {
		if(noData != null) {
			noData.setBackgroundResource(resourceId);
		}
	}
	
	public void setNoDataBackgroundColor(final int color) {
		if(noData != null) {
			noData.setBackgroundColor(color);
		}
	}
	
	public void setExceptionBackgroundResource(final int resourceId) {
		if(exception != null) {
			exception.setBackgroundResource(resourceId);
		}
	}
	
	public void setExceptionImageResource(final int resourceId) {
		if(exception != null) {
			exception.setImageResource(resourceId);
		}
	}
	
	public void setExceptionBackgroundColor(final int color) {
		if(exception != null) {
			exception.setBackgroundColor(color);
		}
	}
	
	public void setReloadBackgroundColor(final int color) {
		if(reLoad != null) {
			reLoad.setBackgroundColor(color);
		}
	}
	
	public void setReloadBackgroundResource(final int resourceId) {
		if(reLoad != null) {
			reLoad.setBackgroundResource(resourceId);
		}
	}

	public void setNoDataMsg(String str, int rid) {
		if (noData != null) {
			noData.setText(str == null ? "" : str);
			// A positive id puts that drawable above the text, sized to its minimum width and
			// height. Zero or a negative id removes every compound drawable.
			if (rid > 0) {
				//设置Drawable方向
				Drawable drawable = context.getResources().getDrawable(rid);
				if (drawable != null) {
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
					noData.setCompoundDrawables(null, drawable, null, null);
				}
			} else {
				noData.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		}
	}

	/**
	 * 无数据按钮Btn
	 * @param msg
	 * @param listener
	 */
	public void setNoDataBtn(String msg, View.OnClickListener listener){
		// A null or empty message hides the button. The listener is only attached when text is
		// present.
		if(!TextUtils.isEmpty(msg)){
			NoNullUtils.setVisible(noDataBtn,true);
			NoNullUtils.setText(noDataBtn, msg);
			NoNullUtils.setOnClickListener(noDataBtn, listener);
		}else{
			NoNullUtils.setVisible(noDataBtn,false);
		}
	}

	public TextView getNoData(){
		return noData;
	}

	public TextView getNoDataBtn (){
		return noDataBtn;
	}

	public LinearLayout getNoDataLayout (){
		return noDataLayout;
	}

	public AppProgressBar getProgressBar(){
		return progressBar;
	}
	
	public ImageView getException() {
		return exception;
	}
	
	/**
	 * These three check only the child's own visibility, not whether this panel itself is GONE.
	 */
	public boolean isProgressbar () {
		return progressBar != null && progressBar.getVisibility() == VISIBLE;
	}
	
	public boolean isNoData () {
		return noData != null && noData.getVisibility() == VISIBLE;
	}
	
	public boolean isException () {
		return exception != null && exception.getVisibility() == VISIBLE;
	}
	
	/**
	 * This has the same effect on drawables as setNoDataMsg with an id of zero, but the text is
	 * left as it is.
	 */
	public void clearNoDataImg(){
		if(noData != null){
			noData.setCompoundDrawables(null, null, null, null);
		}
	}

	/** 重新加载接口 **/
	public interface OnReloadListener {
		void reLoad();
	}
}
