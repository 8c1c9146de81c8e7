/*
 * mapBindings collects the root and the two id views into a three-slot array. The constructor
 * casts slots 1 and 2 to the error LinearLayout and the message TextView for the base binding. It
 * keeps slot 0 as rootView, clears that view's tag, and then invalidates so one rebind runs.
 * Rebinds only reset mDirtyFlags, which hasPendingBindings reads under the same lock.
 */
package cn.com.jalmevan.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalmevan.R;

/**
 * Binding for the scan result layout. It only captures views, because no variables are declared.
 */
public class AnlaiyepayFragmentScanResultBindingImpl extends AnlaiyepayFragmentScanResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    private final LinearLayout rootView;
    /**
     * -1L has every bit set, the same start value as 0xffffffffffffffffL; invalidateAll replaces
     * it with 0x1 before the constructor returns.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_error, 1);
        sViewsWithIds.put(R.id.tv_err_msg, 2);
    }

    public AnlaiyepayFragmentScanResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AnlaiyepayFragmentScanResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootView = (LinearLayout) bindings[0];
        // Clears the root view's tag; setRootTag on the next line then records this binding on
        // root.
        this.rootView.setTag(null);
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
        // Any variable id is accepted and dropped; nothing is stored or rebound.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
