/*
 * Binds one after-sale goods row: an icon, name, price and count labels and a StarAddDelView,
 * together with a bindable OrderGoodsBean that holds the row's data. The abstract setData leaves
 * storing the bean to a subclass, while getData returns whatever was last stored. Static inflate
 * and bind overloads create or wrap the row's view tree, forwarding DataBindingUtil's default
 * component when none is given.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.alybuy.breakfast.bean.aftersale.OrderGoodsBean;
import cn.com.jalmevan.star.widget.StarAddDelView;

public abstract class StarItemAfterSaleGoodsInfoBinding extends ViewDataBinding {

  @NonNull
  public final StarAddDelView addDelView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @Bindable
  protected OrderGoodsBean mData;

  protected StarItemAfterSaleGoodsInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StarAddDelView addDelView, ImageView ivIcon, TextView tvName,
      TextView tvNum, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDelView = addDelView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
  }

  @Nullable
  public OrderGoodsBean getData() {
    return mData;
  }

  /**
   * Implementations decide how the bean reaches the views; null is accepted.
   */
  public abstract void setData(@Nullable OrderGoodsBean data);

  @NonNull
  public static StarItemAfterSaleGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root supplies layout params; attachToRoot also adds the row to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StarItemAfterSaleGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StarItemAfterSaleGoodsInfoBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.star_item_after_sale_goods_info, root, attachToRoot, component);
  }

  @NonNull
  public static StarItemAfterSaleGoodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StarItemAfterSaleGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach yield a detached row without parent-derived layout params.
    return ViewDataBinding.<StarItemAfterSaleGoodsInfoBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.star_item_after_sale_goods_info, null, false, component);
  }

  @NonNull
  public static StarItemAfterSaleGoodsInfoBinding bind(@NonNull View view) {
    // Wraps an existing row tree built from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StarItemAfterSaleGoodsInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StarItemAfterSaleGoodsInfoBinding)bind(component, view, cn.com.jalmevan.R.layout.star_item_after_sale_goods_info);
  }
}
