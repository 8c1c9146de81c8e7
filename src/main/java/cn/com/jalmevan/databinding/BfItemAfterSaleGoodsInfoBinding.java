/*
 * Declares the typed binding for the after-sale goods row. It has five view fields, one of them an
 * AnimShopButton, set once by the constructor, a bindable OrderGoodsBean data property whose
 * setter subclasses provide, and static factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.bf_item_after_sale_goods_info, and bind adopts a
 * view already inflated from that layout. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for bf_item_after_sale_goods_info: one goods line that can be returned: picture, name, number bought, price, and the control for how many to return.
 */
public abstract class BfItemAfterSaleGoodsInfoBinding extends ViewDataBinding {
  /**
   * No binding expression in BfItemAfterSaleGoodsInfoBindingImpl sets this view; it is only
   * exposed.
   */
  @NonNull
  public final cn.com.jalmevan.utils.zxt.widget.animshopbutton.AnimShopButton addDelView;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvNum;

  @NonNull
  public final android.widget.TextView tvPrice;

  @Bindable
  protected cn.com.jalmevan.alybuy.breakfast.bean.aftersale.OrderGoodsBean mData;

  /**
   * The views arrive in the order the implementation casts its mapped slots 1 to 5.
   */
  protected BfItemAfterSaleGoodsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
      , cn.com.jalmevan.utils.zxt.widget.animshopbutton.AnimShopButton addDelView
      , android.widget.ImageView ivIcon
      , android.widget.TextView tvName
      , android.widget.TextView tvNum
      , android.widget.TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDelView = addDelView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
  }

  public abstract void setData(@Nullable cn.com.jalmevan.alybuy.breakfast.bean.aftersale.OrderGoodsBean data);

  @Nullable
  public cn.com.jalmevan.alybuy.breakfast.bean.aftersale.OrderGoodsBean getData() {
    // Null until setData is first called, and null again if null is passed.
    return mData;
  }

  @NonNull
  public static BfItemAfterSaleGoodsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BfItemAfterSaleGoodsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root.
    return ViewDataBinding.<BfItemAfterSaleGoodsInfoBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.bf_item_after_sale_goods_info, root, attachToRoot, component);
  }

  @NonNull
  public static BfItemAfterSaleGoodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BfItemAfterSaleGoodsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<BfItemAfterSaleGoodsInfoBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.bf_item_after_sale_goods_info, null, false, component);
  }

  /**
   * Returns the binding for a view inflated from this layout, using the default component.
   */
  public static BfItemAfterSaleGoodsInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BfItemAfterSaleGoodsInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (BfItemAfterSaleGoodsInfoBinding) bind(component, view, cn.com.jalmevan.R.layout.bf_item_after_sale_goods_info);
  }
}
