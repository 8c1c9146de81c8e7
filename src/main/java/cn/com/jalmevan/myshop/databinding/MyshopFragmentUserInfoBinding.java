/*
 * Wraps the views of layout myshop_fragment_user_info as 13 typed final fields and holds two
 * bindables, a UserInfoBean and a click listener. The static inflate and bind methods pass the
 * layout id to the data binding library, which builds the concrete binding and hands the located
 * views to the constructor. setUser and setOnClick are abstract; the getters return the stored
 * fields, which are null until set.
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

public abstract class MyshopFragmentUserInfoBinding extends ViewDataBinding {
  @Bindable
  protected UserInfoBean mUser;

  @Bindable
  protected View.OnClickListener mOnClick;

  public final LinearLayout addressLL;

  public final LinearLayout avatarLL;

  public final ImageView bindRightArrowIV;

  public final LinearLayout birthLL;

  public final LinearLayout genderLL;

  public final RoundImageView imgPhoto;

  public final LinearLayout nameLL;

  public final LinearLayout phoneLL;

  public final TextView tvAddress;

  public final TextView tvBirth;

  public final TextView tvGender;

  public final TextView tvName;

  public final LinearLayout wechatLL;

  /**
   * Views are stored positionally, so callers must pass them in exactly this parameter order or
   * fields receive the wrong views.
   */
  protected MyshopFragmentUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addressLL, LinearLayout avatarLL, ImageView bindRightArrowIV,
      LinearLayout birthLL, LinearLayout genderLL, RoundImageView imgPhoto, LinearLayout nameLL,
      LinearLayout phoneLL, TextView tvAddress, TextView tvBirth, TextView tvGender, TextView tvName,
      LinearLayout wechatLL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLL = addressLL;
    this.avatarLL = avatarLL;
    this.bindRightArrowIV = bindRightArrowIV;
    this.birthLL = birthLL;
    this.genderLL = genderLL;
    this.imgPhoto = imgPhoto;
    this.nameLL = nameLL;
    this.phoneLL = phoneLL;
    this.tvAddress = tvAddress;
    this.tvBirth = tvBirth;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.wechatLL = wechatLL;
  }

  /**
   * Implemented by the concrete binding; null is accepted, as the annotation shows.
   */
  public abstract void setUser(@Nullable UserInfoBean User);

  @Nullable
  public UserInfoBean getUser() {
    return mUser;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static MyshopFragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyshopFragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root; otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<MyshopFragmentUserInfoBinding>inflateInternal(inflater, R.layout.myshop_fragment_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static MyshopFragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyshopFragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root is detached.
    return ViewDataBinding.<MyshopFragmentUserInfoBinding>inflateInternal(inflater, R.layout.myshop_fragment_user_info, null, false, component);
  }

  public static MyshopFragmentUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyshopFragmentUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding class from the layout id; the cast relies on it extending
    // this class.
    return (MyshopFragmentUserInfoBinding)bind(component, view, R.layout.myshop_fragment_user_info);
  }
}
