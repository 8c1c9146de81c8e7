/*
 * Concrete binding for the takeout_lijianjin_fragment layout, binding nothing and only resolving
 * views. mapBindings walks the root into a 13-slot array using the id-to-slot table, and the
 * private constructor casts the slots into the base fields. A single dirty-flag long, guarded by
 * the object lock, links invalidateAll, hasPendingBindings and executeBindings.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;

public class TakeoutLijianjinFragmentBindingImpl extends TakeoutLijianjinFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 12 plus slot 0 for the root match the 13 passed to mapBindings; renumbering a
        // slot also means changing its cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.iv_top, 2);
        sViewsWithIds.put(R.id.iv_middle, 3);
        sViewsWithIds.put(R.id.tv_balance, 4);
        sViewsWithIds.put(R.id.iv_left_btn, 5);
        sViewsWithIds.put(R.id.iv_right_btn, 6);
        sViewsWithIds.put(R.id.iv_right_hint, 7);
        sViewsWithIds.put(R.id.tv_ontheway, 8);
        sViewsWithIds.put(R.id.tv_used, 9);
        sViewsWithIds.put(R.id.iv_icon_top, 10);
        sViewsWithIds.put(R.id.iv_icon_middle, 11);
        sViewsWithIds.put(R.id.iv_rule, 12);
    }

    public TakeoutLijianjinFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TakeoutLijianjinFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order rather than slot order, for example
        // ivBg comes from slot 1 and ivIconMiddle from slot 11.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[12]
            , (ImageView) bindings[2]
            , (CstSwipeRefreshLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        // Clears the root's tag once mapping has read it, before setRootTag links the root to this
        // binding.
        this.swipeFreshLayout.setTag(null);
        setRootTag(root);
        // Marking dirty at construction queues one initial bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use because the layout has no variables.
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
        // No variables exist, so any id is reported as set without storing a value.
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
            // Nothing is bound, so a pass only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
