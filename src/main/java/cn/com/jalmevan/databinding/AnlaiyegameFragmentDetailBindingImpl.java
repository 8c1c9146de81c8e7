/*
 * Locates the views of the game-detail layout and hands them to the parent type; no data is bound.
 * The constructor maps the tree into a 16-slot array, passes slots 1 to 15 to the parent and keeps
 * the root FrameLayout in slot 0. The dirty bits are still kept under the lock, but
 * executeBindings only clears them, so the views hold whatever code writes to them.
 */
package cn.com.jalmevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AnlaiyegameFragmentDetailBindingImpl extends AnlaiyegameFragmentDetailBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Each id gets a fixed slot from 1 to 15 in the array mapBindings fills; slot 0 is the root.
    sViewsWithIds.put(cn.com.jalmevan.R.id.scrollview, 1);
    sViewsWithIds.put(cn.com.jalmevan.R.id.iv_game_bg, 2);
    sViewsWithIds.put(cn.com.jalmevan.R.id.iv_game_logo, 3);
    sViewsWithIds.put(cn.com.jalmevan.R.id.tv_game_name, 4);
    sViewsWithIds.put(cn.com.jalmevan.R.id.tv_game_recommend_hint, 5);
    sViewsWithIds.put(cn.com.jalmevan.R.id.tv_game_size, 6);
    sViewsWithIds.put(cn.com.jalmevan.R.id.tv_game_down_count, 7);
    sViewsWithIds.put(cn.com.jalmevan.R.id.progressbar_download, 8);
    sViewsWithIds.put(cn.com.jalmevan.R.id.tv_download, 9);
    sViewsWithIds.put(cn.com.jalmevan.R.id.tv_game_desc, 10);
    sViewsWithIds.put(cn.com.jalmevan.R.id.tv_more, 11);
    sViewsWithIds.put(cn.com.jalmevan.R.id.rv_game_detail, 12);
    sViewsWithIds.put(cn.com.jalmevan.R.id.layout_top, 13);
    sViewsWithIds.put(cn.com.jalmevan.R.id.iv_back, 14);
    sViewsWithIds.put(cn.com.jalmevan.R.id.tv_top_title, 15);
  }
  /**
   * The root FrameLayout; it has no public field.
   */
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public AnlaiyegameFragmentDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 matches slots 0 to 15. A new id above 15 would need a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private AnlaiyegameFragmentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index order must match the parent constructor; for example, slot 14 goes first as ivBack and
    // slot 1 is passed as the NestedScrollView.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[2]
        , (cn.com.jalmevan.widget.RoundImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.ProgressBar) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[15]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough here: it only marks that a first pass is pending.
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
    // No variables are declared, so there is nothing to store for any variableId.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor passes a field count of 0, so no field changes ever need handling.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the bits; no view is written, because the layout binds no values.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
