/*
 * Fills the search hint text from a SearchBean's searchCategory. setData stores the bean, sets
 * dirty bit 0 and requests a rebind. executeBindings later takes and clears the dirty bits under
 * the lock and writes the category into tvHint, or null when no bean is set. Bit 1, set by
 * invalidateAll, makes the first pass run even before any data arrives.
 */
package cn.com.jalmevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.BR;

public class FriendItemSearchType1BindingImpl extends FriendItemSearchType1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FriendItemSearchType1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because the root view itself is tvHint; there are no includes and no
        // views found by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FriendItemSearchType1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // Resetting the tag that mapBindings read frees it for other code.
        this.tvHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; the 0x3 mask in executeBindings treats it the same
                // as a data change.
                mDirtyFlags = 0x2L;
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
        // Only the data variable is accepted, and other ids return false. A value that is not a
        // SearchBean fails the cast.
        if (BR.data == variableId) {
            setData((cn.com.jalmevan.relation.model.search.SearchBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable cn.com.jalmevan.relation.model.search.SearchBean Data) {
        // The bean is stored before the flag is raised, so the pass that clears the flag reads it.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits inside the lock means a setData during this pass leaves a new bit,
            // and another pass follows.
            mDirtyFlags = 0;
        }
        cn.com.jalmevan.relation.model.search.SearchBean data = mData;
        java.lang.String dataSearchCategory = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves the category null, so the hint is cleared instead of keeping
                // earlier text.
                if (data != null) {
                    // read data.searchCategory
                    dataSearchCategory = data.getSearchCategory();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, dataSearchCategory);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
