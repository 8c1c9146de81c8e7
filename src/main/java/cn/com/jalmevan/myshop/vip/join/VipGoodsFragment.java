/*
 * Shows the gift page titled "会员礼包", with static header and footer layouts around the list.
 * initView creates the adapter and attaches both views. refresh fills the adapter from the same
 * getVipGiftList request used by the join and renewal pages, so initView must have run first.
 * Unlike those pages, the rows have no click listener of their own: only the image and the button
 * area open the goods detail page.
 */
package cn.com.jalmevan.myshop.vip.join;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.product.bean.GoodsDetailBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;
import cn.zalbetix.base.middle.net.wrapper.BaseListBean;

public class VipGoodsFragment extends BasePullFragment {
    private CommonAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_layout_common_recyclerview;
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("会员礼包");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starts with a null list, and every row uses the shared gift item layout with the label
        // "购此礼包，赠送会员".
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
                // setPaintFlags overwrites all flags, which is why anti-aliasing is set again
                // together with the strike-through.
                marketPriceTV.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                // Both listeners open the same detail page for the row's gdCode; no listener is
                // set on the row itself here.
                holder.setOnClickListener(R.id.giftImageIV, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toGoodsDetailFragment(mActivity, String.valueOf(goodsDetailBean.getGdCode()));
                    }
                });
                holder.setOnClickListener(R.id.toOpenVipLL, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toGoodsDetailFragment(mActivity, String.valueOf(goodsDetailBean.getGdCode()));

                    }
                });
            }

        });

        // The header and footer are static layouts with no data bound in this class.
        View header = View.inflate(mActivity, R.layout.myshop_header_vip_goods, null);
        adapter.addHeaderView(header);
        View footer = View.inflate(mActivity, R.layout.myshop_footer_vip_goods, null);
        adapter.addFooterView(footer);
    }

    @Override
    protected void refresh() {
        RetrofitUtils.getJavaOrderService().getVipGiftList(MyShopCoreConstant.loginToken)
                .compose(toBindLifecycle())
                .subscribe(new BasePullSingleObserver<BaseListBean<GoodsDetailBean>>(this) {
                    @Override
                    public void onNext(BaseListBean<GoodsDetailBean> bean) {
                        // Replaces the adapter data with the returned list.
                        adapter.setList(bean.getList());
                    }
                });
    }
}
