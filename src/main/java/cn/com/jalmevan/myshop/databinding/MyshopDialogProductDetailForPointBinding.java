/*
 * Abstract data-binding class for the layout myshop_dialog_product_detail_for_point. It holds one
 * public final reference for each view with an id in that layout. Every static inflate and bind
 * method ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and
 * uses DataBindingUtil's default component when the caller passes none. A concrete subclass,
 * created by those calls, finds the views and hands them to the protected constructor. The class
 * declares no bindable variables, so callers only read the view fields after inflating.
 */
package cn.com.jalmevan.myshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.myshop.R;
import cn.zalbetix.base.common.widget.RoundImageView;

public abstract class MyshopDialogProductDetailForPointBinding extends ViewDataBinding {
  /**
   * Each view field is marked non-null and is assigned once in the constructor, so every one of
   * these ids has to exist in the layout.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RelativeLayout imgLayout;

  @NonNull
  public final RoundImageView imgPhoto;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final View topSpace;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMdPrice;

  @NonNull
  public final TextView tvSpecification;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * A subclass must pass the views in exactly this parameter order; _localFieldCount is the number
   * of observed fields, and the subclass shown passes 0.
   */
  protected MyshopDialogProductDetailForPointBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, ImageView imgClose,
      RelativeLayout imgLayout, RoundImageView imgPhoto, RecyclerView recyclerView,
      RelativeLayout top, View topSpace, TextView tvConfirm, TextView tvMdPrice,
      TextView tvSpecification, TextView tvStock, View view1, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.imgClose = imgClose;
    this.imgLayout = imgLayout;
    this.imgPhoto = imgPhoto;
    this.recyclerView = recyclerView;
    this.top = top;
    this.topSpace = topSpace;
    this.tvConfirm = tvConfirm;
    this.tvMdPrice = tvMdPrice;
    this.tvSpecification = tvSpecification;
    this.tvStock = tvStock;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Inflates a new, detached view tree: the chain ends in inflateInternal with a null parent and
   * attachToRoot false.
   */
  @NonNull
  public static MyshopDialogProductDetailForPointBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * New code should use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static MyshopDialogProductDetailForPointBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // The cast relies on the binding created for this layout id being of this type.
    return (MyshopDialogProductDetailForPointBinding)ViewDataBinding.inflateInternal(inflater, R.layout.myshop_dialog_product_detail_for_point, null, false, bindingComponent);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the inflated tree is
   * added to root.
   */
  @NonNull
  public static MyshopDialogProductDetailForPointBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * New code should use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static MyshopDialogProductDetailForPointBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    return (MyshopDialogProductDetailForPointBinding)ViewDataBinding.inflateInternal(inflater, R.layout.myshop_dialog_product_detail_for_point, root, attachToRoot, bindingComponent);
  }

  /**
   * Binds a view that already exists instead of inflating one; the view must be the root of a tree
   * inflated from this layout, since the layout id drives the lookup.
   */
  public static MyshopDialogProductDetailForPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * New code should use {@link #bind(View)} instead.
   */
  @Deprecated
  public static MyshopDialogProductDetailForPointBinding bind(@NonNull View view,
      Object bindingComponent) {
    return (MyshopDialogProductDetailForPointBinding)bind(bindingComponent, view, R.layout.myshop_dialog_product_detail_for_point);
  }
}
