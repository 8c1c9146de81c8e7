/*
 * Builds the detail binding in one pass over the inflated tree: mapBindings fills a nineteen-slot
 * array with the root in slot 0 and each id-mapped view in its assigned slot, and the private
 * constructor casts those slots into the parent's eighteen fields. With no layout variables,
 * executeBindings has nothing to write into views. The dirty flag still goes through its cycle, so
 * hasPendingBindings and the base class's scheduled rebind behave as for any binding.
 */
package cn.com.telsalia.transaction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.telsalia.transaction.R;

public class FragmentOrderAftermarketDetailBindingImpl extends FragmentOrderAftermarketDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are positions in the bindings array, not view ids; they run from 1 to 18
        // with no gaps, matching the array size of 19 passed below.
        sViewsWithIds.put(R.id.yjj_rv_status, 1);
        sViewsWithIds.put(R.id.yjj_layout_progress, 2);
        sViewsWithIds.put(R.id.yjj_tv_to_express, 3);
        sViewsWithIds.put(R.id.yjj_tv_cancel, 4);
        sViewsWithIds.put(R.id.yjj_tv_status_head, 5);
        sViewsWithIds.put(R.id.yjj_progress_title, 6);
        sViewsWithIds.put(R.id.yjj_progress_content, 7);
        sViewsWithIds.put(R.id.yjj_iv_goods_img, 8);
        sViewsWithIds.put(R.id.yjj_tv_goods_name, 9);
        sViewsWithIds.put(R.id.yjj_tv_price_and_count, 10);
        sViewsWithIds.put(R.id.yjj_layout_send, 11);
        sViewsWithIds.put(R.id.yjj_tv_send_person, 12);
        sViewsWithIds.put(R.id.yjj_tv_send_tel, 13);
        sViewsWithIds.put(R.id.yjj_tv_send_address, 14);
        sViewsWithIds.put(R.id.yjj_tv_send_hint, 15);
        sViewsWithIds.put(R.id.yjj_tv_express_company, 16);
        sViewsWithIds.put(R.id.yjj_tv_apply_type, 17);
        sViewsWithIds.put(R.id.yjj_tv_apply_time, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentOrderAftermarketDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentOrderAftermarketDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot the table gave that id, in the parent's parameter order:
        // yjj_iv_goods_img is slot 8 and goes first, yjj_tv_to_express is slot 3 and goes last. A
        // view whose type differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to place this root in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and invalidateAll sets only 0x1.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
