/*
 * A banner carousel built on ViewPager that appears endless. The adapter reports Integer.MAX_VALUE
 * pages and maps each one to a list index with modulo. setData starts far from page 0 so the user
 * can also swipe backward. A Handler advances one page every three seconds, and the isAutoPlaying
 * flag keeps at most one post pending through startAutoPlay. A touch down pauses the carousel,
 * lifting the finger or cancelling resumes it, and attach and detach start and stop it. Page
 * changes and clicks are reported to the listeners with the real list index and item.
 */
package cn.com.jalmevan.myshop.widget.adbanner;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.myshop.R;
import cn.zalbetix.base.common.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播
 *
 */
public class AdBannerView<T extends IAdBanner> extends ViewPager implements AdBannerContract.IView {

    /**
     * Kept so the auto-play runnable can check whether its Activity is finishing or destroyed.
     */
    private Context context;

    /**
     * setData replaces this reference with the caller's list; null or empty input never replaces
     * it.
     */
    private List<T> list = new ArrayList<>();
    private AutoViewAdapter adapter;

    /**
     * Built with the no-argument constructor, so posts run on the looper of the thread that
     * created the view.
     */
    private Handler handler = new Handler();
    private final int autoPlayTime = 3000;
    /**
     * True while an auto-play post is pending; it stops startAutoPlay from posting a second one.
     */
    private boolean isAutoPlaying;
    private AdBannerContract.IPresenter adPresenter;

    private Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // When the host Activity is destroyed (checked only on API 17 and later) or finishing,
            // the runnable returns without re-posting, which ends the loop.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                    handler.removeCallbacks(autoPlayRunnable);
                    return;
                }
                if (activity.isFinishing()) {
                    handler.removeCallbacks(autoPlayRunnable);
                    return;
                }
            }

            // After one smooth step forward, the flag is cleared so startAutoPlay posts the next
            // step three seconds later.
            int currentItem = getCurrentItem() + 1;
            setCurrentItem(currentItem, true);
            isAutoPlaying = false;
            startAutoPlay();
        }
    };

    public AdBannerView(Context context) {
        this(context, null);
    }

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        adapter = new AutoViewAdapter();
        // Keeps three pages on each side of the current one alive.
        setOffscreenPageLimit(3);
        setAdapter(adapter);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The real index is checked against the list size before it is read.
                if (onRealPageChangeListener != null && getRealPosition(position) < list.size()) {
                    onRealPageChangeListener.onPageSelected(getRealPosition(position), list.size(), list.get(getRealPosition(position)));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adPresenter = new AdBannerPresenter(this);
    }

    public void loadAdBanner(int type) {
        if (adPresenter != null)
            adPresenter.requestAdBanner(type);
    }

    /**
     * The unchecked cast is not checked at runtime because of generic erasure; the elements are
     * used as T later.
     */
    public void showAdBanner(List<IAdBanner> bannerBeen) {
        if (bannerBeen != null && !bannerBeen.isEmpty()) {
            setData((List<T>) bannerBeen);
        }
    }

    /**
     * Null or empty data is ignored and the previous list stays in place.
     */
    public void setData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        this.list = list;
        //设置初始位置
        setCurrentItem(list.size() * 100);
        adapter.notifyDataSetChanged();

        // A single item is shown without auto-play.
        if (list.size() > 1) {
            startAutoPlay();
        }
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (list.size() > 1) {
                startAutoPlay();
            }
        }
    }


    /**
     * 开始轮播（手动控制自动轮播开关）
     */
    public void startAutoPlay() {
        int size = list != null ? list.size() : 0;
        // The delay matches autoPlayTime, 3000 ms.
        if (size > 1 && !isAutoPlaying) {
            isAutoPlaying = true;
            handler.postDelayed(autoPlayRunnable, autoPlayTime);
        }
    }

    /**
     * 停止轮播（手动控制自动轮播开关）
     */
    public void stopAutoPlay() {
        int size = list != null ? list.size() : 0;
        // With one item or fewer nothing is cancelled, because nothing was ever posted.
        if (size > 1) {
            isAutoPlaying = false;
            handler.removeCallbacks(autoPlayRunnable);
        }
    }

    public interface OnRealPageChangeListener<T> {
        void onPageSelected(int position, int count, T t);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T t);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch down pauses auto-play, and up or cancel restarts it. The event is then always
        // handed on to the normal ViewPager handling.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //启动自动轮播
                startAutoPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending post so the runnable does not keep paging a detached view.
        stopAutoPlay();
    }

    public class AutoViewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Gives a practically unlimited page count; getRealPosition folds each page back onto
            // the list.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public Object instantiateItem(ViewGroup container, final int position) {
            // With an empty list, getRealPosition returns 0, so this returns null for every page.
            if (getRealPosition(position) >= list.size()) {
                return null;
            }
            View view = View.inflate(getContext(), R.layout.myshop_layout_ad_banner, null);
            if (view != null) {
                ImageView adImageView = view.findViewById(R.id.adImageIV);
                ImageLoader.getLoader().setPlaceholder(R.drawable.myshop_icon_banner_default)
                        .loadImage(adImageView, list.get(getRealPosition(position)).getImageUrl(), true);
                // The page position is captured per view and turned into the real index only when
                // the page is clicked.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getRealPosition(position), list.get(getRealPosition(position)));
                        }
                    }
                });
                container.addView(view);
            }
            return view;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every live page, so new
            // data is displayed.
            return POSITION_NONE;
        }
    }

    /**
     * 返回正常的位置
     */
    private int getRealPosition(int position) {
        // Example: with 3 items, page 7 maps to 1; negative positions and an empty or null list
        // map to 0.
        return (position < 0 || list == null || list.isEmpty()) ? 0 : position % list.size();
    }

    private OnRealPageChangeListener onRealPageChangeListener;

    public void setOnRealPageChangeListener(OnRealPageChangeListener onRealPageChangeListener) {
        this.onRealPageChangeListener = onRealPageChangeListener;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
