/*
 * Gives typed access to the tab strip and view pager of the delivery-fee statistics main layout,
 * along with static factories that inflate that layout or attach to a view already inflated from
 * it. The overloads without a component argument supply DataBindingUtil's default component and
 * delegate to the deprecated ones, which name the fixed layout id.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.headerviewpager.PagerSlidingTabStrip;

/**
 * Abstract: callers reach tabs1 and viewpager only through an instance returned by inflate or
 * bind, and the protected constructor sets both once.
 */
public abstract class FragmentShopDeliveryFeeStatisticsMainBinding extends ViewDataBinding {
  @NonNull
  public final PagerSlidingTabStrip tabs1;

  @NonNull
  public final ViewPager viewpager;

  /**
   * _localFieldCount is forwarded to ViewDataBinding to size its table of observed fields.
   */
  protected FragmentShopDeliveryFeeStatisticsMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PagerSlidingTabStrip tabs1, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs1 = tabs1;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentShopDeliveryFeeStatisticsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopDeliveryFeeStatisticsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding tied to it; with attachToRoot
    // false, root only lends layout parameters.
    return ViewDataBinding.<FragmentShopDeliveryFeeStatisticsMainBinding>inflateInternal(inflater, R.layout.fragment_shop_delivery_fee_statistics_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopDeliveryFeeStatisticsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopDeliveryFeeStatisticsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root comes back unattached and without a container's layout parameters.
    return ViewDataBinding.<FragmentShopDeliveryFeeStatisticsMainBinding>inflateInternal(inflater, R.layout.fragment_shop_delivery_fee_statistics_main, null, false, component);
  }

  public static FragmentShopDeliveryFeeStatisticsMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopDeliveryFeeStatisticsMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from this layout with data binding, since the
    // lookup goes by layout id.
    return (FragmentShopDeliveryFeeStatisticsMainBinding)bind(component, view, R.layout.fragment_shop_delivery_fee_statistics_main);
  }
}
