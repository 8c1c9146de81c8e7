/*
 * An endless horizontal banner carousel that shows one placeholder item until banner data arrives.
 * initView builds a horizontal list whose adapter reports Integer.MAX_VALUE items and maps every
 * position onto the real list with a modulo. It then jumps to position 1000 so both directions can
 * scroll, and attaches a snap helper that centres an item. loadBannerInfo asks a lazily created
 * presenter for data, which comes back through showBanner. Auto-play is a self-rescheduling
 * runnable on the handler: startPlay queues it, while stopPlay and a touch-down remove it.
 */
package cn.com.jalmevan.community.newVersion.widget.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.community.newVersion.model.RecommendBannerBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendBannerView<T extends RecommendBannerBean> extends RecyclerView implements RecommendBannerContract.IView {
    private CommonAdapter adapter;
    private List<T> data = new ArrayList<>();
    private Handler handler;
    private RecommendBannerContract.IPresenter presenter;
    /**
     * Each run scrolls by the screen's shorter side and queues itself again after 5.5 seconds. On
     * API 17 and later it stops once the Activity is destroyed, which assumes the view's context
     * is an Activity.
     */
    private Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) getContext()).isDestroyed()) {
                handler.removeCallbacks(autoPlayRunnable);
                return;
            }
            RecommendBannerView.this.smoothScrollBy((int) scrollOffset, 0);
            startPlay();
        }
    };
    private LinearSnapHelper helper;
    private float scrollOffset;

    public RecommendBannerView(Context context) {
        super(context);
        initView();
    }

    public RecommendBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RecommendBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void initView() {
        scrollOffset = getDefaultWidth();
        // The placeholder gives the list a size of one, so the adapter's modulo never divides by
        // zero before data arrives.
        initDefault();
        handler = new Handler();
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new CommonAdapter<T>(getContext(), R.layout.community_header_home_banner_item, data) {
            @Override
            protected int getPosition(RecyclerView.ViewHolder viewHolder) {
                // Item positions are folded onto the real list; for example, adapter position 1001
                // with 3 banners maps to item 2.
                return super.getPosition(viewHolder) % mDatas.size();
            }

            @Override
            public long getItemId(int position) {
                return position % mDatas.size();
            }

            @Override
            public void convert(cn.com.jalmevan.base.adapter.recyclerview.ViewHolder holder, T s) {
                if (s != null) {
                    LoadImgUtils.loadImageWithThumb((ImageView) holder.getView(R.id.bannerIV),s.getImagesUrl());
                    String keywords = s.getKeywords();
                    // Keywords longer than 10 characters are cut to their first 10 plus an
                    // ellipsis, and empty keywords hide the label.
                    if (keywords != null && keywords.length() > 10) {
                        keywords = keywords.substring(0, 10) + "...";
                    }
                    if (TextUtils.isEmpty(keywords)) {
                        holder.setVisible(R.id.keywordTV, false);
                    } else {
                        holder.setVisible(R.id.keywordTV, true);
                    }
                    holder.setText(R.id.keywordTV, keywords);

                    String title = s.getTitle();
                    holder.setText(R.id.titleTV, title);
                }
            }

            @Override
            public void onBindViewHolder(cn.com.jalmevan.base.adapter.recyclerview.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position % mDatas.size());
            }

            @Override
            public int getItemCount() {
                // The huge count makes the list look endless; onBindViewHolder reduces each
                // position to a real index.
                return Integer.MAX_VALUE;
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Long presses report themselves as handled.
                return true;
            }
        });
        setAdapter(adapter);
        helper = new LinearSnapHelper();
        helper.attachToRecyclerView(this);
        // Posted so it runs after layout. With 3 banners, position 1000 shows item 1000 % 3 = 1,
        // and the snap then centres it.
        post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    scrollToPosition(1000);
                    snapToTargetExistingView();
                }
            }
        });
    }

    private void initDefault() {
        data.add((T) new RecommendBannerBean());
    }

    public void loadBannerInfo() {
        if (presenter == null) {
            presenter = new RecommendBannerPresenter(this);
        }
        presenter.requestBanner();
    }

    public void startPlay() {
        handler.postDelayed(autoPlayRunnable, 5500);
    }

    public void stopPlay() {
        handler.removeCallbacks(autoPlayRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger down pauses auto-play, and lifting or cancelling restarts it after the delay;
        // the event still reaches the list either way.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startPlay();
                break;
            case MotionEvent.ACTION_DOWN:
                stopPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    void snapToTargetExistingView() {
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        if (manager == null) {
            return;
        }
        // For a linear snap helper this is the child whose centre is nearest the list's centre, or
        // null when no child is laid out.
        View view = helper.findSnapView(manager);
        if (view == null) {
            return;
        }
        int[] distance = new int[2];
        // The distance is the snapped child's centre minus this view's centre along x; it is
        // positive when the child sits right of centre.
        distance[0] = (int) (view.getX() + view.getWidth() / 2) - this.getWidth() / 2;
        distance[1] = 0;
        smoothScrollBy(distance[0], distance[1]);
    }

    private int getDefaultWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Using the shorter side gives the same scroll step in portrait and landscape.
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    @Override
    public void showBanner(List<RecommendBannerBean> bannerBeen) {
        if (bannerBeen == null || bannerBeen.isEmpty()) {
            return;
        }
        // Both the field and the adapter get the new list; the unchecked cast relies on callers
        // passing T items.
        data = (List<T>) bannerBeen;
        adapter.setDatas(bannerBeen);
    }
}
