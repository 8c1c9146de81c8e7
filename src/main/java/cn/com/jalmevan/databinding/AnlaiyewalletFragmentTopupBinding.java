/*
 * Holds typed references to three views of a layout: a ClearableEditText and two TextViews. The
 * binding is made either by inflating the layout or by wrapping a view already inflated from it.
 * Every overload ends in a ViewDataBinding helper called with this layout's id. The concrete
 * subclass finds the views and passes them through the protected constructor.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;

public abstract class AnlaiyewalletFragmentTopupBinding extends ViewDataBinding {
  /**
   * ClearableEditText is a project widget, so the subclass must cast its looked-up view to that
   * type.
   */
  @NonNull
  public final ClearableEditText etInput;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvRmb;

  /**
   * Views arrive in field-name order (etInput, tvConfirm, tvRmb), which the subclass must follow.
   * Swapping the two TextView arguments would still compile but would mislabel them.
   */
  protected AnlaiyewalletFragmentTopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearableEditText etInput, TextView tvConfirm, TextView tvRmb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.tvConfirm = tvConfirm;
    this.tvRmb = tvRmb;
  }

  @NonNull
  public static AnlaiyewalletFragmentTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component; with attachToParent true, the root is added to
    // parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnlaiyewalletFragmentTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<AnlaiyewalletFragmentTopupBinding>inflateInternal(inflater, R.layout.anlaiyewallet_fragment_topup, parent, attachToParent, component);
  }

  @NonNull
  public static AnlaiyewalletFragmentTopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnlaiyewalletFragmentTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AnlaiyewalletFragmentTopupBinding>inflateInternal(inflater, R.layout.anlaiyewallet_fragment_topup, null, false, component);
  }

  public static AnlaiyewalletFragmentTopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnlaiyewalletFragmentTopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's general result to this binding type.
    return (AnlaiyewalletFragmentTopupBinding)bind(component, view, R.layout.anlaiyewallet_fragment_topup);
  }
}
