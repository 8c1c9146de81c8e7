/*
 * Holds the three text views of the item_exchange_gift layout and the bindable gift exchange bean
 * that a subclass writes into them. Static factories inflate or bind that layout with the default
 * binding component. A caller gets an instance from inflate or bind, then passes the bean to
 * setGiftExchangeBean, which the subclass implements.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

/**
 * Base binding of item_exchange_gift: a gift the user exchanged: its name, how many and when.
 */
public abstract class ItemExchangeGiftBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvGiftName;

    @NonNull
    public final android.widget.TextView tvGiftNum;

    @NonNull
    public final android.widget.TextView tvGiftTime;

    /**
     * getGiftExchangeBean reads this field. The subclass setter writes it before scheduling a
     * rebind, so the getter returns the newest bean even before the views show it.
     */
    @Bindable
    protected cn.com.jalmevan.im.imgift.model.GiftExchangeBean mGiftExchangeBean;

    /**
     * The three views are stored in parameter order, so a subclass must pass name, count and time
     * in that order.
     */
    protected ItemExchangeGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvGiftName, android.widget.TextView tvGiftNum, android.widget.TextView tvGiftTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGiftName = tvGiftName;
        this.tvGiftNum = tvGiftNum;
        this.tvGiftTime = tvGiftTime;
    }

    public abstract void setGiftExchangeBean(@Nullable cn.com.jalmevan.im.imgift.model.GiftExchangeBean giftExchangeBean);

    @Nullable
    public cn.com.jalmevan.im.imgift.model.GiftExchangeBean getGiftExchangeBean() {
        return mGiftExchangeBean;
    }

    @NonNull
    public static ItemExchangeGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemExchangeGiftBinding>inflateInternal(inflater, R.layout.item_exchange_gift, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemExchangeGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and unattached, so the caller must add the root view to a
        // container itself.
        return ViewDataBinding.<ItemExchangeGiftBinding>inflateInternal(inflater, R.layout.item_exchange_gift, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemExchangeGiftBinding bind(@NonNull View view) {
        return (ItemExchangeGiftBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_exchange_gift);
    }
}
