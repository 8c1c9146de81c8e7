/*
 * Runs a product search screen that switches between three panels: a pre-search panel (history
 * list, with hot tags in its header and a clear button in its footer), a result grid and a
 * no-result panel. On setup it starts three loads: hot tags, saved history and recommended goods.
 * A keyword from the search bar, a history row or a hot tag goes through search(), which adds it
 * to history and requests matching goods. The haveGuessData flag is set by the recommendation
 * response and read by the search callbacks, so an empty search can still show recommendations
 * instead of the no-result panel.
 */
package cn.com.jalmevan.alybuy.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.OnModleItemClickLisenter;
import cn.com.jalmevan.adapter.RecyclerViewAdapter;
import cn.com.jalmevan.alybuy.widget.CstFlowLayout;
import cn.com.jalmevan.alybuy.widget.CstSearchView;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.PullListIntercept;
import cn.com.jalmevan.dao.DetailsGoodsInfoBean;
import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.home.BuyRecommendGoodHintVm;
import cn.com.jalmevan.home.BuyRecommendGoods2Vm;
import cn.com.jalmevan.model.goods.GoodsBeanData;
import cn.com.jalmevan.model.hottag.HotTagBeanData;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.exception.NoDataException;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseLodingFragment {
    private LinearLayout preSearchLayout;
    private LinearLayout searchResultLayout;
    private LinearLayout noResultLayout;
    private OldBaseRecyclerViewAdapter goodsAdapter;
    private BaseListAdapter<String> historyAdapter;
    private CstFlowLayout cstFlowLayout;
    private CstSearchView cstSearchView;
    private RecyclerView searchResultListView;
    private ListView searchHistorylistView;
    private TextView historyLabel;
    private View historyFoooter;

    private int pageSize = 20;
    private int page = 1;
    private List<String> searchHistoryList;
    private String keyWord = "";
    /**
     * Sent as the "limit" parameter of the hot tag request, so at most this many tags are asked
     * for.
     */
    private int limit = 8;
    private Handler handler = new Handler();
    private final int SIZE = 10;
    private List<GoodsBean> goodsBeansList;
    private BuyRecommendGoods2Vm buyRecommendGoods2Vm;
    private BuyRecommendGoodHintVm buyRecommendGoodHintVm;
    /**
     * False until the recommendation request returns a non-empty list, and reset to false when
     * that request fails. The search callbacks read it to choose between the result grid and the
     * no-result panel.
     */
    private boolean haveGuessData;
    private SerachResultViewModel serachResultViewModel;

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            cstSearchView = new CstSearchView(getActivity());
            topBanner.setCustomedTopBanner(cstSearchView);
            cstSearchView.setISearchListener(searchListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchHistoryList = new ArrayList<>();
        goodsBeansList = new ArrayList<>();
    }

    private CstSearchView.ISearchListener searchListener = new CstSearchView.ISearchListener() {
        @Override
        public void onClear() {
            onChangeView(false);
        }

        @Override
        public void onSearch(String keyword) {
            // The soft keyboard is hidden before the request so it does not cover the result grid.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            search(keyword);
        }

        @Override
        public void onCancle() {
            finishFragment();
        }
    };

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.search_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        searchHistorylistView = (ListView) findViewById(R.id.search_history_listview);
        searchResultListView = (RecyclerView) findViewById(R.id.search_result_listview);
        preSearchLayout = (LinearLayout) findViewById(R.id.pre_search_layout);
        searchResultLayout = (LinearLayout) findViewById(R.id.search_result_layout);
        noResultLayout = (LinearLayout) findViewById(R.id.no_data_layout);

        // The adapter is built over searchHistoryList itself, so the rows change once that list is
        // modified and notifyDataSetChanged is called.
        historyAdapter = new SearchHistroyItem(getActivity(), searchHistoryList);

        // Header and footer are attached before setAdapter below, which older Android versions
        // require for ListView header and footer views.
        addHistoryHeader();
        initResultListView();
        searchHistorylistView.setAdapter(historyAdapter);
        // Hot tags show the loading view until their request ends. onChangeView(false) and
        // showHistoryViews run while the history list is still empty, so the label and clear
        // footer start hidden until getLoadSearchHistorys fills the list.
        loadHotTags();
        onChangeView(false);
        showHistoryViews();
        getLoadSearchHistorys();
        searchHistorylistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses the row id rather than i, because i also counts the header row. The bounds
                // check drops header and footer rows, whose ids fall outside the list. This relies
                // on the adapter's id for a data row being its index in searchHistoryList.
                int position = (int) l;
                if (searchHistoryList != null && position >= 0 && position < searchHistoryList.size()) {
                    search(searchHistoryList.get(position));
                }
            }
        });
    }

    private void initResultListView() {
        // Starts the recommendation request. Its response fills the two recommendation models
        // created just below and sets haveGuessData.
        guessGoods();
        serachResultViewModel = new SerachResultViewModel();
        buyRecommendGoodHintVm = new BuyRecommendGoodHintVm();
        buyRecommendGoods2Vm = new BuyRecommendGoods2Vm();
        // One adapter shows results, the recommendation hint and the recommended goods in sequence
        // in a three-column grid.
        searchResultListView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(serachResultViewModel, buyRecommendGoodHintVm, buyRecommendGoods2Vm);
        searchResultListView.setAdapter(recyclerViewAdapter);
        serachResultViewModel.setOnModleItemClickLisenter(new OnModleItemClickLisenter<GoodsBean>() {
            @Override
            public void onModleItemClick(GoodsBean goodsBean, int dataPosition, int layoutPosition) {
                JumpUtils.toGoodsDetailsActivity(getActivity(), goodsBean.getGoodsId(), goodsBean.getCategoryId());
            }
        });
        buyRecommendGoods2Vm.setOnModleItemClickLisenter(new OnModleItemClickLisenter<DetailsGoodsInfoBean>() {
            @Override
            public void onModleItemClick(DetailsGoodsInfoBean detailsGoodsInfoBean, int dataPosition, int layoutPosition) {
                JumpUtils.toGoodsDetailsActivity(mActivity, detailsGoodsInfoBean.getGoodsId(), "-100");
            }
        });
    }

    private void addHistoryHeader() {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.search_history_header, null);
        historyLabel = (TextView) header.findViewById(R.id.lable_histroy_search);
        cstFlowLayout = (CstFlowLayout) header.findViewById(R.id.flow_layout);
        // The header is added as not selectable. It holds the hot tag flow layout and the history
        // label, and it stays in place even when the history is empty.
        searchHistorylistView.addHeaderView(header, null, false);
        historyFoooter = LayoutInflater.from(getActivity()).inflate(R.layout.search_histroy_footer, null);
        searchHistorylistView.addFooterView(historyFoooter);
        // Clears history in memory and in storage, then hides the label and this footer.
        historyFoooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchHistoryList.clear();
                UserInfoSettingUtils.setHistoryList(null);
                showHistoryViews();
                if (historyAdapter != null) {
                    historyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Every switch hides the no-result panel. Showing the pre-search panel also refreshes the
     * history label and footer.
     */
    protected void onChangeView(boolean showResult) {
        noResultLayout.setVisibility(View.INVISIBLE);
        if (showResult) {
            searchResultLayout.setVisibility(View.VISIBLE);
            preSearchLayout.setVisibility(View.INVISIBLE);
        } else {
            showHistoryViews();
            searchResultLayout.setVisibility(View.INVISIBLE);
            preSearchLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The label and clear footer are shown only when there is at least one history entry. Hot tags
     * in the header are not affected.
     */
    public void showHistoryViews() {
        if (searchHistoryList.isEmpty()) {
            historyFoooter.setVisibility(View.GONE);
            historyLabel.setVisibility(View.GONE);
        } else {
            historyFoooter.setVisibility(View.VISIBLE);
            historyLabel.setVisibility(View.VISIBLE);
        }
    }

    private void search(String keyWord) {
        if (TextUtils.isEmpty(keyWord)) {
            AlyToast.showWarningToast(getActivity().getResources().getString(R.string.searching_warnings));
        }
        cstSearchView.setText(keyWord);
        // The keyword is recorded in history before the request is sent, so it is kept whatever
        // the response is.
        addSearchHistory(keyWord);
        // pageSize goes out as text, for example "20".
        RequestParem param = ReqParamUtils.getSearchGoodsParam(pageSize + "", keyWord);
        param.setInterceptNet(new PullListIntercept());
        IonNetInterface.get().doRequest(param, new RequestListner<GoodsBeanData>(getRequestTag(), GoodsBeanData.class) {
            @Override
            public boolean onSuccess(GoodsBeanData goodsBeanData) throws Exception {
                List<GoodsBean> goodsBeanList = null;
                if (goodsBeanData != null) {
                    goodsBeanList = goodsBeanData.getList();
                    if (goodsBeanList != null && !goodsBeanList.isEmpty()) {
                        showData(goodsBeanList);
                        return true;
                    }
                }
                // With no results, still show the result page when recommended goods are available
                if (haveGuessData) {
                    // goodsBeanList is null or empty here, so the grid shows only the
                    // recommendation rows.
                    showData(goodsBeanList);
                    return true;
                } else {
                    return false;
                }

            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                showSuccessView();
                // A failed result shows the no-result panel only when there are no recommendations
                // to show instead.
                if (resultMessage != null && !resultMessage.isSuccess()) {
                    if (!haveGuessData) {
                        showNoData();
                    }
                }
            }
        });
    }

    private void showData(List<GoodsBean> goodsBeanList) {
        onChangeView(true);
        serachResultViewModel.setDataList(goodsBeanList);
    }

    /**
     * The no-result panel replaces both other panels. onChangeView is the only way back from it.
     */
    private void showNoData() {
        noResultLayout.setVisibility(View.VISIBLE);
        searchResultLayout.setVisibility(View.INVISIBLE);
        preSearchLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * The loading view is shown until this request ends; the success view then replaces it
     * whether or not any tags were loaded.
     */
    private void loadHotTags() {
        showLodingView();
        RequestParem param = PhpRequestParem.postWithSchool(UrlAddress.getHOT_TAGS());
        param.put("limit", Integer.valueOf(limit));
        param.setInterceptNet(new PullListIntercept());
        IonNetInterface.get().doRequest(param, new RequestListner<HotTagBeanData>(getRequestTag(), HotTagBeanData.class) {
            @Override
            public boolean onSuccess(HotTagBeanData data) throws Exception {
                if (data != null) {
                    List<String> list = data.getTags();
                    if (list != null && !list.isEmpty()) {
                        cstFlowLayout.setDatas(list, new CstFlowLayout.OnHotClickListener() {
                                    @Override
                                    public void onHotItemClick(int pos, String tag) {
                                        // Fills the search bar with the tag and searches it,
                                        // exactly as if the user had typed it.
                                        cstSearchView.setText(tag);
                                        search(tag);
                                    }
                                }
                        );
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                showSuccessView();
            }
        });
    }

    private void getLoadSearchHistorys() {

        // Posted to the handler so it runs after initSuccessView returns. onDestroyView removes it
        // if the view is destroyed first.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Clears the list first so that entries added earlier are not doubled by the
                // stored copy.
                searchHistoryList.clear();
                List<String> histroyList = UserInfoSettingUtils.getHistroyList();
                if (histroyList != null) {
                    searchHistoryList.addAll(histroyList);
                    showHistoryViews();
                    if (historyAdapter != null) {
                        historyAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * Duplicates are ignored. The list can grow to 11 entries: at size 10 the last branch appends,
     * giving 11. From then on each new key removes the last entry and appends the new one, so the
     * size stays at 11. In that branch the adapter is not notified.
     */
    private void addSearchHistory(String key) {
        if (searchHistoryList.contains(key)) {
            return;
        } else if (searchHistoryList.size() > 10) {
            searchHistoryList.remove(searchHistoryList.size() - 1);
            searchHistoryList.add(key);
        } else {
            searchHistoryList.add(key);
            if (historyAdapter != null) {
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onReloadData() {

    }

    @Override
    public void onBackPressed() {
        // History is saved here and when it is cleared. Leaving through onCancle calls
        // finishFragment without saving it.
        UserInfoSettingUtils.setHistoryList(searchHistoryList);
        finishAll();
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            // Drops the pending history load so it cannot touch views after they are destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    private void guessGoods() {
        RequestParem requestParem = ReqParamUtils.getRecommendGoods();
        requestParem.setIntercept(true);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<DetailsGoodsInfoBean>(DetailsGoodsInfoBean.class) {
            @Override
            public boolean onSuccess(List<DetailsGoodsInfoBean> list) throws Exception {
                if (list == null || list.isEmpty()) {
                    // An empty list is raised as NoDataException instead of being shown.
                    throw new NoDataException();
                }
                showBuyProduct2(list);
                return super.onSuccess(list);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Any failed result clears the recommendations and sets haveGuessData to false.
                if (!resultMessage.isSuccess()) {
                    showBuyProduct2(null);
                }
            }
        });
    }

    /**
     * The hint model receives data only when recommendations exist. The goods model always
     * receives the list, null included.
     */
    private void showBuyProduct2(List<DetailsGoodsInfoBean> list) {
        if (list != null && !list.isEmpty()) {
            buyRecommendGoodHintVm.setData(new Object());
            haveGuessData = true;
        } else {
            haveGuessData = false;
        }
        buyRecommendGoods2Vm.setDataList(list);
    }

}
