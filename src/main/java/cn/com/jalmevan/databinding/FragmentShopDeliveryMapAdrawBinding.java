/*
 * Exposes the single map view of the delivery map layout, typed as the com.amap.api.maps MapView,
 * with static factories that inflate the layout or bind to its existing root. The overloads
 * without a component argument fall back to DataBindingUtil's default component and forward to the
 * deprecated ones, which carry the layout id.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

import com.amap.api.maps.MapView;

public abstract class FragmentShopDeliveryMapAdrawBinding extends ViewDataBinding {
  @NonNull
  public final MapView mapview;

  protected FragmentShopDeliveryMapAdrawBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapView mapview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapview = mapview;
  }

  @NonNull
  public static FragmentShopDeliveryMapAdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopDeliveryMapAdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_shop_delivery_map_adraw; attachToRoot true adds
    // the result to root, while false uses root only for layout parameters.
    return ViewDataBinding.<FragmentShopDeliveryMapAdrawBinding>inflateInternal(inflater, R.layout.fragment_shop_delivery_map_adraw, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopDeliveryMapAdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopDeliveryMapAdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the map's root is returned unattached for the caller to place.
    return ViewDataBinding.<FragmentShopDeliveryMapAdrawBinding>inflateInternal(inflater, R.layout.fragment_shop_delivery_map_adraw, null, false, component);
  }

  public static FragmentShopDeliveryMapAdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopDeliveryMapAdrawBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of this layout as inflated with data binding.
    return (FragmentShopDeliveryMapAdrawBinding)bind(component, view, R.layout.fragment_shop_delivery_map_adraw);
  }
}
