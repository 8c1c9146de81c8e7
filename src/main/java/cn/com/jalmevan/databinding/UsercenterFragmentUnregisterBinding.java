/*
 * Binding for layout usercenter_fragment_unregister, with no views or variables exposed. The
 * inflate overloads and bind use ViewDataBinding with the default component and cast the result to
 * this type, so code can inflate the layout or look up the binding of a tree already inflated from
 * it.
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

/**
 * The views of layout usercenter_fragment_unregister that its screens use.
 */
public abstract class UsercenterFragmentUnregisterBinding extends ViewDataBinding {
  protected UsercenterFragmentUnregisterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UsercenterFragmentUnregisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the tree is returned
    // unattached.
    return ViewDataBinding.<UsercenterFragmentUnregisterBinding>inflateInternal(inflater, R.layout.usercenter_fragment_unregister, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UsercenterFragmentUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static UsercenterFragmentUnregisterBinding bind(@NonNull View view) {
    // view must be the root of an inflated usercenter_fragment_unregister, since the lookup goes
    // by this layout id.
    return (UsercenterFragmentUnregisterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.usercenter_fragment_unregister);
  }
}
