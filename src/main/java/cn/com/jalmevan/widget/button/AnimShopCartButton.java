/*
 * Cart stepper for list rows that extends the animated add/remove button and binds it to an
 * IShopCartButton item. setBean stores the item and calls render, which sets the shown count and
 * the max count from the item's stock. When both this view's online flag and
 * Constant.isOnlineCartMode are on, render instead takes the count from the online cart by sku id,
 * and clicks only pass the current count and the direction to the listener. Otherwise clicks
 * change the item through addOne or removeOne, adjust the inherited mCount and then report the
 * item's own count. Call setOpenOnlineMode before setBean, since render reads the flag.
 */
package cn.com.jalmevan.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.zxt.widget.animshopbutton.AnimShopButton;
import cn.com.jalmevan.utils.zxt.widget.animshopbutton.IOnAddDelListener;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * 列表中用的购物车按钮(多次渲染)
 */

public class AnimShopCartButton<T extends IShopCartButton> extends AnimShopButton {

    protected T bean;
    /**
     * Typed as ShopCartButton's listener, so one callback shape serves both buttons.
     */
    private ShopCartButton.OnNumChangeListener onNumChangeListener;
    private boolean isOpenOnlineMode = false;//是否支持在线模式，默认不支持（默认离线模式）

    public AnimShopCartButton(Context context) {
        super(context);
    }

    public AnimShopCartButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimShopCartButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否支持在线模式，默认不支持（默认离线模式）
     */
    public void setOpenOnlineMode(boolean openOnlineMode) {
        isOpenOnlineMode = openOnlineMode;
    }

    @Override
    protected void onAddClick() {

        // Online path: the stock limit is still checked here, but mCount and the item stay
        // unchanged and the listener gets the current count.
        if (isOpenOnlineMode && Constant.isOnlineCartMode) {//支持在线模式 且在线模式是开启状态，交由监听处理后返回
            if (mCount >= mMaxCount) {
                AlyToast.showWarningToast("商品库存不足");
                return;
            }
            if (onNumChangeListener != null){
                onNumChangeListener.onChange(mCount,true);
            }
            return;
        }
        if (mCount >= mMaxCount) {
            AlyToast.showWarningToast("商品库存不足");
            if (mOnAddDelListener != null) {
                mOnAddDelListener.onAddFailed(mCount, IOnAddDelListener.FailType.COUNT_MAX);
            }
            return;
        }

        // Needs setBean first, because a null bean throws here. A false return from addOne leaves
        // the count unchanged and sends no callbacks.
        if (bean.addOne(bean.getCstSkuId())) {
            // Minimum-buy rule: with minBuyNumber 3, a count of 0 or 2 jumps to 3, while a count
            // of 3 goes to 4.
            if (minBuyNumber > 1 && (mCount == 0 || mCount < minBuyNumber)) {
                mCount = minBuyNumber;
            } else {
                mCount++;
            }
            onCountAddSuccess();
            update(true);
            if (mOnAddDelListener != null) {
                mOnAddDelListener.onAddSuccess(mCount);
            }
        }
    }

    @Override
    protected void onDelClick() {
        if (isOpenOnlineMode && Constant.isOnlineCartMode) {//支持在线模式 且在线模式是开启状态，交由监听处理后返回
            if (onNumChangeListener != null){
                onNumChangeListener.onChange(mCount,false);
            }
            return;
        }
        if (bean != null && bean.removeOne(bean.getCstSkuId())) {
            // Mirrors the add rule: with minBuyNumber 3, a count of 1 to 3 drops straight to 0,
            // while a count of 5 goes to 4.
            if (minBuyNumber > 1 && mCount > 0 && mCount <= minBuyNumber) {
                mCount = 0;
            } else {
                mCount--;
            }
            onCountDelSuccess();
            update(false);
        } else {
            AlyToast.show("删除购物车失败");
        }
    }

    public void addOne() {
        onAddClick();
    }

    public void setBean(T bean) {
        this.bean = bean;
        render();
    }

    /**
     * Reports the item's count, not mCount, so the listener sees the item's own state.
     */
    private void update(boolean isAdd) {
        if (onNumChangeListener != null && bean != null) {
            onNumChangeListener.onChange(bean.getCurrentNum(bean.getCstSkuId()), isAdd);
        }
    }
    private void render() {
        if (isOpenOnlineMode && Constant.isOnlineCartMode) {//支持在线模式 且在线模式是开启状态，那么直接返回
            // The online path needs a non-null bean. Stock -1 maps to Integer.MAX_VALUE, so the
            // add check never trips for unlimited stock.
            setCount(Constant.getOnlineCartCountBySkuId(bean.getSkuId()));
            setMaxCount(bean.getTotalNum(bean.getCstSkuId()) == -1 ? Integer.MAX_VALUE : bean.getTotalNum(bean.getCstSkuId()));
            return;
        }
        // A stock of 0, or any value below -1, counts as sold out; -1 means unlimited.
        if (bean == null || (bean.getTotalNum(bean.getCstSkuId()) < -1) || bean.getTotalNum(bean.getCstSkuId()) == 0) {
            setReplenish(true);//暂无库存
        } else {
            setReplenish(false);
        }

        if (bean != null) {//设置已加入购物车个数
            setCount(bean.getCurrentNum(bean.getCstSkuId()));
            setMaxCount(bean.getTotalNum(bean.getCstSkuId()) == -1 ? Integer.MAX_VALUE : bean.getTotalNum(bean.getCstSkuId()));//仓库
        }

        // Sold-out items get max count 0 after the earlier set, so any add click hits the stock
        // warning.
        if (bean == null || (bean.getTotalNum(bean.getCstSkuId()) < -1) || bean.getTotalNum(bean.getCstSkuId()) == 0) {
            setMaxCount(0);
        } else if (bean.getCurrentNum(bean.getCstSkuId()) == 0) {
            setCount(0);
        }
    }

    public void setOnNumChangeListener(ShopCartButton.OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }

    public interface OnNumChangeListener {
        void onChange(int num, boolean isAdd);
    }

}
