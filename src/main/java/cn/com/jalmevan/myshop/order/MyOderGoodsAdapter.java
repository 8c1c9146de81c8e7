/*
 * Binds each goods line of an order into a list row: image, name, optional specification, price
 * and count, plus an after-sale button. The button's label, visibility and target page follow the
 * item's refund state. Tapping the image opens either the points or the regular goods page.
 * setOrderId must be called before items without a refund are tapped, because that id is passed to
 * the after-sale application page.
 */
package cn.com.jalmevan.myshop.order;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.MyOrderGoodsBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;

import java.util.List;

public class MyOderGoodsAdapter extends CommonAdapter<MyOrderGoodsBean> {

    /**
     * Set from outside; stays null until setOrderId is called, and is only read when opening the
     * after-sale application.
     */
    private String orderId;

    public MyOderGoodsAdapter(Context context) {
        super(context);
    }

    public MyOderGoodsAdapter(Context context, List<MyOrderGoodsBean> datas) {
        super(context, datas);
    }


    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public int getLayoutIdByType(int viewType) {
        return R.layout.myshop_item_order_goods;
    }

    @Override
    public void bindData(CommonViewHolder<MyOrderGoodsBean> holder, int position, final MyOrderGoodsBean bean) {
        if (bean != null) {
            ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.iv_goods_img), bean.getGoodsPic());
            holder.setText(R.id.tv_goods_name, bean.getGoodsName());
            // A missing or empty specification hides its view, otherwise the text is shown.
            if (!NoNullUtils.isEmpty(bean.getSpecification())) {
                holder.setText(R.id.tv_specification, bean.getSpecification());
                holder.setVisible(R.id.tv_specification, true);
            } else {
                holder.setInVisible(R.id.tv_specification);
            }
            holder.setText(R.id.tv_goods_price, bean.getIntegralAndPayAmount());
            holder.setText(R.id.tv_goods_count, "x" + bean.getBuyNum());
            // Items with a positive refundId open the existing after-sale record; the rest open
            // the application page for this order and SKU. Both casts require the adapter's
            // context to be an Activity.
            holder.setOnClickListener(R.id.tv_refund_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //售后中 已退款 售后关闭
                    if(bean.getRefundId()>0) {
                        JumpUtils.toAfterSaleDetailFragment((Activity) context,bean.getRefundId());
                    }else{
                        JumpUtils.toApplyForAfterSaleFragment((Activity) context,orderId,bean.getSkuCode());
                    }
                }
            });
            holder.setOnClickListener(R.id.iv_goods_img, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A positive integralType marks a points item and routes to the points goods
                    // detail page.
                    if(bean.getIntegralType()>0){
                        JumpUtils.toGoodsDetailFragmentForPoint((Activity) context,bean.getGdCode());
                    }else {
                        JumpUtils.toGoodsDetailFragment((Activity) context,bean.getGdCode());
                    }
                }
            });

            // Items that already have a refund always show the after-sale area; refundStatus 1, 2
            // and 3 select the in-progress, refunded and closed labels.
            if(bean.getRefundId()>0) {
                if(bean.getRefundStatus()==1){
                    holder.setText(R.id.tv_refund_btn, "售后中");
                }else if(bean.getRefundStatus()==2){
                    holder.setText(R.id.tv_refund_btn, "已退款");
                }else if(bean.getRefundStatus()==3){
                    holder.setText(R.id.tv_refund_btn, "售后关闭");
                }
                holder.setVisible(R.id.layout_more, true);
            }else {
                // Without a refund record, the area is shown with the apply label only when the
                // item can be refunded, and hidden otherwise.
                if (bean.getCanRefund()) {
                    holder.setVisible(R.id.layout_more, true);
                    holder.setText(R.id.tv_refund_btn, "申请售后");
                } else {
                    holder.setVisible(R.id.layout_more, false);
                }
            }

        }
    }
}
