/*
 * Gives typed access to the thirteen views of the anlaiyepay_dialog_to_pay_detail layout: a plain
 * View divider, a close icon, four LinearLayouts and seven text views. No variables are bound, so
 * callers read and set these views in code. The constructor receives the views from the concrete
 * subclass in parameter order. Every inflate and bind overload resolves to ViewDataBinding with
 * this layout id.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

public abstract class AnlaiyepayDialogToPayDetailBinding extends ViewDataBinding {
  /**
   * Typed only as View, so it offers no widget-specific methods.
   */
  @NonNull
  public final View dividerCoupon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutCoupon;

  @NonNull
  public final LinearLayout layoutNoCard;

  @NonNull
  public final LinearLayout layoutPayCard;

  @NonNull
  public final LinearLayout layoutPayDetail;

  @NonNull
  public final TextView tvAddCard;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountOri;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayCard;

  @NonNull
  public final TextView tvPayDesc;

  /**
   * Assigns every field once; the parameter order is the order the subclass must pass the views
   * in.
   */
  protected AnlaiyepayDialogToPayDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerCoupon, ImageView ivClose, LinearLayout layoutCoupon,
      LinearLayout layoutNoCard, LinearLayout layoutPayCard, LinearLayout layoutPayDetail,
      TextView tvAddCard, TextView tvAmount, TextView tvAmountOri, TextView tvCouponDesc,
      TextView tvPay, TextView tvPayCard, TextView tvPayDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerCoupon = dividerCoupon;
    this.ivClose = ivClose;
    this.layoutCoupon = layoutCoupon;
    this.layoutNoCard = layoutNoCard;
    this.layoutPayCard = layoutPayCard;
    this.layoutPayDetail = layoutPayDetail;
    this.tvAddCard = tvAddCard;
    this.tvAmount = tvAmount;
    this.tvAmountOri = tvAmountOri;
    this.tvCouponDesc = tvCouponDesc;
    this.tvPay = tvPay;
    this.tvPayCard = tvPayCard;
    this.tvPayDesc = tvPayDesc;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless the app installs one.
   */
  @NonNull
  public static AnlaiyepayDialogToPayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnlaiyepayDialogToPayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root must be non-null when attachToRoot is true, so the inflated tree has a parent to join.
    return ViewDataBinding.<AnlaiyepayDialogToPayDetailBinding>inflateInternal(inflater, R.layout.anlaiyepay_dialog_to_pay_detail, root, attachToRoot, component);
  }

  @NonNull
  public static AnlaiyepayDialogToPayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnlaiyepayDialogToPayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller attaches the result, and layout params on the root
    // element are not resolved against a container.
    return ViewDataBinding.<AnlaiyepayDialogToPayDetailBinding>inflateInternal(inflater, R.layout.anlaiyepay_dialog_to_pay_detail, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating a new one, using the default component.
   */
  public static AnlaiyepayDialogToPayDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnlaiyepayDialogToPayDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from anlaiyepay_dialog_to_pay_detail; for any other layout the returned
    // binding is not of this type.
    return (AnlaiyepayDialogToPayDetailBinding)bind(component, view, R.layout.anlaiyepay_dialog_to_pay_detail);
  }
}
