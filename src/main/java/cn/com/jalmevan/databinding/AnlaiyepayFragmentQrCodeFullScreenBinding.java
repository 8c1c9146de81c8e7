/*
 * Gives typed access to an ImageView and the RelativeLayout root container of layout
 * anlaiyepay_fragment_qr_code_full_screen. Static factories either inflate that layout or wrap a
 * view already inflated from it. Overloads without a component argument supply DataBindingUtil's
 * default component and forward to the overload that takes one, which passes the layout id to
 * ViewDataBinding.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

public abstract class AnlaiyepayFragmentQrCodeFullScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Subclasses pass the image view before the root container, matching the field order. Both
   * fields are final.
   */
  protected AnlaiyepayFragmentQrCodeFullScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivQrCode, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQrCode = ivQrCode;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static AnlaiyepayFragmentQrCodeFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnlaiyepayFragmentQrCodeFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the inflated hierarchy, from which rootLayout and ivQrCode can be
    // read.
    return ViewDataBinding.<AnlaiyepayFragmentQrCodeFullScreenBinding>inflateInternal(inflater, R.layout.anlaiyepay_fragment_qr_code_full_screen, root, attachToRoot, component);
  }

  @NonNull
  public static AnlaiyepayFragmentQrCodeFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnlaiyepayFragmentQrCodeFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root itself.
    return ViewDataBinding.<AnlaiyepayFragmentQrCodeFullScreenBinding>inflateInternal(inflater, R.layout.anlaiyepay_fragment_qr_code_full_screen, null, false, component);
  }

  @NonNull
  public static AnlaiyepayFragmentQrCodeFullScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnlaiyepayFragmentQrCodeFullScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from anlaiyepay_fragment_qr_code_full_screen, because
    // the lookup is keyed by that layout id.
    return (AnlaiyepayFragmentQrCodeFullScreenBinding)bind(component, view, R.layout.anlaiyepay_fragment_qr_code_full_screen);
  }
}
