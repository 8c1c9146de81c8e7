/*
 * Holds typed references to the shopping cart screen's select-all check box, edit label and
 * category container, and provides ways to inflate its layout or bind to an existing tree of it.
 * Overloads without a component look up DataBindingUtil's default component first, then delegate
 * to the deprecated overloads that pass the layout resource to ViewDataBinding.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class StarFragmentShopcartBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox cbAll;

  /**
   * Only the container is exposed; no views inside it have fields on this binding.
   */
  @NonNull
  public final LinearLayout llShopCartCategoryContainer;

  @NonNull
  public final TextView tvEdit;

  protected StarFragmentShopcartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAll, LinearLayout llShopCartCategoryContainer, TextView tvEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAll = cbAll;
    this.llShopCartCategoryContainer = llShopCartCategoryContainer;
    this.tvEdit = tvEdit;
  }

  @NonNull
  public static StarFragmentShopcartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root supplies layout params for the new view, and attachToRoot decides whether the view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StarFragmentShopcartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StarFragmentShopcartBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.star_fragment_shopcart, root, attachToRoot, component);
  }

  @NonNull
  public static StarFragmentShopcartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StarFragmentShopcartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and has no parent-derived layout
    // params.
    return ViewDataBinding.<StarFragmentShopcartBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.star_fragment_shopcart, null, false, component);
  }

  @NonNull
  public static StarFragmentShopcartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StarFragmentShopcartBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding made for this layout resource from an existing view, cast to this type.
    return (StarFragmentShopcartBinding)bind(component, view, cn.com.jalmevan.R.layout.star_fragment_shopcart);
  }
}
