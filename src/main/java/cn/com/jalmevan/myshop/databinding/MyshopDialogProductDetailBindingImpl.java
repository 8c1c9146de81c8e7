/*
 * Looks up the dialog's twenty-one views by id once, through mapBindings, and hands them to the
 * parent's fields. The layout has no variables, so setVariable refuses every id, onFieldChange
 * never reports a change and executeBindings only clears the dirty flags. The views are therefore
 * driven entirely by the code that holds the binding.
 */
package cn.com.jalmevan.myshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.myshop.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the views of layout myshop_dialog_product_detail (it has no variables).
 */
public class MyshopDialogProductDetailBindingImpl extends MyshopDialogProductDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Each id gets the slot it will take in the bindings array, from imgClose at 1 to tvPrice at
    // 21. Slot 0 is the root.
    sViewsWithIds.put(R.id.imgClose, 1);
    sViewsWithIds.put(R.id.numLayout, 2);
    sViewsWithIds.put(R.id.tvPurchaseLimit, 3);
    sViewsWithIds.put(R.id.tvGiftConfirm, 4);
    sViewsWithIds.put(R.id.btn_remove, 5);
    sViewsWithIds.put(R.id.btn_add, 6);
    sViewsWithIds.put(R.id.et_num, 7);
    sViewsWithIds.put(R.id.tvPriceSymbol, 8);
    sViewsWithIds.put(R.id.tvMdPrice, 9);
    sViewsWithIds.put(R.id.imgPhoto, 10);
    sViewsWithIds.put(R.id.imgVip, 11);
    sViewsWithIds.put(R.id.tvEarnAmount, 12);
    sViewsWithIds.put(R.id.tvVipPrice, 13);
    sViewsWithIds.put(R.id.imgLabel, 14);
    sViewsWithIds.put(R.id.tvStock, 15);
    sViewsWithIds.put(R.id.tvSpecification, 16);
    sViewsWithIds.put(R.id.tvAddCart, 17);
    sViewsWithIds.put(R.id.tvBuy, 18);
    sViewsWithIds.put(R.id.tvConfirm, 19);
    sViewsWithIds.put(R.id.recyclerView, 20);
    sViewsWithIds.put(R.id.tvPrice, 21);
  }
  /**
   * Starts with every bit set, so a new binding counts as pending until invalidateAll narrows it
   * to one bit.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MyshopDialogProductDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 slots: one for the root plus the 21 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private MyshopDialogProductDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read from 1 upward. bindings[0], the root, has no field here and is skipped.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.EditText) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (cn.zalbetix.base.common.widget.RoundImageView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (android.widget.TextView) bindings[21]);
    // Tags the root, so that a later lookup on the same view finds this binding instead of
    // creating another.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    // The layout has no variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags under the lock is the whole binding pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
