/*
 * Shows one settle profit entry in four text views and exposes a fifth text, tvCopy, to callers.
 * The constructor takes tvCopy from index 1 and the four tagged texts from indices 2 to 5, clears
 * those tags and schedules a first pass. setVariable and setData store the bean, set bit 0x1 and
 * request a rebind. executeBindings copies and clears the flags, then writes the four texts only
 * when the bit was set and a bean is present.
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
 * Binds the views of layout myshop_income_vm and keeps its variables (data).
 */
public class MyshopIncomeVmBindingImpl extends MyshopIncomeVmBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Only tv_copy has an id. The four other texts are found through their binding tags and take
    // indices 2 to 5.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_copy, 1);
  }
  /**
   * The four private texts are written only by executeBindings.
   */
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MyshopIncomeVmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 entries: one more than the highest index, 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private MyshopIncomeVmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index 1 goes to the parent as tvCopy. Indices 2 to 5 are kept here, each with its binding
    // tag cleared after lookup.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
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
    // Returns false for any id other than data.
    if (cn.com.jalmevan.myshop.BR.data == variableId) {
      setData((cn.com.jalmevan.myshop.mine.bean.SettleProfitBean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setData(@Nullable cn.com.jalmevan.myshop.mine.bean.SettleProfitBean Data) {
    // Stores before setting the bit, so the scheduled pass reads the new bean. Observers are told
    // under BR.data.
    this.mData = Data;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(cn.com.jalmevan.myshop.BR.data);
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
      // Copy and clear in one locked block, so a setData during the writes sets the bit again and
      // gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.com.jalmevan.myshop.mine.bean.SettleProfitBean data = mData;
    // Both conditions must hold. With a null bean nothing is written, so the texts keep what they
    // showed before; for example, setData(null) after a bean leaves that bean's values on screen.
    if ((dirtyFlags & 0x1L) != 0 && data != null) {
      // Order id, status, amount and creation time go to indices 2 to 5 in turn. Each getter's
      // value goes straight to setText, so any formatting comes from the bean, and an unchanged
      // value skips the write.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, data.getShowOrderId());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, data.getStatus());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, data.getAmount());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, data.getCreateTime());
    }
  }
}
