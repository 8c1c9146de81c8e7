/*
 * Finds thirteen text views of the order detail layout by id and hands them to the base binding in
 * slot order. Nothing is bound from data: the constructor marks the binding dirty and requests a
 * rebind, and executeBindings only clears the flag. Any text or click behaviour on these views is
 * therefore set outside this class.
 */
package cn.com.jalmevan.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the views of layout fragment_star_order_detail (it has no variables).
 */
public class FragmentStarOrderDetailBindingImpl extends FragmentStarOrderDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Each id gets the next slot from 1 to 13, in the order the ids are listed. The super call
    // below reads the slots in the same order, so bindings[1] is the view with id tv_address and
    // bindings[13] is the one with id tv_short_order_id.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_address, 1);
    sViewsWithIds.put(R.id.tv_confirm, 2);
    sViewsWithIds.put(R.id.tv_confirm_direct, 3);
    sViewsWithIds.put(R.id.tv_deliver_time, 4);
    sViewsWithIds.put(R.id.tv_finish, 5);
    sViewsWithIds.put(R.id.tv_get_order, 6);
    sViewsWithIds.put(R.id.tv_goods_info, 7);
    sViewsWithIds.put(R.id.tv_open_cabinet, 8);
    sViewsWithIds.put(R.id.tv_order_code, 9);
    sViewsWithIds.put(R.id.tv_person, 10);
    sViewsWithIds.put(R.id.tv_remark, 11);
    sViewsWithIds.put(R.id.tv_shop_name, 12);
    sViewsWithIds.put(R.id.tv_short_order_id, 13);
  }
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentStarOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the root in slot 0 plus the 13 mapped views. It must stay one more than the highest
    // slot in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FragmentStarOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observable fields this binding listens to. There are none, which is
    // why onFieldChange just returns false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]);
    // Stores this binding on the root view so it can be fetched from the view later.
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
