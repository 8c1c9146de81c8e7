/*
 * mapBindings gathers the root LinearLayout and nine id views into a ten-slot array. The private
 * constructor passes the nine views to the base binding in that binding's parameter order, which
 * differs from slot order: slot 5 (divider_coupon) goes first, as a plain View. mDirtyFlags is
 * declared at the end of the class and is shared by invalidateAll, hasPendingBindings and
 * executeBindings under a lock on this.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;

/**
 * Binding of anlaiyewallet_dialog_to_pay_detail with no variables; executeBindings only clears the dirty state.
 */
public class AnlaiyewalletDialogToPayDetailBindingImpl extends AnlaiyewalletDialogToPayDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers follow the layout, from iv_close at 1 to tv_pay at 9; the size 10 passed to
    // mapBindings is the highest slot plus one for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(R.id.tv_pay_desc, 2);
    sViewsWithIds.put(R.id.tv_amount, 3);
    sViewsWithIds.put(R.id.tv_amount_ori, 4);
    sViewsWithIds.put(R.id.divider_coupon, 5);
    sViewsWithIds.put(R.id.layout_pay_detail, 6);
    sViewsWithIds.put(R.id.layout_pay_card, 7);
    sViewsWithIds.put(R.id.tv_pay_card, 8);
    sViewsWithIds.put(R.id.tv_pay, 9);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public AnlaiyewalletDialogToPayDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private AnlaiyewalletDialogToPayDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's parameters, not the slots: for example,
    // bindings[7] (layout_pay_card) comes before bindings[6] (layout_pay_detail).
    super(bindingComponent, root, 0
        , (View) bindings[5]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
   * Field initialisers run before the constructor body, so this all-ones value is in place before
   * invalidateAll narrows it to 0x1, even though the field is declared last.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
