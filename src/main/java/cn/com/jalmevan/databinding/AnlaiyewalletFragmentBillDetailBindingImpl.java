/*
 * Builds the bill detail binding from a five-slot view array. The RecyclerView rv_record, the
 * amount TextView, the type ImageView and the type TextView go to the base binding. The root
 * LinearLayout stays here with its tag cleared. After construction one rebind is pending;
 * executeBindings has no views to fill and only zeroes mDirtyFlags, so hasPendingBindings returns
 * false until invalidateAll sets the bit again.
 */
package cn.com.jalmevan.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;

/**
 * Binds anlaiyewallet_fragment_bill_detail (the wallet's bill detail): four id views, no
 * variables.
 */
public class AnlaiyewalletFragmentBillDetailBindingImpl extends AnlaiyewalletFragmentBillDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    private final LinearLayout rootView;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot 0 is the root, slots 1 to 4 the id views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_record, 1);
        sViewsWithIds.put(R.id.tv_amount, 2);
        sViewsWithIds.put(R.id.tv_tyoe_img, 3);
        sViewsWithIds.put(R.id.tv_type, 4);
    }

    public AnlaiyewalletFragmentBillDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 sizes the array: the root plus the highest slot, 4, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AnlaiyewalletFragmentBillDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
        );
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit and requests a rebind, so the first executePendingBindings call
        // clears it.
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
        // Every variable id is accepted and nothing is kept, as the layout declares no variables.
        return true;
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
