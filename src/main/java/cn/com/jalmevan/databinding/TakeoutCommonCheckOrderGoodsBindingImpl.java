/*
 * Binds an arrow image, a goods list and two text views in the takeout_common_check_order_goods
 * layout to its base binding, using one dirty bit. mapBindings fills five slots, the root plus the
 * four ids in the static table, and the private constructor passes slots 1 to 4 in order.
 * invalidateAll sets the bit and asks for a rebind, and executeBindings clears it under the same
 * lock.
 */
package cn.com.jalmevan.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the views of layout takeout_common_check_order_goods (it has no variables).
 */
public class TakeoutCommonCheckOrderGoodsBindingImpl extends TakeoutCommonCheckOrderGoodsBinding {
  /**
   * There are no included layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The index numbers must agree with the casts in the private constructor: 1 is an ImageView, 2
    // a RecyclerView, and 3 and 4 TextViews.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_arrow_down, 1);
    sViewsWithIds.put(R.id.rv_goods, 2);
    sViewsWithIds.put(R.id.tv_goods_amount, 3);
    sViewsWithIds.put(R.id.tv_goods_type, 4);
  }
  /**
   * Starts fully set; the constructor's invalidateAll reduces it to bit 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public TakeoutCommonCheckOrderGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 5 is the root plus the four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private TakeoutCommonCheckOrderGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]);
    // Attaches this binding to the root view, then marks the binding dirty so its first pass runs.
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
      // Any nonzero flag counts as pending.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // There are no variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so this never causes a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
