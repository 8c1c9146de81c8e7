/*
 * Looks up fifteen child views of server_vip_progress_cst by id and passes them to the superclass
 * in slot order: four FrameLayouts, nine TextViews, a CstProgressView and a NoTouchRecyclerView.
 * No values are bound into them, so the binding's only state is a one-bit dirty mask.
 * invalidateAll sets it and requests a rebind, and executeBindings clears it. setVariable and
 * onFieldChange return false for all input.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;
import cn.com.jalmevan.server.widget.CstProgressView;
import cn.com.jalmevan.server.widget.NoTouchRecyclerView;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the views of layout server_vip_progress_cst (it has no variables).
 */
public class ServerVipProgressCstBindingImpl extends ServerVipProgressCstBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 1 to 4 are the layout_status containers, 5 to 9 the dot labels, 10 the progress view,
    // 11 the recycler and 12 to 15 the status texts. The constructor casts by these numbers.
    sViewsWithIds.put(R.id.layout_status01, 1);
    sViewsWithIds.put(R.id.layout_status12, 2);
    sViewsWithIds.put(R.id.layout_status23, 3);
    sViewsWithIds.put(R.id.layout_status34, 4);
    sViewsWithIds.put(R.id.left_dot_label0, 5);
    sViewsWithIds.put(R.id.left_dot_label1, 6);
    sViewsWithIds.put(R.id.left_dot_label2, 7);
    sViewsWithIds.put(R.id.left_dot_label3, 8);
    sViewsWithIds.put(R.id.left_dot_label4, 9);
    sViewsWithIds.put(R.id.progress_vip, 10);
    sViewsWithIds.put(R.id.rv_vip, 11);
    sViewsWithIds.put(R.id.tv_status01, 12);
    sViewsWithIds.put(R.id.tv_status12, 13);
    sViewsWithIds.put(R.id.tv_status23, 14);
    sViewsWithIds.put(R.id.tv_status34, 15);
  }
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ServerVipProgressCstBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen slots: the fifteen id-mapped views plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ServerVipProgressCstBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (FrameLayout) bindings[2]
        , (FrameLayout) bindings[3]
        , (FrameLayout) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (CstProgressView) bindings[10]
        , (NoTouchRecyclerView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]);
    setRootTag(root);
    // Makes the first scheduled pass run executeBindings and reset the mask, after which
    // hasPendingBindings reports false.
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
      // Nothing is written to any view, so a rebind pass costs only this lock and reset.
      mDirtyFlags = 0;
    }
  }
}
