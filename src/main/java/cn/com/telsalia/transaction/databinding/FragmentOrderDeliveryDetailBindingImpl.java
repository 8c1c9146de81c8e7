/*
 * Builds the delivery detail binding: mapBindings walks the inflated tree once and fills a
 * nine-slot array, with the root in slot 0 and eight id-mapped views in slots 1 to 8. The private
 * constructor casts slots 1 to 8, in order, into the parent and keeps the root LinearLayout
 * itself. The rebind cycle only raises and clears a dirty flag, because no variables are bound.
 */
package cn.com.telsalia.transaction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.telsalia.transaction.R;

public class FragmentOrderDeliveryDetailBindingImpl extends FragmentOrderDeliveryDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids are listed in alphabetical order, and the constructor passes slots 1 to 8 to the
        // parent in that same order.
        sViewsWithIds.put(R.id.yjj_layout_express_receive_time, 1);
        sViewsWithIds.put(R.id.yjj_llayout_express, 2);
        sViewsWithIds.put(R.id.yjj_recycler_view, 3);
        sViewsWithIds.put(R.id.yjj_tv_copy_express_code, 4);
        sViewsWithIds.put(R.id.yjj_tv_express_code, 5);
        sViewsWithIds.put(R.id.yjj_tv_express_name, 6);
        sViewsWithIds.put(R.id.yjj_tv_express_receive_time, 7);
        sViewsWithIds.put(R.id.yjj_tv_no_data, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentOrderDeliveryDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentOrderDeliveryDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (yjj_layout_express_receive_time) and slot 2 (yjj_llayout_express) are cast to
        // LinearLayout, slot 3 to RecyclerView and slots 4 to 8 to TextView; a layout element of
        // another type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // The root must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; there are no expressions to evaluate, so no view changes here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
