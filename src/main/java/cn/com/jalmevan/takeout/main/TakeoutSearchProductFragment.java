/*
 * Drives the takeout search screen. Before a search it shows the saved history tags, recommended
 * keyword tags and a two-column grid of recommended shops. Typing, tapping a history or
 * recommended tag, or opening with the direct-search flag all set mSearchKey and then call
 * onRefresh. onRefresh saves the key to history, swaps the history panel for the pull-to-refresh
 * result list, and sends a second request that may jump straight to another screen.
 * getRequestParem reads mSearchKey whenever a result request is built, so the key must be set
 * before onRefresh runs.
 */
package cn.com.jalmevan.takeout.main;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.widget.CstSearchView2;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.takeout.main.bean.SearchOtherBean;
import cn.com.jalmevan.takeout.main.bean.SearchOtherListBean;
import cn.com.jalmevan.takeout.main.bean.SearchRecommendShopBean;
import cn.com.jalmevan.takeout.main.bean.SearchTagBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopListData;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.takeout.util.TakeoutSavaHistoryUtil;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.flowviewgroup.FlowSimpleAdapter;
import cn.com.jalmevan.widget.flowviewgroup.FlowViewGroup;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TakeoutSearchProductFragment extends BasePullRecyclerViewFragment<TakeoutShopListData, TakeoutShopBean> {

    /**
     * Current keyword, shared by every search path; getRequestParem and onRefresh both read it, so
     * it must be assigned before onRefresh is called.
     */
    protected String mSearchKey;
    private LinearLayout layoutHistory;
    protected CstSearchView2 mSearchView;
    private ImageView imgDelete;
    private TextView noHistoryHint;
    /**
     * Result list container; it stays hidden until the first search and is toggled against
     * layoutHistory by onRefresh and onClear.
     */
    private CstSwipeRefreshLayout pull_resylerview_srf;
    private FlowViewGroup flowViewGroup;
    private FlowSimpleAdapter<String> flowSimpleAdapter;
    private FlowViewGroup recommendFlowGroup;
    private RecyclerView recommendShopRV;
    private FlowSimpleAdapter<SearchTagBean> recommendFlowAdapter;
    /**
     * Backing list that loadRecommendTag clears and refills, so the adapter keeps pointing at the
     * same list instance.
     */
    private List<SearchTagBean> recommendTagList = new ArrayList<>();
    /**
     * Same pattern as recommendTagList, filled by loadRecommendGoods.
     */
    private List<SearchRecommendShopBean> recommendShopList = new ArrayList<>();
    private CommonAdapter recommendShopAdapter;
    /**
     * Created in getAdapter; onRefresh calls setKeyword on it, so getAdapter must have run before
     * the first search.
     */
    private TakeoutShopListNewAdapter mAdapter;

    /**
     * Comes from the "key-string" argument. It serves as the search box hint and as the fallback
     * keyword when an empty box is submitted; onClear blanks it.
     */
    private String hintText = null;
    //是否点击后台直接搜索
    private boolean isDirectSearch = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, hintText stays null and isDirectSearch stays false, so the default
        // hint is shown and no search starts by itself.
        if (getArguments() != null) {
            hintText = getArguments().getString("key-string");
            isDirectSearch = getArguments().getBoolean("key-boolean");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.takeout_search_product_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        imgDelete = findViewById(R.id.imgDelete);
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // History is cleared and then read back, so the empty hint and tag list show
                // whatever storage actually returns.
                TakeoutSavaHistoryUtil.clearSearchJobHistory(mActivity);
                List<String> searchFoodHistory = TakeoutSavaHistoryUtil.getSearchHistory(mActivity);
                if (NoNullUtils.isEmptyOrNull(searchFoodHistory)) {
                    noHistoryHint.setVisibility(View.VISIBLE);
                } else {
                    noHistoryHint.setVisibility(View.GONE);
                }
                flowSimpleAdapter.setDatas(searchFoodHistory);
                flowViewGroup.updateUI();

            }
        });
        pull_resylerview_srf = findViewById(R.id.pull_resylerview_srf);
        pull_resylerview_srf.setVisibility(View.GONE);
        layoutHistory = findViewById(R.id.layoutHistory);
        flowViewGroup = findViewById(R.id.searchTag);
        recommendFlowGroup = findViewById(R.id.searchFoundFlowView);
        recommendShopRV = findViewById(R.id.rv_found_shop);
        recommendShopRV.setLayoutManager(new GridLayoutManager(mActivity, 2));
        noHistoryHint = findViewById(R.id.tv_no_data);
        // Read only once here; onRefresh and the delete button later push fresh history through
        // setDatas.
        final List<String> searchHistory = TakeoutSavaHistoryUtil.getSearchHistory(mActivity);

        flowSimpleAdapter = new FlowSimpleAdapter<String>(searchHistory, mActivity,
                R.layout.takeout_search_tag) {
            @Override
            public void onBindView(ViewGroup parent, View itemView, final String data, int pos) {
                final TextView tag = itemView.findViewById(R.id.tvTag);
                tag.setText(data);
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped tag's text becomes the key and is mirrored into the search
                        // box, then the tap takes the same path as a typed search.
                        mSearchKey = tag.getText().toString();
                        mSearchView.setText(mSearchKey);
                        onRefresh();

                    }
                });
            }

        };
        flowViewGroup.setAdapter(flowSimpleAdapter);

        // Starts bound to the empty recommendTagList and is filled when loadRecommendTag succeeds.
        recommendFlowAdapter = new FlowSimpleAdapter<SearchTagBean>(recommendTagList, mActivity,
                R.layout.takeout_search_tag) {
            @Override
            public void onBindView(ViewGroup parent, View itemView, final SearchTagBean data, int pos) {
                final TextView tag = itemView.findViewById(R.id.tvTag);
                tag.setText(data.getKeyword());
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSearchKey = tag.getText().toString();
                        mSearchView.setText(mSearchKey);
                        onRefresh();

                    }
                });
            }

        };
        recommendFlowGroup.setAdapter(recommendFlowAdapter);

        recommendShopAdapter = new CommonAdapter<SearchRecommendShopBean>(mActivity, recommendShopList, R.layout
                .takeout_item_search_recommend_shop) {
            @Override
            public void convert(ViewHolder holder, SearchRecommendShopBean o) {
                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_logo), o.getPic());
                holder.setText(R.id.tv_shop_name, o.getShopName());
                holder.setText(R.id.tv_shop_recommend_type, o.getTypeName());
                // Sent from convert, so the event fires every time a row is bound, with the shop
                // id and the row position as strings.
                InvokeOutputUtils.onEvent("asa_merc_shop_recommend", "" + o.getShopId(), "" +
                        holder
                                .getAdapterPosition());
            }
        };
        recommendShopAdapter.setOnItemClickListener(new OnItemClickListener<SearchRecommendShopBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, SearchRecommendShopBean o, int position) {
                if (o != null) {
                    TakeoutJumpUtils.toTakeoutShopFragmentNew(mActivity, o.getShopId(), o.getShopName(),
                            "asa_merc_shop_recommend");
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, SearchRecommendShopBean o, int position) {
                return false;
            }
        });
        recommendShopRV.setAdapter(recommendShopAdapter);
        // Both recommendation requests start when the view is created, independent of any search.
        loadRecommendTag();
        loadRecommendGoods();
    }

    @Override
    public void initToolBar() {
        // mSearchView is only created when topBanner exists; the delayed focus below skips it
        // when it is null.
        if (topBanner != null) {
            mSearchView = new CstSearchView2(getActivity());
            mSearchView.setClearButtonImage(R.drawable.takeout_icon_search_delete);
            mSearchView.setLayoutBackground(R.drawable.bbs_gray_radius_50_bg);
            topBanner.setCustomedTopBanner(mSearchView);
            mSearchView.setISearchListener(new CstSearchView2.ISearchListener() {
                @Override
                public void onClear() {
                    // Clearing resets the key and the hint. A later empty submission then shows
                    // the toast instead of re-searching the old hint. The history panel comes back
                    // with the keyboard open.
                    mSearchKey = "";
                    hintText = "";
                    mSearchView.setHint("搜索商家、商品名称");
                    layoutHistory.setVisibility(View.VISIBLE);
                    flowViewGroup.setVisibility(View.VISIBLE);
                    pull_resylerview_srf.setVisibility(View.GONE);
                    SoftInputUtils.openSoftInput(mActivity);
                }

                @Override
                public void onSearch(String text) {
                    // Priority is typed text first, then hintText, then a toast. For example, with
                    // hint "pizza" and an empty box, "pizza" is written into the box and searched.
                    SoftInputUtils.closedSoftInput(mActivity);
                    if (!TextUtils.isEmpty(text)) {
                        mSearchKey = text;
                        onRefresh();
                    } else if (!NoNullUtils.isEmpty(hintText)) {
                        mSearchKey = hintText;
                        mSearchView.setText(mSearchKey);
                        onRefresh();
                    } else {
                        AlyToast.show("请输入搜索内容~");
                    }
                }

                @Override
                public void onCancle() {
                    SoftInputUtils.closedSoftInput(mActivity);
                    finishFragment();
                }

            });

            if (!NoNullUtils.isEmpty(hintText)) {
                mSearchView.setHint(hintText);
            } else {
                mSearchView.setHint("搜索商家、商品名称");
            }
            //点击后台直接进行搜索
            if (!NoNullUtils.isEmpty(hintText) && isDirectSearch) {
                // Runs only when a non-empty hint came with the direct-search flag, so the screen
                // opens already showing results.
                mSearchKey = hintText;
                mSearchView.setText(mSearchKey);
                onRefresh();
            }
        }
        // After 500 ms the edit text is focused, but the keyboard is closed again; the keyboard
        // close runs even when there is no search view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取焦点
                if (mSearchView != null) {
                    mSearchView.getEditText().requestFocus();
                }
                //收起软键盘
                SoftInputUtils.closedSoftInput(mActivity);
            }
        }, 500);

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    protected boolean isAutoLoad() {
        // Returning false keeps the result list from loading by itself; results are requested only
        // through onRefresh.
        return false;
    }

    @Override
    public RequestParem getRequestParem() {
        // Built from mSearchKey at the moment of each request, so later pages use whatever key is
        // current.
        return TakeoutRequestParamUtils.getGoodsSearch(mSearchKey);
    }

    @Override
    public Class<TakeoutShopListData> getDataClass() {
        return TakeoutShopListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<TakeoutShopBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<TakeoutShopBean>() {
            @Override
            public void onClick(int position, TakeoutShopBean takeoutShopBean) {
                // Search results open the shop by getId and tag the source differently from the
                // recommended-shop grid.
                TakeoutJumpUtils.toTakeoutShopFragmentNew(mActivity, takeoutShopBean.getId(), takeoutShopBean.getShopName(),
                        "asa_merc_shop_search");
            }
        };
    }

    @Override
    public BaseRecyclerViewAdapter<TakeoutShopBean> getAdapter() {

        // Wraps the base class's shared list field; the adapter reference is kept for setKeyword
        // in onRefresh.
        mAdapter = new TakeoutShopListNewAdapter(mActivity, list, 11, 0);
        return mAdapter;
    }


    @Override
    protected void onRefresh() {
        // The base refresh runs first, and then the key is saved. Every searched key, whether
        // typed, tapped or direct, therefore ends up in history.
        super.onRefresh();
        SoftInputUtils.closedSoftInput(mActivity);

        TakeoutSavaHistoryUtil.saveTakeoutSearchHistory(mActivity, mSearchKey);
        List<String> searchFoodHistory = TakeoutSavaHistoryUtil.getSearchHistory(mActivity);
        // History tags are updated while hidden, so they are current when onClear shows the panel
        // again.
        flowSimpleAdapter.setDatas(searchFoodHistory);
        if (NoNullUtils.isEmptyOrNull(searchFoodHistory)) {
            noHistoryHint.setVisibility(View.VISIBLE);
        } else {
            noHistoryHint.setVisibility(View.GONE);
        }
        flowViewGroup.updateUI();
        layoutHistory.setVisibility(View.GONE);
        flowViewGroup.setVisibility(View.GONE);
        pull_resylerview_srf.setVisibility(View.VISIBLE);
        mAdapter.setKeyword(mSearchKey);
        // An extra request per search, whose first entry may redirect away from this screen.
        requestSearchTopBanner(mSearchKey);
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    private void loadRecommendTag() {
        request(RequestParemUtils.getTakeoutSearchTagList(Constant.schoolId), new BaseTagRequestLisenter<SearchTagBean>
                (this, SearchTagBean.class) {
            @Override
            public boolean onSuccess(List<SearchTagBean> result) throws Exception {
                // The list is cleared before refilling, so an empty or null result leaves no stale
                // tags; the same list instance is handed back to the adapter.
                recommendTagList.clear();
                if (!NoNullUtils.isEmptyOrNull(result)) {
                    recommendTagList.addAll(result);
                }
                recommendFlowAdapter.setDatas(recommendTagList);
                recommendFlowGroup.updateUI();
                return super.onSuccess(result);
            }
        });
    }

    private void requestSearchTopBanner(String keyWord) {
        request(RequestParemUtils.getTakeoutSearchOther(keyWord), new BaseTagRequestLisenter<SearchOtherListBean>(this,
                SearchOtherListBean.class) {
            @Override
            public boolean onSuccess(SearchOtherListBean result) throws Exception {
                // Only the first entry is looked at. A jump happens only when it is marked auto
                // jump and has a non-null jump code.
                List<SearchOtherBean> tempList = result.getList();
                if (!NoNullUtils.isEmptyOrNull(tempList) && tempList.get(0) != null) {
                    SearchOtherBean searchOtherBean = tempList.get(0);
                    if (searchOtherBean != null && searchOtherBean.isAutoJump() && searchOtherBean.getJumpCode() != null) {
                        AppMsgJumpUtils.jumpTo(mActivity, searchOtherBean.getJumpCode(), searchOtherBean.getJumpParams(),
                                null, false);
                    }
                }
                return super.onSuccess(result);
            }
        });

    }

    private void loadRecommendGoods() {
        request(RequestParemUtils.getTakeoutSearchGoodsList(Constant.schoolId), new BaseTagRequestLisenter<SearchRecommendShopBean>
                (this, SearchRecommendShopBean.class) {
            @Override
            public boolean onSuccess(List<SearchRecommendShopBean> result) throws Exception {
                // Same clear-then-refill as the tag list, so an empty result empties the grid.
                recommendShopList.clear();
                if (!NoNullUtils.isEmptyOrNull(result)) {
                    recommendShopList.addAll(result);
                }
                recommendShopAdapter.setDatas(recommendShopList);
                return super.onSuccess(result);
            }
        });
    }
}
