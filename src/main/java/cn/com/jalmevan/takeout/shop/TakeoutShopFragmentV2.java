/*
 * Shows a shop's goods as two linked lists: categories on the left, and on the right a flat list
 * of category header rows and goods rows whose titles float through an item decoration. Goods
 * arrive one category at a time, from the network or from a per-category cache. After each load
 * the content list is rebuilt, reindexed by setTitleDivider, and extended by
 * isNeedToRequetNextData, while bottom scrolling pages through the remaining goods codes of the
 * category at the list's end. Scrolling the right list moves the left selection, and tapping a
 * category jumps to its header or reloads from it. A re-buy flow matches an old order's items to
 * current SKUs and attributes and writes them into the local cart, or posts an event in online
 * cart mode.
 */
package cn.com.jalmevan.takeout.shop;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.TakeoutCartGoodsAddEvent;
import cn.com.jalmevan.eventbus.TakeoutCartOnlineBuyAgainEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.newdb.ele.TakeoutAttributeValue;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsAttributeBean;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsFinalBean;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuOnlineBean;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.newdb.ele.db.TakeoutRealmManager;
import cn.com.jalmevan.takeout.main.TakeoutBuyAgainHintNetDialogFragment;
import cn.com.jalmevan.takeout.main.bean.TakeoutGoodsCategoryBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutGoodsWrapData;
import cn.com.jalmevan.takeout.main.bean.TakeoutLastOrderBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutOrderDetailBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutOrderGoodsCheckBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutPreviewOrderBean;
import cn.com.jalmevan.takeout.main.widget.scrollablelayout.ScrollableHelper;
import cn.com.jalmevan.takeout.shop.model.TakeoutBuyAgainHintGoods;
import cn.com.jalmevan.takeout.shop.model.TakeoutCartGoodsOnlineAddEvent;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @function 新版外卖店铺页面
 */

public class TakeoutShopFragmentV2 extends BaseFragment implements ITakeoutShopGoodsContract.IView, ScrollableHelper.ScrollableContainer {

    /**
     * Left category list; its selection follows the right list's scroll position.
     */
    private RecyclerView mMainRV;
    /**
     * Right goods list; it is also the view this fragment exposes to the enclosing scrollable
     * container.
     */
    private RecyclerView mContentRV;
    private LinearLayout mNoDadaLayout;

    /**
     * Built in initView over mCategoryList and mContentList, so content changes reach the screen
     * only after the notify calls made after each load.
     */
    private TakeoutGoodsMainAdapter mainAdapter;
    private TakeoutGoodsContentAdapter contentAdapter;

    /**
     * Draws floating category titles from the keys map that setTitleDivider rebuilds after every
     * content change.
     */
    private FloatingItemDecoration floatingItemDecoration;

    /**
     * Left categories. Besides its name and id, each bean caches its loaded goods, a flag telling
     * whether that cache holds the whole category, and the header row range that setTitleDivider
     * writes.
     */
    private List<TakeoutGoodsCategoryBean> mCategoryList = new ArrayList<TakeoutGoodsCategoryBean>();
    /**
     * Right-hand rows: for each loaded category a header bean followed by its goods beans,
     * appended in left-list order as loading moves down.
     */
    private ArrayList<TakeoutGoodsFinalBean> mContentList = new ArrayList<>();
    /**
     * Current goods fetched by code for a re-buy; setBuyAgainGods searches these for each old
     * order item.
     */
    private ArrayList<TakeoutGoodsFinalBean> mOlderGoodList = new ArrayList<>();

    private int shopId;
    private String shopName;
    private String searchSkuId;
    private String oldOrderId;
    //点击左侧 tagId 位置
    private String nowTagId;
    /**
     * Left index paired with nowTagId, set when a category is loaded from the top.
     */
    private int nowTagPositon;

    /**
     * Left index chosen by the last tap or search jump; the delayed selection refresh in
     * scrollSearchPosition reads it.
     */
    private int currentPosition = 0;

    /**
     * Content row index to header title, handed to floatingItemDecoration; the "买过" header is left
     * out of it.
     */
    private Map<Integer, String> keys = new HashMap<>();
    /**
     * Category tag id to its header row index in mContentList, used to give each category its
     * position range.
     */
    private Map<String, Integer> categoryKeys = new HashMap<>();

    private boolean isShopOpen = true;

    /**
     * Goods codes the server returned for the category at the list's end; bottomRequestedSize
     * counts how many of them are loaded. Example: 45 codes, first page 20, then bottom scrolls
     * fetch codes 20..39 and 40..44.
     */
    private List<String> bottomCodes = new ArrayList<String>();
    /**
     * Left index of the category whose goods are currently last in mContentList; the next category
     * to load is this plus one.
     */
    private int bottomTagPosition = 0;
    private int bottomRequestedSize = 0;
    private int bottomTagIsSpecial = 0;
    private String bottomTagId;
    /**
     * Set in each network request's onStart and cleared in onEnd; while true, reaching the bottom
     * starts no further load.
     */
    private boolean isDataLoading = false; //数据是否在加载中

    /**
     * Local cart storage; the re-buy check clears this shop's goods in it before refilling.
     */
    private TakeoutRealmManager mShopCartManager = NewShopcartManagerFactory.getTakeoutRealmManager();

    /**
     * Told about category taps and cart changes made by the re-buy flow.
     */
    private TakeoutShopFragment.OnDataChanglistener onDataChanglistener;

    /**
     * Gate for the search jump; until it is set to true through scrollSearchPosition(boolean), a
     * pending searchSkuId is kept but not acted on.
     */
    private boolean canScroll = false;

    /**
     * Stores only the shop id and name; onCreate then reads null for the search sku and old order
     * id.
     */
    public static TakeoutShopFragmentV2 newInstace(int id, String str) {
        TakeoutShopFragmentV2 fragment = new TakeoutShopFragmentV2();

        Bundle args = new Bundle();
        args.putInt("key-id", id);
        args.putString("key-string", str);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Also passes a goods code to scroll to under "key-name" and an order id to re-buy under
     * "key-other"; either may be null.
     */
    public static TakeoutShopFragmentV2 newInstace(int id, String name, String searchSkuId, String oldOrderId) {
        TakeoutShopFragmentV2 fragment = new TakeoutShopFragmentV2();

        Bundle args = new Bundle();
        args.putInt("key-id", id);
        args.putString("key-string", name);
        args.putString("key-name", searchSkuId);
        args.putString("key-other", oldOrderId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read without a null check, so the fragment must be created through one of
        // the newInstace factories.
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        shopId = bundle.getInt("key-id");
        shopName = bundle.getString("key-string");
        searchSkuId = bundle.getString("key-name");
        oldOrderId = bundle.getString("key-other");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_shop_v2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Looks up the two lists and the empty-state layout from takeout_fragment_shop_v2.
        mMainRV = (RecyclerView) findViewById(R.id.rv_left);
        mContentRV = (RecyclerView) findViewById(R.id.rv_right);
        mNoDadaLayout = (LinearLayout) findViewById(R.id.layout_no_data);

        mMainRV.setLayoutManager(new LinearLayoutManager(mActivity));
        mContentRV.setLayoutManager(new LinearLayoutManager(mActivity));

        mainAdapter = new TakeoutGoodsMainAdapter(mActivity, mCategoryList);
        // Both adapters start with the current open state; setIsOpen updates them later.
        mainAdapter.setShopOpen(isShopOpen);

        contentAdapter = new TakeoutGoodsContentAdapter(mActivity, mContentList);
        contentAdapter.setShopOpen(isShopOpen);

        floatingItemDecoration = new FloatingItemDecoration(mActivity, 0, 1.0f, 1.0f);
        floatingItemDecoration.setKeys(keys);
        // Header height is 30dp converted to pixels, for example 90 px on a screen with density 3.
        floatingItemDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
        mContentRV.addItemDecoration(floatingItemDecoration);

        mContentRV.setHasFixedSize(true);

        // A tap on a category either scrolls to its header row or reloads content from it; see
        // onMainCategoryClick.
        mainAdapter.setOnItemClickListener(new OnItemClickListener<TakeoutGoodsCategoryBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, final TakeoutGoodsCategoryBean d, final int position) {
                TakeoutShopFragmentV2.this.onMainCategoryClick(d, position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, TakeoutGoodsCategoryBean t, int position) {
                return false;
            }
        });

        // Local cart changes post a TakeoutCartGoodsAddEvent, which this fragment also receives in
        // onGoodsChange to redraw its rows; online changes pass 1 for add and 0 for remove.
        contentAdapter.setOnNumChangeListener(new TakeoutGoodsContentAdapter.OnNumChangeListener() {
            @Override
            public void onChange() {
                EventBus.getDefault().post(new TakeoutCartGoodsAddEvent());
            }

            @Override
            public void onChangeOnline(TakeoutPreviewOrderBean.RightGoodsEntity goodsSku, boolean isAdd) {

                EventBus.getDefault().post(new TakeoutCartGoodsOnlineAddEvent(goodsSku, isAdd ? 1 : 0, 0));
            }

            // In online cart mode the re-buy is handed off through an event; otherwise this
            // fragment checks the old order and fills the local cart itself.
            @Override
            public void onBuyAgainClick(String oldOrderId) {
                InvokeOutputUtils.onEvent("click_onemore", oldOrderId, Constant.schoolId, "2");
                if (Constant.isOnlineCartMode) {
                    EventBus.getDefault().post(new TakeoutCartOnlineBuyAgainEvent(oldOrderId));
                } else {
                    loadOldOrderBuyAgainCheck(oldOrderId);
                }
            }
        });

        mMainRV.setAdapter(mainAdapter);
        // The search code is given to the adapter before the adapter is attached, so the first
        // bind already knows it.
        if (searchSkuId != null) {
            contentAdapter.setSearchSkuId(searchSkuId);
        }
        mContentRV.setAdapter(contentAdapter);

        mContentRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first visible row decides the left selection. A positive dy means the
                // content moved up, so getLeftPosition is asked to search forward; otherwise it
                // searches backward.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                if (dy > 0) {
                    //上滑，左侧选中item增大(在contentitme（左侧item 右侧数据）数据中找当前右侧精美的类型标题item的位置，
                    // 找到第一个键值对的key，即bean的布局位置值大于等于contentitem的第一实例位置值)
                    int mTagPosition = TakeoutShopScrollUtils.getLeftPosition(firstPosition, mCategoryList, true);
                    if (mTagPosition >= 0) {
                        mainAdapter.setSelect(mTagPosition);
                        // Scrolling the left list to one past the selection keeps the following
                        // category in view as the user moves down.
                        mMainRV.scrollToPosition(mTagPosition + 1);
                    }
                } else {
                    //下滑，左侧选中的item变小
                    int mTagPosition = TakeoutShopScrollUtils.getLeftPosition(firstPosition, mCategoryList, false);
                    if (mTagPosition >= 0) {
                        mainAdapter.setSelect(mTagPosition);
                        // On the way back up the left list shows one row before the selection,
                        // clamped at 0.
                        mMainRV.scrollToPosition(mTagPosition > 0 ? mTagPosition - 1 : mTagPosition);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs only when scrolling has stopped at the very bottom. The current category's
                // remaining codes are drained first, in batches of at most 20; only when all are
                // loaded does loading move to the next category.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    if (!isDataLoading) {
                        if (bottomRequestedSize < bottomCodes.size()) { //分批请求商品数据
                            List<String> goodsCodes = new ArrayList<String>();
                            // Example: with 45 codes and bottomRequestedSize 20 this collects
                            // codes 20..39; bottomRequestedSize is advanced only when the response
                            // arrives.
                            for (int i = bottomRequestedSize; i < bottomCodes.size() && goodsCodes.size() < 20; i++) {
                                goodsCodes.add(bottomCodes.get(i));
                            }

                            loadGoodsByGoodsCodes(goodsCodes, "" + shopId, bottomTagIsSpecial, false, null);
                        } else {
                            if (!NoNullUtils.isEmptyOrNull(mCategoryList) && bottomTagPosition + 1 < mCategoryList.size()) { //第一个（包含商品和标签）数据加载后滑到列表底部，请求下一个标签对应的商品数据

                                // A category whose cache holds all its goods is appended from
                                // memory, and the list scrolls to its first goods row.
                                if (mCategoryList.get(bottomTagPosition + 1).isLocalDataComplete()) {
                                    loadGoodsByCategoryFromLocal(0, 20, bottomTagPosition + 1,
                                            mCategoryList.get(bottomTagPosition + 1).getTagId(),
                                            mCategoryList.get(bottomTagPosition + 1).getTagName(), "" + shopId,
                                            mCategoryList.get(bottomTagPosition + 1).getIsSpecialTag(), true, true);
                                } else {
                                    loadGoodsByCategory(0, 20, bottomTagPosition + 1,
                                            mCategoryList.get(bottomTagPosition + 1).getTagId(),
                                            mCategoryList.get(bottomTagPosition + 1).getTagName(), "" + shopId,
                                            mCategoryList.get(bottomTagPosition + 1).getIsSpecialTag(), true, true);
                                }
                            }
                        }
                    }
                }

                // When the right list is back at its top, the left list is reset to its first row.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                    mMainRV.scrollToPosition(0);
                }
            }
        });
        // With categories already present the first one is loaded fresh (isAdd false clears any
        // content); with none the empty-state layout is shown instead.
        if (!NoNullUtils.isEmptyOrNull(mCategoryList)) {
            NoNullUtils.setVisible(mNoDadaLayout, false);

            TakeoutGoodsCategoryBean d = mCategoryList.get(0);
            nowTagId = d.getTagId();
            nowTagPositon = 0;

            loadGoodsByCategory(0, 20, 0, nowTagId, d.getTagName(), "" + shopId, d.getIsSpecialTag(),
                    false, false);

        } else {
            NoNullUtils.setVisible(mNoDadaLayout, true);
        }

        // A fragment opened with an old order id starts the re-buy at once, but only while the
        // shop is open.
        if (!TextUtils.isEmpty(oldOrderId) && isShopOpen) {
            if (Constant.isOnlineCartMode) {
                EventBus.getDefault().post(new TakeoutCartOnlineBuyAgainEvent(oldOrderId));
            } else {
                loadOldOrderBuyAgainCheck(oldOrderId);
            }
        }
    }

    /**
     * Marks only the tapped index as selected, then either scrolls to the category's header row or
     * rebuilds content starting from it.
     */
    private void onMainCategoryClick(final TakeoutGoodsCategoryBean d, int position) {
        if (mCategoryList != null) {
            for (int i = 0; i < mCategoryList.size(); i++) {
                TakeoutGoodsCategoryBean category = mCategoryList.get(i);

                if (d != null) {
                    if (position == i) {
                        category.setCstSelected(true);
                    } else {
                        category.setCstSelected(false);
                    }
                }
            }

            currentPosition = position;

            // Integer.MAX_VALUE is what setTitleDivider writes for a category with no header row
            // in mContentList. Such a category is loaded with isAdd false, which replaces the
            // content, and bottomTagPosition moves so later loads continue after it.
            if (d.getTagPositon() == Integer.MAX_VALUE) { //加载布局对应位置商品数据（若是全部则对应位置没有标签，并且布局开头位置标签未请求数据（数据为空））
                LinearLayoutManager layoutManager = (LinearLayoutManager) mContentRV.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(0, 0);

                mainAdapter.notifyDataSetChanged();
                if (onDataChanglistener != null)
                    onDataChanglistener.onCategoryClick();
                nowTagId = d.getTagId();
                nowTagPositon = position;

                bottomTagPosition = position;

                // A category whose cache is complete is rebuilt from memory with no request.
                if (mCategoryList.get(position).isLocalDataComplete()) {
                    loadGoodsByCategoryFromLocal(0, 20, position, nowTagId,
                            d.getTagName(), "" + shopId, d.getIsSpecialTag(), false, false);
                } else {

                    loadGoodsByCategory(0, 20, position, nowTagId,
                            d.getTagName(), "" + shopId, d.getIsSpecialTag(), false, false);
                }

            } else {
                mainAdapter.notifyDataSetChanged();

                if (onDataChanglistener != null)
                    onDataChanglistener.onCategoryClick();
                LinearLayoutManager layoutManager = (LinearLayoutManager) mContentRV.getLayoutManager();
                // The header row is pinned to the top of the right list.
                layoutManager.scrollToPositionWithOffset(d.getTagPositon(), 0);

            }
        }
    }

    /**
     * Returns a new list holding the same bean objects, so changes made to the beans, such as the
     * attribute reset in setBuyAgainGods, also show in mOlderGoodList.
     */
    public ArrayList<TakeoutGoodsFinalBean> getOlderGoodsList() {
        ArrayList<TakeoutGoodsFinalBean> oldgoods = new ArrayList<>();

        if (mOlderGoodList != null) {
            for (TakeoutGoodsFinalBean bean : mOlderGoodList) {
                oldgoods.add(bean);
            }
        }

        return oldgoods;
    }

    @Override
    public void showShopGoods(List categories, ArrayList goodsList, HashMap<Integer, String> keys) {

        mCategoryList = categories;

        scrollSearchPosition(searchSkuId);
    }

    /**
     * Sets the jump gate and tries the jump only when content rows already exist; otherwise the
     * jump waits for a later showShopGoods call.
     */
    public void scrollSearchPosition(boolean canScroll) {
        this.canScroll = canScroll;
        if (!mContentList.isEmpty()) {
            scrollSearchPosition(searchSkuId);
        }
    }

    /**
     * 滚动到搜索出来的商品位置，并设置类的对应标签选中
     *
     * @param skuId
     */
    private void scrollSearchPosition(String skuId) {
        if (canScroll && !TextUtils.isEmpty(skuId)) {
            int contentPosition = 0;
            String tagId = null;
            // The last row whose goods code equals skuId wins. With no match, contentPosition
            // stays 0 and tagId stays null, so the list goes to the top and the first category is
            // selected.
            for (int i = 0; i < mContentList.size(); i++) {
                if (!TextUtils.isEmpty(mContentList.get(i).getGdCode()) && mContentList.get(i).getGdCode().equals(skuId)) {
                    contentPosition = i;
                    tagId = mContentList.get(i).getTagId();
                }
            }
            int categoryPosition = 0;
            for (int i = 0; i < mCategoryList.size(); i++) {
                if (!TextUtils.isEmpty(mCategoryList.get(i).getTagId()) && mCategoryList.get(i).getTagId().equals(tagId)) {
                    categoryPosition = i;
                }
            }
            currentPosition = categoryPosition;
            // The second call places the found row q100 pixels below the top; that offset is 0
            // when no context is attached.
            mContentRV.getLayoutManager().scrollToPosition(contentPosition);
            int heightDistance = 0;
            if (getContext() != null) {
                heightDistance = getResources().getDimensionPixelOffset(R.dimen.q100);
            }
            ((LinearLayoutManager) mContentRV.getLayoutManager()).scrollToPositionWithOffset(contentPosition, heightDistance);
            // The selection is reapplied after 200 ms, so the left list ends up on currentPosition
            // even after the scroll listener has set its own selection during the jump.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mCategoryList.size(); i++) {
                        TakeoutGoodsCategoryBean bean = mCategoryList.get(i);
                        if (currentPosition == i) {
                            bean.setCstSelected(true);
                        } else {
                            bean.setCstSelected(false);
                        }
                    }
                    mainAdapter.notifyDataSetChanged();
                }
            }, 200);

            // Cleared so the jump happens only once.
            searchSkuId = null;
        }
    }

    /**
     * 根据类别id滚动到商品位置
     *
     * @param categoryId
     */
    public void scrollToCategoryId(String categoryId) {
        if (TextUtils.isEmpty(categoryId)) return;

        if (mCategoryList != null) {
            for (int i = 0; i < mCategoryList.size(); i++) {
                TakeoutGoodsCategoryBean category = mCategoryList.get(i);

                if (NoNullUtils.isEqule(category.getTagId(), categoryId)) {
                    // Reuses the tap path, so the category is scrolled to or loaded just as if the
                    // user had tapped it.
                    onMainCategoryClick(category, i);
                    break;
                }
            }
        }

        // Clearing the pending search keeps a later showShopGoods call from overriding this jump.
        searchSkuId = null;
    }

    public void setIsOpen(boolean isOpen) {
        isShopOpen = isOpen;
// Both adapters are null-checked because this may be called before initView has created them.
if(contentAdapter!=null) {
    contentAdapter.setShopOpen(isOpen);
}
        if (mainAdapter != null) {
            mainAdapter.setShopOpen(isOpen);
        }
        refreshAllAdapter();
    }

    public void refreshAllAdapter() {
        if (mainAdapter != null) {
            // Redraws both lists so the open state and cart counts show; also used from onResume.
            mainAdapter.notifyDataSetChanged();
        }
        if (contentAdapter != null) {
            contentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Recomputes the left badge counts from the local cart. Every count is reset to 0 first, so
     * categories with no cart goods lose their badge. Example: two SKUs of tag A with buy numbers
     * 2 and 3 give A a count of 5.
     */
    public void setCategoryCountData(List<TakeoutGoodsSkuBean> list) {
        if (!NoNullUtils.isEmptyOrNull(mCategoryList)) {
            for (TakeoutGoodsCategoryBean category : mCategoryList) {
                category.setCstBuyCount(0);
                if (!NoNullUtils.isEmptyOrNull(list)) {
                    for (TakeoutGoodsSkuBean cartBean : list) {
                        // Matched on the SKU's original tag rather than its display tag, and only
                        // SKUs whose total is above zero count.
                        if (NoNullUtils.isEqule(cartBean.getOriginalTagId(), category.getTagId())
                                && cartBean.getTotalNum(cartBean.getSkuId()) > 0) {
                            category.setCstBuyCount(category.getCstBuyCount() + cartBean.getBuyNum());
                        }
                    }
                }
            }

            if (mainAdapter != null) {
                mainAdapter.setDatas(mCategoryList);
            }
        }
    }

    /**
     * Online-cart variant: it matches on tag code and adds each line's number.
     */
    public void setCategoryCountData2(List<TakeoutGoodsSkuOnlineBean> list) {
        if (!NoNullUtils.isEmptyOrNull(mCategoryList)) {
            for (TakeoutGoodsCategoryBean category : mCategoryList) {
                category.setCstBuyCount(0);
                if (!NoNullUtils.isEmptyOrNull(list)) {
                    for (TakeoutGoodsSkuOnlineBean cartBean : list) {
                        if (NoNullUtils.isEqule(cartBean.getTagCode(), category.getTagId())
                                && cartBean.getNumber() > 0) {
                            category.setCstBuyCount(category.getCstBuyCount() + cartBean.getNumber());
                        }
                    }
                }
            }

            if (mainAdapter != null) {
                mainAdapter.setDatas(mCategoryList);
            }
        }
    }


    /**
     * Asks the server to check an old order, clears this shop's local cart, then rebuilds the cart
     * from the old items.
     */
    private void loadOldOrderBuyAgainCheck(String oldOrderId) {
        RequestParem requestParem =
                TakeoutRequestParamUtils.getTakeOutOrderAgainCheck(oldOrderId);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<TakeoutOrderGoodsCheckBean>(TakeoutOrderGoodsCheckBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("请求中~");
            }

            @Override
            public boolean onSuccess(TakeoutOrderGoodsCheckBean takeoutOrderGoodsCheckBean) throws Exception {
                mShopCartManager.delAllGoodsInShop(shopId);

                // With warnings, the dialog shows the check result, and confirming it tells the
                // listener the cart changed. Matching here uses whatever mOlderGoodList already
                // holds, since no goods are fetched on this path.
                if (!NoNullUtils.isEmptyOrNull(takeoutOrderGoodsCheckBean.getWarnGoodsList())) {
                    setBuyAgainGods(takeoutOrderGoodsCheckBean.getGoodsList());

                    TakeoutBuyAgainHintNetDialogFragment buyAgainDialog =
                            TakeoutBuyAgainHintNetDialogFragment.newInstance(takeoutOrderGoodsCheckBean,
                                    new TakeoutBuyAgainHintNetDialogFragment.OnConfirmListener() {
                                        @Override
                                        public void onConfirm(TakeoutOrderGoodsCheckBean checkbean) {
                                            if (onDataChanglistener != null && !NoNullUtils.isEmptyOrNull(takeoutOrderGoodsCheckBean.getGoodsList()))
                                                onDataChanglistener.onCartChange(true);
                                        }
                                    });
                    buyAgainDialog.show(getFragmentManager(), "buyagainnethint");
                } else {
                    // Without warnings, the current goods for every old item code are fetched;
                    // matching and the cart refill happen in loadGoodsByGoodsCodes once that
                    // request ends.
                    mOlderGoodList.clear();
                    setBuyAgainGods(takeoutOrderGoodsCheckBean.getGoodsList());

                    List<String> codes = new ArrayList<String>();

                    List<TakeoutOrderDetailBean.GoodsListEntity> oldGoodsList = takeoutOrderGoodsCheckBean.getGoodsList();
                    // getGoodsList is iterated without a null check, so the check response is
                    // expected to carry a goods list.
                    for (TakeoutOrderDetailBean.GoodsListEntity good : oldGoodsList) {
                        codes.add(good.getGdCode());
                    }

                    if (!NoNullUtils.isEmptyOrNull(codes)) {
                        loadGoodsByGoodsCodes(codes, "" + shopId, 0,
                                true, oldGoodsList);
                    }
                }

                return super.onSuccess(takeoutOrderGoodsCheckBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
            }
        });
    }


    /**
     * Fills the special category with code "-999". It adds one row of type 4 for the shop's last
     * order, built from the order name, purchase text and amount, with the order id as its code.
     */
    private void loadLastOrderDetail(final int bottomTagPosition, final String tagId, final String tagName) {
        RequestParem requestParem =
                TakeoutRequestParamUtils.getTakeOutLastOrder(shopId);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<TakeoutLastOrderBean>(TakeoutLastOrderBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("请求中~");
                isDataLoading = true;
            }

            @Override
            public boolean onSuccess(TakeoutLastOrderBean takeoutLastOrderBean) throws Exception {

                List<TakeoutGoodsFinalBean> historyGoods = new ArrayList<>();

                if (takeoutLastOrderBean != null && !NoNullUtils.isEmpty(takeoutLastOrderBean.getOrderId())) {
                    InvokeOutputUtils.onEvent("asa_onemore", takeoutLastOrderBean.getOrderId(), Constant.schoolId, "2");
                    TakeoutGoodsFinalBean hisBean = new TakeoutGoodsFinalBean(tagId, tagName, 1);
                    hisBean.setCstType(4);
                    hisBean.setGoodsName(takeoutLastOrderBean.getName());
                    hisBean.setDetail(takeoutLastOrderBean.getBuyMsg() + "  " + takeoutLastOrderBean.getOrderAmountStr());
                    hisBean.setGdCode(takeoutLastOrderBean.getOrderId());

                    historyGoods.add(hisBean);

                    if (!NoNullUtils.isEmptyOrNull(mCategoryList)) {
                        // The first left category, not the one at bottomTagPosition, gets mode 4,
                        // and only that row is redrawn.
                        mCategoryList.get(0).setIsCstBuyAgainMode(4);
                        mainAdapter.notifyItemChanged(0);
                    }
                }

                // The row is appended after any existing content; no header row is added for this
                // category.
                mContentList.addAll(historyGoods);
                factoryData(shopId, shopName, mContentList);

                setTitleDivider();
                contentAdapter.notifyDataSetChanged();

                // With bottomCodes empty, bottomRequestedSize clamps to 0, so the next bottom
                // scroll goes straight to the following category.
                bottomCodes.clear();
                TakeoutShopFragmentV2.this.bottomTagPosition = bottomTagPosition;
                bottomRequestedSize = 20;
                bottomTagIsSpecial = 0;
                bottomTagId = tagId;
                if (bottomRequestedSize > bottomCodes.size()) {
                    bottomRequestedSize = bottomCodes.size();
                }

                isNeedToRequetNextData();

                // The synthetic row is cached as complete, so a later visit to this category is
                // served from memory.
                setLocalData(tagId, historyGoods, true, true);

                return super.onSuccess(takeoutLastOrderBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                isDataLoading = false;

                // On failure the same bookkeeping runs with no row, so chained loading still moves
                // on to the next category.
                if (!resultMessage.isSuccess()) {
                    factoryData(shopId, shopName, mContentList);

                    setTitleDivider();
                    contentAdapter.notifyDataSetChanged();

                    bottomCodes.clear();
                    TakeoutShopFragmentV2.this.bottomTagPosition = bottomTagPosition;
                    bottomRequestedSize = 20;
                    bottomTagIsSpecial = 0;
                    bottomTagId = tagId;
                    if (bottomRequestedSize > bottomCodes.size()) {
                        bottomRequestedSize = bottomCodes.size();
                    }

                    isNeedToRequetNextData();

                    setLocalData(tagId, new ArrayList<TakeoutGoodsFinalBean>(), true, true);
                }
            }
        });
    }


    /**
     * Matches each old order item to a current SKU and writes the matched quantity into the local
     * cart through addOneMute. It returns one hint per item that could not be fully restored, with
     * "下架/售罄" or "仅剩N份". Stock caps the quantity: buying 3 with stock 2 adds 2 and hints "仅剩2份".
     */
    private ArrayList<TakeoutBuyAgainHintGoods> setBuyAgainGods(List<TakeoutOrderDetailBean.GoodsListEntity> oldOrderDetailOldGoodsList) {
        ArrayList<TakeoutBuyAgainHintGoods> latestHintGoodses = new ArrayList<>();
        for (TakeoutOrderDetailBean.GoodsListEntity entity : oldOrderDetailOldGoodsList) {

            List<TakeoutGoodsFinalBean> goodses = new ArrayList<>();

            // Candidates are current goods with the same goods code that still have SKUs.
            for (TakeoutGoodsFinalBean goods : getOlderGoodsList()) {
                if (NoNullUtils.isEqule(entity.getGdCode(), goods.getGdCode())
                        && !NoNullUtils.isEmptyOrNull(goods.getSkuList())) {
                    goodses.add(goods);
                }
            }

            if (!NoNullUtils.isEmptyOrNull(goodses)) {
                boolean isMatchSuccess = false;
                boolean restart = false;
                for (TakeoutGoodsFinalBean goods : goodses) {
                    // Every candidate's attribute selection is reset, even those skipped after a
                    // match.
                    goods.setAttributeToInit();
                    // Once an item has matched, the remaining candidates are skipped;
                    // isMatchSuccess and restart are always set together.
                    if (isMatchSuccess || NoNullUtils.isEmptyOrNull(goods.getSkuList())) {
                        continue;
                    }

                    if (restart) {
                        continue;
                    }

                    // A SKU matches when its id equals the old SKU code, its name equals the old
                    // name, and its specification equals the old specification's first "/"
                    // segment. A null old specification also matches an empty current one.
                    for (TakeoutGoodsSkuBean sku : goods.getSkuList()) {
                        String oldSpecification = null;
                        if (entity.getSpecification() != null) {
                            String[] specifications = entity.getSpecification().split("/");
                            if (specifications.length > 0) {
                                oldSpecification = specifications[0];
                            }
                        }
                        String nowSpecification = sku.getSpecification();

                        if ((NoNullUtils.isEqule(entity.getSkuCode(), sku.getSkuId()) &&
                                (NoNullUtils.isEqule(oldSpecification, nowSpecification) || (oldSpecification == null && "".equals(nowSpecification)))
                                && NoNullUtils.isEqule(entity.getName(), sku.getGoodsName()))) {

                            if (TextUtils.isEmpty(entity.getAttribute())) { //没有可选属性则直接加入购物车
                                // The old item had no attributes. If the goods now has attributes
                                // it cannot be restored, so it is reported unavailable; otherwise
                                // its SKU id alone is the cart id.
                                if (NoNullUtils.isEmptyOrNull(goods.getAttributeList())) {
                                    sku.setShopcartGoodsId(sku.getSkuId());

                                    if (sku.getStock() <= 0) {
                                        latestHintGoodses.add(new TakeoutBuyAgainHintGoods(entity.getName(), "下架/售罄"));
                                    } else if (entity.getBuyNum() > sku.getStock()) {
                                        sku.addOneMute(sku.getCstSkuId(), sku.getStock());
                                        latestHintGoodses.add(new TakeoutBuyAgainHintGoods(entity.getName(), "仅剩" + sku.getStock() + "份"));
                                    } else {
                                        sku.addOneMute(sku.getCstSkuId(), entity.getBuyNum());
                                    }
                                } else {
                                    latestHintGoodses.add(new TakeoutBuyAgainHintGoods(entity.getName(), "下架/售罄"));
                                }

                                isMatchSuccess = true;
                                restart = true;
                                break;
                            }

                            // Old attribute values are "/"-separated and compared by position with
                            // the goods' non-add-on attribute groups. For example "large/spicy"
                            // must find "large" in group 0 and "spicy" in group 1.
                            String oldAttribute = entity.getAttributeNoPrice();
                            String[] oldAttrs = oldAttribute.split("/");

                            boolean bNewCheck = false;

                            //包含可选属性名称及属性值
                            List<TakeoutGoodsAttributeBean> attributeBeans = new ArrayList<>();

                            if (oldAttrs.length != 0 || !NoNullUtils.isEmptyOrNull(goods.getCstAttributeNoFeedingList())) {
                                // The group count must equal the old value count; a goods that now
                                // has more or fewer groups is reported unavailable.
                                if (goods.getCstAttributeNoFeedingList() != null && oldAttrs.length == goods.getCstAttributeNoFeedingList().size()) {

                                    for (int i = 0; i < oldAttrs.length; i++) {

                                        String attr = oldAttrs[i];

                                        List<TakeoutAttributeValue> attributeList = goods.getCstAttributeNoFeedingList().get(i).getAttributeList();
                                        // Each matched value becomes a one-value attribute bean
                                        // for its group; the 2 passed with it is kept in the value
                                        // as given.
                                        for (TakeoutAttributeValue value : attributeList) {
                                            if (NoNullUtils.isEqule(attr, value.getName())) {

                                                TakeoutGoodsAttributeBean attributeBean = new TakeoutGoodsAttributeBean();
                                                attributeBean.setAttributeTypeId(goods.getCstAttributeNoFeedingList().get(i).getAttributeTypeId());
                                                attributeBean.setAttributeTypeName(goods.getCstAttributeNoFeedingList().get(i).getAttributeTypeName());
                                                attributeBean.setAddPrice(goods.getCstAttributeNoFeedingList().get(i).getAddPrice());

                                                List<TakeoutAttributeValue> attributeValues = new ArrayList<TakeoutAttributeValue>();
                                                attributeValues.add(new TakeoutAttributeValue(value.getId(), value.getName(),
                                                        2, value.getSalePrice()));
                                                attributeBean.setAttributeList(attributeValues);

                                                attributeBeans.add(attributeBean);


                                                if (i == oldAttrs.length - 1) { //属性名称及属性值都匹配时（循环到原订单商品的最后一个属性才算）匹配成功
                                                    bNewCheck = true;
                                                }

                                            }
                                        }
                                    }

                                    // bNewCheck looks only at the last group, so a miss in an
                                    // earlier group is caught here by the size comparison.
                                    if (attributeBeans.size() != oldAttrs.length) {
                                        latestHintGoodses.add(new TakeoutBuyAgainHintGoods(entity.getName(), "下架/售罄"));
                                    }

                                } else { //商详页新加了可选属性，不能再次购买了
                                    latestHintGoodses.add(new TakeoutBuyAgainHintGoods(entity.getName(), "下架/售罄"));
                                }
                            }

                            //购物车里添加商品关联属性值
                            if (bNewCheck) {
                                List<TakeoutOrderDetailBean.AttributeSkuBean> oldFeedingList = entity.getAttributeSkuList();

                                boolean bNewFeedingCheck = false;

                                // Without old add-ons, the checked attributes are saved as JSON
                                // and the cart id is derived from them. The quantity is added only
                                // when every value matched.
                                if (NoNullUtils.isEmptyOrNull(oldFeedingList)) {
                                    sku.setCheckedAttributeList(Constant.gson.toJson(attributeBeans)); //属性配好了
                                    sku.setShopcartGoodsId(getNowCstGoodsId(sku, attributeBeans));

                                    if (attributeBeans.size() == oldAttrs.length) {
                                        if (sku.getStock() <= 0) {
                                            latestHintGoodses.add(new TakeoutBuyAgainHintGoods(entity.getName(), "下架/售罄"));
                                        } else if (entity.getBuyNum() > sku.getStock()) {
                                            sku.addOneMute(sku.getCstSkuId(), sku.getStock());
                                            latestHintGoodses.add(new TakeoutBuyAgainHintGoods(entity.getName(), "仅剩" + sku.getStock() + "份"));
                                        } else {
                                            sku.addOneMute(sku.getCstSkuId(), entity.getBuyNum());
                                        }
                                    }

                                    bNewFeedingCheck = true;
                                } else if (goods.getCstAttributeFeedingList() == null || oldFeedingList == null) {
                                    latestHintGoodses.add(new TakeoutBuyAgainHintGoods(entity.getName(), "下架/售罄"));
                                } else {
                                    // Each old add-on must match a current add-on value by name
                                    // and SKU code with sale status 1. Values are grouped by
                                    // attribute type id. Example: three old add-ons all found give
                                    // count 3 at i = 2, which completes the match.
                                    int count = 0;
                                    List<TakeoutGoodsAttributeBean> selectedFeedingList = new ArrayList<>();

                                    for (int i = 0; i < oldFeedingList.size(); i++) {

                                        TakeoutOrderDetailBean.AttributeSkuBean oldCheckedAttr =
                                                oldFeedingList.get(i);
                                        for (TakeoutGoodsAttributeBean attributeBean : goods.getCstAttributeFeedingList()) {
                                            List<TakeoutAttributeValue> attributeValues = attributeBean.getAttributeList();
                                            for (TakeoutAttributeValue value : attributeValues) {

                                                if (value == null) {
                                                    continue;
                                                }

                                                if (NoNullUtils.isEqule(oldCheckedAttr.getName(), value.getName())
                                                        && NoNullUtils.isEqule(oldCheckedAttr.getSkuCode(), value.getSkuCode())
                                                        && value.getSaleStatus() == 1) {

                                                    boolean isAdded = false;
                                                    if (!NoNullUtils.isEmptyOrNull(selectedFeedingList)) {

                                                        for (TakeoutGoodsAttributeBean attributeBeanSelected : selectedFeedingList) {
                                                            // A value whose type already has a bean in
                                                            // selectedFeedingList is appended to that bean, so
                                                            // several add-ons of one type share an entry.
                                                            if (attributeBeanSelected.getAttributeTypeId() == attributeBean.getAttributeTypeId()) {

                                                                if (attributeBeanSelected.getAttributeList() == null) {
                                                                    attributeBeanSelected.setAttributeList(new ArrayList<TakeoutAttributeValue>());
                                                                }
                                                                attributeBeanSelected.getAttributeList().add(new TakeoutAttributeValue(value.getId()
                                                                        , value.getName(), 2, value.getSaleStatus(),
                                                                        value.getSkuCode(), value.getSalePrice()));

                                                                isAdded = true;
                                                            }
                                                        }
                                                    }

                                                    // The first value of a type gets a new bean, which
                                                    // copies the type's price, limits and must-select
                                                    // flag.
                                                    if (!isAdded) {
                                                        TakeoutGoodsAttributeBean typeNew = new TakeoutGoodsAttributeBean();
                                                        typeNew.setAttributeTypeId(attributeBean.getAttributeTypeId());
                                                        typeNew.setAttributeTypeName(attributeBean.getAttributeTypeName());
                                                        typeNew.setAddPrice(attributeBean.getAddPrice());
                                                        typeNew.setMaxBuyLimit(attributeBean.getMaxBuyLimit());
                                                        typeNew.setMinBuyLimit(attributeBean.getMinBuyLimit());
                                                        typeNew.setMustSelect(attributeBean.getMustSelect());

                                                        List<TakeoutAttributeValue> attributeListNew = new ArrayList<>();
                                                        attributeListNew.add(new TakeoutAttributeValue(value.getId(), value.getName()
                                                                , 2,
                                                                value.getSaleStatus(), value.getSkuCode(), value.getSalePrice()));
                                                        typeNew.setAttributeList(attributeListNew);

                                                        selectedFeedingList.add(typeNew);
                                                    }
                                                    count++;

                                                    if (i == oldFeedingList.size() - 1 && count == oldFeedingList.size()) { //属性名称及属性值都匹配时（循环到原订单商品的最后一个属性才算）匹配成功

                                                        bNewFeedingCheck = true;

                                                        // Add-ons are merged with the positional attributes
                                                        // before the cart id is built, so the id covers
                                                        // both.
                                                        attributeBeans.addAll(selectedFeedingList);
                                                        sku.setCheckedAttributeList(Constant.gson.toJson(attributeBeans)); //属性配好了
                                                        sku.setShopcartGoodsId(getNowCstGoodsId(sku, attributeBeans));

                                                        if (sku.getStock() <= 0) {
                                                            latestHintGoodses.add(new TakeoutBuyAgainHintGoods(entity.getName(), "下架/售罄"));
                                                        } else if (entity.getBuyNum() > sku.getStock()) {
                                                            sku.addOneMute(sku.getCstSkuId(), sku.getStock());
                                                            latestHintGoodses.add(new TakeoutBuyAgainHintGoods(entity.getName(), "仅剩" + sku.getStock() + "份"));
                                                        } else {
                                                            sku.addOneMute(sku.getCstSkuId(), entity.getBuyNum());
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }

                                // Covers add-on lists where any old add-on found no current match.
                                if (!bNewFeedingCheck) {
                                    latestHintGoodses.add(new TakeoutBuyAgainHintGoods(entity.getName(), "下架/售罄"));
                                }
                            }

                            // The match ends the candidate loop even when attribute matching
                            // failed, because a hint has already been recorded for the item.
                            isMatchSuccess = true;
                            restart = true;

                        }
                    }
                }
                // No candidate SKU matched at all, so the item is reported unavailable.
                if (!isMatchSuccess) {

                    latestHintGoodses.add(new TakeoutBuyAgainHintGoods(entity.getName(), "下架/售罄"));
                }
            } else {
                latestHintGoodses.add(new TakeoutBuyAgainHintGoods(entity.getName(), "下架/售罄"));
            }


        }

        return latestHintGoodses;
    }

    /**
     * Builds the cart goods id: the SKU id, then "╬" type id "╬" value ids for each attribute type
     * in sorted order. Example: SKU "S1" with type 7 and value ids "12" gives "S1╬7╬12". Sorting
     * reorders the caller's list in place.
     */
    private String getNowCstGoodsId(TakeoutGoodsSkuBean skuBean, List<TakeoutGoodsAttributeBean> attributeBeans) {
        StringBuffer stringBuffer = new StringBuffer(skuBean.getSkuId());

        if (!NoNullUtils.isEmptyOrNull(attributeBeans)) {
            // Sorting makes the id independent of the order in which attributes were matched.
            Collections.sort(attributeBeans);
            for (TakeoutGoodsAttributeBean bean : attributeBeans) {
                stringBuffer.append("╬");
                stringBuffer.append(bean.getAttributeTypeId());
                stringBuffer.append("╬");
                stringBuffer.append(bean.getAttributeListDefaultValueIds());
            }
        }


        return stringBuffer.toString();
    }

    /**
     * The listener hears about category taps and cart changes from the re-buy flow.
     */
    public void setOnDataChanglistener(TakeoutShopFragment.OnDataChanglistener onDataChanglistener) {
        this.onDataChanglistener = onDataChanglistener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on return so cart changes made elsewhere show.
        refreshAllAdapter();
    }

    @Override
    public View getScrollableView() {
        return mContentRV;
    }

    public void scrollToTopPosition() {
        // Moves the goods list to its top row without changing the left selection.
        mContentRV.getLayoutManager().scrollToPosition(0);
    }

    /**
     * Runs on the main thread because it touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsChange(TakeoutCartGoodsAddEvent event) {
        contentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registration is tied to the view's lifetime and undone in onDestroyView, so events never
        // reach a destroyed view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilds the header indexes from the current content and writes each category's row range.
     * Rows of type 1 or 2 are header rows. Example: headers at rows 0 and 8 give the first
     * category the range 0..7.
     */
    public void setTitleDivider() {
        keys.clear();
        categoryKeys.clear();
        for (int i = 0; i < mContentList.size(); i++) {
            if (mContentList != null
                    && (mContentList.get(i).getCstType() == 1 ||
                    mContentList.get(i).getCstType() == 2)) { //和左侧数据同步
                categoryKeys.put(mContentList.get(i).getTagId(), i);
                // The "买过" header is indexed for position lookup but gets no floating title.
                if (!NoNullUtils.isEqule(mContentList.get(i).getTagName(), "买过")) {
                    keys.put(i, mContentList.get(i).getTagName());
                }
            }

        }

        floatingItemDecoration.setKeys(keys);// 设置item间的分割线，间接实现悬停效果


        // A category whose header is absent gets Integer.MAX_VALUE as its start, which
        // onMainCategoryClick treats as not loaded.
        for (int i = 0; i < mCategoryList.size(); i++) {
            TakeoutGoodsCategoryBean category = mCategoryList.get(i);
            if (categoryKeys.containsKey(category.getTagId())) {
                category.setTagPositon(categoryKeys.get(category.getTagId()));
            } else {
                category.setTagPositon(Integer.MAX_VALUE);
            }

            // The end is one before the next category's header, or Integer.MAX_VALUE for the last
            // category or when the next one is not loaded.
            if (i < mCategoryList.size() - 1) {
                TakeoutGoodsCategoryBean categorynext = mCategoryList.get(i + 1);
                if (categoryKeys.containsKey(categorynext.getTagId())) {
                    category.setTagLastPositon(categoryKeys.get(categorynext.getTagId()) - 1);
                } else {
                    category.setTagLastPositon(Integer.MAX_VALUE);
                }
            } else {
                category.setTagLastPositon(Integer.MAX_VALUE);
            }
        }


    }

    /**
     * Loads up to size goods for one category from the network. With isAdd false it replaces the
     * content; with isAdd true it appends. Code "-999" is routed to loadLastOrderDetail instead.
     */
    private void loadGoodsByCategory(final int sortType, final int size, final int tagPosition, final String tagCode,
                                     final String tagName, String shopCode, final int specialTag, final boolean isAdd, final boolean isScoll) {
        if (NoNullUtils.isEqule(tagCode, "-999")) {
            loadLastOrderDetail(tagPosition, tagCode, tagName);
            return;
        }

        RequestParem requestParem =
                TakeoutRequestParamUtils.getTakeoutGoodsByTagId(sortType, size, tagCode, shopCode, specialTag);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<TakeoutGoodsWrapData>(TakeoutGoodsWrapData.class) {
            @Override
            public void onStart() {
                super.onStart();

                // Only a replacing load shows the wait dialog; appending loads run silently as the
                // user scrolls.
                if (!isAdd) {
                    showWaitDialog("请求中~");
                }

                isDataLoading = true;
            }

            @Override
            public boolean onSuccess(TakeoutGoodsWrapData orderDetailBean) throws Exception {
                if (!isAdd) {
                    mContentList.clear();
                }

                int oldSize = mContentList.size();

                // A header row is added even when the category returns no goods, so the left list
                // can still find it. Its type is 2 when the response's special tag is 1, otherwise
                // 1.
                if (!NoNullUtils.isEmptyOrNull(orderDetailBean.getGoodsList())) {
                    mContentList.add(new TakeoutGoodsFinalBean(tagCode, tagName,
                            orderDetailBean.getSpecialTag() == 1 ? 2 : 1));
                    mContentList.addAll(orderDetailBean.getGoodsList());
                } else { //新加标题数据
                    mContentList.add(new TakeoutGoodsFinalBean(tagCode, tagName,
                            orderDetailBean.getSpecialTag() == 1 ? 2 : 1));
                }

                factoryData(shopId, shopName, mContentList);

                setTitleDivider();

                contentAdapter.notifyDataSetChanged();

                // The bottom state now points at this category. Example: 45 codes leave
                // bottomRequestedSize at 20; 12 codes clamp it to 12, so nothing is left to page.
                bottomCodes.clear();
                if (orderDetailBean.getCodes() != null) {
                    bottomCodes.addAll(orderDetailBean.getCodes());
                }
                TakeoutShopFragmentV2.this.bottomTagPosition = tagPosition;
                bottomRequestedSize = 20;
                bottomTagIsSpecial = orderDetailBean.getSpecialTag();
                bottomTagId = tagCode;
                if (bottomRequestedSize > bottomCodes.size()) {
                    bottomRequestedSize = bottomCodes.size();
                }

                // Scrolls to the new category's first goods row; oldSize + 1 skips its header.
                if (isScoll && !NoNullUtils.isEmptyOrNull(orderDetailBean.getGoodsList())
                        && orderDetailBean.getGoodsList().size() >= 1) {
                    smoto(oldSize + 1);
                }

                // May chain straight on to the next category when the list is still short or the
                // next category is cached.
                isNeedToRequetNextData();

                // The cache is complete when every code came back in the first page: 12 codes with
                // 12 goods is complete, 45 codes with 20 goods is not.
                setLocalData(tagCode, orderDetailBean.getGoodsList(), bottomCodes.size() <= orderDetailBean.getGoodsList().size(),
                        true);

                return super.onSuccess(orderDetailBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();

                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }

                isDataLoading = false;
            }
        });
    }

    /**
     * Same result as loadGoodsByCategory, built synchronously from the category's cache with no
     * request. A header row is added only when the cache is non-empty.
     */
    private void loadGoodsByCategoryFromLocal(final int sortType, final int size, final int tagPosition, final String tagCode,
                                              final String tagName, String shopCode, final int specialTag, final boolean isAdd, final boolean isScoll) {


        if (!isAdd) {
            mContentList.clear();
        }

        int oldSize = mContentList.size();
        if (!NoNullUtils.isEmptyOrNull(mCategoryList.get(tagPosition).getLocalGoodsBeanList())) {
            mContentList.add(new TakeoutGoodsFinalBean(tagCode, tagName,
                    specialTag == 1 ? 2 : 1));
            mContentList.addAll(mCategoryList.get(tagPosition).getLocalGoodsBeanList());
        }

        factoryData(shopId, shopName, mContentList);

        setTitleDivider();

        contentAdapter.notifyDataSetChanged();

        // An empty code list clamps bottomRequestedSize to 0, so the next bottom scroll moves on
        // to the following category.
        bottomCodes = new ArrayList<String>();
        bottomTagPosition = tagPosition;
        bottomRequestedSize = 20;
        bottomTagIsSpecial = specialTag;
        bottomTagId = tagCode;
        if (bottomRequestedSize > bottomCodes.size()) {
            bottomRequestedSize = bottomCodes.size();
        }

        if (isScoll && !NoNullUtils.isEmptyOrNull(mCategoryList.get(tagPosition).getLocalGoodsBeanList())
                && mCategoryList.get(tagPosition).getLocalGoodsBeanList().size() >= 1) {
            smoto(oldSize + 1);
        }

        // Because this calls isNeedToRequetNextData again, consecutive cached categories chain in
        // one pass until an uncached one is reached.
        isNeedToRequetNextData();
    }

    /**
     * Copies the parent goods' shop, name, code, tags, limits, packing fee and image onto each of
     * its SKUs, so cart entries made from a SKU carry them. It changes the list in place and
     * returns the same list; callers run it over all rows after each append.
     */
    public static List<TakeoutGoodsFinalBean> factoryData(int shopId, String shopName, List<TakeoutGoodsFinalBean> mGoodsList) {
        if (mGoodsList != null) {
            {
                for (TakeoutGoodsFinalBean bean : mGoodsList) {
                    if (bean != null && !NoNullUtils.isEmptyOrNull(bean.getSkuList())) {

                        for (TakeoutGoodsSkuBean sku : bean.getSkuList()) {

                            sku.setSupplierId(shopId);
                            sku.setSupplierShortName(shopName);
                            sku.setGoodsName(bean.getGoodsName());
                            sku.setParentGoodsCode(bean.getGdCode());
                            sku.setRestrictionType(bean.getRestrictionType());
                            sku.setRestrictionNum(bean.getRestrictionNum());
                            sku.setGoodsCode(sku.getSkuId());
                            sku.setTagId(bean.getTagId());
                            sku.setTagName(bean.getTagName());
                            sku.setOriginalTagId(bean.getOriginalTagId());
                            sku.setOriginalTagName(bean.getOriginalTagName());

                            sku.setPackingFeeRule(bean.getPackingFeeRule());
                            sku.setPackingFee(bean.getPackingFee());
                            sku.setImageUrl(bean.getImageUrl());
                        }
                    }
                }
            }
        }
        return mGoodsList;
    }


    /**
     * Fills the cache of every category with this tag id. isAdd true replaces the cache; false
     * appends to it, as bottom batches do. The complete flag is always overwritten.
     */
    public void setLocalData(String tagId, List<TakeoutGoodsFinalBean> list, boolean isComplete, boolean isAdd) {
        for (TakeoutGoodsCategoryBean category : mCategoryList) {
            if (NoNullUtils.isEqule(category.getTagId(), tagId)) {
                if (isAdd) {
                    category.getLocalGoodsBeanList().clear();
                }

                if (list != null) {
                    category.getLocalGoodsBeanList().addAll(list);
                }

                category.setLocalDataComplete(isComplete);
            }
        }
    }

    /**
     * Fetches goods by code in two modes. For a re-buy it replaces mOlderGoodList and matches the
     * old items when the request ends. Otherwise it appends a bottom batch to the current
     * category.
     */
    private void loadGoodsByGoodsCodes(List<String> goodsCodes, String shopCode, int isSpecial, final boolean isOldOrder,
                                       final List<TakeoutOrderDetailBean.GoodsListEntity> oldGoodsList) {

        RequestParem requestParem =
                TakeoutRequestParamUtils.getTakeoutGoodsByGoodsCodes(goodsCodes, shopCode, isSpecial);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<TakeoutGoodsWrapData>(TakeoutGoodsWrapData.class) {
            @Override
            public void onStart() {
                super.onStart();

                isDataLoading = true;
            }

            @Override
            public boolean onSuccess(TakeoutGoodsWrapData orderDetailBean) throws Exception {

                if (isOldOrder) {
                    mOlderGoodList.clear();
                    if (orderDetailBean.getGoodsList() != null) {
                        mOlderGoodList.addAll(orderDetailBean.getGoodsList());
                    }
                } else {

                    // Advances by the returned count, for example 20 + 20 = 40 after the second
                    // batch of a 45-code category.
                    bottomRequestedSize += orderDetailBean.getGoodsList().size();

                    int oldSize = mContentList.size();
                    if (!NoNullUtils.isEmptyOrNull(orderDetailBean.getGoodsList())) {
                        mContentList.addAll(orderDetailBean.getGoodsList());
                    }

                    factoryData(shopId, shopName, mContentList);

                    contentAdapter.notifyDataSetChanged();

                    // The scroll to the first new row happens only when at least two goods
                    // arrived.
                    if (!NoNullUtils.isEmptyOrNull(orderDetailBean.getGoodsList())
                            && orderDetailBean.getGoodsList().size() >= 2) {
                        smoto(oldSize + 1);
                    }

                    // The batch is appended to the category's cache, which becomes complete once
                    // the loaded count reaches the code count.
                    setLocalData(bottomTagId, orderDetailBean.getGoodsList(), bottomRequestedSize >= bottomCodes.size(),
                            false);
                }

                return super.onSuccess(orderDetailBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);

                dismissWaitDialog();

                // The re-buy matching runs in onEnd after SKUs are stamped with shop data; the
                // listener is then told the cart changed, whether or not the fetch succeeded.
                if (isOldOrder) {
                    factoryData(shopId, shopName, mOlderGoodList);
                    setBuyAgainGods(oldGoodsList);

                    if (onDataChanglistener != null)
                        onDataChanglistener.onCartChange(true);
                }

                isDataLoading = false;
            }
        });
    }


    /**
     * Decides whether to append the next category now. A cached next category is always appended
     * from memory. Otherwise the next category is fetched while mContentList holds 10 rows or
     * fewer, and each load calls back here until the list grows past 10 rows or categories run
     * out.
     */
    private void isNeedToRequetNextData() {


        if (!NoNullUtils.isEmptyOrNull(mCategoryList) && bottomTagPosition + 1 < mCategoryList.size()
                && mCategoryList.get(bottomTagPosition + 1).isLocalDataComplete()) { //第一个（包含商品和标签）数据加载完，而后请求下一个标签对应的商品数据

            loadGoodsByCategoryFromLocal(0, 20, bottomTagPosition + 1,
                    mCategoryList.get(bottomTagPosition + 1).getTagId(),
                    mCategoryList.get(bottomTagPosition + 1).getTagName(), "" + shopId,
                    mCategoryList.get(bottomTagPosition + 1).getIsSpecialTag(), true, false);
        } else if (mContentList.size() <= 10 && !NoNullUtils.isEmptyOrNull(mCategoryList) && bottomTagPosition + 1 < mCategoryList.size()) { //加载后内容没有占满全屏，继续请求商品数据
            if (mCategoryList.get(bottomTagPosition + 1).isLocalDataComplete()) { //local数据已经加载过依旧不够
                //继续加载下个标签
                loadGoodsByCategoryFromLocal(0, 20, bottomTagPosition + 1,
                        mCategoryList.get(bottomTagPosition + 1).getTagId(),
                        mCategoryList.get(bottomTagPosition + 1).getTagName(), "" + shopId,
                        mCategoryList.get(bottomTagPosition + 1).getIsSpecialTag(), true, false);
            } else {
                //继续加载下个标签

                loadGoodsByCategory(0, 20, bottomTagPosition + 1,
                        mCategoryList.get(bottomTagPosition + 1).getTagId(),
                        mCategoryList.get(bottomTagPosition + 1).getTagName(), "" + shopId,
                        mCategoryList.get(bottomTagPosition + 1).getIsSpecialTag(), true, false);
            }
        }
    }

    public void smoto(final int pos) {
        // The 100 ms delay gives the adapter time to lay out the rows just added before scrolling
        // to them.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mContentRV.smoothScrollToPosition(pos);
            }
        }, 100);
    }

    private void load() {

    }

    @Override
    public void updateCartData() {

    }

}
