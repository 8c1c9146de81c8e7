// Stand-in for mingle PullToNextLayout: shows one page of its adapter at a time; a page's view is
// made and bound the first time it is shown and kept until the adapter is replaced.
package com.mingle.pulltonextlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.mingle.pulltonextlayout.adapter.PullToNextModelAdapter;
import com.mingle.pulltonextlayout.model.PullToNextModel;

public class PullToNextLayout extends FrameLayout {
    private PullToNextModelAdapter mAdapter;
    private final SparseArray<PullToNextView> mPages = new SparseArray<>();
    private int mCurrentItem = -1;
    private OnItemSelectListener mOnItemSelectListener;

    public PullToNextLayout(Context context) {
        super(context);
    }

    public PullToNextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToNextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        mOnItemSelectListener = onItemSelectListener;
    }

    /** Unbinds the pages of the old adapter and shows the first page of the new one. */
    public void setAdapter(PullToNextModelAdapter adapter) {
        if (mCurrentItem >= 0) {
            PullToNextView current = mPages.get(mCurrentItem);
            mAdapter.getItem(mCurrentItem).onPauseView(mCurrentItem, current.getContentView(), current);
        }
        for (int i = 0; i < mPages.size(); i++) {
            PullToNextView page = mPages.valueAt(i);
            mAdapter.getItem(mPages.keyAt(i)).onUnBindView(mPages.keyAt(i), page.getContentView(), page);
        }
        mPages.clear();
        removeAllViews();
        mCurrentItem = -1;
        mAdapter = adapter;
        setCurrentItem(0);
    }

    public int getItemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    public PullToNextView getCurrentPullToNext() {
        return mPages.get(mCurrentItem);
    }

    /** Shows the page at position; positions outside the adapter are ignored. */
    public void setCurrentItem(int position) {
        if (position < 0 || position >= getItemCount() || position == mCurrentItem) {
            return;
        }
        if (mCurrentItem >= 0) {
            PullToNextView old = mPages.get(mCurrentItem);
            PullToNextModel oldModel = mAdapter.getItem(mCurrentItem);
            oldModel.onPauseView(mCurrentItem, old.getContentView(), old);
            oldModel.setUserVisibleHint(false);
            removeView(old);
        }
        PullToNextModel model = mAdapter.getItem(position);
        PullToNextView page = mPages.get(position);
        if (page == null) {
            page = new PullToNextView(getContext(), this, position, mAdapter.createView(this, position));
            mPages.put(position, page);
            model.setContext(getContext());
            model.onBindView(position, page.getContentView(), page);
        }
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCurrentItem = position;
        model.setUserVisibleHint(true);
        model.onResumeView(position, page.getContentView(), page);
        if (mOnItemSelectListener != null) {
            mOnItemSelectListener.onSelectItem(position, page.getContentView());
        }
    }
}
