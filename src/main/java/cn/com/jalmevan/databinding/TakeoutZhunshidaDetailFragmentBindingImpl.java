/*
 * Builds the binding for takeout_zhunshida_detail_fragment. mapBindings fills 13 slots: the root
 * in slot 0 and the twelve ids from sViewsWithIds in slots 1 to 12. The private constructor casts
 * slots 1 to 12 into the base fields in that order, clears the root's plain tag, records this
 * binding on the root and marks it dirty. Because the layout has no variables, a rebind only
 * resets mDirtyFlags. That field is shared by invalidateAll, hasPendingBindings and
 * executeBindings under the object's lock.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import cn.com.jalmevan.R;

/**
 * Binding for the takeout_zhunshida_detail_fragment layout: maps its views (it has no variables).
 */
public class TakeoutZhunshidaDetailFragmentBindingImpl extends TakeoutZhunshidaDetailFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers 1 to 12 follow the parameter order of the base constructor. Slot 0 is the
        // root, so mapBindings is given 13 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutdetail1, 1);
        sViewsWithIds.put(R.id.layoutdetail2, 2);
        sViewsWithIds.put(R.id.rv_content, 3);
        sViewsWithIds.put(R.id.rv_rule, 4);
        sViewsWithIds.put(R.id.tv_bottom, 5);
        sViewsWithIds.put(R.id.tv_call, 6);
        sViewsWithIds.put(R.id.tv_detail, 7);
        sViewsWithIds.put(R.id.tv_order_stauts, 8);
        sViewsWithIds.put(R.id.tv_shopname, 9);
        sViewsWithIds.put(R.id.tv_status, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.tv_zhun_desc, 12);
    }

    public TakeoutZhunshidaDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null, so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private TakeoutZhunshidaDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are cast only to View, so their layout type can change freely. The
        // RecyclerView and TextView slots fail with ClassCastException if the layout uses another
        // type.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting the flag under the lock keeps it consistent for hasPendingBindings and
            // executeBindings on other threads.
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
        // No variables exist, so every id is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind. No view is written.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, then becomes 0x1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
