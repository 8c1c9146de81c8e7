/*
 * Fills an order-goods row from an IOrderGoods. The four views are found by id and handed to the
 * base class. setData stores the item and sets dirty bit 0x1, and executeBindings later writes its
 * name, count and price into the text views. invalidateAll sets bit 0x2 instead, and both lead to
 * the same full write because executeBindings only checks that some bit is set. The item is not
 * observed, so edits to it appear only after another setData or invalidateAll.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.BR;

public class BfIncludeDbItemGoodsListBindingImpl extends BfIncludeDbItemGoodsListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 follow the order of the base constructor's parameters: icon, name, number,
    // price.
    sViewsWithIds.put(cn.com.jalmevan.R.id.iv_icon, 1);
    sViewsWithIds.put(cn.com.jalmevan.R.id.tv_name, 2);
    sViewsWithIds.put(cn.com.jalmevan.R.id.tv_num, 3);
    sViewsWithIds.put(cn.com.jalmevan.R.id.tv_price, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public BfIncludeDbItemGoodsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 is the root, slots 1 to 4 the views with ids, in the order of the base constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private BfIncludeDbItemGoodsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit, kept apart from setData's 0x1.
        mDirtyFlags = 0x2L;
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
    if (BR.data == variableId) {
        // Throws ClassCastException if the value is not an IOrderGoods. Other ids return false.
        setData((cn.com.jalmevan.dao.IOrderGoods) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable cn.com.jalmevan.dao.IOrderGoods data) {
    this.mData = data;
    synchronized(this) {
        // OR-ing keeps any pending invalidate bit.
        mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of this binding under BR.data before the rebind is scheduled.
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.com.jalmevan.dao.IOrderGoods data = mData;
    if (dirtyFlags != 0) {
      // With null data the texts are left as they were, not cleared. The icon is not set here.
      if (data != null) {
          this.tvName.setText(data.getGoodsItemName());
          // A count of 3 becomes x3 and a price of 12.5 becomes ¥12.5, through string
          // concatenation.
          this.tvNum.setText("x" + data.getGoodsItemNum());
          this.tvPrice.setText("¥" + data.getGoodsItemPrice());
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
