/*
 * Builds the QR-code display binding. It resolves sixteen id-tagged views plus the root into an
 * array by index, then hands them to the superclass in field order. The layout has no variables or
 * observed fields, so the dirty flag is the only binding state: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it. Every access to the flag is
 * synchronized on the instance.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

public class AnlaiyepayFragmentQrCodeDisplayBindingImpl extends AnlaiyepayFragmentQrCodeDisplayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings resolves only the id table.
        sIncludes = null;
        // Slot 0 is the root, so ids occupy slots 1 to 16 in the order they are listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_hint_top, 1);
        sViewsWithIds.put(R.id.layout_qr_code, 2);
        sViewsWithIds.put(R.id.layout_qr_inner, 3);
        sViewsWithIds.put(R.id.iv_code_number, 4);
        sViewsWithIds.put(R.id.tv_code_number_see, 5);
        sViewsWithIds.put(R.id.iv_qr_code, 6);
        sViewsWithIds.put(R.id.tv_qr_code_refresh, 7);
        sViewsWithIds.put(R.id.layout_card_error, 8);
        sViewsWithIds.put(R.id.tv_err_hint, 9);
        sViewsWithIds.put(R.id.layout_card_select, 10);
        sViewsWithIds.put(R.id.iv_card_icon, 11);
        sViewsWithIds.put(R.id.tv_card_number, 12);
        sViewsWithIds.put(R.id.layout_no_card, 13);
        sViewsWithIds.put(R.id.tv_add_card, 14);
        sViewsWithIds.put(R.id.tv_hint_bottom, 15);
        sViewsWithIds.put(R.id.tv_to_scan, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AnlaiyepayFragmentQrCodeDisplayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 17 is sixteen id slots plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private AnlaiyepayFragmentQrCodeDisplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are taken out of slot order to match the superclass's parameter order. For
        // example, slot 11 is iv_card_icon and goes first as ivCardIcon, and slot 1 is tv_hint_top
        // and becomes tvHintTop. Editing the id table requires editing these indices too.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            );
        // The root's layout tag is cleared once the binding has been located through it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later bind of the same view can retrieve it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the field's all-ones initial value with 1, which still counts as
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as handled, but stores nothing because no variables exist.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing ever requests a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist to evaluate, so a pass only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
