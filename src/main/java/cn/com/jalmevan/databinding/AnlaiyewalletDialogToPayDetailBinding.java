/*
 * Keeps typed references to the views of the pay-detail dialog layout and offers static factories
 * that create the binding, either by inflating R.layout.anlaiyewallet_dialog_to_pay_detail or by
 * attaching to a view already inflated from it. Every factory ends in ViewDataBinding, which
 * builds the concrete subclass and calls the protected constructor. The view fields are final, so
 * they are set once there and never reassigned. The variants without a component argument only add
 * DataBindingUtil.getDefaultComponent() and delegate to the Object-taking variant.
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

public abstract class AnlaiyewalletDialogToPayDetailBinding extends ViewDataBinding {
  @NonNull
  public final View dividerCoupon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutPayCard;

  @NonNull
  public final LinearLayout layoutPayDetail;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountOri;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayCard;

  @NonNull
  public final TextView tvPayDesc;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields it must track. The
   * views arrive already located in the inflated hierarchy, so this constructor only stores them.
   */
  protected AnlaiyewalletDialogToPayDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerCoupon, ImageView ivClose, LinearLayout layoutPayCard,
      LinearLayout layoutPayDetail, TextView tvAmount, TextView tvAmountOri, TextView tvPay,
      TextView tvPayCard, TextView tvPayDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerCoupon = dividerCoupon;
    this.ivClose = ivClose;
    this.layoutPayCard = layoutPayCard;
    this.layoutPayDetail = layoutPayDetail;
    this.tvAmount = tvAmount;
    this.tvAmountOri = tvAmountOri;
    this.tvPay = tvPay;
    this.tvPayCard = tvPayCard;
    this.tvPayDesc = tvPayDesc;
  }

  /**
   * When attachToRoot is true the inflated view is added to root. When it is false, root only
   * supplies layout parameters and the caller must add getRoot() itself.
   */
  @NonNull
  public static AnlaiyewalletDialogToPayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AnlaiyewalletDialogToPayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnlaiyewalletDialogToPayDetailBinding>inflateInternal(inflater, R.layout.anlaiyewallet_dialog_to_pay_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied and the result is detached
   * until the caller adds getRoot() to a container.
   */
  @NonNull
  public static AnlaiyewalletDialogToPayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AnlaiyewalletDialogToPayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AnlaiyewalletDialogToPayDetailBinding>inflateInternal(inflater, R.layout.anlaiyewallet_dialog_to_pay_detail, null, false, component);
  }

  /**
   * Use this when the view was already inflated from the pay-detail layout. Binding a view from
   * another layout does not give these fields.
   */
  public static AnlaiyewalletDialogToPayDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AnlaiyewalletDialogToPayDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for the view, and the
    // result is cast back to this type.
    return (AnlaiyewalletDialogToPayDetailBinding)bind(component, view, R.layout.anlaiyewallet_dialog_to_pay_detail);
  }
}
