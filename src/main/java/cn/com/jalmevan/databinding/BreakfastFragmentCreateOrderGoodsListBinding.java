/*
 * Declares the typed handle to the inflated goods-list layout and the static ways to get one:
 * inflating the layout with or without a parent, or binding a view that was already inflated. Each
 * entry point without a component argument passes DataBindingUtil's default component to its
 * deprecated twin. That twin hands this layout id to the data binding library, which builds the
 * concrete subclass, and its constructor fills the view field.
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
 * Binding for breakfast_fragment_create_order_goods_list: the list of all goods of one breakfast order.
 */
public abstract class BreakfastFragmentCreateOrderGoodsListBinding extends ViewDataBinding {
  /**
   * The list view from the layout, fixed at construction; the binding itself attaches no adapter
   * or data to it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  protected BreakfastFragmentCreateOrderGoodsListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  @NonNull
  public static BreakfastFragmentCreateOrderGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BreakfastFragmentCreateOrderGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root only supplies layout params when attachToRoot is false; the view is added to root only
    // when it is true.
    return ViewDataBinding.<BreakfastFragmentCreateOrderGoodsListBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.breakfast_fragment_create_order_goods_list, root, attachToRoot, component);
  }

  @NonNull
  public static BreakfastFragmentCreateOrderGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BreakfastFragmentCreateOrderGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view has no layout params from a parent until the caller
    // adds it somewhere.
    return ViewDataBinding.<BreakfastFragmentCreateOrderGoodsListBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.breakfast_fragment_create_order_goods_list, null, false, component);
  }

  public static BreakfastFragmentCreateOrderGoodsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BreakfastFragmentCreateOrderGoodsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this same layout.
    return (BreakfastFragmentCreateOrderGoodsListBinding) bind(component, view, cn.com.jalmevan.R.layout.breakfast_fragment_create_order_goods_list);
  }
}
