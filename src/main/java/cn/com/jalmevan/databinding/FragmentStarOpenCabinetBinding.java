/*
 * Gives typed access to the fifteen views of the star open-cabinet layout: text views, an order
 * container, a radio group with two radio buttons, a goods list and a check box. It also offers
 * static factories that inflate that layout or bind to its existing root. The overloads without a
 * component argument supply DataBindingUtil's default component and forward to the deprecated
 * overloads carrying the layout id. A subclass must pass every view to the protected constructor
 * in its alphabetical parameter order.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;

/**
 * Abstract: instances come from inflate or bind, which return the concrete binding tied to this
 * layout id.
 */
public abstract class FragmentStarOpenCabinetBinding extends ViewDataBinding {
  @NonNull
  public final TextView deviceName;

  @NonNull
  public final LinearLayout layoutOrder;

  @NonNull
  public final RadioButton rbBigBox;

  @NonNull
  public final RadioButton rbSmallBox;

  @NonNull
  public final RadioGroup rgBoxSelect;

  /**
   * Like any RecyclerView, it draws no items until a layout manager and an adapter are set on it.
   */
  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvActionAgain;

  @NonNull
  public final TextView tvEmptyNumber;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvRevert;

  @NonNull
  public final TextView tvShortCode;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final CheckBox wramCb;

  /**
   * The parameter order is alphabetical, from deviceName to wramCb, not the layout order; a
   * subclass that swaps two views of the same type would compile yet wire the wrong field.
   */
  protected FragmentStarOpenCabinetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView deviceName, LinearLayout layoutOrder, RadioButton rbBigBox,
      RadioButton rbSmallBox, RadioGroup rgBoxSelect, RecyclerView rvGoods, TextView tvAction,
      TextView tvActionAgain, TextView tvEmptyNumber, TextView tvHint, TextView tvOrderCode,
      TextView tvRevert, TextView tvShortCode, TextView tvStatus, CheckBox wramCb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceName = deviceName;
    this.layoutOrder = layoutOrder;
    this.rbBigBox = rbBigBox;
    this.rbSmallBox = rbSmallBox;
    this.rgBoxSelect = rgBoxSelect;
    this.rvGoods = rvGoods;
    this.tvAction = tvAction;
    this.tvActionAgain = tvActionAgain;
    this.tvEmptyNumber = tvEmptyNumber;
    this.tvHint = tvHint;
    this.tvOrderCode = tvOrderCode;
    this.tvRevert = tvRevert;
    this.tvShortCode = tvShortCode;
    this.tvStatus = tvStatus;
    this.wramCb = wramCb;
  }

  @NonNull
  public static FragmentStarOpenCabinetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStarOpenCabinetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_star_open_cabinet; with attachToRoot false, root
    // only lends layout parameters.
    return ViewDataBinding.<FragmentStarOpenCabinetBinding>inflateInternal(inflater, R.layout.fragment_star_open_cabinet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStarOpenCabinetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStarOpenCabinetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is returned unattached for the caller to place.
    return ViewDataBinding.<FragmentStarOpenCabinetBinding>inflateInternal(inflater, R.layout.fragment_star_open_cabinet, null, false, component);
  }

  public static FragmentStarOpenCabinetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStarOpenCabinetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of this layout as inflated with data binding.
    return (FragmentStarOpenCabinetBinding)bind(component, view, R.layout.fragment_star_open_cabinet);
  }
}
