package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for star_empty_goods: the note shown when a meal has no goods.
 */
public abstract class StarEmptyGoodsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvNoGoods;

  protected StarEmptyGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView tvNoGoods) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNoGoods = tvNoGoods;
  }

  @NonNull
  public static StarEmptyGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This supplies the default component and delegates to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StarEmptyGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<StarEmptyGoodsBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.star_empty_goods, root, attachToRoot, component);
  }

  @NonNull
  public static StarEmptyGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StarEmptyGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the layout params on the layout's root are not applied until it is
    // added to a container.
    return ViewDataBinding.<StarEmptyGoodsBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.star_empty_goods, null, false, component);
  }

  public static StarEmptyGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StarEmptyGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of star_empty_goods for the cast to hold.
    return (StarEmptyGoodsBinding) bind(component, view, cn.com.jalmevan.R.layout.star_empty_goods);
  }
}
