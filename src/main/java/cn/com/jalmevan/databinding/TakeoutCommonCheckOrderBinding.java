/*
 * Abstract binding for the takeout_common_check_order layout. It exposes six TextViews as public
 * final fields and offers static factories to inflate or bind that layout. Each shorter overload
 * fills in DataBindingUtil.getDefaultComponent() and forwards to the overload that takes a
 * component. That overload calls inflateInternal or bind with R.layout.takeout_common_check_order.
 * Because the class is abstract and its constructor protected, every instance is a subclass that
 * supplies the concrete views.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

public abstract class TakeoutCommonCheckOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDeliverStatus;

  @NonNull
  public final TextView tvDeliverTime;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPickupCode;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvShopName;

  /**
   * The views arrive already located; each field is assigned once here and then read directly by
   * callers.
   */
  protected TakeoutCommonCheckOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDeliverStatus, TextView tvDeliverTime, TextView tvPhone,
      TextView tvPickupCode, TextView tvRemark, TextView tvShopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeliverStatus = tvDeliverStatus;
    this.tvDeliverTime = tvDeliverTime;
    this.tvPhone = tvPhone;
    this.tvPickupCode = tvPickupCode;
    this.tvRemark = tvRemark;
    this.tvShopName = tvShopName;
  }

  @NonNull
  public static TakeoutCommonCheckOrderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.takeout_common_check_order, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static TakeoutCommonCheckOrderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the view
    // later.
    return ViewDataBinding.<TakeoutCommonCheckOrderBinding>inflateInternal(inflater, R.layout.takeout_common_check_order, root, attachToRoot, component);
  }

  @NonNull
  public static TakeoutCommonCheckOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.takeout_common_check_order, null, false, component)
   */
  @NonNull
  @Deprecated
  public static TakeoutCommonCheckOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root layout attributes have nothing to resolve against, so the
    // container that later receives the view must supply its parameters.
    return ViewDataBinding.<TakeoutCommonCheckOrderBinding>inflateInternal(inflater, R.layout.takeout_common_check_order, null, false, component);
  }

  @NonNull
  public static TakeoutCommonCheckOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static TakeoutCommonCheckOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which binding to build for the view; the cast relies on the
    // view having been inflated from this layout.
    return (TakeoutCommonCheckOrderBinding)bind(component, view, R.layout.takeout_common_check_order);
  }
}
