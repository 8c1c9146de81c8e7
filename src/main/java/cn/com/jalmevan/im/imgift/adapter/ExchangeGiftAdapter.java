/*
 * Lists GiftExchangeBean items with one data-bound layout: getViewHolder inflates
 * item_exchange_gift through DataBindingUtil and wraps its root in a ViewHolder, and bindData
 * later looks up the binding attached to that root and hands it the bean as the giftExchangeBean
 * variable.
 */
package cn.com.jalmevan.im.imgift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.BR;
import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.im.imgift.model.GiftExchangeBean;

import java.util.List;

/**
 * 兑换礼物的adapter
 */
public class ExchangeGiftAdapter extends BaseRecyclerViewAdapter<GiftExchangeBean> {
    public ExchangeGiftAdapter(Context context, List<GiftExchangeBean> datas) {
        super(context, datas);
    }

    @Override
    protected BaseRecyclerViewHolder<GiftExchangeBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        biding = DataBindingUtil.inflate(inflater, R.layout.item_exchange_gift, parent, false);
        return new ViewHolder(biding.getRoot());
    }

    @Override
    protected int getViewType(int position) {
        // Only one layout exists, so every position reports type 0.
        return 0;
    }

    /**
     * Holds just the binding inflated last; bindData never reads it.
     */
    private ViewDataBinding biding;

    class ViewHolder extends BaseRecyclerViewHolder<GiftExchangeBean> {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, GiftExchangeBean bean) {
            // 使用本holder自己的binding,而不是最后创建的那个
            ViewDataBinding binding = DataBindingUtil.getBinding(itemView);
            binding.setVariable(BR.giftExchangeBean, bean);
            // Applies the bean now rather than on the next frame, so a recycled row does not
            // briefly show the previous item's values.
            binding.executePendingBindings();
        }
    }
}
