/*
 * Fills the user info layout from a user bean and puts one click listener on six of its rows. The
 * constructor takes thirteen id-bearing views from indices 1 to 13 of the mapped array, passes
 * them to the parent and schedules a first pass. setVariable, setUser and setOnClick store a
 * value, set dirty bit 0x1 and request a rebind. When the pass runs, executeBindings copies and
 * clears the flags under the lock, then writes four texts and six listeners if bit 0x1 was set. A
 * null user empties the four texts, and a null listener removes the listeners from those rows.
 */
package cn.com.jalmevan.myshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.myshop.R;
import cn.zalbetix.base.common.widget.RoundImageView;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the views of layout myshop_fragment_user_info and keeps its variables (user, onClick).
 */
public class MyshopFragmentUserInfoBindingImpl extends MyshopFragmentUserInfoBinding {
  /**
   * No included layouts, so there are no nested bindings to create.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The index order here must match the parent constructor's parameter order, because the
   * constructor reads bindings[1] to bindings[13] positionally.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.addressLL, 1);
    sViewsWithIds.put(R.id.avatarLL, 2);
    sViewsWithIds.put(R.id.bind_right_arrow_iv, 3);
    sViewsWithIds.put(R.id.birthLL, 4);
    sViewsWithIds.put(R.id.genderLL, 5);
    sViewsWithIds.put(R.id.img_photo, 6);
    sViewsWithIds.put(R.id.nameLL, 7);
    sViewsWithIds.put(R.id.phone_ll, 8);
    sViewsWithIds.put(R.id.tv_address, 9);
    sViewsWithIds.put(R.id.tv_birth, 10);
    sViewsWithIds.put(R.id.tv_gender, 11);
    sViewsWithIds.put(R.id.tv_name, 12);
    sViewsWithIds.put(R.id.wechatLL, 13);
  }
  /**
   * All bits set at first, so a pass counts as pending before the constructor's invalidateAll
   * narrows the value to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MyshopFragmentUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 entries: one more than the highest index, 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private MyshopFragmentUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each entry is cast to the parent's parameter type. Index 6 must be a RoundImageView and
    // index 3 a plain ImageView, or construction fails with ClassCastException.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[5]
        , (RoundImageView) bindings[6]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (LinearLayout) bindings[13]);
    // Tagging the root lets DataBindingUtil.getBinding find this instance. invalidateAll then
    // schedules the first fill.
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
    // True from creation until executeBindings runs, and again after any setter.
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for any id other than user and onClick.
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
    // The field is stored before the bit is set, so the scheduled pass sees the new user. Setting
    // the same user again still schedules a full pass, because nothing compares old and new.
    this.mUser = User;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(cn.com.jalmevan.myshop.BR.user);
    super.requestRebind();
  }

  @Override
  public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
    // Replacing the listener rewrites all four texts as well, since one bit covers both variables.
    this.mOnClick = OnClick;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(cn.com.jalmevan.myshop.BR.onClick);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change can arrive.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and clearing in one locked block means a setter that runs while the views are
      // being written sets the bit again and gets its own pass, so its change is not wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The variables are read once, so every write in this pass uses the same user and listener
    // even if a setter runs meanwhile.
    UserInfoBean user = mUser;
    android.view.View.OnClickListener onClick = mOnClick;
    // The user's fields in their display forms; the rows the page handles get its click listener.
    if ((dirtyFlags & 0x1L) != 0) {
      // Each text is null without a user, which a TextView shows as empty. Otherwise the bean's
      // getters supply ready display strings, so any formatting lives in the bean.
      this.tvName.setText(user == null ? null : user.getNickName());
      this.tvBirth.setText(user == null ? null : user.getBirthStr());
      this.tvGender.setText(user == null ? null : user.getGenderStr());
      this.tvAddress.setText(user == null ? null : user.getAddressStr());
      // One listener serves six rows, so it has to tell them apart, for example by view id.
      // phone_ll and the arrow image are given no listener here.
      this.avatarLL.setOnClickListener(onClick);
      this.nameLL.setOnClickListener(onClick);
      this.birthLL.setOnClickListener(onClick);
      this.genderLL.setOnClickListener(onClick);
      this.addressLL.setOnClickListener(onClick);
      this.wechatLL.setOnClickListener(onClick);
    }
  }
}
