/*
 * Connects the form-manager layout to its binding purely by view id: a static table gives five ids
 * slots 1 to 5, the root ScrollView takes slot 0, and those views are passed to the superclass
 * constructor. No variables are bound, so the single dirty flag only records whether the binding
 * pass is still pending, and executeBindings just clears it.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

public class BbsSchoolFormManagerApplyFragmentBindingImpl extends BbsSchoolFormManagerApplyFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here decide each view's index in the bindings array; the constructor
        // reads them back by the same index, e.g. et_intro gets 4 and becomes etIntro.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_schoolName, 1);
        sViewsWithIds.put(R.id.et_name, 2);
        sViewsWithIds.put(R.id.et_tel, 3);
        sViewsWithIds.put(R.id.et_intro, 4);
        sViewsWithIds.put(R.id.listview_pics, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public BbsSchoolFormManagerApplyFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root at 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BbsSchoolFormManagerApplyFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 4 comes first
        // because etIntro is the first parameter.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (cn.com.jalmevan.widget.forscrollview.GridViewForScrollView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root so the binding can be found from it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With only one flag, 0x1 simply means a pass is pending.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write; clearing the flag makes hasPendingBindings report false
            // after the first pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
