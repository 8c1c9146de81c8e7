// Stand-in for mingle PullToNextLayout: holds one page's content between a top and a bottom hint;
// pulling down at the top or up at the bottom of the content asks the layout for the previous or
// next page.
package com.mingle.pulltonextlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mingle.pulltonextlayout.model.PromptEntity;

public class PullToNextView extends LinearLayout {
    private final PullToNextLayout mLayout;
    private final int mPosition;
    private final View mContentView;
    private final TextView mHeadTV;
    private final TextView mFootTV;
    private final PromptEntity mPromptEntity = new PromptEntity();
    private final int mTouchSlop;
    private float mDownY;
    private float mPull;
    private boolean mDragging;

    public PullToNextView(Context context, PullToNextLayout layout, int position, View contentView) {
        super(context);
        setOrientation(VERTICAL);
        mLayout = layout;
        mPosition = position;
        mContentView = contentView;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeadTV = hint(context);
        mFootTV = hint(context);
        addView(mHeadTV);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mFootTV);
    }

    private TextView hint(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setVisibility(GONE);
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    public PromptEntity getPromptEntity() {
        return mPromptEntity;
    }

    public View getContentView() {
        return mContentView;
    }

    private int threshold() {
        return Math.max(getHeight() / 6, mTouchSlop * 4);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop) {
                    int direction = dy > 0 ? -1 : 1;
                    mDragging = !canScroll(mContentView, direction, ev.getX(), ev.getY() - mContentView.getTop());
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pull((ev.getY() - mDownY) / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float pulled = mPull;
                pull(0);
                mDragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(pulled) >= threshold()) {
                    mLayout.setCurrentItem(pulled > 0 ? mPosition - 1 : mPosition + 1);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Moves the content by the pulled distance and shows the hint for it. */
    private void pull(float distance) {
        mPull = distance;
        mContentView.setTranslationY(distance);
        boolean release = Math.abs(distance) >= threshold();
        if (distance > 0) {
            mHeadTV.setText(mPosition == 0 ? mPromptEntity.getTheFirstPtn()
                    : release ? mPromptEntity.getReleaseToPreviousPtn() : mPromptEntity.getPullDownToPreviousPtn());
        } else if (distance < 0) {
            mFootTV.setText(mPosition == mLayout.getItemCount() - 1 ? mPromptEntity.getNoMoreDatePtn()
                    : release ? mPromptEntity.getReleaseToNextPtn() : mPromptEntity.getPullUpToNextPtn());
        }
        mHeadTV.setVisibility(distance > 0 ? VISIBLE : GONE);
        mFootTV.setVisibility(distance < 0 ? VISIBLE : GONE);
    }

    /** Whether the view, or one of its children under (x, y), can still scroll in direction. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()
                        && canScroll(child, direction, x - child.getLeft() + child.getScrollX(),
                        y - child.getTop() + child.getScrollY())) {
                    return true;
                }
            }
        }
        return false;
    }
}
