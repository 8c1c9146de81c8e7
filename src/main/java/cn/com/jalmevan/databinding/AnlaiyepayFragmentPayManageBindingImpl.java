/*
 * mapBindings returns a six-slot array: slot 0 holds the root, and slots 1 to 5 hold the
 * root_layout LinearLayout and four TextViews. The constructor casts those slots for the base
 * binding and invalidates once. Every later rebind only resets mDirtyFlags, which all three state
 * methods read or write under a lock on this.
 */
package cn.com.jalmevan.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the views of layout anlaiyepay_fragment_pay_manage (it has no variables).
 */
public class AnlaiyepayFragmentPayManageBindingImpl extends AnlaiyepayFragmentPayManageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // A slot number here decides which bindings entry the constructor casts to each type:
    // R.id.root_layout at 1 becomes the LinearLayout argument, so reordering only one side breaks
    // the casts.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.root_layout, 1);
    sViewsWithIds.put(R.id.tv_card_manage, 2);
    sViewsWithIds.put(R.id.tv_password_edit, 3);
    sViewsWithIds.put(R.id.tv_password_find, 4);
    sViewsWithIds.put(R.id.tv_password_set, 5);
  }
  private long mDirtyFlags = 0xffffffffffffffffL;

  public AnlaiyepayFragmentPayManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private AnlaiyepayFragmentPayManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]);
    setRootTag(root);
    // Sets the one dirty bit and asks for a rebind; with no variables, the rebind only clears the
    // flag.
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
