/*
 * Connects the eight views of layout anlaiyewallet_fragment_regiser_three to its base binding's
 * fields and binds no data. mapBindings fills a 9-slot array from the root's tree. The private
 * constructor casts slots 1 to 8 into the base fields and keeps the root LinearLayout from slot 0.
 * invalidateAll then queues a rebind whose executeBindings only resets the dirty flags, which are
 * guarded by the binding's monitor.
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
import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.widget.CstStepView;
import cn.com.jalmevan.anlaiyewallet.widget.JalmevanPayPasswordInputNewView;

/**
 * Binding of anlaiyewallet_fragment_regiser_three with no variables; executeBindings only clears the dirty state.
 */
public class AnlaiyewalletFragmentRegiserThreeBindingImpl extends AnlaiyewalletFragmentRegiserThreeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here are the indices the private constructor reads back; slot 0 is the root.
    sViewsWithIds.put(R.id.view_step, 1);
    sViewsWithIds.put(R.id.layout_password, 2);
    sViewsWithIds.put(R.id.password_input_view, 3);
    sViewsWithIds.put(R.id.tv_next_one, 4);
    sViewsWithIds.put(R.id.layout_success, 5);
    sViewsWithIds.put(R.id.tv_success, 6);
    sViewsWithIds.put(R.id.tv_success_hint, 7);
    sViewsWithIds.put(R.id.tv_success_confirm, 8);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public AnlaiyewalletFragmentRegiserThreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: the root plus the eight ids at slots 1 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private AnlaiyewalletFragmentRegiserThreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the base parameters: layout_password from slot 2 comes first and
    // view_step from slot 1 comes last.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[5]
        , (JalmevanPayPasswordInputNewView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (CstStepView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's plain tag is cleared once mapping is done, and setRootTag then ties this binding
    // to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Moves the flags from the initializer's all-ones value to 0x1 and requests the first binding
    // pass.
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
    // No variables are declared, so every id returns true without anything being stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched (local field count 0), so nothing here ever flags a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * Any non-zero value means a pass is pending; only executeBindings sets it back to 0.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
