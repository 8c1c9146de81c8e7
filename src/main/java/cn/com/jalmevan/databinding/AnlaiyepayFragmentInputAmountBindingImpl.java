/*
 * Concrete binding for the amount-input layout. Five ids map to slots 1 to 5, mapBindings fills a
 * 6-slot array with the LinearLayout root at slot 0, and the constructor passes the slots to the
 * superclass and tags the root with this binding. With no variables, executeBindings only clears
 * the dirty flag, which invalidateAll sets and hasPendingBindings reads under the lock on this.
 */
package cn.com.jalmevan.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.widget.ClearableMoneyEditText;

public class AnlaiyepayFragmentInputAmountBindingImpl extends AnlaiyepayFragmentInputAmountBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    private final LinearLayout rootView;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_input_amount, 1);
        sViewsWithIds.put(R.id.tv_payeeName, 2);
        sViewsWithIds.put(R.id.layout_comment, 3);
        sViewsWithIds.put(R.id.tv_comment, 4);
        sViewsWithIds.put(R.id.tv_pay, 5);
    }

    public AnlaiyepayFragmentInputAmountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AnlaiyepayFragmentInputAmountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 1 goes to etInputAmount, slot 3 to
        // layoutComment, slot 4 to tvComment, slot 5 to tvPay and slot 2 to tvPayeeName.
        super(bindingComponent, root, 0
                , (ClearableMoneyEditText) bindings[1]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
        );
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so scheduling the rebind never holds this monitor.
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
        // Any id is accepted and the value is not stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
