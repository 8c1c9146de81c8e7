/*
 * Cart stepper for a TakeoutGoodsSkuOnlineBean that changes no counts itself: both add and delete
 * clicks pass the bean's current number and the direction to the listener. render, reached only
 * through setBean, shows that number against a fixed ceiling, so refreshing the shown number goes
 * through setBean.
 */
package cn.com.jalmevan.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuOnlineBean;
import cn.com.jalmevan.utils.zxt.widget.animshopbutton.AnimShopButton;

/**
 * 列表中用的购物车按钮(多次渲染)
 */

public class AnimShopCartV2Button extends AnimShopButton {

    protected TakeoutGoodsSkuOnlineBean bean;
    private ShopCartButton.OnNumChangeListener onNumChangeListener;

    public AnimShopCartV2Button(Context context) {
        super(context);
    }

    public AnimShopCartV2Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimShopCartV2Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAddClick() {
        // Needs setBean first; with a listener set, a null bean throws here.
        if (onNumChangeListener != null){
            onNumChangeListener.onChange(bean.getNumber(),true);
        }
    }

    @Override
    protected void onDelClick() {
        if (onNumChangeListener != null){
            onNumChangeListener.onChange(bean.getNumber(),false);
        }
    }

    public void addOne() {
        onAddClick();
    }

    public void setBean(TakeoutGoodsSkuOnlineBean bean) {
        this.bean = bean;
        render();
    }

    private void update(boolean isAdd) {
    }
    private void render() {
        if (bean != null) {//设置已加入购物车个数
            setCount(bean.getNumber());
            // Fixed ceiling of 99999, not taken from any stock value.
            setMaxCount(99999);//仓库
        }
    }

    public void setOnNumChangeListener(ShopCartButton.OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }

    public interface OnNumChangeListener {
        void onChange(int num, boolean isAdd);
    }

}
