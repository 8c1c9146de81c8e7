/*
 * Holds typed references to the views of the myshop_fragment_applyfor_aftersale layout, plus one
 * bindable goods item, and offers static factories that inflate that layout or bind an existing
 * view. setData is abstract; MyshopFragmentApplyforAftersaleBindingImpl supplies it and turns the
 * item into text on the views. The factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to their deprecated Object-typed siblings, which do the
 * work.
 */
package cn.com.jalmevan.myshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.MyOrderGoodsBean;
import cn.zalbetix.base.common.widget.RoundImageView;

public abstract class MyshopFragmentApplyforAftersaleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView etNum;

  @NonNull
  public final RoundImageView imgProduct;

  @NonNull
  public final LinearLayout reasonLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProductAmount;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvRefundAmount;

  @NonNull
  public final TextView tvSpecification;

  @NonNull
  public final View view;

  /**
   * The current goods item, null until set. Only the subclass's setData writes it, and getData
   * returns it as stored.
   */
  @Bindable
  protected MyOrderGoodsBean mData;

  /**
   * Each view argument is kept unchanged in its final field, so callers must pass them in this
   * exact order; _localFieldCount goes to ViewDataBinding as the number of observable fields it
   * tracks.
   */
  protected MyshopFragmentApplyforAftersaleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnAdd, ImageView btnRemove, EditText etContent,
      TextView etNum, RoundImageView imgProduct, LinearLayout reasonLayout,
      RecyclerView recyclerView, TextView tvFee, TextView tvGoodsName, TextView tvName,
      TextView tvProductAmount, TextView tvReason, TextView tvRefund, TextView tvRefundAmount,
      TextView tvSpecification, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnRemove = btnRemove;
    this.etContent = etContent;
    this.etNum = etNum;
    this.imgProduct = imgProduct;
    this.reasonLayout = reasonLayout;
    this.recyclerView = recyclerView;
    this.tvFee = tvFee;
    this.tvGoodsName = tvGoodsName;
    this.tvName = tvName;
    this.tvProductAmount = tvProductAmount;
    this.tvReason = tvReason;
    this.tvRefund = tvRefund;
    this.tvRefundAmount = tvRefundAmount;
    this.tvSpecification = tvSpecification;
    this.view = view;
  }

  /**
   * In the subclass this stores the item, sets its dirty bit and schedules a rebind.
   */
  public abstract void setData(@Nullable MyOrderGoodsBean data);

  @Nullable
  public MyOrderGoodsBean getData() {
    return mData;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static MyshopFragmentApplyforAftersaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.myshop_fragment_applyfor_aftersale, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MyshopFragmentApplyforAftersaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout resource and returns its binding as this type.
    return ViewDataBinding.<MyshopFragmentApplyforAftersaleBinding>inflateInternal(inflater, R.layout.myshop_fragment_applyfor_aftersale, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view stays unattached and gets no layout parameters from
   * a parent.
   */
  @NonNull
  public static MyshopFragmentApplyforAftersaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.myshop_fragment_applyfor_aftersale, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MyshopFragmentApplyforAftersaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyshopFragmentApplyforAftersaleBinding>inflateInternal(inflater, R.layout.myshop_fragment_applyfor_aftersale, null, false, component);
  }

  /**
   * For a view already inflated from myshop_fragment_applyfor_aftersale; delegates using the
   * default component.
   */
  public static MyshopFragmentApplyforAftersaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MyshopFragmentApplyforAftersaleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing the layout id lets the library pick the binding for that layout; the result is then
    // narrowed to this type.
    return (MyshopFragmentApplyforAftersaleBinding)bind(component, view, R.layout.myshop_fragment_applyfor_aftersale);
  }
}
