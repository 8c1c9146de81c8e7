/*
 * Links a root LinearLayout with two included header bindings and keeps their binding passes in
 * step. The constructor maps three slots, registers both includes as child bindings and
 * invalidates everything. Changes in either child arrive through onFieldChange and set that
 * child's dirty bit, while invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to both children, searchLayout before funcLayout. This binding
 * holds no variables, so its own pass only clears the flags and runs the children.
 */
package cn.com.jalmevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import cn.com.jalmevan.BR;

public class FriendFragmentFuckMainBindingImpl extends FriendFragmentFuckMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots under the root (index 0): friend_header_search goes into slot 1 and
        // friend_header_main into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"friend_header_search", "friend_header_main"},
            new int[] {1, 2},
            new int[] {cn.com.jalmevan.R.layout.friend_header_search,
                cn.com.jalmevan.R.layout.friend_header_main});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Maps slots 0 to 2 from the root view and passes them to the private constructor.
     */
    public FriendFragmentFuckMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FriendFragmentFuckMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, used as local field 0 for funcLayout and 1 for searchLayout
        // by onFieldChange. funcLayout comes from slot 2 and searchLayout from slot 1, matching
        // the include order.
        super(bindingComponent, root, 2
            , (cn.com.jalmevan.databinding.FriendHeaderMainBinding) bindings[2]
            , (cn.com.jalmevan.databinding.FriendHeaderSearchBinding) bindings[1]
            );
        // Each include is registered as a child so this binding is told when the whole child
        // changes.
        setContainedBinding(this.funcLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.searchLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the catch-all flag; it makes hasPendingBindings true until the next
                // pass.
                mDirtyFlags = 0x4L;
        }
        searchLayout.invalidateAll();
        funcLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts as pending here.
        if (searchLayout.hasPendingBindings()) {
            return true;
        }
        if (funcLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.searchLayout.setLifecycleOwner(lifecycleOwner);
        this.funcLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is funcLayout and 1 is searchLayout; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFuncLayout((cn.com.jalmevan.databinding.FriendHeaderMainBinding) object, fieldId);
            case 1 :
                return onChangeSearchLayout((cn.com.jalmevan.databinding.FriendHeaderSearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFuncLayout(cn.com.jalmevan.databinding.FriendHeaderMainBinding FuncLayout, int fieldId) {
        // Only a change of the whole child (BR._all) marks it dirty: funcLayout sets 0x1 and
        // searchLayout sets 0x2. Any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchLayout(cn.com.jalmevan.databinding.FriendHeaderSearchBinding SearchLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, because no expression here depends on them;
        // the pass only runs the two children.
        synchronized(this) {
            mDirtyFlags = 0;
        }

        // Runs the children in the same order as invalidateAll: search first, then func.
        executeBindingsOn(searchLayout);
        executeBindingsOn(funcLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): funcLayout
        flag 1 (0x2L): searchLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
