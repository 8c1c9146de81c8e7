/*
 * Gives typed access to the sixteen views of layout anlaiyepay_fragment_qr_code_display: three
 * ImageViews, five LinearLayouts and eight TextViews. Static factories either inflate that layout
 * or wrap a view already inflated from it. Overloads without a component argument supply
 * DataBindingUtil's default component and forward to the overload that takes one, which hands the
 * layout id to ViewDataBinding. A concrete subclass resolves each view from the inflated hierarchy
 * and passes them all to the constructor.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

public abstract class AnlaiyepayFragmentQrCodeDisplayBinding extends ViewDataBinding {
  /**
   * Like every field here, this one is final and is set only by the constructor.
   */
  @NonNull
  public final ImageView ivCardIcon;

  @NonNull
  public final ImageView ivCodeNumber;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * Alongside layoutCardSelect, layoutNoCard and layoutQrCode, this is one of several sibling
   * containers that code can show or hide independently.
   */
  @NonNull
  public final LinearLayout layoutCardError;

  @NonNull
  public final LinearLayout layoutCardSelect;

  @NonNull
  public final LinearLayout layoutNoCard;

  @NonNull
  public final LinearLayout layoutQrCode;

  @NonNull
  public final LinearLayout layoutQrInner;

  @NonNull
  public final TextView tvAddCard;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCodeNumberSee;

  @NonNull
  public final TextView tvErrHint;

  @NonNull
  public final TextView tvHintBottom;

  @NonNull
  public final TextView tvHintTop;

  @NonNull
  public final TextView tvQrCodeRefresh;

  @NonNull
  public final TextView tvToScan;

  /**
   * Parameters follow the fields' alphabetical order, not the order of the views in the layout. A
   * subclass must therefore map each array slot to the matching position here; a mismatch surfaces
   * as a ClassCastException or as the wrong view in a field.
   */
  protected AnlaiyepayFragmentQrCodeDisplayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCardIcon, ImageView ivCodeNumber, ImageView ivQrCode,
      LinearLayout layoutCardError, LinearLayout layoutCardSelect, LinearLayout layoutNoCard,
      LinearLayout layoutQrCode, LinearLayout layoutQrInner, TextView tvAddCard,
      TextView tvCardNumber, TextView tvCodeNumberSee, TextView tvErrHint,
      TextView tvHintBottom, TextView tvHintTop, TextView tvQrCodeRefresh, TextView tvToScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCardIcon = ivCardIcon;
    this.ivCodeNumber = ivCodeNumber;
    this.ivQrCode = ivQrCode;
    this.layoutCardError = layoutCardError;
    this.layoutCardSelect = layoutCardSelect;
    this.layoutNoCard = layoutNoCard;
    this.layoutQrCode = layoutQrCode;
    this.layoutQrInner = layoutQrInner;
    this.tvAddCard = tvAddCard;
    this.tvCardNumber = tvCardNumber;
    this.tvCodeNumberSee = tvCodeNumberSee;
    this.tvErrHint = tvErrHint;
    this.tvHintBottom = tvHintBottom;
    this.tvHintTop = tvHintTop;
    this.tvQrCodeRefresh = tvQrCodeRefresh;
    this.tvToScan = tvToScan;
  }

  @NonNull
  public static AnlaiyepayFragmentQrCodeDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component can be null, and the four-argument overload accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnlaiyepayFragmentQrCodeDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<AnlaiyepayFragmentQrCodeDisplayBinding>inflateInternal(inflater, R.layout.anlaiyepay_fragment_qr_code_display, root, attachToRoot, component);
  }

  @NonNull
  public static AnlaiyepayFragmentQrCodeDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the detached overload, so the returned view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnlaiyepayFragmentQrCodeDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent. The caller must attach the returned root before it is shown.
    return ViewDataBinding.<AnlaiyepayFragmentQrCodeDisplayBinding>inflateInternal(inflater, R.layout.anlaiyepay_fragment_qr_code_display, null, false, component);
  }

  @NonNull
  public static AnlaiyepayFragmentQrCodeDisplayBinding bind(@NonNull View view) {
    // Use this for a view inflated from anlaiyepay_fragment_qr_code_display by other means, such
    // as a plain LayoutInflater call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnlaiyepayFragmentQrCodeDisplayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by this layout's id, and the cast requires the view to come from this
    // layout.
    return (AnlaiyepayFragmentQrCodeDisplayBinding)bind(component, view, R.layout.anlaiyepay_fragment_qr_code_display);
  }
}
