/*
 * Binds the string mHint into the TextView held in slot 2 of ayc_fragment_comopany_main. Two dirty
 * bits drive it: setMHint sets 0x1 and invalidateAll sets 0x2. executeBindings takes and clears
 * both under the monitor, then writes mMHint into the text view if either bit was set. setMHint
 * also notifies property listeners and requests a rebind, so the text changes on the next pass
 * rather than during the call.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the views of layout ayc_fragment_comopany_main: the hint (mHint) into its text view.
 */
public class AycFragmentComopanyMainBindingImpl extends AycFragmentComopanyMainBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv, 1);
  }
  /**
   * This view has no entry in sViewsWithIds; mapBindings places it in slot 2 through the binding
   * tag the layout gives to views with expressions.
   */
  @NonNull
  private final android.widget.TextView mboundView2;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public AycFragmentComopanyMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AycFragmentComopanyMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    // Its binding tag is cleared once the view is mapped.
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the whole-binding bit, and together with mHint's 0x1 the mask 0x3 in
      // executeBindings covers both.
      mDirtyFlags = 0x2L;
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
    // Only the mHint id is accepted, and the value is cast to String, so a non-String value throws
    // ClassCastException; any other id returns false.
    if (cn.com.jalmevan.BR.mHint == variableId) {
      setMHint((String) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setMHint(@Nullable String mHint) {
    this.mMHint = mHint;
    synchronized (this) {
      // The OR keeps a pending 0x2 from invalidateAll, so 0x2 becomes 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that mHint changed, then queues the pass that applies it.
    notifyPropertyChanged(cn.com.jalmevan.BR.mHint);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing happen under the lock, so a setMHint on another thread during the
      // pass sets its bit again for the next pass instead of losing it.
      mDirtyFlags = 0;
    }
    // For example, after construction the flags are 0x2; setMHint("a") makes them 0x3, and the
    // pass sees a non-zero mask and sets the text to "a". With flags at 0 nothing is written.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView2, mMHint);
    }
  }
}
