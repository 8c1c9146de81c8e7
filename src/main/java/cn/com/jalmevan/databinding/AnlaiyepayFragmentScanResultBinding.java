/*
 * Gives typed access to a LinearLayout container and a TextView in layout
 * anlaiyepay_fragment_scan_result. Static factories either inflate the layout or wrap a view
 * already inflated from it. Overloads without a component argument supply DataBindingUtil's
 * default component and delegate to the overload that takes one, and that overload passes the
 * layout id to ViewDataBinding.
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

public abstract class AnlaiyepayFragmentScanResultBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final TextView tvErrMsg;

  /**
   * Arguments come in the same order as the fields and are stored unchanged as final references.
   */
  protected AnlaiyepayFragmentScanResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutError, TextView tvErrMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutError = layoutError;
    this.tvErrMsg = tvErrMsg;
  }

  @NonNull
  public static AnlaiyepayFragmentScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, and the overload it forwards to accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnlaiyepayFragmentScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<AnlaiyepayFragmentScanResultBinding>inflateInternal(inflater, R.layout.anlaiyepay_fragment_scan_result, root, attachToRoot, component);
  }

  @NonNull
  public static AnlaiyepayFragmentScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnlaiyepayFragmentScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root stays detached until the caller adds it.
    return ViewDataBinding.<AnlaiyepayFragmentScanResultBinding>inflateInternal(inflater, R.layout.anlaiyepay_fragment_scan_result, null, false, component);
  }

  @NonNull
  public static AnlaiyepayFragmentScanResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnlaiyepayFragmentScanResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup uses this layout's id, and the cast requires the view to have been inflated from
    // anlaiyepay_fragment_scan_result.
    return (AnlaiyepayFragmentScanResultBinding)bind(component, view, R.layout.anlaiyepay_fragment_scan_result);
  }
}
