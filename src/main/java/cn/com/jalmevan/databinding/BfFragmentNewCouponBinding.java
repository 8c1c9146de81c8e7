/*
 * Abstract binding for the bf_fragment_new_coupon layout, exposing a TabLayout and a ViewPager and
 * declaring no variables. Each inflate and bind overload resolves to inflateInternal or
 * ViewDataBinding.bind with that layout id and casts the result to this type, using
 * DataBindingUtil's default component when none is passed.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;

import com.google.android.material.tabs.TabLayout;

public abstract class BfFragmentNewCouponBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the two views from the layout's view map; both are final and annotated non-null for the
   * binding's lifetime.
   */
  protected BfFragmentNewCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static BfFragmentNewCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BfFragmentNewCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // The layout id selects which binding inflateInternal builds, so the cast holds for this
    // layout.
    return (BfFragmentNewCouponBinding)inflateInternal(inflater, R.layout.bf_fragment_new_coupon, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static BfFragmentNewCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BfFragmentNewCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent and no attaching, so the caller adds getRoot() to a container itself.
    return (BfFragmentNewCouponBinding)inflateInternal(inflater, R.layout.bf_fragment_new_coupon, null, false, _bindingComponent);
  }

  @NonNull
  public static BfFragmentNewCouponBinding bind(@NonNull View view) {
    // view should be the root of a tree inflated from bf_fragment_new_coupon.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BfFragmentNewCouponBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (BfFragmentNewCouponBinding)bind(_bindingComponent, view, R.layout.bf_fragment_new_coupon);
  }
}
