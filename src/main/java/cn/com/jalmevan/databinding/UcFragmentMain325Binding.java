/*
 * Gives typed entry points for layout uc_fragment_main_325, which exposes no view fields. inflate
 * and bind pass the layout id and DataBindingUtil's default component to ViewDataBinding's static
 * helpers, which create the implementation.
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
 * The views of layout uc_fragment_main_325 that its screens use.
 */
public abstract class UcFragmentMain325Binding extends ViewDataBinding {
  protected UcFragmentMain325Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UcFragmentMain325Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<UcFragmentMain325Binding>inflateInternal(inflater, R.layout.uc_fragment_main_325, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UcFragmentMain325Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static UcFragmentMain325Binding bind(@NonNull View view) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (UcFragmentMain325Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.uc_fragment_main_325);
  }
}
