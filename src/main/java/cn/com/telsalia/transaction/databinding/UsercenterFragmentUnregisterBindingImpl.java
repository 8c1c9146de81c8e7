/*
 * Binds the eight id views of the usercenter_fragment_unregister layout for its abstract binding.
 * A static table maps each view id to a slot in the array that mapBindings fills, and the private
 * constructor passes those slots to the superclass in its parameter order. The layout has no
 * variables, so the dirty flag only marks a pending rebind, which invalidateAll sets and
 * executeBindings clears.
 */
package cn.com.telsalia.transaction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.telsalia.transaction.R;

public class UsercenterFragmentUnregisterBindingImpl extends UsercenterFragmentUnregisterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 holds the root LinearLayout.
        sViewsWithIds.put(R.id.yjj_tv_unregister_title, 1);
        sViewsWithIds.put(R.id.yjj_confirm_TV, 2);
        sViewsWithIds.put(R.id.yjj_cancel, 3);
        sViewsWithIds.put(R.id.yjj_tv_rule, 4);
        sViewsWithIds.put(R.id.yjj_agree_cb, 5);
        sViewsWithIds.put(R.id.yjj_layout_normal, 6);
        sViewsWithIds.put(R.id.yjj_layout_applying, 7);
        sViewsWithIds.put(R.id.yjj_tv_apply_time, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UsercenterFragmentUnregisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size, the root plus eight id views; a new id in the table needs this
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private UsercenterFragmentUnregisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is not slot order: for example the CheckBox argument comes first but
        // reads slot 5, the slot of yjj_agree_cb, so a changed slot must be changed here as well.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so the first pending-binding pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Without observed fields, no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so resetting the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
