/*
 * Connects the views of layout takeout_sendorder_detailinfo_fragment to the fields of its base
 * binding, and holds one variable, data, of type TakeoutSendorderDetailBean. The public
 * constructor has mapBindings collect the views into an array. The private constructor casts slots
 * 1 to 5 into the base fields, tags the root and marks the binding dirty. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the object's lock: the first sets
 * it and requests a rebind, the second reports it, and the third clears it. setData only stores
 * the bean, and executeBindings writes nothing to the views.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.BR;
import cn.com.jalmevan.R;
import cn.com.jalmevan.takeout.main.bean.TakeoutSendorderDetailBean;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;

/**
 * Binding for the takeout_sendorder_detailinfo_fragment layout: maps its views and keeps its variables.
 */
public class TakeoutSendorderDetailinfoFragmentBindingImpl extends TakeoutSendorderDetailinfoFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id is mapped to the slot where mapBindings puts that view. Slot 0 is kept for the
        // root, so these slots run from 1 to 5 and mapBindings is given 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listview, 1);
        sViewsWithIds.put(R.id.tv_create_time, 2);
        sViewsWithIds.put(R.id.tv_order, 3);
        sViewsWithIds.put(R.id.tv_reminderslip, 4);
        sViewsWithIds.put(R.id.tv_status, 5);
    }

    public TakeoutSendorderDetailinfoFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills 6 slots: the root plus the five ids
        // in sViewsWithIds. With sIncludes null, no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TakeoutSendorderDetailinfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers in sViewsWithIds, so moving a view to another slot
        // there means moving it here too. Otherwise the cast fails with ClassCastException, or a
        // field gets the wrong view. The 0 is the count of observable local fields.
        super(bindingComponent, root, 0
            , (ListViewForScrollView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // setRootTag records this binding on the root view, and invalidateAll then schedules the
        // first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // BR.data is the only id handled, and any other id returns false. A value for BR.data that
        // is not a TakeoutSendorderDetailBean throws ClassCastException.
        if (BR.data == variableId) {
            setData((TakeoutSendorderDetailBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable TakeoutSendorderDetailBean data) {
        // The bean is stored without touching mDirtyFlags or requesting a rebind.
        this.mData = data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so there is no
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind. hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set. Java runs this initializer right after the superclass constructor
     * returns, so the later call to invalidateAll in the constructor replaces it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
