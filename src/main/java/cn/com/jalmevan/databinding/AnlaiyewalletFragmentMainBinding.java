/*
 * Keeps typed references to the wallet main screen's sixteen views, which the constructor stores
 * in the order it receives them. They include a SwipeRefreshLayout, a top bar with back, title and
 * right texts, a banner FrameLayout holding a CstComomSliderView, a balance block, register texts
 * and the bank card, cash, record and top-up entries. Static inflate and bind overloads create the
 * binding through ViewDataBinding with R.layout.anlaiyewallet_fragment_main, and the concrete
 * subclass then calls the protected constructor with the located views. The overloads without a
 * component use DataBindingUtil.getDefaultComponent() and delegate. Because the fields are final
 * and public, callers reach every view from the binding without looking up ids.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;

public abstract class AnlaiyewalletFragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerLayout;

  /**
   * Typed as the app's CstComomSliderView, so the view at this id must be of that class for the
   * subclass cast to succeed.
   */
  @NonNull
  public final CstComomSliderView cstComomSliderView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutBalance;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * Typed as SwipeRefreshLayout, so callers can drive the pull-to-refresh state through this
   * reference.
   */
  @NonNull
  public final SwipeRefreshLayout swipeFreshLayout;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvRegisterWallet;

  @NonNull
  public final TextView tvRegisterWalletHint;

  @NonNull
  public final TextView tvRmb;

  @NonNull
  public final TextView tvTopRight;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvWalletBankCard;

  @NonNull
  public final TextView tvWalletCash;

  @NonNull
  public final TextView tvWalletRecord;

  @NonNull
  public final TextView tvWalletTopUp;

  /**
   * Sixteen views follow the observable field count, in field order. A subclass must pass them in
   * exactly this order, because same-typed TextView parameters would otherwise be stored in the
   * wrong fields without any error.
   */
  protected AnlaiyewalletFragmentMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bannerLayout, CstComomSliderView cstComomSliderView,
      ImageView ivBack, RelativeLayout layoutBalance, LinearLayout layoutTop,
      SwipeRefreshLayout swipeFreshLayout, TextView tvBalance, TextView tvRegisterWallet,
      TextView tvRegisterWalletHint, TextView tvRmb, TextView tvTopRight, TextView tvTopTitle,
      TextView tvWalletBankCard, TextView tvWalletCash, TextView tvWalletRecord,
      TextView tvWalletTopUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.cstComomSliderView = cstComomSliderView;
    this.ivBack = ivBack;
    this.layoutBalance = layoutBalance;
    this.layoutTop = layoutTop;
    this.swipeFreshLayout = swipeFreshLayout;
    this.tvBalance = tvBalance;
    this.tvRegisterWallet = tvRegisterWallet;
    this.tvRegisterWalletHint = tvRegisterWalletHint;
    this.tvRmb = tvRmb;
    this.tvTopRight = tvTopRight;
    this.tvTopTitle = tvTopTitle;
    this.tvWalletBankCard = tvWalletBankCard;
    this.tvWalletCash = tvWalletCash;
    this.tvWalletRecord = tvWalletRecord;
    this.tvWalletTopUp = tvWalletTopUp;
  }

  /**
   * With attachToRoot true the view joins root. With false, root only supplies layout parameters
   * and the caller attaches the view.
   */
  @NonNull
  public static AnlaiyewalletFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AnlaiyewalletFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnlaiyewalletFragmentMainBinding>inflateInternal(inflater, R.layout.anlaiyewallet_fragment_main, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is detached and has no parent layout parameters.
   */
  @NonNull
  public static AnlaiyewalletFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AnlaiyewalletFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AnlaiyewalletFragmentMainBinding>inflateInternal(inflater, R.layout.anlaiyewallet_fragment_main, null, false, component);
  }

  /**
   * Wraps a view already inflated from the main layout, using the default component.
   */
  public static AnlaiyewalletFragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AnlaiyewalletFragmentMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id determines which binding class ViewDataBinding creates, and the cast returns
    // it as this type.
    return (AnlaiyewalletFragmentMainBinding)bind(component, view, R.layout.anlaiyewallet_fragment_main);
  }
}
