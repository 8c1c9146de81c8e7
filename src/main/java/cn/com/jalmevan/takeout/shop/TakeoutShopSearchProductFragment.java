/*
 * Drives an in-shop goods search screen with a search box, a flow of saved search terms, a results
 * list and a bottom cart bar. A submitted term is saved to history and sent to the shop goods
 * search service. The returned goods codes are then resolved in one of two ways: against the
 * catalog list handed in through the arguments, or, for shops whose request type is 1, by a second
 * request that loads full goods by code. The result rows and the cart bar share one cart store
 * keyed by shop id, and quantity changes from either are broadcast as a TakeoutCartGoodsAddEvent
 * that makes this fragment re-query the cart and redraw. onCreate must read the arguments before
 * initView runs, because initView dereferences shopBean and uses shopId.
 */
package cn.com.jalmevan.takeout.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.widget.Cst2SearchView;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.TakeoutCartGoodsAddEvent;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.newdb.LoadDataCallBack;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsFinalBean;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.newdb.ele.db.TakeoutRealmManager;
import cn.com.jalmevan.takeout.address.mode.TakeoutRequestUtils;
import cn.com.jalmevan.takeout.main.bean.TakeoutGoodsWrapData;
import cn.com.jalmevan.takeout.main.bean.TakeoutGroupParamBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutPreviewOrderBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.shop.cart.shopcart.TakeoutBottomAndCartView;
import cn.com.jalmevan.takeout.shop.cart.shopcart.TakeoutCartUpView;
import cn.com.jalmevan.takeout.shop.model.GoodsSearhResultBean;
import cn.com.jalmevan.takeout.shop.model.SearchRootData;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.takeout.util.TakeoutSavaHistoryUtil;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.flowviewgroup.FlowSimpleAdapter;
import cn.com.jalmevan.widget.flowviewgroup.FlowViewGroup;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the shop contract view so a TakeoutShopPresenter can be built with it; from here the
 * presenter is used for the order pre-check, and the other contract callbacks are left empty.
 */
public class TakeoutShopSearchProductFragment extends BaseFragment implements ITakeoutShopContract.IView {

    /**
     * Shop read from the arguments; its request type picks the search path and its open flag gates
     * the bottom cart bar and the adapter's open state.
     */
    private TakeoutShopBean shopBean;
    /**
     * Shop id used as the cart store key and as the shop code in both search requests.
     */
    private int shopId;
    /**
     * True when shopBean.getReqType() is 1; such shops resolve search hits with a second request
     * and skip live search while typing.
     */
    private boolean isV2Shop;


    protected Cst2SearchView mSearchView;
    /**
     * Current term; set by submit, live typing and history tags, and reset to empty when the box
     * is cleared.
     */
    protected String mSearchKey;

    private ImageView imgDelete;
    private TextView noHistoryHint;
    private LinearLayout layoutHistory;
    private FlowViewGroup flowViewGroup;
    private FlowSimpleAdapter<String> flowSimpleAdapter;

    /**
     * Goods passed in with the arguments; non-V2 searches show only items from this list whose
     * goods code the server returned. Defaults to an empty list when none is given.
     */
    private List<TakeoutGoodsFinalBean> rootGoodList;
    /**
     * Rows shown in the results list, cleared and refilled on every search response; null until
     * the first response arrives.
     */
    private List<TakeoutGoodsFinalBean> resultGoodList;

    private RecyclerView recyclerView;
    private TakeoutGoodsContentAdapter mAdapter;
    private LinearLayout layoutEmpty;
    private TextView emptyTV;
    private TakeoutShopPresenter mShopPresenter;

    //purchase
    private TakeoutBottomAndCartView bottomAndCartView;

    /**
     * Set to true once a cart query comes back empty; afterwards it is only copied into a local.
     */
    private boolean hasRefreshCartData = false;
    /**
     * Snapshot of this shop's cart lines, refreshed by setStatusView and sent to the pre-check on
     * submit.
     */
    private List<TakeoutGoodsSkuBean> cartGoodsList = new ArrayList<>();
    private TakeoutRealmManager mShopCartManager = NewShopcartManagerFactory.getTakeoutRealmManager();
    /**
     * Hint text from the arguments, handed to the bottom bar each time the cart is refreshed.
     */
    private String mSubmitHint = null;
    /**
     * Group parameters from the arguments, passed through unchanged to the presenter's pre-check.
     */
    private TakeoutGroupParamBean takeoutGroupParamBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(getActivity(), false, true, Color.WHITE);
        mShopPresenter = new TakeoutShopPresenter(this, mActivity);
        // Every argument may be absent except shopBean, which is dereferenced to set isV2Shop; a
        // missing source list falls back to an empty list.
        if (getArguments() != null) {
            shopBean = (TakeoutShopBean) getArguments().getSerializable("key-bean");
            SearchRootData rootData = (SearchRootData) getArguments().getSerializable("key-source");
            if(rootData != null) rootGoodList = rootData.getGoodsList();
            if (rootGoodList == null) rootGoodList = new ArrayList<>();
            mSubmitHint = getArguments().getString("key-string");

            shopId = getArguments().getInt("key-id");
            isV2Shop = shopBean.getReqType() == 1;
            takeoutGroupParamBean = (TakeoutGroupParamBean) getArguments().getSerializable("key-fuck");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_shop_search_product_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgDelete = (ImageView) findViewById(R.id.imgDelete);
        mSearchView = (Cst2SearchView) findViewById(R.id.searchView);
        // Clears stored history and reloads it, so the no-history hint shows when nothing is left
        // and the tag flow redraws from the reloaded list.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TakeoutSavaHistoryUtil.clearSearchJobHistory(TakeoutShopSearchProductFragment.this.mActivity);
                List<String> histroyList = TakeoutSavaHistoryUtil.getSearchHistory
                        (TakeoutShopSearchProductFragment.this.mActivity);

                if (NoNullUtils.isEmptyOrNull(histroyList)) {
                    noHistoryHint.setVisibility(View.VISIBLE);
                } else {
                    noHistoryHint.setVisibility(View.GONE);
                }
                flowSimpleAdapter.setDatas(histroyList);
                flowViewGroup.updateUI();

            }
        });
        mSearchView.setClearButtonImage(R.drawable.takeout_icon_search_delete);
        mSearchView.setLayoutBackground(R.drawable.bbs_gray_radius_50_bg);

        mSearchView.setISearchListener(new Cst2SearchView.ISearchListener() {
            @Override
            public void onClear() {
                // Returns to the history state: results, empty view, cart bar and the no-history
                // hint are hidden, and the keyboard reopens for new input.
                mSearchKey = "";
                layoutHistory.setVisibility(View.VISIBLE);
                setBottomVisible(false);
                flowViewGroup.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                layoutEmpty.setVisibility(View.GONE);
                noHistoryHint.setVisibility(View.GONE);
                SoftInputUtils.openSoftInput(mActivity);
            }

            @Override
            public void onSearch(String search) {
                SoftInputUtils.closedSoftInput(mActivity);
                // A non-empty submit saves the term, closes the keyboard and requests results; an
                // empty one only shows a toast.
                if (!TextUtils.isEmpty(search)) {
                    mSearchKey = search;
                    search(true, true, true);
                } else {
                    AlyToast.show("请输入搜索内容~");
                }

            }

            @Override
            public void onCancle() {
                SoftInputUtils.closedSoftInput(mActivity);

                // Cancel hides the keyboard and then leaves the screen.
                finishAllNoAnim();
            }
        });

        mSearchView.setSearchCallBack(new Cst2SearchView.SearchCallBack() {
            @Override
            public void inTimeSearch(String searchkey) {
                // Live search while typing runs for non-V2 shops only; it requests results but
                // does not save history and leaves the keyboard open.
                if (!TextUtils.isEmpty(searchkey) && !isV2Shop) {
                    mSearchKey = searchkey;
                    search(false, false, true);
                }
            }
        });

        mSearchView.setHint("请输入商品名");

        //content
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // resultGoodList may still be null here; the adapter gets a real list through setList once
        // a response arrives.
        mAdapter = new TakeoutGoodsContentAdapter(getActivity(), resultGoodList);
        mAdapter.setShopOpen(shopBean.getIsOpen() == 1);
        mAdapter.setOnNumChangeListener(new TakeoutGoodsContentAdapter.OnNumChangeListener() {
            @Override
            public void onChange() {
                // A row quantity change refreshes the bottom bar and broadcasts the event; this
                // fragment's own subscriber also receives it and redraws the list.
                setStatusView();
                EventBus.getDefault().post(new TakeoutCartGoodsAddEvent());
            }

            @Override
            public void onBuyAgainClick(String orderId) {

            }

            @Override
            public void onChangeOnline(TakeoutPreviewOrderBean.RightGoodsEntity entity, boolean isAdd) {

            }
        });
        // Blank footer whose height comes from the q147 dimension, adding empty space below the
        // last result.
        View view = new View(mActivity);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.getQToPx(R.dimen.q147)));
        mAdapter.addFooterView(view);
        recyclerView.setAdapter(mAdapter);

        //history
        layoutHistory = (LinearLayout) findViewById(R.id.layoutHistory);
        flowViewGroup = (FlowViewGroup) findViewById(R.id.searchTag);
        noHistoryHint = (TextView) findViewById(R.id.tv_no_data);
        // The history flow is seeded from stored history when the view is built. A tapped tag
        // fills the box with its text, and only V2 shops start a saved, keyboard-closing search
        // from the tap.
        flowViewGroup.setAdapter(flowSimpleAdapter = new FlowSimpleAdapter<String>(TakeoutSavaHistoryUtil
        .getSearchHistory(mActivity),
                mActivity, R.layout.takeout_search_tag) {
            @Override
            public void onBindView(ViewGroup root, View fv, final String s, int mPostion) {
                final TextView tag = (TextView) fv.findViewById(R.id.tvTag);
                tag.setText(s);
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSearchKey = tag.getText().toString();
                        mSearchView.setText(mSearchKey);
                        if (isV2Shop) search(true, true, true);
                    }
                });
            }
        });

        //purchase
        bottomAndCartView = (TakeoutBottomAndCartView) findViewById(R.id.bottom_and_cartview);
        bottomAndCartView.setOnBtnClickListener(new TakeoutBottomAndCartView.OnBtnClickListener() {
            @Override
            public void onCommitClick(BigDecimal minPrice, BigDecimal cartCash, int areaView) {
                // Checkout from the bottom bar goes through submit, which checks login and cart
                // contents before pre-checking.
                submit(minPrice, cartCash, areaView);
            }

            @Override
            public void onCartViewClick() {

            }
        });
        bottomAndCartView.getCartUpView().setOnNumChangeListener(new TakeoutCartUpView.OnNumChangeListener() {
            @Override
            public void onChange() {
                EventBus.getDefault().post(new TakeoutCartGoodsAddEvent());
            }

            @Override
            public void delAllClick() {
                // Clears this shop's cart entries in the store, then broadcasts so this fragment
                // and other subscribers refresh.
                mShopCartManager.delSupplierAndOfferType(shopId, 0);
                EventBus.getDefault().post(new TakeoutCartGoodsAddEvent());
            }

            @Override
            public void cartClosed() {
                // Releases the forced hiding of the buy hint once the cart panel closes.
                bottomAndCartView.getmBuyHintTV().setForceHide(false);
            }
        });

        // Focus and keyboard are requested 500 ms later, so this runs after initView has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSearchView.getEditText().requestFocus();
                SoftInputUtils.openSoftInput(mActivity);
            }
        }, 500);

//        empty
        emptyTV = (TextView) findViewById(R.id.emptyTV);
        layoutEmpty = (LinearLayout) findViewById(R.id.layoutEmpty);

        // Starts with the buy hint and cart bar hidden; search() shows the bar once results are
        // requested, and the manager binding plus setStatusView fill it from the stored cart.
        NoNullUtils.setVisible(bottomAndCartView.getmBuyHintTV(), false);
        setBottomVisible(false);
        bottomAndCartView.setmShopCartManager(mShopCartManager, shopId, shopBean, mShopPresenter);
        setStatusView();
    }

    /**
     * Shows the cart bar only when asked and the shop's open flag is non-zero; otherwise it hides
     * the bar and forces the buy hint hidden too. For example, setBottomVisible(true) on a shop
     * with isOpen 0 still hides both.
     */
    private void setBottomVisible(boolean isShow) {
        //        open
        if (isShow && shopBean.getIsOpen() != 0) {
            NoNullUtils.setVisible(bottomAndCartView, true);
            if (bottomAndCartView.getmBuyHintTV() != null) {
                bottomAndCartView.getmBuyHintTV().setForceHide(false);
            }
        } else {
            NoNullUtils.setVisible(bottomAndCartView, false);
            if (bottomAndCartView.getmBuyHintTV() != null) {
                bottomAndCartView.getmBuyHintTV().setForceHide(true);
            }
        }

    }

    /**
     * Without login it jumps to the login screen and stops. Otherwise it pre-checks only when the
     * cart snapshot has lines and cartCash is zero or more. For cartCash 12.50, ZERO.compareTo
     * returns -1 and the check runs; for 0 it returns 0 and still runs; a negative amount returns
     * 1 and nothing happens.
     */
    private void submit(BigDecimal minPrice, BigDecimal cartCash, int areaView) {
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(mActivity);
            return;
        }

        if (!NoNullUtils.isEmptyOrNull(cartGoodsList)) {
            if (BigDecimal.ZERO.compareTo(cartCash) <= 0)
                mShopPresenter.preCheck(shopId, shopBean.getShopName(), cartGoodsList, areaView,
                        takeoutGroupParamBean);
        }
    }

    @Override
    public void initToolBar() {
        removeTopbanner();
        removeDivider();
    }

    /**
     * Starts the request first, then updates the screen without waiting for it: hides history,
     * shows the bar and list, and hands the term to the adapter. With save set, the term is stored
     * and the tag flow is reloaded from storage.
     */
    protected void search(boolean save, boolean isCloseSoftkeybord ,boolean isRequest) {
        if(isRequest) requestSearch();
        if (isCloseSoftkeybord) SoftInputUtils.closedSoftInput(mActivity);

        if (save) {
            TakeoutSavaHistoryUtil.saveTakeoutSearchHistory(mActivity, mSearchKey);
            List<String> data = TakeoutSavaHistoryUtil.getSearchHistory(mActivity);
            flowSimpleAdapter.setDatas(data);
            flowViewGroup.updateUI();
        }

        layoutHistory.setVisibility(View.GONE);
        flowViewGroup.setVisibility(View.GONE);
        setBottomVisible(true);
        recyclerView.setVisibility(View.VISIBLE);
        mAdapter.setKeyword(mSearchKey);

    }

    public void requestSearch() {
        // Sends the term and the shop id as text; the response goes to getData. This request is
        // tagged with getRequestTag(), and a failed result shows its message as a toast.
        RequestParem requestParem = TakeoutRequestUtils.getTakeoutShopGoodsSearch(mSearchKey, shopId + "");

        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<GoodsSearhResultBean>(getRequestTag(), GoodsSearhResultBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage errorMessage) {
                super.onEnd(errorMessage);
                if (!errorMessage.isSuccess()) toast(errorMessage.getMessage());
            }

            @Override
            public boolean onSuccess(GoodsSearhResultBean result) throws Exception {
                getData(result.getGoodsResponses());
                return super.onSuccess(result);
            }
        });

    }

    /**
     * For V2 shops, codes of non-null hits are collected and resolved by loadGoodsByGoodsCodes,
     * which fills the list. An empty hit list shows the empty view directly.
     */
    private void getData(List<GoodsSearhResultBean.Goods> goodsResponses) {
        if (resultGoodList == null) resultGoodList = new ArrayList<>();
        resultGoodList.clear();
        if (isV2Shop) {
            if (!NoNullUtils.isEmptyOrNull(goodsResponses)) {
                List<String> gdCodes = new ArrayList<String>();
                for (int i = 0; i < goodsResponses.size(); i++) {
                    GoodsSearhResultBean.Goods goods = goodsResponses.get(i);
                    if (goods == null) continue;
                    if (goods.getGdCode() != null) gdCodes.add(goods.getGdCode());
                }
                loadGoodsByGoodsCodes(gdCodes, shopId + "", 0);
            } else {
                layoutEmpty.setVisibility(View.VISIBLE);
                noHistoryHint.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }

        } else {
            // Keeps the server's order and picks matching catalog items: hits A then B against a
            // catalog of B, A, C yield A, B. Items flagged as special-tag goods are skipped, and a
            // code appearing twice in the catalog adds both copies.
            if (!NoNullUtils.isEmptyOrNull(goodsResponses)) {
                for (int i = 0; i < goodsResponses.size(); i++) {
                    GoodsSearhResultBean.Goods goods = goodsResponses.get(i);
                    if (goods == null || goods.getGdCode() == null) continue;
                    for (int j = 0; j < rootGoodList.size(); j++) {
                        TakeoutGoodsFinalBean goodsFinalBean = rootGoodList.get(j);
                        if (goodsFinalBean == null)
                            continue;
                        if (!NoNullUtils.isEqule(goodsFinalBean.getGdCode(), goods.getGdCode()))
                            continue;
                        if(goodsFinalBean.isCstIsSpecialTagGoods()) continue;
                        resultGoodList.add(goodsFinalBean);
                    }
                }
            }

            // Empty results swap the list for the empty view; the no-history hint stays hidden
            // either way.
            mAdapter.setList(resultGoodList);
            if (NoNullUtils.isEmptyOrNull(resultGoodList)) {
                layoutEmpty.setVisibility(View.VISIBLE);
                noHistoryHint.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            } else {
                layoutEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                noHistoryHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches full goods for the codes, with a wait dialog open from start to end. Loaded goods
     * are appended to resultGoodList, which getData has just cleared, and passed through
     * TakeoutShopFragmentV2.factoryData with the shop id and name before the adapter receives the
     * list.
     */
    private void loadGoodsByGoodsCodes(List<String> gdCodes, String shopCode, int specialTag) {
        RequestParem param = TakeoutRequestParamUtils.getTakeoutGoodsByGoodsCodes(gdCodes,
                shopCode, specialTag);

        IonNetInterface.get().doRequest(param, new RequestListner<TakeoutGoodsWrapData>(TakeoutGoodsWrapData.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("请求中~");
            }

            @Override
            public boolean onSuccess(TakeoutGoodsWrapData result) throws Exception {
                if (!NoNullUtils.isEmptyOrNull(result.getGoodsList())) {
                    resultGoodList.addAll(result.getGoodsList());

                    TakeoutShopFragmentV2.factoryData(TakeoutShopSearchProductFragment.this.shopId,
                            TakeoutShopSearchProductFragment.this.shopBean.getShopName(),
                            resultGoodList);
                }
                mAdapter.setList(resultGoodList);
                if (NoNullUtils.isEmptyOrNull(resultGoodList)) {
                    layoutEmpty.setVisibility(View.VISIBLE);
                    noHistoryHint.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    layoutEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    noHistoryHint.setVisibility(View.GONE);
                }
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
            }
        });
    }

    /**
     * Queries this shop's cart lines through a callback and copies them into cartGoodsList, then
     * pushes the hint and lines to the bottom bar. An empty result clears the snapshot and updates
     * the bar the same way.
     */
    private void setStatusView() {
        mShopCartManager.querySomeSupplierOfferGoods(shopId, new LoadDataCallBack<TakeoutGoodsSkuBean>() {
            @Override
            public void onDataLoaded(List<TakeoutGoodsSkuBean> entityList) {
                cartGoodsList.clear();
                cartGoodsList.addAll(entityList);

                boolean needGetCart = hasRefreshCartData;
                bottomAndCartView.setmSubmitHint(mSubmitHint);
                bottomAndCartView.setBottomInfo(cartGoodsList);
            }

            @Override
            public void onDataEmpty() {
                hasRefreshCartData = true;
                cartGoodsList.clear();
                bottomAndCartView.setmSubmitHint(mSubmitHint);
                bottomAndCartView.setBottomInfo(cartGoodsList);
            }
        });
    }

    /**
     * Runs on the main thread for each cart change event: redraws rows so their quantities follow
     * the store, then refreshes the bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsChange(TakeoutCartGoodsAddEvent addBean) {
        mAdapter.notifyDataSetChanged();
        setStatusView();
    }

    @Override
    public void onCreateView(Bundle state) {
        super.onCreateView(state);
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }


    /**
     * The presenter's coupon, goods-listing and cart-update callbacks have no effect on this
     * screen.
     */
    @Override
    public void requestCouponReceived(String couponId) {

    }

    @Override
    public void requestCouponReceivedAll(String couponId) {

    }

    @Override
    public void showShopGoods(List categoryList, ArrayList goodsList, HashMap<Integer, String> keyMap) {

    }

    @Override
    public void updateCartData() {

    }

    @Override
    public boolean isMeta() {
        return false;
    }
}
