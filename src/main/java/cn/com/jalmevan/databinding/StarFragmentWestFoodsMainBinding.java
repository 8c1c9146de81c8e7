/*
 * Collects the western food screen's views into typed final fields: a banner slider, three radio
 * buttons in a radio group, a notice text switcher, two recycler views, an app bar and a custom
 * refresh layout, plus a nested binding for the empty-goods layout. Instances come from static
 * inflate overloads that build the tree from its layout resource, or bind overloads that wrap an
 * existing tree. Overloads lacking a component fetch DataBindingUtil's default component and
 * forward. The constructor stores each view once and never reassigns it.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.star.westfoods.WestFoodRefreshLayout;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class StarFragmentWestFoodsMainBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flBanner;

  /**
   * Binding for the included empty-goods layout; its views are reached through this field, not as
   * direct fields here.
   */
  @NonNull
  public final StarEmptyGoodsBinding goodsNo;

  @NonNull
  public final RecyclerView goodsRv;

  @NonNull
  public final ImageView ivCategoryMore;

  @NonNull
  public final LinearLayout llBreakfastNotice;

  @NonNull
  public final LinearLayout llGoodsLayout;

  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final RadioButton rbBfTab;

  @NonNull
  public final RadioButton rbDnTab;

  @NonNull
  public final RadioButton rbLcTab;

  @NonNull
  public final WestFoodRefreshLayout refershlayout;

  @NonNull
  public final RadioGroup rgCategoryTab;

  @NonNull
  public final RecyclerView rvCategoryList;

  @NonNull
  public final CstComomSliderView sliderview;

  @NonNull
  public final TextSwitcher tsNotice;

  /**
   * Parameters follow alphabetical field order, not the order of views in the tree, so callers
   * must match each view by name and type.
   */
  protected StarFragmentWestFoodsMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flBanner, StarEmptyGoodsBinding goodsNo,
      RecyclerView goodsRv, ImageView ivCategoryMore, LinearLayout llBreakfastNotice,
      LinearLayout llGoodsLayout, AppBarLayout mAppBarLayout, RadioButton rbBfTab,
      RadioButton rbDnTab, RadioButton rbLcTab, WestFoodRefreshLayout refershlayout,
      RadioGroup rgCategoryTab, RecyclerView rvCategoryList, CstComomSliderView sliderview,
      TextSwitcher tsNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBanner = flBanner;
    this.goodsNo = goodsNo;
    this.goodsRv = goodsRv;
    this.ivCategoryMore = ivCategoryMore;
    this.llBreakfastNotice = llBreakfastNotice;
    this.llGoodsLayout = llGoodsLayout;
    this.mAppBarLayout = mAppBarLayout;
    this.rbBfTab = rbBfTab;
    this.rbDnTab = rbDnTab;
    this.rbLcTab = rbLcTab;
    this.refershlayout = refershlayout;
    this.rgCategoryTab = rgCategoryTab;
    this.rvCategoryList = rvCategoryList;
    this.sliderview = sliderview;
    this.tsNotice = tsNotice;
  }

  @NonNull
  public static StarFragmentWestFoodsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root supplies layout params and attachToRoot decides
    // whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StarFragmentWestFoodsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StarFragmentWestFoodsMainBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.star_fragment_west_foods_main, root, attachToRoot, component);
  }

  @NonNull
  public static StarFragmentWestFoodsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StarFragmentWestFoodsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and has no parent-derived layout
    // params.
    return ViewDataBinding.<StarFragmentWestFoodsMainBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.star_fragment_west_foods_main, null, false, component);
  }

  @NonNull
  public static StarFragmentWestFoodsMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StarFragmentWestFoodsMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps the tree passed in instead of inflating, returning this layout's binding cast to this
    // type.
    return (StarFragmentWestFoodsMainBinding)bind(component, view, cn.com.jalmevan.R.layout.star_fragment_west_foods_main);
  }
}
