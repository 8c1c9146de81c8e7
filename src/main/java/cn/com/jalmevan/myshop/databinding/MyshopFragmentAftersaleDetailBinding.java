/*
 * Abstract data-binding class for the layout myshop_fragment_aftersale_detail. It exposes the
 * layout's views as public final fields and has three bindable variables: an AuditInfoListBean, an
 * AfterSaleDetailBean and a MyOrderGoodsBean. Each variable has an abstract setter for the
 * concrete subclass and a getter that returns the protected field. The static inflate and bind
 * methods pass the layout id to ViewDataBinding and use DataBindingUtil's default component when
 * none is given.
 */
package cn.com.jalmevan.myshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.AfterSaleDetailBean;
import cn.com.jalmevan.myshop.order.bean.AuditInfoListBean;
import cn.com.jalmevan.myshop.order.bean.MyOrderGoodsBean;
import cn.zalbetix.base.common.widget.RoundImageView;

public abstract class MyshopFragmentAftersaleDetailBinding extends ViewDataBinding {
  /**
   * Every view field is non-null and is assigned once in the constructor, so each of these ids
   * must exist in the layout.
   */
  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final RoundImageView imgProduct;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCopyAddress;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNamePhone;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRefundAmount;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvSpecification;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  /**
   * The three bindable fields are null until something assigns them, and the getters return them
   * exactly as stored.
   */
  @Bindable
  protected AuditInfoListBean mAuditInfoListBean;

  @Bindable
  protected AfterSaleDetailBean mAfterSaleDetailBean;

  @Bindable
  protected MyOrderGoodsBean mGoods;

  /**
   * A subclass must pass the views in exactly this order; _localFieldCount is handed straight to
   * ViewDataBinding.
   */
  protected MyshopFragmentAftersaleDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addressLayout, RoundImageView imgProduct,
      LinearLayout orderLayout, TextView tvAddress, TextView tvCopy, TextView tvCopyAddress,
      TextView tvGoodsName, TextView tvName, TextView tvNamePhone, TextView tvOrderId,
      TextView tvPost, TextView tvPrice, TextView tvRefundAmount, TextView tvRefuse,
      TextView tvSpecification, TextView tvTime, View view, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLayout = addressLayout;
    this.imgProduct = imgProduct;
    this.orderLayout = orderLayout;
    this.tvAddress = tvAddress;
    this.tvCopy = tvCopy;
    this.tvCopyAddress = tvCopyAddress;
    this.tvGoodsName = tvGoodsName;
    this.tvName = tvName;
    this.tvNamePhone = tvNamePhone;
    this.tvOrderId = tvOrderId;
    this.tvPost = tvPost;
    this.tvPrice = tvPrice;
    this.tvRefundAmount = tvRefundAmount;
    this.tvRefuse = tvRefuse;
    this.tvSpecification = tvSpecification;
    this.tvTime = tvTime;
    this.view = view;
    this.view1 = view1;
  }

  /**
   * getAuditInfoListBean returns mAuditInfoListBean, so an implementation of this setter has to
   * assign that field for the getter to see the value.
   */
  public abstract void setAuditInfoListBean(@Nullable AuditInfoListBean auditInfoListBean);

  @Nullable
  public AuditInfoListBean getAuditInfoListBean() {
    return mAuditInfoListBean;
  }

  /**
   * The same rule applies here: an implementation must assign mAfterSaleDetailBean for
   * getAfterSaleDetailBean to return it.
   */
  public abstract void setAfterSaleDetailBean(@Nullable AfterSaleDetailBean afterSaleDetailBean);

  @Nullable
  public AfterSaleDetailBean getAfterSaleDetailBean() {
    return mAfterSaleDetailBean;
  }

  /**
   * The same rule applies for mGoods, which getGoods reads back.
   */
  public abstract void setGoods(@Nullable MyOrderGoodsBean goods);

  @Nullable
  public MyOrderGoodsBean getGoods() {
    return mGoods;
  }

  /**
   * Inflates a detached tree, with no parent and no attachment, through the deprecated overload
   * with the default component.
   */
  @NonNull
  public static MyshopFragmentAftersaleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null; with attachToRoot false it only supplies layout parameters, and with true
   * the new tree is added to it.
   */
  @NonNull
  public static MyshopFragmentAftersaleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * New code should use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static MyshopFragmentAftersaleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The cast relies on the binding created for this layout id being of this type.
    return (MyshopFragmentAftersaleDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.myshop_fragment_aftersale_detail, root, attachToRoot, bindingComponent);
  }

  /**
   * New code should use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static MyshopFragmentAftersaleDetailBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return (MyshopFragmentAftersaleDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.myshop_fragment_aftersale_detail, null, false, bindingComponent);
  }

  /**
   * Wraps an existing view that was inflated from this layout, using the default component.
   */
  public static MyshopFragmentAftersaleDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * New code should use {@link #bind(View)} instead.
   */
  @Deprecated
  public static MyshopFragmentAftersaleDetailBinding bind(@NonNull View view, Object bindingComponent) {
    // Passes the layout id along with the view so that the matching binding class is chosen.
    return (MyshopFragmentAftersaleDetailBinding)bind(bindingComponent, view, R.layout.myshop_fragment_aftersale_detail);
  }
}
