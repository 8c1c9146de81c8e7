/*
 * Binds one TextView to the name of a SearchInfo, so the text is refreshed when a new object is
 * set or the whole binding is invalidated. setData stores the object, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings later takes and
 * clears the flags under the same lock and writes the name when either bit is set. The dirty flags
 * are the only state shared between the setters and the binding pass, and every read or write of
 * them is guarded by synchronized(this).
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.BR;

public class AycItemHeaderHotSearchBindingImpl extends AycItemHeaderHotSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public AycItemHeaderHotSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 sizes the view array for a single view; with no includes and no id table, it
        // holds just the TextView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AycItemHeaderHotSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // Clears the tag that located this view during mapping, once the view has been captured.
        this.tv.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes the text even if setData is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the initial all-ones value with bit 0x2,
                // which stands for a full refresh.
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
        // Only the data id is accepted; any other id returns false and leaves the binding
        // untouched.
        if (BR.data == variableId) {
            setData((cn.com.jalmevan.ayc.newVersion.model.student.jobList.search.SearchInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable cn.com.jalmevan.ayc.newVersion.model.student.jobList.search.SearchInfo Data) {
        this.mData = Data;
        synchronized(this) {
            // The bit is set before the rebind is requested, so the pass that runs sees this
            // change.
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
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        cn.com.jalmevan.ayc.newVersion.model.student.jobList.search.SearchInfo data = mData;

        // Mask 0x3 covers both data (0x1) and full refresh (0x2); after invalidateAll the flags
        // are 0x2, and 0x2 & 0x3 = 2, so the name is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null SearchInfo, dataName stays null and null is handed to the text
                // adapter.
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv, dataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
