/*
 * Pulls a tab strip and a view pager out of the inflated layout and hands them to the base
 * binding. The only state is one dirty bit: the constructor sets it and requests a rebind, and
 * executeBindings just clears it, because the layout binds no data.
 */
package cn.com.jalmevan.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the views of layout fragment_shop_delivery_fee_statistics_main (it has no variables).
 */
public class FragmentShopDeliveryFeeStatisticsMainBindingImpl extends FragmentShopDeliveryFeeStatisticsMainBinding {
  /**
   * With no included layouts, mapBindings resolves every view from this layout alone.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids start at
    // 1 and mapBindings is asked for 3 slots.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tabs1, 1);
    sViewsWithIds.put(R.id.viewpager, 2);
  }
  /**
   * Starts with every bit set, and the constructor narrows it to 0x1, the only bit used here,
   * meaning "rebind everything".
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentShopDeliveryFeeStatisticsMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentShopDeliveryFeeStatisticsMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (cn.com.jalmevan.widget.headerviewpager.PagerSlidingTabStrip) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[2]);
    // Stores this binding on the root view so that it can be looked up from the view later.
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
