/*
 * A horizontal image carousel that appears to loop without end, snaps one item to its centre and
 * advances by itself. On first attach, initView builds the adapter over the data list, adding one
 * placeholder item if the list is empty. The load methods ask the presenter for banners, and
 * showAdBanner passes any non-empty result to the adapter. The adapter reports Integer.MAX_VALUE
 * items and maps each position onto the real list by modulo. Once layout has run, the view jumps
 * to virtual position 1000 so the user can scroll both ways. startPlay and the touch handling
 * start and pause a scroll step every 3500 ms.
 */
package cn.com.jalmevan.community.newVersion.widget.adbanner;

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
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.community.newVersion.model.RecommendBannerBean;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.autoslideview.ISlideModel;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AdBannerView<T extends ISlideModel> extends RecyclerView implements AdBannerContract.IView {
    private LinearSnapHelper helper;
    /**
     * Pixel distance of one auto-play step, read from the q900 dimension in initView.
     */
    private float scrollOffset;
    private CommonAdapter adapter;
    /**
     * The list the adapter is built over; showAdBanner replaces this reference and hands the new
     * list to the adapter.
     */
    private List<T> data = new ArrayList<>();
    /**
     * Set after the first attach so that detaching and re-attaching keeps the existing adapter and
     * scroll position.
     */
    private boolean isInit;
    private Handler handler;
    private AdBannerContract.IPresenter presenter;

    public AdBannerView(Context context) {
        super(context);
    }

    public AdBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdBannerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInit) initView();
        isInit = true;
    }

    public void initView() {
        scrollOffset = getContext().getResources().getDimension(R.dimen.q900);
        // Ensures the list has at least one item before the modulo arithmetic below divides by its
        // size; the placeholder's image URL is null here.
        if (data.isEmpty()) {
            initDefault(null);
        }

        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new CommonAdapter<T>(getContext(), R.layout.community_app_ad_banner, data) {
            @Override
            protected int getPosition(RecyclerView.ViewHolder holder) {
                // Maps the virtual adapter position to a real index, e.g. 3 banners at virtual
                // position 1000 give 1000 % 3 = 1.
                return super.getPosition(holder) % mDatas.size();
            }

            @Override
            public long getItemId(int position) {
                // All copies of the same banner share one id, namely its real index.
                return position % mDatas.size();
            }

            @Override
            public void convert(cn.com.jalmevan.base.adapter.recyclerview.ViewHolder holder, T t) {
                LoadImgUtils.loadImgBigByAli((ImageView) holder.getView(R.id.adBannerIV), t.getImgUrl());
            }

            @Override
            public void onBindViewHolder(cn.com.jalmevan.base.adapter.recyclerview.ViewHolder holder, int position) {
                // The base class binds the item at the wrapped index, so any virtual position
                // shows a real banner.
                super.onBindViewHolder(holder, position % mDatas.size());
            }

            @Override
            public int getItemCount() {
                // With this virtual count the list has no practical end; starting at 1000 also
                // leaves room to scroll backwards.
                return Integer.MAX_VALUE;
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Only BannerBean items react, so the anonymous placeholder from initDefault is
                // ignored. A click is reported to the server with the ad id, and the response is
                // not used. The app then jumps to the banner's target, and type "17" also records
                // an analytics event.
                if (o != null) {
                    if (o instanceof BannerBean) {
                        NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getBannerClick(((BannerBean) o).getAdId()),
                                new RequestListner("", String.class));
                        AppMsgJumpUtils.jump((Activity) getContext(), (BannerBean) o);
                        if ("17".equals(((BannerBean) o).getType())) {
                            MobclickAgent.onEvent((Activity) getContext(), "homepagetopbanner");
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning true consumes long clicks, so they trigger nothing else.
                return true;
            }
        });
        setAdapter(adapter);
        helper = new LinearSnapHelper();
        helper.attachToRecyclerView(this);
        // Deferred until after the layout pass so children exist for the snap helper to pick from.
        // The view first jumps to item 1000, then centres whichever child is nearest.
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

    /**
     * Replaces the list contents in place with one item whose image URL is defaultUrl; its id is 0
     * and its other fields are null.
     */
    private void initDefault(final String defaultUrl) {
        data.clear();
        data.add((T) new ISlideModel() {
            @Override
            public int getAdId() {
                return 0;
            }

            @Override
            public String getImgUrl() {
                return defaultUrl;
            }

            @Override
            public String getBackImgUrl() {
                return null;
            }

            @Override
            public List<String> getExtraImgUrls() {
                return null;
            }

            @Override
            public String getTitle() {
                return null;
            }

            @Override
            public String getType() {
                return null;
            }
        });

    }

    public void loadAdBannerInfo(int type) {
        if (presenter == null) presenter = new AdBannerPresenter(this);
        presenter.requestAdBanner(type);
    }

    /**
     * If this is called before the view is attached, initView finds the list non-empty and keeps
     * this placeholder instead of the null-URL one.
     */
    public void loadAdBannerInfo(int type, String defaultUrl) {
        initDefault(defaultUrl);

        // The presenter is created once, on first use, with this view as its IView.
        if (presenter == null) presenter = new AdBannerPresenter(this);
        presenter.requestAdBanner(type);
    }

    public void loadBannerInfo() {
        if (presenter == null) presenter = new AdBannerPresenter(this);
        presenter.requestBanner();
    }

    /**
     * Each run scrolls one step and calls startPlay again, so runs repeat every 3500 ms until
     * stopPlay. When the hosting Activity is destroyed it stops instead; isDestroyed exists only
     * from API 17, hence the version check. The context must be an Activity.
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

    /**
     * Creates the handler on first use. Each call queues one more delayed run, and stopPlay
     * removes all of them.
     */
    public void startPlay() {
        if (null == handler) handler = new Handler();
        handler.postDelayed(autoPlayRunnable, 3500);
    }

    public void stopPlay() {
        if (handler != null) {
            handler.removeCallbacks(autoPlayRunnable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Auto-play pauses while a finger is down and resumes on release or cancel; the event is
        // still dispatched normally.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Centres the snap view in the banner; the difference between the two centres is how far to
     * scroll, and it is positive when the item sits right of centre.
     */
    void snapToTargetExistingView() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager == null)
            return;
        View snapView = helper.findSnapView(layoutManager);
        if (snapView == null)
            return;
        // Example: a width of 1080 gives x = 540; a child at x 700 that is 400 wide gives x2 =
        // 900, so the view scrolls 360 px right.
        int x = getWidth() / 2;
        int x2 = (int) (snapView.getX() + snapView.getWidth() / 2);
        smoothScrollBy(x2 - x, 0);
    }

    private int getDefaultWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(outMetrics);
        return Math.min(outMetrics.widthPixels, outMetrics.heightPixels);
    }

    @Override
    public void showBanner(List<RecommendBannerBean> banner) {

    }

    @Override
    public void showAdBanner(List<BannerBean> banner, String type) {
        // A null or empty result keeps the current items, such as the placeholder.
        if (banner == null || banner.isEmpty()) return;
        // Unchecked cast that treats the BannerBean list as List<T>. If the adapter does not exist
        // yet, initView later builds it over this list.
        data = (List<T>) banner;
        if (null != adapter) {
            adapter.setDatas(banner);
        }
    }
}
