/*
 * Fetches the nine views of point_fragment_accumulate_point_market by id into a ten-slot array. It
 * hands slots 1 to 9 to the superclass constructor in declaration order. No expressions are bound,
 * so the only state is a one-bit dirty mask: invalidateAll sets it to 0x1 and executeBindings
 * clears it. setVariable rejects every variable id, and onFieldChange ignores every change.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the views of layout point_fragment_accumulate_point_market (it has no variables).
 */
public class PointFragmentAccumulatePointMarketBindingImpl extends PointFragmentAccumulatePointMarketBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Each value is the slot index that the constructor casts. Adding a view means adding an id
    // here and a matching cast at the same slot.
    sViewsWithIds.put(R.id.rv_coupon, 1);
    sViewsWithIds.put(R.id.rv_goods, 2);
    sViewsWithIds.put(R.id.nested_scrollview, 3);
    sViewsWithIds.put(R.id.tv_event_more, 4);
    sViewsWithIds.put(R.id.tv_sign, 5);
    sViewsWithIds.put(R.id.tv_my_accumulate_point, 6);
    sViewsWithIds.put(R.id.layout_coupon_list, 7);
    sViewsWithIds.put(R.id.sliderview, 8);
    sViewsWithIds.put(R.id.layout_sliderview, 9);
  }
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PointFragmentAccumulatePointMarketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root in slot 0 plus nine id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private PointFragmentAccumulatePointMarketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (cn.com.jalmevan.buytab.JellyBannerView) bindings[8]
        , (android.widget.LinearLayout) bindings[9]);
    setRootTag(root);
    // Marks the binding dirty and schedules a pass. That pass only resets the mask, which is what
    // lets hasPendingBindings turn false.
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
      // The reset happens under the same lock as invalidateAll and hasPendingBindings, so the
      // 64-bit write is never seen half done.
      mDirtyFlags = 0;
    }
  }
}
