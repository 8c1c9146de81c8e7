/*
 * Concrete binding for fragment_takeout_pintuan_list. A static table gives each view id a slot
 * number, ViewDataBinding.mapBindings walks the inflated tree once to fill an array of those
 * slots, and the private constructor casts the slots into the parent's fields. The layout has no
 * variables or expressions, so the rebind cycle only toggles a dirty flag: invalidateAll sets it
 * and asks for a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * set.
 */
package cn.com.jalmevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

public class FragmentTakeoutPintuanListBindingImpl extends FragmentTakeoutPintuanListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_single, 1);
        sViewsWithIds.put(R.id.tv_single_title, 2);
        sViewsWithIds.put(R.id.tv_single_desc, 3);
        sViewsWithIds.put(R.id.layout_muti, 4);
        sViewsWithIds.put(R.id.layout_muti_info1, 5);
        sViewsWithIds.put(R.id.space1_q, 6);
        sViewsWithIds.put(R.id.dot1, 7);
        sViewsWithIds.put(R.id.tv_muti_title_1, 8);
        sViewsWithIds.put(R.id.tv_muti_desc_1, 9);
        sViewsWithIds.put(R.id.space1_h, 10);
        sViewsWithIds.put(R.id.arrow12, 11);
        sViewsWithIds.put(R.id.space2_q, 12);
        sViewsWithIds.put(R.id.layout_muti_info2, 13);
        sViewsWithIds.put(R.id.dot2, 14);
        sViewsWithIds.put(R.id.tv_muti_title_2, 15);
        sViewsWithIds.put(R.id.tv_muti_desc_2, 16);
        sViewsWithIds.put(R.id.space2_h, 17);
        sViewsWithIds.put(R.id.arrow23, 18);
        sViewsWithIds.put(R.id.space3_q, 19);
        sViewsWithIds.put(R.id.layout_muti_info3, 20);
        sViewsWithIds.put(R.id.dot3, 21);
        sViewsWithIds.put(R.id.tv_muti_title_3, 22);
        sViewsWithIds.put(R.id.tv_muti_desc_3, 23);
        sViewsWithIds.put(R.id.space3_h, 24);
        sViewsWithIds.put(R.id.nested_scrollview, 25);
        sViewsWithIds.put(R.id.layout_my_pintuan, 26);
        sViewsWithIds.put(R.id.layout_no_group, 27);
        sViewsWithIds.put(R.id.tv_no_group_title, 28);
        sViewsWithIds.put(R.id.tv_no_group_desc, 29);
        sViewsWithIds.put(R.id.tv_no_group_action, 30);
        sViewsWithIds.put(R.id.rv_my_pintuan, 31);
        sViewsWithIds.put(R.id.layout_other_pintuan, 32);
        sViewsWithIds.put(R.id.tv_other_no_pintuan, 33);
        sViewsWithIds.put(R.id.rv_other_pintuan, 34);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTakeoutPintuanListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 35 must be at least the highest slot (34) plus one; a smaller size would make the
        // constructor's read of bindings[34] throw ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentTakeoutPintuanListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index is the slot registered for that view's id. For example, the first argument,
        // arrow12, reads bindings[11] because R.id.arrow12 was put at 11. The 0 reflects that no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[18]
            , (cn.com.jalmevan.widget.CircleImageView) bindings[7]
            , (cn.com.jalmevan.widget.CircleImageView) bindings[14]
            , (cn.com.jalmevan.widget.CircleImageView) bindings[21]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.Space) bindings[10]
            , (android.widget.Space) bindings[6]
            , (android.widget.Space) bindings[17]
            , (android.widget.Space) bindings[12]
            , (android.widget.Space) bindings[24]
            , (android.widget.Space) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the data binding layout puts on its root so the tag no longer carries
        // layout information.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // The object starts out with a pending rebind; hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables to track separately; any
                // non-zero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
        // check cannot interleave with a set or a clear.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted and nothing is stored; the
        // method returns true for any input, including null.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flag is the whole update;
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
