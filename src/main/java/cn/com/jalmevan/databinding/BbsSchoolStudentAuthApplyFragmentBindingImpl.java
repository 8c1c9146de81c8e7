/*
 * Maps the views with ids et_student_num, hint and listview_pics of layout
 * bbs_school_student_auth_apply_fragment into the base binding as an EditText, a TextView and a
 * GridViewForScrollView, and keeps the root LinearLayout. mapBindings fills four slots, and the
 * constructor attaches this binding to the root and queues one pass. executeBindings resets the
 * dirty flags under the binding's monitor.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

/**
 * Written for the module mapper, which names it: bbs_school_student_auth_apply_fragment has no
 * variables, so this only maps the views that its binding exposes.
 */
public class BbsSchoolStudentAuthApplyFragmentBindingImpl extends BbsSchoolStudentAuthApplyFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 match the cast order in the private constructor; slot 0 is the root.
        sViewsWithIds.put(R.id.et_student_num, 1);
        sViewsWithIds.put(R.id.hint, 2);
        sViewsWithIds.put(R.id.listview_pics, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BbsSchoolStudentAuthApplyFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BbsSchoolStudentAuthApplyFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (cn.com.jalmevan.widget.forscrollview.GridViewForScrollView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x1 and queues the first pass.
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
            // The test runs under the lock, and the false result is returned after the lock is
            // released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is answered true, although nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
