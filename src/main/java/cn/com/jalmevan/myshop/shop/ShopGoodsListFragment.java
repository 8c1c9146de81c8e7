/*
 * Shows one shop's goods as a paged two-column staggered grid. The `sortType` and `shopCode`
 * arguments read in `onCreate` pick the top-bar title and the parameters of every page request.
 * Each row shows the goods image, name, optional title and prices, with the visible price views
 * chosen by the current user's VIP flag, and a tap opens the goods detail screen. The base
 * pull-list class drives paging: it calls `getRequestSingle` with a page token and binds the
 * returned items through `bindItemData`.
 */
package cn.com.jalmevan.myshop.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.shop.mode.ShopGoodsListBean;
import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullListFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;

import io.reactivex.Single;

public class ShopGoodsListFragment extends BasePullListFragment<ShopGoodsListBean, GoodsBean> {

    /**
     * Selects both the title and the list the server returns; only 0–3 have a title here.
     */
    private int sortType;
    private String shopCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `bundle` is the inherited arguments holder; when it is null, `sortType` keeps 0 and
        // `shopCode` stays null, and both are still sent with every request. A missing "sortType"
        // key also gives 0, because `Bundle.getInt` defaults to 0.
        if (bundle != null) {
            sortType = bundle.getInt("sortType");
            shopCode = bundle.getString("shopCode");
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        hintView.setNoDataViewById(R.layout.myshop_layout_no_goods);
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        // Any value outside 0–3 leaves whatever center text the superclass set.
        if (sortType == 0) {
            topBar.setCenterTextStr("最新上架");
        } else if (sortType == 1) {
            topBar.setCenterTextStr("热销商品");
        } else if (sortType == 2) {
            topBar.setCenterTextStr("本店热卖");
        } else if (sortType == 3) {
            topBar.setCenterTextStr("低价专区");
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // `LinearLayout.VERTICAL` is 1, the same value as `StaggeredGridLayoutManager.VERTICAL`,
        // so this gives two vertical columns.
        return new StaggeredGridLayoutManager(2, LinearLayout.VERTICAL);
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
    protected void bindItemData(CommonViewHolder<GoodsBean> holder, int position, GoodsBean o) {
        holder.setImageResource(R.id.goodsImageIV, o.getThumbnail(), R.drawable.myshop_icon_goods_placeholder);
        holder.setVisibleText(R.id.goodsNameTV, o.getName());
        // The title view is shown again explicitly, because recycled holders may still be hidden
        // from an earlier row.
        if (NoNullUtils.isEmpty(o.getTitle())) {
            holder.setVisible(R.id.goodsTitleTV, false);
        } else {
            holder.setVisibleText(R.id.goodsTitleTV, o.getTitle());
            holder.setVisible(R.id.goodsTitleTV, true);
        }
        // Appending "" turns the numeric price into text; a price of 12.5 shows as "12.5".
        holder.setText(R.id.vipPriceTV, o.getSalePrice() + "");
        holder.setText(R.id.shopPriceTV, "麦店价：¥" + o.getWheatPrice());
        holder.setText(R.id.tvShopPriceTV, o.getWheatPrice() + "");
        // The user is read again on every bind, so a change in VIP status shows only on rows bound
        // after it.
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        // VIP users see only the prefixed "麦店价：¥" text. Everyone else, including a null user, sees
        // the bare price plus a separate symbol view.
        if (null != userInfoBean && userInfoBean.isVip()) {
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
                JumpUtils.toGoodsDetailFragment(mActivity, String.valueOf(o.getGdCode()));
            }
        });
    }

    @Override
    protected Single<ShopGoodsListBean> getRequestSingle(String nt) {
        // `nt` must be a decimal page number such as "2"; `Integer.valueOf` throws
        // `NumberFormatException` on anything else.
        return RetrofitUtils.getJavaOrderService().getShopTagGoodsList(MyShopCoreConstant.loginToken, shopCode, sortType, Integer.valueOf(nt));
    }
}
