/*
 * Binds a layout whose only exposed view is a LinearLayout, either by inflating the layout or by
 * wrapping an already inflated view. All inflate and bind overloads pass this layout's resource id
 * to ViewDataBinding helpers, and the shorter forms fall back to DataBindingUtil's default
 * component.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

public abstract class AnlaiyewalletFragmentSettingBinding extends ViewDataBinding {
  /**
   * Final and non-null, set once from the view a subclass looked up.
   */
  @NonNull
  public final LinearLayout layoutUnregister;

  protected AnlaiyewalletFragmentSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutUnregister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutUnregister = layoutUnregister;
  }

  @NonNull
  public static AnlaiyewalletFragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent still supplies layout parameters for the root without the
    // root being added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnlaiyewalletFragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<AnlaiyewalletFragmentSettingBinding>inflateInternal(inflater, R.layout.anlaiyewallet_fragment_setting, parent, attachToParent, component);
  }

  @NonNull
  public static AnlaiyewalletFragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnlaiyewalletFragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AnlaiyewalletFragmentSettingBinding>inflateInternal(inflater, R.layout.anlaiyewallet_fragment_setting, null, false, component);
  }

  public static AnlaiyewalletFragmentSettingBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnlaiyewalletFragmentSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's general result to this binding type.
    return (AnlaiyewalletFragmentSettingBinding)bind(component, view, R.layout.anlaiyewallet_fragment_setting);
  }
}
