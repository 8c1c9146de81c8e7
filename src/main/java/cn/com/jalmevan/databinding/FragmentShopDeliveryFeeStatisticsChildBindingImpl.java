/*
 * Concrete binding for the statistics child layout: it finds the eleven id-bearing views and the
 * root in one pass over the view tree and records in one dirty-flag word whether a rebind is
 * pending. The constructor maps the views, hands them to the abstract parent, tags the root and
 * calls invalidateAll. That call schedules executeBindings, which only clears the flags, because
 * the class binds no variables or observed fields.
 */
package cn.com.jalmevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalmevan.R;

public class FragmentShopDeliveryFeeStatisticsChildBindingImpl extends FragmentShopDeliveryFeeStatisticsChildBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Each view id maps to its slot in the array that mapBindings returns; slot 0 is kept for the
    // root, so 11 ids need an array of 12.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_date_display, 1);
    sViewsWithIds.put(R.id.layout_start_and_end_date, 2);
    sViewsWithIds.put(R.id.tv_start_date, 3);
    sViewsWithIds.put(R.id.tv_end_date, 4);
    sViewsWithIds.put(R.id.tv_total_amount, 5);
    sViewsWithIds.put(R.id.layout_order_fee_root, 6);
    sViewsWithIds.put(R.id.tv_order_count, 7);
    sViewsWithIds.put(R.id.tv_order_amount, 8);
    sViewsWithIds.put(R.id.layout_time_fee_root, 9);
    sViewsWithIds.put(R.id.tv_time_duration, 10);
    sViewsWithIds.put(R.id.tv_time_amount, 11);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentShopDeliveryFeeStatisticsChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and stores each view with a listed id in its slot; for example,
    // R.id.tv_total_amount lands in bindings[5].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentShopDeliveryFeeStatisticsChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent's alphabetical parameter order, so each slot is picked by id
    // rather than in sequence: layoutOrderFeeRoot is bindings[6] and tvTotalAmount is bindings[5].
    // The 0 means no observed local fields.
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.LinearLayout) bindings[9]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[5]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the plain tag that marked the root for mapBindings; setRootTag then stores this
    // binding on the root so DataBindingUtil.getBinding can find it later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the single dirty bit under this object's lock, then requestRebind schedules
   * executeBindings for a later frame; until that runs, hasPendingBindings returns true.
   */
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
