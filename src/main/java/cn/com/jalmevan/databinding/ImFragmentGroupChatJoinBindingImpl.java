/*
 * Leaves the two avatar views and the join button to other code, and binds only the text views in
 * slots 1 and 2. Slots 3 to 5 are found by id, and slot 0 is the root. setBean stores the bean,
 * sets bit 0x1 and requests a rebind. executeBindings clears the flags under the lock and rewrites
 * both texts whenever bit 0x1 or the invalidate-all bit 0x2 is set.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.BR;
import cn.com.jalmevan.R;

/**
 * Shows the bean's group name and member count.
 */
public class ImFragmentGroupChatJoinBindingImpl extends ImFragmentGroupChatJoinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id-mapped views start at 3 because the name and count views hold slots 1 and 2
        // through their expressions.
        sViewsWithIds.put(R.id.group_avatar, 3);
        sViewsWithIds.put(R.id.group_avatar_list, 4);
        sViewsWithIds.put(R.id.join_group_chat, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ImFragmentGroupChatJoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots in all: the root, two expression views and three id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ImFragmentGroupChatJoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order (avatar, avatar list, name,
        // count, join button), so the slots are taken as 3, 4, 1, 2, 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (cn.com.jalmevan.im.imwidget.CstGroupImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the expression views' layout tags once mapping has found them.
        this.groupName.setTag(null);
        this.groupCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit, and 0x1 is kept for bean changes, so 0x3 in
            // executeBindings covers both.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every other id returns false. A value that is not a GroupDialogInfoBean throws on the
        // cast.
        if (BR.bean == variableId) {
            setBean((cn.com.jalmevan.im.imdialog.vp.GroupDialogInfoBean) variable);
            return true;
        }
        return false;
    }

    public void setBean(@Nullable cn.com.jalmevan.im.imdialog.vp.GroupDialogInfoBean bean) {
        this.mBean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of BR.bean, then schedules the pass that updates the two texts.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.com.jalmevan.im.imdialog.vp.GroupDialogInfoBean bean = mBean;
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupName, bean == null ? null : bean.getName());
            // A null bean clears both texts. Otherwise the count sits between two fixed
            // characters; for example, 12 members gives 共12人.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupCount, bean == null ? null : "共" + bean.getUserCount() + "人");
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
