/*
 * Fills two text views of the group QR code layout from a GroupQRCodeBean, using a long dirty mask
 * to decide when they must be rewritten. setBean, or setVariable with the bean id, stores the
 * bean, sets bit 0x1 and requests a rebind. invalidateAll sets bit 0x2 and also requests a rebind.
 * executeBindings takes and clears the mask under the object's lock, then writes the dialog name
 * and the description when either bit was set. The other five views are only looked up by id and
 * handed to the superclass.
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
 * Shows the group's name and the code's hint from the bean.
 */
public class ImFragmentGroupQrCodeBindingImpl extends ImFragmentGroupQrCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot in the array that mapBindings returns. Slots 3 to 7 hold these
        // id-mapped views, while slots 0 to 2 hold the root and the two bound text views.
        sViewsWithIds.put(R.id.group_qrcode, 3);
        sViewsWithIds.put(R.id.group_avatar, 4);
        sViewsWithIds.put(R.id.group_avatar_list, 5);
        sViewsWithIds.put(R.id.group_qrcode_save, 6);
        sViewsWithIds.put(R.id.group_qrcode_share, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ImFragmentGroupQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ImFragmentGroupQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (cn.com.jalmevan.im.imwidget.CstGroupImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.groupName.setTag(null);
        this.groupHint.setTag(null);
        setRootTag(root);
        // Without this first invalidation the views would stay untouched until a bean is set. With
        // it, the first pass writes null text if there is no bean.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.bean == variableId) {
            setBean((cn.com.jalmevan.im.imdialog.vp.GroupQRCodeBean) variable);
            return true;
        }
        return false;
    }

    public void setBean(@Nullable cn.com.jalmevan.im.imdialog.vp.GroupQRCodeBean bean) {
        this.mBean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
        cn.com.jalmevan.im.imdialog.vp.GroupQRCodeBean bean = mBean;
        if ((dirtyFlags & 0x3L) != 0) {
            // The mask 0x3 makes this run for a new bean (0x1) or a full invalidation (0x2). A
            // bean whose getDialog() returns null gives the name view null text, and a null bean
            // gives null to both views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupName, bean == null || bean.getDialog() == null ? null : bean.getDialog().getName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupHint, bean == null ? null : bean.getDescription());
        }
    }

    /**
     * The field initializer runs right after the superclass constructor, so every bit starts set.
     * invalidateAll in the constructor body then narrows the mask to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
