/*
 * Binds a header with span count 1 holding cart, order, preferential and points entries, each of
 * which opens its own screen through JumpUtils. The cart and order counts are kept in fields;
 * their setters refresh item 0, and bindData then shows each badge only when it has something to
 * show.
 */
package cn.com.jalmevan.main;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.utils.JumpUtils;

public class BuyViewModel1 extends SingleViewModle<Object> implements View.OnClickListener {
    private String orderNum;
    private int shopCartNum;
    @Override
    public void bindData(BaseViewHolder<Object> holder, Object o, int dataPosition, int layoutPosition) {
        holder.getView(R.id.llShopCart).setOnClickListener(this);
        holder.getView(R.id.ll_order).setOnClickListener(this);
        holder.setText(R.id.tvShopCartNum, "" + shopCartNum);
        holder.setText(R.id.tvOrderNum, orderNum);
        // The cart badge shows only for counts above zero; the order badge hides for null, empty
        // or "0", so "2" shows and "0" hides.
        holder.setVisable(R.id.tvShopCartNum, shopCartNum > 0);
        holder.setVisable(R.id.tvOrderNum, !TextUtils.isEmpty(orderNum) && !"0".equals(orderNum));

        holder.getView(R.id.ll_preferential).setOnClickListener(this);
        holder.getView(R.id.llPosints).setOnClickListener(this);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.buy_item_viewmodel1;
    }

    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llShopCart:
                // context is cast to Activity, so a non-Activity context would throw a
                // ClassCastException here.
                JumpUtils.toBuyCartActivity((Activity) context);
                break;

            case R.id.ll_order:
                JumpUtils.toOrderCenterActivity((Activity) context);
                break;
            case R.id.ll_preferential:
                JumpUtils.toPreferentialActivity((Activity) context);
                break;
            case R.id.llPosints:
                JumpUtils.toMyPointActivity((Activity) context);
                break;
            default:
                break;
        }
    }

    public void setShopCartNum(int num) {
        this.shopCartNum = num;
        // Notifies item 0 so bindData runs again with the new count.
        notifyItemChanged(0);
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
        notifyItemChanged(0);
    }
}
