/*
 * Shows who sent a gift package, its gifts and who has claimed them, and reloads this on every
 * resume or pull-down refresh. onCreate reads the package id, the package user id and that user's
 * profile from the arguments. initSuccessView builds a presenter that fetches the package and
 * calls fillData. fillData gives the claim list to the inner adapter, the whole package to the
 * header, and a footer chosen by claim state to the wrapper. The top bar turns from clear to white
 * as the list scrolls. Leaving by back sets a result code for the caller.
 */
package cn.com.jalmevan.im.imgift.getdetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.HeaderRecyclerAndFooterWrapperAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imgift.model.GetGiftDetailBean;
import cn.com.jalmevan.im.imgift.model.GiftBean;
import cn.com.jalmevan.im.imgift.model.GiftPackageDetailBean;
import cn.com.jalmevan.im.imgift.model.GiftScrapBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.fullListView.NestFullListView;
import cn.com.jalmevan.widget.fullListView.NestFullListViewAdapter;
import cn.com.jalmevan.widget.fullListView.NestFullViewHolder;

import java.util.List;

public class ImGetGiftDetailFragment extends BaseLodingFragment implements ImGetGiftDetailContract.IView {
    private ImGetGiftDetailContract.IPresenter presenter;
    private RelativeLayout topBar;
    private RecyclerView rv;
    private SwipeRefreshLayout refreshLayout;

    private String userId;
    private String packageId;
    private BaseUserBean userBean;

    /**
     * Footer mode chosen in fillData: 0 when Constant.userId has no claim entry, 1 when it has one
     * and equals userId, 2 when it has one and differs from userId.
     */
    private int openState;

    /**
     * Binds one claim row per GiftScrapBean; the RecyclerView itself uses mHeaderFooterAdapter,
     * which wraps this adapter.
     */
    private CommonAdapter adapter;
    private GetGiftDetailBean getGiftDetailBean;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderFooterAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the ids and userBean stay null, yet the header binding reads userBean
        // directly.
        if (null != bundle) {
            packageId = bundle.getString("key-string");
            userId = bundle.getString("key-id");
            userBean = bundle.getParcelable("key-bean");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeTopbanner();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.im_fragment_gift_detail;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // presenter, refreshLayout and rv are only assigned here, and onReloadData and
        // getScrollYDistance depend on them.
        presenter = new ImGetGiftDetailPresenter(this, requestTag);
        topBar = (RelativeLayout) findViewById(R.id.topBar);
        ((TextView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               mActivity.onBackPressed();
            }
        });
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshL);
        refreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onReloadData();
            }
        });
        rv = (RecyclerView) findViewById(R.id.giftDetailRv);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fades the bar over the q300 distance; multiplying by 255 before dividing keeps
                // precision, e.g. a 150px scroll over a 300px dimension gives 150*255/300 = 127,
                // and anything past 300px is clamped to 255.
                float dimension = getResources().getDimension(R.dimen.q300);
                int alpha = getScrollYDistance() * 255 / (int) dimension;
                if (alpha > 255) {
                    alpha = 255;
                }
                topBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starts with no data; fillData supplies the claim list through setDatas.
        adapter = new CommonAdapter<GiftScrapBean>(mActivity, R.layout.im_item_get_gift_detail, null) {
            @Override
            public void convert(ViewHolder holder, GiftScrapBean giftScrapBean) {
                LoadImgUtils.loadImAvatar((ImageView) holder.getView(R.id.giftDetailItemAvatar), giftScrapBean.getUser_info().getAvatar(), giftScrapBean.getUser_info().getUserId());
                holder.setText(R.id.giftDetailItemName, giftScrapBean.getUser_info().getName());
                // When scrap_time is null the time view keeps whatever text it already had.
                if (giftScrapBean.getScrap_time() != null) {
                    holder.setText(R.id.giftDetailItemTime, giftScrapBean.getScrap_time());
                }
            }
        };
        mHeaderFooterAdapter = new HeaderRecyclerAndFooterWrapperAdapter(adapter) {

            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object model) {
                // Only the header added in fillData carries a GetGiftDetailBean, so any other
                // model leaves the header unbound.
                if (model instanceof GetGiftDetailBean) {
                    GiftPackageDetailBean package_detail = ((GetGiftDetailBean) model).getPackage_detail();
                    final List<GiftBean> gifts = package_detail.getGifts();

                    // The sender shown comes from the userBean in the arguments, not from the
                    // response.
                    LoadImgUtils.loadImAvatar((ImageView) holder.getView(R.id.giftDetailAvatar), userBean.getAvatar(), userBean.getUserId());
                    holder.setText(R.id.giftDetailName, userBean.getName());


                    final String remark = package_detail.getRemark();
                    NestFullListView nestFullListView = (NestFullListView) holder.getView(R.id.giftDetailLL);
                    nestFullListView.setAdapter(new NestFullListViewAdapter<GiftBean>(R.layout.im_item_gift_detail, gifts) {
                        @Override
                        public void onBind(int pos, GiftBean itemBean, NestFullViewHolder holder) {
                            holder.setText(R.id.giftDetailName, itemBean.getGiftName());
                            // Every gift row shows the same package-wide remark rather than a
                            // per-gift text.
                            holder.setText(R.id.giftDetailDescription, remark);
                            holder.setText(R.id.giftDetailRemain, "可兑换：" + itemBean.getGift_description());
                            LoadImgUtils.loadImage((ImageView) holder.getView(R.id.giftDetailImg), itemBean.getCover());
                        }
                    });

                    // Joins each gift's name and claimed/total counts with no separator between
                    // gifts, e.g. two gifts give "A    已领取   1/3B    已领取   0/2".
                    StringBuilder sb = new StringBuilder();
                    for (GiftBean giftBean : gifts) {
                        sb.append(giftBean.getGiftName());
                        sb.append("    已领取   " + giftBean.getScraped_num() + "/" + giftBean.getGift_num());
                    }
                    holder.setText(R.id.giftDetailNum, sb.toString());
                }
            }
        };
        rv.setAdapter(mHeaderFooterAdapter);
    }

    /**
     * Estimates vertical scroll as the rows above the first visible one times that row's height,
     * minus its top offset, which is exact only when those rows share its height; e.g. position 2,
     * height 100, top -30 gives 2*100 - (-30) = 230.
     */
    public int getScrollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        // 条目的高度
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    private void setFooter() {
        // A fresh footer is inflated on every call and replaces the previous one, so each reload
        // sets its text and listener anew.
        View footer = mInflater.inflate(R.layout.im_footer_get_gift_detail, null);
        final TextView textView = (TextView) footer.findViewById(R.id.giftDetailFooter);
        switch (openState) {
            // Not claimed by the current user: a grey notice with no click action.
            case 0:
                textView.setText("未领取的礼物，将在24小时后退回至赠送发起人礼物包内");
                textView.setTextColor(getResources().getColor(R.color.gray_999999));
                break;
            // Claimed, and the package user is the current user: opens the user's own gift page.
            case 1:
                textView.setText("查看我的礼物包");
                textView.setTextColor(getResources().getColor(R.color.blue_3C6C9F));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpUtils.toMyGiftFragment(mActivity);
                    }
                });
                break;
            // Claimed from another user's package: opens the received/sent gift record page.
            case 2:
                textView.setText("查看我的礼物包记录");
                textView.setTextColor(getResources().getColor(R.color.blue_3C6C9F));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpUtils.toReceiveSendGiftFragment(mActivity);
                    }
                });
                break;
        }
        mHeaderFooterAdapter.setFooterView(footer);
    }

    @Override
    public void onReloadData() {
        // Shows the spinner for reloads not started by a pull, such as onResume; refreshFinish
        // hides it once the presenter reports success.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        presenter.getGiftDetail(userId, packageId);
        // The success view is shown without waiting for the response.
        showSuccessView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from the gift pages opened by the footer shows
        // current claims.
        onReloadData();
    }

    @Override
    public void fillData(GetGiftDetailBean giftDetailBean) {
        getGiftDetailBean = giftDetailBean;
        // Becomes true if any claim entry's user id equals Constant.userId.
        boolean isGet = false;

        for (GiftScrapBean scrapBean : giftDetailBean.getScrap_list()) {
            if (scrapBean.getUser_info().getUserId().equals(Constant.userId)) {
                isGet = true;
            }
        }
        // E.g. Constant.userId claiming from a package opened with the same userId gives 1, with
        // another userId gives 2, and with no matching entry gives 0.
        if (isGet) {
            if (Constant.userId.equals(userId)) {
                openState = 1;
            } else {
                openState = 2;
            }
        } else {
            openState = 0;
        }

        // openState is already set for setFooter; the rows take only the claim list, the header
        // takes the whole bean, and one notify redraws header, rows and footer.
        adapter.setDatas(giftDetailBean.getScrap_list());
        mHeaderFooterAdapter.setHeaderView(0, R.layout.im_header_gift_detail, getGiftDetailBean);
        setFooter();
        mHeaderFooterAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }


    @Override
    protected String getPageName() {
        return "IM-礼物包赠送";
    }

    @Override
    public boolean onFragmentBackPressd() {
        Intent intent = new Intent();
        // Result code 215 with an empty intent is set before delegating, so the launching activity
        // receives it when this screen closes by back.
        getActivity().setResult(215, intent);
        return super.onFragmentBackPressd();
    }


}
