/*
 * Fills every view field of the refund detail binding from one walk of the inflated tree, and
 * tracks a single dirty bit. The public constructor asks mapBindings for a 34-entry array keyed by
 * the id table in the static block. The private constructor casts each entry to the type the base
 * constructor expects, in that constructor's parameter order rather than slot order. Once the root
 * tag is set, the binding starts dirty, and invalidateAll sets bit 0 again and requests a rebind.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

/**
 * Implementation of the refund detail binding. No variables are declared, so rebinding only
 * clears the dirty flag.
 */
public class StarManagerRefundOrderDetailBindingImpl extends StarManagerRefundOrderDetailBinding {

    /**
     * There are no included layouts, so mapBindings only resolves the ids listed below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array indexes, and each index must match one cast in the private
     * constructor. Adding an id means adding a slot, raising the 34 passed to mapBindings, and
     * adding the matching argument.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root scroll view; slots 1 to 33 follow the layout's order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_apply_category, 1);
        sViewsWithIds.put(R.id.tv_apply_amount, 2);
        sViewsWithIds.put(R.id.tv_apply_goods, 3);
        sViewsWithIds.put(R.id.tv_apply_reason, 4);
        sViewsWithIds.put(R.id.tv_apply_desc_extra, 5);
        sViewsWithIds.put(R.id.layout_pic, 6);
        sViewsWithIds.put(R.id.rv_pic, 7);
        sViewsWithIds.put(R.id.layout_record, 8);
        sViewsWithIds.put(R.id.rv_record, 9);
        sViewsWithIds.put(R.id.layout_shenhe, 10);
        sViewsWithIds.put(R.id.tv_confirm_person, 11);
        sViewsWithIds.put(R.id.rg_agree_or_refuse, 12);
        sViewsWithIds.put(R.id.rb_agree, 13);
        sViewsWithIds.put(R.id.rb_refuse, 14);
        sViewsWithIds.put(R.id.layout_refund_method, 15);
        sViewsWithIds.put(R.id.rg_refund_method, 16);
        sViewsWithIds.put(R.id.rb_refund_method_agree_user, 17);
        sViewsWithIds.put(R.id.rb_refund_method_school_manager, 18);
        sViewsWithIds.put(R.id.rb_refund_method_all, 19);
        sViewsWithIds.put(R.id.rb_refund_method_part, 20);
        sViewsWithIds.put(R.id.layout_refund_goods, 21);
        sViewsWithIds.put(R.id.tv_select_total, 22);
        sViewsWithIds.put(R.id.rv_goods, 23);
        sViewsWithIds.put(R.id.layout_refund_person, 24);
        sViewsWithIds.put(R.id.rg_refund_person, 25);
        // This id keeps its upper-case part, which becomes rbRefundPersonCEO in the base class.
        sViewsWithIds.put(R.id.rb_refund_person_CEO, 26);
        sViewsWithIds.put(R.id.rb_refund_person_merchants, 27);
        sViewsWithIds.put(R.id.rb_refund_person_jalmevan, 28);
        sViewsWithIds.put(R.id.layout_apply_person_reason, 29);
        sViewsWithIds.put(R.id.tv_apply_person_reason, 30);
        sViewsWithIds.put(R.id.et_comment, 31);
        sViewsWithIds.put(R.id.tv_refund_confirm_amount, 32);
        sViewsWithIds.put(R.id.tv_confirm, 33);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public StarManagerRefundOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 34: the root at index 0 plus the 33 ids mapped above, whose highest index is
        // 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private StarManagerRefundOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so the indexes jump around. For
        // example, etComment comes first and reads slot 31, and the first LinearLayout reads slot
        // 29.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[31]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.RadioButton) bindings[28]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.RadioGroup) bindings[16]
            , (android.widget.RadioGroup) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[22]
            );
        // Slot 0 holds the root NestedScrollView.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's plain tag; setRootTag then attaches this binding to the root view so
        // the library can find it from there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with bit 0 set, so the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; it covers the whole layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the lock that the writers also hold.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the bit under the lock; there are no view values to set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
