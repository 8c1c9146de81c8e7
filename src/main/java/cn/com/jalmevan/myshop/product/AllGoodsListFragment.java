/*
 * Shows a shop's goods in a paged list that can switch between a two-column staggered grid and a
 * single-column list. The layoutMode field is shared state: getLayoutManager and getItemLayoutId
 * both read it, so the top-bar toggle flips it first and then rebuilds the layout manager and
 * adapter. sortType, set from the SortGoodsView callback, goes into every goods request from
 * getRequestSingle, and each sort change calls refreshWithLoading. Each row shows or hides its
 * price views by whether the current user is a VIP.
 */
package cn.com.jalmevan.myshop.product;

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

import io.reactivex.Single;

/*
 * 商铺中所有商品
 */
public class AllGoodsListFragment extends BasePullPageFragment<GoodsBean> {

    /**
     * layoutMode starts at 0, so the fragment opens as the staggered grid, matching the linear
     * icon first set on the top bar.
     */
    private static final int LAYOUT_STAGGERED = 0;
    private static final int LAYOUT_LINEAR = 1;
    /**
     * Captured in initRecyclerView; the top-bar toggle relies on it being set before the first
     * tap.
     */
    private RecyclerView baseRV;
    private int layoutMode;
    /**
     * Sort rule sent with every goods request; stays 4 until SortGoodsView reports another rule.
     */
    private int sortType = 4;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        hintView.setNoDataViewById(R.layout.myshop_layout_no_goods);
        SortGoodsView sortGoodsView = findViewById(R.id.sortGoodsView);
        // Checked once at view creation: with no user or a non-VIP user the money sort option is
        // hidden.
        if (UserInfoUtils.getUserInfoBean() == null || !UserInfoUtils.getUserInfoBean().isVip()) {
            sortGoodsView.setGoneMoneySort();
        }
        sortGoodsView.setSortCallBack(new SortGoodsView.SortCallBack() {
            @Override
            public void sort(int rule) {
                // Stored before the reload so the new request picks up the chosen rule.
                sortType = rule;
                refreshWithLoading();
            }
        });
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("全部商品")
                .setRightImage(R.drawable.myshop_icon_list_linear)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stays 0 if the current layout manager is neither linear nor staggered.
                        int firstVisiblePosition = 0;

                        // 行列数切换
                        if (layoutMode == LAYOUT_LINEAR) {
                            layoutMode = LAYOUT_STAGGERED;
                            topBar.setRightImage(R.drawable.myshop_icon_list_linear);
                        } else {
                            layoutMode = LAYOUT_LINEAR;
                            topBar.setRightImage(R.drawable.myshop_icon_list_staggered);
                        }

                        // Read from the old layout manager before it is replaced, otherwise the
                        // scroll position is lost.
                        if (baseRV.getLayoutManager() instanceof LinearLayoutManager) {
                            firstVisiblePosition = ((LinearLayoutManager) baseRV.getLayoutManager()).findFirstVisibleItemPosition();
                        } else if (baseRV.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                            // Returns one position per span; index 0 takes the first column's.
                            firstVisiblePosition = ((StaggeredGridLayoutManager) baseRV.getLayoutManager()).findFirstVisibleItemPositions(null)[0];
                        }

                        // Re-attaching the adapter rebinds rows with getItemLayoutId's layout for
                        // the new mode, since old rows use the other item layout.
                        baseRV.setLayoutManager(getLayoutManager());
                        baseRV.setAdapter(getAdapter());
                        // 行列数变化后重新设置adapter并刷新数据
                        notifyDataSetChanged();

                        // Restores the row that was first visible before the switch, e.g. row 10
                        // in the grid stays near the top in the list.
                        baseRV.scrollToPosition(firstVisiblePosition);
                    }
                });
    }

    @Override
    protected void initRecyclerView(RecyclerView baseRV) {
        super.initRecyclerView(baseRV);
        this.baseRV = baseRV;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        if (layoutMode == LAYOUT_LINEAR) {
            // 单列
            return new LinearLayoutManager(mActivity);
        } else {
            // 2列，纵向滚动
            return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myshop_fragment_all_goods_list;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // Must follow the same layoutMode as getLayoutManager so row layouts match the column
        // count.
        if (layoutMode == LAYOUT_LINEAR) {
            return R.layout.myshop_item_show_goods_list_linear;
        } else {
            return R.layout.myshop_item_show_goods_list;
        }
    }

    @Override
    protected void bindItemData(CommonViewHolder<GoodsBean> holder, int position, GoodsBean goodsBean) {
        holder.setImageResource(R.id.goodsImageIV, goodsBean.getThumbnail(), R.drawable.myshop_icon_goods_placeholder);
        // 标题（可选）
        if (NoNullUtils.isEmpty(goodsBean.getTitle())) {
            holder.setVisible(R.id.goodsTitleTV, false);
        } else {
            holder.setVisibleText(R.id.goodsTitleTV, goodsBean.getTitle());
            holder.setVisible(R.id.goodsTitleTV, true);
        }
        // 名字
        holder.setVisibleText(R.id.goodsNameTV, goodsBean.getName());
        // 会员价
        holder.setText(R.id.vipPriceTV, "" + goodsBean.getSalePrice());
        // 麦店价、销售价
        holder.setText(R.id.shopPriceTV, "麦店价：¥" + goodsBean.getWheatPrice());
        // Same wheat price shown twice: prefixed text for VIPs, bare number beside a separate
        // symbol view for others.
        holder.setText(R.id.tvShopPriceTV, "" + goodsBean.getWheatPrice());

        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        // Every branch sets all three views explicitly because recycled holders keep the
        // visibility of the previous row.
        if (userInfoBean != null && userInfoBean.isVip()) {
            holder.setVisible(R.id.shopPriceTV, true);
            holder.setVisible(R.id.tvShopPriceTV, false);
            holder.setVisible(R.id.tvShopPriceSym, false);
        } else {
            holder.setVisible(R.id.shopPriceTV, false);
            holder.setVisible(R.id.tvShopPriceTV, true);
            holder.setVisible(R.id.tvShopPriceSym, true);
        }
        // Replaced on every bind so a recycled row opens the goods it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 商品详情页
                JumpUtils.toGoodsDetailFragment(mActivity, String.valueOf(goodsBean.getGdCode()));
            }
        });
    }

    /**
     * The paging token nt is passed through unchanged; sortType adds the current sort rule.
     */
    @Override
    protected Single<BaseListBean<GoodsBean>> getRequestSingle(String nt) {
        return RetrofitUtils.getJavaOrderService()
                .getGoodsList(MyShopCoreConstant.loginToken, sortType, null, nt);
    }

}
