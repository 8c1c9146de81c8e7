package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of star_fragment_apply_after_sale with no variables. It only exposes the five views and
 * clears its dirty state.
 */
public class StarFragmentApplyAfterSaleBindingImpl extends StarFragmentApplyAfterSaleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 5 hold the views with ids and are matched by the casts in the private
    // constructor. Slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(cn.com.jalmevan.R.id.rv_goods_list, 1);
    sViewsWithIds.put(cn.com.jalmevan.R.id.et_reason, 2);
    sViewsWithIds.put(cn.com.jalmevan.R.id.lv_photo, 3);
    sViewsWithIds.put(cn.com.jalmevan.R.id.tv_count, 4);
    sViewsWithIds.put(cn.com.jalmevan.R.id.btn_commit, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public StarFragmentApplyAfterSaleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 is the root, slots 1 to 5 the views with ids, in the order of the base constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private StarFragmentApplyAfterSaleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
      , (android.widget.EditText) bindings[2]
      , (cn.com.jalmevan.widget.fullListView.NestFullListView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.Button) bindings[5]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The layout tag on the root is only needed to find it, so it is cleared once the slot is
    // filled.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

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
    // This returns true for any id, though no variable exists and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
