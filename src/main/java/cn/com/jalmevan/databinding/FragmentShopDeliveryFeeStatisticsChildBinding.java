/*
 * Holds typed references to the eleven views of the delivery-fee statistics child layout, plus
 * static factories that either inflate that layout or attach to a root already inflated from it.
 * The inflate and bind overloads without a component argument supply DataBindingUtil's default
 * component and forward to the deprecated overloads, which carry the fixed layout id. Fields are
 * final and set once by the protected constructor, so a subclass must hand over every view in that
 * constructor's parameter order.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

/**
 * Abstract: instances come only from inflate or bind, which return the concrete binding that the
 * data binding library ties to this layout id.
 */
public abstract class FragmentShopDeliveryFeeStatisticsChildBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutOrderFeeRoot;

  @NonNull
  public final LinearLayout layoutStartAndEndDate;

  @NonNull
  public final LinearLayout layoutTimeFeeRoot;

  @NonNull
  public final TextView tvDateDisplay;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvOrderAmount;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvTimeAmount;

  @NonNull
  public final TextView tvTimeDuration;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
   * with it; the views arrive in alphabetical field order, not in the order they sit in the
   * layout.
   */
  protected FragmentShopDeliveryFeeStatisticsChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutOrderFeeRoot, LinearLayout layoutStartAndEndDate,
      LinearLayout layoutTimeFeeRoot, TextView tvDateDisplay, TextView tvEndDate,
      TextView tvOrderAmount, TextView tvOrderCount, TextView tvStartDate, TextView tvTimeAmount,
      TextView tvTimeDuration, TextView tvTotalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOrderFeeRoot = layoutOrderFeeRoot;
    this.layoutStartAndEndDate = layoutStartAndEndDate;
    this.layoutTimeFeeRoot = layoutTimeFeeRoot;
    this.tvDateDisplay = tvDateDisplay;
    this.tvEndDate = tvEndDate;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderCount = tvOrderCount;
    this.tvStartDate = tvStartDate;
    this.tvTimeAmount = tvTimeAmount;
    this.tvTimeDuration = tvTimeDuration;
    this.tvTotalAmount = tvTotalAmount;
  }

  @NonNull
  public static FragmentShopDeliveryFeeStatisticsChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only lends
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopDeliveryFeeStatisticsChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id through DataBindingUtil and returns the binding
    // class tied to that id; the component object is passed on to binding adapters and may be
    // null.
    return ViewDataBinding.<FragmentShopDeliveryFeeStatisticsChildBinding>inflateInternal(inflater, R.layout.fragment_shop_delivery_fee_statistics_child, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopDeliveryFeeStatisticsChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopDeliveryFeeStatisticsChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is returned unattached and without a container's layout parameters,
    // so the caller must add it somewhere itself.
    return ViewDataBinding.<FragmentShopDeliveryFeeStatisticsChildBinding>inflateInternal(inflater, R.layout.fragment_shop_delivery_fee_statistics_child, null, false, component);
  }

  public static FragmentShopDeliveryFeeStatisticsChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopDeliveryFeeStatisticsChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of this layout as inflated with data binding,
    // because the lookup goes by layout id.
    return (FragmentShopDeliveryFeeStatisticsChildBinding)bind(component, view, R.layout.fragment_shop_delivery_fee_statistics_child);
  }
}
