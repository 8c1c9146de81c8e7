/*
 * Shows a shop's goods as two linked lists: categories on the left and goods on the right with
 * floating section headers, with the selected category kept in step with clicks and scrolling.
 * Data comes in through showShopGoods. That call replaces the shared category list, goods list and
 * header-key map, then applies a pending search scroll and fetches the shop's last order to fill a
 * placeholder row. Cart edits are published over EventBus. A buy-again request either posts an
 * online-cart event or asks the server to check the old order, clears this shop's local goods, and
 * matches each ordered item against the shop's goods in setBuyAgainGods. EventBus registration
 * spans onCreateView to onDestroyView.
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
import cn.com.jalmevan.takeout.main.bean.TakeoutGroupParamBean;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 外卖商铺fragment
 */
public class TakeoutShopFragment extends BaseFragment implements ITakeoutShopGoodsContract.IView, ScrollableHelper.ScrollableContainer {


    /**
     * mainAdapter feeds the left category list (mMainRV) and contentAdapter the right goods list
     * (mContentRV). Both get the shop-open flag, and both are rebuilt only in initView, so they
     * are null before the view exists; every outside setter checks for that.
     */
    private TakeoutGoodsMainAdapter mainAdapter;
    private TakeoutGoodsContentAdapter contentAdapter;

    /**
     * Draws the floating headers over the goods list from the keys map. It gets the map in
     * initView and a new one each time showShopGoods runs.
     */
    private FloatingItemDecoration floatingItemDecoration;

    /**
     * showShopGoods swaps these references rather than copying into them. The adapters built in
     * initView keep the old empty lists until showShopGoods hands them the new ones through
     * setDatas and setList.
     */
    private List<TakeoutGoodsCategoryBean> mCategoryList = new ArrayList<TakeoutGoodsCategoryBean>();
    private ArrayList<TakeoutGoodsFinalBean> mContentList = new ArrayList<TakeoutGoodsFinalBean>();


    private RecyclerView mMainRV, mContentRV;
    private LinearLayout mNoDadaLayout;


    /**
     * Index into mCategoryList of the selected category. Clicks, search scrolls and
     * scrollToCategoryId write it, and the delayed reselect in scrollSearchPosition reads it after
     * 200 ms.
     */
    private int currentPosition = 0;

    /**
     * A shopId of 0 and empty strings mean "not set yet". onCreate fills only those from the
     * arguments, so values put in directly by the four-argument factory take precedence.
     */
    private int shopId;
    private String shopName;
    /**
     * A goods code or SKU id to scroll to once goods arrive. It is set to null after the scroll,
     * or after scrollToCategoryId, so a later data refresh does not jump back to it.
     */
    private String searchSkuOrGoodsId;
    /**
     * When non-empty, initView starts a buy-again for this order, but only while the shop is open.
     */
    private String oldOrderId;

    /**
     * Passed to floatingItemDecoration; showShopGoods replaces it with the presenter's map.
     */
    private Map<Integer,String> keys = new HashMap<>();
    /**
     * Starts as true, so initView's buy-again check passes unless setIsOpen(false) was called
     * before the view was built.
     */
    private boolean isShopOpen = true;

    /**
     * Local cart store, taken from the factory at construction. Buy-again clears this shop's goods
     * from it before matching the old order.
     */
    private TakeoutRealmManager mShopCartManager;
    private OnDataChanglistener onDataChanglistener;

    public TakeoutShopFragment() {
        this.mShopCartManager = NewShopcartManagerFactory.getTakeoutRealmManager();
    }

    /**
     * Puts only shop id and name into the arguments. The fields stay at their defaults until
     * onCreate copies them from the bundle.
     */
    public static TakeoutShopFragment newInstace(int shopId, String shopName) {
        TakeoutShopFragment fragment = new TakeoutShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-id", shopId);
        bundle.putString("key-string", shopName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Writes each value both to the arguments and straight to the fields. The fields are usable at
     * once, and the arguments let a fragment that the framework re-creates from its bundle recover
     * them in onCreate.
     */
    public static TakeoutShopFragment newInstace(int shopId, String shopName, String searchSkuOrGoodsId, String oldOrderId) {
        TakeoutShopFragment fragment = new TakeoutShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-id", shopId);
        bundle.putString("key-string", shopName);
        bundle.putString("key-name", searchSkuOrGoodsId);
        bundle.putString("key-other", oldOrderId);
        fragment.setArguments(bundle);
        fragment.shopId = shopId;
        fragment.shopName = shopName;
        fragment.searchSkuOrGoodsId = searchSkuOrGoodsId;
        fragment.oldOrderId = oldOrderId;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Each field is read from the bundle only while it is still 0 or empty, so a value already
        // set by the four-argument factory is not overwritten.
        if (bundle != null) {
            if (shopId == 0)
                shopId = bundle.getInt("key-id", 0);
            if (NoNullUtils.isEmpty(shopName))
                shopName = bundle.getString("key-string");
            if (NoNullUtils.isEmpty(searchSkuOrGoodsId))
                searchSkuOrGoodsId = bundle.getString("key-name");
            if (NoNullUtils.isEmpty(oldOrderId))
                oldOrderId = bundle.getString("key-other");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_shop;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Builds both lists, their adapters, the header decoration and the listeners. It also
        // starts any pending buy-again for oldOrderId. Data is not loaded here; it comes later
        // through showShopGoods.
        mMainRV = (RecyclerView) findViewById(R.id.rv_left);
        mContentRV = (RecyclerView) findViewById(R.id.rv_right);
        mNoDadaLayout = (LinearLayout) findViewById(R.id.layout_no_data);

        mMainRV.setLayoutManager(new LinearLayoutManager(mActivity));
        mContentRV.setLayoutManager(new LinearLayoutManager(mActivity));


        // The adapters start with whatever lists the fields hold now, usually empty. The open flag
        // is copied so closed-shop styling applies from the first draw.
        mainAdapter = new TakeoutGoodsMainAdapter(mActivity, mCategoryList);
        mainAdapter.setShopOpen(isShopOpen);
        contentAdapter = new TakeoutGoodsContentAdapter(mActivity, mContentList);
        contentAdapter.setShopOpen(isShopOpen);

        floatingItemDecoration = new FloatingItemDecoration(mActivity,0,1,1);
        floatingItemDecoration.setKeys(keys);
        // Converts 30 dp to pixels with the display density, so the header height matches across
        // screens. On a density-2.0 screen this gives 60 px.
        floatingItemDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,30,getResources().getDisplayMetrics()));

        mContentRV.addItemDecoration(floatingItemDecoration);

        mContentRV.setHasFixedSize(true);

        // A category tap selects it and scrolls the goods list to that category's first row. Long
        // presses are not consumed.
        mainAdapter.setOnItemClickListener(new OnItemClickListener<TakeoutGoodsCategoryBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, TakeoutGoodsCategoryBean data, int position) {

                mainRvClick(data, position);

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, TakeoutGoodsCategoryBean data, int position) {
                return false;
            }
        });

        // Goods-row events from the goods adapter are turned into cart events.
        contentAdapter.setOnNumChangeListener(new TakeoutGoodsContentAdapter.OnNumChangeListener() {
            @Override
            public void onChange() {
                // This fragment also receives this event in onGoodsChange, which redraws the goods
                // list, so a local quantity change is shown here as well as by other subscribers.
                EventBus.getDefault().post(new TakeoutCartGoodsAddEvent());
            }

            @Override
            public void onChangeOnline(TakeoutPreviewOrderBean.RightGoodsEntity data, boolean isAdd) {
                // isAdd becomes 1 for an add and 0 for a removal. The third argument is always 0
                // from here.
                EventBus.getDefault().post(new TakeoutCartGoodsOnlineAddEvent(data, isAdd ? 1 : 0, 0));
            }

            @Override
            public void onBuyAgainClick(String orderId) {
                // Logs the tap, then picks the cart mode. Online mode leaves the work to the
                // event's subscribers, while local mode checks the order against the server in
                // this fragment.
                InvokeOutputUtils.onEvent("click_onemore", orderId, Constant.schoolId,"2");
                if (Constant.isOnlineCartMode) {
                    EventBus.getDefault().post(new TakeoutCartOnlineBuyAgainEvent(orderId));
                } else {
                    loadOldOrderBuyAgainCheck(orderId);
                }
            }
        });

        mMainRV.setAdapter(mainAdapter);
        // The search target is handed to the goods adapter before the adapter is attached, so its
        // first binding already knows it.
        if (searchSkuOrGoodsId != null)
            contentAdapter.setSearchSkuId(searchSkuOrGoodsId);

        mContentRV.setAdapter(contentAdapter);

        // Keeps the category selection in step with the goods scroll. If goods row 0 is first
        // visible, the first category is selected. Otherwise
        // TakeoutShopScrollUtils.getLeftPosition maps the first visible goods row to a category
        // index, with a flag for scroll direction (true when dy > 0). A negative result leaves the
        // selection unchanged.
        mContentRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int endVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                // A positive dy means the content moved toward later rows. A dy of 0 takes the
                // else branch along with upward scrolls.
                if (dy > 0) {
                    if (firstVisibleItem == 0) {
                        mainAdapter.setSelect(0);
                        mMainRV.getLayoutManager().scrollToPosition(0);
                    } else {
                        int leftPosition = TakeoutShopScrollUtils.getLeftPosition(firstVisibleItem, mCategoryList, true);
                        if (leftPosition >= 0) {
                            mainAdapter.setSelect(leftPosition);
                            mMainRV.scrollToPosition(leftPosition);
                        }
                    }
                } else {
                    if (firstVisibleItem == 0) {
                        mainAdapter.setSelect(0);
                        mMainRV.getLayoutManager().scrollToPosition(0);
                    } else {
                        int leftPosition = TakeoutShopScrollUtils.getLeftPosition(firstVisibleItem, mCategoryList, false);
                        if (leftPosition >= 0) {
                            mainAdapter.setSelect(leftPosition);
                            mMainRV.scrollToPosition(leftPosition);
                        }
                    }
                }
            }
        });

        // Starts a buy-again for an order passed in at creation, only when the shop is open. In
        // local mode the server reply is matched against whatever goods mContentList holds when it
        // arrives.
        if (!TextUtils.isEmpty(oldOrderId) && isShopOpen) {
            if (Constant.isOnlineCartMode) {
                EventBus.getDefault().post(new TakeoutCartOnlineBuyAgainEvent(oldOrderId));
            } else {
                loadOldOrderBuyAgainCheck(oldOrderId);
            }
        }

    }

    /**
     * Marks only the clicked index as selected, records it in currentPosition, and scrolls the
     * goods list to data.getTagPositon(). It then redraws the categories and tells the listener.
     * data must not be null, because its tag position is read after the loop.
     */
    public void mainRvClick(TakeoutGoodsCategoryBean data, int position) {

        if (mCategoryList != null) {
            for (int i = 0; i < mCategoryList.size(); i++) {

                TakeoutGoodsCategoryBean bean = mCategoryList.get(i);
                if (data != null) {
                    if (position == i) {
                        bean.setCstSelected(true);
                    } else {
                        bean.setCstSelected(false);
                    }
                }
            }

            currentPosition = position;
            // scrollToPosition alone only brings the row into view. The following
            // scrollToPositionWithOffset with offset 0 pins the category's first row to the top
            // edge.
            mContentRV.getLayoutManager().scrollToPosition(data.getTagPositon());

            ((LinearLayoutManager) mContentRV.getLayoutManager()).scrollToPositionWithOffset(data.getTagPositon(),0);
            mainAdapter.notifyDataSetChanged();
            if (onDataChanglistener != null)
                onDataChanglistener.onCategoryClick();
        }

    }

    /**
     * Builds a new list, never null, of the goods rows with cstType 0 that come after the first
     * row with cstType 1. Every row up to and including that first type-1 row is skipped, and so
     * are later rows of other types. For types [3, 1, 0, 2, 0], the rows at indexes 2 and 4 are
     * returned. If no row has type 1, the list is empty. setBuyAgainGods matches ordered items
     * only against this subset.
     */
    public ArrayList<TakeoutGoodsFinalBean> getmContentList() {
        ArrayList<TakeoutGoodsFinalBean> list = new ArrayList<>();
        if (mContentList != null) {
            boolean getHotSell = false;
            for (TakeoutGoodsFinalBean hotBean : mContentList) {

                if (!getHotSell) {
                    if (hotBean.getCstType() == 1) {
                        getHotSell = true;
                    }
                    continue;
                }

                if (hotBean.getCstType() == 0) {
                    list.add(hotBean);
                }
            }
        }
        return list;

    }

    /**
     * Contract callback with fresh shop data, using raw list types. It swaps the shared lists and
     * key map, pushes them into any adapters that already exist, and shows the empty layout when
     * there are no categories. It then tries the pending search scroll and fetches the last order
     * so the buy-again row can be filled.
     */
    @Override
    public void showShopGoods(List categoryList, ArrayList goodsList, HashMap<Integer, String> keymap) {
        mCategoryList = categoryList;
        mContentList = goodsList;
        keys = keymap;

        if (mainAdapter != null) {
            mainAdapter.setDatas(categoryList);
        }

        if (floatingItemDecoration != null) {
            floatingItemDecoration.setKeys(keymap);
        }
        if (contentAdapter != null) {
            contentAdapter.setShopOpen(isShopOpen);
            contentAdapter.setList(goodsList);
        }
        if (NoNullUtils.isEmptyOrNull(categoryList)) {
            NoNullUtils.setVisible(mNoDadaLayout, true);
        } else {
            NoNullUtils.setVisible(mNoDadaLayout, false);
        }
        scrollSearchPosition(searchSkuOrGoodsId);
        loadLastOrderDetail();
    }

    /**
     * Gate for the search scroll. The scroll runs only when this is true, a search id is pending
     * and goods are loaded. It happens whichever comes second: showShopGoods, or
     * scrollSearchPosition(true).
     */
    private boolean canScroll = false;

    /**
     * Sets the gate and, if goods are already present, runs the pending search scroll at once.
     * Otherwise the scroll waits for showShopGoods.
     */
    public void scrollSearchPosition(boolean isCanScroll){
        canScroll = isCanScroll;
        if(!mContentList.isEmpty()){
            scrollSearchPosition(searchSkuOrGoodsId);
        }
    }

    /**
     * Finds the first goods row whose gdCode equals the id, or that has a SKU with that id, and
     * takes its tagId. It selects the category with that tagId (the last match wins, 0 if none)
     * and scrolls the row into view below a q100 offset. If nothing matches, contentPosition and
     * mainPosition stay 0 and the list goes to its top with the first category selected.
     */
    private void scrollSearchPosition(String searchSkuOrGoodsId) {
        if (canScroll && !TextUtils.isEmpty(searchSkuOrGoodsId)) {
            String tagId = null;
            boolean hasContent = false;
            int contentPosition = 0;
            // The !hasContent condition ends the scan at the first matching row, so an earlier row
            // wins over later duplicates.
            for (int i =0;i<mContentList.size() && !hasContent;i++) {
                TakeoutGoodsFinalBean bean = mContentList.get(i);
                if (!TextUtils.isEmpty(bean.getGdCode()) && bean.getGdCode().equals(searchSkuOrGoodsId)) {
                    hasContent = true;
                    tagId = bean.getTagId();
                    contentPosition = i;
                }
                if (!hasContent && !NoNullUtils.isEmptyOrNull(bean.getSkuList())) {
                    for (TakeoutGoodsSkuBean skuBean : bean.getSkuList()) {
                        if (skuBean != null) {
                            if (NoNullUtils.isEqule(skuBean.getSkuId(), searchSkuOrGoodsId)) {
                                hasContent = true;
                                tagId = bean.getTagId();
                                contentPosition = i;
                            }
                        }
                    }
                }

            }

            int mainPosition = 0;
            for (int i = 0; i < mCategoryList.size(); i++) {
                TakeoutGoodsCategoryBean bean1 = mCategoryList.get(i);
                if (!TextUtils.isEmpty(bean1.getTagId()) && bean1.getTagId().equals(tagId)) {
                    mainPosition = i;
                }

            }

            currentPosition = mainPosition;

            mContentRV.getLayoutManager().scrollToPosition(contentPosition);
            // The offset is the q100 dimension in pixels, or 0 when the fragment has no context,
            // in which case the row sits flush with the top.
            int marginVaule = 0;
            if(getContext()!=null){
                marginVaule = getResources().getDimensionPixelOffset(R.dimen.q100);
            }
            ((LinearLayoutManager) mContentRV.getLayoutManager()).scrollToPositionWithOffset(contentPosition,marginVaule);
            // The selection is re-marked 200 ms later, after the requested scroll has been laid
            // out, using currentPosition as it stands then.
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
            // Clears the search target so later calls to showShopGoods do not scroll to it again.
            this.searchSkuOrGoodsId = null;
        }
    }

    /**
     * Scrolls to a category given by its original tag id. The id is first mapped to a tagId
     * through the first goods row whose getOriginalTagId equals it. That tagId is then found among
     * the categories, where the last match wins. If no category matches, including when no goods
     * row matched, nothing is selected or scrolled and the pending search target is kept.
     */
    public void scrollToCategoryId(String oriCategoryId) {
        if (TextUtils.isEmpty(oriCategoryId))
            return;

        String tagId = null;
        for (int i =0;i<mContentList.size();i++) {
            if(mContentList.get(i).getOriginalTagId()!=null &&
                    mContentList.get(i).getOriginalTagId().equals(oriCategoryId)){
                tagId = mContentList.get(i).getTagId();
                break;
            }
        }

        int mainPosition = 0;
        TakeoutGoodsCategoryBean leftBean = null;
        for (int i = 0; i < mCategoryList.size(); i++) {
            TakeoutGoodsCategoryBean bean1 = mCategoryList.get(i);
            if (!TextUtils.isEmpty(bean1.getTagId()) && bean1.getTagId().equals(tagId)) {
                mainPosition = i;
                leftBean = mCategoryList.get(i);
            }
        }
        if(leftBean!=null && mCategoryList!=null) {
            for (int j = 0; j < mCategoryList.size(); j++) {

                TakeoutGoodsCategoryBean data = mCategoryList.get(j);
                if (mainPosition == j) {
                    data.setCstSelected(true);
                } else {
                    data.setCstSelected(false);
                }
            }
            // Same scroll steps as mainRvClick, using the matched category's tag position. The
            // pending search target is then dropped so a refresh does not override this jump.
            currentPosition = mainPosition;
            mContentRV.getLayoutManager().scrollToPosition(leftBean.getTagPositon());

            ((LinearLayoutManager) mContentRV.getLayoutManager()).scrollToPositionWithOffset(leftBean.getTagPositon(),0);
            mainAdapter.notifyDataSetChanged();
            if (onDataChanglistener != null)
                onDataChanglistener.onCategoryClick();
            this.searchSkuOrGoodsId = null;
        }

    }

    /**
     * Stores the flag, passes it to any existing adapters, and redraws both. Before initView it
     * only changes the field, which initView then copies into the new adapters.
     */
    public void setIsOpen(boolean open) {
        this.isShopOpen = open;

        if (mainAdapter != null) {
            mainAdapter.setShopOpen(isShopOpen);
        }
        if (contentAdapter != null) {
            contentAdapter.setShopOpen(isShopOpen);
        }
        refreshAllAdapter();

    }

    public void refreshAllAdapter() {
        if (mainAdapter != null) {
            mainAdapter.notifyDataSetChanged();
        }
        if (contentAdapter != null) {
            contentAdapter.notifyDataSetChanged();
        }
    }




    /**
     * Recomputes each category's buy count from the local cart. Every count is first reset to 0,
     * so an empty or null cart clears them all. A SKU adds its getBuyNum to the category whose
     * tagId equals the SKU's original tag id, but only when getTotalNum for its skuId is above 0.
     * For example, two cart SKUs tagged "A" with buy numbers 2 and 3 give category A a count of 5.
     */
    public void setCategoryCountData(List<TakeoutGoodsSkuBean> listCartGoods) {
        if (NoNullUtils.isEmptyOrNull(mCategoryList)) {
            return;
        }
        for (TakeoutGoodsCategoryBean bean : mCategoryList) {
            bean.setCstBuyCount(0);
            if (NoNullUtils.isEmptyOrNull(listCartGoods)) {
                continue;
            }

            for (TakeoutGoodsSkuBean cartBean : listCartGoods) {
                if (NoNullUtils.isEqule(cartBean.getOriginalTagId(), bean.getTagId()) && cartBean.getTotalNum(cartBean.getSkuId()) > 0) {
                    bean.setCstBuyCount(bean.getCstBuyCount() + cartBean.getBuyNum());
                }
            }
        }
        if (mainAdapter != null) {
            mainAdapter.setDatas(mCategoryList);
        }
    }

    /**
     * Online-cart version of setCategoryCountData. It matches the SKU's tag code against the
     * category tagId, and adds getNumber only when that number is above 0, so three items of 1, 0
     * and 4 in one category give a count of 5.
     */
    public void setCategoryCountData2(List<TakeoutGoodsSkuOnlineBean> ztGoodsBeanList) {
        if (NoNullUtils.isEmptyOrNull(mCategoryList)) {
            return;
        }
        for (TakeoutGoodsCategoryBean bean : mCategoryList) {
            bean.setCstBuyCount(0);
            if (NoNullUtils.isEmptyOrNull(ztGoodsBeanList)) {
                continue;
            }

            for (TakeoutGoodsSkuOnlineBean ztGoodsBean : ztGoodsBeanList) {

                if (NoNullUtils.isEqule(ztGoodsBean.getTagCode(), bean.getTagId()) && ztGoodsBean.getNumber() > 0) {
                    bean.setCstBuyCount(bean.getCstBuyCount() + ztGoodsBean.getNumber());
                }
            }
        }
        if (mainAdapter != null) {
            mainAdapter.setDatas(mCategoryList);
        }
    }

    /*
     * 拉取订单再来一单信息
     */
    private void loadOldOrderBuyAgainCheck(String oldOrderId) {
        // Asks the server whether the old order can be bought again. A wait dialog is shown in
        // onStart and removed in onEnd. On success, this shop's goods are first removed from the
        // local cart so the old order replaces the current cart rather than adding to it, and then
        // each ordered item is matched through setBuyAgainGods.
        RequestParem requestParem = TakeoutRequestParamUtils.getTakeOutOrderAgainCheck(oldOrderId);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<TakeoutOrderGoodsCheckBean>(TakeoutOrderGoodsCheckBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("请求中~");
            }

            @Override
            public boolean onSuccess(TakeoutOrderGoodsCheckBean takeoutOrderGoodsCheckBean) throws Exception {
                //先清空此店的商品
                mShopCartManager.delAllGoodsInShop(shopId);
                // When the server sends warnings, a hint dialog shows them. The cart-change
                // callback then waits for confirmation and fires only if the order had goods.
                // Without warnings it fires at once, with animation requested.
                if (!NoNullUtils.isEmptyOrNull(takeoutOrderGoodsCheckBean.getWarnGoodsList())) {
                    //有提醒弹框
                    setBuyAgainGods(takeoutOrderGoodsCheckBean.getGoodsList());
                    TakeoutBuyAgainHintNetDialogFragment.newInstance(takeoutOrderGoodsCheckBean, new TakeoutBuyAgainHintNetDialogFragment.OnConfirmListener() {
                        @Override
                        public void onConfirm(TakeoutOrderGoodsCheckBean checkBean) {
                            if (onDataChanglistener != null && !NoNullUtils.isEmptyOrNull(takeoutOrderGoodsCheckBean.getGoodsList())) {
                                onDataChanglistener.onCartChange(true);
                            }
                        }
                    }).show(getFragmentManager(), "buyagainnethint");
                } else {
                    //没有直接刷新
                    setBuyAgainGods(takeoutOrderGoodsCheckBean.getGoodsList());
                    if (onDataChanglistener != null) {
                        onDataChanglistener.onCartChange(true);
                    }
                }


                // Passing the bean to the base listener keeps its own success handling in place.
                return super.onSuccess(takeoutOrderGoodsCheckBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
            }
        });
    }

    /*
     * 刷新接口最后一单数据
     * */
    private void loadLastOrderDetail(){
        // Fetches this shop's most recent order. If it has an order id, the event is logged and
        // the buy-again placeholders are filled in. Only the first category and the second goods
        // row are looked at, so this relies on showShopGoods having put the placeholders there.
        RequestParem requestParem = TakeoutRequestParamUtils.getTakeOutLastOrder(shopId);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<TakeoutLastOrderBean>(TakeoutLastOrderBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("请求中~");
            }

            @Override
            public boolean onSuccess(TakeoutLastOrderBean takeoutLastOrderBean) throws Exception {
                if (takeoutLastOrderBean != null && !NoNullUtils.isEmpty(takeoutLastOrderBean.getOrderId())) {
                    InvokeOutputUtils.onEvent("asa_onemore", takeoutLastOrderBean.getOrderId(), Constant.schoolId,"2");
                    if (!NoNullUtils.isEmptyOrNull(mCategoryList)) {
                        TakeoutGoodsCategoryBean takeoutGoodsCategoryBean = mCategoryList.get(0);
                        // Mode 1 on the first category becomes 2. Any other mode is left
                        // unchanged, but the row is redrawn either way.
                        if (takeoutGoodsCategoryBean.getIsCstBuyAgainMode() == 1) {
                            takeoutGoodsCategoryBean.setIsCstBuyAgainMode(2);
                        }
                        mainAdapter.notifyItemChanged(0);
                    }
                    if (!NoNullUtils.isEmptyOrNull(mContentList) && mContentList.size() > 1) {
                        TakeoutGoodsFinalBean baseShopBean = mContentList.get(1);
                        // A type-3 row at index 1 becomes type 4. Its name is the order name, its
                        // detail is the buy message, two spaces and the amount string, and its
                        // gdCode carries the order id.
                        if (baseShopBean.getCstType() == 3) {
                            baseShopBean.setCstType(4);
                            baseShopBean.setGoodsName(takeoutLastOrderBean.getName());
                            baseShopBean.setDetail(takeoutLastOrderBean.getBuyMsg() + "  " + takeoutLastOrderBean.getOrderAmountStr());
                            baseShopBean.setGdCode(takeoutLastOrderBean.getOrderId());
                        }

                        contentAdapter.notifyItemChanged(1);
                    }

                }
                return super.onSuccess(takeoutLastOrderBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
            }
        });
    }


    /*
     * 处理订单再来一单
     * */
    private ArrayList<TakeoutBuyAgainHintGoods> setBuyAgainGods(List<TakeoutOrderDetailBean.GoodsListEntity> goodsListBeen) {
        ArrayList<TakeoutBuyAgainHintGoods> list = new ArrayList<>();
        for (TakeoutOrderDetailBean.GoodsListEntity bean : goodsListBeen) {
            //定义一个变量，判断规格是否有 ，由于一个商品有多个相同规格的，先定义集合，然后用规格存进去，

            List<TakeoutGoodsFinalBean> list1 = new ArrayList<>();
            for (TakeoutGoodsFinalBean bean1 : getmContentList()) {
                if (NoNullUtils.isEqule(bean.getGdCode(), bean1.getGdCode())) {
                    if (!NoNullUtils.isEmptyOrNull(bean1.getSkuList())) {
                        list1.add(bean1);
                    }
                }
            }
            if(!NoNullUtils.isEmptyOrNull(list1)){

                boolean isThisEqual = false;
                boolean hasThisSpec = false;
                for (TakeoutGoodsFinalBean goods : list1) {
                    goods.setAttributeToInit();

                    // Once one SKU has matched, both flags are set and the remaining candidate
                    // goods are not searched.
                    if (!isThisEqual && !NoNullUtils.isEmptyOrNull(goods.getSkuList()) && !hasThisSpec) {
                        for (TakeoutGoodsSkuBean skuBean : goods.getSkuList()) {
                            String goodsSpec = null;
                            if (bean.getSpecification() != null) {
                                // Only the text before the first "/" counts as the ordered spec,
                                // so "Large/Hot" is compared as "Large". A null order spec also
                                // matches a SKU spec of "".
                                String[] strings = bean.getSpecification().split("/");
                                if (strings.length > 0) {
                                    goodsSpec = strings[0];
                                }
                            }
                            String skuSpec = skuBean.getSpecification();
                            if (!NoNullUtils.isEqule(bean.getSkuCode(), skuBean.getSkuId())) {
                                continue;
                            }
                            if ((!NoNullUtils.isEqule(goodsSpec, skuSpec)) && !(goodsSpec == null && "".equals(skuSpec))) {
                                continue;
                            }

                            if (!NoNullUtils.isEqule(bean.getName(), skuBean.getGoodsName())) {
                                continue;
                            }

                            // Entry ordered without attributes. If the goods now has attributes,
                            // it is reported as sold out. Otherwise the cart id is the skuId, and
                            // the quantity is the ordered number capped by stock. With 5 ordered
                            // and 3 in stock, 3 are added and the hint gives 3 left. With stock 0
                            // or below, the entry is reported as sold out.
                            if (TextUtils.isEmpty(bean.getAttribute())) {
                                hasThisSpec = true;
                                if (NoNullUtils.isEmptyOrNull(goods.getAttributeList())) {
                                    skuBean.setShopcartGoodsId(skuBean.getSkuId());
                                    if (skuBean.getStock() <= 0) {
                                        list.add(new TakeoutBuyAgainHintGoods(bean.getName(), "下架/售罄"));
                                    } else {
                                        if (bean.getBuyNum() > skuBean.getStock()) {
                                            skuBean.addOneMute(skuBean.getCstSkuId(), skuBean.getStock());
                                            list.add(new TakeoutBuyAgainHintGoods(bean.getName(), "仅剩" + skuBean.getStock() + "份"));
                                        } else {
                                            skuBean.addOneMute(skuBean.getCstSkuId(), bean.getBuyNum());
                                        }
                                    }
                                } else {
                                    //下架/售罄
                                    list.add(new TakeoutBuyAgainHintGoods(bean.getName(), "下架/售罄"));
                                }
                                isThisEqual = true;
                                hasThisSpec = true;
                                break;
                            }
                            // Attribute names are split on "/" and matched by position: part i
                            // must name a value in the goods' i-th no-feeding attribute type. A
                            // different number of parts and types means sold out. Each matched
                            // value becomes a one-value attribute bean in attlist2.
                            String[] attArray = bean.getAttributeNoPrice().split("/");
                            List<TakeoutGoodsAttributeBean> attlist2 = new ArrayList<>();
                            List<TakeoutGoodsAttributeBean> attlist3 = new ArrayList<>();
                            boolean isAuseekhasthis = false;
                            if (attArray.length != 0 || !NoNullUtils.isEmptyOrNull(goods.getCstAttributeNoFeedingList())) {
                                if (goods.getCstAttributeNoFeedingList() == null || attArray.length != goods.getCstAttributeNoFeedingList().size()) {
                                    //下架/售罄
                                    list.add(new TakeoutBuyAgainHintGoods(bean.getName(), "下架/售罄"));
                                } else {
                                    for (int i = 0; i < attArray.length; i++) {
                                        String att = attArray[i];
                                        for (TakeoutAttributeValue value : goods.getCstAttributeNoFeedingList().get(i).getAttributeList()) {
                                            if (NoNullUtils.isEqule(att, value.getName())) {
                                                TakeoutGoodsAttributeBean takeoutGoodsAttributeBean = new TakeoutGoodsAttributeBean();
                                                takeoutGoodsAttributeBean.setAttributeTypeId(goods.getCstAttributeNoFeedingList().get(i).getAttributeTypeId());
                                                takeoutGoodsAttributeBean.setAttributeTypeName(goods.getCstAttributeNoFeedingList().get(i).getAttributeTypeName());
                                                takeoutGoodsAttributeBean.setAddPrice(goods.getCstAttributeNoFeedingList().get(i).getAddPrice());
                                                List<TakeoutAttributeValue> takeoutAttributeValueList = new ArrayList<>();
                                                takeoutAttributeValueList.add(new TakeoutAttributeValue(value.getId(), value.getName(), 2, value.getSalePrice()));
                                                takeoutGoodsAttributeBean.setAttributeList(takeoutAttributeValueList);
                                                attlist2.add(takeoutGoodsAttributeBean);
                                                // Set only when the last part finds a match. Whether
                                                // every part matched is checked separately by
                                                // comparing sizes: with parts "Hot/Less" and only
                                                // "Less" found, attlist2 has 1 bean against 2 parts,
                                                // so a sold-out hint is added.
                                                if (i == attArray.length - 1) {
                                                    isAuseekhasthis = true;
                                                }
                                            }
                                        }
                                    }

                                    if (attlist2.size() != attArray.length) {
                                        list.add(new TakeoutBuyAgainHintGoods(bean.getName(), "下架/售罄"));
                                    }
                                }

                            }
                            if (isAuseekhasthis) {
                                isAuseekhasthis = false;
                                // With no ordered attribute SKUs, the checked attributes are saved
                                // as JSON and the cart id is built from them. The quantity is set
                                // only when every part matched. The flag is then forced to true
                                // because a failed size check has already added its hint.
                                List<TakeoutOrderDetailBean.AttributeSkuBean> skuBeanList = bean.getAttributeSkuList();
                                if (NoNullUtils.isEmptyOrNull(skuBeanList)) {

                                    skuBean.setCheckedAttributeList(Constant.gson.toJson(attlist2));
                                    skuBean.setShopcartGoodsId(getNowCstGoodsId(skuBean, attlist2));
                                    if (attlist2.size() == attArray.length) {
                                        if (skuBean.getStock() <= 0) {
                                            list.add(new TakeoutBuyAgainHintGoods(bean.getName(), "下架/售罄"));
                                        } else {
                                            if (bean.getBuyNum() > skuBean.getStock()) {
                                                skuBean.addOneMute(skuBean.getCstSkuId(), skuBean.getStock());
                                                list.add(new TakeoutBuyAgainHintGoods(bean.getName(), "仅剩" + skuBean.getStock() + "份"));

                                            } else {
                                                skuBean.addOneMute(skuBean.getCstSkuId(), bean.getBuyNum());
                                            }
                                        }

                                    }
                                    isAuseekhasthis = true;

                                } else {
                                    // Add-on path. Each ordered attribute SKU must match, by name
                                    // and SKU code, a value with sale status 1 in the goods'
                                    // feeding attributes. Matched values are grouped by attribute
                                    // type in attlist3. A match for a type already in attlist3 is
                                    // appended to that type's bean; otherwise a new bean copies
                                    // the type's limits and must-select setting.
                                    if (goods.getCstAttributeFeedingList() != null && skuBeanList != null) {
                                        isAuseekhasthis = false;
                                        int countSame = 0;

                                        for (int j = 0; j < skuBeanList.size(); j++) {
                                            TakeoutOrderDetailBean.AttributeSkuBean attributeSkuBean = skuBeanList.get(j);

                                            for (TakeoutGoodsAttributeBean takeoutGoodsAttributeBean : goods.getCstAttributeFeedingList()) {
                                                for (TakeoutAttributeValue value : takeoutGoodsAttributeBean.getAttributeList()) {
                                                    if (value == null)
                                                        continue;
                                                    if (NoNullUtils.isEqule(attributeSkuBean.getName(), value.getName()) &&
                                                            NoNullUtils.isEqule(attributeSkuBean.getSkuCode(), value.getSkuCode())) {

                                                        if (value.getSaleStatus() == 1) {
                                                            boolean isHasTypeInseek = false;
                                                            if (!NoNullUtils.isEmptyOrNull(attlist3)) {
                                                                for (TakeoutGoodsAttributeBean tb : attlist3) {
                                                                    if (tb.getAttributeTypeId() == takeoutGoodsAttributeBean.getAttributeTypeId()) {
                                                                        if (tb.getAttributeList() == null) {
                                                                            tb.setAttributeList(new ArrayList<TakeoutAttributeValue>());
                                                                        }
                                                                        TakeoutAttributeValue takeoutAttributeValue = new TakeoutAttributeValue(value.getId(), value.getName(), 2, value.getSaleStatus(), value.getSkuCode(), value.getSalePrice());
                                                                        tb.getAttributeList().add(takeoutAttributeValue);
                                                                        isHasTypeInseek = true;
                                                                    }
                                                                }
                                                            }

                                                            if (!isHasTypeInseek) {
                                                                TakeoutGoodsAttributeBean tb = new TakeoutGoodsAttributeBean();
                                                                tb.setAttributeTypeId(takeoutGoodsAttributeBean.getAttributeTypeId());
                                                                tb.setAttributeTypeName(takeoutGoodsAttributeBean.getAttributeTypeName());
                                                                tb.setAddPrice(takeoutGoodsAttributeBean.getAddPrice());
                                                                tb.setMaxBuyLimit(takeoutGoodsAttributeBean.getMaxBuyLimit());
                                                                tb.setMinBuyLimit(takeoutGoodsAttributeBean.getMinBuyLimit());
                                                                tb.setMustSelect(takeoutGoodsAttributeBean.getMustSelect());
                                                                List<TakeoutAttributeValue> takeoutAttributeValueList = new ArrayList<>();
                                                                takeoutAttributeValueList.add(new TakeoutAttributeValue(value.getId(), value.getName(), 2, value.getSaleStatus(), value.getSkuCode(), value.getSalePrice()));
                                                                tb.setAttributeList(takeoutAttributeValueList);
                                                                attlist3.add(tb);
                                                            }
                                                            countSame += 1;
                                                            // all ordered attribute skus matched once the last one is reached
                                                            if (j == skuBeanList.size() - 1) {
                                                                // The decision is made only while handling the last
                                                                // ordered add-on, and only if every add-on matched.
                                                                // With 2 ordered and both found on sale, countSame
                                                                // reaches 2 at j = 1, the add-ons join attlist2, and
                                                                // the stock-capped quantity is set. If the last one
                                                                // is not found, this check never runs and the flag
                                                                // stays false.
                                                                if (countSame == skuBeanList.size()) {

                                                                    isAuseekhasthis = true;
                                                                    attlist2.addAll(attlist3);
                                                                    skuBean.setCheckedAttributeList(Constant.gson.toJson(attlist2));
                                                                    skuBean.setShopcartGoodsId(getNowCstGoodsId(skuBean, attlist2));
                                                                    if (skuBean.getStock() <= 0) {
                                                                        list.add(new TakeoutBuyAgainHintGoods(bean.getName(), "下架/售罄"));
                                                                    } else {
                                                                        if (bean.getBuyNum() > skuBean.getStock()) {
                                                                            skuBean.addOneMute(skuBean.getCstSkuId(), skuBean.getStock());
                                                                            list.add(new TakeoutBuyAgainHintGoods(bean.getName(), "仅剩" + skuBean.getStock() + "份"));
                                                                        } else {
                                                                            skuBean.addOneMute(skuBean.getCstSkuId(), bean.getBuyNum());
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }


                                                }
                                            }

                                        }


                                    } else {
                                        list.add(new TakeoutBuyAgainHintGoods(bean.getName(), "下架/售罄"));
                                    }
                                }
                                // The add-on or attribute match failed, so the entry is reported
                                // as sold out.
                                if (!isAuseekhasthis) {
                                    list.add(new TakeoutBuyAgainHintGoods(bean.getName(), "下架/售罄"));
                                }
                            }
                            // A SKU that matched on code, spec and name ends the search in later
                            // candidate goods, whatever the attribute result was.
                            isThisEqual = true;
                            hasThisSpec = true;
                        }
                    }
                }
                // No candidate SKU matched on code, spec and name, so the entry is reported as
                // sold out.
                if (!hasThisSpec) {
                    //下架/售罄
                    list.add(new TakeoutBuyAgainHintGoods(bean.getName(), "下架/售罄"));
                }
            }else {
                //下架/售罄
                list.add(new TakeoutBuyAgainHintGoods(bean.getName(), "下架/售罄"));
            }

        }

        return list;
    }


    /**
     * Builds the cart key for a SKU with attributes: the skuId, then for each attribute a
     * separator, its type id, another separator and getAttributeListDefaultValueIds. Sorting first
     * makes the same attributes in any order give the same key. The caller's list is sorted in
     * place, which is why callers serialise it to JSON before calling this. With an empty or null
     * list, the key is just the skuId.
     */
    private String getNowCstGoodsId(TakeoutGoodsSkuBean bean, List<TakeoutGoodsAttributeBean> skuAttList) {
        StringBuffer buffer = new StringBuffer(bean.getSkuId());
        if (!NoNullUtils.isEmptyOrNull(skuAttList)) {
            Collections.sort(skuAttList);
            for (TakeoutGoodsAttributeBean takeoutGoodsAttributeBean : skuAttList) {
                buffer.append("╬");
                buffer.append(takeoutGoodsAttributeBean.getAttributeTypeId());

                buffer.append("╬");
                buffer.append(takeoutGoodsAttributeBean.getAttributeListDefaultValueIds());
            }
        }
        return buffer.toString();
    }

    public void setOnDataChanglistener(OnDataChanglistener onDataChanglistener) {
        this.onDataChanglistener = onDataChanglistener;
    }

    /**
     * Redraws both lists on return, so cart or open-state changes made while the fragment was
     * hidden are shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshAllAdapter();
    }

    /**
     * Lets ScrollableHelper see the goods list as this container's scrolling view.
     */
    @Override
    public View getScrollableView() {
        return mContentRV;
    }

    public void scrollToTopPosition() {
        mContentRV.getLayoutManager().scrollToPosition(0);
    }

    /**
     * Callbacks to the host. This fragment itself calls only onCategoryClick, after a category
     * jump, and onCartChange, after a buy-again.
     */
    public interface OnDataChanglistener {
        void onCategoryClick();
        void onVipSubmitHint(String msg);
        void onGroupChanged(TakeoutGroupParamBean bean);
        void onCartChange(boolean needAnimation);
    }

    /**
     * Runs on the main thread for every cart-add event, including those this fragment posts from
     * its own goods adapter, and redraws the goods rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsChange(TakeoutCartGoodsAddEvent event) {
        contentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registration here is matched by the unregister in onDestroyView, so events reach the
        // fragment only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void updateCartData() {

    }
}
