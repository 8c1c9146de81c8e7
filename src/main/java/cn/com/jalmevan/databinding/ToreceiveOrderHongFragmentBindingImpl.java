/*
 * Builds the binding for toreceive_order_hong_fragment. The public constructor has mapBindings
 * fill 12 slots from the view tree. The private constructor casts slots 1 to 11 into the base
 * fields and keeps slot 0, the root, as a LinearLayout in mboundView0. It then clears the root's
 * plain tag, records this binding on the root and calls invalidateAll. mDirtyFlags, guarded by the
 * object's lock, is the only rebinding state: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

/**
 * Implementation of the scanner-gun page binding. The layout declares no variables, so rebinding
 * only clears the dirty flag.
 */
public class ToreceiveOrderHongFragmentBindingImpl extends ToreceiveOrderHongFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; slots 1 to 11 must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        // Each id gets the slot number whose cast reads it in the private constructor.
        sViewsWithIds.put(R.id.et_order_code, 1);
        sViewsWithIds.put(R.id.rb_fang, 2);
        sViewsWithIds.put(R.id.rb_qiang, 3);
        sViewsWithIds.put(R.id.rb_qu, 4);
        sViewsWithIds.put(R.id.rb_see_order, 5);
        sViewsWithIds.put(R.id.rb_shou, 6);
        sViewsWithIds.put(R.id.rb_songda, 7);
        sViewsWithIds.put(R.id.rb_songda_one_key, 8);
        sViewsWithIds.put(R.id.rg_fencan, 9);
        sViewsWithIds.put(R.id.rg_westman, 10);
        sViewsWithIds.put(R.id.rv_record, 11);
    }
    /**
     * Holds the root view from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ToreceiveOrderHongFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots are the root plus the eleven ids. sIncludes is null, so no included layouts are
        // mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ToreceiveOrderHongFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0. The seven RadioButton casts cannot catch a mix-up among
        // themselves, so their slot numbers must line up with sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioGroup) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            );
        // The root must be a LinearLayout in the inflated layout, or this cast throws
        // ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until executeBindings has run.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does. No view is written.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, then becomes 0x1 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
