/*
 * Connects the VIP level detail layout's views to the typed fields of its abstract superclass and
 * runs an empty binding pass. Fourteen view ids are mapped to slots in a 15-entry array,
 * mapBindings fills it from the root, and the private constructor casts each slot into the
 * superclass parameter order, with slot 0 going to rootLayout. A single long flag records pending
 * work: invalidateAll sets it, hasPendingBindings reports it and executeBindings clears it.
 */
package cn.com.jalmevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalmevan.R;

public class ServerFragmentVipLevelDetailBindingImpl extends ServerFragmentVipLevelDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Stays null because no included layouts are registered.
        sIncludes = null;
        // Slots 1 to 14 come from these ids and slot 0 is the root, hence the 15 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollview, 1);
        sViewsWithIds.put(R.id.layout_bg, 2);
        sViewsWithIds.put(R.id.layout_card_bg, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
        sViewsWithIds.put(R.id.layout_level_intro, 5);
        sViewsWithIds.put(R.id.iv_vip_hint, 6);
        sViewsWithIds.put(R.id.rv, 7);
        sViewsWithIds.put(R.id.layout_sliderview, 8);
        sViewsWithIds.put(R.id.sliderview, 9);
        sViewsWithIds.put(R.id.rv_qa, 10);
        sViewsWithIds.put(R.id.cst_top_layout, 11);
        sViewsWithIds.put(R.id.iv_top_left, 12);
        sViewsWithIds.put(R.id.tv_top_center, 13);
        sViewsWithIds.put(R.id.tv_right, 14);
    }

    public ServerFragmentVipLevelDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ServerFragmentVipLevelDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, cst_top_layout maps to slot 11, is cast to FrameLayout and becomes
        // cstTopLayout, the first parameter. Slot 0 must be a FrameLayout and slot 1, scrollview,
        // a NestedScrollView, or construction throws.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (cn.com.jalmevan.buytab.JellyBannerView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        // Clears the root's mapping tag, then stores this binding on root for later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules a first pass.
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
            // A nonzero flag means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing it, because no variables exist here.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only clears the flag and updates no views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
