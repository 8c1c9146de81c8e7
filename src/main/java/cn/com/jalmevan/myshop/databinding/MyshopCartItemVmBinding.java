/*
 * Holds one cart item row's twelve views as public final fields, plus the data variable (mData)
 * that the layout's expressions read. Instances come from the static inflate or bind methods,
 * which go through the data binding library with the default component. The concrete subclass
 * supplies the views through the constructor and implements setData.
 */
package cn.com.jalmevan.myshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.myshop.R;

/**
 * The views of layout myshop_cart_item_vm that its screens use.
 */
public abstract class MyshopCartItemVmBinding extends ViewDataBinding {
  /**
   * Written only through setData. getData returns it unchanged, and it stays null until a value is
   * set.
   */
  @Bindable
  protected cn.com.jalmevan.myshop.order.bean.PreviewGoodsBean mData;

  /**
   * Root of the row layout. The subclass fills it from slot 0 of the bindings array, which holds
   * the root view itself and not an id lookup.
   */
  @NonNull
  public final cn.zalbetix.base.common.widget.SwipeItemLayout swipeItemLayout;

  @NonNull
  public final android.widget.TextView delete;

  @NonNull
  public final android.widget.CheckBox cbChoose;

  @NonNull
  public final android.widget.LinearLayout layout_2;

  @NonNull
  public final android.widget.ImageView ivGoodsImg;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvSize;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvError;

  @NonNull
  public final android.widget.ImageView btnRemove;

  @NonNull
  public final android.widget.TextView tvNum;

  @NonNull
  public final android.widget.ImageView btnAdd;

  /**
   * The parameters arrive in slot order. Several neighbours share a type, so two swapped arguments
   * would still compile but attach the wrong views.
   */
  protected MyshopCartItemVmBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.zalbetix.base.common.widget.SwipeItemLayout swipeItemLayout, android.widget.TextView delete, android.widget.CheckBox cbChoose, android.widget.LinearLayout layout_2, android.widget.ImageView ivGoodsImg, android.widget.TextView tvName, android.widget.TextView tvSize, android.widget.TextView tvPrice, android.widget.TextView tvError, android.widget.ImageView btnRemove, android.widget.TextView tvNum, android.widget.ImageView btnAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeItemLayout = swipeItemLayout;
    this.delete = delete;
    this.cbChoose = cbChoose;
    this.layout_2 = layout_2;
    this.ivGoodsImg = ivGoodsImg;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvPrice = tvPrice;
    this.tvError = tvError;
    this.btnRemove = btnRemove;
    this.tvNum = tvNum;
    this.btnAdd = btnAdd;
  }

  public abstract void setData(@Nullable cn.com.jalmevan.myshop.order.bean.PreviewGoodsBean Data);

  @Nullable
  public cn.com.jalmevan.myshop.order.bean.PreviewGoodsBean getData() {
    return mData;
  }

  @NonNull
  public static MyshopCartItemVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates R.layout.myshop_cart_item_vm and returns its binding. With
    // attachToRoot false, the root only supplies layout parameters.
    return ViewDataBinding.<MyshopCartItemVmBinding>inflateInternal(inflater, R.layout.myshop_cart_item_vm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyshopCartItemVmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the row is inflated on its own, and the caller must add
    // binding.getRoot() to a container.
    return inflate(inflater, null, false);
  }

  public static MyshopCartItemVmBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated. The layout id lets the library match the view
    // to this binding type.
    return (MyshopCartItemVmBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.myshop_cart_item_vm);
  }
}
