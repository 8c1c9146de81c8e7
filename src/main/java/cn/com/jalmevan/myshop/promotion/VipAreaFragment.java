/*
 * Shows a two-column staggered grid of goods under a banner header, where the goods list, the
 * price layout and the banner all depend on whether the current user is a VIP. refresh() asks the
 * merchant service for the area list and puts either the VIP or the non-VIP goods list into the
 * adapter, then rebuilds the header from the locally saved app config. refresh() relies on the
 * adapter that initView() creates, so initView() has to have run first. A user-info bus event with
 * update type 1 calls refresh() again, so the list, prices and banner follow the new user state.
 */
package cn.com.jalmevan.myshop.promotion;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.main.bean.AppConfigBean;
import cn.com.jalmevan.myshop.promotion.mode.VipAreaBean;
import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
import cn.com.jalmevan.myshop.utils.SPSaveUtils;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.rx.BaseRxBusSubscriber;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoEvent;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;

public class VipAreaFragment extends BasePullFragment {
    /**
     * Created in initView(); refresh() and bindHeaderData() both write into it, so it is null
     * until initView() has run.
     */
    private CommonAdapter adapter;
    /**
     * Holds the most recently inflated header; each bindHeaderData() call replaces it with a new
     * one.
     */
    private View headerView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_layout_common_recyclerview;
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("麦店会员专区");
    }

    @Override
    protected void refresh() {
        // The VIP flag is read when the response arrives, so the list matches the user state at
        // that moment rather than at request time.
        RetrofitUtils.getPhpMerchantService()
                .getVipAreaList()
                .compose(toBindLifecycle())
                .subscribe(new BasePullSingleObserver<VipAreaBean>(VipAreaFragment.this) {

                    @Override
                    public void onNext(VipAreaBean vipAreaBean) {
                        if (UserInfoUtils.getUserInfoBean().isVip()) {
                            adapter.setList(vipAreaBean.getVipList());
                        } else {
                            adapter.setList(vipAreaBean.getNoVipList());
                        }
                    }
                });
        // Runs right after the request is sent, without waiting for the response, because the
        // header only reads local config and user info.
        bindHeaderData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Overrides the shared layout's sizing so the list fills its parent in both directions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(layoutParams);

        // Only left and right padding is set, which gives both columns an even side gutter while
        // items can still scroll under the top and bottom edges.
        int paddingWidth = getResources().getDimensionPixelOffset(R.dimen.q20);
        recyclerView.setPadding(paddingWidth, 0, paddingWidth, 0);
        recyclerView.setBackgroundColor(Color.parseColor("#f9f9f9"));
        // Two vertical columns; the staggered manager lets cards of different heights, such as
        // those with or without a title, pack without row gaps.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter = new CommonAdapter<GoodsBean>(mActivity, null) {
            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.myshop_item_show_goods_list;
            }

            @Override
            public void bindData(CommonViewHolder<GoodsBean> holder, int position, GoodsBean o) {
                holder.setImageResource(R.id.goodsImageIV, o.getThumbnail(), R.drawable.myshop_icon_goods_placeholder);
                holder.setVisibleText(R.id.goodsNameTV, o.getName());
                // Both branches set visibility explicitly because recycled holders may still carry
                // the state of a previous item; an empty title hides the view instead of leaving a
                // blank line.
                if (NoNullUtils.isEmpty(o.getTitle())) {
                    holder.setVisible(R.id.goodsTitleTV, false);
                } else {
                    holder.setVisibleText(R.id.goodsTitleTV, o.getTitle());
                    holder.setVisible(R.id.goodsTitleTV, true);
                }
                // The empty-string concatenation turns the price value into text for setText.
                holder.setText(R.id.vipPriceTV, "" + o.getSalePrice());
                holder.setText(R.id.shopPriceTV, "麦店价：¥" + o.getWheatPrice());
                holder.setText(R.id.tvShopPriceTV, "" + o.getWheatPrice());
                // VIPs see one combined labelled price line; others see the bare number with its
                // separate symbol view, so exactly one of the two price styles is visible.
                if (UserInfoUtils.getUserInfoBean().isVip()) {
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
                        // The goods code is passed as a string, whatever its numeric type.
                        JumpUtils.toGoodsDetailFragment(mActivity, String.valueOf(o.getGdCode()));
                    }
                });
            }
        });

        // Subscribed with this fragment as owner, so the listener is tied to the fragment rather
        // than living on its own.
        RxBus.getInstance().subscribe(this, UserInfoEvent.class, new BaseRxBusSubscriber<UserInfoEvent>() {
            @Override
            protected void accept(UserInfoEvent userInfoEvent) {
                if (userInfoEvent.getUpdateType() == 1) {
                    refresh();
                }
            }
        });
    }

    /**
     * Removes existing headers first; without this, each refresh would stack another banner above
     * the list.
     */
    private void bindHeaderData() {
        adapter.removeAllHeaderView();
        headerView = View.inflate(mActivity, R.layout.myshop_header_vip_area, null);
        adapter.addHeaderView(headerView);
        ImageView imageSDV1 = headerView.findViewById(R.id.banner1IV);
        ImageView imageSDV2 = headerView.findViewById(R.id.banner2IV);
        AppConfigBean appConfigBean = SPSaveUtils.getAppConfigBean();
        // Only one banner is visible at a time, and if the config has no entry for the user's
        // area, both stay hidden.
        if (UserInfoUtils.getUserInfoBean().isVip()) {
            imageSDV1.setVisibility(View.VISIBLE);
            imageSDV2.setVisibility(View.GONE);
            if (appConfigBean.getVipArea() != null) {
                ImageLoader.getLoader().loadImage(imageSDV1, appConfigBean.getVipArea().getPic(), true);
            } else {
                imageSDV1.setVisibility(View.GONE);
            }
        } else {
            imageSDV1.setVisibility(View.GONE);
            imageSDV2.setVisibility(View.VISIBLE);
            if (appConfigBean.getNoVipArea() != null) {
                ImageLoader.getLoader().loadImage(imageSDV2, appConfigBean.getNoVipArea().getPic(), true);
            } else {
                imageSDV2.setVisibility(View.GONE);
            }
            // Only the non-VIP banner gets a click handler; it opens the VIP gift page with
            // argument 1.
            imageSDV2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toVipGiftFragment(mActivity, 1);
                }
            });
        }
    }
}
