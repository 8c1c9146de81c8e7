/*
 * Passes seven views of the server_fragment_vip_card_item layout, found by id, to the superclass
 * and binds no data into them. mapBindings fills an eight-slot array with the root in slot 0. The
 * constructor clears the root's tag and links the root to this binding. The dirty mask uses a
 * single bit: invalidateAll sets it and executeBindings clears it, so after construction
 * hasPendingBindings stays true until the first pass.
 */
package cn.com.jalmevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalmevan.R;

/**
 * Binding of server_fragment_vip_card_item: the seven views of ServerFragmentVipCardItemBinding,
 * no variables.
 */
public class ServerFragmentVipCardItemBindingImpl extends ServerFragmentVipCardItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The number beside each id is the array slot that the constructor casts. The cast types
        // must match the views in the layout, or construction throws ClassCastException.
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.iv_level_icon, 2);
        sViewsWithIds.put(R.id.layout_level_name, 3);
        sViewsWithIds.put(R.id.tv_level_name, 4);
        sViewsWithIds.put(R.id.tv_now_level_label, 5);
        sViewsWithIds.put(R.id.tv_see_time, 6);
        sViewsWithIds.put(R.id.tv_vip_goal_hint, 7);
    }

    public ServerFragmentVipCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ServerFragmentVipCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        // Links this binding to its root view so it can be found again from that view.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the local field count passed
        // up is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
