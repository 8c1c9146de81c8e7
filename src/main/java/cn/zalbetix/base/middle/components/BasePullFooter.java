/*
 * Shows either a grey status text or an inflated empty view as the last row of a list, chosen by
 * the package-level setState with one of the STATE_ values. setFooterEmpty reapplies the current
 * state, so it can be called before or after setState. In STATE_HIDE both the text and the empty
 * view are gone, so the footer takes no room.
 */
package cn.zalbetix.base.middle.components;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Last row of a paged list: "loading" while a page loads, "no more" at the end, or the empty
 * view (setFooterEmpty) when the list has nothing; hidden otherwise.
 */
public class BasePullFooter extends FrameLayout {

    static final int STATE_HIDE = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_END = 2;
    static final int STATE_EMPTY = 3;
    static final int STATE_ERROR = 4;

    private final TextView textView;
    private View emptyView;
    /**
     * Starts hidden and is kept so that setFooterEmpty can reapply the same state to a newly
     * inflated empty view.
     */
    private int state = STATE_HIDE;

    public BasePullFooter(Context context) {
        super(context);
        // RecyclerView layout params let the footer sit as a list row at full width and at the
        // height of its content.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Converts 14dp to pixels for this screen; at a density of 3 that is 42 px above and 42 px
        // below the text.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        textView.setPadding(0, pad, 0, pad);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(STATE_HIDE);
    }

    /**
     * The view shown when the list is empty.
     */
    public View setFooterEmpty(int layoutId) {
        // Only one empty view is kept; a second call removes the first before inflating the new
        // one.
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(emptyView);
        // The new view starts hidden unless the footer is already in STATE_EMPTY.
        setState(state);
        return emptyView;
    }

    void setState(int state) {
        this.state = state;
        // The text shows only for the loading, end and error states. In the hide and empty states
        // the old text stays but is gone.
        textView.setVisibility(state == STATE_LOADING || state == STATE_END || state == STATE_ERROR ? VISIBLE : GONE);
        if (state == STATE_LOADING) {
            textView.setText("正在加载...");
        } else if (state == STATE_END) {
            textView.setText("没有更多了");
        } else if (state == STATE_ERROR) {
            textView.setText("加载失败");
        }
        // Without an empty view, STATE_EMPTY shows nothing at all.
        if (emptyView != null) {
            emptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        }
    }
}
