/*
 * Keeps a horizontal row of tabs in step with a ViewPager. setViewPager or setViewPagerAutoRefresh
 * must be called first. It requires an adapter, adds a page listener and builds the tabs; with
 * auto refresh, the tabs are also rebuilt whenever the adapter reports a change. The listener
 * feeds currentPosition and currentOffset, which onDraw uses to slide a 2dp underline between tabs
 * during a swipe. select restyles the tabs and scrolls the chosen one towards the centre.
 */
package cn.zalbetix.base.common.widget.headerviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab row of a ViewPager: one tab per page (the adapter's own tab views when it is a
 * LayoutTabProvider, else its page titles), an underline under the current one, a tap selects
 * the page. Tabs share the width when setShouldExpand(true), else they scroll.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * A pager adapter that makes its own tab views and restyles them on selection.
     */
    public interface LayoutTabProvider {
        /**
         * Called once for each page on every rebuild.
         */
        View createTabView(int position);

        /**
         * Called for every tab on each selection, with true only for the selected one.
         */
        void changeTabStyle(View v, boolean isSelect);
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private ViewPager pager;
    private boolean shouldExpand;
    private int currentPosition;
    private float currentOffset;
    /**
     * Registered with the adapter only when auto refresh is on; each reported change rebuilds all
     * the tabs.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };
    /**
     * The adapter the observer is registered with, so a later call can unregister from that same
     * adapter.
     */
    private PagerAdapter observedAdapter;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport lets the tab container stretch across the whole strip, so that
        // weighted tabs can share its width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // As a ViewGroup, the strip would otherwise skip onDraw, and the underline would never be
        // painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.parseColor("#f93a2f"));
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Rebuilds the tabs so they get the new layout params. Before a pager is set, this does
        // nothing.
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager pager) {
        setViewPagerAutoRefresh(pager, false);
    }

    /**
     * @param autoRefresh rebuild the tabs whenever the adapter's pages change
     */
    public void setViewPagerAutoRefresh(ViewPager pager, boolean autoRefresh) {
        this.pager = pager;
        // The pager must already have an adapter, otherwise this throws IllegalStateException.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Unregistering the previous adapter keeps the strip observing at most one adapter.
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(observer);
            observedAdapter = null;
        }
        if (autoRefresh) {
            observedAdapter = pager.getAdapter();
            observedAdapter.registerDataSetObserver(observer);
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page on the left of the pair on screen, and the offset is the
                // fraction from 0 to 1 scrolled towards the next page.
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Builds the tabs again from the pager's adapter.
     */
    private void notifyDataSetChanged() {
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            if (adapter instanceof LayoutTabProvider) {
                tab = ((LayoutTabProvider) adapter).createTabView(i);
            } else {
                TextView text = new TextView(getContext());
                text.setText(adapter.getPageTitle(i));
                text.setGravity(Gravity.CENTER);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                int pad = dp(12);
                text.setPadding(pad, 0, pad, 0);
                tab = text;
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changing the current item makes the pager call onPageSelected, which
                    // restyles the tabs through select.
                    pager.setCurrentItem(position);
                }
            });
            // When expanding, zero width with weight 1 gives every tab an equal share; otherwise
            // each tab keeps its natural width and the row scrolls.
            LinearLayout.LayoutParams lp = shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, lp);
        }
        // After a rebuild, the strip syncs with the pager's current page and styles the tabs.
        currentPosition = pager.getCurrentItem();
        select(currentPosition);
    }

    private void select(int position) {
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            boolean selected = i == position;
            if (adapter instanceof LayoutTabProvider) {
                ((LayoutTabProvider) adapter).changeTabStyle(tab, selected);
            } else if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(selected ? Color.parseColor("#f93a2f") : Color.parseColor("#666666"));
            }
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab: with a 360 px strip and a 100 px tab at left 500, the target is 500
            // - 130 = 370. HorizontalScrollView clamps targets that lie outside the scroll range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing when there are no tabs, or when the position is past the last tab, for
        // example after a rebuild with fewer pages.
        if (tabsContainer.getChildCount() == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Moves both edges towards the next tab by the swipe fraction. For tab 0 at 0–100 and tab
        // 1 at 100–220, an offset of 0.5 gives an underline from 50 to 160.
        if (next != null && currentOffset > 0) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // The underline is drawn in the content's coordinates, so it scrolls along with the tabs.
        canvas.drawRect(left, getHeight() - dp(2), right, getHeight(), indicatorPaint);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
