/*
 * Binds the check-person container and four text views in the takeout_common_check_order_detail
 * layout to its base binding, and keeps one dirty bit. mapBindings fills six slots: the root plus
 * the five ids in the static table. The private constructor passes slots 1 to 5, in order, to the
 * base constructor, so that constructor's parameter order must match the table. invalidateAll sets
 * the bit and requests a rebind, and executeBindings only clears it.
 */
package cn.com.jalmevan.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the views of layout takeout_common_check_order_detail (it has no variables).
 */
public class TakeoutCommonCheckOrderDetailBindingImpl extends TakeoutCommonCheckOrderDetailBinding {
  /**
   * There are no included layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The numbers are array indexes, and each is read by exactly one cast in the private
    // constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.layout_check_person, 1);
    sViewsWithIds.put(R.id.tv_check_person_name, 2);
    sViewsWithIds.put(R.id.tv_check_person_title, 3);
    sViewsWithIds.put(R.id.tv_check_type, 4);
    sViewsWithIds.put(R.id.tv_update_time, 5);
  }
  /**
   * Every bit starts set; the constructor's invalidateAll leaves only bit 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public TakeoutCommonCheckOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 6 counts the root slot plus the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private TakeoutCommonCheckOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the only LinearLayout, and slots 2 to 5 are TextViews; a view of another type
    // under those ids would throw ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]);
    // Ties this binding to the root view, then leaves a rebind pending.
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
      // Read under the lock shared with invalidateAll and executeBindings.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Answers false for any id, because there is no variable to set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is tracked, so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
