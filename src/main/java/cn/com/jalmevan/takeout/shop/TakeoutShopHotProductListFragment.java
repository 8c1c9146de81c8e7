/*
 * Shows a pull-to-refresh, paged list of hot goods for the current school, with a header row that
 * holds a rank banner image, a spacer and a no-data hint. The base list fragment drives loading
 * through getRequestParem, getDataClass, getAdapter and getPageSize. This class fetches the banner
 * settings on its own when the list is first set up and again on each onLoadOther call. An overlay
 * title bar sits above the list and turns from transparent to white once the header row scrolls
 * out of view. Tapping an item logs an event and opens the shop page for that goods code.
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
import cn.com.jalmevan.index.model.HomeHotProductBean;
import cn.com.jalmevan.index.model.HomeShopHotGoodsListData;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.plugin.umeng.UmengKey;
import cn.com.jalmevan.takeout.main.TakeoutShopGoodsHotListAdapter;
import cn.com.jalmevan.takeout.main.bean.TakeoutHomeCommonBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.zalbetix.base.common.image.ImageLoader;

public class TakeoutShopHotProductListFragment extends BasePullRecyclerViewFragment<HomeShopHotGoodsListData, HomeHotProductBean> {

    private LinearLayoutManager layoutManager;
    private TakeoutShopGoodsHotListAdapter madapter;
    private String categoryName;
    private View mHeaderView;
    private ImageView topRankView;
    private TextView mheadNodataTV;//无数据提示
    private View topSpaceView;//占位的view

    private FrameLayout topTitleLayout;//顶部的title layout
    private ImageView topTitleleftIV;//返回按钮
    private TextView topTitleCenterTV;//顶部的title


    /**
     * onCreate sets this true, which selects the overlay title path in both initToolBar and
     * initRecylerView.
     */
    boolean isTitleTrans = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be present, because getArguments is dereferenced without a check; the
        // category name becomes the overlay title.
        categoryName = getArguments().getString("key-string");
        isTitleTrans = true;

        // Gives the status bar a fully transparent colour so the header banner can be drawn
        // beneath it.
        BarUtils.setStyle(mActivity, true, true, Color.parseColor("#00ffffff"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_shop_list_by_product_container;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // In overlay mode the default top bar and divider are removed, and cst_top_layout from the
        // fragment layout takes their place.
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


    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);

        topTitleLayout = findViewById(R.id.cst_top_layout);
        topTitleleftIV = findViewById(R.id.iv_top_left);
        topTitleCenterTV = findViewById(R.id.tv_top_center);

        // The overlay back button closes the page, just as the default toolbar back button would.
        topTitleleftIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        NoNullUtils.setText(topTitleCenterTV, categoryName);

        if (isTitleTrans) {
            NoNullUtils.setVisible(topTitleLayout, true);
            // Keeps the overlay title in step with the scroll position: transparent with a white
            // back icon over the banner, white with a visible title once the list has moved past
            // it.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // layoutManager is assigned only in getLayoutManager, so scroll events are
                    // ignored until the base class has called it.
                    if (layoutManager != null) {
                        int firstPosion = layoutManager.findFirstVisibleItemPosition();
                        // Position 0 is the first row, the one that holds the header; a first
                        // visible position of 1 or more means that row has scrolled fully off
                        // screen.
                        if (firstPosion >= 1) {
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
        // The no-data text is set before the banner request; setNoData only styles the view once
        // recyclerView exists.
        setNoData("还没有任何内容哦~");
        requestRankInfo();
    }


    @Override
    protected void onLoadOther() {
        super.onLoadOther();
        // Each onLoadOther call fetches the banner again, so the header reflects the latest
        // settings.
        requestRankInfo();
    }



    @Override
    protected void onNoData() {
        super.onNoData();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Keeps a reference for the scroll listener, which needs findFirstVisibleItemPosition.
        layoutManager = new LinearLayoutManager(mActivity);
        return layoutManager;
    }


    @Override
    public void setNoData(String message) {
        if (recyclerView != null) {
            rcyLoadView.setNoDataMsg(message, R.drawable.app_pic_no_data);
            rcyLoadView.getNoData().setTextColor(Color.parseColor("#4a4a4a"));
            rcyLoadView.getNoData().setCompoundDrawablePadding(DisplayUtils.dip2px(20));
        }

    }


    @Override
    public RequestParem getRequestParem() {
        // The list request is scoped to the school id held in Constant.
        return RequestParemUtils.getIndexSpecialGoods(Constant.schoolId);
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();

        // The header is inflated with no parent, so its width and height are set here: full width,
        // height wrapping the content.
        mHeaderView = mInflater.inflate(R.layout.takeout_header_small_shop_list, null, false);
        mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        topRankView = mHeaderView.findViewById(R.id.iv_rank_top);
        mheadNodataTV = mHeaderView.findViewById(R.id.header_nodata_tv);
        topSpaceView = mHeaderView.findViewById(R.id.view_top_space);

        addHeaderView(mHeaderView);
    }

    @Override
    protected void onSuccess(HomeShopHotGoodsListData takeoutShopListData) {
        super.onSuccess(takeoutShopListData);
        // Runs after the base class has handled the page, and shows the header's no-data hint
        // whenever the shared list is null or empty.
        if (NoNullUtils.isEmptyOrNull(list)) {
            NoNullUtils.setVisible(mheadNodataTV, true);
        } else {
            NoNullUtils.setVisible(mheadNodataTV, false);
        }

    }

    @Override
    public Class getDataClass() {
        return HomeShopHotGoodsListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<HomeHotProductBean>() {
            @Override
            public void onClick(int position, HomeHotProductBean data) {
                // Logs the click with the goods code, the school id and a numeric point type
                // before the page is opened.
                InvokeOutputUtils.onEvent("click_index_gd_area", data.getGoodsCode(), Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_111.getValue() + "");

                TakeoutJumpUtils.toTakeoutShopFragmentForSkuId(mActivity, data.getShopId(), null, data.getGoodsCode(), "asa_merc_shop_found");

            }
        };
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter is given the base class's shared list and is kept so that onResume can
        // redraw it.
        madapter = new TakeoutShopGoodsHotListAdapter(mActivity, list);
        return madapter;
    }

    @Override
    protected int getPageSize() {
        // Each page asks for up to 30 items.
        return 30;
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
    public void onResume() {
        super.onResume();
        // Redraws the rows on return to the page so that any state changed on another page shows
        // up.
        if (madapter != null) {
            madapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    //请求榜单信息
    private void requestRankInfo() {

        RequestParem requestParem = RequestParemUtils.getHomeCommon();
        request(requestParem, new RequestListner<TakeoutHomeCommonBean>(TakeoutHomeCommonBean.class) {
            @Override
            public boolean onSuccess(TakeoutHomeCommonBean takeoutTagInfoBean) throws Exception {
                // The banner is shown only when the response, its hotRank entry and the header
                // image view all exist; otherwise the spacer takes its place.
                if (takeoutTagInfoBean != null && takeoutTagInfoBean.getHotRank() != null && topRankView != null) {
                    if (takeoutTagInfoBean.getHotRank().getHeight()>0) {
                        // The height is given per 1000 units of screen width, so on a 1080 px wide
                        // screen a height of 300 gives 1080*300/1000 = 324 px. Multiplying before
                        // dividing keeps the integer result from truncating to 0. The cast assumes
                        // the image's parent is a LinearLayout.
                        int sv=takeoutTagInfoBean.getHotRank().getHeight();
                        int bSV=1000;
                        int size=Constant.SCREEN_WIDTH*sv/bSV;
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) topRankView.getLayoutParams();
                        linearParams.height = size;
                        topRankView.setLayoutParams(linearParams);
                    }
                    String url = takeoutTagInfoBean.getHotRank().getUrl();
                    ImageLoader.getLoader().loadImage(topRankView, url);
                    // The spacer is hidden while the banner is visible, which keeps the gap from
                    // showing twice.
                    NoNullUtils.setVisible(topRankView, true);
                    NoNullUtils.setVisible(topSpaceView, false);

                } else {
                    NoNullUtils.setVisible(topRankView, false);
                    NoNullUtils.setVisible(topSpaceView, true);
                }
                return super.onSuccess(takeoutTagInfoBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // On a failed request only the banner is hidden, and the spacer keeps its current
                // visibility.
                if (!e.isSuccess()) {
                    NoNullUtils.setVisible(topRankView, false);
                }
            }
        });


    }


}
