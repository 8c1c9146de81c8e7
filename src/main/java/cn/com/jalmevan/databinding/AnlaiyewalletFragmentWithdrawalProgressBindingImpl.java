/*
 * Connects the views of layout anlaiyewallet_fragment_withdrawal_progress to its base binding:
 * three text views, a SwipeRefreshLayout and a RecyclerView. No data is bound. mapBindings fills
 * six slots from the root's tree, and the private constructor casts slots 1 to 5 into the base
 * fields and keeps slot 0 as the root LinearLayout. invalidateAll queues a pass whose
 * executeBindings only clears the dirty flags under the binding's monitor.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import cn.com.jalmevan.R;

/**
 * Binding of anlaiyewallet_fragment_withdrawal_progress with no variables; executeBindings only clears the dirty state.
 */
public class AnlaiyewalletFragmentWithdrawalProgressBindingImpl extends AnlaiyewalletFragmentWithdrawalProgressBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The ids take slots 1 to 5 in this order; slot 0 is the root.
    sViewsWithIds.put(R.id.tv_amount, 1);
    sViewsWithIds.put(R.id.tv_bank, 2);
    sViewsWithIds.put(R.id.swipe_fresh_layout, 3);
    sViewsWithIds.put(R.id.rv_progress, 4);
    sViewsWithIds.put(R.id.tv_confirm, 5);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public AnlaiyewalletFragmentWithdrawalProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private AnlaiyewalletFragmentWithdrawalProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parameter order differs from slot order: rv_progress from slot 4 comes first, then
    // swipe_fresh_layout from slot 3, then tv_amount, tv_bank and tv_confirm from slots 1, 2 and
    // 5.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[4]
        , (SwipeRefreshLayout) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's plain tag is cleared, and setRootTag then stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The flags drop from all-ones to 0x1, so hasPendingBindings stays true until the queued pass
    // runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id is answered true, though no variable exists to store it in.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * The initial all-ones value is overwritten by the constructor; 0 means no pass is pending.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
