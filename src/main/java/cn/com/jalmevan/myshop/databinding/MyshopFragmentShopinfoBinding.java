/*
 * Declares typed references to the fourteen id-bearing views of layout myshop_fragment_shopinfo,
 * plus two bindable variables: a user bean and a click listener. Callers get an instance from
 * inflate or bind. Both pass the layout id and the default binding component to the
 * ViewDataBinding base, which builds the concrete binding and fills the final view fields through
 * the constructor. Only the subclass's setters write the variables, into the protected fields
 * here, and the getters read them back. A screen usually inflates, sets user and onClick, and then
 * works with the view fields directly.
 */
package cn.com.jalmevan.myshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.myshop.R;

/**
 * The views of layout myshop_fragment_shopinfo that its screens use.
 */
public abstract class MyshopFragmentShopinfoBinding extends ViewDataBinding {
  @Bindable
  protected cn.zalbetix.base.middle.mode.UserInfoBean mUser;

  /**
   * Holds the last listener passed to setOnClick, and is null until then. It is reported to
   * observers under BR.onClick.
   */
  @Bindable
  protected android.view.View.OnClickListener mOnClick;

  @NonNull
  public final android.widget.ImageView imgPhoto;

  @NonNull
  public final android.widget.TextView tvShopName;

  @NonNull
  public final android.widget.TextView tvSign;

  @NonNull
  public final android.widget.ImageView imgBg;

  @NonNull
  public final android.widget.TextView tvBirth;

  @NonNull
  public final android.widget.TextView tvGender;

  @NonNull
  public final android.widget.TextView tvAddress;

  @NonNull
  public final android.widget.LinearLayout shopNameLL;

  @NonNull
  public final android.widget.LinearLayout birthLL;

  @NonNull
  public final android.widget.LinearLayout genderLL;

  @NonNull
  public final android.widget.LinearLayout addressLL;

  @NonNull
  public final android.widget.LinearLayout bgLL;

  @NonNull
  public final android.widget.LinearLayout avatarLL;

  @NonNull
  public final android.widget.LinearLayout signLL;

  /**
   * Each view argument is stored unchanged in its final field. _localFieldCount is the number of
   * observable fields the binding watches, and the subclass passes 0 for it.
   */
  protected MyshopFragmentShopinfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgPhoto, android.widget.TextView tvShopName, android.widget.TextView tvSign, android.widget.ImageView imgBg, android.widget.TextView tvBirth, android.widget.TextView tvGender, android.widget.TextView tvAddress, android.widget.LinearLayout shopNameLL, android.widget.LinearLayout birthLL, android.widget.LinearLayout genderLL, android.widget.LinearLayout addressLL, android.widget.LinearLayout bgLL, android.widget.LinearLayout avatarLL, android.widget.LinearLayout signLL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPhoto = imgPhoto;
    this.tvShopName = tvShopName;
    this.tvSign = tvSign;
    this.imgBg = imgBg;
    this.tvBirth = tvBirth;
    this.tvGender = tvGender;
    this.tvAddress = tvAddress;
    this.shopNameLL = shopNameLL;
    this.birthLL = birthLL;
    this.genderLL = genderLL;
    this.addressLL = addressLL;
    this.bgLL = bgLL;
    this.avatarLL = avatarLL;
    this.signLL = signLL;
  }

  /**
   * The subclass stores the value, sets its dirty bit and requests a rebind, so the effect is
   * delayed, not immediate.
   */
  public abstract void setUser(@Nullable cn.zalbetix.base.middle.mode.UserInfoBean User);

  @Nullable
  public cn.zalbetix.base.middle.mode.UserInfoBean getUser() {
    return mUser;
  }

  public abstract void setOnClick(@Nullable android.view.View.OnClickListener OnClick);

  @Nullable
  public android.view.View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static MyshopFragmentShopinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MyshopFragmentShopinfoBinding>inflateInternal(inflater, R.layout.myshop_fragment_shopinfo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyshopFragmentShopinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root view gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one, using
   * the default binding component.
   */
  public static MyshopFragmentShopinfoBinding bind(@NonNull View view) {
    return (MyshopFragmentShopinfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.myshop_fragment_shopinfo);
  }
}
