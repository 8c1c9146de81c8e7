/*
 * Copies three values from a GiftExchangeBean into the name, count and time text views whenever
 * the bean is set or the binding is invalidated. There is no id table, so mapBindings places the
 * four views in slots from the layout alone: the root in slot 0 and the text views in slots 1 to
 * 3. A long mask records what changed, 0x1 for a new bean and 0x2 for a full invalidation.
 * executeBindings reads and clears that mask under the lock and then writes the views.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.BR;
import cn.com.jalmevan.R;

/**
 * Shows the exchanged gift's name, count and time.
 */
public class ItemExchangeGiftBindingImpl extends ItemExchangeGiftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemExchangeGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemExchangeGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGiftName.setTag(null);
        this.tvGiftNum.setTag(null);
        this.tvGiftTime.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x2 so the first pass writes the views even if no bean is ever set,
        // which leaves them with null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.giftExchangeBean == variableId) {
            // A value of another type throws ClassCastException here. Any other variable id
            // returns false and stores nothing.
            setGiftExchangeBean((cn.com.jalmevan.im.imgift.model.GiftExchangeBean) variable);
            return true;
        }
        return false;
    }

    public void setGiftExchangeBean(@Nullable cn.com.jalmevan.im.imgift.model.GiftExchangeBean giftExchangeBean) {
        this.mGiftExchangeBean = giftExchangeBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.giftExchangeBean);
        // The bean field is written before the flag and the rebind request, so the later pass
        // reads this bean.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.com.jalmevan.im.imgift.model.GiftExchangeBean giftExchangeBean = mGiftExchangeBean;
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGiftName, giftExchangeBean == null ? null : giftExchangeBean.getName());
            // The count gets an x prefix, so a getNum() of 3 shows as x3. With a null bean, all
            // three views get null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGiftNum, giftExchangeBean == null ? null : "x" + giftExchangeBean.getNum());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGiftTime, giftExchangeBean == null ? null : giftExchangeBean.getCreatedAt());
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
