/*
 * Shows the goods of one supermarket category as a pull-to-refresh list whose header holds an
 * optional banner slider and a sort bar. The category id comes from the arguments under
 * "key-string" or later from onlyUpdateData, and together with sortId it feeds getRequestParem.
 * Banner beans pushed in through setAdBeans are kept in adBeans and shown through BannerHelper,
 * which calls back into showBannerView to fill the slider; setDatas replays them once the header
 * views exist. While started, the fragment listens on EventBus for market messages and redraws the
 * list when one names a goods id it holds.
 */
package cn.com.jalmevan.alybuy.supermarket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.widget.SortWaysView;
import cn.com.jalmevan.banner.BannerHelper;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerView;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.eventbus.MsgEvent;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.goods.GoodsBeanData;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.DevUtils;
import cn.com.jalmevan.utils.GetViewParamsUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both the list fragment and the IBannerView that BannerHelper drives; header views stay
 * null until addHeaderFooterView runs, so the banner and sort code below checks them first.
 */
public class GoodsInMarketFragment extends OldBasePullRecyclerViewFragment<GoodsAdapter.ViewHolder, GoodsBeanData, GoodsBean> implements IBannerView {
    private SortWaysView sortWaysView;
    /**
     * Last non-empty banner list received, kept so setDatas can show it once the header exists.
     */
    private List<BannerBean> adBeans = new ArrayList<>();
    private BannerHelper helper;
    private CstComomSliderView slideView;
    private View slidePageLayout;

    /**
     * Sort type chosen in the sort bar; 0 is the value onlyUpdateData restores.
     */
    private int sortId = 0;
    /**
     * Category whose goods are listed; becomes null if the arguments hold no "key-string" entry,
     * since Bundle.getString returns null for a missing key.
     */
    private String catergoryId = "";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            catergoryId = bundle.getString("key-string");
        }

        // The banner helper is built with BANNER_TYPE_MARKET, the same value the parent passes to
        // RequestParemUtils.getBanner, so both refer to the same banner slot.
        helper = new BannerHelper(this, BannerType.BANNER_TYPE_MARKET);

    }

    @Override
    public OldBaseRecyclerViewAdapter<GoodsAdapter.ViewHolder, GoodsBean> getOldAdapter() {
        return new GoodsAdapter(getActivity(), list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // sortId is sent as text, e.g. sort 2 and category "7" give ("2", "7"); any request built
        // after a sort click or a category change carries the new values.
        return ReqParamUtils.getGoodsListParam(sortId + "", catergoryId);
    }

    @Override
    public Class<GoodsBeanData> getDataClass() {
        return GoodsBeanData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<GoodsBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<GoodsBean>() {
            @Override
            public void onClick(int position, GoodsBean item) {
                if (item != null) {
                    // The goods id is passed as text; a null item is ignored.
                    JumpUtils.toGoodsDetailsActivity(getActivity(), item.getGoodsId() + "",item.getCategoryId());
                }
            }
        };
    }

    /**
     * Switches to another category without rebuilding the fragment: drops the loaded goods,
     * returns sorting to 0 and the sort bar to its reset state, and redraws the now empty list. It
     * does not start a request itself.
     */
    public void onlyUpdateData(String categroyId) {
        catergoryId = categroyId;

        if (list != null) {
            list.clear();
        }

        sortId = 0;

        if (sortWaysView != null) {
            sortWaysView.reset();
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void addHeaderFooterView() {
        if (getActivity() == null) {
            return;
        }

        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.goods_in_market_listheader, null);
        // Only a header with exactly two children is resized, and only its first child: width is
        // three quarters of the screen width and height two fifths of that, e.g. a 1080 px screen
        // gives 810 × 324.
        if (linearLayout != null && linearLayout.getChildCount() == 2) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getChildAt(0).getLayoutParams();
            int width = (int) (DevUtils.getScreenWidth() * 3 / 4f);
            int height = width * 2 / 5;

            if (layoutParams == null) {
                // Fallback params; both MATCH_PARENT values are overwritten right below.
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            layoutParams.width = width;
            layoutParams.height = height;
            linearLayout.getChildAt(0).setLayoutParams(layoutParams);
        }

        // The header views are looked up before the header is handed to the list, so sortWaysView
        // and the slider fields are set from here on.
        initHeaderView(linearLayout);
        addHeaderView(linearLayout);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.addItemDecoration(new RecyclerLinearDivider(getActivity(), 0, 1, getActivity().getResources().getColor(R.color.app_main_gray)));
        }
    }

    private void initHeaderView(View header) {
        if (header == null) {
            return;
        }

        // These lookups assume the header layout has all three ids; the banner area starts hidden
        // and setDatas decides its visibility.
        sortWaysView = (SortWaysView) header.findViewById(R.id.sort_layout);
        sortWaysView.setSortClickListener(sortClickListener);

        slideView = (CstComomSliderView) header.findViewById(R.id.slide_pages);
        slidePageLayout = header.findViewById(R.id.slide_pages_layout);
        slidePageLayout.setVisibility(View.GONE);

        // Replays banner beans that arrived before the header was built.
        setDatas();

    }

    /**
     * A sort click stores the type and calls onAutoPullDown, so the reload request carries the new
     * sortId.
     */
    private SortWaysView.SortClickListener sortClickListener = new SortWaysView.SortClickListener() {
        @Override
        public void onClickSortItem(int sortType) {
            sortId = sortType;
            onAutoPullDown();
        }
    };

    @Override
    protected boolean isGoodsInMarketFragment() {
        return true;
    }

    public void setDatas() {

        // Both branches report to onGoodsInMarketFragmentMiddle the size of the header part above
        // the goods: the sort bar alone when there are no banners, banner area plus sort bar
        // otherwise. They report only once slidePageLayout exists.
        if (adBeans == null || adBeans.isEmpty()) {

            if (slidePageLayout != null) {
                slidePageLayout.setVisibility(View.GONE);

                onGoodsInMarketFragmentMiddle(GetViewParamsUtils.getViewWidthOrHeight(sortWaysView, false));
            }

        } else {

            // helper is set in onCreate; this recreates it only if it is missing.
            if (helper == null) {
                helper = new BannerHelper(this, BannerType.BANNER_TYPE_MARKET);
            }

            if (slidePageLayout != null) {
                slidePageLayout.setVisibility(View.VISIBLE);

                onGoodsInMarketFragmentMiddle(GetViewParamsUtils.getViewWidthOrHeight(slidePageLayout, false) + GetViewParamsUtils.getViewWidthOrHeight(sortWaysView, false));
            }

            // Runs even before the header exists; showBannerView then skips the null slider.
            helper.showBannerView(adBeans);
        }
    }

    /**
     * Same flow as setDatas for beans pushed by the parent. A null or empty list only hides the
     * banner area and leaves the stored beans as they are; a non-empty list replaces them.
     */
    public void setAdBeans(List<BannerBean> adBeans) {

        if (adBeans == null || adBeans.isEmpty()) {

            if (slidePageLayout != null) {
                slidePageLayout.setVisibility(View.GONE);

                onGoodsInMarketFragmentMiddle(GetViewParamsUtils.getViewWidthOrHeight(sortWaysView, false));
            }

        } else {

            // Copied into this fragment's own list, so the caller clearing or refilling its list
            // later does not change what setDatas replays.
            this.adBeans.clear();
            this.adBeans.addAll(adBeans);

            if (helper == null) {
                helper = new BannerHelper(this, BannerType.BANNER_TYPE_MARKET);
            }

            if (slidePageLayout != null) {
                slidePageLayout.setVisibility(View.VISIBLE);

                onGoodsInMarketFragmentMiddle(GetViewParamsUtils.getViewWidthOrHeight(slidePageLayout, false) + GetViewParamsUtils.getViewWidthOrHeight(sortWaysView, false));
            }

            helper.showBannerView(this.adBeans);
        }
    }

    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop; because handleMsg is sticky, the latest
        // MsgEvent posted earlier is delivered on registration.
        EventBus.getDefault().register(this);
    }

    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handleMsg(MsgEvent msgEvent) {
        // Redraws only for market messages that name a goods id in the current list.
        if (msgEvent != null && msgEvent.isMarket() && adapter != null && checkExist(msgEvent)) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan comparing each goods id with the message id through equals; false for a null
     * message or an empty list.
     */
    private boolean checkExist(MsgEvent msgEvent) {
        if (msgEvent != null)
            for (GoodsBean goodsBean : list)
                if (goodsBean.getGoodsId().equals(msgEvent.getId())) return true;

        return false;
    }


    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public void showBannerView(List<BannerBean> beans, String title) {
        // Called back by BannerHelper; the title is not used here.
        if (slideView != null) slideView.setData(beans);
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return slideView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 123 with RESULT_OK and non-null data reloads the list through
        // onAutoPullDown.
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK && data != null)

                onAutoPullDown();
        }
    }

}
