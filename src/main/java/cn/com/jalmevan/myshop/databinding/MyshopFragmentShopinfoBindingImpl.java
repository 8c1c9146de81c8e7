/*
 * Concrete binding for the shop info layout. mapBindings finds the fourteen id-bearing views, the
 * parent constructor receives them, and one dirty bit tracks whether a pass is pending.
 * setVariable, setUser and setOnClick each store a value, set bit 0x1 and request a rebind. The
 * scheduled executeBindings then clears the flags so hasPendingBindings reports false. All flag
 * reads and writes hold the lock on this instance.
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
 * Binds the views of layout myshop_fragment_shopinfo and keeps its variables (user, onClick).
 */
public class MyshopFragmentShopinfoBindingImpl extends MyshopFragmentShopinfoBinding {
  /**
   * No included layouts, so mapBindings creates no nested bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its index in the array mapBindings returns. The indices here run 1 to 14
   * and must match the bindings[...] reads in the constructor.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.img_photo, 1);
    sViewsWithIds.put(R.id.tv_shop_name, 2);
    sViewsWithIds.put(R.id.tv_sign, 3);
    sViewsWithIds.put(R.id.img_bg, 4);
    sViewsWithIds.put(R.id.tv_birth, 5);
    sViewsWithIds.put(R.id.tv_gender, 6);
    sViewsWithIds.put(R.id.tv_address, 7);
    sViewsWithIds.put(R.id.shopNameLL, 8);
    sViewsWithIds.put(R.id.birthLL, 9);
    sViewsWithIds.put(R.id.genderLL, 10);
    sViewsWithIds.put(R.id.addressLL, 11);
    sViewsWithIds.put(R.id.bgLL, 12);
    sViewsWithIds.put(R.id.avatarLL, 13);
    sViewsWithIds.put(R.id.signLL, 14);
  }
  /**
   * Starts with every bit set, so the binding counts as pending from the moment it exists.
   * invalidateAll in the constructor narrows it to 0x1, the setters OR in 0x1, and executeBindings
   * resets it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MyshopFragmentShopinfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the array size: one more than the highest index, 14, in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private MyshopFragmentShopinfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are watched. Each array entry is cast to the type of its
    // parameter, so a layout whose view at an id is another class throws ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[14]);
    // Tagging the root lets DataBindingUtil.getBinding return this instance for that view.
    // invalidateAll then schedules the first pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Uses the same lock as the setters and executeBindings, so a bit set on another thread is not
    // lost between read and write.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings for a later frame instead of running it at once, so
    // several setter calls in a row cost one pass.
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
    // Dispatches by variable id. It returns true only for user and onClick, and false for any
    // other id so a generic caller can tell the value was not taken.
    if (cn.com.jalmevan.myshop.BR.user == variableId) {
      setUser((cn.zalbetix.base.middle.mode.UserInfoBean) variable);
      return true;
    }
    if (cn.com.jalmevan.myshop.BR.onClick == variableId) {
      setOnClick((android.view.View.OnClickListener) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setUser(@Nullable cn.zalbetix.base.middle.mode.UserInfoBean User) {
    // The field is written before the bit is set, so the pass that the rebind schedules reads the
    // new value. notifyPropertyChanged then tells observers of this binding that user changed.
    this.mUser = User;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(cn.com.jalmevan.myshop.BR.user);
    super.requestRebind();
  }

  @Override
  public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
    // Same order as setUser: store, mark dirty, notify under BR.onClick, request a rebind.
    this.mOnClick = OnClick;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(cn.com.jalmevan.myshop.BR.onClick);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered as an observable field (count 0), so there is never a change to react
    // to.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags makes hasPendingBindings false until the next setter or invalidateAll.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
