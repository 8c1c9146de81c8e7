/*
 * Binds six text views in the takeout_common_check_order layout to the fields of its base binding,
 * and tracks one dirty bit. The public constructor has mapBindings collect seven slots, the root
 * plus the six ids in the static table. The private constructor passes slots 1 to 6, in order, to
 * the base constructor, which must take them in that order. invalidateAll sets the bit and
 * requests a rebind, and executeBindings clears it under the same lock.
 */
package cn.com.jalmevan.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the views of layout takeout_common_check_order (it has no variables).
 */
public class TakeoutCommonCheckOrderBindingImpl extends TakeoutCommonCheckOrderBinding {
  /**
   * There are no included layouts to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Each id's number is its index in the bindings array, and it must match the cast below that
    // reads it.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_deliver_status, 1);
    sViewsWithIds.put(R.id.tv_deliver_time, 2);
    sViewsWithIds.put(R.id.tv_phone, 3);
    sViewsWithIds.put(R.id.tv_pickup_code, 4);
    sViewsWithIds.put(R.id.tv_remark, 5);
    sViewsWithIds.put(R.id.tv_shop_name, 6);
  }
  /**
   * Starts with all bits set; the constructor's invalidateAll narrows it to bit 0 before any
   * rebind pass.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public TakeoutCommonCheckOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 7 covers the root at index 0 and the six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private TakeoutCommonCheckOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]);
    // Attaches this binding to the root view so the library can find it from there, then marks the
    // binding dirty for its first pass.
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
      // Any nonzero value, including the initial all-ones, counts as pending.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, because no variable exists in this binding.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
