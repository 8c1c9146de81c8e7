/*
 * Shows a pull-to-refresh, paged list of takeout goods for the current school, topped by a header
 * whose rank banner comes from a separate home-config request. The base fragment drives loading
 * through the overridden hooks (request parameters, data class, page size, adapter, layout
 * manager) and calls onSuccess when a page arrives. requestRankInfo runs once when the list is
 * built and again on each onLoadOther call, and sizes and fills the banner. When isTitleTrans is
 * true the system toolbar is removed and a custom overlay title bar switches between transparent
 * and white, depending on whether the header is still the first visible row.
 */
package cn.com.jalmevan.takeout.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeTakeoutShopGoodsBean;
import cn.com.jalmevan.index.model.HomeTakeoutShopGoodsListData;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.plugin.umeng.UmengKey;
import cn.com.jalmevan.takeout.main.TakeoutShopGoodsRankListAdapter;
import cn.com.jalmevan.takeout.main.bean.TakeoutHomeCommonBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class TakeoutShopByProductListFragment extends BasePullRecyclerViewFragment<HomeTakeoutShopGoodsListData, HomeTakeoutShopGoodsBean> {

    private String categoryName;
    private LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Category name passed in the arguments under "key-string"; it becomes the title text in
        // both the system toolbar and the overlay bar.
        categoryName = getArguments().getString("key-string");
        // Overrides the field's false default; initToolBar and initRecylerView branch on this
        // flag, so it must be set before they run.
        isTitleTrans = true;
        BarUtils.setStyle(mActivity, true, true, Color.parseColor("#00ffffff"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_shop_list_by_product_container;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (isTitleTrans) {
            removeTopbanner();
            removeDivider();
        } else {
            setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            setCenter(categoryName);
        }
    }

    private FrameLayout topTitleLayout;
    private ImageView topTitleleftIV;
    private TextView topTitleCenterTV;
    /**
     * Chooses between the overlay title bar that changes with scrolling (true) and the plain
     * system toolbar with a back arrow and centred title (false).
     */
    boolean isTitleTrans = false;

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);

        topTitleLayout = (FrameLayout) findViewById(R.id.cst_top_layout);
        topTitleleftIV = (ImageView) findViewById(R.id.iv_top_left);
        topTitleCenterTV = (TextView) findViewById(R.id.tv_top_center);
        topTitleleftIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });

        // The title text is filled even when the bar starts transparent, so only its visibility
        // changes while scrolling.
        NoNullUtils.setText(topTitleCenterTV, categoryName);

        if (isTitleTrans) {
            NoNullUtils.setVisible(topTitleLayout, true);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // 滚过头部后标题栏变为不透明
                    if (layoutManager != null) {

                        if (layoutManager.findFirstVisibleItemPosition() >= 1) {
                            setBackground(topTitleLayout, R.color.white);
                            setVisible(topTitleCenterTV, true);
                            NoNullUtils.setImageResource(topTitleleftIV, R.drawable.icon_back);
                        } else {
                            setBackground(topTitleLayout, R.color.transparent);
                            setVisible(topTitleCenterTV, false);
                            NoNullUtils.setImageResource(topTitleleftIV, R.drawable.icon_back_white);
                        }
                    }
                }

            });
        }
        // The rank banner is requested here, in parallel with the list request whose parameters
        // come from getRequestParem.
        setNoData("还没有任何内容哦~");
        requestRankInfo();
    }

    @Override
    protected void onLoadOther() {
        super.onLoadOther();
        // Reloads the banner config whenever the base class asks for other content, keeping the
        // header consistent with a refreshed list.
        requestRankInfo();
    }

    @Override
    protected void onNoData() {
        super.onNoData();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Kept in a field so the scroll listener can ask for the first visible item position.
        layoutManager = new LinearLayoutManager(mActivity);
        return layoutManager;
    }

    @Override
    public void setNoData(String text) {
        if (recyclerView != null) {
            rcyLoadView.setNoDataMsg(text, R.drawable.app_pic_no_data);
            rcyLoadView.getNoData().setTextColor(Color.parseColor("#4a4a4a"));
            rcyLoadView.getNoData().setCompoundDrawablePadding(DisplayUtils.dip2px(20));
        }
    }

    @Override
    public RequestParem getRequestParem() {
        // Goods are requested for the school held in Constant.schoolId.
        return RequestParemUtils.getHomeTakeoutActivityGoods(Constant.schoolId);
    }

    private View mHeaderView;
    private TakeoutShopGoodsRankListAdapter madapter;
    private ImageView topRankView;
    private View topSpaceView;
    private TextView mheadNodataTV;

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        mHeaderView = mInflater.inflate(R.layout.takeout_header_small_shop_list, null, false);
        mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        topRankView = (ImageView) mHeaderView.findViewById(R.id.iv_rank_top);
        topSpaceView = mHeaderView.findViewById(R.id.view_top_space);
        mheadNodataTV = mHeaderView.findViewById(R.id.header_nodata_tv);
        addHeaderView(mHeaderView);
    }

    @Override
    protected void onSuccess(HomeTakeoutShopGoodsListData takeoutShopListData) {
        super.onSuccess(takeoutShopListData);
        // Checks list after super.onSuccess has run; an empty list shows the header's own no-data
        // text.
        if (NoNullUtils.isEmptyOrNull(list)) {
            NoNullUtils.setVisible(mheadNodataTV, true);
        } else {
            NoNullUtils.setVisible(mheadNodataTV, false);
        }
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
    protected int getPageSize() {
        // Each page asks for 30 items, and paging is on in both directions.
        return 30;
    }

    @Override
    public Class getDataClass() {
        return HomeTakeoutShopGoodsListData.class;
    }


    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<HomeTakeoutShopGoodsBean>() {
            @Override
            public void onClick(int position, HomeTakeoutShopGoodsBean takeoutTagInfoBean) {

                // 外卖精选商品区域内数据埋点
                InvokeOutputUtils.onEvent("click_index_gd_area", "" + takeoutTagInfoBean.getGoodId(), Constant.schoolId, "" + UmengKey.TypeBPoint.TypeBPoint_108.getValue());

                // Opens the good's shop positioned on this good; the null argument is passed
                // through unchanged.
                TakeoutJumpUtils.toTakeoutShopFragmentForSkuId(mActivity, takeoutTagInfoBean.getShopId(), null, takeoutTagInfoBean.getGoodId(), "asa_merc_shop_found");
            }
        };
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter wraps the base class's list directly, so items added to list appear after
        // notify calls.
        madapter = new TakeoutShopGoodsRankListAdapter(mActivity, list);
        return madapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows when the fragment returns to the foreground, because item state shown
        // by the adapter may have changed elsewhere.
        if (madapter != null) {
            madapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void requestRankInfo() {
        request(RequestParemUtils.getHomeCommon(), new RequestListner<TakeoutHomeCommonBean>(TakeoutHomeCommonBean.class) {
            @Override
            public boolean onSuccess(TakeoutHomeCommonBean takeoutTagInfoBean) throws Exception {
                if (takeoutTagInfoBean != null && takeoutTagInfoBean.getGoodsRank() != null && topRankView != null) {
                    if (takeoutTagInfoBean.getGoodsRank().getHeight() > 0) {
                        // The config height is per-mille of screen width, so with a 1080 px screen
                        // and height 400 the banner gets 1080 * 400 / 1000 = 432 px; multiplying
                        // first keeps integer division from truncating to 0.
                        int height = Constant.SCREEN_WIDTH * takeoutTagInfoBean.getGoodsRank().getHeight() / 1000;
                        // The cast assumes the banner's parent in the header layout is a
                        // LinearLayout.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topRankView.getLayoutParams();
                        layoutParams.height = height;
                        topRankView.setLayoutParams(layoutParams);
                    }

                    String picPath = takeoutTagInfoBean.getGoodsRank().getUrl();
                    LoadImgUtils.loadImageWithThumb(topRankView, picPath);
                    // The banner and the top spacer are shown one at a time: with a banner present
                    // the spacer is hidden, and without config the spacer keeps the list clear of
                    // the overlay bar.
                    NoNullUtils.setVisible(topRankView, true);
                    NoNullUtils.setVisible(topSpaceView, false);
                } else {
                    NoNullUtils.setVisible(topRankView, false);
                    NoNullUtils.setVisible(topSpaceView, true);
                }
                return super.onSuccess(takeoutTagInfoBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // A failed request hides only the banner; the spacer keeps whatever visibility it
                // already had.
                if (!resultMessage.isSuccess()) {
                    NoNullUtils.setVisible(topRankView, false);
                }
            }
        });
    }
}
