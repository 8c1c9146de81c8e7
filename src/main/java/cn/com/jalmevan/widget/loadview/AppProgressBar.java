/*
 * Wraps one indeterminate ProgressBar, centred, whose visibility stands for the loading state.
 * startAnimation shows it and sets isLoading, and stopAnimation makes it INVISIBLE and clears the
 * flag. init adds the spinner and starts it, so every new instance begins loading.
 * setInnerVisibility sends any other visibility through stopAnimation, so isLoading stays in step
 * with what is shown.
 */
package cn.com.jalmevan.widget.loadview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * Loading spinner. It runs from creation until stopAnimation, and only while its inner spinner is
 * visible.
 */
public class AppProgressBar extends RelativeLayout {
    private ProgressBar progressBar;
    /**
     * Holds the result of the last start or stop call, including those made by init and
     * setInnerVisibility.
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

    private void init() {
        progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        setGravity(Gravity.CENTER);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        startAnimation();
    }

    public void startAnimation() {
        progressBar.setVisibility(VISIBLE);
        isLoading = true;
    }

    public void stopAnimation() {
        // INVISIBLE rather than GONE, so the layout keeps the spinner's space.
        progressBar.setVisibility(INVISIBLE);
        isLoading = false;
    }

    /**
     * The spinner runs only while it is VISIBLE.
     */
    public void setInnerVisibility(final int innerVisibility) {
        if (innerVisibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
            // stopAnimation has already set INVISIBLE, and this line then applies the value asked
            // for. GONE therefore ends as GONE, while isLoading stays false.
            progressBar.setVisibility(innerVisibility);
        }
    }

    /**
     * The spinner takes the first of the colours.
     */
    public void setColorSchemeResources(int... colorResIds) {
        // A null or empty array leaves the tint unchanged. Only the first id is used, so (a, b)
        // tints with a alone.
        if (colorResIds != null && colorResIds.length > 0) {
            progressBar.setIndeterminateTintList(android.content.res.ColorStateList.valueOf(
                    getResources().getColor(colorResIds[0])));
        }
    }

    public boolean isLoading() {
        return isLoading;
    }
}
