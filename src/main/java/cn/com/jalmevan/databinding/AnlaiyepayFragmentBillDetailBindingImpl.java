/*
 * Concrete binding for the bill-detail layout. Eleven view ids get slots 1 to 11, mapBindings
 * fills a 12-slot array whose slot 0 is the FrameLayout root, and the constructor passes the slots
 * to the superclass in its parameter order. The layout has no variables, so rebinding only clears
 * a dirty flag and leaves the views as inflated.
 */
package cn.com.jalmevan.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;

public class AnlaiyepayFragmentBillDetailBindingImpl extends AnlaiyepayFragmentBillDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Kept here because the superclass has no field for the root; its tag is cleared in the
     * constructor.
     */
    private final FrameLayout rootView;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The id order here sets only the slot numbers, and the constructor reorders them, so
        // adding a view means updating both places and the 12 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_payeeName, 1);
        sViewsWithIds.put(R.id.tv_amount, 2);
        sViewsWithIds.put(R.id.tv_status, 3);
        sViewsWithIds.put(R.id.rv_record, 4);
        sViewsWithIds.put(R.id.layout_qr_code_bar, 5);
        sViewsWithIds.put(R.id.iv_oder_code_bar, 6);
        sViewsWithIds.put(R.id.tv_order_code_bar, 7);
        sViewsWithIds.put(R.id.layout_full_order_code, 8);
        sViewsWithIds.put(R.id.iv_full_order_code_bar, 9);
        sViewsWithIds.put(R.id.tv_full_order_code_txt, 10);
        sViewsWithIds.put(R.id.iv_full_order_code, 11);
    }

    public AnlaiyepayFragmentBillDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private AnlaiyepayFragmentBillDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 11 (iv_full_order_code) goes first and slot 1 (tv_payeeName) second to last,
        // matching the superclass parameters.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[5]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the flag and requests a rebind so that executeBindings runs once after
        // construction.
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
        // There are no observable fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
