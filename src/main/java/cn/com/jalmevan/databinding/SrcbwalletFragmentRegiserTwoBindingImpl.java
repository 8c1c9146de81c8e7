package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;
import cn.com.jalmevan.srcbwallet.widget.CstSRCBStepView;

/**
 * Binding of srcbwallet_fragment_regiser_two with no variables; executeBindings only clears the dirty state.
 */
public class SrcbwalletFragmentRegiserTwoBindingImpl extends SrcbwalletFragmentRegiserTwoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // These are slot numbers for mapBindings. Slot 0 is the root, so 1 to 5 here must match the
    // casts below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_step, 1);
    sViewsWithIds.put(R.id.tv_hint, 2);
    sViewsWithIds.put(R.id.agree_cb, 3);
    sViewsWithIds.put(R.id.tv_rule, 4);
    sViewsWithIds.put(R.id.tv_next, 5);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public SrcbwalletFragmentRegiserTwoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 6 slots: the root plus the five views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private SrcbwalletFragmentRegiserTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the base constructor's parameter order, not slot order. agreeCb sits in slot 3
    // but is passed first.
    super(bindingComponent, root, 0
        , (CheckBox) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (CstSRCBStepView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This marks the single dirty bit and asks for a rebind, so executeBindings runs once after
    // construction.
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

  private  long mDirtyFlags = 0xffffffffffffffffL;
}
