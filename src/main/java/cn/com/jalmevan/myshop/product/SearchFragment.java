/*
 * Runs a product search screen that swaps between three panels: stored search-history tags, live
 * keyword suggestions, and the paged goods list inherited from BasePullPageFragment. Typing sets
 * tempSearchKey and fetches suggestions. Submitting, tapping a suggestion or tapping a history tag
 * sets mSearchKey and calls refresh. refresh saves the key, redraws the tags, switches to the
 * result panel and lets the base class page through getRequestSingle with the key and sortType.
 * The sort bar is hidden whenever another panel is shown, reappears after each successful load,
 * and reloads the list when a new rule is picked.
 */
package cn.com.jalmevan.myshop.product;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.product.bean.SearchKeyBean;
import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.com.jalmevan.myshop.widget.sort.SortGoodsView;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.device.KeyboardUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.flowviewgroup.FlowSimpleAdapter;
import cn.zalbetix.base.common.widget.flowviewgroup.FlowViewGroup;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.common.widget.search.CstSearchView;
import cn.zalbetix.base.middle.components.BasePullPageFragment;
import cn.zalbetix.base.middle.init.SearchUtils;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.mvp.PageStatus;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseEndSingleObserver;
import cn.zalbetix.base.middle.net.wrapper.BaseListBean;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

import io.reactivex.Single;

import java.util.List;

public class SearchFragment extends BasePullPageFragment<GoodsBean> {

    /**
     * Key actually sent with the goods request; while it is empty, refresh only updates history
     * and never starts a load.
     */
    protected String mSearchKey = "";
    protected CstSearchView mSearchView;
    private FrameLayout searchKeyListLayout;
    private LinearLayout layoutHistory;
    private RecyclerView searchKeyRV;
    private List<SearchKeyBean> keyList;
    private CommonAdapter<SearchKeyBean> searchKeyListAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Live text from inTimeSearch, used to fetch suggestions and to grey the matching part of each
     * suggestion; unlike mSearchKey it changes on every keystroke and is never submitted.
     */
    private String tempSearchKey = "";
    private FlowViewGroup flowViewGroup;
    private FlowSimpleAdapter<String> flowSimpleAdapter;
    private TextView noHistoryHint;
    private ImageView imgDelete;
    private ImageView backTV;
    private View topSpaceTV;
    private SortGoodsView sortGoodsView;
    /**
     * Sort rule passed to getSearchGoodsList; starts at 4 and is replaced by whatever rule
     * SortGoodsView reports.
     */
    private int sortType = 4;


    @Override
    protected int getLayoutId() {
        return R.layout.myshop_fragment_search_main;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        imgDelete = findViewById(R.id.imgDelete);

        // Clears stored history, then reads it back, so the hint and tags show whatever the store
        // returns afterwards rather than assuming an empty list.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchUtils.clearSearchJobHistory(mActivity);
                List<String> searchHistory = SearchUtils.getSearchHistory(mActivity);

                if (NoNullUtils.isEmptyOrNull(searchHistory)) {
                    noHistoryHint.setVisibility(View.VISIBLE);
                } else {
                    noHistoryHint.setVisibility(View.GONE);
                }
                flowSimpleAdapter.setDatas(searchHistory);
                flowViewGroup.updateUI();
            }
        });
        swipeRefreshLayout = findViewById(R.id.refreshL);
        layoutHistory = findViewById(R.id.layout_history_root);
        searchKeyListLayout = findViewById(R.id.layout_search_key);
        searchKeyRV = findViewById(R.id.rv_search_key);
        searchKeyRV.setLayoutManager(new LinearLayoutManager(mActivity));
        flowViewGroup = findViewById(R.id.searchTag);


        noHistoryHint = findViewById(R.id.tv_no_data);

        // Suggestion rows; the list is replaced by loadKeyList through setList whenever a
        // suggestion request succeeds.
        searchKeyRV.setAdapter(searchKeyListAdapter = new CommonAdapter<SearchKeyBean>(mActivity, keyList) {


            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.myshop_item_search_key;
            }

            @Override
            public void bindData(CommonViewHolder holder, final int position, final SearchKeyBean o) {

                // Greys only the first occurrence of the typed text, since indexOf returns the
                // first match: key "tea" in "green tea tea set" gives index 6 and a span over [6,
                // 9), leaving the second "tea" plain.
                if (!NoNullUtils.isEmpty(tempSearchKey)) {
                    String name = o.getName();

                    if (!TextUtils.isEmpty(name) && name.contains(tempSearchKey)) {

                        int index = name.indexOf(tempSearchKey);
                        SpannableString spannableString = new SpannableString(name);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#9B9B9B"));
                        spannableString.setSpan(colorSpan, index, index + tempSearchKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        NoNullUtils.setTextSpannableString((TextView) holder.getView(R.id.tv_title), spannableString);
                    } else {
                        holder.setText(R.id.tv_title, o.getName());
                    }
                } else {
                    holder.setText(R.id.tv_title, o.getName());
                }


            }
        });

        searchKeyListAdapter.setOnItemClickListener(new CommonViewHolder.OnItemClickListener<SearchKeyBean>() {
            @Override
            public void onItemClick(int position, SearchKeyBean o) {

                if (o != null) {

                    // Names over 20 characters are cut to their first 20, the same limit onSearch
                    // applies, so a 25-character suggestion searches with characters 0 to 19.
                    if (!NoNullUtils.isEmpty(o.getName()) && o.getName().length() > 20) {
                        mSearchKey = o.getName().substring(0, 20);

                    } else {
                        mSearchKey = o.getName();
                    }

                    mSearchView.setText(mSearchKey);

                    refresh(false);
                }
            }
        });

        // History tags come from stored history; a tag's text is used as the key unchanged,
        // without the 20-character cut, and refresh then saves it again.
        flowViewGroup.setAdapter(flowSimpleAdapter = new FlowSimpleAdapter<String>(SearchUtils.getSearchHistory(mActivity), mActivity, R.layout.myshop_item_search_tag) {
            @Override
            public void onBindView(ViewGroup parent, final View itemView, final String data, int pos) {

                final TextView tag = itemView.findViewById(R.id.tvTag);

                tag.setText(data);

                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSearchKey = tag.getText().toString();
                        mSearchView.setText(mSearchKey);
                        refresh(false);
                    }
                });

            }
        });

        // Marks the page as loaded from the start, because autoRefresh returns false and no
        // request runs until a key is submitted.
        showStatusView(PageStatus.STATUS_SUCCESS);
        // Customises the empty-result view with a message and a button that opens the service
        // screen.
        View hintView = this.hintView.setNoDataViewById(R.layout.myshop_view_normal_no_data);
        TextView tvConfirm = hintView.findViewById(R.id.tv_no_data_confirm);
        final TextView tvNoData  = hintView.findViewById(R.id.tv_no_data_hint);

        tvConfirm.setVisibility(View.VISIBLE);
        tvNoData.setText("没有你想要的商品");
        tvConfirm.setText("快告诉麦麦你想要的商品");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toServiceFragment(mActivity);
            }
        });

        sortGoodsView = findViewById(R.id.sortGoodsView);
        sortGoodsView.setVisibility(View.GONE);
        // Removes the price sort for logged-out or non-VIP users; this runs once here, so a later
        // VIP change does not bring it back.
        if (UserInfoUtils.getUserInfoBean() == null || !UserInfoUtils.getUserInfoBean().isVip()) {
            sortGoodsView.setGoneMoneySort();
        }
        // Stores the picked rule and reloads with a loading indicator; getRequestSingle reads the
        // new sortType for that request.
        sortGoodsView.setSortCallBack(new SortGoodsView.SortCallBack() {
            @Override
            public void sort(int rule) {
                sortType = rule;
                refreshWithLoading();
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.myshop_item_goods_search;
    }

    @Override
    protected void bindItemData(CommonViewHolder<GoodsBean> holder, int position, final GoodsBean goodsBean) {
        holder.setImageResource(R.id.goodsImageIV, goodsBean.getThumbnail(), R.drawable.myshop_icon_goods_placeholder);
        holder.setText(R.id.goodsTitleTV, goodsBean.getTitle());
        holder.setText(R.id.goodsNameTV, goodsBean.getName());
        holder.setText(R.id.vipPriceTV, goodsBean.getSalePrice() + "");
        holder.setText(R.id.shopPriceTV, "麦店价：¥" + goodsBean.getWheatPrice());
        holder.setText(R.id.tvShopPriceTV, goodsBean.getWheatPrice() + "");

        // Both price texts are filled above; VIP users see the labelled shop price, others see the
        // bare number with its separate symbol view.
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        if (userInfoBean != null && userInfoBean.isVip()) {
            holder.setVisible(R.id.shopPriceTV, true);
            holder.setVisible(R.id.tvShopPriceTV, false);
            holder.setVisible(R.id.tvShopPriceSym, false);

        } else {
            holder.setVisible(R.id.shopPriceTV, false);
            holder.setVisible(R.id.tvShopPriceTV, true);
            holder.setVisible(R.id.tvShopPriceSym, true);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the goods detail and logs a click event, both keyed by the same gdCode
                // string.
                JumpUtils.toGoodsDetailFragment(mActivity, String.valueOf(goodsBean.getGdCode()));
                EventCountUtils.onEvent("aly_search_goods_click", String.valueOf(goodsBean.getGdCode()));
            }
        });

    }

    @Override
    protected boolean autoRefresh() {
        // Stops the base class loading on open; results only load through refresh with a non-empty
        // key.
        return false;
    }

    @Override
    protected Single<BaseListBean<GoodsBean>> getRequestSingle(String nt) {
        // nt is the paging token from the base class; the login token, key and sort rule are read
        // at call time, so later pages use the current values.
        return RetrofitUtils.getJavaOrderService().getSearchGoodsList(MyShopCoreConstant.loginToken, mSearchKey, sortType, nt);
    }

    @Override
    protected void onRefreshComplete(BaseListBean<GoodsBean> goodsBeanBaseListBean, ResultException e) {
        super.onRefreshComplete(goodsBeanBaseListBean, e);
        // The sort bar appears only after a successful refresh; a failed one leaves it as it was.
        if (e == null) {
            sortGoodsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        View view = View.inflate(mActivity, R.layout.myshop_top_banner_search, null);
        backTV = view.findViewById(R.id.iv_back);
        backTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        topSpaceTV = view.findViewById(R.id.view_top_space);

        mSearchView = view.findViewById(R.id.view_search);

        mSearchView.setSearchCallBack(new CstSearchView.SearchCallBack() {
            @Override
            public void inTimeSearch(String text) {

                tempSearchKey = text;
                layoutHistory.setVisibility(View.GONE);
                searchKeyListLayout.setVisibility(View.VISIBLE);
                mSearchView.getSerchBtn().setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                backTV.setVisibility(View.GONE);
                topSpaceTV.setVisibility(View.VISIBLE);
                sortGoodsView.setVisibility(View.GONE);
                loadKeyList();
            }

            @Override
            public void focus() {
                // Regaining focus returns to suggestions only if text was typed; with no text the
                // current panel stays.
                if (!NoNullUtils.isEmpty(tempSearchKey)) {
                    layoutHistory.setVisibility(View.GONE);
                    searchKeyListLayout.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    backTV.setVisibility(View.GONE);
                    topSpaceTV.setVisibility(View.VISIBLE);
                    mSearchView.getSerchBtn().setVisibility(View.VISIBLE);
                    sortGoodsView.setVisibility(View.GONE);
                }
            }
        });
        mSearchView.setISearchListener(new CstSearchView.ISearchListener() {
            @Override
            public void onClear() {
                // Resets both keys and shows the history panel, so a later refresh with no new key
                // only redraws history.
                mSearchKey = "";
                tempSearchKey = "";
                layoutHistory.setVisibility(View.VISIBLE);
                flowViewGroup.setVisibility(View.VISIBLE);
                searchKeyListLayout.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.GONE);
                backTV.setVisibility(View.GONE);
                topSpaceTV.setVisibility(View.VISIBLE);
                mSearchView.getSerchBtn().setVisibility(View.VISIBLE);
                sortGoodsView.setVisibility(View.GONE);
            }

            @Override
            public void onSearch(String str) {

                // Empty input shows a toast and starts nothing; longer input is cut to 20
                // characters, so a 30-character entry searches and logs its first 20.
                KeyboardUtils.hideSoftInput(mActivity);

                if (!TextUtils.isEmpty(str)) {

                    if (str.length() > 20) {
                        mSearchKey = str.substring(0, 20);
                    } else {
                        mSearchKey = str;
                    }

                    refresh(false);

                    EventCountUtils.onEvent("aly_search_keyword_click", mSearchKey);
                } else {
                    ToastUtils.showShortToast("请输入搜索内容~");
                }
            }

            @Override
            public void onCancle() {
                // With a submitted key and suggestions showing, cancel returns to the result
                // panel; in every other case it hides the keyboard and closes the screen.
                if (!NoNullUtils.isEmpty(mSearchKey) && searchKeyListLayout.getVisibility() == View.VISIBLE) {
                    NoNullUtils.setVisible(searchKeyListLayout, false);
                    NoNullUtils.setVisible(layoutHistory, false);
                    NoNullUtils.setVisible(flowViewGroup, false);
                    NoNullUtils.setVisible(searchKeyListLayout, false);
                    NoNullUtils.setVisible(swipeRefreshLayout, true);
                    backTV.setVisibility(View.VISIBLE);
                    topSpaceTV.setVisibility(View.GONE);
                    mSearchView.getSerchBtn().setVisibility(View.GONE);
                } else {
                    KeyboardUtils.hideSoftInput(mActivity);
                    finishAll();
                }
            }
        });

        customTopBar(view);
    }

    @Override
    public void refresh(boolean hasRefreshAnim) {
        // Saves the key before reading history back, so the new key appears among the tags at
        // once.
        KeyboardUtils.hideSoftInput(mActivity);

        if (!NoNullUtils.isEmpty(mSearchKey)) {
            SearchUtils.saveTakeoutSearchHistory(mActivity, mSearchKey);
        }

        List<String> searchHistory = SearchUtils.getSearchHistory(mActivity);

        if (NoNullUtils.isEmptyOrNull(searchHistory)) {
            noHistoryHint.setVisibility(View.VISIBLE);
        } else {
            noHistoryHint.setVisibility(View.GONE);
        }
        // The null check lets refresh run even when the tag adapter has not been created yet.
        if (flowSimpleAdapter != null) {
            flowSimpleAdapter.setDatas(searchHistory);
            flowViewGroup.updateUI();
        }

        // Only a non-empty key switches to the result panel and calls the base refresh; an empty
        // key stops after updating history.
        if (!NoNullUtils.isEmpty(mSearchKey)) {
            NoNullUtils.setVisible(layoutHistory, false);
            NoNullUtils.setVisible(flowViewGroup, false);
            NoNullUtils.setVisible(searchKeyListLayout, false);
            NoNullUtils.setVisible(swipeRefreshLayout, true);
            backTV.setVisibility(View.VISIBLE);
            topSpaceTV.setVisibility(View.GONE);
            mSearchView.getSerchBtn().setVisibility(View.GONE);
            super.refresh(hasRefreshAnim);
        }

    }

    private void loadKeyList() {
        // Empty text sends no request, so the adapter keeps whatever suggestions it last had.
        if (tempSearchKey.isEmpty()) {
            return;
        }

        // The request is bound to the fragment lifecycle; a failure or a null body leaves the
        // current suggestions untouched.
        RetrofitUtils.getJavaOrderService().getSearchKeyList(tempSearchKey)
                .compose(this.<BaseListBean<SearchKeyBean>>toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<BaseListBean<SearchKeyBean>>() {

                    @Override
                    public void onEnd(boolean isSuccess, BaseListBean<SearchKeyBean> searchKeyBeanBaseListBean, ResultException e) {
                        if (isSuccess && searchKeyBeanBaseListBean != null) {
                            searchKeyListAdapter.setList(searchKeyBeanBaseListBean.getList());
                        }
                    }
                });
    }


}
