/*
 * Concrete binding for myshop_invite_vip_vm. The constructor maps the root's views into an array
 * by id, passes slots 1 and 2 to the base class, tags the root and marks the binding dirty. A
 * single dirty bit, 0x1, tracks the data variable. setData and invalidateAll set that bit under
 * the object's lock and request a rebind, and executeBindings clears it.
 */
package cn.com.jalmevan.myshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.myshop.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the views of layout myshop_invite_vip_vm and keeps its variables (data).
 */
public class MyshopInviteVipVmBindingImpl extends MyshopInviteVipVmBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // These indexes must match the casts in the private constructor: 1 is the ImageView and 2 the
    // TextView. The 3 passed to mapBindings is the array size, so both indexes fit.
    sViewsWithIds.put(R.id.img, 1);
    sViewsWithIds.put(R.id.tv_no, 2);
  }
  /**
   * Starts as all ones, so the binding counts as pending until the constructor's invalidateAll
   * narrows the flags to bit 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MyshopInviteVipVmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MyshopInviteVipVmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns instead of OR-ing, which resets the flags to the single data bit.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction or any setData until executeBindings sets the flags to zero.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the data id is accepted, and any other id returns false. For that id, a value that is
    // not a SubordinateBean throws ClassCastException.
    if (cn.com.jalmevan.myshop.BR.data == variableId) {
      setData((cn.com.jalmevan.myshop.mine.bean.SubordinateBean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setData(@Nullable cn.com.jalmevan.myshop.mine.bean.SubordinateBean Data) {
    this.mData = Data;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of the data property are notified before the rebind is scheduled.
    notifyPropertyChanged(cn.com.jalmevan.myshop.BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
