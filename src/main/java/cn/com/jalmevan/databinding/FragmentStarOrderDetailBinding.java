/*
 * Holds typed references to the views of the fragment_star_order_detail layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * overloads without a component argument fetch DataBindingUtil's default component and forward to
 * the overloads that take one. Those hand the layout resource to ViewDataBinding, which builds the
 * concrete subclass that fills the fields, so callers reach views through fields instead of id
 * lookups.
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

/**
 * Abstract, so instances come only from the inflate and bind factories; each field is final and
 * set once in the constructor, tying it to the view tree this binding was made from.
 */
public abstract class FragmentStarOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConfirmDirect;

  @NonNull
  public final TextView tvDeliverTime;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvGetOrder;

  @NonNull
  public final TextView tvGoodsInfo;

  @NonNull
  public final TextView tvOpenCabinet;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShortOrderId;

  /**
   * A subclass passes the views in this exact order. All thirteen are TextViews, so swapping two
   * arguments would still compile but would point fields at the wrong views.
   */
  protected FragmentStarOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAddress, TextView tvConfirm, TextView tvConfirmDirect, TextView tvDeliverTime,
      TextView tvFinish, TextView tvGetOrder, TextView tvGoodsInfo, TextView tvOpenCabinet,
      TextView tvOrderCode, TextView tvPerson, TextView tvRemark, TextView tvShopName,
      TextView tvShortOrderId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddress = tvAddress;
    this.tvConfirm = tvConfirm;
    this.tvConfirmDirect = tvConfirmDirect;
    this.tvDeliverTime = tvDeliverTime;
    this.tvFinish = tvFinish;
    this.tvGetOrder = tvGetOrder;
    this.tvGoodsInfo = tvGoodsInfo;
    this.tvOpenCabinet = tvOpenCabinet;
    this.tvOrderCode = tvOrderCode;
    this.tvPerson = tvPerson;
    this.tvRemark = tvRemark;
    this.tvShopName = tvShopName;
    this.tvShortOrderId = tvShortOrderId;
  }

  @NonNull
  public static FragmentStarOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStarOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStarOrderDetailBinding>inflateInternal(inflater, R.layout.fragment_star_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStarOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStarOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false flag mean the returned root has no parent layout params until the
    // caller adds it somewhere.
    return ViewDataBinding.<FragmentStarOrderDetailBinding>inflateInternal(inflater, R.layout.fragment_star_order_detail, null, false, component);
  }

  /**
   * The view must come from fragment_star_order_detail, because the other overload casts the
   * result to this class.
   */
  public static FragmentStarOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStarOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStarOrderDetailBinding)bind(component, view, R.layout.fragment_star_order_detail);
  }
}
