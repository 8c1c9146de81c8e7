/*
 * Shows one tab of a shop's goods as a two-column staggered grid, loaded page by page for shopCode
 * and tabId. When tabId is empty, including the "0" tab, a header of shortcut buttons is added,
 * and each button opens a goods list sorted by its index. getScrollableView exposes the list to
 * HeaderScrollHelper. A scroll listener supplied from outside is attached by whichever of
 * initRecyclerView and addOnScrollListener runs after the other. Tab views, header buttons and
 * goods taps are logged with EventCountUtils.
 */
package cn.com.jalmevan.myshop.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.shop.mode.ShopGoodsListBean;
import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.widget.headerviewpager.HeaderScrollHelper;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullListFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

import io.reactivex.Single;

public class MyShopMainChildFragment extends BasePullListFragment<ShopGoodsListBean, GoodsBean> implements HeaderScrollHelper.ScrollableContainer {

    private String tabId;
    private String shopCode;
    private RecyclerView.OnScrollListener onScrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tabId "0" is turned into null, so the header check in initRecyclerView sees it as empty
        // and the request sends a null tab.
        if (bundle != null) {
            tabId = bundle.getString("tabId");//tabId=0时显示带分类按钮的头部
            shopCode = bundle.getString("shopCode");
            if ("0".equals(tabId)) {
                tabId = null;
            }
        }
    }

    /**
     * Returns null for the "0" tab, not "0".
     */
    public String getTabId() {
        return tabId;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getFooter().setFooterEmpty(R.layout.myshop_layout_footer_no_goods);
    }

    RecyclerView recyclerView;

    @Override
    protected void initRecyclerView(RecyclerView baseRV) {
        super.initRecyclerView(baseRV);
        baseRV.setBackgroundColor(Color.parseColor("#f9f9f9"));
        this.recyclerView = baseRV;
        // TextUtils.isEmpty covers both null and "", so a missing tabId also gets the header.
        if (TextUtils.isEmpty(tabId)) {
            View header = View.inflate(mActivity, R.layout.myshop_header_my_shop_main_child, null);
            LinearLayout tagLL = (LinearLayout) header.findViewById(R.id.tagLL);
            for (int i = 0; i < tagLL.getChildCount(); i++) {
                // The child index becomes the sort type, so the third button passes 2; a final
                // copy is needed because the anonymous listener captures it.
                final int sortType = i;
                tagLL.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toShopGoodsListFragment(mActivity, sortType, shopCode);
                        EventCountUtils.onEvent("aly_myshop_ball_click",String.valueOf(sortType));
                    }
                });
            }
            getAdapter().addHeaderView(header);
        }
        // Remove before add so the same listener is never attached twice when the view is rebuilt.
        // A listener not given yet is attached later by addOnScrollListener.
        recyclerView.removeOnScrollListener(onScrollListener);
        if (onScrollListener != null)
            recyclerView.addOnScrollListener(onScrollListener);
    }


    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        // Before initRecyclerView has run, the listener is only stored and is attached there
        // later; afterwards, it is attached at once.
        this.onScrollListener = onScrollListener;
        if (recyclerView != null)
            recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two vertical columns whose cells can differ in height.
        return new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.myshop_layout_common_goods_list;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.myshop_item_show_goods_list;
    }

    @Override
    protected void bindItemData(CommonViewHolder<GoodsBean> viewHolder, int position, final GoodsBean goodsBean) {
        viewHolder.setImageResource(R.id.goodsImageIV, goodsBean.getThumbnail(), R.drawable.myshop_icon_goods_placeholder);
        viewHolder.setVisibleText(R.id.goodsNameTV, goodsBean.getName());
        // Items without a title hide the title view instead of showing an empty line; both
        // branches set visibility because holders are reused.
        if (NoNullUtils.isEmpty(goodsBean.getTitle())){
            viewHolder.setVisible(R.id.goodsTitleTV,false);
        } else {
            viewHolder.setVisibleText(R.id.goodsTitleTV, goodsBean.getTitle());
            viewHolder.setVisible(R.id.goodsTitleTV,true);
        }
        // Concatenation with "" turns the price into a string for setText.
        viewHolder.setText(R.id.vipPriceTV, "" + goodsBean.getSalePrice());
        viewHolder.setText(R.id.shopPriceTV, "麦店价：¥" + goodsBean.getWheatPrice());
        viewHolder.setText(R.id.tvShopPriceTV, "" + goodsBean.getWheatPrice());
        //根据是否是会员切换麦店价的显示样式
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        // A null user is treated as non-VIP. VIPs see the price with its "麦店价：¥" label in one
        // view, and everyone else sees the bare price plus a separate symbol view.
        if (userInfoBean != null && userInfoBean.isVip()) {
            viewHolder.setVisible(R.id.shopPriceTV, true);
            viewHolder.setVisible(R.id.tvShopPriceTV,false);
            viewHolder.setVisible(R.id.tvShopPriceSym, false);
        } else {
            viewHolder.setVisible(R.id.shopPriceTV, false);
            viewHolder.setVisible(R.id.tvShopPriceTV,true);
            viewHolder.setVisible(R.id.tvShopPriceSym, true);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toGoodsDetailFragment(mActivity, String.valueOf(goodsBean.getGdCode()));
                EventCountUtils.onEvent("aly_myshop_goods_click",String.valueOf(goodsBean.getGdCode()));
            }
        });
    }

    @Override
    protected Single<ShopGoodsListBean> getRequestSingle(String nt) {
        // A null tabId is passed through as is; nt is parsed with Integer.valueOf and throws
        // NumberFormatException if it is not numeric.
        return RetrofitUtils.getJavaOrderService().getShopGoodsList(MyShopCoreConstant.loginToken, shopCode, tabId, Integer.valueOf(nt));
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    protected boolean showSuccessWithNoData() {
        // Always true, overriding whatever the base class decides for an empty result.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not only the first, with a null value for the "0" tab.
        EventCountUtils.onEvent("aly_myshop_tab_click",tabId);
    }
}
