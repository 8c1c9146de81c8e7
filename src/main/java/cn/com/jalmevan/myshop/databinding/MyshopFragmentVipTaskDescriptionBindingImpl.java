/*
 * Shows a task bean's name and rule in two text views that carry binding expressions but no id.
 * The constructor takes them from indices 1 and 2 of the mapped array, clears their tags and
 * schedules a first pass. setVariable and setTaskBean store the bean, set bit 0x1 and request a
 * rebind. executeBindings copies and clears the flags, then writes both texts through
 * TextViewBindingAdapter, passing null for both when no bean is set.
 */
package cn.com.jalmevan.myshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.myshop.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the views of layout myshop_fragment_vip_task_description and keeps its variables (taskBean).
 */
public class MyshopFragmentVipTaskDescriptionBindingImpl extends MyshopFragmentVipTaskDescriptionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The table stays empty. The two bound views have no id, so mapBindings finds them by the
    // binding tags the layout gives them.
    sViewsWithIds = new android.util.SparseIntArray();

  }
  /**
   * Private because it has no id; only executeBindings writes to it.
   */
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MyshopFragmentVipTaskDescriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 entries, of which indices 1 and 2 hold the two tagged texts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MyshopFragmentVipTaskDescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    // Clearing the tag after lookup removes the binding marker, leaving the view's tag free.
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    // Tags the root so DataBindingUtil.getBinding finds this instance, then schedules the first
    // write.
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
    // Returns false for any id other than taskBean.
    if (cn.com.jalmevan.myshop.BR.taskBean == variableId) {
      setTaskBean((cn.com.jalmevan.myshop.vip.bean.TaskBean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setTaskBean(@Nullable cn.com.jalmevan.myshop.vip.bean.TaskBean TaskBean) {
    // Stores before setting the bit, so the scheduled pass reads the new bean. Passing null also
    // schedules a pass, which empties both texts.
    this.mTaskBean = TaskBean;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(cn.com.jalmevan.myshop.BR.taskBean);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change can arrive.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copy and clear in one locked block, so a setTaskBean that lands during the writes sets the
      // bit again and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.com.jalmevan.myshop.vip.bean.TaskBean taskBean = mTaskBean;
    if ((dirtyFlags & 0x1L) != 0) {
      // TextViewBindingAdapter.setText returns without writing when the new text has the same
      // content as the current one. A repeat pass with an unchanged bean leaves the views as they
      // are.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, taskBean == null ? null : taskBean.getName());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, taskBean == null ? null : taskBean.getRule());
    }
  }
}
