/*
 * Fills a horizontal row with one equal-width text tab for each page of the bound pager, and keeps
 * the marked tab and the pager's page in step. Binding registers this view as a page-change
 * listener on the pager. Tab taps and page changes both go through setCurrentItem, which moves the
 * pager and recolors the tabs. Page events are forwarded to an optional outside listener. Every
 * method that touches the tabs needs a bound pager.
 */
package cn.com.jalmevan.views.indicator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one per page of a pager, titled by the adapter's page titles; a tap on a tab
 * shows its page and the tab of the page shown is marked.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

    private final LinearLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Outside listener that receives the pager's events after this view has handled them.
     */
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Index of the marked tab; it survives tab rebuilds and is clamped to the new count.
     */
    private int mSelectedTabIndex;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabLayout = new LinearLayout(context);
        addView(mTabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again is ignored, so this view is not registered twice as its
        // listener.
        if (mViewPager == view) {
            return;
        }
        mViewPager = view;
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void notifyDataSetChanged() {
        mTabLayout.removeAllViews();
        // Reads the adapter of the bound pager, so it must not be called before setViewPager.
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            // A null page title yields an empty tab rather than text reading "null".
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
            // Zero width with weight 1 makes all tabs share the row's width equally.
            mTabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the mark in range after the page count shrinks: 5 tabs with index 7 gives 4, and 0
        // tabs gives 0.
        if (mSelectedTabIndex >= count) {
            mSelectedTabIndex = Math.max(0, count - 1);
        }
        setCurrentItem(mSelectedTabIndex);
        requestLayout();
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mSelectedTabIndex = item;
        // Moves the pager too, so a tab tap and a call from code have the same effect.
        mViewPager.setCurrentItem(item);
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            TextView tab = (TextView) mTabLayout.getChildAt(i);
            tab.setSelected(i == item);
            tab.setTextColor(i == item ? Color.rgb(0xFF, 0x66, 0x00) : Color.DKGRAY);
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // When the pager changed the page itself, this sets it to the page it already shows and
        // recolors the tabs to match.
        setCurrentItem(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
