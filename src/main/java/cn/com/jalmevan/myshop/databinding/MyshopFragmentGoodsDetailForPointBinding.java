/*
 * Holds final references to the views of the myshop_fragment_goods_detail_for_point layout and one
 * bindable click listener. Static factories inflate that layout or attach to a view already
 * inflated from it. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.myshop_fragment_goods_detail_for_point, and that call builds the concrete subclass. The
 * subclass supplies the views to the constructor and implements setOnClick. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package cn.com.jalmevan.myshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.widget.MyScrollView;

public abstract class MyshopFragmentGoodsDetailForPointBinding extends ViewDataBinding {
  /**
   * View fields are final and non-null, and the constructor sets each one once.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FrameLayout framlayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvGoodsDetail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOffShelf;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceOri;

  @NonNull
  public final TextView tvProductInfo;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvStatus;

  @Bindable
  protected OnClickListener mOnClick;

  /**
   * The subclass must pass the views in exactly this parameter order; the constructor only stores
   * them.
   */
  protected MyshopFragmentGoodsDetailForPointBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, FrameLayout framlayout, ImageView imgBack,
      LinearLayout productLayout, MyScrollView scrollView, RelativeLayout topLayout, TextView tvBuy,
      TextView tvGoodsDetail, TextView tvName, TextView tvOffShelf, TextView tvPrice,
      TextView tvPriceOri, TextView tvProductInfo, TextView tvProductName, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.framlayout = framlayout;
    this.imgBack = imgBack;
    this.productLayout = productLayout;
    this.scrollView = scrollView;
    this.topLayout = topLayout;
    this.tvBuy = tvBuy;
    this.tvGoodsDetail = tvGoodsDetail;
    this.tvName = tvName;
    this.tvOffShelf = tvOffShelf;
    this.tvPrice = tvPrice;
    this.tvPriceOri = tvPriceOri;
    this.tvProductInfo = tvProductInfo;
    this.tvProductName = tvProductName;
    this.tvStatus = tvStatus;
  }

  /**
   * Implementations decide which of these views receive the listener.
   */
  public abstract void setOnClick(@Nullable OnClickListener OnClick);

  /**
   * Returns null until a listener has been set.
   */
  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * attachToRoot true adds the inflated root to root; false uses root only to build layout
   * parameters.
   */
  @NonNull
  public static MyshopFragmentGoodsDetailForPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyshopFragmentGoodsDetailForPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyshopFragmentGoodsDetailForPointBinding>inflateInternal(
        inflater, R.layout.myshop_fragment_goods_detail_for_point, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must add the returned root view to a container.
   */
  @NonNull
  public static MyshopFragmentGoodsDetailForPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyshopFragmentGoodsDetailForPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyshopFragmentGoodsDetailForPointBinding>inflateInternal(
        inflater, R.layout.myshop_fragment_goods_detail_for_point, null, false, component);
  }

  /**
   * The view is expected to be the root of myshop_fragment_goods_detail_for_point; the default
   * component is used.
   */
  public static MyshopFragmentGoodsDetailForPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyshopFragmentGoodsDetailForPointBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast to this type.
    return (MyshopFragmentGoodsDetailForPointBinding)bind(component, view, R.layout.myshop_fragment_goods_detail_for_point);
  }
}
