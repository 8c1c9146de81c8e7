/*
 * Shows the goods for one tab of a topic in a two-column staggered grid, paged through the base
 * pull-list fragment. The topic id, tab id and sort order come from the argument bundle in
 * onCreate and are sent with the login token and the page number on every request. initView
 * subscribes to UserInfoEvent on the RxBus and reloads the list when the update type is 1, so rows
 * are bound again and pick up the current VIP status. bindItemData switches between a labelled
 * wheat price for VIP users and a bare wheat price with a separate currency symbol for everyone
 * else. The RecyclerView is exposed through getScrollableView for an enclosing header pager.
 */
package cn.com.jalmevan.myshop.promotion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.promotion.mode.GoodsTopicBean;
import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.rx.BaseRxBusSubscriber;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.headerviewpager.HeaderScrollHelper;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullListFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.mode.UserInfoEvent;

import io.reactivex.Single;

public class GoodsTopicChildFragment extends BasePullListFragment<GoodsTopicBean, GoodsBean> implements HeaderScrollHelper.ScrollableContainer {

    private String specialId;
    private String tabId;
    private int sort;
    private RecyclerView baseRV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            specialId = bundle.getString("specialId");
            tabId = bundle.getString("tabId");
            // getInt returns 0 when "sort" is absent, so the default sort value sent is 0.
            sort = bundle.getInt("sort");
        }
        // A missing bundle, missing key or empty string all leave tabId as "0", so the request
        // always sends a tab id.
        if (TextUtils.isEmpty(tabId)) {
            tabId = "0";
        }

    }

    @Override
    protected Single<GoodsTopicBean> getRequestSingle(String nt) {
        // The page marker nt is parsed with Integer.valueOf and throws NumberFormatException if it
        // is not a decimal integer.
        return RetrofitUtils.getPhpMerchantService().getTopicTabGoods(MyShopCoreConstant.loginTokenSecret, specialId, tabId, sort, Integer.valueOf(nt));
    }

    @Override
    protected void initRecyclerView(RecyclerView baseRV) {
        super.initRecyclerView(baseRV);
        // Kept for getScrollableView, which returns null until this method has run.
        this.baseRV = baseRV;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns whose items can differ in height.
        return new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The subscription is registered with this fragment as its owner.
        RxBus.getInstance().subscribe(this, UserInfoEvent.class, new BaseRxBusSubscriber<UserInfoEvent>() {
            @Override
            protected void accept(UserInfoEvent userInfoEvent) {
                if (userInfoEvent.getUpdateType() == 1) {
                    // Reloads from the first page so every row is bound again with the current
                    // user state.
                    refresh();
                }
            }
        });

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
    protected void bindItemData(CommonViewHolder<GoodsBean> holder, final int position, final GoodsBean o) {
        holder.setImageResource(R.id.goodsImageIV, o.getThumbnail(), R.drawable.myshop_icon_goods_placeholder);
        holder.setVisibleText(R.id.goodsNameTV, o.getName());
        if (NoNullUtils.isEmpty(o.getTitle())) {
            holder.setVisible(R.id.goodsTitleTV, false);
        } else {
            holder.setVisibleText(R.id.goodsTitleTV, o.getTitle());
            holder.setVisible(R.id.goodsTitleTV, true);
        }


        //售价
        holder.setText(R.id.vipPriceTV, "" + o.getSalePrice());
        //麦店价
        holder.setText(R.id.shopPriceTV, "麦店价：¥" + o.getWheatPrice());
        // Bare wheat price for non-VIP users, shown next to the separate tvShopPriceSym symbol
        // view.
        holder.setText(R.id.tvShopPriceTV, "" + o.getWheatPrice());
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        // Each branch sets all three views because holders are recycled, e.g. a row first bound
        // for a VIP user must hide the bare price again when the user is not VIP.
        if (userInfoBean != null && userInfoBean.isVip()) {//		用户已登录，也是VIP，就显示麦点价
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
                // The goods code is converted to a String to open that item's detail page.
                JumpUtils.toGoodsDetailFragment(mActivity, String.valueOf(o.getGdCode()));
            }
        });
    }


    @Override
    public View getScrollableView() {
        // Returns null until initRecyclerView has run.
        return baseRV;
    }
}
