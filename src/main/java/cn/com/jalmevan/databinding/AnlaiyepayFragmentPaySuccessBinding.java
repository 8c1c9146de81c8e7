/*
 * Gives typed access to the nine views of layout anlaiyepay_fragment_pay_success: a plain View,
 * three LinearLayouts and five TextViews. Static factories either inflate that layout or wrap a
 * view already inflated from it. Overloads without a component argument supply DataBindingUtil's
 * default component and delegate to the overload that takes one, and that overload hands the
 * layout id to ViewDataBinding. A concrete subclass fills the fields from the inflated hierarchy.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

public abstract class AnlaiyepayFragmentPaySuccessBinding extends ViewDataBinding {
  /**
   * Typed only as View, not as a layout or text widget, so only generic View methods such as
   * setVisibility apply.
   */
  @NonNull
  public final View dividerCoupon;

  @NonNull
  public final LinearLayout layoutCoupon;

  @NonNull
  public final LinearLayout layoutPayCard;

  @NonNull
  public final LinearLayout layoutPayDetail;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvPayCard;

  @NonNull
  public final TextView tvPayDesc;

  /**
   * Arguments arrive in the same order as the fields, and each one is stored unchanged. Subclasses
   * must match this order when they pick entries out of their binding array.
   */
  protected AnlaiyepayFragmentPaySuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerCoupon, LinearLayout layoutCoupon,
      LinearLayout layoutPayCard, LinearLayout layoutPayDetail, TextView tvAmount,
      TextView tvCouponDesc, TextView tvFinish, TextView tvPayCard, TextView tvPayDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerCoupon = dividerCoupon;
    this.layoutCoupon = layoutCoupon;
    this.layoutPayCard = layoutPayCard;
    this.layoutPayDetail = layoutPayDetail;
    this.tvAmount = tvAmount;
    this.tvCouponDesc = tvCouponDesc;
    this.tvFinish = tvFinish;
    this.tvPayCard = tvPayCard;
    this.tvPayDesc = tvPayDesc;
  }

  @NonNull
  public static AnlaiyepayFragmentPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, and the four-argument overload accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnlaiyepayFragmentPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<AnlaiyepayFragmentPaySuccessBinding>inflateInternal(inflater, R.layout.anlaiyepay_fragment_pay_success, root, attachToRoot, component);
  }

  @NonNull
  public static AnlaiyepayFragmentPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnlaiyepayFragmentPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned hierarchy is detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<AnlaiyepayFragmentPaySuccessBinding>inflateInternal(inflater, R.layout.anlaiyepay_fragment_pay_success, null, false, component);
  }

  @NonNull
  public static AnlaiyepayFragmentPaySuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnlaiyepayFragmentPaySuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base lookup uses this layout's id, and the cast assumes the view was inflated from
    // anlaiyepay_fragment_pay_success.
    return (AnlaiyepayFragmentPaySuccessBinding)bind(component, view, R.layout.anlaiyepay_fragment_pay_success);
  }
}
