/*
 * Gives typed access to the three text views of the star cabinet info layout (deviceAddress,
 * deviceName, tvAction) and offers static factories that inflate that layout or bind to a view
 * already inflated from it. The overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads, which supply the fixed layout id.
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
 * Abstract: the fields are final and are set only through the protected constructor when inflate
 * or bind builds the concrete binding.
 */
public abstract class FragmentStarCabinetInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView deviceAddress;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView tvAction;

  /**
   * The views come in alphabetical field order; _localFieldCount is forwarded to size
   * ViewDataBinding's table of observed fields.
   */
  protected FragmentStarCabinetInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView deviceAddress, TextView deviceName, TextView tvAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceAddress = deviceAddress;
    this.deviceName = deviceName;
    this.tvAction = tvAction;
  }

  @NonNull
  public static FragmentStarCabinetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStarCabinetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the returned root stays
    // detached.
    return ViewDataBinding.<FragmentStarCabinetInfoBinding>inflateInternal(inflater, R.layout.fragment_star_cabinet_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStarCabinetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStarCabinetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is returned unattached for the caller to add.
    return ViewDataBinding.<FragmentStarCabinetInfoBinding>inflateInternal(inflater, R.layout.fragment_star_cabinet_info, null, false, component);
  }

  public static FragmentStarCabinetInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStarCabinetInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout as inflated with data binding,
    // because the lookup goes by layout id.
    return (FragmentStarCabinetInfoBinding)bind(component, view, R.layout.fragment_star_cabinet_info);
  }
}
