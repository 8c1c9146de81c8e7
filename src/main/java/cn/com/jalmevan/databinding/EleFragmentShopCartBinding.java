/*
 * Exposes the single view reference of the ele_fragment_shop_cart layout, a LinearLayout
 * container, along with static methods that inflate the layout or bind an existing tree of it. The
 * short inflate and bind overloads supply DataBindingUtil.getDefaultComponent() and forward to the
 * versions that take a component. Those versions pass the layout id to ViewDataBinding. The class
 * declares no bindable variables, so it only gives typed access to the container.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

public abstract class EleFragmentShopCartBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llShopCartCategoryContainer;

  /**
   * Only subclasses call this, passing the container they have already found in the inflated tree.
   */
  protected EleFragmentShopCartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llShopCartCategoryContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llShopCartCategoryContainer = llShopCartCategoryContainer;
  }

  /**
   * When attachToRoot is false, root only lends layout parameters and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static EleFragmentShopCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EleFragmentShopCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EleFragmentShopCartBinding>inflateInternal(inflater, R.layout.ele_fragment_shop_cart, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and does not attach, so the caller must place getRoot() into a
   * container.
   */
  @NonNull
  public static EleFragmentShopCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EleFragmentShopCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EleFragmentShopCartBinding>inflateInternal(inflater, R.layout.ele_fragment_shop_cart, null, false, component);
  }

  /**
   * Wraps an already inflated ele_fragment_shop_cart tree, using the default component.
   */
  public static EleFragmentShopCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EleFragmentShopCartBinding bind(@NonNull View view, @Nullable Object component) {
    return (EleFragmentShopCartBinding)bind(component, view, R.layout.ele_fragment_shop_cart);
  }
}
