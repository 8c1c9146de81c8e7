/*
 * Concrete binding for the full-screen bar-code layout. Four view ids map to slots 1 to 4,
 * mapBindings fills a 5-slot array with the root in slot 0, and the constructor passes the slots
 * to the superclass, where the root becomes rootLayout. With no variables, the dirty-flag methods
 * only track one pending rebind and executeBindings updates no views.
 */
package cn.com.jalmevan.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalmevan.R;

public class AnlaiyepayFragmentBarCodeFullScreenBindingImpl extends AnlaiyepayFragmentBarCodeFullScreenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * A value of -1 sets every bit, so a rebind reads as pending from construction onward.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_code_number, 1);
        sViewsWithIds.put(R.id.tv_code_number, 2);
        sViewsWithIds.put(R.id.layout_alert, 3);
        sViewsWithIds.put(R.id.tv_knows, 4);
    }

    public AnlaiyepayFragmentBarCodeFullScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AnlaiyepayFragmentBarCodeFullScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        // Runs after super so that rootLayout is already assigned; the root's layout tag is
        // cleared and setRootTag then attaches this binding to it.
        this.rootLayout.setTag(null);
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
            // Resets the flag so hasPendingBindings is false until invalidateAll sets bit 0x1
            // again.
            mDirtyFlags = 0;
        }
    }
}
