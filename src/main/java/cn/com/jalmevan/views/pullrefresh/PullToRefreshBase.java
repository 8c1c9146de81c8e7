/*
 * Wraps a child view made by the subclass and watches touches above it. When a vertical drag
 * passes the touch slop while the child sits at the edge the mode allows, it takes over the
 * gesture, and on release it starts a refresh in that direction. During a refresh no touch is
 * taken over. The flag stays set until the owner calls onRefreshComplete, so no other refresh can
 * start before then.
 */
package cn.com.jalmevan.views.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A layout holding one scrollable view that asks for a refresh when the user pulls it down at its
 * top (pull from start) or up at its end (pull from end), as the mode allows. The refresh runs
 * until {@link #onRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        /**
         * Says whether pulling down at the start may start a refresh.
         */
        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        /**
         * Says whether pulling up at the end may start a refresh.
         */
        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected final T mRefreshableView;
    /**
     * Starts as pull from start only.
     */
    private Mode mMode = Mode.PULL_FROM_START;
    /**
     * Set by refresh and cleared only by onRefreshComplete; while true, touches pass through and
     * no new refresh starts.
     */
    private boolean mRefreshing;
    /**
     * y of the last down event; both the take-over test and the release test measure from it.
     */
    private float mDownY;
    /**
     * Smallest distance the platform counts as a drag, in pixels for this screen.
     */
    private final int mTouchSlop;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Built during construction, so a subclass's createRefreshableView runs before the
        // subclass's own fields are set.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its first item at its top edge. */
    protected abstract boolean isReadyForPullStart();

    /** True when the view shows its last item at its bottom edge. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Only one listener kind is kept; setting one clears the other.
     */
    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /** Starts a refresh from the start, as a pull down would. */
    public final void setRefreshing(boolean doScroll) {
        // doScroll is not read; the refresh always counts as coming from the start, and nothing
        // happens during a refresh or in DISABLED mode.
        if (!mRefreshing && mMode != Mode.DISABLED) {
            refresh(true);
        }
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
    }

    private void refresh(boolean fromStart) {
        // The flag is set before the listener runs, so a listener that calls onRefreshComplete at
        // once leaves the view idle again.
        mRefreshing = true;
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // During a refresh or in DISABLED mode, every touch goes on to the child as usual.
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                // A positive dy is a downward drag. With a slop of 16 px, a down at 100 and a move
                // to 120 gives dy = 20, so the gesture is taken over if the list is at its top.
                if (dy > mTouchSlop && mMode.allowsStart() && isReadyForPullStart()) {
                    return true;
                }
                // A negative dy is an upward drag, checked the same way against the end of the
                // list.
                if (-dy > mTouchSlop && mMode.allowsEnd() && isReadyForPullEnd()) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The release is measured from the same down point. Down at 100 and up at 130 gives dy =
        // 30 > 16, so a pull-down refresh starts when the mode allows it.
        if (event.getAction() == MotionEvent.ACTION_UP && !mRefreshing) {
            float dy = event.getY() - mDownY;
            if (dy > mTouchSlop && mMode.allowsStart()) {
                refresh(true);
            } else if (-dy > mTouchSlop && mMode.allowsEnd()) {
                refresh(false);
            }
        }
        // Returning true keeps the rest of the gesture here, so the up event arrives.
        return true;
    }
}
