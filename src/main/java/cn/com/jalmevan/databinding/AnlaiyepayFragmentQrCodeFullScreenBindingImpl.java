/*
 * mapBindings returns a three-slot array: the root in slot 0, the ImageView iv_qr_code in slot 1
 * and the RelativeLayout root_layout in slot 2. The constructor passes the last two to the base
 * binding and marks one rebind pending. The rebind itself does nothing but clear the dirty flag.
 */
package cn.com.jalmevan.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the views of layout anlaiyepay_fragment_qr_code_full_screen (it has no variables).
 */
public class AnlaiyepayFragmentQrCodeFullScreenBindingImpl extends AnlaiyepayFragmentQrCodeFullScreenBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_qr_code, 1);
    sViewsWithIds.put(R.id.root_layout, 2);
  }
  private long mDirtyFlags = 0xffffffffffffffffL;

  public AnlaiyepayFragmentQrCodeFullScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the array size: one slot for the root plus the two ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AnlaiyepayFragmentQrCodeFullScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    // No variable ids are known here, so every set is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to write to views; clearing the flag makes hasPendingBindings report false
    // until the next invalidateAll.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
