/*
 * Shows the load state at the foot of a paging list. Callers move it between the four states with
 * setState, which rebuilds the spinner, the text, the optional inflated end layout and the click
 * handler on each call. Only the Error state has a click handler, and it calls the error listener.
 * onPauseLoading and onResumeLoading touch only the spinner, and only while Loading.
 */
package cn.com.telsalia.widget.pullrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer of the pull lists: nothing (Normal), a spinner while the next page loads (Loading), an end
 * mark (End), or a retry text that calls the error listener when tapped (Error). Subclasses may
 * inflate their own view in init.
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, End, Loading, Error
    }

    public interface OnLoadErrorClickListener {
        void onClick();
    }

    protected State mState = State.Normal;
    private ProgressBar progressBar;
    private TextView textView;
    private View emptyView;
    private int emptyLayout;
    private String loadingText = "正在加载...";
    private String endText = "- END -";
    private OnLoadErrorClickListener onLoadErrorClickListener;

    public LoadingFooter(Context context) {
        super(context);
        init(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LoadingFooter(Context context, OnLoadErrorClickListener onLoadErrorClickListener) {
        super(context);
        this.onLoadErrorClickListener = onLoadErrorClickListener;
        init(context);
    }

    /**
     * Runs from every constructor. An override runs before the subclass's own field initializers,
     * and one that skips this body leaves the spinner and text null, which setState and the pause
     * calls allow for.
     */
    public void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12dp top and bottom; on a density of 3 this is 36 px, and half of it spaces the text
        // from the spinner.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setPadding(padding / 2, 0, 0, 0);
        addView(textView);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts in Normal: no spinner and no text, but the footer is visible and keeps its
        // padding.
        setState(State.Normal, true);
    }

    public State getState() {
        return mState;
    }

    public void setState(State status) {
        setState(status, true);
    }

    /**
     * showView false hides the footer whatever the state.
     */
    public void setState(State status, boolean showView) {
        mState = status;
        // Cleared on each call so that only the Error state reacts to taps.
        setOnClickListener(null);
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
        boolean spinner = false;
        String text = null;
        switch (status) {
            case Loading:
                spinner = true;
                text = loadingText;
                break;
            case End:
                if (emptyLayout != 0) {
                    // The end layout is inflated once, on the first End after setFooterEmpty, and
                    // reused afterwards; attachToRoot is false because addView adds it by hand.
                    if (emptyView == null) {
                        emptyView = LayoutInflater.from(getContext()).inflate(emptyLayout, this, false);
                        addView(emptyView);
                    }
                    emptyView.setVisibility(VISIBLE);
                } else {
                    // With no end layout the end text shows; an empty end text hides the text
                    // view, so End then shows nothing.
                    text = endText;
                }
                break;
            case Error:
                text = "加载失败，点击重试";
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onLoadErrorClickListener != null) {
                            onLoadErrorClickListener.onClick();
                        }
                    }
                });
                break;
            default:
                break;
        }
        if (progressBar != null) {
            progressBar.setVisibility(spinner ? VISIBLE : GONE);
        }
        if (textView != null) {
            textView.setText(text);
            // A null or empty text hides the view, so Normal, and an End with an end layout, show
            // no text.
            textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        }
        // Visibility is applied after the state is stored, so a hidden footer still reports the
        // new state from getState.
        setVisibility(showView ? VISIBLE : GONE);
    }

    /**
     * The text shown at the end of the list; empty shows none.
     */
    public void setLoadingText(String text) {
        // Re-applies End at once when it is the current state, which also makes a hidden footer
        // visible; in other states the text is used at the next End.
        endText = text;
        if (mState == State.End) {
            setState(State.End, true);
        }
    }

    /**
     * A layout shown at the end of the list instead of the end text.
     */
    public void setFooterEmpty(int layoutRes) {
        // Drops the inflated view so the next End inflates the new layout; 0 returns End to the
        // text. The current state is not redrawn.
        emptyLayout = layoutRes;
        if (emptyView != null) {
            removeView(emptyView);
            emptyView = null;
        }
    }

    public void setOnLoadErrorClickListener(OnLoadErrorClickListener onLoadErrorClickListener) {
        this.onLoadErrorClickListener = onLoadErrorClickListener;
    }

    /**
     * Stops the spinner while the footer is scrolled out of sight.
     */
    public void onPauseLoading() {
        if (progressBar != null && mState == State.Loading) {
            // INVISIBLE keeps the spinner's space, so the footer height does not change while
            // paused.
            progressBar.setVisibility(INVISIBLE);
        }
    }

    public void onResumeLoading() {
        if (progressBar != null && mState == State.Loading) {
            progressBar.setVisibility(VISIBLE);
        }
    }
}
