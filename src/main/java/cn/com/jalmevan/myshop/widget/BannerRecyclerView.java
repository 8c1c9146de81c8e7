/*
 * Shows a list of image strings as an endless horizontal carousel. The adapter reports
 * `Integer.MAX_VALUE` items and maps each position onto `data` with a modulo. `initView` runs on
 * the first attach and scrolls near position 1000 so the user can scroll both ways. A
 * `LinearSnapHelper` settles the list on an item, and the scroll listener shrinks each child by
 * its distance from the center. When `autoScroll` is true, `startPlay` and `stopPlay` post and
 * cancel a runnable that advances one step every 3.5 s; a touch pauses it and lifting the finger
 * resumes it.
 */
package cn.com.jalmevan.myshop.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.myshop.R;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @class BannerRecyclerView    图片无限轮播
 */
public class BannerRecyclerView extends RecyclerView {
    private List<String> data = new ArrayList<>();
    private Adapter adapter;
    private boolean isInit;
    /**
     * Pixel length of one carousel step, read from a dimension in `initView`; auto-play and the
     * first/last-item nudges scroll by this amount.
     */
    private float scrollOffset;
    private LinearSnapHelper helper;
    private boolean autoScroll = false;
    private Handler handler;
    /**
     * Each run scrolls one step and reschedules itself through `startPlay`, forming a loop until
     * its callbacks are removed. The loop ends itself once the hosting Activity is destroyed, a
     * check made only on API 17 and above, and it casts the context to Activity.
     */
    private Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) getContext()).isDestroyed()) {
                    handler.removeCallbacks(autoPlayRunnable);
                    return;
                }
            }
            smoothScrollBy((int) scrollOffset, 0);
            startPlay();
        }
    };


    public BannerRecyclerView(@NonNull Context context) {
        super(context);
    }

    public BannerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard keeps a detach and reattach from creating a second adapter, snap helper and
        // scroll listener.
        if (!isInit) {
            initView();
            isInit = true;
        }
    }


    public void initView() {

        scrollOffset = getContext().getResources().getDimension(R.dimen.q540);
        // With no data, one placeholder entry is added so the modulo in the adapter and the
        // start-position math have a non-zero size.
        if (data.isEmpty()) {
            //init default data
            initDefault(null);
        }
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new RealAdapter();
        setAdapter(adapter);
        helper = new LinearSnapHelper();
        helper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int middView = (int) (getX() + (getWidth() / 2));
                for (int i = 0; i < getChildCount(); i++) {
                    View view = getChildAt(i);
                    int centerView = (int) (view.getX() + (view.getWidth() / 2));
                    // Distance from the center divided by the width, then by 2. Example: a child
                    // half a width off center gives f = 0.25, and `scale` then yields 0.2 + 0.8 *
                    // 0.75 = 0.8.
                    float f = Math.abs(middView - centerView) * 1.0f / getWidth() / 2;
                    scale(view, f);

                }
            }

            private void scale(View view, float f) {
                // Scale is 1.0 for a centered child and falls linearly toward 0.2 as f approaches
                // 1.
                float o = 0.2f + 0.8f * (1 - Math.abs(f));
                view.setScaleX(o);
                view.setScaleY(o);
            }

        });


        post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    // Rounds 1000 down to a multiple of the data size, so the start position maps
                    // to item 0. Example: with 3 items, 1000 / 3 * 3 = 999, and 999 % 3 = 0.
                    int position = 1000 / data.size() * data.size();
                    scrollToPosition(position);
                }

            }
        });
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted to run after the start position has been applied; it moves the list by
                // half a step.
                smoothScrollBy((int) scrollOffset / 2, 0);
            }
        }, 300);

    }

    private void initDefault(String s) {
        data.clear();
        //default
        data.add("");
    }

    public void setData(List<String> newData) {
        // Null or empty input is ignored, so the previous data, or the placeholder, stays on
        // screen.
        if (newData == null || newData.isEmpty()) {
            return;
        }
        data.clear();
        data.addAll(newData);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    //当前可见的position
    public int getCurrentPosition() {
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        // Adds one to the first visible position, on the assumption that the first child is the
        // partly visible neighbor to the left of the shown item.
        return manager.findFirstVisibleItemPosition() + 1;
    }

    public int getRealCurrentPosition() {
        int i = getCurrentPosition();
        // Maps the virtual position onto a data index. Example: position 1000 with 3 items gives
        // 1.
        return i % data.size();
    }

    public void scrollToPositionOffset(int position) {
        smoothMoveToPosition(this, position);
    }

    /**
     * A target before the first visible child asks for position - 1, and a target after the last
     * visible child asks for position + 1. `smoothScrollToPosition` stops as soon as the requested
     * item is visible, so the target lands one item inside the edge. A visible target is nudged by
     * one step only if it is the first or last child; other visible targets cause no scroll.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {

        if (position < 0) {
            return;
        }
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position - 1);
        } else if (position <= lastItem) {
            if (position == firstItem) {
                mRecyclerView.smoothScrollBy(-(int) scrollOffset, 0);
            } else if (position == lastItem) {
                mRecyclerView.smoothScrollBy((int) scrollOffset, 0);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position + 1);
        }
    }

    public void startPlay() {
        if (handler == null) {
            // The handler is created lazily, so `stopPlay` does nothing before the first
            // `startPlay`.
            handler = new Handler();
        }
        if (autoScroll) {
            handler.postDelayed(autoPlayRunnable, 3500);
        }
    }

    public void stopPlay() {
        if (handler != null && autoScroll) {
            handler.removeCallbacks(autoPlayRunnable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {

        // Pausing on the down event and resuming on up or cancel keeps auto-play from scrolling
        // under the user's finger.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startPlay();
                break;
        }

        return super.dispatchTouchEvent(e);
    }


    void snapToTargetExistingView() {
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        if (manager == null) {
            return;
        }

        View snapView = helper.findSnapView(manager);
        if (snapView == null) {
            return;
        }
        int middView = (int) (getX() + (getWidth() / 2));
        int centerView = (int) (snapView.getX() + (snapView.getWidth() / 2));

        // Scrolls by the difference between the view's center and the snap target's center, so the
        // target ends up centered.
        smoothScrollBy(middView - centerView, 0);
    }

    private int getDefaultWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return Math.min(dm.widthPixels, dm.heightPixels);
    }


    private final class RealAdapter extends Adapter<ViewHolder> {


        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return CommonViewHolder.getHolder(getContext(), R.layout.myshop_item_vip_gift_detail, parent);
        }

        /**
         * Left empty because binding is done in the payload overload, which RecyclerView calls for
         * every bind.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder h, int position) {

        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder vHolder, int position, @NonNull List<Object> payloads) {
            // The modulo turns the unbounded adapter position into a real data index.
            int newPosition = position % data.size();
            CommonViewHolder holder = ((CommonViewHolder) vHolder);
            holder.setImageResource(R.id.imageIV, data.get(newPosition), true);
        }

        @Override
        public int getItemCount() {
            // An effectively unbounded count lets the list scroll for as long as the user likes,
            // in either direction from the start position.
            return Integer.MAX_VALUE;
        }
    }
}
