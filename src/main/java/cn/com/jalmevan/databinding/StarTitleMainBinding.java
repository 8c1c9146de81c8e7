/*
 * Exposes typed references to the views of the star_title_main banner layout and holds one
 * bindable variable, a ShopCartTotalNumBean that feeds the cart count badge. The setter is
 * abstract; StarTitleMainBindingImpl implements it so that assigning a bean also schedules a
 * rebind. The static inflate and bind overloads are the entry points. They pass
 * R.layout.star_title_main and either the given component or the default one to ViewDataBinding.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.newdb.shopcart.ShopCartTotalNumBean;

public abstract class StarTitleMainBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout appTopBannerCentreLayout;

  @NonNull
  public final TextView appTopBannerCentreText;

  @NonNull
  public final LinearLayout appTopBannerLeftLayout;

  @NonNull
  public final RelativeLayout appTopBannerRightLayout;

  @NonNull
  public final RelativeLayout cstTopBanner;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView ivShopCart;

  /**
   * Holds the last bean passed to setShopCartNumBean and is null until one is set. It is protected
   * so the subclass can read it when binding.
   */
  @Bindable
  protected ShopCartTotalNumBean mShopCartNumBean;

  @NonNull
  public final TextView tvShopCartNum;

  /**
   * Views arrive in the order StarTitleMainBindingImpl casts them; cstTopBanner is the root of the
   * tree.
   */
  protected StarTitleMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout appTopBannerCentreLayout, TextView appTopBannerCentreText,
      LinearLayout appTopBannerLeftLayout, RelativeLayout appTopBannerRightLayout,
      RelativeLayout cstTopBanner, ImageView icBack, ImageView ivShopCart, TextView tvShopCartNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTopBannerCentreLayout = appTopBannerCentreLayout;
    this.appTopBannerCentreText = appTopBannerCentreText;
    this.appTopBannerLeftLayout = appTopBannerLeftLayout;
    this.appTopBannerRightLayout = appTopBannerRightLayout;
    this.cstTopBanner = cstTopBanner;
    this.icBack = icBack;
    this.ivShopCart = ivShopCart;
    this.tvShopCartNum = tvShopCartNum;
  }

  /**
   * Implementations store the bean and request a rebind. Null is accepted, and the badge then
   * binds as if the count were zero.
   */
  public abstract void setShopCartNumBean(@Nullable ShopCartTotalNumBean shopCartNumBean);

  @Nullable
  public ShopCartTotalNumBean getShopCartNumBean() {
    return mShopCartNumBean;
  }

  @NonNull
  public static StarTitleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; attachToRoot follows LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.star_title_main, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static StarTitleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StarTitleMainBinding>inflateInternal(inflater, R.layout.star_title_main, root, attachToRoot, component);
  }

  @NonNull
  public static StarTitleMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.star_title_main, null, false, component)
   */
  @NonNull
  @Deprecated
  public static StarTitleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StarTitleMainBinding>inflateInternal(inflater, R.layout.star_title_main, null, false, component);
  }

  @NonNull
  public static StarTitleMainBinding bind(@NonNull View view) {
    // For a view already inflated from star_title_main.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static StarTitleMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind is given this class's own layout id.
    return (StarTitleMainBinding)bind(component, view, R.layout.star_title_main);
  }
}
