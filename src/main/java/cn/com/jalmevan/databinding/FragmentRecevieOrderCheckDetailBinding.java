/*
 * Holds the views of fragment_recevie_order_check_detail: two TextViews and three nested bindings
 * for included layouts. The nested bindings are typed TakeoutCommonCheckOrderBinding,
 * TakeoutCommonCheckOrderDetailBinding and TakeoutCommonCheckOrderGoodsBinding. Views inside those
 * includes are reached through the nested binding fields, not directly. Static inflate and bind
 * methods create the binding. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the ones that take it, which hand the layout id to
 * ViewDataBinding.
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

public abstract class FragmentRecevieOrderCheckDetailBinding extends ViewDataBinding {
  /**
   * A nested binding object, not a view. Reach the included views through its own fields; the
   * concrete subclass runs its bindings as part of this binding's pass.
   */
  @NonNull
  public final TakeoutCommonCheckOrderDetailBinding layoutCommonDetail;

  @NonNull
  public final TakeoutCommonCheckOrderGoodsBinding layoutCommonGoods;

  @NonNull
  public final TakeoutCommonCheckOrderBinding layoutCommonTop;

  @NonNull
  public final TextView tvGoodsConfirm;

  @NonNull
  public final TextView tvStatus;

  /**
   * The three nested bindings arrive already built. The subclass supplies them in the order
   * detail, goods, top, which differs from their slot order.
   */
  protected FragmentRecevieOrderCheckDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TakeoutCommonCheckOrderDetailBinding layoutCommonDetail,
      TakeoutCommonCheckOrderGoodsBinding layoutCommonGoods,
      TakeoutCommonCheckOrderBinding layoutCommonTop, TextView tvGoodsConfirm, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCommonDetail = layoutCommonDetail;
    this.layoutCommonGoods = layoutCommonGoods;
    this.layoutCommonTop = layoutCommonTop;
    this.tvGoodsConfirm = tvGoodsConfirm;
    this.tvStatus = tvStatus;
  }

  /**
   * With attachToRoot false, root lends layout parameters only and the caller attaches the view.
   */
  @NonNull
  public static FragmentRecevieOrderCheckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecevieOrderCheckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecevieOrderCheckDetailBinding>inflateInternal(inflater, R.layout.fragment_recevie_order_check_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and does not attach, leaving placement to the caller.
   */
  @NonNull
  public static FragmentRecevieOrderCheckDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecevieOrderCheckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecevieOrderCheckDetailBinding>inflateInternal(inflater, R.layout.fragment_recevie_order_check_detail, null, false, component);
  }

  /**
   * Wraps an existing fragment_recevie_order_check_detail tree, using the default component.
   */
  public static FragmentRecevieOrderCheckDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecevieOrderCheckDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRecevieOrderCheckDetailBinding)bind(component, view, R.layout.fragment_recevie_order_check_detail);
  }
}
