/*
 * Typed handle for one row of the category list: a name text, the category object it shows and the
 * presenter told about taps. The two variables are protected fields read by plain getters. Their
 * setters are abstract, so the concrete subclass can mark the row dirty and schedule a rebind.
 * @Bindable makes both observable properties that receive BR ids, and the inflate and bind entry
 * points pass the default component to the deprecated overloads with this layout id.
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
 * Binding for buy_item_312_sm_category_list_item: one supermarket category of the left list; tapping it tells the list's presenter.
 */
public abstract class BuyItem312SmCategoryListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Written only through setData in the subclass; a null value leaves the name text empty after
   * the next rebind.
   */
  @Bindable
  protected cn.com.jalmevan.model.suppermarket.CatergoryBean mData;

  /**
   * A null value removes the row's click listener at the next rebind.
   */
  @Bindable
  protected cn.com.jalmevan.alybuy.supermarket312.SmGoodsListMainFragment.CategoryItemPresenter mItemP;

  protected BuyItem312SmCategoryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  public abstract void setData(@Nullable cn.com.jalmevan.model.suppermarket.CatergoryBean data);

  @Nullable
  public cn.com.jalmevan.model.suppermarket.CatergoryBean getData() {
    return mData;
  }

  public abstract void setItemP(@Nullable cn.com.jalmevan.alybuy.supermarket312.SmGoodsListMainFragment.CategoryItemPresenter itemP);

  @Nullable
  public cn.com.jalmevan.alybuy.supermarket312.SmGoodsListMainFragment.CategoryItemPresenter getItemP() {
    return mItemP;
  }

  @NonNull
  public static BuyItem312SmCategoryListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuyItem312SmCategoryListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies layout params even when attachToRoot is false; only with true is the row added
    // to it.
    return ViewDataBinding.<BuyItem312SmCategoryListItemBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.buy_item_312_sm_category_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static BuyItem312SmCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuyItem312SmCategoryListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BuyItem312SmCategoryListItemBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.buy_item_312_sm_category_list_item, null, false, component);
  }

  public static BuyItem312SmCategoryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BuyItem312SmCategoryListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BuyItem312SmCategoryListItemBinding) bind(component, view, cn.com.jalmevan.R.layout.buy_item_312_sm_category_list_item);
  }
}
