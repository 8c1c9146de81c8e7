/*
 * A ViewPager over a PageSetAdapter, which lays the pages of every set end to end. When a page is
 * selected, it works out which set holds the new page and tells the listener about the dots. If
 * the previous page was in another set, the listener gets playTo and emoticonSetChanged; if it was
 * in the same set, it gets playBy. mCurrentPagePosition holds the previously selected pager
 * position, and setAdapter resets it to 0. setAdapter announces the first set only when the
 * listener is already set, so setOnIndicatorListener has to be called before it.
 */
package cn.com.jalmevan.widget.emotionskeyboardlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager over the pages of a PageSetAdapter: it tells the listener when the page set changes and
 * where the page dots go.
 */
public class CstEmotionsContainerView extends ViewPager {

    public interface OnEmoticonsPageViewListener {
        void emoticonSetChanged(PageSetEntity pageSetEntity);

        /**
         * The dots of the set show its page position.
         */
        void playTo(int position, PageSetEntity pageSetEntity);

        /**
         * The dots move from one page of the set to another.
         */
        void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity);
    }

    protected PageSetAdapter mPageSetAdapter;
    protected int mCurrentPagePosition;
    private OnEmoticonsPageViewListener mOnEmoticonsPageViewListener;

    public CstEmotionsContainerView(Context context) {
        this(context, null);
    }

    public CstEmotionsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // checkPageChange compares the new page with the old one, so mCurrentPagePosition
                // may only move to the new position after it has run.
                checkPageChange(position);
                mCurrentPagePosition = position;
            }
        });
    }

    public void setAdapter(PageSetAdapter adapter) {
        super.setAdapter(adapter);
        this.mPageSetAdapter = adapter;
        // Starting again from 0 matches the pager's first page, so the next selection is measured
        // from the first set.
        mCurrentPagePosition = 0;
        if (adapter != null && !adapter.getPageSetEntityList().isEmpty()) {
            PageSetEntity first = adapter.getPageSetEntityList().get(0);
            if (mOnEmoticonsPageViewListener != null) {
                mOnEmoticonsPageViewListener.playTo(0, first);
                mOnEmoticonsPageViewListener.emoticonSetChanged(first);
            }
        }
    }

    public void setCurrentPageSet(PageSetEntity pageSetEntity) {
        if (mPageSetAdapter == null || mPageSetAdapter.getCount() <= 0) {
            return;
        }
        // getPageSetStartPosition returns 0 for a set it cannot find, so an unknown set jumps to
        // the first page.
        setCurrentItem(mPageSetAdapter.getPageSetStartPosition(pageSetEntity));
    }

    public void checkPageChange(int position) {
        if (mPageSetAdapter == null) {
            return;
        }
        // end is the pager position of the first page of the set being tested; it grows by each
        // set's page count.
        int end = 0;
        for (PageSetEntity pageSetEntity : mPageSetAdapter.getPageSetEntityList()) {
            int size = pageSetEntity.getPageCount();
            // Example with sets of 3 and 4 pages and position 5: for the first set, 0 + 3 > 5 is
            // false, so end becomes 3; for the second, 3 + 4 > 5 holds, so the page is index 2 of
            // the second set.
            if (end + size > position) {
                boolean isEmoticonSetChanged = true;
                // The old position lies after this set's pages, so the page came from a later set
                // and the dots are drawn afresh at the page's index within this set.
                if (mCurrentPagePosition - end >= size) {
                    if (mOnEmoticonsPageViewListener != null) {
                        mOnEmoticonsPageViewListener.playTo(position - end, pageSetEntity);
                    }
                } else if (mCurrentPagePosition - end < 0) {
                    if (mOnEmoticonsPageViewListener != null) {
                        mOnEmoticonsPageViewListener.playTo(0, pageSetEntity);
                    }
                } else {
                    // The old position lies inside this set. Example: old 4 and new 5 with end 3
                    // give playBy(1, 2), and emoticonSetChanged is not sent.
                    if (mOnEmoticonsPageViewListener != null) {
                        mOnEmoticonsPageViewListener.playBy(mCurrentPagePosition - end, position - end, pageSetEntity);
                    }
                    isEmoticonSetChanged = false;
                }
                if (isEmoticonSetChanged && mOnEmoticonsPageViewListener != null) {
                    mOnEmoticonsPageViewListener.emoticonSetChanged(pageSetEntity);
                }
                return;
            }
            // If the position is past the last page of every set, the loop ends without calling
            // the listener.
            end += size;
        }
    }

    public void setOnIndicatorListener(OnEmoticonsPageViewListener listener) {
        mOnEmoticonsPageViewListener = listener;
    }
}
