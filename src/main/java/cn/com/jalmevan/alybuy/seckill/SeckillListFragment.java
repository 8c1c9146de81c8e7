/*
 * Shows a flash-sale screen: a goods list whose header holds a banner slider, a horizontal row of
 * time-slot tabs and a countdown, and whose footer lists help entries. One list request fills the
 * tab list, picks the starting tab through SeckillTimeGoods.getStartPosition, and copies that
 * tab's goods into the list shared with the goods adapter. Tab clicks replace that shared list the
 * same way. updateHeadView reads the first goods item's status to choose a countdown target,
 * inflates the countdown view the first time it is needed, and reuses one CountTime. When that
 * timer expires, every item moves to its next state and the header is redrawn. The timer is
 * stopped on detach.
 */
package cn.com.jalmevan.alybuy.seckill;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerHelper;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerView;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.seckill.SeckillGoods;
import cn.com.jalmevan.model.seckill.SeckillHelp;
import cn.com.jalmevan.model.seckill.SeckillTimeGoods;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SeckillListFragment extends BaseLodingFragment implements IBannerView {
    private CstSwipeRefreshLayout cstSwipeRefreshLayout;
    private ListView listView;
    private SeckillGoodsAdapter seckillGoodsAdapter;
    private SeckillTabAdapter seckillTabAdapter;
    private RecyclerView recyclerViewTab;
    private BannerHelper bannerHelper;
    private TextView tvSecond, tvMinute, tvHour;
    private ViewStub viewStub;
    private View viewTimeCount;
    private CstComomSliderView cstComomSliderView;
    private LinearLayout llHeper;
    private TextView tvHeaderStatus;
    /**
     * Created on the first header that shows a countdown and reused afterwards; it stays null
     * until then, so every stop call checks for null first.
     */
    private CountTime countTime;
    /**
     * tab 当前显示的位置
     */
    private int tabPosition;
    /**
     * Backing list of the goods adapter; updateSeckillList clears and refills it in place so the
     * adapter keeps seeing the same list object.
     */
    private List<SeckillGoods> list = new ArrayList<>();
    /**
     * Backing list of the tab adapter, replaced in place on each list response.
     */
    private List<SeckillTimeGoods> tabList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BannerHelper's results arrive through showBannerView.
        bannerHelper = new BannerHelper(this, BannerType.BANNER_TYPE_SECKILL);
    }

    @Override
    public void initToolBar() {
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("秒杀");
        // The order list opens only when BaseHelper.checkLogin returns true for the current
        // activity.
        topBanner.setRight(0, "秒杀订单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseHelper.checkLogin(mActivity))
                    JumpUtils.toSeckillOrderList(mActivity);
            }
        });
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.seckill_fragment_list;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        cstSwipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.cstSwipeRefreshLayout);
        listView = (ListView) findViewById(R.id.listview);
        // Both header and footer builders also send their own requests, for the banner and the
        // help entries.
        listView.addHeaderView(initHeadView());
        listView.addFooterView(initFooterView());
        seckillGoodsAdapter = new SeckillGoodsAdapter(mActivity, list);
        listView.setAdapter(seckillGoodsAdapter);
        cstSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestSeckillList();
            }
        });
        // Initial load; the same request also serves pull-to-refresh and onReloadData.
        requestSeckillList();
    }

    private View initHeadView() {
        View view = mInflater.inflate(R.layout.seckill_list_headerview, null);
        viewStub = (ViewStub) view.findViewById(R.id.vsTimeCount);
        recyclerViewTab = (RecyclerView) view.findViewById(R.id.rvSeckillTab);
        tvHeaderStatus = (TextView) view.findViewById(R.id.tvHeaderStatus);
        cstComomSliderView = (CstComomSliderView) view.findViewById(R.id.sliderview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTab.setLayoutManager(linearLayoutManager);
        seckillTabAdapter = new SeckillTabAdapter(mActivity, tabList);
        recyclerViewTab.setAdapter(seckillTabAdapter);
        // A tab click records the chosen position and swaps in that tab's goods, which also
        // redraws the countdown header from the new first item.
        seckillTabAdapter.setOnPositionChangeListner(new SeckillTabAdapter.OnPositionChangeListner() {
            @Override
            public void onPositionChange(int position, List<SeckillGoods> list) {
                tabPosition = position;
                updateSeckillList(list);
            }
        });
        // The slider view is assigned above before the banner request is sent, so showBannerView
        // has a target when the result comes back.
        bannerHelper.requestBanner();
        return view;
    }

    private View initFooterView() {
        View view = mInflater.inflate(R.layout.seckill_list_footerview, null);
        llHeper = (LinearLayout) view.findViewById(R.id.llHelper);
        // The help entries are fetched only when the footer is built; pull-to-refresh and
        // onReloadData do not fetch them again.
        requestHelp();
        return view;
    }

    private void requestHelp() {
        request(RequestParemUtils.getSeckillHelp(), new TagRequestListner<SeckillHelp>(SeckillHelp.class) {
            @Override
            public boolean onSuccess(List<SeckillHelp> list) throws Exception {
                createHelpView(list);
                return super.onSuccess(list);
            }
        });

    }

    private void createHelpView(List<SeckillHelp> list) {
        // Old entries are removed before the null check, so a null or empty response leaves the
        // footer with no help entries.
        llHeper.removeAllViews();
        if (list == null || list.size() == 0) return;
        View view;
        TextView tvTitle, tvContent;
        for (SeckillHelp help : list) {
            view = mInflater.inflate(R.layout.seckill_item_footer, null);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            tvTitle.setText(help.getTitle());
            tvContent.setText(help.getContent());
            llHeper.addView(view);
        }
    }

    @Override
    public void showBannerView(List<BannerBean> list, String locationNo) {
        // A null or empty banner list leaves whatever the slider already shows.
        if (list != null && list.size() > 0)
            cstComomSliderView.setData(list);
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return cstComomSliderView;
    }


    @Override
    public void onReloadData() {
        requestSeckillList();
    }

    private void requestSeckillList() {
        request(RequestParemUtils.getSeckillList(), new LodingRequestListner<SeckillTimeGoods>(SeckillTimeGoods.class) {
            @Override
            public boolean onSuccess(List<SeckillTimeGoods> list) throws Exception {
                // Tabs are replaced wholesale, and the selected tab is reset to the start position
                // from the new data rather than kept from the earlier selection.
                tabList.clear();
                tabList.addAll(list);
                tabPosition = SeckillTimeGoods.getStartPosition(list);
                seckillTabAdapter.setCurrentPosition(tabPosition);
                seckillTabAdapter.notifyDataSetChanged();
                // getListData returns a copy, or an empty list when the chosen tab is missing or
                // has no goods, so size() and get(0) below are safe to call.
                List<SeckillGoods> lstListData = getListData(list, tabPosition);
                updateSeckillList(lstListData);
                updateHeadView(lstListData.size() == 0 ? null : lstListData.get(0));
                return super.onSuccess(list);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                cstSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * Refills the shared goods list and redraws the header from its first item; a null or empty
     * input clears the list and shows the finished header.
     */
    private void updateSeckillList(List<SeckillGoods> lstSeckillList) {
        list.clear();
        if (lstSeckillList != null && lstSeckillList.size() > 0) {
            list.addAll(lstSeckillList);
            updateHeadView(lstSeckillList.get(0));
        } else {
            updateHeadView(null);
        }
        seckillGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * Returns a new list holding the goods of the tab at position, or an empty list when list is
     * null, position is at or past the end, or the tab or its goods list is null. position must
     * not be negative.
     */
    private List<SeckillGoods> getListData(List<SeckillTimeGoods> list, int position) {
        List<SeckillGoods> lstResult = new ArrayList<>();
        if (list == null || position >= list.size())
            return lstResult;
        SeckillTimeGoods seckillTimeGoods = list.get(position);
        if (seckillTimeGoods == null || seckillTimeGoods.getList() == null)
            return lstResult;
        lstResult.addAll(seckillTimeGoods.getList());
        return lstResult;
    }

    private void updateHeadView(SeckillGoods seckillGoods) {
        // time stays 0 in the finished branch, where it is never used.
        long time = 0;
        String statusText = "";
        boolean isShowTimeText;
        // 0: not started yet, 1: in progress, otherwise finished
        switch (null != seckillGoods ? seckillGoods.getStatus() : 2) {

            case 0:
                // Scaled by 1000 (seconds to milliseconds) before it reaches CountTime; for
                // example, 1,700 becomes 1,700,000.
                time = seckillGoods.getStartTime() * 1000L;
                statusText = "距本场开始 ";
                isShowTimeText = true;
                break;
            case 1:
                time = seckillGoods.getEndTime() * 1000L;
                statusText = "距本场结束 ";
                isShowTimeText = true;
                break;
            default:
            case 2:
                statusText = "本场已经结束";
                isShowTimeText = false;
                break;
        }
        tvHeaderStatus.setText(statusText);
        if (isShowTimeText) {
            // A ViewStub can be inflated only once, so the inflated view is kept and later only
            // made visible again.
            if (viewTimeCount == null) {
                viewTimeCount = viewStub.inflate();
                tvHour = (TextView) viewTimeCount.findViewById(R.id.tv_hour);
                tvMinute = (TextView) viewTimeCount.findViewById(R.id.tv_min);
                tvSecond = (TextView) viewTimeCount.findViewById(R.id.tv_sec);
            } else {
                viewTimeCount.setVisibility(View.VISIBLE);
            }
            // CountTime is built once, bound to the inflated hour, minute and second views; later
            // calls only restart it with a new target.
            if (countTime == null) {
                countTime = new CountTime(tvHour, tvMinute, tvSecond);
                countTime.setOnSeckillOverLisntner(new CountTime.OnSeckillOverLisntner() {
                    @Override
                    public void onTimeOver() {
                        // On expiry every goods item moves to its next state. The header is
                        // redrawn from the first item right after that item changes, which
                        // restarts the countdown if the item is now in status 0 or 1, or hides it
                        // otherwise.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).nextState();
                            if (i == 0)
                                updateHeadView(list.get(0));
                        }
                        seckillGoodsAdapter.notifyDataSetChanged();
                    }
                });
            }
            countTime.start(time);
        } else {
            // Hiding the countdown and stopping the timer keeps a finished slot from ticking or
            // firing onTimeOver again.
            if (viewTimeCount != null)
                viewTimeCount.setVisibility(View.GONE);
            if (countTime != null)
                countTime.stop();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stopping the timer here keeps it from touching views or the goods list after the
        // fragment has left its activity.
        if (countTime != null)
            countTime.stop();
    }
}
