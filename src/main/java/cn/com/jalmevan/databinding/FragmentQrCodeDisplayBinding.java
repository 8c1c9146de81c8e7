/*
 * Gives typed access to eleven views of the fragment_qr_code_display layout: one ImageView, one
 * FrameLayout, one LinearLayout and eight TextViews. It also offers static ways to create the
 * binding. The inflate overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * those that take one, which hand the layout id to ViewDataBinding.inflateInternal. bind does the
 * same for a view tree that already exists. No bindable variables are declared, so code holding
 * the binding fills these views directly through the fields.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

public abstract class FragmentQrCodeDisplayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final FrameLayout layoutQrCode;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvDeliverTime;

  @NonNull
  public final TextView tvDeliverTimeTitle;

  @NonNull
  public final TextView tvInvalid;

  @NonNull
  public final TextView tvInvalidTime;

  @NonNull
  public final TextView tvQrCode;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvSuccessHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called by the concrete subclass with views it has located in the inflated tree. Eight
   * parameters share the TextView type, so the argument order must match the field list exactly; a
   * swap would still compile but would assign the wrong views.
   */
  protected FragmentQrCodeDisplayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivQrCode, FrameLayout layoutQrCode, LinearLayout layoutRoot,
      TextView tvDeliverTime, TextView tvDeliverTimeTitle, TextView tvInvalid,
      TextView tvInvalidTime, TextView tvQrCode, TextView tvShopName, TextView tvSuccessHint,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQrCode = ivQrCode;
    this.layoutQrCode = layoutQrCode;
    this.layoutRoot = layoutRoot;
    this.tvDeliverTime = tvDeliverTime;
    this.tvDeliverTimeTitle = tvDeliverTimeTitle;
    this.tvInvalid = tvInvalid;
    this.tvInvalidTime = tvInvalidTime;
    this.tvQrCode = tvQrCode;
    this.tvShopName = tvShopName;
    this.tvSuccessHint = tvSuccessHint;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller still adds the
   * view to a parent.
   */
  @NonNull
  public static FragmentQrCodeDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the actual inflation by layout id; the three-argument overload ends here.
   */
  @NonNull
  @Deprecated
  public static FragmentQrCodeDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQrCodeDisplayBinding>inflateInternal(inflater, R.layout.fragment_qr_code_display, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, leaving placement to the caller.
   */
  @NonNull
  public static FragmentQrCodeDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrCodeDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<FragmentQrCodeDisplayBinding>inflateInternal(inflater, R.layout.fragment_qr_code_display, null, false, component);
  }

  /**
   * Wraps a tree inflated earlier from fragment_qr_code_display, using the default component.
   */
  public static FragmentQrCodeDisplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrCodeDisplayBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentQrCodeDisplayBinding)bind(component, view, R.layout.fragment_qr_code_display);
  }
}
