/*
 * Concrete binding for an unmanned order-detail layout that turns the layout's views into typed
 * fields and has no data variables to bind. The public constructor calls mapBindings to walk the
 * root view and fill a 21-slot array: the root goes to slot 0, and each view with an id goes to
 * the slot given in sViewsWithIds. The private constructor then casts those slots into the base
 * class fields. invalidateAll, hasPendingBindings and executeBindings all share the mDirtyFlags
 * long under the object's lock, and executeBindings only clears it because there is nothing to
 * write to the views.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;

public class TakeoutFragmentUnmannedOrderdetailBindingImpl extends TakeoutFragmentUnmannedOrderdetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 20 here, plus slot 0 for the root, add up to the count of 21 passed to
        // mapBindings. A new view needs both a new slot and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.tv_status_hint_desc, 2);
        sViewsWithIds.put(R.id.tvToPayTop, 3);
        sViewsWithIds.put(R.id.tvCommentOrder, 4);
        sViewsWithIds.put(R.id.tvComplain, 5);
        sViewsWithIds.put(R.id.tv_after_sale, 6);
        sViewsWithIds.put(R.id.left_divider, 7);
        sViewsWithIds.put(R.id.tvShopName, 8);
        sViewsWithIds.put(R.id.imgPhone, 9);
        sViewsWithIds.put(R.id.listview, 10);
        sViewsWithIds.put(R.id.tvAllAmount, 11);
        sViewsWithIds.put(R.id.tv_box_code, 12);
        sViewsWithIds.put(R.id.tv_bind_time, 13);
        sViewsWithIds.put(R.id.layout_unbind_time, 14);
        sViewsWithIds.put(R.id.tv_unbind_time, 15);
        sViewsWithIds.put(R.id.tvOrderId, 16);
        sViewsWithIds.put(R.id.tvCopyOrder, 17);
        sViewsWithIds.put(R.id.tv_create_time, 18);
        sViewsWithIds.put(R.id.layout_pay_time, 19);
        sViewsWithIds.put(R.id.tv_pay_time, 20);
    }

    public TakeoutFragmentUnmannedOrderdetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private TakeoutFragmentUnmannedOrderdetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked. Each cast must line up with the base
        // constructor's parameter order, for example slot 9 (imgPhone) goes first and slot 0, the
        // root, is the CstSwipeRefreshLayout.
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[14]
            , (View) bindings[7]
            , (ListViewForScrollView) bindings[10]
            , (CstSwipeRefreshLayout) bindings[0]
            , (NestedScrollView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[16]
            , (TextView) bindings[20]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[15]
            );
        // Clears the root's tag once mapBindings has finished with it, and setRootTag then links
        // the root view to this binding.
        this.pullResylerviewSrf.setTag(null);
        setRootTag(root);
        // Starting dirty queues one initial bind pass through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is ever set, since the layout declares no variables or observables.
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
        // The layout declares no variables, so every id reports true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the same lock is what makes hasPendingBindings report false
            // after a pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
