/*
 * Holds typed references to seven views of a layout: a ClearableEditText, an ImageView and five
 * TextViews. The binding is made by inflating the layout or by wrapping a view already inflated
 * from it. Each inflate and bind overload ends in a ViewDataBinding helper that receives this
 * layout's resource id. The shorter overloads add DataBindingUtil's default component. The
 * concrete subclass does the view lookup and fills the final fields through the protected
 * constructor.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;

public abstract class AnlaiyewalletFragmentWithdrawalBinding extends ViewDataBinding {
  /**
   * Final and non-null, so every field must be supplied by the constructor.
   */
  @NonNull
  public final ClearableEditText etInput;

  @NonNull
  public final ImageView ivBankLogo;

  @NonNull
  public final TextView tvBankCard;

  @NonNull
  public final TextView tvBtnInputAll;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMaxAmount;

  @NonNull
  public final TextView tvRmb;

  /**
   * Arguments follow alphabetical field order, not layout order. Five of them are TextViews, so a
   * mix-up compiles and only shows up as the wrong view in a field.
   */
  protected AnlaiyewalletFragmentWithdrawalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearableEditText etInput, ImageView ivBankLogo, TextView tvBankCard,
      TextView tvBtnInputAll, TextView tvConfirm, TextView tvMaxAmount, TextView tvRmb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.ivBankLogo = ivBankLogo;
    this.tvBankCard = tvBankCard;
    this.tvBtnInputAll = tvBtnInputAll;
    this.tvConfirm = tvConfirm;
    this.tvMaxAmount = tvMaxAmount;
    this.tvRmb = tvRmb;
  }

  @NonNull
  public static AnlaiyewalletFragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnlaiyewalletFragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Even when not attached, parent supplies the root's layout parameters.
    return ViewDataBinding.<AnlaiyewalletFragmentWithdrawalBinding>inflateInternal(inflater, R.layout.anlaiyewallet_fragment_withdrawal, parent, attachToParent, component);
  }

  @NonNull
  public static AnlaiyewalletFragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnlaiyewalletFragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false so the root stays detached.
    return ViewDataBinding.<AnlaiyewalletFragmentWithdrawalBinding>inflateInternal(inflater, R.layout.anlaiyewallet_fragment_withdrawal, null, false, component);
  }

  public static AnlaiyewalletFragmentWithdrawalBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnlaiyewalletFragmentWithdrawalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's general result to this type.
    return (AnlaiyewalletFragmentWithdrawalBinding)bind(component, view, R.layout.anlaiyewallet_fragment_withdrawal);
  }
}
