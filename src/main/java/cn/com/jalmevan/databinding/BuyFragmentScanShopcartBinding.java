/*
 * Typed handle for the scanned-goods cart layout with six views: the edit toggle text, the
 * container for per-category sections, the select-all box, the total text, and the checkout and
 * delete-all buttons. It holds no data and no listeners, so callers wire behaviour onto these
 * fields directly. Getting an instance goes through inflate or bind: the overloads without a
 * component pass DataBindingUtil's default to their deprecated twins, which give the library this
 * layout id.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for buy_fragment_scan_shopcart: the cart of scanned goods: edit switch, the goods by category, select-all, total, checkout and delete-all.
 */
public abstract class BuyFragmentScanShopcartBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvEdit;

  /**
   * The binding adds no children to this container.
   */
  @NonNull
  public final android.widget.LinearLayout llShopCartCategoryContainer;

  @NonNull
  public final android.widget.CheckBox cbAll;

  @NonNull
  public final android.widget.TextView tvShopCartTotal;

  @NonNull
  public final android.widget.Button btnStatement;

  @NonNull
  public final android.widget.Button btnDeleteAll;

  /**
   * Parameter order is fixed because the subclass passes the mapped views by position; inserting a
   * field here means changing its casts too.
   */
  protected BuyFragmentScanShopcartBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView tvEdit
      , android.widget.LinearLayout llShopCartCategoryContainer
      , android.widget.CheckBox cbAll
      , android.widget.TextView tvShopCartTotal
      , android.widget.Button btnStatement
      , android.widget.Button btnDeleteAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEdit = tvEdit;
    this.llShopCartCategoryContainer = llShopCartCategoryContainer;
    this.cbAll = cbAll;
    this.tvShopCartTotal = tvShopCartTotal;
    this.btnStatement = btnStatement;
    this.btnDeleteAll = btnDeleteAll;
  }

  @NonNull
  public static BuyFragmentScanShopcartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuyFragmentScanShopcartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies layout params even when attachToRoot is false; only with true is the view
    // added to it.
    return ViewDataBinding.<BuyFragmentScanShopcartBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.buy_fragment_scan_shopcart, root, attachToRoot, component);
  }

  @NonNull
  public static BuyFragmentScanShopcartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuyFragmentScanShopcartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BuyFragmentScanShopcartBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.buy_fragment_scan_shopcart, null, false, component);
  }

  public static BuyFragmentScanShopcartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BuyFragmentScanShopcartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this same layout.
    return (BuyFragmentScanShopcartBinding) bind(component, view, cn.com.jalmevan.R.layout.buy_fragment_scan_shopcart);
  }
}
