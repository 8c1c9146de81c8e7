/*
 * Binds the remark input, a TagFlowLayout from the zhy flowlayout library and one text view in the
 * takeout_select_remark_fragment layout to its base binding, and keeps one dirty bit. mapBindings
 * collects four slots, the root plus three ids. The private constructor casts slots 1 to 3, clears
 * the root's plain tag, attaches this binding to the root and marks it dirty. Rebinding only
 * clears the bit.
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
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binding for the takeout_select_remark_fragment layout: maps its views (it has no variables).
 */
public class TakeoutSelectRemarkFragmentBindingImpl extends TakeoutSelectRemarkFragmentBinding {

    /**
     * There are no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 1 must be an EditText, 2 a TagFlowLayout and 3 a TextView, as the casts below
        // expect.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edittext_remark, 1);
        sViewsWithIds.put(R.id.tflayout_remark, 2);
        sViewsWithIds.put(R.id.tv_text_change, 3);
    }

    public TakeoutSelectRemarkFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the root slot plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TakeoutSelectRemarkFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (TagFlowLayout) bindings[2]
            , (TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Leaves a pending binding for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is ever set; it stands for the whole layout.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock shared with invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit ends the pass; no view values are written.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits start set; the constructor's invalidateAll reduces them to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
