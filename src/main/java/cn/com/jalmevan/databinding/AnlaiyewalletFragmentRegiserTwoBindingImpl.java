/*
 * Implements the binding by finding the thirteen id'd views plus the root NestedScrollView in one
 * pass, then handing them to the abstract parent. The layout has no variables or expressions, so
 * rebinding tracks a single dirty bit. The constructor and invalidateAll set it, the scheduled
 * rebind calls executeBindings, which clears it, and hasPendingBindings reports whether it is
 * still set. Every read and write of the flag holds the lock on this object.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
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
import cn.com.jalmevan.anlaiyewallet.widget.CstStepView;
import cn.com.jalmevan.widget.CstCountDownTextView;

public class AnlaiyewalletFragmentRegiserTwoBindingImpl extends AnlaiyewalletFragmentRegiserTwoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
    // take slots 1 to 13 and the array needs 14.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_step, 1);
    sViewsWithIds.put(R.id.layout_second, 2);
    sViewsWithIds.put(R.id.tv_bank_list, 3);
    sViewsWithIds.put(R.id.tv_true_name, 4);
    sViewsWithIds.put(R.id.et_card_num, 5);
    sViewsWithIds.put(R.id.iv_photo_card, 6);
    sViewsWithIds.put(R.id.tv_card_bank, 7);
    sViewsWithIds.put(R.id.et_card_phone, 8);
    sViewsWithIds.put(R.id.et_sms_code, 9);
    sViewsWithIds.put(R.id.getCodeTV, 10);
    sViewsWithIds.put(R.id.agree_cb, 11);
    sViewsWithIds.put(R.id.tv_rule, 12);
    sViewsWithIds.put(R.id.tv_next, 13);
  }
  @NonNull
  private final NestedScrollView mboundView0;

  public AnlaiyewalletFragmentRegiserTwoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and fills the 14-slot array. For example, the view with
    // R.id.agree_cb goes into slot 11, which the private constructor casts to CheckBox for
    // agreeCb.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private AnlaiyewalletFragmentRegiserTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched.
    super(bindingComponent, root, 0
        , (CheckBox) bindings[11]
        , (EditText) bindings[5]
        , (EditText) bindings[8]
        , (EditText) bindings[9]
        , (CstCountDownTextView) bindings[10]
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[13]
        , (TextView) bindings[12]
        , (TextView) bindings[4]
        , (CstStepView) bindings[1]
        );
    this.mboundView0 = (NestedScrollView) bindings[0];
    // Clears the root's tag once lookup is done. setRootTag then stores this binding on the root
    // so a later bind of the same view can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first rebind runs executeBindings once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Narrows the initial all-ones value to the single bit this layout uses.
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
    // There are no variables, so any id is reported as accepted and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With no expressions to evaluate, clearing the flag is the whole rebind; after it,
        // hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set, so bindings count as pending even before the constructor's
   * invalidateAll narrows the value to 1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
