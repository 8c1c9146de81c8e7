/*
 * Shows the school breakfast menu: a banner slider, a rotating announcement bar, one tab per sale
 * date, a horizontal row of goods-tag tabs, and a vertical list with one row per tag, each row
 * holding a grid of goods with cart buttons. Data arrives in two requests: loadData fetches the
 * school info, whose date list builds the date tabs and whose announcements feed the notice bar.
 * Selecting a date (the first one is selected automatically) fetches that date's goods, and
 * setCategoryTabData groups and sorts them into the tag tabs, the per-tag rows and a flat list for
 * the detail preview. The tag tabs and the goods list follow each other both ways, with isManual
 * stopping a programmatic scroll from re-selecting a tab. EventBus messages, received between
 * onStart and onStop, rebind the grids after cart changes and reload everything after a school
 * switch, and error code 422 swaps in NoBFFragment.
 */
package cn.com.jalmevan.alybuy.breakfast.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.bean.BfMainCategoryBean;
import cn.com.jalmevan.alybuy.breakfast.bean.DateTabBean;
import cn.com.jalmevan.alybuy.breakfast.bean.GoodsBriefInfoShowBean;
import cn.com.jalmevan.alybuy.breakfast.bean.SchoolBreakfastInfoBean;
import cn.com.jalmevan.alybuy.breakfast.bean.main.GoodsComposedBean;
import cn.com.jalmevan.alybuy.breakfast.bean.main.GoodsTagForApp;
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
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.view.ShopAnimationUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;
import cn.com.jalmevan.widget.button.ShopCartButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.mcxtzhang.commonadapter.viewgroup.VGUtil;
import com.mcxtzhang.commonadapter.viewgroup.adapter.single.SingleAdapter;
import com.mcxtzhang.commonadapter.viewgroup.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BreakfastMainFragment extends BaseLodingFragment implements SwipeRefreshLayout.OnRefreshListener, IBannerView {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Colour resources handed to the pull-to-refresh spinner, which cycles through them while
     * refreshing.
     */
    private int[] colorSchemeRes = new int[]{R.color.sfw_blue, R.color.sfw_green, R.color.sfw_red, R.color.sfw_yellow};

    /**
     * Requests the breakfast banner list and calls back into this fragment through IBannerView
     * (showBannerView, getSideBaseView).
     */
    private BannerHelper<BreakfastMainFragment> bannerHelper;

    private CstComomSliderView mBannerView;
    private FrameLayout mFlBanner;

    /**
     * School info from the last successful loadData. Its date list is indexed in step with the
     * date-tab children, and its announcements drive createNotice.
     */
    private SchoolBreakfastInfoBean mData;

    /**
     * One entry per distinct goods tag, in the order the tags first appear in the goods response;
     * the first entry starts selected. Positions in this list are the tab positions used by
     * changeCategoryUI.
     */
    private List<BfMainCategoryBean> mCateDatas;
    private CommonAdapter<BfMainCategoryBean> mCategoryAdapter;

    private RecyclerView mRvContainer;//列表
    private LinearLayoutManager mLayoutManager;
    /**
     * Raw goods for the currently selected date. It is replaced only by a non-empty response, and
     * reset to an empty list when the goods request fails.
     */
    private List<GoodsBriefInfoBean> mGoodsList;
    /**
     * One row per entry of mGoodsTagList, in that order, each row carrying the goods of that tag.
     * Row index i therefore matches tag index i, which onActivityResult relies on.
     */
    private List<GoodsBriefInfoShowBean> mGoodsShowList;

    /**
     * All goods flattened in display order, so a tapped bean's index here is the page handed to
     * the detail preview.
     */
    private ArrayList<GoodsBriefInfoBean> mSortedGoodsList;
    private CommonAdapter mCommonAdapter;

    /**
     * True only between a tab-driven jump of the goods list and the next pass of the list's
     * message queue. During that time the scroll listener does not re-select a tab.
     */
    private boolean isManual;

    private View breakfast_ll_no_data;
    private LinearLayout mLLDateTab;
    private RecyclerView mRvCategoryList;//标签
    private TextSwitcher mTSNotice;
    private LinearLayout mLLNotice;
    private AppBarLayout mAppBarLayout;
    private PopupWindow mPopCategory;
    private BreakFastNoticeDialog mNoticeDialog;
    private ImageView mIvCategoryMore;
    /**
     * Tag metadata for the selected date. It falls back to an empty list when the response has
     * none, which leaves the goods list with no rows.
     */
    private List<GoodsTagForApp> mGoodsTagList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so the helper exists before onViewCreated asks it for banner data.
        bannerHelper = new BannerHelper<>(this, BannerType.BANNER_TYPE_BREAKFAST);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The banner request starts as soon as the view exists, independently of the breakfast
        // data request started in initSuccessView.
        getBannerData();
    }
    
    private void getBannerData(){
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
        // collapsing. Pull-to-refresh is therefore enabled only while the header is fully shown,
        // so a downward drag in the list first expands the header instead of starting a refresh.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset>=0){
                    mSwipeRefreshLayout.setEnabled(true);
                }else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
        mRvContainer = findViewById(R.id.breakfast_rv);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRvContainer.setLayoutManager(mLayoutManager);

        //外层adapter
        mCommonAdapter = new CommonAdapter<GoodsBriefInfoShowBean>(getActivity(), R.layout.breakfast_item_main_lv_container, mGoodsShowList) {

            @Override
            public void convert(final ViewHolder viewHolder, final GoodsBriefInfoShowBean goodsForTagShowBean) {
                // Each outer row is one tag: its title and icon come from the tag, and its
                // GridView gets a fresh inner adapter over that tag's goods.
                viewHolder.setText(R.id.tvTag, goodsForTagShowBean.getTag());
                LoadImgUtils.loadImageWithThumb((ImageView) viewHolder.getView(R.id.ivTag), goodsForTagShowBean.getTagIcon());
                final GridView gridView = (GridView) viewHolder.getView(R.id.gv);
                gridView.setAdapter(new cn.com.jalmevan.base.adapter.listview.CommonAdapter<GoodsBriefInfoBean>(BreakfastMainFragment.this.getActivity(), goodsForTagShowBean.getGoods(), R.layout.breakfast_item_gv_goods) {
                    @Override
                    public void convert(final cn.com.jalmevan.base.adapter.listview.ViewHolder viewHolder, final GoodsBriefInfoBean goodsBean, int position) {

                        // The bought count is re-read from ShopCartCache on every bind. This is
                        // why handleMsg only needs notifyDataSetChanged to show changed cart
                        // counts.
                        goodsBean.setCstBuyCount(ShopCartCache.getInstance().getProductCount(goodsBean.getId()));
                        viewHolder.setText(R.id.breakfast_tv_goods_name, goodsBean.getName());
                        final SimpleDraweeView draweeView = (SimpleDraweeView) viewHolder.getView(R.id.iv);
                        LoadImgUtils.loadImage(draweeView, goodsBean.getPicAddr());
                        viewHolder.setText(R.id.breakfast_tv_goods_des, goodsBean.getDescription());
                        viewHolder.setText(R.id.breakfast_tv_goods_sale_price, "¥" + goodsBean.getSalePrice());
                        viewHolder.setText(R.id.breakfast_tv_goods_sales_count, "已售" + goodsBean.getSales() + "份");

                        ShopCartButton shopCartButton = viewHolder.getView(R.id.shop_btn);
                        shopCartButton.setBean(goodsBean);
                        shopCartButton.setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
                            @Override
                            public void onChange(int num, boolean isAboutMinAndMax) {
                                // The fly-to-cart animation starts from the product image's window
                                // position. It runs only when the button reports isAboutMinAndMax
                                // as true.
                                if (isAboutMinAndMax) {
                                    int[] startLocation = new int[2];// 一个整型数组，用来存储图片在窗口中的X、Y坐标
                                    draweeView.getLocationInWindow(startLocation);// 获取图片在窗口中的X、Y坐标（这也是动画开始的坐标）
                                    startLocation[0] += draweeView.getHeight() / 2; // 起始点X坐标=图片的X坐标+图片的（高度/2）
                                    startLocation[1] += draweeView.getWidth() / 2; // 起始点Y坐标=图片的Y坐标+图片的（宽度/2）
                                    ShopAnimationUtils.addShopingAnimation(startLocation, mActivity);
                                }
                            }
                        });

                        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the detail preview over every goods item of the date,
                                // starting at this bean's index in the flattened list, so the user
                                // can page across tags.
                                JumpUtils.toBfGoodsDetailPreviewActivity(mActivity, mSortedGoodsList, mSortedGoodsList.indexOf(goodsBean));
                            }
                        });

                    }
                });
            }
        };
        mRvContainer.setAdapter(mCommonAdapter);
        //list的滚动监听
        mRvContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Skipped while a tab click is driving the scroll; otherwise the jump itself would
                // select a tab from the first visible row.
                if (isManual) return;//标签RV 已经触发更新
                // The first visible row decides the selected tab. The row's tag name is matched
                // against the tab names because tab positions and row positions come from
                // different lists.
                int row = mLayoutManager.findFirstVisibleItemPosition();
                // Guards against scroll events that arrive before any goods were built, or while
                // the adapter and the list are briefly out of step.
                if (mGoodsShowList == null || row < 0 || row >= mGoodsShowList.size()) return;
                String tag = mGoodsShowList.get(row).getTag();
                for (int i = 0; i < mCateDatas.size(); i++) {
                    if (mCateDatas.get(i).getName().equals(tag)) {
                        changeCategoryUI(i);
                        return;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        breakfast_ll_no_data = findViewById(R.id.breakfast_ll_no_data);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refershlayout);
        mSwipeRefreshLayout.setColorSchemeResources(colorSchemeRes);
        // A pull gesture calls onRefresh, which reloads both the banner and the breakfast data.
        mSwipeRefreshLayout.setOnRefreshListener(this);

        //轮播图
        mBannerView = findViewById(R.id.sliderview);
        mFlBanner = findViewById(R.id.fl_banner);

        mLLDateTab = findViewById(R.id.ll_date_tab);

        mIvCategoryMore = findViewById(R.id.ivCategoryMore);
        mIvCategoryMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag popup drops below the notice bar while it is visible, and otherwise
                // below the date tabs, so it opens under whichever header row is lowest.
                showCategoryPopupMenu((mLLNotice.getVisibility() == View.VISIBLE) ? mLLNotice : mLLDateTab);
            }
        });
        mRvCategoryList = findViewById(R.id.rvCategoryList);
        mCategoryAdapter = new CommonAdapter<BfMainCategoryBean>(mActivity, R.layout.breakfast_item_category_tab, mCateDatas) {
            @Override
            public void convert(final ViewHolder viewHolder, BfMainCategoryBean bfMainCategoryBean) {
                viewHolder.setText(R.id.tv_category_tab, bfMainCategoryBean.getName());
                // Selection state lives in the bean's isSelect flag. changeCategoryUI flips these
                // flags and rebinds, so the tab's selected look always comes from the data.
                viewHolder.getView(R.id.tv_category_tab).setSelected(bfMainCategoryBean.isSelect());
                viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition is read inside the click, not captured at bind time,
                        // so it stays correct after the tab data has been replaced.
                        changeCategoryUI(viewHolder.getLayoutPosition());
                        scrollFromCategoryClick(viewHolder.getLayoutPosition());
                    }
                });
            }
        };
        mRvCategoryList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRvCategoryList.setAdapter(mCategoryAdapter);

        mLLNotice = findViewById(R.id.ll_breakfast_notice);
        mTSNotice = (TextSwitcher) findViewById(R.id.tsNotice);
        mTSNotice.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // Each TextSwitcher child is inflated from the same layout. The switcher
                // alternates between two such views while animating from one announcement to the
                // next.
                return mInflater.inflate(R.layout.bf_item_text_switch_notice, mTSNotice, false);
            }
        });
        mTSNotice.setInAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.bf_anim_bottom_in));
        mTSNotice.setOutAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.bf_anim_top_out));

        // The breakfast request starts only after every view above is bound, because its callbacks
        // write straight into these views.
        loadData();
    }

    @Override
    public void onReloadData() {
        // Reloads the banner and the school info. The school info in turn rebuilds the date tabs,
        // which re-fetch the goods of the first date.
        getBannerData();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only while the fragment is resumed and stops again in onPause.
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
        // Registration in onStart delivers any pending sticky events, such as a school change
        // posted while this fragment was stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleMsg(MsgEvent msgEvent) {
        // Only breakfast cart events whose goods id is in the current list trigger a rebind. Other
        // events are ignored.
        if (msgEvent != null && msgEvent.isBreakFast()) {
            if (mCommonAdapter != null && checkExist(msgEvent)) {
                mCommonAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Linear scan of the loaded goods. It returns true at the first matching id, and false when no
     * goods are loaded or none match.
     */
    private boolean checkExist(MsgEvent msgEvent) {
        if (msgEvent != null && mGoodsList != null) {
            for (GoodsBriefInfoBean goodsBriefInfoBean : mGoodsList) {
                if (goodsBriefInfoBean.getId().equals(msgEvent.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onRefresh() {
        onReloadData();
    }

    public void setRefreshing(boolean isRefreshing) {
        // The refresh layout exists only after initSuccessView, so calls made before that are
        // ignored.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(isRefreshing);
        }
    }

    public boolean isRefreshing() {
        // Reports false until the refresh layout has been created.
        if (mSwipeRefreshLayout != null) {
            return mSwipeRefreshLayout.isRefreshing();
        }
        return false;
    }

    private void loadData() {

        mNetInterface.doRequest(BreakfastRequestParamsUtils.getSchoolBreakfastInfo(), new LodingRequestListner<SchoolBreakfastInfoBean>(SchoolBreakfastInfoBean.class) {

            @Override
            public boolean onSuccess(SchoolBreakfastInfoBean schoolBreakfastInfoBean) throws Exception {
                // The data is stored before the tabs are built, because changeDateTabState reads
                // the date strings back from mData by tab index.
                mData = schoolBreakfastInfoBean;
                createDateTab();
                createNotice();
                return super.onSuccess(schoolBreakfastInfoBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // Runs whether the request succeeded or not. It stops the spinner and shows the
                // main layout, so the date tabs and notice built in onSuccess become visible.
                setRefreshing(false);
                showSuccessView();
                if (resultMessage.isSuccess()) {

                } else {

                }
                super.onEnd(resultMessage);
            }
        });
    }

    @Override
    protected Fragment getOtherErrorFragment(ResultMessage resultMessage) {
        int errorCode = resultMessage.getErrorCode();
        if (errorCode == 422) {
            return new NoBFFragment();
        }
        return super.getOtherErrorFragment(resultMessage);
    }

    /**
     * 根据当前选中的日期 更新商品列表
     *
     * @param date
     */
    private void createCategoryTab(final String date) {

        // Called for its side effect only; the returned value is not used.
        isRefreshing();
        // The wait dialog opened here is closed at the end of setCategoryTabData, which onEnd
        // calls on both the success and the failure path.
        showWaitDialog("获取早餐商品中...");

        final TagRequestListner listner = new TagRequestListner<GoodsComposedBean>(GoodsComposedBean.class) {

            @Override
            public boolean onSuccess(GoodsComposedBean goodsComposedBean) throws Exception {
                // When the response has no goods, the method returns false and leaves mGoodsList
                // and mGoodsTagList as they were.
                List<GoodsBriefInfoBean> tmpGoodsList = goodsComposedBean.getGoods_list();
                if (tmpGoodsList == null || tmpGoodsList.isEmpty()) {

                    return false;
                } else {
                    mGoodsList = tmpGoodsList;
                    List<GoodsTagForApp> tagList = goodsComposedBean.getTag_list();
                    if (tagList == null || tagList.isEmpty()) {
                        mGoodsTagList = new ArrayList<>();
                    } else {
                        mGoodsTagList = tagList;
                    }
                    return true;
                }
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // On failure the goods are cleared and the empty view replaces the list.
                // setCategoryTabData still runs in both cases, so the tabs and rows are rebuilt
                // from whatever mGoodsList now holds.
                if (!resultMessage.isSuccess()) {
                    mGoodsList = new ArrayList<>();
                    mRvContainer.setVisibility(View.GONE);
                    breakfast_ll_no_data.setVisibility(View.VISIBLE);

                } else {
                    mRvContainer.setVisibility(View.VISIBLE);
                    breakfast_ll_no_data.setVisibility(View.GONE);
                }
                setCategoryTabData(date);
                super.onEnd(resultMessage);
            }
        };

        mNetInterface.doRequest(BreakfastRequestParamsUtils.getSchoolBreakfastGoodsInfo(date), listner);
    }

    private void setCategoryTabData(String date) {

        // With no goods the tag tabs are hidden and the rows and flat list keep their previous
        // contents. The wait dialog is still dismissed below.
        if (mGoodsList == null || mGoodsList.size() <= 0) {
            mRvCategoryList.setVisibility(View.GONE);
        } else {
            List<GoodsBriefInfoBean> sortedGoodsForTagList = new ArrayList<>();
            List<GoodsBriefInfoBean> sameTagGoodsList = new ArrayList<>();

            mRvCategoryList.setVisibility(View.VISIBLE);
            List<String> tagList = new ArrayList<>();
            // 遍历 排序
            for (GoodsBriefInfoBean goodsBriefInfoBean : mGoodsList) {
                // Every bean is stamped with the selected date. Its brief id is the date string
                // followed by the sale id, so the same sale id on two dates yields two distinct
                // ids.
                goodsBriefInfoBean.setSaleDate(date);
                String briefId = date + goodsBriefInfoBean.getGoodsSaleId();
                goodsBriefInfoBean.setBriefId(briefId);
                // A tag not seen before starts a new group, and the finished previous group is
                // sorted and appended. Example: tags A, A, B give tagList [A, B] and sorted output
                // [A1, A2] followed by [B1]. A tag that comes back later is already in tagList, so
                // that item joins whichever group is open at the time.
                if (!tagList.contains(goodsBriefInfoBean.getTag())) {
                    tagList.add(goodsBriefInfoBean.getTag());
                    //对上一组进行排序
                    if (sameTagGoodsList != null && sameTagGoodsList.size() > 0) {
                        // Sorting uses the beans' own natural ordering (Collections.sort on
                        // GoodsBriefInfoBean), applied within each tag group only, so the groups
                        // stay in first-seen order.
                        Collections.sort(sameTagGoodsList);
                        sortedGoodsForTagList.addAll(sameTagGoodsList);
                        sameTagGoodsList = new ArrayList<>();
                    }
                }
                sameTagGoodsList.add(goodsBriefInfoBean);
            }

            // The last group is never followed by a new tag, so it is sorted and appended here.
            if (sameTagGoodsList != null && sameTagGoodsList.size() > 0) {
                Collections.sort(sameTagGoodsList);
                sortedGoodsForTagList.addAll(sameTagGoodsList);
            }

            //生成标签列表
            mCateDatas = new ArrayList<>();
            // Only the first tag starts selected, matching the list, which opens scrolled to its
            // first row.
            if (!tagList.isEmpty()) {
                for (int i = 0; i < tagList.size(); i++) {
                    if (i == 0) {
                        mCateDatas.add(new BfMainCategoryBean(tagList.get(i), true));
                    } else {
                        mCateDatas.add(new BfMainCategoryBean(tagList.get(i), false));
                    }
                }
            }
            mCategoryAdapter.setDatas(mCateDatas);

            //生成按标签内商品的列表
            mGoodsShowList = new ArrayList<>();

            // cursor walks the sorted list once, so each tag's goods are read as a run starting
            // where the previous tag stopped. This expects mGoodsTagList to be in the same order
            // as the groups. Example: sorted [A1, A2, B1] with tags [A, B]: A takes indices 0 and
            // 1, stops at index 2 and sets cursor to 2; B then takes index 2.
            int cursor = 0;
            for (GoodsTagForApp tagItem : mGoodsTagList) {
                List<GoodsBriefInfoBean> goodsForTagList = new ArrayList<>();
                for (int i = cursor; i < sortedGoodsForTagList.size(); i++) {
                    if (tagItem.getName().equals(sortedGoodsForTagList.get(i).getTag())) {
                        goodsForTagList.add(sortedGoodsForTagList.get(i));
                    } else {
                        cursor = i;
                        break;
                    }
                }
                // A row is added for every tag item, even one whose run was empty.
                mGoodsShowList.add(new GoodsBriefInfoShowBean(tagItem, goodsForTagList));
            }


            mCommonAdapter.setDatas(mGoodsShowList);

            //生成浏览大图的商品列表
            mSortedGoodsList = new ArrayList<>();
            // Flattens the rows in display order for the detail preview, so a bean's index here
            // follows the on-screen order from top to bottom.
            for (GoodsBriefInfoShowBean bean : mGoodsShowList) {
                mSortedGoodsList.addAll(bean.getGoods());
            }
        }
        dismissWaitDialog();
    }

    /**
     * 商品按类型 标签用于选择
     * 当前界面滑动  需要更新类型选显状态
     */
    private void changeCategoryUI(final int pos) {
        // Clears every tab and then selects one, so exactly one tab is highlighted after the call.
        for (BfMainCategoryBean categoryBean : mCateDatas) {
            categoryBean.setSelect(false);
        }
        // pos is an index into mCateDatas; callers holding a goods-list row look the tab up by
        // tag name first.
        mCateDatas.get(pos).setSelect(true);
        mCategoryAdapter.notifyDataSetChanged();
        // Scrolling is posted so it runs after the rebind requested above, which keeps the
        // selected tab brought into view in the tab strip.
        mRvCategoryList.post(new Runnable() {
            @Override
            public void run() {
                mRvCategoryList.scrollToPosition(pos);
            }
        });

    }

    private void scrollFromCategoryClick(int pos) {
        // Sets the flag before the jump so that onScrolled ignores the scroll it causes. pos is
        // treated as a row of the goods list and is placed at the top with no offset.
        isManual = true;
        mLayoutManager.scrollToPositionWithOffset(pos, 0);
        mRvContainer.post(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared on a later pass of the list's message queue, after the
                // scroll callbacks queued by the jump.
                isManual = false;
            }
        });
    }

    private void createDateTab() {
        // Old tabs are removed first, because this runs again on every reload.
        mLLDateTab.removeAllViews();

        List<DateTabBean> datas = new ArrayList<>();
        for (String dateStr : mData.getDatelist()) {
            Date date = DateUtils.string2Date(dateStr);
            // Each date string is parsed and re-formatted, and shown with its weekday. The tabs
            // keep the order of the date list, which changeDateTabState depends on.
            datas.add(new DateTabBean(DateUtils.getWeekOfDate(date), DateUtils.date2String(date)));
        }

        new VGUtil(mLLDateTab, new SingleAdapter<DateTabBean>(mActivity, datas, R.layout.breakfast_item_tab_date) {
            @Override
            public void onBindViewHolder(ViewGroup parent, com.mcxtzhang.commonadapter.viewgroup.adapter.cache.ViewHolder holder, DateTabBean dateTabBean, int position) {
                holder.setText(R.id.tv, dateTabBean.getWeek() + "\n" + dateTabBean.getDate());
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                if (layoutParams == null) {
                    // Each date tab is one third of the screen width, so three tabs fill a row;
                    // for example, a width of 1080 gives 360 px per tab.
                    layoutParams = new ViewGroup.LayoutParams(Constant.SCREEN_WIDTH / 3, ViewGroup.LayoutParams.MATCH_PARENT);
                } else {
                    layoutParams.width = Constant.SCREEN_WIDTH / 3;
                }
                holder.itemView.setLayoutParams(layoutParams);
            }
        }, new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position) {
                changeDateTabState(view);
            }

        }).bind();

        // The first date is selected automatically, and selecting it starts the goods request for
        // that date.
        if (mLLDateTab.getChildAt(0) != null) {
            changeDateTabState(mLLDateTab.getChildAt(0));
        }
    }

    public void changeDateTabState(View view) {
        // Every child is visited, so selecting one tab also deselects all the others.
        int childCount = mLLDateTab.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = mLLDateTab.getChildAt(i);
            TextView tv = (TextView) child.findViewById(R.id.tv);
            if (child.equals(view)) {
                tv.setSelected(true);
                if (mData != null && mData.getDatelist() != null) {

                    // The child index doubles as the index into the date list because the tabs
                    // were created in that order. This runs on every selection, including a tap on
                    // the already selected date, and always starts a new goods request.
                    createCategoryTab(mData.getDatelist().get(i));
                }
            } else {
                tv.setSelected(false);
            }
        }
    }

    private void createNotice() {
        // With no announcements the notice bar is hidden and its scroll flags cleared, so it takes
        // no space in the collapsing header.
        final List<String> list = mData.getAnnouncementlist();
        if (list != null && list.size() > 0) {
            //设置当前显示内容
            mTSNotice.setCurrentText(list.get(0));

            //切换
            mHandler.removeCallbacksAndMessages(null);
            // All pending callbacks and messages on mHandler are removed first, so a reload does
            // not leave an earlier rotation running. Rotation runs only for two or more
            // announcements: the first switch comes after 1 s and then one every 30 s. With three
            // items the order is 1, 2, 0, 1, and so on, because index is incremented before the
            // modulo.
            if (list.size() > 1) {
                mHandler.postDelayed(new Runnable() {
                    int index = 0;

                    @Override
                    public void run() {
                        mTSNotice.setText(list.get(++index % list.size()));
                        mHandler.postDelayed(this, 30 * 1000);
                    }
                }, 1000);
            }


            // The dialog shows all announcements joined with line breaks, each followed by one.
            mNoticeDialog = new BreakFastNoticeDialog(getActivity());
            StringBuilder sb = new StringBuilder();
            for (String s : list) {
                sb.append(s + "\n");
            }
            final String result = sb.toString();
            mLLNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mNoticeDialog.showDialogMessage("早餐•公告", result);
                }
            });

            mNoticeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Once the dialog is dismissed, the notice bar is hidden and its scroll flags
                    // are cleared, so it no longer takes part in the app bar's scrolling.
                    mLLNotice.setVisibility(View.GONE);
                    AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mLLNotice.getLayoutParams();
                    layoutParams.setScrollFlags(0);
                }
            });

            mLLNotice.setVisibility(View.VISIBLE);
        } else {
            mLLNotice.setVisibility(View.GONE);
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mLLNotice.getLayoutParams();
            layoutParams.setScrollFlags(0);
        }

    }

    @Override
    public void showBannerView(List<BannerBean> banners, String locationId) {
        // The banner frame gets 120 dp (360 px at a density of 3) only while its height is 0, so
        // any height it already has is kept. With no banners the height is set to 0, which
        // collapses the frame.
        if (banners != null && banners.size() >= 1) {
            ViewGroup.LayoutParams layoutParams = mFlBanner.getLayoutParams();
            if (layoutParams.height == 0) {
                layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
            }
        } else {
            ViewGroup.LayoutParams layoutParams = mFlBanner.getLayoutParams();
            layoutParams.height = 0;
        }
        // The location id and the data are passed to the slider in both cases, including a null or
        // empty list.
        mBannerView.setLocationId(locationId);

        mBannerView.setData(banners);
    }
    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        // Exposes the slider to the banner code through IBannerView.
        return mBannerView;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            // The toolbar title shows the current school name and the right-hand action is
            // cleared.
            topBanner.setCentre(null, Constant.schoolName, null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //切换推荐栏目
        if (requestCode == 1103 && resultCode == Activity.RESULT_OK && data != null) {
            // The extra defaults to -1, which is treated as no tag chosen.
            long id = data.getLongExtra("key-fuck", -1);
            //执行跳转
            if (id != -1 && mGoodsTagList != null && !mGoodsTagList.isEmpty()) {
                // The tag is matched by id. The tab is then selected by name, because tab order
                // follows the goods while i follows mGoodsTagList. The scroll uses i, which is
                // also the goods-list row, since mGoodsShowList has one row per tag item in the
                // same order.
                for (int i = 0; i < mGoodsTagList.size(); i++) {
                    if (mGoodsTagList.get(i).getTag_id() == id) {
                        for (int j = 0; j < mCateDatas.size(); j++) {
                            if (mCateDatas.get(j).getName().equals(mGoodsTagList.get(i).getName())) {
                                changeCategoryUI(j);
                            }
                        }
                        scrollFromCategoryClick(i);
                    }
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleMsg(ChangeSchoolBreakFastMsg eventBus) {
        // A full reload with the loading view runs only when the school changed and its breakfast
        // is open.
        if (eventBus != null && eventBus.isChanged && eventBus.isBreakFastOpen()) {
            showLodingView();
            onReloadData();
        }
        if(eventBus != null){
            // The sticky event is removed after handling, so registering again in a later onStart
            // does not replay it.
            EventBus.getDefault().removeStickyEvent(eventBus);
        }
        LogUtils.e("hw*****", "----BreakfastMainFragment----");
    }

    private void showCategoryPopupMenu(View anchorView) {
        //底部空白view点击
        View popView = View.inflate(mActivity, R.layout.bf_pop_category, null);
        // The popup's layout fills the screen, so a tap on its blank area dismisses it.
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopupWindow();
            }
        });

        //标签列表
        ViewGroup fvg = (ViewGroup) popView.findViewById(R.id.fvg);
        // The popup reads the same mCateDatas beans as the tab strip, so it shows the current
        // selection. The popup is rebuilt on every open, so it reflects the latest tags.
        new VGUtil(fvg, new SingleAdapter<BfMainCategoryBean>(mActivity, mCateDatas, R.layout.breakfast_item_category_tab) {
            @Override
            public void onBindViewHolder(ViewGroup parent, com.mcxtzhang.commonadapter.viewgroup.adapter.cache.ViewHolder holder, BfMainCategoryBean bean, int position) {
                holder.setText(R.id.tv_category_tab, bean.getName());
                holder.getView(R.id.tv_category_tab).setSelected(bean.isSelect());
            }
        }, new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position) {
                // The popup item position is a position in mCateDatas, and it is used both to
                // select the tab and as the goods-list row to scroll to.
                hidePopupWindow();
                changeCategoryUI(position);
                scrollFromCategoryClick(position);
            }
        }).bind();

        mPopCategory = new PopupWindow(
                popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // The popup is touchable and can be closed by tapping outside it.
        mPopCategory.setTouchable(true);

        mPopCategory.setOutsideTouchable(true);

        if (!mPopCategory.isShowing()) {
            mPopCategory.showAsDropDown(anchorView);
        }
    }

    private void hidePopupWindow() {
        // Does nothing when no popup was created or it is already closed.
        if (mPopCategory != null && mPopCategory.isShowing()) {
            mPopCategory.dismiss();
        }
    }

    /**
     * Static page shown for error code 422. It has no toolbar and its view needs no setup.
     */
    public static class NoBFFragment extends BaseFragment {

        @Override
        protected int getLayoutId() {
            return R.layout.breakfast_fragment_no_bf;
        }

        @Override
        protected void initView(Bundle savedInstanceState) {

        }

        @Override
        protected boolean needToolBar() {
            return false;
        }
    }
}
