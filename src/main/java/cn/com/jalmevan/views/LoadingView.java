/*
 * Shows a frame animation while loading and swaps it for a result text when loading ends; a tap on
 * a finished result starts loading again and notifies the LoadingClickListener. isLoading and the
 * animation state are shared by every method: startLoading turns both on, while setLoadingResult,
 * setLoadingError and hidden turn them off.
 */
package cn.com.jalmevan.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;

public class LoadingView extends LinearLayout implements View.OnClickListener {

	private View view;
	private TextView resultText;
	private ImageView loadImage;
	private LoadingClickListener listener;
	private AnimationDrawable animationDrawable;
	private View lodingParent;
	/**
	 * While true, onClick ignores taps, so one tap on a result triggers at most one retry until a
	 * new result is set.
	 */
	private boolean isLoading = true;

	public LoadingView(Context context) {
		super(context);
		init(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}

	private void init(Context context) {

		view = LayoutInflater.from(context).inflate(R.layout.loading_view,
				this, true);

		// Inflating with attachToRoot true returns this LoadingView itself, so the listener covers
		// the whole view and is the same one that setLoadingError clears and show restores.
		view.setOnClickListener(this);
		resultText = (TextView) view.findViewById(R.id.result_text);
		lodingParent = view.findViewById(R.id.lodingParent);
		loadImage = (ImageView) view.findViewById(R.id.ivAnim);
		animationDrawable = (AnimationDrawable) loadImage.getDrawable();

		startLoading();

	}

	public void startLoading() {
		isLoading = true;
		lodingParent.setVisibility(View.VISIBLE);
		resultText.setVisibility(View.GONE);

		// The isRunning check keeps a repeated startLoading from restarting an animation that is
		// already playing.
		if (animationDrawable != null && !animationDrawable.isRunning()) {
			animationDrawable.start();
		}
	}

	public void setLoadingResult(String text) {

		isLoading = false;
		resultText.setText(text);
		lodingParent.setVisibility(View.GONE);
		resultText.setVisibility(View.VISIBLE);
		if (animationDrawable != null) {
			animationDrawable.stop();
		}

	}

	public void setLoadingResult() {

		setLoadingResult("数据加载失败！");
	}

	public void setLoadingError(String text) {
		setLoadingResult(text);
		this.setOnClickListener(null);
	}

	public void setLoadingError() {

		setLoadingError("数据加载错误");
	}

	public void show(String text) {
		setLoadingResult(text);
		this.setVisibility(View.VISIBLE);
		this.setOnClickListener(this);
	}

	public void hidden() {

		isLoading = false;
		this.setVisibility(View.GONE);
		this.setOnClickListener(null);
		if (animationDrawable != null) {
			animationDrawable.stop();
		}
	}

	public void setLoadingClickListener(LoadingClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (!isLoading) {
			startLoading();
			if (listener != null) {
				listener.onClick(v);
			}
		}
	}

	public interface LoadingClickListener {
		public void onClick(View v);
	}

}
