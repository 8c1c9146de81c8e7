/*
 * Builds the confirm-screen binding from an inflated tree. mapBindings puts the root in slot 0 and
 * the three id-marked views in slots 1 to 3. The private constructor casts these views into the
 * parent's fields and keeps the root as a LinearLayout. A single dirty bit tracks whether a pass
 * is pending.
 */
package cn.com.jalmevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UsercenterFragmentUnregisterConfirmBindingImpl extends UsercenterFragmentUnregisterConfirmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers decide the indices cast below: confirm_tv is 1, et_other_reason 2,
        // rg_reason 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.jalmevan.R.id.confirm_tv, 1);
        sViewsWithIds.put(cn.com.jalmevan.R.id.et_other_reason, 2);
        sViewsWithIds.put(cn.com.jalmevan.R.id.rg_reason, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UsercenterFragmentUnregisterConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The root (slot 0) and the 3 views found by their ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * bindings comes from mapBindings sized 4; slot 1 is cast only to View, matching the parent's
     * confirmTV type.
     */
    private UsercenterFragmentUnregisterConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RadioGroup) bindings[3]
            );
        // The layout's root must be a LinearLayout, because slot 0 is cast to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the plain tag by which mapBindings recognised the root; setRootTag then stores
        // the binding itself on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pass pending, so hasPendingBindings is true until the scheduled
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending in hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock, so a concurrent invalidateAll or executeBindings is seen whole.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable is registered and none can report
        // a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout binds no variables: there is nothing to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
