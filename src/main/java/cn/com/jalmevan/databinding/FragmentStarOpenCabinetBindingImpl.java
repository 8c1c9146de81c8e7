/*
 * Concrete binding for the star open-cabinet layout: it finds the fifteen id-bearing views and the
 * root in one walk of the view tree and tracks whether a rebind is pending in one dirty-flag word.
 * The constructor maps the views, passes them to the abstract parent, tags the root and calls
 * invalidateAll to schedule executeBindings. Because the class binds no variables or observed
 * fields, executeBindings only clears the flags.
 */
package cn.com.jalmevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalmevan.R;

public class FragmentStarOpenCabinetBindingImpl extends FragmentStarOpenCabinetBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Each view id maps to its slot in the array from mapBindings; slot 0 holds the root, so 15
    // ids need an array of 16.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.device_name, 1);
    sViewsWithIds.put(R.id.tv_empty_number, 2);
    sViewsWithIds.put(R.id.tv_hint, 3);
    sViewsWithIds.put(R.id.layout_order, 4);
    sViewsWithIds.put(R.id.tv_short_code, 5);
    sViewsWithIds.put(R.id.tv_status, 6);
    sViewsWithIds.put(R.id.tv_order_code, 7);
    sViewsWithIds.put(R.id.rv_goods, 8);
    sViewsWithIds.put(R.id.rg_box_select, 9);
    sViewsWithIds.put(R.id.rb_small_box, 10);
    sViewsWithIds.put(R.id.rb_big_box, 11);
    sViewsWithIds.put(R.id.wram_cb, 12);
    sViewsWithIds.put(R.id.tv_action, 13);
    sViewsWithIds.put(R.id.tv_action_again, 14);
    sViewsWithIds.put(R.id.tv_revert, 15);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentStarOpenCabinetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and stores each listed view in its slot; for example,
    // R.id.wram_cb lands in bindings[12].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentStarOpenCabinetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent's alphabetical order, so slots are chosen by id: rbBigBox is
    // bindings[11] and rbSmallBox bindings[10], and swapping them would still compile but cross
    // the two fields. The 0 means no observed local fields.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[1]
      , (android.widget.LinearLayout) bindings[4]
      , (android.widget.RadioButton) bindings[11]
      , (android.widget.RadioButton) bindings[10]
      , (android.widget.RadioGroup) bindings[9]
      , (androidx.recyclerview.widget.RecyclerView) bindings[8]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.widget.CheckBox) bindings[12]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the plain tag that marked the root for mapBindings; setRootTag then stores this
    // binding on the root so DataBindingUtil.getBinding can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the single dirty bit under this object's lock, then requestRebind schedules
   * executeBindings for a later frame; until that runs, hasPendingBindings returns true.
   */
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
