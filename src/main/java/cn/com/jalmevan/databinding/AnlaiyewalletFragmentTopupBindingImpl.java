/*
 * Finds the three id'd views and the root NestedScrollView of the layout in one pass and hands
 * them to the abstract parent. There are no variables, so the only rebind state is one dirty bit.
 * It is set by invalidateAll, cleared by executeBindings, and read by hasPendingBindings, always
 * under the lock on this object.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;

public class AnlaiyewalletFragmentTopupBindingImpl extends AnlaiyewalletFragmentTopupBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids take slots 1 to 3 and slot 0 is the root, hence the array size of 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_rmb, 1);
    sViewsWithIds.put(R.id.et_input, 2);
    sViewsWithIds.put(R.id.tv_confirm, 3);
  }
  @NonNull
  private final NestedScrollView mboundView0;

  public AnlaiyewalletFragmentTopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // For example, R.id.et_input lands in slot 2 and becomes etInput, while tv_rmb in slot 1 is
    // passed last as tvRmb.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AnlaiyewalletFragmentTopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ClearableEditText) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (NestedScrollView) bindings[0];
    // Clears the root's tag after lookup; setRootTag then records this binding on the root for
    // later bind calls.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Ensures one rebind runs after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the initial all-ones value with the single bit in use.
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
    // No variables exist, so any id is reported as accepted without storing anything.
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
        // Clearing the flag is the whole rebind, since there are no expressions.
        mDirtyFlags = 0;
    }
  }

  /**
   * All bits start set, so bindings count as pending until the first executeBindings.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
