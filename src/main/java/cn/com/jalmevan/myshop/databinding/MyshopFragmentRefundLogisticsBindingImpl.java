/*
 * Finds the refund logistics form's three views by id and passes them to the parent. With no
 * layout variables, rebinding is only flag bookkeeping.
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
 * Binds the views of layout myshop_fragment_refund_logistics (it has no variables).
 */
public class MyshopFragmentRefundLogisticsBindingImpl extends MyshopFragmentRefundLogisticsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // tv_express takes slot 1, et_no slot 2 and tv_submit slot 3. Slot 0 is the root.
    sViewsWithIds.put(R.id.tv_express, 1);
    sViewsWithIds.put(R.id.et_no, 2);
    sViewsWithIds.put(R.id.tv_submit, 3);
  }
  /**
   * All bits are set at first, and invalidateAll in the constructor narrows them to one bit.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MyshopFragmentRefundLogisticsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: the root and the three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MyshopFragmentRefundLogisticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]);
    setRootTag(root);
    // Sets the binding dirty and asks for a rebind, which here only clears the flag.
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
      // True from construction until executeBindings runs, since the only change ever made is
      // invalidateAll setting bit 0x1.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id is refused, because this layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the entire pass, and no view is written.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
