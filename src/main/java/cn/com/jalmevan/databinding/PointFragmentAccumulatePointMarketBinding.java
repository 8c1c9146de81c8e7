/*
 * Exposes nine views of the point_fragment_accumulate_point_market layout as final fields: two
 * recycler views, a scroll view, three text views, two linear layouts and a JellyBannerView.
 * Static inflate and bind helpers create bindings for that layout with the default binding
 * component. There are no bindable variables and no setter, so callers work with the fields
 * directly. The concrete subclass supplies the views through the protected constructor.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

/**
 * The views of layout point_fragment_accumulate_point_market that its screens use.
 */
public abstract class PointFragmentAccumulatePointMarketBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCoupon;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvGoods;

  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScrollview;

  @NonNull
  public final android.widget.TextView tvEventMore;

  @NonNull
  public final android.widget.TextView tvSign;

  @NonNull
  public final android.widget.TextView tvMyAccumulatePoint;

  @NonNull
  public final android.widget.LinearLayout layoutCouponList;

  /**
   * Typed as the project's JellyBannerView, so callers can use that widget's own methods without a
   * cast.
   */
  @NonNull
  public final cn.com.jalmevan.buytab.JellyBannerView sliderview;

  @NonNull
  public final android.widget.LinearLayout layoutSliderview;

  /**
   * Arguments are assigned by position. Swapping two of the same type, such as rvCoupon and
   * rvGoods, would still compile but expose the wrong views.
   */
  protected PointFragmentAccumulatePointMarketBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvCoupon, androidx.recyclerview.widget.RecyclerView rvGoods, androidx.core.widget.NestedScrollView nestedScrollview, android.widget.TextView tvEventMore, android.widget.TextView tvSign, android.widget.TextView tvMyAccumulatePoint, android.widget.LinearLayout layoutCouponList, cn.com.jalmevan.buytab.JellyBannerView sliderview, android.widget.LinearLayout layoutSliderview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCoupon = rvCoupon;
    this.rvGoods = rvGoods;
    this.nestedScrollview = nestedScrollview;
    this.tvEventMore = tvEventMore;
    this.tvSign = tvSign;
    this.tvMyAccumulatePoint = tvMyAccumulatePoint;
    this.layoutCouponList = layoutCouponList;
    this.sliderview = sliderview;
    this.layoutSliderview = layoutSliderview;
  }

  @NonNull
  public static PointFragmentAccumulatePointMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PointFragmentAccumulatePointMarketBinding>inflateInternal(inflater, R.layout.point_fragment_accumulate_point_market, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PointFragmentAccumulatePointMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static PointFragmentAccumulatePointMarketBinding bind(@NonNull View view) {
    return (PointFragmentAccumulatePointMarketBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.point_fragment_accumulate_point_market);
  }
}
