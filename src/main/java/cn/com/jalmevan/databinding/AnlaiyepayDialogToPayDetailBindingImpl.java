/*
 * Binds the pay-detail dialog layout to typed view fields. A static table gives each view id a
 * slot, mapBindings fills a slot array from the inflated tree, and the private constructor hands
 * the slots to the abstract superclass. The layout has no variables or observables, so the dirty
 * flag only records whether the one pending rebind has run, and executeBindings writes nothing to
 * the views.
 */
package cn.com.jalmevan.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalmevan.R;

public class AnlaiyepayDialogToPayDetailBindingImpl extends AnlaiyepayDialogToPayDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    private final LinearLayout rootView;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so ids fill slots 1 to 13 and mapBindings is told 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_amount, 2);
        sViewsWithIds.put(R.id.tv_amount_ori, 3);
        sViewsWithIds.put(R.id.layout_pay_detail, 4);
        sViewsWithIds.put(R.id.tv_pay_desc, 5);
        sViewsWithIds.put(R.id.divider_coupon, 6);
        sViewsWithIds.put(R.id.layout_coupon, 7);
        sViewsWithIds.put(R.id.tv_coupon_desc, 8);
        sViewsWithIds.put(R.id.layout_pay_card, 9);
        sViewsWithIds.put(R.id.tv_pay_card, 10);
        sViewsWithIds.put(R.id.layout_no_card, 11);
        sViewsWithIds.put(R.id.tv_add_card, 12);
        sViewsWithIds.put(R.id.tv_pay, 13);
    }

    public AnlaiyepayDialogToPayDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private AnlaiyepayDialogToPayDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass parameter order, not slot order: slot 6 (divider_coupon)
        // comes first and slot 5 (tv_pay_desc) last.
        super(bindingComponent, root, 0
                , (View) bindings[6]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[12]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[13]
                , (TextView) bindings[10]
                , (TextView) bindings[5]
        );
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // setRootTag records this binding on the root view after the root's layout tag has been
        // cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind; hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
