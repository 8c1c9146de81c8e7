/*
 * Shows a gift hall screen: a pull-to-refresh list with a banner slider in its header and one row
 * per gift group, where each row pages its gifts six at a time in a ViewPager with a dot
 * indicator. onStart and the swipe gesture both call onReloadData. That starts the spinner, loads
 * the group data through ImGiftDataSource and asks BannerPresenter for gift-hall banners. The two
 * results arrive independently, and each one triggers a rebind of the header/footer wrapper
 * adapter. Taps and long presses on a gift cell are handed to ImGiftPresentor, which gets the
 * fragment's handler, the fragment itself and forwarded activity results through the view
 * interface.
 */
package cn.com.jalmevan.im.imgift.hall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerPresenter;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerConstact;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.HeaderRecyclerAndFooterWrapperAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imchat.vp.rebuild.IImChatContacts;
import cn.com.jalmevan.im.imchat.vp.rebuild.ImGiftPresentor;
import cn.com.jalmevan.im.imgift.ImGiftDataSource;
import cn.com.jalmevan.im.imgift.model.GiftBean;
import cn.com.jalmevan.im.imgift.model.GroupGiftBean;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.utils.DevUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;
import cn.com.jalmevan.widget.indicator.CirclePageIndicator;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ImGiftHallFragment extends BaseLodingFragment implements IBannerConstact.IView, IImChatContacts.IImGiftView {

    private SwipeRefreshLayout refreshLayout;
    private CommonAdapter adapter;
    private RecyclerView recyclerView;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderFooterAdapter;
    private CstComomSliderView mBannerView;
    private IBannerConstact.IPresenter bannerPresenter;
    /**
     * Starts as an empty list so a header bound before any banner response still has data;
     * showBanner swaps in a new list rather than filling this one.
     */
    private List<BannerBean> bannerBeen = new ArrayList<BannerBean>();
    private ImGiftPresentor imGiftPresentor;

    @Override
    public void initToolBar() {
        // The toolbar is only configured when the base class has provided topBanner.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "礼物大厅", null);
            topBanner.setRight(null, "我的礼物包", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toMyGiftFragment(mActivity);
                }
            });
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.im_fragment_gift_hall;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        bannerPresenter = new BannerPresenter(this);
        imGiftPresentor = new ImGiftPresentor(this);
        refreshLayout = findViewById(R.id.refreshL);
        refreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onReloadData();
            }
        });
        recyclerView = findViewById(R.id.giftHallRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new CommonDecoration(mActivity, 1, 1, mActivity.getResources().getColor(R.color.color_efefef)));
        // Created with no data; fillData supplies the group list once the hall data loads.
        adapter = new CommonAdapter<GroupGiftBean>(mActivity, R.layout.im_item_gift_hall, null) {
            @Override
            public void convert(ViewHolder holder, GroupGiftBean giftGroupBean) {
                LoadImgUtils.loadImageFitCenter((ImageView) holder.getView(R.id.giftGroupImg), giftGroupBean.getGroupBanner(), R.drawable
                        .brand_bg_shop_default);
                final List<GiftBean> gifts=giftGroupBean.getGifts();
                ViewPager giftPager = (ViewPager) holder.getView(R.id.giftPager);
                // Keeps up to three pages on each side of the current one alive, so swiping back
                // and forth within a group does not rebuild grids.
                giftPager.setOffscreenPageLimit(3);
                giftPager.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        // Ceiling of size / 6: 13 gifts give 2 full pages plus 1 partial, so 3
                        // pages; an empty group gives 0 pages.
                        int size1=gifts.size()/6;
                        if (gifts.size()%6!=0){
                            size1=size1+1;
                        }
                        return size1;
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        return view == object;
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, final int position) {
                        View view=View.inflate(mActivity,R.layout.im_grid_gift_hall,null);
                        GridLayout grid=view.findViewById(R.id.grid);
                        for (int i=0;i<6;i++){
                            // Maps page and slot to a gift index, e.g. page 2 slot 0 is gift 12;
                            // the break lets the last page hold fewer than six cells.
                            int dataPos=position*6+i;
                            if (dataPos>=gifts.size()){
                                break;
                            }
                            final GiftBean giftBean=gifts.get(dataPos);
                            RelativeLayout giftItem= (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.im_item_gift_hall_grid,null);
                            giftItem.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    int[] location=new int[2];
                                    v.getLocationOnScreen(location);
                                    // Passes the page index rather than the gift index, then the
                                    // horizontal centre and top edge of the cell on screen, with 1
                                    // as the last argument; returning false leaves the long press
                                    // unconsumed, so the click listener can still run on release.
                                    imGiftPresentor.onLongClick(position,giftBean,location[0]+v.getWidth()/2,location[1],1);
                                    return false;
                                }
                            });
                            giftItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    imGiftPresentor.onClick(position,giftBean);
                                }
                            });
                            ImageView giftImg=giftItem.findViewById(R.id.giftImg);
                            TextView giftName=giftItem.findViewById(R.id.giftName);
                            LoadImgUtils.loadImage(giftImg,giftBean.getGiftCover());
                            giftName.setText(giftBean.getGiftName());
                            GridLayout.LayoutParams layoutParams=new GridLayout.LayoutParams();
                            // Each cell is a third of the screen width, with top and bottom
                            // margins taken from the q20 dimension.
                            layoutParams.width= DevUtils.getScreenWidth()/3;
                            layoutParams.bottomMargin=layoutParams.topMargin= (int) getResources().getDimension(R.dimen.q20);
                            grid.addView(giftItem,layoutParams);
                        }
                        // The pager expects instantiateItem to attach the page itself and return a
                        // key; the page view is its own key, which is why isViewFromObject
                        // compares identity and destroyItem removes that same view.
                        container.addView(view);
                        return view;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        container.removeView((View) object);
                    }
                });
                // Rebinding a row builds a new pager adapter, so the indicator is attached again
                // each time.
                CirclePageIndicator indicator=holder.getView(R.id.giftIndicator);
                indicator.setViewPager(giftPager);
            }
        };
        mHeaderFooterAdapter = new HeaderRecyclerAndFooterWrapperAdapter(adapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                // mBannerView is only assigned here, so the lifecycle methods and getSideBaseView
                // see null until the header has been bound once. The slider reads bannerBeen at
                // bind time, so a later notifyDataSetChanged is enough to show new banners.
                holder.getConvertView().setBackgroundResource(R.color.app_main_gray);
                mBannerView = holder.getView(R.id.sliderview);
                mBannerView.setData(bannerBeen);
            }
        };
        recyclerView.setAdapter(mHeaderFooterAdapter);
    }

    @Override
    public void onReloadData() {
        // Skips turning the spinner on when the swipe gesture has already started it.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        // Group data and banners are requested in parallel; neither request waits for the other.
        loadData();
        bannerPresenter.requestBanner(BannerType.BANNER_TYPE_GIFT_HALL);
    }

    @Override
    public void onStart() {
        super.onStart();
        onReloadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBannerView != null) {
            mBannerView.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBannerView != null) {
            mBannerView.stopAutoPlay();
        }
    }

    public void fillData(List<GroupGiftBean> groupGiftBeen) {
        adapter.setDatas(groupGiftBeen);
        // The header is only added once group data arrives, so banners that come back earlier wait
        // in bannerBeen until this rebind shows them.
        mHeaderFooterAdapter.setHeaderView(0, R.layout.im_header_gift_hall, null);
        mHeaderFooterAdapter.notifyDataSetChanged();
    }

    public void refreshFinish() {
        // Shared by the success and failure paths so the spinner stops in both cases.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showBanner(List<BannerBean> bannerBeen) {
        // No rebinding happens here beyond the notify; the header's bind step hands the new list
        // to the slider.
        this.bannerBeen = bannerBeen;
        mHeaderFooterAdapter.notifyDataSetChanged();
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        // Can return null before the header has been bound.
        return mBannerView;
    }

    private void loadData() {
        ImGiftDataSource.getImGiftHallData(requestTag, new ImGiftDataSource.OnImGiftListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<GroupGiftBean> data) {
                // Only a non-empty result switches to the success view, stops the spinner and
                // fills the list.
                if (data != null && !data.isEmpty()) {
                    showSuccessView();
                    refreshFinish();
                    fillData(data);
                }
            }

            @Override
            public void onFail(String msg) {
                // A failure shows the message and stops the spinner; the list keeps its state.
                AlyToast.show(msg);
                refreshFinish();
            }
        });
    }

    @Override
    public void notifyGift(String giftId, int num, boolean isMinus) {
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The guard covers results that arrive before initSuccessView has created the presenter.
        if (imGiftPresentor != null) {
            imGiftPresentor.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public boolean isNeedChooseSb() {
        return true;
    }
}
