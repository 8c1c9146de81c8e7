/*
 * Builds the binding for takeout_shop_look_build_delivery_fragment. The public constructor has
 * mapBindings find the root and the rv_build view. The private constructor passes that view to the
 * base class, tags the root and marks the binding dirty. The layout has no variables, so
 * mDirtyFlags is the only state: invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings clears it.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import cn.com.jalmevan.R;

/**
 * Binding for the takeout_shop_look_build_delivery_fragment layout: maps its views (it has no variables).
 */
public class TakeoutShopLookBuildDeliveryFragmentBindingImpl extends TakeoutShopLookBuildDeliveryFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // rv_build goes into slot 1. Slot 0 is the root, which is why mapBindings is given 2
        // slots.
        sViewsWithIds.put(R.id.rv_build, 1);
    }

    public TakeoutShopLookBuildDeliveryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TakeoutShopLookBuildDeliveryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast of slot 1 must agree with the type of the rv_build view in the layout, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first rebind, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting the flag under the lock keeps it consistent for hasPendingBindings and
            // executeBindings on other threads.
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
        // No variable exists, so every id is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Replaced with 0x1 by invalidateAll in the constructor, since this initializer runs right
     * after the superclass constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
