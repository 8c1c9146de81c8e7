/*
 * Builds the binding for takeout_withdraw_fragment. The public constructor has mapBindings place
 * the root in slot 0 and the six ids in slots 1 to 6. The private constructor casts those slots
 * into the base fields, tags the root and calls invalidateAll. mDirtyFlags, guarded by the
 * object's lock, is the only state: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;

/**
 * Binding for the takeout_withdraw_fragment layout: maps its views (it has no variables).
 */
public class TakeoutWithdrawFragmentBindingImpl extends TakeoutWithdrawFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the positions of the casts in the private constructor. Slot 0 is
        // reserved for the root, giving 7 slots in all.
        sViewsWithIds.put(R.id.et_money, 1);
        sViewsWithIds.put(R.id.layout_alipay_account, 2);
        sViewsWithIds.put(R.id.tv_alipay_account, 3);
        sViewsWithIds.put(R.id.tv_balance, 4);
        sViewsWithIds.put(R.id.tv_confirm, 5);
        sViewsWithIds.put(R.id.tv_rule, 6);
    }

    public TakeoutWithdrawFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null, so mapBindings maps no included layouts, only the root and the ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TakeoutWithdrawFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be a ClearableEditText and slot 2 a LinearLayout in the inflated tree, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (ClearableEditText) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag bit used. Any nonzero value makes hasPendingBindings return
            // true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can ever report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to views. Clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, which invalidateAll in the constructor replaces with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
