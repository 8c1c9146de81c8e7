/*
 * Builds the binding for the closing-notice layout. mapBindings finds the root in slot 0 and the
 * seven id-marked views in slots 1 to 7. The private constructor casts them for the parent and
 * keeps the root as a LinearLayout. A single dirty bit records that one pass is pending until
 * executeBindings clears it.
 */
package cn.com.jalmevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UsercenterFragmentUnregisterNewBindingImpl extends UsercenterFragmentUnregisterNewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must match a cast in the private constructor: agree_cb is 1 and a
        // CheckBox, tv_unregister_title is 7 and a TextView.
        sViewsWithIds.put(cn.com.jalmevan.R.id.agree_cb, 1);
        sViewsWithIds.put(cn.com.jalmevan.R.id.confirm_tv, 2);
        sViewsWithIds.put(cn.com.jalmevan.R.id.tv_content, 3);
        sViewsWithIds.put(cn.com.jalmevan.R.id.tv_hint_foot, 4);
        sViewsWithIds.put(cn.com.jalmevan.R.id.tv_hint_head, 5);
        sViewsWithIds.put(cn.com.jalmevan.R.id.tv_rule, 6);
        sViewsWithIds.put(cn.com.jalmevan.R.id.tv_unregister_title, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UsercenterFragmentUnregisterNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The root (slot 0) and the 7 views found by their ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * bindings has 8 entries; slot 2 is cast only to View, matching the parent's confirmTV type.
     */
    private UsercenterFragmentUnregisterNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The layout's root must be a LinearLayout, since slot 0 is cast to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the plain tag mapBindings used to recognise the root; the binding is stored on
        // the root by setRootTag next.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the pending bit and schedules a pass, so hasPendingBindings is true until that pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the one bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock that invalidateAll and executeBindings also take.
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
        // With a local field count of 0 nothing observable is registered, so there is no change to
        // handle.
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
