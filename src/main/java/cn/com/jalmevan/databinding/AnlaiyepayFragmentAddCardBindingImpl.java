/*
 * mapBindings fills a five-slot array with the root in slot 0 and the four id views in the slots
 * given by sViewsWithIds. The constructor hands those views to the base binding and marks the
 * binding dirty, and executeBindings only clears that flag.
 */
package cn.com.jalmevan.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the views of layout anlaiyepay_fragment_add_card (it has no variables).
 */
public class AnlaiyepayFragmentAddCardBindingImpl extends AnlaiyepayFragmentAddCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array; these slot numbers must match the
    // indexes the constructor casts.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.et_id_number, 1);
    sViewsWithIds.put(R.id.et_name, 2);
    sViewsWithIds.put(R.id.tv_next, 3);
    sViewsWithIds.put(R.id.tv_type, 4);
  }
  /**
   * Starts with all bits set; invalidateAll in the constructor narrows it to the single bit 0x1,
   * which stays set until executeBindings runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public AnlaiyepayFragmentAddCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AnlaiyepayFragmentAddCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]);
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
