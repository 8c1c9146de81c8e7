/*
 * Fills the register guide binding from an eight-slot array built by mapBindings. Slots 1 to 7
 * hold the content text, the two agreement CheckBoxes with their rule texts, the option rule row
 * and the next button. Slot 0 holds the root LinearLayout, kept as mboundView0. The constructor
 * reorders the slots into the base constructor's order, clears the root's tag, tags root with the
 * binding and invalidates once; later rebinds only zero mDirtyFlags.
 */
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

/**
 * Binding of anlaiyewallet_fragment_regiser_guide with no variables; executeBindings only clears the dirty state.
 */
public class AnlaiyewalletFragmentRegiserGuideBindingImpl extends AnlaiyewalletFragmentRegiserGuideBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots follow the layout; agree_cb at 2 and agree_option_cb at 5 become the first two base
    // arguments.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_content, 1);
    sViewsWithIds.put(R.id.agree_cb, 2);
    sViewsWithIds.put(R.id.tv_rule, 3);
    sViewsWithIds.put(R.id.layout_option_rule, 4);
    sViewsWithIds.put(R.id.agree_option_cb, 5);
    sViewsWithIds.put(R.id.tv_option_rule, 6);
    sViewsWithIds.put(R.id.tv_next, 7);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public AnlaiyewalletFragmentRegiserGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private AnlaiyewalletFragmentRegiserGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CheckBox) bindings[2]
        , (CheckBox) bindings[5]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves one dirty bit so a single rebind is pending; the bit clears at the first
    // executeBindings.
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

  /**
   * This field is initialised before the constructor body runs despite being declared last, so
   * invalidateAll overwrites the all-ones start.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
