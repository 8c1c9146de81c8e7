/*
 * Shows the join-membership page: a list of GoodsDetailBean gift items from getVipGiftList, with a
 * header of benefits and two entry buttons, plus a footer. initView builds the list, its custom
 * scrolling layout manager, the header and the footer. refresh later fills that same adapter, so
 * initView must run before refresh. The header's buy button scrolls the list through the
 * overridden smoothScrollToPosition, the task button opens the task list, and EventCountUtils
 * counts these clicks and the page display. An enterType of 1, read in onCreate, hides the top
 * divider and shows a back icon that calls finishAll.
 */
package cn.com.jalmevan.myshop.vip.join;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.mine.vm.VipCenterVm;
import cn.com.jalmevan.myshop.product.bean.GoodsDetailBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.common.widget.recyclerview.TopLinearSmoothScroller;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.components.vm.RecyclerViewAdapter;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;
import cn.zalbetix.base.middle.net.wrapper.BaseListBean;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

public class JoinVipFragment extends BasePullFragment {
    /**
     * Assigned in initView and read by refresh's onNext, so refresh depends on initView having
     * run.
     */
    private CommonAdapter adapter;
    /**
     * Stays 0 when there is no bundle or no "enterType" key, which leaves the layout as inflated.
     */
    private int enterType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            // bundle is the inherited field, not the savedInstanceState parameter.
            enterType = bundle.getInt("enterType");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_vip_gift;
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        hideTopBar();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        View topDivider = findViewById(R.id.topDivider);

        // Only enterType 1 shows the back icon and hides the divider; other values leave both
        // untouched.
        if (enterType == 1) {
            topDivider.setVisibility(View.GONE);
            ImageView leftIV = (ImageView) findViewById(R.id.leftIV);
            leftIV.setVisibility(View.VISIBLE);
            leftIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        //解决 smoothScrollToPosition 置顶问题
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                super.smoothScrollToPosition(recyclerView, state, position);
                TopLinearSmoothScroller scroller = new TopLinearSmoothScroller(recyclerView.getContext());
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        });
        // Starts with a null list that refresh fills, and every row uses the same gift item layout
        // whatever its view type.
        recyclerView.setAdapter(adapter = new CommonAdapter<GoodsDetailBean>(mActivity, null) {

            @Override
            public int getLayoutIdByType(int type) {
                return R.layout.myshop_item_vip_gift;
            }

            @Override
            public void bindData(CommonViewHolder<GoodsDetailBean> holder, int position, final GoodsDetailBean goodsDetailBean) {
                holder.setImageResource(R.id.giftImageIV, goodsDetailBean.getHomePageSecondImage(), true);
                holder.setText(R.id.goodsNameTV, goodsDetailBean.getName());
                holder.setText(R.id.wheatPriceTV, "¥" + goodsDetailBean.getWheatPrice());
                holder.setText(R.id.toOpenVipTV, "购此礼包，赠送会员");

                TextView marketPriceTV = (TextView) holder.getView(R.id.marketPriceTV);
                marketPriceTV.setText("市场价：¥" + goodsDetailBean.getMarketPrice());
                // setPaintFlags replaces all existing flags, so anti-aliasing is set again here
                // along with the strike-through.
                marketPriceTV.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping anywhere on the row opens the goods detail page, with gdCode
                        // passed as a string.
                        JumpUtils.toGoodsDetailFragment(mActivity, String.valueOf(goodsDetailBean.getGdCode()));
                    }
                });
            }

        });
        View header = View.inflate(mActivity, R.layout.myshop_header_vip_gift, null);
        RecyclerView advantageRV = header.findViewById(R.id.advantageRV);
        // Benefit icons are laid out four per row and supplied by a RecyclerViewAdapter over a
        // fresh VipCenterVm.
        advantageRV.setLayoutManager(new GridLayoutManager(mActivity, 4));
        advantageRV.setAdapter(new RecyclerViewAdapter(new VipCenterVm()));

        FrameLayout buyVipFL = header.findViewById(R.id.buyVipFL);
        buyVipFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 1 goes through the overridden smoothScrollToPosition above, so that row
                // is scrolled with the TopLinearSmoothScroller.
                recyclerView.smoothScrollToPosition(1);
                EventCountUtils.onEvent("aly_vip_buy_disrect_click");
            }
        });
        FrameLayout doTaskFL = header.findViewById(R.id.doTaskFL);
        doTaskFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCountUtils.onEvent("aly_vip_get_by_task_click");
                JumpUtils.toTaskListFragment(mActivity);
            }
        });
        adapter.addHeaderView(header);

        View footerView = View.inflate(mActivity, R.layout.myshop_footer_vip_gift, null);
        adapter.addFooterView(footerView);
        // Counted on each initView call, that is, each time the view is built.
        EventCountUtils.onEvent("aly_vip_get_index_display");
    }


    @Override
    protected void refresh() {
        RetrofitUtils.getJavaOrderService().getVipGiftList(MyShopCoreConstant.loginToken)
                .compose(toBindLifecycle())
                .subscribe(new BasePullSingleObserver<BaseListBean<GoodsDetailBean>>(this) {
                    @Override
                    public void onNext(BaseListBean<GoodsDetailBean> bean) {
                        // Uses the same login token and request as the renewal and gift pages, and
                        // hands the returned list to the adapter as is.
                        adapter.setList(bean.getList());
                    }
                });
    }

}
