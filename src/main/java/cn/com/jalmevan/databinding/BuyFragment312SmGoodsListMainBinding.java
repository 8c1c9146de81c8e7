/*
 * Typed handle for the supermarket goods screen layout, exposing its category list and the frame
 * that holds the goods content. The static inflate and bind methods without a component pass
 * DataBindingUtil's default to their deprecated twins, which give the library this layout id. The
 * library then builds the concrete subclass, and that subclass passes the two views to the
 * protected constructor in the order they are declared there.
 */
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
 * Binding for buy_fragment_312_sm_goods_list_main: the supermarket's categories on the left and the goods of the chosen one on the right.
 */
public abstract class BuyFragment312SmGoodsListMainBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCategoryList;

  /**
   * A plain container; the binding places nothing in it.
   */
  @NonNull
  public final android.widget.FrameLayout flContent;

  protected BuyFragment312SmGoodsListMainBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView rvCategoryList
      , android.widget.FrameLayout flContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCategoryList = rvCategoryList;
    this.flContent = flContent;
  }

  @NonNull
  public static BuyFragment312SmGoodsListMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuyFragment312SmGoodsListMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies layout params even when attachToRoot is false; only with true is the new view
    // added to it.
    return ViewDataBinding.<BuyFragment312SmGoodsListMainBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.buy_fragment_312_sm_goods_list_main, root, attachToRoot, component);
  }

  @NonNull
  public static BuyFragment312SmGoodsListMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuyFragment312SmGoodsListMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view gets its layout params only when the caller adds it somewhere.
    return ViewDataBinding.<BuyFragment312SmGoodsListMainBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.buy_fragment_312_sm_goods_list_main, null, false, component);
  }

  public static BuyFragment312SmGoodsListMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BuyFragment312SmGoodsListMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this same layout.
    return (BuyFragment312SmGoodsListMainBinding) bind(component, view, cn.com.jalmevan.R.layout.buy_fragment_312_sm_goods_list_main);
  }
}
