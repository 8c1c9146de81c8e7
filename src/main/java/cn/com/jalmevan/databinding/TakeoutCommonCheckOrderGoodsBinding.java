/*
 * Abstract binding for the takeout_common_check_order_goods layout. It exposes an arrow ImageView,
 * a RecyclerView for goods and two TextViews as public final fields. Static inflate and bind
 * overloads produce instances. Those without a component argument delegate with
 * DataBindingUtil.getDefaultComponent(), and the component-taking ones call inflateInternal or
 * bind with R.layout.takeout_common_check_order_goods.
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

import cn.com.jalmevan.R;

public abstract class TakeoutCommonCheckOrderGoodsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvGoodsAmount;

  @NonNull
  public final TextView tvGoodsType;

  /**
   * Fields are final, so the view references cannot change after construction; rvGoods still needs
   * its adapter and layout manager set by callers.
   */
  protected TakeoutCommonCheckOrderGoodsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivArrowDown, RecyclerView rvGoods, TextView tvGoodsAmount,
      TextView tvGoodsType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrowDown = ivArrowDown;
    this.rvGoods = rvGoods;
    this.tvGoodsAmount = tvGoodsAmount;
    this.tvGoodsType = tvGoodsType;
  }

  @NonNull
  public static TakeoutCommonCheckOrderGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the new view joins root
    // immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.takeout_common_check_order_goods, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static TakeoutCommonCheckOrderGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding associated with it.
    return ViewDataBinding.<TakeoutCommonCheckOrderGoodsBinding>inflateInternal(inflater, R.layout.takeout_common_check_order_goods, root, attachToRoot, component);
  }

  @NonNull
  public static TakeoutCommonCheckOrderGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached instance using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.takeout_common_check_order_goods, null, false, component)
   */
  @NonNull
  @Deprecated
  public static TakeoutCommonCheckOrderGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the view unattached.
    return ViewDataBinding.<TakeoutCommonCheckOrderGoodsBinding>inflateInternal(inflater, R.layout.takeout_common_check_order_goods, null, false, component);
  }

  @NonNull
  public static TakeoutCommonCheckOrderGoodsBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static TakeoutCommonCheckOrderGoodsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the superclass result; the layout id selects which binding is created for
    // the view.
    return (TakeoutCommonCheckOrderGoodsBinding)bind(component, view, R.layout.takeout_common_check_order_goods);
  }
}
