/*
 * Keeps typed references to the four views of the bill-detail layout: the type icon and label, the
 * amount text and the record RecyclerView. Its static inflate and bind overloads create the
 * binding through ViewDataBinding with R.layout.anlaiyewallet_fragment_bill_detail. The concrete
 * subclass then calls the protected constructor with the located views. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and delegate. The final public fields let
 * callers reach each view without an id lookup.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;

public abstract class AnlaiyewalletFragmentBillDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final TextView tvAmount;

  /**
   * Despite its tv prefix, this field holds an ImageView, and the name is used as spelled.
   */
  @NonNull
  public final ImageView tvTyoeImg;

  @NonNull
  public final TextView tvType;

  /**
   * The observable field count is passed to ViewDataBinding, and the four views are stored in
   * declaration order. A caller must pass them in that same order.
   */
  protected AnlaiyewalletFragmentBillDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvRecord, TextView tvAmount, ImageView tvTyoeImg,
      TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecord = rvRecord;
    this.tvAmount = tvAmount;
    this.tvTyoeImg = tvTyoeImg;
    this.tvType = tvType;
  }

  /**
   * With attachToRoot true the view joins root. With false, root only provides layout parameters
   * and the caller attaches the view.
   */
  @NonNull
  public static AnlaiyewalletFragmentBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AnlaiyewalletFragmentBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnlaiyewalletFragmentBillDetailBinding>inflateInternal(inflater, R.layout.anlaiyewallet_fragment_bill_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is detached and has no parent layout parameters.
   */
  @NonNull
  public static AnlaiyewalletFragmentBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AnlaiyewalletFragmentBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AnlaiyewalletFragmentBillDetailBinding>inflateInternal(inflater, R.layout.anlaiyewallet_fragment_bill_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from the bill-detail layout, using the default component.
   */
  public static AnlaiyewalletFragmentBillDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AnlaiyewalletFragmentBillDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding class, and the cast returns it as this type.
    return (AnlaiyewalletFragmentBillDetailBinding)bind(component, view, R.layout.anlaiyewallet_fragment_bill_detail);
  }
}
