/*
 * Runs a shop's goods search screen with a search box, a tag cloud of saved search history, a
 * results list and a bottom cart bar backed by an online cart. A submitted keyword goes through
 * search, which saves history, swaps the history panel for the results list and calls
 * requestSearch. The reply flows into getData. For shops whose request type is not 1, getData
 * filters the goods passed in through the arguments; for request type 1 it fetches full goods by
 * code in loadGoodsByGoodsCodes. Both requests share mSearchSeq so only the latest search fills
 * the list. Cart edits from the list, the cart popup or EventBus go through
 * TakeoutOnlineCartPresenter, and its success callbacks re-fetch the cart through setStatusView to
 * redraw the bottom bar.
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
import cn.com.jalmevan.newdb.ele.TakeoutGoodsFinalBean;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuOnlineBean;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.newdb.ele.db.TakeoutRealmManager;
import cn.com.jalmevan.takeout.address.mode.TakeoutRequestUtils;
import cn.com.jalmevan.takeout.main.TakeoutGoodsErrorHintDialogFragment;
import cn.com.jalmevan.takeout.main.bean.TakeoutGoodsWrapData;
import cn.com.jalmevan.takeout.main.bean.TakeoutGroupParamBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutOnlineCartDataBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutPreviewOrderBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.shop.cart.shopcart.CartUtils;
import cn.com.jalmevan.takeout.shop.cart.shopcart.TakeoutBottomAndCartV2View;
import cn.com.jalmevan.takeout.shop.cart.shopcart.TakeoutCartUpDiscountDetailView;
import cn.com.jalmevan.takeout.shop.cart.shopcart.TakeoutCartUpV2View;
import cn.com.jalmevan.takeout.shop.model.GoodsSearhResultBean;
import cn.com.jalmevan.takeout.shop.model.SearchRootData;
import cn.com.jalmevan.takeout.shop.model.TakeoutCartGoodsOnlineAddEvent;
import cn.com.jalmevan.takeout.shop.model.TakeoutCartNeedFreshEvent;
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

public class TakeoutShopSearchProductV2Fragment extends BaseFragment implements ITakeoutShopContract.IView,IOnlineCartContract.IView {
    protected Cst2SearchView mSearchView;
    protected String mSearchKey;
    private TakeoutGoodsContentAdapter mAdapter;
    private List<TakeoutGoodsFinalBean> resultGoodList;
    private FlowSimpleAdapter<String> flowSimpleAdapter;
    private RecyclerView recyclerView;
    private TextView noHistoryHint;
    private LinearLayout layoutHistory;
    private FlowViewGroup flowViewGroup;
    private ImageView imgDelete;
    private TextView emptyTV;
    private LinearLayout layoutEmpty;
    private TakeoutBottomAndCartV2View bottomAndCartView;

    /**
     * Goods passed in through the "key-source" argument. Non-V2 shops search by matching result
     * codes against this list. It is set to an empty list when the argument is absent, so the
     * matching loop never iterates a null list.
     */
    private List<TakeoutGoodsFinalBean> rootGoodList;
    /**
     * True when the shop bean's request type is 1. It chooses between fetching goods by code and
     * filtering rootGoodList, and it turns off search-while-typing.
     */
    private boolean isV2Shop;
    private TakeoutShopPresenter mShopPresenter;
    private TakeoutShopBean shopBean;
    private int shopId;
    /**
     * Incremented by each requestSearch. Callbacks capture it and drop their reply when a newer
     * search has started. For example, a reply for sequence 1 that arrives after sequence 2 was
     * issued is ignored.
     */
    private int mSearchSeq;

    private TakeoutOnlineCartDataBean mTakeoutOnlineCartDataBean;
    private boolean hasRefreshCartData = false;
    private TakeoutOnlineCartPresenter mTakeoutOnlineCartPresenter;
    /**
     * Copy of the cart goods from the last online cart reply. It is cleared and refilled on each
     * success, and submit reads it.
     */
    private List<TakeoutGoodsSkuOnlineBean> cartGoodsList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(getActivity(),false,true,Color.WHITE);
        mShopPresenter = new TakeoutShopPresenter(this, mActivity);
        mTakeoutOnlineCartPresenter = new TakeoutOnlineCartPresenter(this,mActivity);
        // The bundle carries the shop bean, the source goods, the submit hint, the shop id and
        // group parameters. shopBean is read at once for its request type, so any bundle given
        // here must contain it.
        if (getArguments()!=null){
            shopBean = (TakeoutShopBean)getArguments().getSerializable("key-bean");
            SearchRootData searchRootData = (SearchRootData) getArguments().getSerializable("key-source");
            if (searchRootData != null){
                rootGoodList = searchRootData.getGoodsList();
            }
            if (rootGoodList == null)
                rootGoodList = new ArrayList<>();
            mSubmitHint = getArguments().getString("key-string");
            shopId = getArguments().getInt("key-id");
            isV2Shop = shopBean.getReqType() == 1;
            takeoutGroupParamBean = (TakeoutGroupParamBean) getArguments().getSerializable("key-fuck");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_shop_search_product_fragmentv2;
    }

    @Override
    public void initToolBar() {
        removeTopbanner();
        removeDivider();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgDelete = findViewById(R.id.imgDelete);
        mSearchView = findViewById(R.id.searchView);
        // History is cleared and then read back, so the hint and tag cloud show whatever the store
        // now returns.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeoutSavaHistoryUtil.clearSearchJobHistory(mActivity);
                List<String> histories = TakeoutSavaHistoryUtil.getSearchHistory(mActivity);
                if(NoNullUtils.isEmptyOrNull(histories)){
                    noHistoryHint.setVisibility(View.VISIBLE);
                }else {
                    noHistoryHint.setVisibility(View.GONE);
                }
                flowSimpleAdapter.setDatas(histories);
                flowViewGroup.updateUI();
            }
        });
        mSearchView.setClearButtonImage(R.drawable.takeout_icon_search_delete);
        mSearchView.setLayoutBackground(R.drawable.bbs_gray_radius_50_bg);
        mSearchView.setISearchListener(new Cst2SearchView.ISearchListener() {
            @Override
            public void onClear() {
                // Returns to the initial state. The key is empty and the history shows; the
                // results, the empty view and the cart bar are hidden, and the keyboard reopens
                // for new input.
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
            public void onSearch(String keyWord) {
                SoftInputUtils.closedSoftInput(mActivity);
                // An empty keyword only shows a toast. A non-empty one saves history, closes the
                // keyboard and sends the request through search(true, true, true).
                if (!TextUtils.isEmpty(keyWord)) {
                    mSearchKey = keyWord;
                    search(true,true,true);
                } else {
                    AlyToast.show("请输入搜索内容~");
                }
            }

            @Override
            public void onCancle() {
                SoftInputUtils.closedSoftInput(mActivity);
                finishAllNoAnim();
            }
        });
        mSearchView.setSearchCallBack(new Cst2SearchView.SearchCallBack() {
            @Override
            public void inTimeSearch(String searchContent) {
                // Search while typing is only used for non-V2 shops
                if (!TextUtils.isEmpty(searchContent) && !isV2Shop) {
                    // Keeps no history and leaves the keyboard open, so the user can go on typing.
                    // Each change still sends a request, and mSearchSeq keeps only the reply to
                    // the latest one.
                    mSearchKey = searchContent;
                    search(false, false, true);
                }
            }
        });
        mSearchView.setHint("请输入商品名");

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Page type 1 set here is the value onGoodsChange checks before it forwards online add
        // events. The shop's open flag is passed so rows know whether the shop is open.
        mAdapter = new TakeoutGoodsContentAdapter(getActivity(),resultGoodList);
        mAdapter.setPageType(1);
        mAdapter.setShopOpen(shopBean.getIsOpen() == 1);
        // A local change re-fetches the cart and tells other screens through EventBus. An online
        // change goes straight to the presenter, with option 1 to add and 0 to remove.
        mAdapter.setOnNumChangeListener(new TakeoutGoodsContentAdapter.OnNumChangeListener() {
            @Override
            public void onChange() {
                setStatusView();
                EventBus.getDefault().post(new TakeoutCartGoodsAddEvent());
            }

            @Override
            public void onChangeOnline(TakeoutPreviewOrderBean.RightGoodsEntity goodsEntity, boolean isAddGoods) {
                mTakeoutOnlineCartPresenter.requestAddOrDelGoods(shopId,isAddGoods?1:0,goodsEntity);
            }

            @Override
            public void onBuyAgainClick(String propertyId) {

            }
        });

        // A blank footer, sized by the q147 dimension, leaves empty space after the last result
        // row.
        View footerView = new View(mActivity);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.getQToPx(R.dimen.q147)));
        mAdapter.addFooterView(footerView);
        recyclerView.setAdapter(mAdapter);

        layoutHistory = (LinearLayout)findViewById(R.id.layoutHistory);
        flowViewGroup = (FlowViewGroup) findViewById(R.id.searchTag);
        noHistoryHint = findViewById(R.id.tv_no_data);
        List<String> list = TakeoutSavaHistoryUtil.getSearchHistory(mActivity);
        flowSimpleAdapter = new FlowSimpleAdapter<String>(list, mActivity,
                R.layout.takeout_search_tag) {
            @Override
            public void onBindView(final ViewGroup parent, View view, final String data, int position) {
                final TextView tag = view.findViewById(R.id.tvTag);
                tag.setText(data);
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Takes the keyword from the tag's own text. For non-V2 shops this
                        // listener only fills the search box and starts no request itself.
                        mSearchKey = tag.getText().toString();
                        mSearchView.setText(mSearchKey);
                        if (isV2Shop) {
                            search(true, true, true);
                        }
                    }
                });
            }
        };
        flowViewGroup.setAdapter(flowSimpleAdapter);

        bottomAndCartView = findViewById(R.id.bottom_and_cartview);
        bottomAndCartView.setOnBtnClickListener(new TakeoutBottomAndCartV2View.OnBtnClickListener() {
            @Override
            public void onCommitClick(BigDecimal startPrice, BigDecimal totalPrice, int custome) {
                // The bottom bar's commit passes the start price, total price and customs fee on
                // to submit.
                submit(startPrice,totalPrice,custome);
            }

            @Override
            public void onCartViewClick() {

            }

        });
        bottomAndCartView.getCartUpView().setOnNumChangeListener(new TakeoutCartUpV2View.OnNumChangeListener() {
            @Override
            public void onChange(boolean isAdd, TakeoutGoodsSkuOnlineBean onlineBean) {
                // Edits in the cart popup are converted with CartUtils.getCartBean and sent with
                // the same 1 or 0 add/remove option that list edits use.
                mTakeoutOnlineCartPresenter.requestAddOrDelGoods(shopId,isAdd?1:0,CartUtils.getCartBean(onlineBean));
            }

            @Override
            public void delAllClick() {
                // Empties the whole online cart for this shop. Success arrives in
                // requestCartClearAllSuccess.
                mTakeoutOnlineCartPresenter.requestClearGoods(shopId);
            }

            @Override
            public void cartClosed() {
                // Closing the cart popup lifts the forced hide on the buy hint so it can show
                // again.
                bottomAndCartView.getmBuyHintTV().setForceHide(false);
            }

            @Override
            public void onDiscountClick() {
                // Replaces the cart popup and buy hint with the discount detail panel. Closing
                // that panel lifts the hint's forced hide again.
                bottomAndCartView.getTakeoutCartUpDiscountDetailView().setVisibility(View.VISIBLE);
                bottomAndCartView.getCartUpView().setVisibility(View.GONE);
                bottomAndCartView.getmBuyHintTV().setVisibility(View.GONE);

            }
        });
        bottomAndCartView.getTakeoutCartUpDiscountDetailView().setOnCloseListener(new TakeoutCartUpDiscountDetailView.OnCloseListener() {
            @Override
            public void cartDiscountClosed() {
                bottomAndCartView.getmBuyHintTV().setForceHide(false);
            }
        });

        // Focus and the keyboard are requested 500 ms later on the main handler, after the rest of
        // initView has run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSearchView.getEditText().requestFocus();
                SoftInputUtils.openSoftInput(mActivity);
            }
        }, 500);

        emptyTV = findViewById(R.id.emptyTV);
        layoutEmpty = findViewById(R.id.layoutEmpty);
        // The buy hint and bottom bar start hidden until a search runs. setStatusView then fetches
        // the cart so the bar already has data when it appears.
        NoNullUtils.setVisible(bottomAndCartView.getmBuyHintTV(), false);
        setBottomVisible(false);
        // Gives the bar the Realm cart manager, the shop id and bean and the shop presenter, which
        // it uses for its own cart work.
        bottomAndCartView.setmShopCartManager(mShopCartManager,shopId,shopBean,mShopPresenter);
        setStatusView();
    }

    /**
     * The bar shows only when asked and when the shop's open flag is nonzero. Hiding also
     * force-hides the buy hint so it stays hidden while the bar is gone.
     */
    private void setBottomVisible(boolean show) {
        if (show && shopBean.getIsOpen() != 0) {
            NoNullUtils.setVisible(bottomAndCartView, true);
            if (bottomAndCartView.getmBuyHintTV() != null)
                bottomAndCartView.getmBuyHintTV().setForceHide(false);
        } else {
            NoNullUtils.setVisible(bottomAndCartView, false);
            if (bottomAndCartView.getmBuyHintTV() != null)
                bottomAndCartView.getmBuyHintTV().setForceHide(true);
        }

    }

    /**
     * isRequest sends the network search. toclearSoftInput closes the keyboard. toHistory saves
     * mSearchKey and reloads the tag cloud. Every call switches to the results view and gives the
     * keyword to the adapter.
     */
    protected void search(boolean toHistory, boolean toclearSoftInput, boolean isRequest) {
        if (isRequest)
            requestSearch();

        if (toclearSoftInput) {
            SoftInputUtils.closedSoftInput(mActivity);
        }

        if (toHistory) {
            TakeoutSavaHistoryUtil.saveTakeoutSearchHistory(mActivity, mSearchKey);
            List<String> histories = TakeoutSavaHistoryUtil.getSearchHistory(mActivity);
            flowSimpleAdapter.setDatas(histories);
            flowViewGroup.updateUI();
        }
        // The results view is shown here before any reply arrives. getData or
        // loadGoodsByGoodsCodes later swaps in the empty view if nothing matches.
        layoutHistory.setVisibility(View.GONE);
        flowViewGroup.setVisibility(View.GONE);
        setBottomVisible(true);
        recyclerView.setVisibility(View.VISIBLE);
        mAdapter.setKeyword(mSearchKey);
    }

    public void requestSearch() {
        RequestParem requestParem = TakeoutRequestUtils.getTakeoutShopGoodsSearch(mSearchKey, shopId + "");
        // Pre-incrementing gives this request a new number at once, so any reply still pending for
        // an earlier keyword becomes stale before it arrives.
        final int seq = ++mSearchSeq;
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<GoodsSearhResultBean>(getRequestTag(), GoodsSearhResultBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);
                // A failure only shows the server's message as a toast. The list keeps whatever it
                // showed before.
                if (!message.isSuccess()) {
                    toast(message.getMessage());
                }
            }

            @Override
            public boolean onSuccess(GoodsSearhResultBean result) throws Exception {
                // Only the newest search may change the list, and the base onSuccess result is
                // returned in both cases.
                if (seq == mSearchSeq)
                    getData(result.getGoodsResponses());
                return super.onSuccess(result);
            }
        });
    }

    /**
     * Results are cleared before either branch, so old matches never mix with new ones. For V2
     * shops the list stays empty until loadGoodsByGoodsCodes fills it.
     */
    private void getData(List<GoodsSearhResultBean.Goods> goodsResponses) {
        if (this.resultGoodList == null) {
            this.resultGoodList = new ArrayList<>();
        }
        this.resultGoodList.clear();
        // V2 shops load goods details by code; other shops filter the goods passed in
        if (isV2Shop) {
            if (!NoNullUtils.isEmptyOrNull(goodsResponses)) {
                List<String> codes = new ArrayList<>();
                for (int i = 0; i < goodsResponses.size(); i++) {
                    GoodsSearhResultBean.Goods goods = goodsResponses.get(i);
                    // Entries that are null or have no code are skipped. If all of them are
                    // skipped, an empty code list is still sent.
                    if (goods == null || goods.getGdCode() == null)
                        continue;
                    codes.add(goods.getGdCode());
                }
                loadGoodsByGoodsCodes(codes, shopId + "", 0);
            } else {
                // A search with no hits shows the empty view directly and sends no second request.
                layoutEmpty.setVisibility(View.VISIBLE);
                noHistoryHint.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }

        } else {
            // Keeps the order of the search results. For results [A, B] and source goods [B, C,
            // A], the list becomes [A, B]. Every source entry with a matching code is added, and
            // goods flagged as special-tag are left out.
            if (!NoNullUtils.isEmptyOrNull(goodsResponses)) {
                for (int i = 0; i < goodsResponses.size(); i++) {
                    GoodsSearhResultBean.Goods goods = goodsResponses.get(i);
                    if (goods == null || goods.getGdCode() == null)
                        continue;
                    for (int j = 0; j < rootGoodList.size(); j++) {
                        TakeoutGoodsFinalBean finalBean = rootGoodList.get(j);
                        if (finalBean == null || !NoNullUtils.isEqule(finalBean.getGdCode(), goods.getGdCode())) {
                            continue;
                        }
                        if (!finalBean.isCstIsSpecialTagGoods()) {
                            this.resultGoodList.add(finalBean);
                        }
                    }
                }
            }

            // The list is set even when empty, so the adapter never keeps rows from an earlier
            // keyword.
            mAdapter.setList(this.resultGoodList);
            if (NoNullUtils.isEmptyOrNull(this.resultGoodList)) {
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

    private void loadGoodsByGoodsCodes(List<String> goodsCodes, String shopCode, int cstSpecialTagGoods) {
        RequestParem requestParem = TakeoutRequestParamUtils.getTakeoutGoodsByGoodsCodes(goodsCodes, shopCode, cstSpecialTagGoods);
        // Captures the current sequence without incrementing it, so this follow-up belongs to the
        // search that started it. Any later search makes it stale.
        final int seq = mSearchSeq;
        IonNetInterface.get().doRequest(requestParem, new RequestListner<TakeoutGoodsWrapData>(TakeoutGoodsWrapData.class) {
            @Override
            public void onStart() {
                super.onStart();
                // The wait dialog shown here is dismissed in onEnd. A stale reply still passes
                // through onEnd, so it closes the dialog while the list is left untouched.
                showWaitDialog("请求中~");
            }

            @Override
            public boolean onSuccess(TakeoutGoodsWrapData data) throws Exception {
                if (seq != mSearchSeq)
                    return super.onSuccess(data);
                if (!NoNullUtils.isEmptyOrNull(data.getGoodsList())) {
                    // Appends to the list that getData cleared. factoryData receives the shop id,
                    // the shop name and the goods before the adapter shows them.
                    resultGoodList.addAll(data.getGoodsList());
                    TakeoutShopFragmentV2.factoryData(shopId,shopBean.getShopName(), resultGoodList);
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
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);
                dismissWaitDialog();
            }
        });

    }

    private TakeoutRealmManager mShopCartManager = NewShopcartManagerFactory.getTakeoutRealmManager();
    private String mSubmitHint = null;
    private TakeoutGroupParamBean takeoutGroupParamBean;
    /**
     * Re-fetches the online cart for shopId, using the shop's threshold amount (null without a
     * shop bean) and the group parameters. The reply arrives in requestCartInfoSuccess.
     */
    private void setStatusView(){
        mTakeoutOnlineCartPresenter.getRequestCartInfo(shopId,shopBean==null?null:shopBean.getThresholdAmount(),takeoutGroupParamBean,false);
    }



    @Override
    public void requestCartInfoSuccess(TakeoutOnlineCartDataBean onlineCartDataBean,boolean isFirstIn) {
        // Publishes the cart goods through Constant and then fills the bottom bar in both
        // branches. An empty cart also clears the popup's data and sets hasRefreshCartData. The
        // list is then redrawn so its rows match the new cart.
        mTakeoutOnlineCartDataBean = onlineCartDataBean;
        Constant.setOnlineCartGoods(mTakeoutOnlineCartDataBean.getRightGoods());
        if (!NoNullUtils.isEmptyOrNull(onlineCartDataBean.getRightGoods())){
            cartGoodsList.clear();
            cartGoodsList.addAll(onlineCartDataBean.getRightGoods());
            bottomAndCartView.setmSubmitHint(mSubmitHint);
            bottomAndCartView.setBottomInfo(cartGoodsList,mTakeoutOnlineCartDataBean);
        }else {
            hasRefreshCartData = true;
            cartGoodsList.clear();
            bottomAndCartView.getCartUpView().setDatas(cartGoodsList);
            bottomAndCartView.setmSubmitHint(mSubmitHint);
            bottomAndCartView.setBottomInfo(cartGoodsList,mTakeoutOnlineCartDataBean);
        }
        mAdapter.notifyDataSetChanged();

        // Goods returned as updated trigger a hint dialog in the child fragment manager. Its
        // confirm listener does nothing here.
        if (!NoNullUtils.isEmptyOrNull(onlineCartDataBean.getUpdateGoods())) {
            TakeoutGoodsErrorHintDialogFragment dialogFragment = TakeoutGoodsErrorHintDialogFragment.newInstance2(onlineCartDataBean.
                    getUpdateGoods(), "", new TakeoutGoodsErrorHintDialogFragment.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(List<TakeoutPreviewOrderBean.UpdateGoodsEntity> updateGoods) {
                }
            });
            dialogFragment.setConfirmBtn("重新选购");
            dialogFragment.show(getChildFragmentManager(), "dialog");
        }
    }

    @Override
    public void requestCartAddOrDelSuccess(TakeoutOnlineCartDataBean onlineCartDataBean, int choose) {
        // Tells other screens to refresh, shows any updated-goods dialog and then re-fetches the
        // cart so the bar shows the new totals.
        EventBus.getDefault().post(new TakeoutCartNeedFreshEvent());
        if (!NoNullUtils.isEmptyOrNull(onlineCartDataBean.getUpdateGoods())) {
            TakeoutGoodsErrorHintDialogFragment dialogFragment = TakeoutGoodsErrorHintDialogFragment.newInstance2(onlineCartDataBean.
                    getUpdateGoods(), "", new TakeoutGoodsErrorHintDialogFragment.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(List<TakeoutPreviewOrderBean.UpdateGoodsEntity> updateGoods) {
                }
            });
            dialogFragment.setConfirmBtn("重新选购");
            dialogFragment.show(getChildFragmentManager(), "dialog");
        }
        setStatusView();
    }

    @Override
    public void requestCartClearAllSuccess() {
        // After a clear, other screens are told to refresh and the cart is fetched again, which
        // fills the bar with an empty cart.
        EventBus.getDefault().post(new TakeoutCartNeedFreshEvent());
        setStatusView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsChange(TakeoutCartGoodsAddEvent event) {
        // Runs on the main thread for goods-added events. It redraws the rows and re-fetches the
        // cart.
        mAdapter.notifyDataSetChanged();
        setStatusView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsChange(TakeoutCartGoodsOnlineAddEvent event) {
        // Page type 1 is the type this fragment gives its adapter, so only events with that type
        // are sent to the online cart here.
        if (event.getPageType() == 1) {
            mTakeoutOnlineCartPresenter.requestAddOrDelGoods(shopId,event.getOption(),event.getGoods());
        }
    }

    private void submit(BigDecimal minPrice, BigDecimal price, int takeawayCustomsFees) {
        // A logged-out user is sent to login and nothing is submitted.
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(mActivity);
            return;
        }
        // Submits only with a non-empty cart and a total that is not negative. A price of 0 passes
        // because 0 compared with 0 gives 0, while -1 would stop here.
        if (!NoNullUtils.isEmptyOrNull(cartGoodsList) && BigDecimal.ZERO.compareTo(price) <= 0) {
            mShopPresenter.preCheck2(shopId, shopBean.getShopName(), cartGoodsList, takeawayCustomsFees,takeoutGroupParamBean);
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registration follows the view's lifetime and is undone in onDestroyView, so events are
        // delivered only while the views exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shop-contract callbacks this search page does not use are left empty, and isMeta reports
     * false.
     */
    @Override
    public void showShopGoods(List goodsCategoryList, ArrayList rootGoodsEntityList, HashMap<Integer, String> categoryIndexOfMap) {

    }

    @Override
    public void updateCartData() {

    }

    @Override
    public boolean isMeta() {
        return false;
    }

    @Override
    public void requestCouponReceived(String couponId) {

    }

    @Override
    public void requestCouponReceivedAll(String couponId) {

    }

    @Override
    public void requestCartBuyAgainSuccess(TakeoutOnlineCartDataBean onlineCartDataBean) {

    }
}
