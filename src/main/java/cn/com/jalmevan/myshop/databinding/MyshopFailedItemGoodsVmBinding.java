/*
 * Abstract data-binding class for the layout myshop_failed_item_goods_vm, with one bindable
 * variable, data, of type PreviewGoodsBean. Callers inflate or bind through the static methods,
 * which pass that layout id to ViewDataBinding and use the default component when none is given.
 * They then call setData, and the subclass's setter stores the bean in mData and schedules a
 * refresh of the name, price and size text views.
 */
package cn.com.jalmevan.myshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.PreviewGoodsBean;
import cn.zalbetix.base.common.widget.RoundImageView;

public abstract class MyshopFailedItemGoodsVmBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout framlayout;

  @NonNull
  public final RoundImageView ivGoodsImg;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSize;

  /**
   * Holds the bean last passed to setData and stays null until then.
   */
  @Bindable
  protected PreviewGoodsBean mData;

  /**
   * View references arrive in this parameter order and are kept for the binding's lifetime.
   */
  protected MyshopFailedItemGoodsVmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout framlayout, RoundImageView ivGoodsImg, TextView text,
      TextView tvName, TextView tvPrice, TextView tvSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.framlayout = framlayout;
    this.ivGoodsImg = ivGoodsImg;
    this.text = text;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSize = tvSize;
  }

  /**
   * Implemented by the generated subclass, which stores the bean and marks the binding dirty so
   * the name, price and size text update on the next rebind.
   */
  public abstract void setData(@Nullable PreviewGoodsBean data);

  @Nullable
  public PreviewGoodsBean getData() {
    return mData;
  }

  /**
   * Creates a detached tree; use the three-argument form when a parent should supply layout
   * parameters.
   */
  @NonNull
  public static MyshopFailedItemGoodsVmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyshopFailedItemGoodsVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * New code should use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static MyshopFailedItemGoodsVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (MyshopFailedItemGoodsVmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.myshop_failed_item_goods_vm, root, attachToRoot, bindingComponent);
  }

  /**
   * New code should use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static MyshopFailedItemGoodsVmBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return (MyshopFailedItemGoodsVmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.myshop_failed_item_goods_vm, null, false, bindingComponent);
  }

  /**
   * Wraps an existing view that was inflated from this layout instead of inflating a new one.
   */
  public static MyshopFailedItemGoodsVmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * New code should use {@link #bind(View)} instead.
   */
  @Deprecated
  public static MyshopFailedItemGoodsVmBinding bind(@NonNull View view, Object bindingComponent) {
    return (MyshopFailedItemGoodsVmBinding)bind(bindingComponent, view, R.layout.myshop_failed_item_goods_vm);
  }
}
