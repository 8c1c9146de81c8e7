/*
 * Builds one tab per page of the bound ViewPager in a horizontal container and keeps the selected
 * tab in step with the pager. setViewPager registers a page listener that calls select on each
 * page change and passes every event on to the optional delegate; notifyDataSetChanged then
 * rebuilds the tabs from the adapter. Tapping a tab sets the pager's current item, which comes
 * back to select through that listener. select styles each tab, scrolls the chosen one toward the
 * middle, and invalidates so subclasses can redraw indicators from currentPosition.
 */
package cn.com.telsalia.widget.headerviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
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
 * Tab row of a ViewPager: one tab per page (the adapter's own tab view when it is a
 * LayoutTabProvider, else the page title), the current page's tab selected; a tap on a tab shows its
 * page.
 */
public class PagerTabIndicator extends HorizontalScrollView {

    /**
     * An adapter that makes its own tab views and styles them when selected.
     */
    public interface LayoutTabProvider {
        View createTabView(int position);

        void changeTabStyle(View view, boolean select);
    }

    /**
     * Holds the tabs in adapter order, so child i is the tab of page i; subclasses read it to
     * place their drawings.
     */
    protected LinearLayout tabsContainer;
    protected ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private boolean shouldExpand;
    protected int currentPosition;
    protected Typeface selectTypeface;
    protected int selectStyle;
    private DataSetObserver dataSetObserver;

    public PagerTabIndicator(Context context) {
        this(context, null);
    }

    public PagerTabIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerTabIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport stretches the container to the strip's width when the tabs are narrower,
        // which weighted tabs need in order to share that width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The delegate is read when each event arrives, so setOnPageChangeListener may be called
        // before or after this.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
                if (delegatePageListener != null) {
                    delegatePageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrollStateChanged(state);
                }
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Like setViewPager; with autoRefresh the tabs are built again whenever the adapter's pages
     * change.
     */
    public void setViewPagerAutoRefresh(ViewPager pager, boolean autoRefresh) {
        setViewPager(pager);
        // The observer is registered at most once, and only if the pager already has an adapter at
        // this call.
        if (autoRefresh && dataSetObserver == null && pager.getAdapter() != null) {
            dataSetObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            };
            pager.getAdapter().registerDataSetObserver(dataSetObserver);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Rebuilds the tabs so the new layout params apply; before a pager is set this does
        // nothing, and the flag takes effect at setViewPager.
        notifyDataSetChanged();
    }

    /**
     * The typeface and style of the selected tab's title.
     */
    public void setTypefaceSelect(Typeface typeface, int style) {
        this.selectTypeface = typeface;
        this.selectStyle = style;
        select(currentPosition);
    }

    public void notifyDataSetChanged() {
        // Without a pager or an adapter there is nothing to build, and the current tabs stay as
        // they are.
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        // Every tab is removed and made again, so any per-tab state set from outside is lost on
        // each rebuild.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            if (adapter instanceof LayoutTabProvider) {
                tab = ((LayoutTabProvider) adapter).createTabView(i);
            } else {
                TextView textView = new TextView(getContext());
                CharSequence title = adapter.getPageTitle(i);
                // A null page title becomes empty tab text.
                textView.setText(title == null ? "" : title);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
                textView.setPadding(padding, 0, padding, 0);
                tab = textView;
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // With shouldExpand, tabs get width 0 and weight 1, so three tabs on a 900px strip get
            // 300px each; otherwise each tab is as wide as its content.
            LinearLayout.LayoutParams lp = shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, lp);
        }
        // Selection is applied after the rebuild so the new tabs match the pager's current page.
        select(pager.getCurrentItem());
    }

    protected void select(int position) {
        currentPosition = position;
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            // Provider adapters style their own tabs; default text tabs get the darker color when
            // selected, and get the select typeface only when one has been set.
            if (adapter instanceof LayoutTabProvider) {
                ((LayoutTabProvider) adapter).changeTabStyle(tab, selected);
            } else if (tab instanceof TextView) {
                TextView textView = (TextView) tab;
                textView.setTextColor(selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
                if (selected && selectTypeface != null) {
                    textView.setTypeface(selectTypeface, selectStyle);
                } else {
                    textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                }
            }
        }
        if (position >= 0 && position < tabsContainer.getChildCount()) {
            View tab = tabsContainer.getChildAt(position);
            // Centers the tab: on a 1080px strip, a 200px tab at left 900 gives 900 - 440 = 460;
            // Math.max stops early tabs from asking for a negative scroll.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
        // Invalidation makes subclasses redraw whatever depends on currentPosition.
        invalidate();
    }
}
