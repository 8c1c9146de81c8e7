/*
 * Connects the views of layout anlaiyewallet_fragment_regiser_one to the fields of its binding
 * base class. The layout binds no data, so the only state kept here is a dirty-flag word, and the
 * methods read and write it only under the binding's monitor. The public constructor has
 * mapBindings walk the root's tree into a 13-slot array. The private one casts each slot to the
 * type its base parameter expects, and invalidateAll then queues a rebind whose executeBindings
 * pass just clears the flags.
 */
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
import cn.com.jalmevan.anlaiyewallet.widget.CstStepView;

/**
 * Binding of anlaiyewallet_fragment_regiser_one with no variables; executeBindings only clears the dirty state.
 */
public class AnlaiyewalletFragmentRegiserOneBindingImpl extends AnlaiyewalletFragmentRegiserOneBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each value is the array slot that mapBindings fills with the view of that id; slot 0 is kept
    // for the root, so ids run from 1 to 12.
    sViewsWithIds.put(R.id.view_step, 1);
    sViewsWithIds.put(R.id.layout_first, 2);
    sViewsWithIds.put(R.id.iv_ic_card_face, 3);
    sViewsWithIds.put(R.id.iv_ic_card_no_face, 4);
    sViewsWithIds.put(R.id.tv_next_one, 5);
    sViewsWithIds.put(R.id.layout_second, 6);
    sViewsWithIds.put(R.id.ed_true_name, 7);
    sViewsWithIds.put(R.id.tv_id_number, 8);
    sViewsWithIds.put(R.id.tv_job, 9);
    sViewsWithIds.put(R.id.tv_province_city, 10);
    sViewsWithIds.put(R.id.tv_address_detail, 11);
    sViewsWithIds.put(R.id.tv_next_two, 12);
  }
  @NonNull
  private final NestedScrollView mboundView0;

  public AnlaiyewalletFragmentRegiserOneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 13 must exceed the highest slot, 12, because slot 0 holds the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private AnlaiyewalletFragmentRegiserOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order: ed_true_name from
    // slot 7 comes first and view_step from slot 1 comes last.
    super(bindingComponent, root, 0
        , (EditText) bindings[7]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[6]
        , (EditText) bindings[11]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[5]
        , (TextView) bindings[12]
        , (TextView) bindings[10]
        , (CstStepView) bindings[1]
        );
    this.mboundView0 = (NestedScrollView) bindings[0];
    // The plain tag on the root held the layout marker that mapBindings matched on; it is cleared
    // here, and setRootTag then attaches this binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This runs after the field initializer, so the all-ones flag value becomes 0x1 and one rebind
    // is queued.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings all
    // share.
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
    // No variables exist, so nothing is stored, and any id is answered true.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so no change ever marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1, and
   * executeBindings sets it to 0.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
