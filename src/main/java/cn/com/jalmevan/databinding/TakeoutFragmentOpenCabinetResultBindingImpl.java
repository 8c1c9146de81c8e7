/*
 * Binds a countdown progress bar and four text views in the takeout_fragment_open_cabinet_result
 * layout to its base binding, and keeps one dirty bit. mapBindings collects six slots, the root
 * plus five ids. The private constructor casts slots 1 to 5 for the base constructor, then clears
 * the root's plain tag before attaching this binding to the root. invalidateAll sets the bit and
 * requests a rebind, and executeBindings clears it under the same lock.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;
import cn.com.jalmevan.takeout.main.widget.CountDownProgressBar;

/**
 * Binding for the takeout_fragment_open_cabinet_result layout: maps its views (it has no variables).
 */
public class TakeoutFragmentOpenCabinetResultBindingImpl extends TakeoutFragmentOpenCabinetResultBinding {

    /**
     * There are no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 1 must hold a CountDownProgressBar and indexes 2 to 5 TextViews, matching the
        // casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cpb_countdown, 1);
        sViewsWithIds.put(R.id.tv_cabinet_cell_no, 2);
        sViewsWithIds.put(R.id.tv_cabinet_name, 3);
        sViewsWithIds.put(R.id.tv_cabinet_open, 4);
        sViewsWithIds.put(R.id.tv_cabinet_open_force, 5);
    }

    public TakeoutFragmentOpenCabinetResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 counts the root slot plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TakeoutFragmentOpenCabinetResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, which here matches slot order 1
        // to 5.
        super(bindingComponent, root, 0
            , (CountDownProgressBar) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view so the library can find it from there.
        setRootTag(root);
        // Sets bit 0 so the first rebind pass runs.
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
            // The flag is read under the lock that invalidateAll and executeBindings also take.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id, since there are no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole pass, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
