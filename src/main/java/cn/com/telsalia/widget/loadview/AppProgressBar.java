/*
 * A RelativeLayout that shows a looping frame animation as a loading spinner. Every constructor
 * runs init, which adds one ImageView holding the app_loding_bg drawable and starts its animation
 * at once. startAnimation and stopAnimation keep isLoading in step with the animation, and
 * setInnerVisibility ties the image's visibility to running or stopping it.
 */
package cn.com.telsalia.widget.loadview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.bravenix.R;

public class AppProgressBar extends RelativeLayout {

	private static final int CIRCLE_BG_LIGHT = 0xFFFAFAFA;
	private static final int CIRCLE_DIAMETER = 40;

	private ImageView imageView;
	private AnimationDrawable progressDrawable;
	/**
	 * True after startAnimation and false after stopAnimation; it stays false if progressDrawable
	 * is null.
	 */
	private boolean isLoading;

	public AppProgressBar(Context context) {
		super(context);
		init();
	}

	public AppProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AppProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AppProgressBar(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init();
	}

	private void init() {
		imageView = new ImageView(getContext());
		imageView.setImageResource(R.drawable.app_loding_bg);
		// The cast requires app_loding_bg to be an animation-list drawable; any other drawable
		// type throws ClassCastException here, inside the constructor.
		progressDrawable = (AnimationDrawable) imageView.getDrawable();
		// Not one-shot, so the frames repeat until stopAnimation is called.
		progressDrawable.setOneShot(false);
		imageView.setVisibility(View.VISIBLE);
		addView(imageView);
		startAnimation();
	}



	public void startAnimation() {
		if (progressDrawable != null) {
			progressDrawable.start();
			isLoading = true;
		}
	}

	public void stopAnimation() {
		if (progressDrawable != null) {
			progressDrawable.stop();
			isLoading = false;
		}
	}

	/**
	 * Any value other than VISIBLE, including INVISIBLE and GONE, stops the animation; the
	 * visibility of this outer layout is left unchanged.
	 */
	public void setInnerVisibility(final int innerVisibility) {
		if (imageView != null) {
			imageView.setVisibility(innerVisibility);
			if (innerVisibility == VISIBLE) {
				startAnimation();
			} else {
				stopAnimation();
			}
		}
	}

	public boolean isLoading() {
		return isLoading;
	}
}
