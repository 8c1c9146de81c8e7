/*
 * Shows a paged, pull-to-refresh list of goods for one or more category ids, loaded by a service
 * call that gets the login token, the current sort rule, the category ids and the string the base
 * class passes in. The list switches between a two-column staggered grid and a single-column
 * linear list. layoutMode picks both the layout manager and the item layout, so a switch rebuilds
 * both together. A sort view above the list changes sortType and reloads. Which price views each
 * item shows depends on whether the current user is a VIP.
 */
package cn.com.jalmevan.myshop.product;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.com.jalmevan.myshop.widget.sort.SortGoodsView;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullPageFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.net.wrapper.BaseListBean;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class GoodsListFragment extends BasePullPageFragment<GoodsBean> {

    private static final int LAYOUT_STAGGERED = 0;//瀑布流
    private static final int LAYOUT_LINEAR = 1;//线形

    /**
     * Starts empty but is replaced by whatever the arguments hold; getStringArrayList gives null
     * when the key is absent.
     */
    private List<String> categoryIds = new ArrayList<>();
    private String categoryName;

    /**
     * Starts at 0, which is LAYOUT_STAGGERED, so the first display is the two-column grid.
     */
    private int layoutMode;
    /**
     * Sent as the sort rule in every request until the sort view reports another rule.
     */
    private int sortType = 4;
    private RecyclerView baseRV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle is the arguments held by the base class; without it the ids stay empty and the
        // title stays null.
        if (bundle != null) {
            categoryIds = bundle.getStringArrayList("categoryIds");
            categoryName = bundle.getString("categoryName");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        hintView.setNoDataViewById(R.layout.myshop_layout_no_goods);
        final SortGoodsView sortView = (SortGoodsView) findViewById(R.id.sortGoodsView);

        // A missing user counts as non-VIP, so the money sort option is hidden both when no one is
        // logged in and for ordinary users.
        if (UserInfoUtils.getUserInfoBean() == null || !UserInfoUtils.getUserInfoBean().isVip()) {
            sortView.setGoneMoneySort();
        }
        sortView.setSortCallBack(new SortGoodsView.SortCallBack() {
            @Override
            public void sort(int rule) {
                // The new rule is stored before the reload so that getRequestSingle sends it in
                // the next request.
                sortType = rule;
                refreshWithLoading();
            }
        });
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        // The right icon starts as the linear icon, matching the staggered default: it always
        // shows the mode a tap will switch to.
        topBar.setCenterTextStr(categoryName)
                .setRightImage(R.drawable.myshop_icon_list_linear)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int itemPosition = 0;

                        if (layoutMode == LAYOUT_LINEAR) {
                            layoutMode = LAYOUT_STAGGERED;
                            topBar.setRightImage(R.drawable.myshop_icon_list_linear);
                        } else {
                            layoutMode = LAYOUT_LINEAR;
                            topBar.setRightImage(R.drawable.myshop_icon_list_staggered);
                        }

                        // The first visible position must be read from the old layout manager
                        // before it is replaced; for the grid, only the first span's position is
                        // used.
                        if (baseRV.getLayoutManager() instanceof LinearLayoutManager) {
                            itemPosition = ((LinearLayoutManager) baseRV.getLayoutManager()).findFirstVisibleItemPosition();
                        } else if (baseRV.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                            itemPosition = ((StaggeredGridLayoutManager) baseRV.getLayoutManager()).findFirstVisibleItemPositions(null)[0];
                        }

                        // The adapter is set again so items are created afresh with
                        // getItemLayoutId for the new mode, then the list scrolls back to about
                        // where it was.
                        baseRV.setLayoutManager(getLayoutManager());
                        baseRV.setAdapter(getAdapter());
                        notifyDataSetChanged();
                        baseRV.scrollToPosition(itemPosition);
                    }
                });
        // Top bar and system bar use the same yellow.
        topBar.setBackgroundColor(Color.parseColor("#ffdf00"));
        mActivity.setSystemBar(false, true, Color.parseColor("#FFDF00"));
    }

    @Override
    protected void initRecyclerView(RecyclerView baseRV) {
        super.initRecyclerView(baseRV);
        // Kept so the layout switch can reach the list; a tap before this runs would find no list.
        this.baseRV = baseRV;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        if (layoutMode == LAYOUT_LINEAR) {
            return new LinearLayoutManager(mActivity);
        }
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myshop_fragment_all_goods_list;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // Must agree with getLayoutManager: both read layoutMode, so a linear list gets the linear
        // item layout.
        if (layoutMode == LAYOUT_LINEAR) {
            return R.layout.myshop_item_show_goods_list_linear;
        }
        return R.layout.myshop_item_show_goods_list;
    }

    @Override
    protected void bindItemData(CommonViewHolder<GoodsBean> holder, int position, GoodsBean goods) {
        holder.setImageResource(R.id.goodsImageIV, goods.getThumbnail(), R.drawable.myshop_icon_goods_placeholder);

        // An empty title hides its view, so a recycled holder does not keep an earlier item's
        // title.
        if (NoNullUtils.isEmpty(goods.getTitle())) {
            holder.setVisible(R.id.goodsTitleTV, false);
        } else {
            holder.setVisibleText(R.id.goodsTitleTV, goods.getTitle());
            holder.setVisible(R.id.goodsTitleTV, true);
        }

        holder.setVisibleText(R.id.goodsNameTV, goods.getName());
        // The sale price fills vipPriceTV, while the wheat price fills two views: one with a text
        // prefix and one plain number beside a separate symbol view.
        holder.setText(R.id.vipPriceTV, goods.getSalePrice() + "");
        holder.setText(R.id.shopPriceTV, "麦店价：¥" + goods.getWheatPrice());
        holder.setText(R.id.tvShopPriceTV, goods.getWheatPrice() + "");
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        // VIP users see the prefixed wheat price; everyone else sees the plain number with its
        // symbol.
        if (userInfoBean != null && userInfoBean.isVip()) {
            holder.setVisible(R.id.shopPriceTV, true);
            holder.setVisible(R.id.tvShopPriceTV, false);
            holder.setVisible(R.id.tvShopPriceSym, false);
        } else {
            holder.setVisible(R.id.shopPriceTV, false);
            holder.setVisible(R.id.tvShopPriceTV, true);
            holder.setVisible(R.id.tvShopPriceSym, true);
        }
        // A tap opens the goods detail page by gdCode and logs a click event carrying the same
        // code.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toGoodsDetailFragment(mActivity,
                        String.valueOf(goods.getGdCode()));
                EventCountUtils.onEvent("aly_category_goods_item_click", String.valueOf(goods.getGdCode()));
            }
        });
    }

    @Override
    protected Single<BaseListBean<GoodsBean>> getRequestSingle(String nt) {
        return RetrofitUtils.getJavaOrderService().getGoodsList(MyShopCoreConstant.loginToken,
                sortType, categoryIds, nt);
    }

}
