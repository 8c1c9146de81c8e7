/*
 * Base for banner pagers: a ViewPager fills the layout and a row of dots sits over its bottom.
 * setData stores the list, gets a fresh adapter from the subclass and, when looping, starts in the
 * middle of a repeated page range so paging works both ways. The page listener maps pager
 * positions back to item positions through getRealPosition to update the dots and call onChanged.
 * Auto play is a Runnable on a main-thread Handler that advances one page and reposts itself;
 * start and stop remove it first, so at most one is pending.
 */
package cn.com.jalmevan.widget.autoslideview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-sliding pager of items: setData fills it with one page per item (built by the subclass's
 * adapter), the dots below show the current item, and while auto play is on the pages move on every
 * few seconds, looping back to the first. A tap on a page goes to the item click listener.
 */
public abstract class CstAutoSlideBaseView<T> extends RelativeLayout {
    /**
     * A looping adapter reports this many copies of the list: 5 items give 5000 pages.
     */
    private static final int LOOP_FACTOR = 1000;
    /**
     * Default auto play interval in milliseconds.
     */
    private static final long INTERVAL = 3000;

    protected Context context;
    protected List<T> list = new ArrayList<>();
    /**
     * The number of items.
     */
    protected int size;
    /**
     * The number of items that looping pages fold back to (the same as size).
     */
    protected int realSize;
    protected ViewPager viewPager;
    protected LinearLayout indicatorLayout;
    /**
     * The main looper, so page steps always run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoPlay = true;
    private long interval = INTERVAL;
    private boolean loop = true;
    private boolean displayIndicator = true;
    /**
     * Remembers that auto play was running, so onAttachedToWindow can resume it after a detach
     * removed the callback.
     */
    private boolean playing;
    private int[] indicatorResource;
    private int defaultImage;
    private String locationId;
    private OnItemClickListener<Object> onItemClickListener;
    private CstAutoSlideViewAdapter adapter;

    /**
     * Told of a tap on a page.
     *
     * @param <E> the item type, as the caller sees it
     */
    public interface OnItemClickListener<E> {
        void onClickItem(int pos, E object);
    }

    public CstAutoSlideBaseView(Context context) {
        this(context, null);
    }

    public CstAutoSlideBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstAutoSlideBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The pager is added before the dots, so the dots are drawn over it.
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager position is folded back to the item index before the dots and
                // onChanged see it.
                int real = getRealPosition(position);
                updateIndicator(real);
                onChanged(real);
            }
        });
        addIndeCatorLayout();
    }

    /**
     * The adapter that builds each page.
     */
    public abstract CstAutoSlideViewAdapter getAdapter();

    protected abstract int getImageHeight();

    protected abstract int getImageWidth();

    protected int dp(float value) {
        // Truncates to whole pixels: 8dp at density 3 gives 24.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Places the dots layout, by default centred at the bottom.
     */
    protected void addIndeCatorLayout() {
        indicatorLayout = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicatorLayout, lp);
    }

    /**
     * The images of a dot: index 0 normal, 1 current.
     */
    public void setIndicatorResource(int[] indicatorResource) {
        this.indicatorResource = indicatorResource;
        updateIndicator(getCurrentRealPosition());
    }

    /**
     * Called when the page of this item position becomes current.
     */
    protected void onChanged(int position) {
    }

    /**
     * Whether page changes move slowly; the pages move at the pager's own pace.
     */
    protected boolean isScrollChangeSlow() {
        return false;
    }

    public void setData(List<T> list) {
        stopAutoPlay();
        // Keeps the caller's list itself, not a copy.
        this.list = list == null ? new ArrayList<T>() : list;
        size = this.list.size();
        realSize = size;
        // The adapter must exist before the pager gets it and before the looping check below.
        adapter = getAdapter();
        viewPager.setAdapter(adapter);
        buildIndicator();
        if (adapter != null && adapter.isLooping()) {
            // size * 1000 / 2 is always a multiple of size, so the start page is always item 0: 5
            // items start on page 2500, and 2500 % 5 = 0.
            int middle = this.list.size() * LOOP_FACTOR / 2;
            viewPager.setCurrentItem(middle, false);
        }
        updateIndicator(getCurrentRealPosition());
        // onChanged is skipped for an empty list, where position 0 has no item.
        if (!this.list.isEmpty()) {
            onChanged(getCurrentRealPosition());
        }
        // startAutoPlay itself does nothing for fewer than two items.
        if (autoPlay) {
            startAutoPlay();
        }
    }

    /**
     * The number of items shown.
     */
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public List<T> getData() {
        return list;
    }

    public T getItem(int position) {
        return list != null && position >= 0 && position < list.size() ? list.get(position) : null;
    }

    protected int getRealPosition(int position) {
        // Folds a repeated page back to its item: page 2503 of 5 items is item 3; an empty list
        // gives 0.
        return list == null || list.isEmpty() ? 0 : position % list.size();
    }

    public int getCurrentRealPosition() {
        return getRealPosition(viewPager.getCurrentItem());
    }

    private void buildIndicator() {
        if (indicatorLayout == null) {
            return;
        }
        indicatorLayout.removeAllViews();
        // Dots show only when enabled and there is more than one item; one dot is added per item,
        // so dot index equals item index.
        indicatorLayout.setVisibility(displayIndicator && list.size() > 1 ? VISIBLE : GONE);
        for (int i = 0; i < list.size(); i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = lp.rightMargin = dp(3);
            indicatorLayout.addView(dot, lp);
        }
    }

    private void updateIndicator(int current) {
        if (indicatorLayout == null) {
            return;
        }
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            View child = indicatorLayout.getChildAt(i);
            if (!(child instanceof ImageView)) {
                continue;
            }
            ImageView dot = (ImageView) child;
            boolean selected = i == current;
            // Custom images need both entries; otherwise 6dp ovals are drawn, white for the
            // current dot and a paler colour for the rest.
            if (indicatorResource != null && indicatorResource.length >= 2) {
                dot.setImageResource(indicatorResource[selected ? 1 : 0]);
            } else {
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
                shape.setSize(dp(6), dp(6));
                dot.setImageDrawable(shape);
            }
        }
    }

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1) {
                int nextItem = viewPager.getCurrentItem() + 1;
                // Past the last page it jumps back to page 0: without looping that happens after
                // the last item, with looping only after size * 1000 pages.
                if (nextItem >= adapter.getCount()) {
                    nextItem = 0;
                }
                viewPager.setCurrentItem(nextItem, true);
            }
            // Reposts even when it did not move a page, so the timer keeps running until removed.
            handler.postDelayed(this, interval);
        }
    };

    public void startAutoPlay() {
        // Removing first keeps repeated starts from stacking callbacks.
        handler.removeCallbacks(next);
        if (list != null && list.size() > 1) {
            playing = true;
            handler.postDelayed(next, interval);
        }
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(next);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) {
            stopAutoPlay();
        }
    }

    /**
     * The time each page stays before the next, in milliseconds.
     */
    public void setAutoPlayTime(int millis) {
        // A step already pending keeps its old delay; the new value applies from the next post.
        this.interval = millis;
    }

    public void setLoop(boolean loop) {
        // Read through isLooping, so setData uses it to choose the page count and the start page.
        this.loop = loop;
    }

    public void setIsDisplayIndicator(boolean displayIndicator) {
        this.displayIndicator = displayIndicator;
        if (indicatorLayout != null) {
            // Same visibility rule as buildIndicator.
            indicatorLayout.setVisibility(displayIndicator && list.size() > 1 ? VISIBLE : GONE);
        }
    }

    /**
     * Image shown by pages whose item has no image.
     */
    public void setDefaultImage(int defaultImage) {
        this.defaultImage = defaultImage;
    }

    public int getDefaultImage() {
        return defaultImage;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getLocationId() {
        return locationId;
    }

    /**
     * The listener gets the tapped item as it is in the list, so its item type must be the one
     * setData was given.
     */
    @SuppressWarnings("unchecked")
    public void setOnItemClickListener(OnItemClickListener<?> onItemClickListener) {
        // The cast is unchecked; the listener receives list items as they are.
        this.onItemClickListener = (OnItemClickListener<Object>) onItemClickListener;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    public void removeOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (listener != null) {
            viewPager.removeOnPageChangeListener(listener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A detach removes the pending step but leaves playing set, so auto play resumes here.
        if (playing) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops stepping a pager that is no longer on screen; playing is kept for reattachment.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    /**
     * Pages of the view: getView builds the page of an item position. With more than one item and
     * loop on, the pages repeat so that paging never reaches an end.
     */
    public abstract class CstAutoSlideViewAdapter extends PagerAdapter {

        protected abstract View getView(int position);

        protected T getItem(int position) {
            return CstAutoSlideBaseView.this.getItem(position);
        }

        boolean isLooping() {
            // Looping needs at least two items; a single item is one page.
            return loop && list != null && list.size() > 1;
        }

        @Override
        public int getCount() {
            if (list == null) {
                return 0;
            }
            return isLooping() ? list.size() * LOOP_FACTOR : list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are built from the item index, so with 5 items pages 3, 8 and 13 all show item
            // 3.
            final int real = getRealPosition(position);
            View view = getView(real);
            // A null page from the subclass is replaced by an empty View.
            if (view == null) {
                view = new View(context);
            }
            container.addView(view, new ViewGroup.LayoutParams(getImageWidth(), getImageHeight()));
            // The click reports the item index captured when the page was built.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClickItem(real, getItem(real));
                    }
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The pager destroys pages far from the current one, so their views are removed here.
            container.removeView((View) object);
        }
    }
}
