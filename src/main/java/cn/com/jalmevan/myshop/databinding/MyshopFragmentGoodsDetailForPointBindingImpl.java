/*
 * Binds the views of the point-goods detail screen and stores the onClick variable. The
 * constructor finds fifteen views by id through mapBindings and passes them to the parent in slot
 * order 1 to 15. setOnClick stores the listener in mOnClick, sets the dirty bit and requests a
 * rebind. executeBindings then only clears the flags.
 */
package cn.com.jalmevan.myshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.widget.MyScrollView;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the views of layout myshop_fragment_goods_detail_for_point and keeps its variables (onClick).
 */
public class MyshopFragmentGoodsDetailForPointBindingImpl extends MyshopFragmentGoodsDetailForPointBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The ids are listed alphabetically and take slots 1 to 15 in that order. Slot 0 is kept for
    // the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.bottom_layout, 1);
    sViewsWithIds.put(R.id.framlayout, 2);
    sViewsWithIds.put(R.id.img_back, 3);
    sViewsWithIds.put(R.id.product_layout, 4);
    sViewsWithIds.put(R.id.scroll_view, 5);
    sViewsWithIds.put(R.id.top_layout, 6);
    sViewsWithIds.put(R.id.tv_buy, 7);
    sViewsWithIds.put(R.id.tv_goods_detail, 8);
    sViewsWithIds.put(R.id.tv_name, 9);
    sViewsWithIds.put(R.id.tv_off_shelf, 10);
    sViewsWithIds.put(R.id.tv_price, 11);
    sViewsWithIds.put(R.id.tv_price_ori, 12);
    sViewsWithIds.put(R.id.tv_product_info, 13);
    sViewsWithIds.put(R.id.tv_product_name, 14);
    sViewsWithIds.put(R.id.tv_status, 15);
  }
  /**
   * Starts with all bits set, so the binding counts as pending until invalidateAll in the
   * constructor narrows it to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MyshopFragmentGoodsDetailForPointBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots: the root plus the 15 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private MyshopFragmentGoodsDetailForPointBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent receives each view cast to its type in slot order; for example, bindings[5] is
    // the MyScrollView from scroll_view. bindings[0] is not passed on.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (FrameLayout) bindings[2]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[4]
        , (MyScrollView) bindings[5]
        , (RelativeLayout) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]);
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
    // Only BR.onClick is accepted, and any other id returns false.
    if (cn.com.jalmevan.myshop.BR.onClick == variableId) {
      setOnClick((android.view.View.OnClickListener) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
    // A null listener is stored as is. The flag and the rebind request follow either way.
    this.mOnClick = OnClick;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(cn.com.jalmevan.myshop.BR.onClick);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The pass clears the flags without writing to any view.
      mDirtyFlags = 0;
    }
  }
}
