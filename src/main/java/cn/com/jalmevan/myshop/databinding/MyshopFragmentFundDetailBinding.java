/*
 * Holds typed references to the views of the myshop_fragment_fund_detail layout and one bindable
 * click listener, with static factories that inflate the layout or bind an existing view. The
 * listener is read through getOnClick, but its setter is abstract, so a subclass decides how it
 * reaches the views. The factories without a component argument delegate, with
 * DataBindingUtil.getDefaultComponent(), to deprecated Object-typed overloads that do the
 * inflating or binding.
 */
package cn.com.jalmevan.myshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.myshop.R;

public abstract class MyshopFragmentFundDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRules;

  @NonNull
  public final TextView tvSettlemented;

  @NonNull
  public final TextView tvSettlementedValue;

  @NonNull
  public final TextView tvToCash;

  @NonNull
  public final TextView tvToCashValue;

  @NonNull
  public final TextView tvUnSettlement;

  @NonNull
  public final TextView tvUnSettlementValue;

  @NonNull
  public final View view;

  /**
   * Null until a subclass's setOnClick stores a listener; getOnClick returns it as stored.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Each view argument is kept unchanged in its final field, in the given order; _localFieldCount
   * is passed on to ViewDataBinding as the count of observed fields.
   */
  protected MyshopFragmentFundDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvRules, TextView tvSettlemented,
      TextView tvSettlementedValue, TextView tvToCash, TextView tvToCashValue,
      TextView tvUnSettlement, TextView tvUnSettlementValue, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRules = tvRules;
    this.tvSettlemented = tvSettlemented;
    this.tvSettlementedValue = tvSettlementedValue;
    this.tvToCash = tvToCash;
    this.tvToCashValue = tvToCashValue;
    this.tvUnSettlement = tvUnSettlement;
    this.tvUnSettlementValue = tvUnSettlementValue;
    this.view = view;
  }

  /**
   * Abstract; the implementing subclass stores the listener and decides which views receive it.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static MyshopFragmentFundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.myshop_fragment_fund_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MyshopFragmentFundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout resource and returns its binding as this type.
    return ViewDataBinding.<MyshopFragmentFundDetailBinding>inflateInternal(inflater, R.layout.myshop_fragment_fund_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view stays unattached.
   */
  @NonNull
  public static MyshopFragmentFundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.myshop_fragment_fund_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MyshopFragmentFundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyshopFragmentFundDetailBinding>inflateInternal(inflater, R.layout.myshop_fragment_fund_detail, null, false, component);
  }

  /**
   * For a view already inflated from myshop_fragment_fund_detail; delegates using the default
   * component.
   */
  public static MyshopFragmentFundDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MyshopFragmentFundDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing the layout id lets the library choose the binding for that layout; the result is
    // narrowed to this type.
    return (MyshopFragmentFundDetailBinding)bind(component, view, R.layout.myshop_fragment_fund_detail);
  }
}
