/*
 * Builds the binding for takeout_withdraw_account_edit_fragment. mapBindings fills 7 slots from
 * the view tree, and the private constructor casts slots 1 to 6 into the six base fields. It then
 * clears the root's plain tag, records this binding on the root and marks the binding dirty. With
 * no variables and no observable fields, rebinding is only the clearing of mDirtyFlags, which
 * invalidateAll, hasPendingBindings and executeBindings share under the object's lock.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;

/**
 * Binding for the takeout_withdraw_account_edit_fragment layout: maps its views (it has no variables).
 */
public class TakeoutWithdrawAccountEditFragmentBindingImpl extends TakeoutWithdrawAccountEditFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 follow the field order of the base class. Slot 0 is the root, so
        // mapBindings is asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_alipay_account, 1);
        sViewsWithIds.put(R.id.et_alipay_account_confirm, 2);
        sViewsWithIds.put(R.id.et_id_no, 3);
        sViewsWithIds.put(R.id.et_mp, 4);
        sViewsWithIds.put(R.id.et_name, 5);
        sViewsWithIds.put(R.id.tv_confirm, 6);
    }

    public TakeoutWithdrawAccountEditFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null, so no included layouts are mapped. Only the root and the six ids are
        // collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TakeoutWithdrawAccountEditFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast cannot catch a mix-up among the five EditText slots. Each slot here must
        // therefore match the number its id has in sViewsWithIds.
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[5]
            , (TextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so the first executeBindings clears it.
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
            // True from construction until executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so no field change is ever registered
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Initialized to all bits set, then replaced with 0x1 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
