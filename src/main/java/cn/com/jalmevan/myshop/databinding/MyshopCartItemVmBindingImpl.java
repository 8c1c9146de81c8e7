/*
 * Connects the cart row's views to their binding and writes the item's name and price into them.
 * The constructor collects twelve views through mapBindings, hands them to the parent and calls
 * invalidateAll. Later, setData sets the single dirty bit and asks for a rebind. executeBindings
 * then uses that bit to write tvName and tvPrice from the current PreviewGoodsBean. Every read or
 * write of mDirtyFlags is synchronized on the binding itself.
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
 * Binds the views of layout myshop_cart_item_vm and keeps its variables (data).
 */
public class MyshopCartItemVmBindingImpl extends MyshopCartItemVmBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so delete
    // takes slot 1 and btn_add slot 11.
    sViewsWithIds.put(R.id.delete, 1);
    sViewsWithIds.put(R.id.cb_choose, 2);
    sViewsWithIds.put(R.id.layout_2, 3);
    sViewsWithIds.put(R.id.iv_goods_img, 4);
    sViewsWithIds.put(R.id.tv_name, 5);
    sViewsWithIds.put(R.id.tv_size, 6);
    sViewsWithIds.put(R.id.tv_price, 7);
    sViewsWithIds.put(R.id.tv_error, 8);
    sViewsWithIds.put(R.id.btn_remove, 9);
    sViewsWithIds.put(R.id.tv_num, 10);
    sViewsWithIds.put(R.id.btn_add, 11);
  }
  /**
   * Starts with all bits set, so the binding counts as pending from the start. invalidateAll in
   * the constructor narrows it to the one bit this layout uses.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MyshopCartItemVmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 slots: the root at index 0 plus the 11 ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private MyshopCartItemVmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (cn.zalbetix.base.common.widget.SwipeItemLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.CheckBox) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[11]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x1 stands for the data variable, and no other bit is used.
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
    // Any other variable id returns false, so a caller can tell that this layout does not declare
    // it.
    if (cn.com.jalmevan.myshop.BR.data == variableId) {
      setData((cn.com.jalmevan.myshop.order.bean.PreviewGoodsBean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setData(@Nullable cn.com.jalmevan.myshop.order.bean.PreviewGoodsBean Data) {
    this.mData = Data;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(cn.com.jalmevan.myshop.BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are read and cleared together under the lock. A setData that arrives while the
      // views are being written then keeps its bit for the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.com.jalmevan.myshop.order.bean.PreviewGoodsBean data = mData;
    // With null data nothing is written, and tvName and tvPrice keep their previous text.
    if ((dirtyFlags & 0x1L) != 0 && data != null) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, data.getGoodsName());
      // If getSalePrice returns 39.9, the text reads ¥39.9.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, "\u00A5" + data.getSalePrice());
    }
  }
}
