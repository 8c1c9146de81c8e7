/*
 * Exposes the views of the create-order goods list layout as typed final fields and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * overload without a component fills in DataBindingUtil's default component and delegates to its
 * deprecated twin, which passes the layout resource to ViewDataBinding. The fields are set once in
 * the constructor, so an instance points at one view tree for its whole life.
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
import androidx.recyclerview.widget.RecyclerView;

public abstract class StarFragmentCreateOrderGoodsListBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ImageView supplyIcon;

  @NonNull
  public final TextView tvSupplyName;

  /**
   * Receives views already located by a subclass; _localFieldCount tells the base class how many
   * observable local fields it must track.
   */
  protected StarFragmentCreateOrderGoodsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rv, ImageView supplyIcon, TextView tvSupplyName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.supplyIcon = supplyIcon;
    this.tvSupplyName = tvSupplyName;
  }

  @NonNull
  public static StarFragmentCreateOrderGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like the component-taking overload called with DataBindingUtil's global default,
    // which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StarFragmentCreateOrderGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StarFragmentCreateOrderGoodsListBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.star_fragment_create_order_goods_list, root, attachToRoot, component);
  }

  @NonNull
  public static StarFragmentCreateOrderGoodsListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StarFragmentCreateOrderGoodsListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the returned root stands alone and gets no layout params
    // from a parent.
    return ViewDataBinding.<StarFragmentCreateOrderGoodsListBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.star_fragment_create_order_goods_list, null, false, component);
  }

  @NonNull
  public static StarFragmentCreateOrderGoodsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StarFragmentCreateOrderGoodsListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps the given tree instead of inflating a new one and casts the result to this layout's
    // binding type.
    return (StarFragmentCreateOrderGoodsListBinding)bind(component, view, cn.com.jalmevan.R.layout.star_fragment_create_order_goods_list);
  }
}
