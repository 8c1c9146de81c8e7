/*
 * Wraps the inflated accumulate-point layout in a binding object that holds a reference to each of
 * its views and runs an empty binding pass. A static table maps each view id to a slot in an array
 * of 33 entries. mapBindings fills that array from the root view, and the private constructor
 * casts each slot and passes it to the superclass in parameter order. Pending work is tracked in
 * one long flag: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without changing any view.
 */
package cn.com.jalmevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalmevan.R;

public class PointFragmentAccumulatePointNewBindingImpl extends PointFragmentAccumulatePointNewBinding  {

    /**
     * Stays null because no included layouts are registered, and mapBindings receives it as is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes 1 to 32. Slot 0 is kept for the root,
        // which is why the array has 33 entries. Adding a view needs a new unique index, a
        // matching increase of the count passed to mapBindings, and a cast in the constructor at
        // the right argument position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.btnDetail, 2);
        sViewsWithIds.put(R.id.tv_my_accumulate_point, 3);
        sViewsWithIds.put(R.id.tv_ponint_value, 4);
        sViewsWithIds.put(R.id.ivICon, 5);
        sViewsWithIds.put(R.id.layout_sign, 6);
        sViewsWithIds.put(R.id.tvSignTitle, 7);
        sViewsWithIds.put(R.id.kyswitch_notification, 8);
        sViewsWithIds.put(R.id.rv_sign, 9);
        sViewsWithIds.put(R.id.layout_all_task, 10);
        sViewsWithIds.put(R.id.rg_all, 11);
        sViewsWithIds.put(R.id.rbTaskNewTitle, 12);
        sViewsWithIds.put(R.id.rbTaskNormalTitle, 13);
        sViewsWithIds.put(R.id.rv_task_all, 14);
        sViewsWithIds.put(R.id.tv_task_all_more, 15);
        sViewsWithIds.put(R.id.layout_new_task, 16);
        sViewsWithIds.put(R.id.tvTaskNewTitle, 17);
        sViewsWithIds.put(R.id.tvTaskNewSubtitle, 18);
        sViewsWithIds.put(R.id.rv_task_new, 19);
        sViewsWithIds.put(R.id.tv_task_new_more, 20);
        sViewsWithIds.put(R.id.layyoutTaskNormal, 21);
        sViewsWithIds.put(R.id.tvTaskNormalTitle, 22);
        sViewsWithIds.put(R.id.tvTaskNormalSubtitle, 23);
        sViewsWithIds.put(R.id.rv_task_normal, 24);
        sViewsWithIds.put(R.id.tv_task_normal_more, 25);
        sViewsWithIds.put(R.id.layout_sliderview, 26);
        sViewsWithIds.put(R.id.sliderview, 27);
        sViewsWithIds.put(R.id.layout_coupon_list, 28);
        sViewsWithIds.put(R.id.rv_coupon, 29);
        sViewsWithIds.put(R.id.tv_coupon_more, 30);
        sViewsWithIds.put(R.id.btnExchangeRecord, 31);
        sViewsWithIds.put(R.id.rv_goods, 32);
    }

    public PointFragmentAccumulatePointNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an array whose slot i holds the
        // view whose id maps to i in sViewsWithIds. Slot 0 holds the root itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private PointFragmentAccumulatePointNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order exactly. For example,
        // btnDetail maps to slot 2 and is cast to TextView as the first view argument, and slot 0
        // is cast to NestedScrollView. A slot holding a view of another type throws
        // ClassCastException here. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[5]
            , (cn.com.jalmevan.widget.KySwitch) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioGroup) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (cn.com.jalmevan.buytab.JellyBannerView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag that mapBindings read from the root child. setRootTag then stores this
        // binding on root, so a later lookup from the view returns this instance.
        this.nestedScrollview.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the dirty flag ends up as 0x1 and a first pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because a rebind here has only one state to refresh.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held, so every id is accepted and reported as set without being stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since with zero local fields nothing is observed and no change can trigger
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, so hasPendingBindings turns false after each pass while views
            // keep whatever the fragment code set on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
