/*
 * Builds a school breakfast ordering screen with a banner, a row of date tabs, an optional
 * announcement strip, a row of category tabs and a list of per-category goods grids with cart
 * buttons. initSuccessView wires the views and calls loadData, whose success stores the school
 * info, builds the date tabs and builds the notice. Selecting a date tab (the first one is
 * selected automatically) calls createCategoryTab, and setCategoryTabData then groups that date's
 * goods by tag into the adapter and the category tabs. Category tab clicks and list scrolling keep
 * each other in step through the isManual flag. Sticky EventBus events, received between onStart
 * and onStop, refresh the cart counts or reload the screen when the school changes.
 */
package cn.com.jalmevan.alybuy.breakfast;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.bean.DateTabBean;
import cn.com.jalmevan.alybuy.breakfast.bean.GoodsBriefInfoShowBean;
import cn.com.jalmevan.alybuy.breakfast.bean.SchoolBreakfastInfoBean;
import cn.com.jalmevan.alybuy.breakfast.utils.BreakfastRequestParamsUtils;
import cn.com.jalmevan.alybuy.breakfast.utils.DateUtils;
import cn.com.jalmevan.alybuy.breakfast.view.BreakFastNoticeDialog;
import cn.com.jalmevan.banner.BannerHelper;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerView;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.dao.GoodsBriefInfoBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.ChangeSchoolBreakFastMsg;
import cn.com.jalmevan.eventbus.MsgEvent;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.view.ShopAnimationUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;
import cn.com.jalmevan.widget.button.ShopCartButton;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loading fragment that shows one date's breakfast goods. It acts as its own pull-to-refresh
 * listener and as the banner view that BannerHelper fills.
 */
public class BreakfastMainFragment extends BaseLodingFragment implements SwipeRefreshLayout.OnRefreshListener, IBannerView  {
    private AppBarLayout mAppBarLayout;
    private RecyclerView mRvContainer;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CstComomSliderView mBannerView;
    private LinearLayout mLLDateTab;
    private LinearLayout mLLCategortTab;
    private LinearLayout mLLNotice;
    private TextView mTvNotice;
    private FrameLayout mFlBanner;
    private BannerHelper<BreakfastMainFragment> bannerHelper;
    private BreakFastNoticeDialog mNoticeDialog;
    /**
     * School info from the last successful loadData; its date list maps each date tab index to the
     * date string sent with the goods request.
     */
    private SchoolBreakfastInfoBean mData;
    private LinearLayoutManager mLayoutManager;
    /**
     * Raw goods of the selected date; set to an empty list when the goods request fails, and
     * searched by checkExist.
     */
    private List<GoodsBriefInfoBean> mGoodsList;
    /**
     * Still null when the adapter is built; setCategoryTabData replaces it with one entry per tag
     * and hands it to the adapter.
     */
    private List<GoodsBriefInfoShowBean> mGoodsShowList;
    private CommonAdapter mCommonAdapter;
    /**
     * True while a category tab click is scrolling the list, so onScrolled does not re-select a
     * tab from an intermediate position.
     */
    private boolean isManual;
    /**
     * Container of the category tabs, hidden when the selected date has no goods.
     */
    private View mScrollCategoryLayout;

    /**
     * Default Fragment constructor.
     */
    public BreakfastMainFragment() {
    }

    /**
     * Colour resources cycled by the pull-to-refresh spinner.
     */
    private int[] colorSchemeRes = new int[]{R.color.sfw_blue, R.color.sfw_green,
            R.color.sfw_red, R.color.sfw_yellow};
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate because onViewCreated already asks the helper for banners.
        bannerHelper = new BannerHelper<>(BreakfastMainFragment.this, BannerType.BANNER_TYPE_BREAKFAST);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBannerData();
    }

    private void getBannerData()
    {
        bannerHelper.requestBanner();
    }
    @Override
    protected int getSuccessLayoutId() {
        return R.layout.breakfast_fragment_main;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mAppBarLayout = findViewById(R.id.breakfast_app_bar_layout);
        // verticalOffset is 0 when the app bar is fully expanded and negative once it starts
        // collapsing, so pull-to-refresh is only possible with the header fully shown and cannot
        // fight the list scroll.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
        mRvContainer = findViewById(R.id.breakfast_rv);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRvContainer.setLayoutManager(mLayoutManager);
        // Each list item is one category: a tag header above a GridView of that category's goods,
        // with two goods per row as assumed by the height maths below.
        mCommonAdapter = new CommonAdapter<GoodsBriefInfoShowBean>(getActivity(), R.layout.breakfast_item_main_lv_container, mGoodsShowList) {
            @Override
            public void convert(final ViewHolder holder, final GoodsBriefInfoShowBean itemBean) {
                holder.setText(R.id.tv, itemBean.getTag());
                GridView view = holder.getView(R.id.gv);
                // Posted so the grid and header are measured after layout; reading the heights
                // directly in convert would give 0.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // Measure the height of one grid row (two goods per row) only once
                        if (!isComputeLineHeight) {
                            isComputeLineHeight = true;
                            // Row height is the grid height divided by the number of two-item
                            // rows, e.g. a 600 px grid with 5 goods gives ceil(2.5) = 3 rows and
                            // mLineHeight 200; only the first bound item is measured until
                            // onReloadData clears the flag.
                            mLineHeight = (int) (holder.getView(R.id.gv).getMeasuredHeight() / Math.ceil((itemBean.getGoods().size() * 1.0f / 2)));
                            mTvHeight = holder.getView(R.id.tv).getMeasuredHeight();
                            LogUtils.d("TAG","Gv Height:"+holder.getView(R.id.gv).getMeasuredHeight() +"mLineHeight:+"+mLineHeight+",mTvHeight:"+mTvHeight);
                        }

                    }
                });
                view.setAdapter(new cn.com.jalmevan.base.adapter.listview.CommonAdapter<GoodsBriefInfoBean>(getActivity(), itemBean.getGoods(), R.layout.breakfast_item_gv_goods) {
                    @Override
                    public void convert(cn.com.jalmevan.base.adapter.listview.ViewHolder holder, GoodsBriefInfoBean bean, int position) {
                        // The buy count is read from ShopCartCache on every bind, which is why
                        // handleMsg only needs notifyDataSetChanged to show cart changes.
                        bean.setCstBuyCount(ShopCartCache.getInstance().getProductCount(bean.getId()));
                        holder.setText(R.id.breakfast_tv_goods_name, bean.getName());
                        final SimpleDraweeView draweeView = (SimpleDraweeView) holder.getView(R.id.iv);
                        LoadImgUtils.loadImage(draweeView, bean.getPicAddr());
                        holder.setText(R.id.breakfast_tv_goods_des, bean.getDescription());
                        holder.setText(R.id.breakfast_tv_goods_sale_price, "￥" + bean.getSalePrice());
                        holder.setText(R.id.breakfast_tv_goods_raw_price, "￥" + bean.getRawPrice());
                        ((TextView) holder.getView(R.id.breakfast_tv_goods_raw_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        ((TextView) holder.getView(R.id.breakfast_tv_goods_raw_price)).getPaint().setAntiAlias(true);
                        // Sold count, shown as a Chinese label around bean.getSales().
                        holder.setText(R.id.breakfast_tv_goods_sales_count, "已售" + bean.getSales() + "份");
                        ShopCartButton shopCartButton = (ShopCartButton) holder.getView(R.id.shop_btn);
                        shopCartButton.setBean(bean);
                        shopCartButton.setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
                            @Override
                            public void onChange(int currentNum, boolean isAdd) {
                                // Only increases animate; removing an item from the cart does
                                // nothing here.
                                if (isAdd) {
                                    int[] loc = new int[2];
                                    draweeView.getLocationInWindow(loc);
                                    // Offsets the image's window position by half its size and
                                    // passes it, with the activity, to ShopAnimationUtils as the
                                    // animation's start point.
                                    loc[0] += draweeView.getHeight() / 2;
                                    loc[1] += draweeView.getWidth() / 2;
                                    ShopAnimationUtils.addShopingAnimation(loc, mActivity);
                                }
                            }
                        });
                    }
                });
            }
        };
        mRvContainer.setAdapter(mCommonAdapter);
        mRvContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Category tabs are built in the same order as mGoodsShowList, so the first
                // visible adapter position is also the index of the tab to highlight.
                if(!isManual){
                    changeCategoryTabState(mLayoutManager.findFirstVisibleItemPosition());
                }
            }
        });
        // Shown in place of the list when the goods request fails.
        breakfast_ll_no_data = findViewById(R.id.breakfast_ll_no_data);

        mSwipeRefreshLayout = findViewById(R.id.refershlayout);
        mSwipeRefreshLayout.setColorSchemeResources(colorSchemeRes);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mBannerView = findViewById(R.id.sliderview);
        mFlBanner = findViewById(R.id.fl_banner);
        mLLDateTab = findViewById(R.id.ll_date_tab);
        mLLCategortTab = findViewById(R.id.ll_category);
        mScrollCategoryLayout = findViewById(R.id.breakfast_scroll_category);
        mLLNotice = findViewById(R.id.ll_breakfast_notice);
        mTvNotice = findViewById(R.id.tv_breakfast_notice);
        // Starts the first school info request; every later view update flows from its callbacks.
        loadData();
    }
    /**
     * Header and grid row heights from the first bound item, measured once per load.
     */
    private int mTvHeight =0;
    private int mLineHeight =0;
    /**
     * Guards the one-off measurement in the adapter; reset by onReloadData.
     */
    private boolean   isComputeLineHeight = false;
    private View breakfast_ll_no_data;
    @Override
    public void onReloadData() {
        // Clears the measurement flag so the freshly loaded grids are measured again.
        isComputeLineHeight=false;
        // Refresh requests both the banner and the school info again; the goods follow from the
        // rebuilt date tabs.
        getBannerData();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner auto-play runs only while the fragment is resumed and stops in onPause.
        mBannerView.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBannerView.stopAutoPlay();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers any pending sticky MsgEvent or ChangeSchoolBreakFastMsg straight
        // away; events are not received while stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleMsg(MsgEvent event) {
        // Redraws only for breakfast events whose goods id is in the current date's goods, so
        // unrelated cart changes cause no rebind.
        if (event != null && event.isBreakFast() && mCommonAdapter != null && checkExist(event)) {
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan of mGoodsList by id; returns false before any goods have loaded.
     */
    private boolean checkExist(MsgEvent event) {
        if (event != null && mGoodsList != null) {
            for (GoodsBriefInfoBean bean : mGoodsList) {
                if (bean.getId().equals(event.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh runs the same path as the reload after an error.
        onReloadData();
    }

    public void setRefreshing(boolean flag) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(flag);
        }
    }

    public boolean isRefreshing() {
        // Reports false when the views have not been created yet.
        return mSwipeRefreshLayout != null ? mSwipeRefreshLayout.isRefreshing() : false;
    }

    private void loadData() {
        // On success the response is stored before createDateTab and createNotice, both of which
        // read mData.
        mNetInterface.doRequest(BreakfastRequestParamsUtils.getSchoolBreakfastInfo(), new LodingRequestListner<SchoolBreakfastInfoBean>(SchoolBreakfastInfoBean.class) {
            @Override
            public boolean onSuccess(SchoolBreakfastInfoBean schoolBreakfastInfoBean) throws Exception {
                mData = schoolBreakfastInfoBean;
                createDateTab();
                createNotice();
                return super.onSuccess(schoolBreakfastInfoBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // onEnd runs for both success and failure, so the spinner always stops and the
                // success view is shown before the base listener handles the result.
                setRefreshing(false);
                showSuccessView();
                super.onEnd(e);

            }
        });
    }

    @Override
    protected Fragment getOtherErrorFragment(ResultMessage resultMessage){
        // Error code 422 swaps in the NoBFFragment placeholder; every other error uses the base
        // fragment's handling.
        if(resultMessage.getErrorCode()==422)return new NoBFFragment();
        return super.getOtherErrorFragment(resultMessage);
    }

    private void createCategoryTab(final String date) {
        if(!isRefreshing()){
        }
        // Dismissed at the end of setCategoryTabData, which onEnd calls on every outcome.
        showWaitDialog("获取早餐商品中...");
        mNetInterface.doRequest(BreakfastRequestParamsUtils.getSchoolBreakfastGoodsInfo(date), new TagRequestListner<GoodsBriefInfoBean>(GoodsBriefInfoBean.class) {
            @Override
            public boolean onSuccess(List<GoodsBriefInfoBean> goodsBriefInfoBeen) throws Exception {
                // Replaces the previous date's goods only on success.
                mGoodsList = goodsBriefInfoBeen;
                return super.onSuccess(goodsBriefInfoBeen);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // Old category tabs are always cleared; on failure mGoodsList becomes empty so
                // setCategoryTabData hides the category row instead of reusing the previous date's
                // goods.
                mLLCategortTab.removeAllViews();
                if(!e.isSuccess()){
                    mGoodsList = new ArrayList<GoodsBriefInfoBean>();
                    mRvContainer.setVisibility(View.GONE);
                    breakfast_ll_no_data.setVisibility(View.VISIBLE);
                }else{
                    mRvContainer.setVisibility(View.VISIBLE);
                    breakfast_ll_no_data.setVisibility(View.GONE);
                }

                setCategoryTabData(date);
                super.onEnd(e);
            }
        });
    }

    /**
     * Rebuilds the category tabs and the adapter data from mGoodsList for the given date.
     */
    private void setCategoryTabData(String date) {
        if(mGoodsList !=null && mGoodsList.size()>0){
            List<GoodsBriefInfoBean>sortedGoodsList = new ArrayList<>();
            List<GoodsBriefInfoBean> tempSortList = new ArrayList<>();
            mScrollCategoryLayout.setVisibility(View.VISIBLE);
            List<String>tabs = new ArrayList<>();
            for (GoodsBriefInfoBean bean : mGoodsList) {
                // Stamps each good with its sale date and a brief id made of the date followed by
                // its goods sale id, e.g. date "D" and sale id "7" give "D7".
                bean.setSaleDate(date);
                bean.setBriefId(date+bean.getGoodsSaleId());
                // tabs keeps tags in first-seen order; each time a new tag appears, the run
                // collected so far is sorted in the bean's natural order and appended to
                // sortedGoodsList.
                if(!tabs.contains(bean.getTag())){
                    tabs.add(bean.getTag());
                    if(tempSortList!=null && tempSortList.size()>0){
                        Collections.sort(tempSortList);
                        sortedGoodsList.addAll(tempSortList);
                        tempSortList = new ArrayList<>();
                    }
                }
                tempSortList.add(bean);
            }
            // The last run has no following tag to flush it, so it is sorted and appended here.
            if(tempSortList!=null && tempSortList.size()>0) {
                Collections.sort(tempSortList);
                sortedGoodsList.addAll(tempSortList);
            }
            for (String tag : tabs) {
                // Tabs are added in tag order, so child index i matches adapter position i.
                final View inflate = View.inflate(getActivity(),R.layout.breakfast_item_category_tab,null);
                TextView tv = (TextView) inflate.findViewById(R.id.tv_category_tab);
                tv.setText(tag);
                mLLCategortTab.addView(inflate);
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeCategoryTabState(v);
                    }
                });
            }
            mGoodsShowList = new ArrayList<>();
            int lastPos = 0;
            // Each tag takes the consecutive items starting at lastPos until a different tag
            // appears; this relies on goods of one tag arriving next to each other, e.g. tags
            // A,A,B give A items 0–1 and B item 2.
            for (String tag : tabs) {
                List<GoodsBriefInfoBean> goods = new ArrayList<>();
                for (int i = lastPos; i < sortedGoodsList.size(); i++) {
                     if(!tag.equals(sortedGoodsList.get(i).getTag())) {
                         lastPos = i;
                         break;
                     }
                     goods.add(sortedGoodsList.get(i));
                }
                mGoodsShowList.add(new GoodsBriefInfoShowBean(tag,goods));
            }
            mCommonAdapter.setDatas(mGoodsShowList);
            // Selects the first category, which also scrolls the list back to position 0.
            if(mLLCategortTab.getChildAt(0)!=null){
                changeCategoryTabState(mLLCategortTab.getChildAt(0));
            }

        }else{
            mScrollCategoryLayout.setVisibility(View.GONE);
        }
        // Closes the dialog opened in createCategoryTab, for both the empty and the filled case.
        dismissWaitDialog();
    }

    private void changeCategoryTabState(View v) {
        // Set before scrolling so the onScrolled events caused by scrollToPosition do not move the
        // highlight; the reset is posted to run after that scroll.
        isManual  = true;
        int childCount = mLLCategortTab.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mLLCategortTab.getChildAt(i);
            if(child.equals(v)){
                child.setSelected(true);
                mRvContainer.getLayoutManager().scrollToPosition(i);
                mRvContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        isManual = false;
                    }
                });
            }else{
                child.setSelected(false);
            }
        }
    }

    /**
     * Highlights only the tab at index; NO_POSITION (-1) from an empty list leaves every tab
     * unselected.
     */
    private void changeCategoryTabState(int index) {
        int childCount = mLLCategortTab.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mLLCategortTab.getChildAt(i);
            child.setSelected(index==i?true:false);
        }
    }

    /**
     * Each server date string is parsed and shown as its weekday over the reformatted date; every
     * tab is a third of the screen wide, so three fit across.
     */
    private void createDateTab() {
        mLLDateTab.removeAllViews();
        List<DateTabBean>dateTabBeanList = new ArrayList<>();
        for (String dateString : mData.getDatelist()) {
            Date date = DateUtils.string2Date(dateString);
            dateTabBeanList.add(new DateTabBean(DateUtils.getWeekOfDate(date),DateUtils.date2String(date)));
        }
        for (DateTabBean bean : dateTabBeanList) {
            LinearLayout ll = (LinearLayout) View.inflate(getActivity(), R.layout.breakfast_item_tab_date, null);
            TextView tv = (TextView) ll.findViewById(R.id.tv);
            tv.setText(bean.getWeek() + "\n" + bean.getDate());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Constant.SCREEN_WIDTH / 3, ViewGroup.LayoutParams.MATCH_PARENT);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeDateTabState(v);
                }
            });
            mLLDateTab.addView(ll, params);
        }
        // Selecting the first date also starts the goods request for it.
        if(mLLDateTab.getChildAt(0)!=null) {
            changeDateTabState(mLLDateTab.getChildAt(0));
        }
    }

    /**
     * Highlights the selected date tab and loads the goods of that date.
     *
     * @param v the clicked date tab
     */
    public void changeDateTabState(View v) {
        // Tabs were built from getDatelist in order, so child index i is the index of its date;
        // the selected state is set on the inner text view, not on the tab itself.
        int childCount = mLLDateTab.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mLLDateTab.getChildAt(i);
            TextView tv = (TextView) child.findViewById(R.id.tv);
            if (child.equals(v)) {
                tv.setSelected(true);
                if(mData !=null && mData.getDatelist()!=null) {
                    createCategoryTab(mData.getDatelist().get(i));
                }

            } else {
                tv.setSelected(false);
            }
        }
    }

    /**
     * Shows the first announcement in the strip and joins all of them, one per line, for the
     * dialog; with no announcements the strip is left as it is.
     */
    private void createNotice() {
        List<String> list = mData.getAnnouncementlist();
        if(list!=null && list.size()>0){
            mTvNotice.setText(list.get(0));
            mNoticeDialog =  new BreakFastNoticeDialog(getActivity());
            StringBuilder sb = new StringBuilder();
            for(String notice:list){
                sb.append(notice+"\n");
            }
            final String result = sb.toString();
            mLLNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNoticeDialog.showDialogMessage("早餐•公告",  result);
                }
            });
            mNoticeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // After the dialog closes the strip is hidden and its scroll flags are
                    // cleared, so the app bar no longer scrolls it.
                    mLLNotice.setVisibility(View.GONE);
                    ((AppBarLayout.LayoutParams) mLLNotice.getLayoutParams()).setScrollFlags(0);
                }
            });
            mLLNotice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showBannerView(List<BannerBean> bannerList, String bannerType) {
        // With at least one banner the frame gets 120 dp only if it is currently collapsed, e.g.
        // 240 px at density 2; with none it is collapsed to 0.
        if (bannerList != null && bannerList.size() >= 1) {
            ViewGroup.LayoutParams lp = mFlBanner.getLayoutParams();
            if(lp.height==0)
            lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    120, getResources().getDisplayMetrics());
        } else {
            ViewGroup.LayoutParams lp = mFlBanner.getLayoutParams();
            lp.height = 0;
        }
        // The slider receives the list even when it is null or empty.
        mBannerView.setData(bannerList);
    }
    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        // Gives BannerHelper the slider it drives.
        return mBannerView;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // Toolbar shows the school name in the centre and nothing on the right.
        if (topBanner != null) {
            topBanner.setCentre(null, Constant.schoolName, null);
            topBanner.setRight(null, null, null);
        }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleMsg(ChangeSchoolBreakFastMsg eventBus){
        // Reloads only when the school changed and breakfast is open there; every non-null event
        // is then removed as sticky so the next registration does not deliver it again.
        if(eventBus != null && eventBus.isChanged && eventBus.isBreakFastOpen()){
            showLodingView();
            onReloadData();
        }
        if(eventBus != null)
            EventBus.getDefault().removeStickyEvent(eventBus);
        LogUtils.e("hw*****","----BreakfastMainFragment----");
    }

    /**
     * Placeholder shown when loading returns error 422: a fixed layout without a toolbar and with
     * no view setup.
     */
    public static class NoBFFragment extends BaseFragment{


        @Override
        protected int getLayoutId() {
            return R.layout.breakfast_fragment_no_bf;
        }

        @Override
        protected boolean needToolBar() {
            return false;
        }

        @Override
        protected void initView(Bundle savedInstanceState) {

        }
    }
}
