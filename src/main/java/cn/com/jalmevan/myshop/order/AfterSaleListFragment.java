/*
 * Lists the user's after-sale requests in a paged, pull-to-refresh list and opens the detail
 * screen for any of them. The base fragment handles paging; this class gives it the item layout,
 * the binding for each item and the request for each page. Each item holds a nested list of its
 * goods with its own adapter. A tap on either the item or one of its goods rows opens the detail
 * for the item's afterSaleId. A RESULT_OK return with request code 203 refreshes the list.
 */
package cn.com.jalmevan.myshop.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.AfterSaleDetailBean;
import cn.com.jalmevan.myshop.order.bean.MyOrderGoodsBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullPageFragment;
import cn.zalbetix.base.middle.net.wrapper.BaseListBean;

import io.reactivex.Single;

/**
 * 售后申请列表
 */
public class AfterSaleListFragment extends BasePullPageFragment<AfterSaleDetailBean> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTopBar(TopBar topBarInBaseView) {
        super.initTopBar(topBarInBaseView);
        topBarInBaseView.setCenterTextStr("售后申请");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void initRecyclerView(RecyclerView baseRV) {
        super.initRecyclerView(baseRV);
        // Gives the list a gray backdrop behind the item cards.
        baseRV.setBackgroundResource(R.color.gray_f5f5f5);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.myshop_item_after_sale;
    }

    @Override
    protected void bindItemData(final CommonViewHolder<AfterSaleDetailBean> holder, int position, final AfterSaleDetailBean afterSaleBean) {
        holder.setText(R.id.tv_shop_name, afterSaleBean.getBrandName());

        holder.setText(R.id.tv_order_status, afterSaleBean.getOrderStatusStr());

        // A new layout manager and adapter are attached on every bind, so a reused holder always
        // shows the goods of the item now bound.
        RecyclerView goodsRv = (RecyclerView) holder.getView(R.id.rv_goods);
        goodsRv.setLayoutManager(new LinearLayoutManager(mActivity));
        CommonAdapter<MyOrderGoodsBean> goodsAdapter = new CommonAdapter<MyOrderGoodsBean>(mActivity, afterSaleBean.getGoodsList()) {
            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.myshop_item_after_sale_goods;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, MyOrderGoodsBean goodsBean) {
                ImageLoader.getLoader().loadImage(((ImageView) holder.getView(R.id.iv_goods_img)), goodsBean.getGoodsPic());
                holder.setText(R.id.tv_goods_name, goodsBean.getGoodsName());
                // Both branches set visibility, because reused holders may still carry the state
                // left by a previous row.
                if (NoNullUtils.isEmpty(goodsBean.getSpecification())) {
                    holder.setInVisible(R.id.tv_specification);
                } else {
                    holder.setText(R.id.tv_specification, goodsBean.getSpecification());
                    holder.setVisible(R.id.tv_specification, true);
                }

                // The price gets a U+00A5 sign prefix, and a null price shows only that sign.
                // toPlainString avoids exponent form, so a price of 12.50 shows as ¥12.50.
                holder.setText(R.id.tv_goods_price, "\u00A5" +
                        (goodsBean.getSalePrice() == null ? "" : goodsBean.getSalePrice().toPlainString()));
                holder.setText(R.id.tv_goods_count, "x" + goodsBean.getBuyNum());
                // Refund amount and refund status come from the parent request, so every goods row
                // of one request shows the same values.
                holder.setText(R.id.tv_refund_amount, afterSaleBean.getRefundAmount() == null ? "" : afterSaleBean.getRefundAmount());
                holder.setText(R.id.tv_refund_btn, afterSaleBean.getRefundStatusStr());

                holder.setVisible(R.id.layout_more, true);
                // A tap on a goods row opens the detail of the parent request, not of the single
                // goods entry.
                holder.setOnItemClickListener(position, goodsBean, new CommonViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object baseData) {
                        if (null != afterSaleBean) {
                            JumpUtils.toAfterSaleDetailFragment(mActivity, afterSaleBean.getAfterSaleId());
                        }
                    }
                });

            }
        };
        goodsRv.setAdapter(goodsAdapter);

        // A tap on the whole item opens the same detail screen as its goods rows.
        holder.setOnItemClickListener(position, afterSaleBean, new CommonViewHolder.OnItemClickListener<AfterSaleDetailBean>() {
            @Override
            public void onItemClick(int position, AfterSaleDetailBean baseData) {
                JumpUtils.toAfterSaleDetailFragment(mActivity, baseData.getAfterSaleId());
            }
        });
    }

    @Override
    protected Single<BaseListBean<AfterSaleDetailBean>> getRequestSingle(String nt) {
        // The page token nt is parsed as a decimal int, and a non-numeric token makes
        // Integer.parseInt throw NumberFormatException. For example, "2" is sent as 2.
        return RetrofitUtils.getJavaOrderService().afterSaleList(MyShopCoreConstant.loginToken, Integer.parseInt(nt));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != Activity.RESULT_OK){
            return ;
        }

        // Only a RESULT_OK return with code 203 reloads the list from the start through refresh.
        if(requestCode == 203){
            refresh();
        }
    }

}
