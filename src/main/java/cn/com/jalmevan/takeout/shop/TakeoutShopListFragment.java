/*
 * Shows a pull-to-refresh, paged list of takeout shops. The data request, header content,
 * item-click tag and empty-state handling all branch on the integer type read from the fragment
 * arguments in onCreate. onCreate must run first: it fills type, categoryId, categoryName and
 * isTitleTrans, which initToolBar, initRecylerView and getRequestParem then read.
 * addHeaderFooterView inflates one header holding a banner slider, a tag image, a rank image and a
 * no-data text, which the network callbacks and showBannerView later fill. Type 17 replaces the
 * normal toolbar with an in-layout title bar that turns opaque once the list scrolls.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerHelper;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerView;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.plugin.umeng.UmengKey;
import cn.com.jalmevan.takeout.main.TakeoutShopListNewAdapter;
import cn.com.jalmevan.takeout.main.bean.TakeoutHomeCommonBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutHomeImageBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopListData;
import cn.com.jalmevan.takeout.main.bean.TakeoutTagInfoBean;
import cn.com.jalmevan.takeout.main.widget.TakeoutCstComomSliderView;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺列表
 */

public class TakeoutShopListFragment extends BasePullRecyclerViewFragment<TakeoutShopListData, TakeoutShopBean> implements IBannerView {
    /**
     * Kept from getLayoutManager so the scroll listener can read the first visible position; it
     * stays null until the base class asks for a layout manager.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Created in onCreate for every type, but banners are only requested through it when type is
     * 3.
     */
    private BannerHelper<TakeoutShopListFragment> bannerHelper;
    /**
     * Read from "key-id" and sent as the tag or category id in requests; for type 18 it is also
     * passed as the tab of the rank image request.
     */
    private int categoryId;
    private String categoryName;
    /**
     * Types 4 to 9, 17 and 18 select other lists in getRequestParem. Any other value, including 0
     * when the argument is absent, loads the plain category list.
     */
    private int type;//1.外卖标签3.宿舍楼8校园集市
    /**
     * Only used for type 9, where getRequestParem sends it as the shop id list.
     */
    private ArrayList<Integer> shopIds;//红包任务
    //title
    private FrameLayout topTitleLayout;
    private ImageView topTitleleftIV;
    private TextView topTitleCenterTV;
    private FrameLayout mSliderViewFrameLayout;
    /**
     * Header banner slider. onResume starts its auto-play and onPause stops it, and both
     * null-check it because it only exists after addHeaderFooterView.
     */
    private TakeoutCstComomSliderView mComomSliderView;
    private TakeoutShopListNewAdapter madapter;
    private ImageView topTagView;
    /**
     * Header text that shows the empty state for type 17 in place of the list's own empty view;
     * onSuccess toggles it.
     */
    private TextView mheadNodataTV;

    private View mHeaderView;


    /**
     * Header image loaded by requestRankInfo or requestCstRankInfo. Its layout params are cast to
     * LinearLayout.LayoutParams, so it must stay a direct child of a LinearLayout in the header
     * layout.
     */
    private ImageView topRankView;
    /**
     * Shown only when requestRankInfo gets no rank data, so it takes the place of the hidden rank
     * image.
     */
    private View topSpaceView;
    /**
     * Set only for type 17 in onCreate, before initToolBar and initRecylerView read it.
     */
    boolean isTitleTrans = false;//标题要求是透明的

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 for a missing key, so an absent type falls through to the
        // default category list in getRequestParem. The arguments bundle itself must be set.
        categoryId = bundle.getInt("key-id");
        categoryName = bundle.getString("key-string");
        type = bundle.getInt("key-int");
        shopIds = bundle.getIntegerArrayList("key-source");
        bannerHelper = new BannerHelper<>(this, BannerType.BANNER_TYPE_TAKEOUT_DORMITORY);
        // Only type 17 switches to the transparent title. The status bar then gets a fully
        // transparent color so the header shows beneath it; every other type gets a white bar.
        if (type == 17)
            isTitleTrans = true;
        if (isTitleTrans) {
            BarUtils.setStyle(mActivity, true, true, Color.parseColor("#00ffffff"));

        } else {
            BarUtils.setStyle(mActivity, false, true, Color.WHITE);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_shop_list_container;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // For the transparent title the shared toolbar and its divider are removed, and the title
        // bar inside the fragment layout, set up in initRecylerView, takes their place.
        if (isTitleTrans) {
            removeTopbanner();
            removeDivider();
        } else {
            setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishAll();
                }
            });


            setCenter(categoryName);
        }
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // These title views belong to the fragment layout and are wired for every type, but they
        // are only made visible when isTitleTrans is set.
        topTitleLayout = (FrameLayout) findViewById(R.id.cst_top_layout);
        topTitleleftIV = findViewById(R.id.iv_top_left);
        topTitleCenterTV = findViewById(R.id.tv_top_center);
        topTitleleftIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
        NoNullUtils.setText(topTitleCenterTV, categoryName);
        if (isTitleTrans) {
            NoNullUtils.setVisible(topTitleLayout, true);

            // Decides by first visible position. At 0 the top item is still on screen, so the bar
            // stays transparent with a white back icon and no title. At 1 or more it turns white
            // and shows the title and the plain back icon. It reads layoutManager, so it does
            // nothing until getLayoutManager has run.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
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
        // The empty-list message only takes effect if recyclerView already exists, because
        // setNoData checks for it.
        setNoData("还没有任何内容哦~");
        // Starts the header request that matches the type; other types have no extra header
        // content. onLoadOther repeats this same branch, so keep both in step.
        if (type == 3) {
            bannerHelper.requestBanner();
        } else if (type == 1) {
            requestTagInfo();
        } else if (type == 17) {
            requestRankInfo();
        } else if (type == 18) {
            requestCstRankInfo(categoryId);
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
        return 30;
    }

    @Override
    protected void onLoadOther() {
        // Re-issues the per-type header request alongside the base class work, so header images
        // and banners are fetched again and not only when the view is first built.
        super.onLoadOther();
        if (type == 3) {
            bannerHelper.requestBanner();
        } else if (type == 1) {
            requestTagInfo();
        } else if (type == 17) {
            requestRankInfo();
        } else if (type == 18) {
            requestCstRankInfo(categoryId);
        }
    }

    @Override
    protected void onNoData() {
        // Only type 17 keeps the base class empty state, and onSuccess also shows the header
        // no-data text for it. Every other type calls showNoDataView.
        if (type == 17)
            super.onNoData();
        else
            showNoDataView();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // A new manager is made on each call and stored, so the scroll listener always sees the
        // one last handed to the base class.
        layoutManager = new LinearLayoutManager(mActivity);
        return layoutManager;
    }

    @Override
    public void setNoData(String msg) {

        // rcyLoadView is styled only once the list exists; before that the message is dropped.
        if (recyclerView != null) {
            rcyLoadView.setNoDataMsg(msg, R.drawable.app_pic_no_data);


            rcyLoadView.getNoData().setTextColor(Color.parseColor("#4a4a4a"));
            rcyLoadView.getNoData().setCompoundDrawablePadding(DisplayUtils.dip2px(20));

        }
    }

    @Override
    public RequestParem getRequestParem() {
        // Chooses the request by type. Types 1 and 18 also send categoryId, type 9 sends shopIds,
        // and the other listed types send only the school id. Unmatched types use the category
        // shop list with categoryId.
        if (type == 1) {
            return TakeoutRequestParamUtils.getTakeoutTagShopList(Constant.schoolId, categoryId);
        } else if (type == 3) {
            return TakeoutRequestParamUtils.getTakeoutSmallShopList(Constant.schoolId);
        } else if (type == 4) {
            return RequestParemUtils.getPromotionShpp(Constant.schoolId);//优惠店铺
        } else if (type == 5) {
            return RequestParemUtils.getDailyRecommendationShop(Constant.schoolId);//每日推荐的店铺
        } else if (type == 6) {
            return RequestParemUtils.getStudentEatShop(Constant.schoolId);//学生常吃的店铺
        } else if (type == 7) {
            return RequestParemUtils.getPromotionShop(Constant.schoolId);//促销店铺
        } else if (type == 8) {
            return TakeoutRequestParamUtils.getSchoolMarket(Constant.schoolId);
        } else if (type == 9) {
            return RequestParemUtils.getCouponPackageShopList(shopIds);
        } else if (type == 17) {
            return RequestParemUtils.getRankShop(Constant.schoolId);//排行榜
        } else if (type == 18) {
            return RequestParemUtils.getRankShopCustom(Constant.schoolId, categoryId);//cst绑定排行榜
        }
        return TakeoutRequestParamUtils.getTakeoutShopList(Constant.schoolId, categoryId);
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        // Inflated with no parent, so the root's own layout params are dropped. The explicit
        // match-parent width keeps the header full width in the RecyclerView.
        mHeaderView = mInflater.inflate(R.layout.takeout_header_small_shop_list, null, false);
        mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mComomSliderView = mHeaderView.findViewById(R.id.sliderview);
        mSliderViewFrameLayout = mHeaderView.findViewById(R.id.layout_sliderview);
        topTagView = mHeaderView.findViewById(R.id.iv_top_tag);
        topRankView = mHeaderView.findViewById(R.id.iv_rank_top);
        topSpaceView = mHeaderView.findViewById(R.id.view_top_space);
        mheadNodataTV = mHeaderView.findViewById(R.id.header_nodata_tv);
        View hintView = mHeaderView.findViewById(R.id.layout_hint);
        // The hint row appears only for type 9, the shop list requested with shopIds.
        hintView.setVisibility(type == 9 ? View.VISIBLE : View.GONE);
        addHeaderView(mHeaderView);


    }

    @Override
    protected void onSuccess(TakeoutShopListData datas) {
        super.onSuccess(datas);
        // For type 17 the empty state is the header text. It shows when list, as it stands after
        // super.onSuccess, is null or empty, and hides otherwise.
        if (type == 17) {
            if (NoNullUtils.isEmptyOrNull(list)) {
                NoNullUtils.setVisible(mheadNodataTV, true);
            } else {
                NoNullUtils.setVisible(mheadNodataTV, false);
            }


        }
    }

    @Override
    public Class getDataClass() {
        return TakeoutShopListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {

        // Each type passes its own source tag string to the shop page. Type 8 reuses the tag of
        // type 3, types 17 and 18 share one tag, and every unmatched type uses the category tag.
        // Only type 17 also logs a click event with the shop id and school id.
        return new OnRecyclerViewItemClickListener<TakeoutShopBean>() {
            @Override
            public void onClick(int position, TakeoutShopBean e) {
                if (type == 1) {
                    TakeoutJumpUtils.toTakeoutShopFragmentNew(mActivity, e.getId(), e.getShopName(), "asa_merc_shop_specialList");

                } else if (type == 3) {
                    TakeoutJumpUtils.toTakeoutShopFragmentNew(mActivity, e.getId(), e.getShopName(), "asa_merc_shop_dormitory");

                } else if (type == 8) {
                    TakeoutJumpUtils.toTakeoutShopFragmentNew(mActivity, e.getId(), e.getShopName(), "asa_merc_shop_dormitory");

                } else if (type == 17) {
                    InvokeOutputUtils.onEvent("click_index_shop", "" + e.getId(), Constant.schoolId, "" + UmengKey.TypeBPoint.TypeBPoint_109.getValue());
                    TakeoutJumpUtils.toTakeoutShopFragmentNew(mActivity, e.getId(), e.getShopName(), "asa_index");

                } else if (type == 18) {
                    TakeoutJumpUtils.toTakeoutShopFragmentNew(mActivity, e.getId(), e.getShopName(), "asa_index");
                } else {
                    TakeoutJumpUtils.toTakeoutShopFragmentNew(mActivity, e.getId(), e.getShopName(), "asa_merc_shop_listForGoods_category");
                }
            }
        };
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // Stored in madapter so onResume can refresh the rows; it gets the same list the base
        // class fills, plus type.
        madapter = new TakeoutShopListNewAdapter(mActivity, list, type, 0);
        return madapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mComomSliderView != null) {
            mComomSliderView.startAutoPlay();
        }
        // Binds every row again when the fragment returns to the foreground.
        if (madapter != null) madapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mComomSliderView != null) {
            mComomSliderView.stopAutoPlay();
        }
    }


    @Override
    public void showBannerView(List<BannerBean> bean, String reserve) {
        // IBannerView callback for banners fetched through bannerHelper. A null or empty list
        // hides the whole slider frame; otherwise the data goes to the slider first and then the
        // frame is shown.
        if (bean == null || bean.size() == 0) {
            NoNullUtils.setVisible(mSliderViewFrameLayout, false);
        } else {
            mComomSliderView.setData(bean, reserve);
            NoNullUtils.setVisible(mSliderViewFrameLayout, true);
        }
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        // Can be null if asked for before addHeaderFooterView has inflated the header.
        return mComomSliderView;
    }

    /*******************************外卖标签接口  start*****************************************************/
    private void requestTagInfo() {
        // Shows the tag image only when the response has a non-empty picture and the header
        // exists; otherwise the image is hidden. onEnd also hides it when the result is a failure.
        request(TakeoutRequestParamUtils.getTakeoutTagInfo(Constant.schoolId, categoryId), new RequestListner<TakeoutTagInfoBean>(TakeoutTagInfoBean.class) {
            @Override
            public boolean onSuccess(TakeoutTagInfoBean bean) throws Exception {
                if (bean != null && topTagView != null && !NoNullUtils.isEmpty(bean.getPic())) {
                    LoadImgUtils.loadImageWithThumb(topTagView, bean.getPic());
                    NoNullUtils.setVisible(topTagView, true);
                } else {
                    NoNullUtils.setVisible(topTagView, false);
                }
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                if (!result.isSuccess()) {
                    NoNullUtils.setVisible(topTagView, false);
                }

            }
        });
    }

    private void requestRankInfo() {
        request(RequestParemUtils.getHomeCommon(), new RequestListner<TakeoutHomeCommonBean>(TakeoutHomeCommonBean.class) {
            @Override
            public boolean onSuccess(TakeoutHomeCommonBean bean) throws Exception {
                // With no shopRank the image is hidden and the spacer shown. With shopRank the
                // image is shown and the spacer hidden, even if its url is empty.
                if (bean != null && (bean.getShopRank() != null) && topRankView != null) {
                    if (bean.getShopRank().getHeight() > 0) {
                        // The height is a per-mille of screen width, using integer division: a
                        // width of 1080 and getHeight 400 give 1080*400/1000 = 432 px. A height of
                        // 0 or less leaves the current layout height unchanged.
                        int height = Constant.SCREEN_WIDTH * bean.getShopRank().getHeight() / 1000; //按屏幕宽度和千分比高度计算图片高度
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topRankView.getLayoutParams();
                        layoutParams.height = height;
                        topRankView.setLayoutParams(layoutParams);
                    }
                    String url = bean.getShopRank().getUrl();//排行榜头图
                    LoadImgUtils.loadImageWithThumb(topRankView, url);
                    NoNullUtils.setVisible(topRankView, true);
                    NoNullUtils.setVisible(topSpaceView, false);
                } else {
                    NoNullUtils.setVisible(topRankView, false);
                    NoNullUtils.setVisible(topSpaceView, true);
                }
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                // On failure only the image is hidden, and topSpaceView keeps whatever state it
                // had.
                if (!result.isSuccess()) {
                    NoNullUtils.setVisible(topRankView, false);

                }

            }
        });
    }

    /**
     * For type 18, tabType is the fragment's categoryId.
     */
    private void requestCstRankInfo(int tabType) {
        request(RequestParemUtils.getHomeRankImg(tabType), new RequestListner<TakeoutHomeImageBean>(TakeoutHomeImageBean.class) {
            @Override
            public boolean onSuccess(TakeoutHomeImageBean bean) throws Exception {
                // Unlike requestRankInfo, this callback never changes topSpaceView.
                if (bean != null && (bean.getImage() != null) && topRankView != null) {

                    // Fixed ratio with integer division: a width of 720 gives 720*521/1080 = 347
                    // px, truncated from 347.3.
                    int height = Constant.SCREEN_WIDTH * 521 / 1080; //按521:1080的高宽比计算图片高度
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topRankView.getLayoutParams();
                    layoutParams.height = height;
                    topRankView.setLayoutParams(layoutParams);

                    String url = bean.getImage();//排行榜头图
                    LoadImgUtils.loadImageWithThumb(topRankView, url);
                    NoNullUtils.setVisible(topRankView, true);
                } else {
                    NoNullUtils.setVisible(topRankView, false);
                }
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                if (!result.isSuccess()) {
                    NoNullUtils.setVisible(topRankView, false);

                }

            }
        });
    }
/*******************************外卖标签接口  end*****************************************************/

}
