/*
 * Declares the typed binding for the order-goods item layout. It has four public view fields
 * filled once by the implementation's constructor, a bindable IOrderGoods data property with an
 * abstract setter, and static factories. The inflate overloads inflate
 * R.layout.bf_include_db_item_goods_list through ViewDataBinding.inflateInternal, and bind wraps a
 * view already inflated from that layout. The overloads without a component pass DataBindingUtil's
 * default one.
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
 * Binding for bf_include_db_item_goods_list: one goods of an order's goods list: picture, name, number and price.
 */
public abstract class BfIncludeDbItemGoodsListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvNum;

  @NonNull
  public final android.widget.TextView tvPrice;

  @Bindable
  protected cn.com.jalmevan.dao.IOrderGoods mData;

  /**
   * _localFieldCount is the number of observables the subclass tracks, and
   * BfIncludeDbItemGoodsListBindingImpl passes 0. The views arrive in slot order 1 to 4.
   */
  protected BfIncludeDbItemGoodsListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView ivIcon
      , android.widget.TextView tvName
      , android.widget.TextView tvNum
      , android.widget.TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind. Null is allowed.
   */
  public abstract void setData(@Nullable cn.com.jalmevan.dao.IOrderGoods data);

  @Nullable
  public cn.com.jalmevan.dao.IOrderGoods getData() {
    // Returns the last value given to setData, or null if none has been given.
    return mData;
  }

  @NonNull
  public static BfIncludeDbItemGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BfIncludeDbItemGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<BfIncludeDbItemGoodsListBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.bf_include_db_item_goods_list, root, attachToRoot, component);
  }

  @NonNull
  public static BfIncludeDbItemGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BfIncludeDbItemGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<BfIncludeDbItemGoodsListBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.bf_include_db_item_goods_list, null, false, component);
  }

  public static BfIncludeDbItemGoodsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BfIncludeDbItemGoodsListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (BfIncludeDbItemGoodsListBinding) bind(component, view, cn.com.jalmevan.R.layout.bf_include_db_item_goods_list);
  }
}
