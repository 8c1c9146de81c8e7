/*
 * Finds the seven id'd views and the root NestedScrollView in one pass and passes them to the
 * abstract parent in field order. Rebinding tracks one dirty bit, since the layout binds no
 * variables. invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings tests it, each under the lock on this object.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;

public class AnlaiyewalletFragmentWithdrawalBindingImpl extends AnlaiyewalletFragmentWithdrawalBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 7 hold the ids and slot 0 the root, so the array needs 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_bank_logo, 1);
    sViewsWithIds.put(R.id.tv_bank_card, 2);
    sViewsWithIds.put(R.id.tv_rmb, 3);
    sViewsWithIds.put(R.id.et_input, 4);
    sViewsWithIds.put(R.id.tv_max_amount, 5);
    sViewsWithIds.put(R.id.tv_btn_input_all, 6);
    sViewsWithIds.put(R.id.tv_confirm, 7);
  }
  @NonNull
  private final NestedScrollView mboundView0;

  public AnlaiyewalletFragmentWithdrawalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // For example, R.id.et_input maps to slot 4, which the private constructor casts to
    // ClearableEditText as the first argument, etInput.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private AnlaiyewalletFragmentWithdrawalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ClearableEditText) bindings[4]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        );
    // Clears the root's tag after lookup; setRootTag then stores this binding on the root.
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the one initial rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Narrows the initial all-ones value to the single bit used.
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
    // No variables exist, so any id is reported as set and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the entire rebind; hasPendingBindings then returns false.
        mDirtyFlags = 0;
    }
  }

  /**
   * Starts fully set, so bindings count as pending until the first executeBindings.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
