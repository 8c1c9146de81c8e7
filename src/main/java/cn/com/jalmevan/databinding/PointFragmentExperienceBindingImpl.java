/*
 * Connects the experience screen's inflated views to the typed fields of its abstract superclass
 * and runs an empty binding pass. A static map gives each view id a slot in a 17-entry array,
 * mapBindings fills the array from the root, and the private constructor casts slots into the
 * superclass parameter order. The root NestedScrollView is kept privately in mboundView0. One long
 * flag tracks pending work: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it.
 */
package cn.com.jalmevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalmevan.R;

public class PointFragmentExperienceBindingImpl extends PointFragmentExperienceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Stays null because no included layouts are registered.
        sIncludes = null;
        // Sixteen ids map to slots 1 to 16, and slot 0 is the root, giving the 17 passed to
        // mapBindings. A new view needs a unique slot and a higher count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_user_name, 2);
        sViewsWithIds.put(R.id.iv_level_big, 3);
        sViewsWithIds.put(R.id.layout_level, 4);
        sViewsWithIds.put(R.id.iv_level, 5);
        sViewsWithIds.put(R.id.tv_other_person_percent, 6);
        sViewsWithIds.put(R.id.tv_now_experience, 7);
        sViewsWithIds.put(R.id.tv_next_experience, 8);
        sViewsWithIds.put(R.id.progressbar_experience, 9);
        sViewsWithIds.put(R.id.tv_need_experience, 10);
        sViewsWithIds.put(R.id.tv_join_days, 11);
        sViewsWithIds.put(R.id.tv_buy_times, 12);
        sViewsWithIds.put(R.id.tv_amount, 13);
        sViewsWithIds.put(R.id.tv_begin_time, 14);
        sViewsWithIds.put(R.id.rv_task, 15);
        sViewsWithIds.put(R.id.tv_help, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public PointFragmentExperienceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PointFragmentExperienceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters. For example, iv_level maps to slot 5, is
        // cast to ImageView and lands in ivLevel. Slot 3, iv_level_big, goes to ivLevelBig.
        // Swapping two casts of the same type compiles fine but swaps the fields.
        super(bindingComponent, root, 0
            , (cn.com.jalmevan.widget.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // The root has no public field, so it is kept here as a NestedScrollView. Any other root
        // type throws ClassCastException.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag read during mapping, then stores this binding on root for later lookup
        // from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and schedules the first pass.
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
            // Any set bit means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, since this binding holds no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does. Views keep the values set by other code.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
