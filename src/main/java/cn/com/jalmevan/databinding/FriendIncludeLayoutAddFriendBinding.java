/*
 * Declares typed handles for four LinearLayouts and eight TextViews of the
 * friend_include_layout_add_friend layout, together with a FriendAddFriendPresenter variable and
 * static factories that inflate that layout or bind an existing view. The constructor only stores
 * the views it is given. Storing the presenter and reacting to it are left to a subclass through
 * setPresenter.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.relation.addFriend.FriendAddFriendPresenter;

public abstract class FriendIncludeLayoutAddFriendBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llPhoneContact;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llSchool;

  @NonNull
  public final LinearLayout llStars;

  @NonNull
  public final TextView tvPhoneContact;

  @NonNull
  public final TextView tvPhoneContactArrow;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvScanArrow;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvSchoolArrow;

  @NonNull
  public final TextView tvStars;

  @NonNull
  public final TextView tvStarsArrow;

  @Bindable
  protected FriendAddFriendPresenter mPresenter;

  /**
   * The views arrive by position, so every argument must match the field of the same position; the
   * eight TextView parameters share one type, and a swap would still compile.
   */
  protected FriendIncludeLayoutAddFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llPhoneContact, LinearLayout llScan, LinearLayout llSchool,
      LinearLayout llStars, TextView tvPhoneContact, TextView tvPhoneContactArrow, TextView tvScan,
      TextView tvScanArrow, TextView tvSchool, TextView tvSchoolArrow, TextView tvStars,
      TextView tvStarsArrow) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.llPhoneContact = llPhoneContact;
    this.llScan = llScan;
    this.llSchool = llSchool;
    this.llStars = llStars;
    this.tvPhoneContact = tvPhoneContact;
    this.tvPhoneContactArrow = tvPhoneContactArrow;
    this.tvScan = tvScan;
    this.tvScanArrow = tvScanArrow;
    this.tvSchool = tvSchool;
    this.tvSchoolArrow = tvSchoolArrow;
    this.tvStars = tvStars;
    this.tvStarsArrow = tvStarsArrow;
  }

  /**
   * Abstract so that a subclass decides how the new presenter is recorded and applied.
   */
  public abstract void setPresenter(@Nullable FriendAddFriendPresenter presenter);

  @Nullable
  public FriendAddFriendPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FriendIncludeLayoutAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component; the overload below performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FriendIncludeLayoutAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.friend_include_layout_add_friend, root, attachToRoot, component);
  }

  @NonNull
  public static FriendIncludeLayoutAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FriendIncludeLayoutAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout params are applied, and the
    // caller adds the view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.friend_include_layout_add_friend, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default component.
   */
  public static FriendIncludeLayoutAddFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FriendIncludeLayoutAddFriendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for view, and the result is cast
    // to this type.
    return (FriendIncludeLayoutAddFriendBinding)bind(component, view, R.layout.friend_include_layout_add_friend);
  }
}
