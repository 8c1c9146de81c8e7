/*
 * Holds final references to the views of the myshop_fragment_goods_detail layout and one bindable
 * click listener. Static factories either inflate that layout or attach to a view already inflated
 * from it. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.myshop_fragment_goods_detail, and that call builds the concrete subclass. The subclass
 * passes each view into the protected constructor and implements setOnClick, so it decides which
 * views receive the listener. Overloads that take no component argument use
 * DataBindingUtil.getDefaultComponent().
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
import cn.com.jalmevan.myshop.widget.ScrollWebView;

public abstract class MyshopFragmentGoodsDetailBinding extends ViewDataBinding {
  /**
   * Each view field below is final and non-null, and the constructor assigns it once from the view
   * that the subclass mapped for it.
   */
  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout buyLayout;

  @NonNull
  public final RelativeLayout cartLayout;

  @NonNull
  public final LinearLayout commonLayout;

  @NonNull
  public final FrameLayout framlayout;

  @NonNull
  public final LinearLayout giftLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCart;

  @NonNull
  public final LinearLayout openVipLayout;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final LinearLayout serviceLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayout specificationLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvAddCart;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCartNum;

  @NonNull
  public final TextView tvCommonMarketPrice;

  @NonNull
  public final TextView tvEarnAmount;

  @NonNull
  public final TextView tvGiftAmount;

  @NonNull
  public final TextView tvIsDeliver;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvMai;

  @NonNull
  public final TextView tvMaidianPrice;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvMdPrice;

  @NonNull
  public final TextView tvMdPriceValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOffShelf;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductInfo;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSaveAmount;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvSpecification;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvVipPrice;

  @NonNull
  public final TextView tvWheatPrice;

  @NonNull
  public final ScrollWebView webview;

  @Bindable
  protected OnClickListener mOnClick;

  /**
   * The parameters arrive in a fixed order that the subclass must match view for view, since a
   * mismatch would put a view into the wrong field or fail a cast. _localFieldCount tells
   * ViewDataBinding how many observable fields to track; the constructor itself only stores
   * references.
   */
  protected MyshopFragmentGoodsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout addressLayout, LinearLayout bottomLayout,
      LinearLayout buyLayout, RelativeLayout cartLayout, LinearLayout commonLayout,
      FrameLayout framlayout, LinearLayout giftLayout, ImageView imgBack, ImageView imgCart,
      LinearLayout openVipLayout, LinearLayout productLayout, MyScrollView scrollView,
      LinearLayout serviceLayout, LinearLayout shareLayout, LinearLayout specificationLayout,
      RelativeLayout topLayout, TextView tv, TextView tvAddCart, TextView tvAddress, TextView tvBuy,
      TextView tvCartNum, TextView tvCommonMarketPrice, TextView tvEarnAmount,
      TextView tvGiftAmount, TextView tvIsDeliver, TextView tvLabel, TextView tvMai,
      TextView tvMaidianPrice, TextView tvMarket, TextView tvMdPrice, TextView tvMdPriceValue,
      TextView tvName, TextView tvOffShelf, TextView tvOpenVip, TextView tvPrice,
      TextView tvProductInfo, TextView tvProductName, TextView tvSaveAmount, TextView tvService,
      TextView tvSpecification, TextView tvStatus, TextView tvTitle, TextView tvVip,
      TextView tvVipPrice, TextView tvWheatPrice, ScrollWebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLayout = addressLayout;
    this.bottomLayout = bottomLayout;
    this.buyLayout = buyLayout;
    this.cartLayout = cartLayout;
    this.commonLayout = commonLayout;
    this.framlayout = framlayout;
    this.giftLayout = giftLayout;
    this.imgBack = imgBack;
    this.imgCart = imgCart;
    this.openVipLayout = openVipLayout;
    this.productLayout = productLayout;
    this.scrollView = scrollView;
    this.serviceLayout = serviceLayout;
    this.shareLayout = shareLayout;
    this.specificationLayout = specificationLayout;
    this.topLayout = topLayout;
    this.tv = tv;
    this.tvAddCart = tvAddCart;
    this.tvAddress = tvAddress;
    this.tvBuy = tvBuy;
    this.tvCartNum = tvCartNum;
    this.tvCommonMarketPrice = tvCommonMarketPrice;
    this.tvEarnAmount = tvEarnAmount;
    this.tvGiftAmount = tvGiftAmount;
    this.tvIsDeliver = tvIsDeliver;
    this.tvLabel = tvLabel;
    this.tvMai = tvMai;
    this.tvMaidianPrice = tvMaidianPrice;
    this.tvMarket = tvMarket;
    this.tvMdPrice = tvMdPrice;
    this.tvMdPriceValue = tvMdPriceValue;
    this.tvName = tvName;
    this.tvOffShelf = tvOffShelf;
    this.tvOpenVip = tvOpenVip;
    this.tvPrice = tvPrice;
    this.tvProductInfo = tvProductInfo;
    this.tvProductName = tvProductName;
    this.tvSaveAmount = tvSaveAmount;
    this.tvService = tvService;
    this.tvSpecification = tvSpecification;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvVip = tvVip;
    this.tvVipPrice = tvVipPrice;
    this.tvWheatPrice = tvWheatPrice;
    this.webview = webview;
  }

  /**
   * Implementations store the listener, flag it dirty and request a rebind; the views only change
   * when the pending bindings execute.
   */
  public abstract void setOnClick(@Nullable OnClickListener OnClick);

  /**
   * Returns the listener last set, or null if none has been set.
   */
  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Inflates the layout under root; as with LayoutInflater, attachToRoot true adds the result to
   * root, while false uses root only to build layout parameters.
   */
  @NonNull
  public static MyshopFragmentGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above but with an explicit component; the type argument on
   * inflateInternal fixes the return type, so no cast is needed.
   */
  @Deprecated
  @NonNull
  public static MyshopFragmentGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyshopFragmentGoodsDetailBinding>inflateInternal(
        inflater, R.layout.myshop_fragment_goods_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller has to add the returned root
   * view to a container itself.
   */
  @NonNull
  public static MyshopFragmentGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyshopFragmentGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyshopFragmentGoodsDetailBinding>inflateInternal(
        inflater, R.layout.myshop_fragment_goods_detail, null, false, component);
  }

  /**
   * Wraps an already inflated view, expected to be the root of myshop_fragment_goods_detail, using
   * the default component.
   */
  public static MyshopFragmentGoodsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyshopFragmentGoodsDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind returns the base ViewDataBinding, so the result is cast to the subclass built for this
    // layout id.
    return (MyshopFragmentGoodsDetailBinding)bind(component, view, R.layout.myshop_fragment_goods_detail);
  }
}
