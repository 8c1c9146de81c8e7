/*
 * Builds the binding for uc_fragment_star_users_list by finding its four id-marked views once and
 * passing them to the parent. The layout has no variables, so the dirty flag only records that a
 * pass is pending. invalidateAll sets that flag and executeBindings clears it, and nothing else is
 * applied.
 */
package cn.com.jalmevan.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the views of layout uc_fragment_star_users_list (it has no variables).
 */
public class UcFragmentStarUsersListBindingImpl extends UcFragmentStarUsersListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Each id is given the slot it takes in the bindings array, and these slot numbers must match
    // the indices cast in the private constructor; for example, iv_back is slot 2 and is cast to
    // ImageView.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.iv_change, 3);
    sViewsWithIds.put(R.id.user_list, 4);
  }
  /**
   * Starts with every bit set and is replaced by 0x1 in the constructor's call to invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public UcFragmentStarUsersListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: 0 is left for the root, 1 to 4 take the mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private UcFragmentStarUsersListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (cn.com.jalmevan.usercenter714.uc325.userlist.view.TagCloudView) bindings[4]);
    setRootTag(root);
    // Leaves one pass pending, so hasPendingBindings answers true until the scheduled
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings rather than running it here.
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
      // Cleared under the same lock that invalidateAll takes, so a flag set meanwhile is not
      // half-read.
      mDirtyFlags = 0;
    }
  }
}
