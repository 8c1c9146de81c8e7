/*
 * Builds the binding for uc_fragment_main_325. No view ids are mapped, so mapBindings fills a
 * single slot with the root and the private constructor ignores the array. It records this binding
 * on the root and marks it dirty. mDirtyFlags, guarded by the object's lock, is set by
 * invalidateAll, reported by hasPendingBindings and cleared by executeBindings.
 */
package cn.com.jalmevan.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the views of layout uc_fragment_main_325 (it has no variables).
 */
public class UcFragmentMain325BindingImpl extends UcFragmentMain325Binding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Left empty, so mapBindings collects only the root.
    sViewsWithIds = new android.util.SparseIntArray();
  }
  /**
   * Set to all bits by this initializer, then replaced with 0x1 when the constructor calls
   * invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public UcFragmentMain325BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 is the root's slot alone, since sViewsWithIds holds no ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private UcFragmentMain325BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    setRootTag(root);
    // Schedules the first rebind, which only clears the flag.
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
      // Reading inside the lock matches the writes in invalidateAll and executeBindings.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so every id is reported as not set.
    return false;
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
