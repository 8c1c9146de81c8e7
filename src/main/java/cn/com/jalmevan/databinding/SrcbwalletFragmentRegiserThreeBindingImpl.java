package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;
import cn.com.jalmevan.srcbwallet.widget.CstSRCBStepView;

/**
 * Binding of srcbwallet_fragment_regiser_three with no variables; executeBindings only clears the dirty state.
 */
public class SrcbwalletFragmentRegiserThreeBindingImpl extends SrcbwalletFragmentRegiserThreeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to its slot in the array mapBindings fills. Slot 0 is the root, so these
    // numbers must match the casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_step, 1);
    sViewsWithIds.put(R.id.layout_three, 2);
    sViewsWithIds.put(R.id.tv_true_name, 3);
    sViewsWithIds.put(R.id.et_card_num, 4);
    sViewsWithIds.put(R.id.iv_photo_card, 5);
    sViewsWithIds.put(R.id.tv_card_bank, 6);
    sViewsWithIds.put(R.id.tv_bank_list, 7);
    sViewsWithIds.put(R.id.et_card_phone, 8);
    sViewsWithIds.put(R.id.tv_next, 9);
    sViewsWithIds.put(R.id.layout_success, 10);
    sViewsWithIds.put(R.id.tv_success, 11);
    sViewsWithIds.put(R.id.tv_success_hint, 12);
    sViewsWithIds.put(R.id.tv_success_to_activate, 13);
  }
  @NonNull
  private final NestedScrollView mboundView0;

  public SrcbwalletFragmentRegiserThreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 14 slots: the root in slot 0 plus the 13 views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private SrcbwalletFragmentRegiserThreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views are passed in the order of the base constructor's parameters, not in slot order.
    // et_card_num sits in slot 4 but comes first.
    super(bindingComponent, root, 0
        , (EditText) bindings[4]
        , (EditText) bindings[8]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[9]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[3]
        , (CstSRCBStepView) bindings[1]
        );
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only dirty bit, since the layout has no variables.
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
    // This accepts any id and stores nothing, so a caller sees success even for an id this layout
    // does not use.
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
   * Every bit starts set, so the binding counts as pending even before the constructor calls
   * invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
