/*
 * Binds each OrderIncomeBean to one order-income row and nests a horizontal list of that order's
 * goods images inside it. The row shows the order id, settle status text, goods count and expected
 * income. Tapping the row or any goods image opens the member order detail screen for the row's
 * order id through JumpUtils. Both taps cast the adapter's context to Activity, so the adapter
 * must be built with an Activity context.
 */
package cn.com.jalmevan.myshop.vip;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.vip.bean.MemberGoodsBean;
import cn.com.jalmevan.myshop.vip.bean.OrderIncomeBean;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;

import java.util.List;

public class OrderIncomeListAdapter extends CommonAdapter<OrderIncomeBean> {

    public OrderIncomeListAdapter(Context mContext) {
        super(mContext);
    }

    public OrderIncomeListAdapter(Context context, List<OrderIncomeBean> data) {
        super(context, data);
    }

    @Override
    public int getLayoutIdByType(int viewType) {
        // Every row uses the same layout whatever the viewType, so the list has a single item
        // type.
        return R.layout.myshop_item_order_imcome;
    }

    @Override
    public void bindData(CommonViewHolder<OrderIncomeBean> holder, int position, OrderIncomeBean bean) {
        // A null bean sets nothing, so a recycled row keeps the views from its previous bind.
        if (bean != null) {
            holder.setOnItemClickListener(position, bean, new CommonViewHolder.OnItemClickListener<OrderIncomeBean>() {
                @Override
                public void onItemClick(int position, OrderIncomeBean bean) {
                    if (null != bean) {
                        // A context that is not an Activity makes this cast throw
                        // ClassCastException when the row is tapped.
                        JumpUtils.toMemberOrderDetailFragment((Activity) context, bean.getOrderId());

                    }
                }
            });
            holder.setText(R.id.tv_order_id, "订单编号：" + bean.getOrderId());
            holder.setText(R.id.tv_order_status, bean.getStatusStr());
            RecyclerView rv_goods = (RecyclerView) holder.getView(R.id.rv_goods);
            // A new layout manager and image adapter are set on every bind, replacing whatever a
            // recycled row held before.
            rv_goods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            CommonAdapter<MemberGoodsBean> adapterImg = new CommonAdapter<MemberGoodsBean>(context, bean.getGoodsList()) {
                @Override
                public int getLayoutIdByType(int viewType) {
                    return R.layout.myshop_item_order_goods_img;
                }

                @Override
                public void bindData(CommonViewHolder holder, int position, MemberGoodsBean goodsBean) {
                    // Each goods image is loaded from that goods item's pic URL.
                    ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.iv_goods_img), goodsBean.getPic());
                    holder.setOnItemClickListener(position, goodsBean, new CommonViewHolder.OnItemClickListener<MemberGoodsBean>() {
                        @Override
                        public void onItemClick(int position, MemberGoodsBean goodsBean) {
                            // Goods image taps use the outer row's bean captured from bindData,
                            // not goodsBean, so every image opens the same order as its row.
                            JumpUtils.toMemberOrderDetailFragment((Activity) context, bean.getOrderId());
                        }
                    });

                }
            };
            rv_goods.setAdapter(adapterImg);
            // The count comes from goodsNum, not from the goods list size; goodsNum 3 shows
            // "3件商品".
            holder.setText(R.id.tv_buy_count, bean.getGoodsNum() + "件商品");
            holder.setText(R.id.tv_pay_type, "预估结算收益：");
            // getExpectAmountStr returns an empty string for a null amount, so such a row shows
            // only "¥".
            holder.setText(R.id.tv_pay_amount, "¥" + bean.getExpectAmountStr());
        }

    }

}
