/*
 * Maps layout_unregister, the one id-carrying view of layout anlaiyewallet_fragment_setting, into
 * the base binding and binds no data. The root view is not kept as a field. The constructor only
 * tags the root with this binding and queues a pass that resets the dirty flags.
 */
package cn.com.jalmevan.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the views of layout anlaiyewallet_fragment_setting (it has no variables).
 */
public class AnlaiyewalletFragmentSettingBindingImpl extends AnlaiyewalletFragmentSettingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // This is slot 1 in the mapped array; slot 0 is taken by the root.
    sViewsWithIds.put(R.id.layout_unregister, 1);
  }
  private long mDirtyFlags = 0xffffffffffffffffL;

  public AnlaiyewalletFragmentSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root at 0 and layout_unregister at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private AnlaiyewalletFragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]);
    setRootTag(root);
    // Narrows the flags from all bits set to 0x1 and queues a rebind.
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
    // No variables exist, so every id is refused with false, and a caller checking the result
    // knows it was not used.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so the pass only marks the binding clean.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
