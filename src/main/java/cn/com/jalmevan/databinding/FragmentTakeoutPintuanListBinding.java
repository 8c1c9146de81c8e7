/*
 * Exposes typed references to the views of the fragment_takeout_pintuan_list layout: three
 * numbered sets of dot, title, description and Space views, two RecyclerViews with their container
 * layouts, and a NestedScrollView. Static factories either inflate the layout or attach to a view
 * already inflated from it. Overloads without a component argument fetch DataBindingUtil's default
 * component and forward to the overloads that take one, which pass the layout resource to
 * ViewDataBinding. ViewDataBinding builds the concrete subclass, which fills every field from the
 * inflated tree in one pass.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.CircleImageView;

/**
 * Abstract, so instances come only from the factories below; every field is final and non-null
 * once constructed, so code can use any of these views without a null check.
 */
public abstract class FragmentTakeoutPintuanListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow12;

  @NonNull
  public final ImageView arrow23;

  /**
   * Typed as the project's CircleImageView, so if the layout declares a different view class at
   * this id, the subclass's cast fails with a ClassCastException when the binding is built.
   */
  @NonNull
  public final CircleImageView dot1;

  @NonNull
  public final CircleImageView dot2;

  @NonNull
  public final CircleImageView dot3;

  @NonNull
  public final FrameLayout layoutMuti;

  @NonNull
  public final LinearLayout layoutMutiInfo1;

  @NonNull
  public final RelativeLayout layoutMutiInfo2;

  @NonNull
  public final RelativeLayout layoutMutiInfo3;

  @NonNull
  public final LinearLayout layoutMyPintuan;

  @NonNull
  public final LinearLayout layoutNoGroup;

  @NonNull
  public final LinearLayout layoutOtherPintuan;

  @NonNull
  public final LinearLayout layoutSingle;

  @NonNull
  public final NestedScrollView nestedScrollview;

  /**
   * Only references to the lists are held here; any adapter or layout manager must be set on them
   * by the code that uses this binding.
   */
  @NonNull
  public final RecyclerView rvMyPintuan;

  @NonNull
  public final RecyclerView rvOtherPintuan;

  /**
   * Space draws nothing, so these six fields are useful only for changing their size or visibility
   * at run time.
   */
  @NonNull
  public final Space space1H;

  @NonNull
  public final Space space1Q;

  @NonNull
  public final Space space2H;

  @NonNull
  public final Space space2Q;

  @NonNull
  public final Space space3H;

  @NonNull
  public final Space space3Q;

  @NonNull
  public final TextView tvMutiDesc1;

  @NonNull
  public final TextView tvMutiDesc2;

  @NonNull
  public final TextView tvMutiDesc3;

  @NonNull
  public final TextView tvMutiTitle1;

  @NonNull
  public final TextView tvMutiTitle2;

  @NonNull
  public final TextView tvMutiTitle3;

  @NonNull
  public final TextView tvNoGroupAction;

  @NonNull
  public final TextView tvNoGroupDesc;

  @NonNull
  public final TextView tvNoGroupTitle;

  @NonNull
  public final TextView tvOtherNoPintuan;

  @NonNull
  public final TextView tvSingleDesc;

  @NonNull
  public final TextView tvSingleTitle;

  /**
   * A subclass passes the thirty-three views in this exact order. Many arguments share a type,
   * such as the nine TextViews or six Spaces, so a swap would compile and silently point fields at
   * the wrong views.
   */
  protected FragmentTakeoutPintuanListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrow12, ImageView arrow23, CircleImageView dot1,
      CircleImageView dot2, CircleImageView dot3, FrameLayout layoutMuti,
      LinearLayout layoutMutiInfo1, RelativeLayout layoutMutiInfo2, RelativeLayout layoutMutiInfo3,
      LinearLayout layoutMyPintuan, LinearLayout layoutNoGroup, LinearLayout layoutOtherPintuan,
      LinearLayout layoutSingle, NestedScrollView nestedScrollview, RecyclerView rvMyPintuan,
      RecyclerView rvOtherPintuan, Space space1H, Space space1Q, Space space2H, Space space2Q,
      Space space3H, Space space3Q, TextView tvMutiDesc1, TextView tvMutiDesc2, TextView tvMutiDesc3,
      TextView tvMutiTitle1, TextView tvMutiTitle2, TextView tvMutiTitle3, TextView tvNoGroupAction,
      TextView tvNoGroupDesc, TextView tvNoGroupTitle, TextView tvOtherNoPintuan,
      TextView tvSingleDesc, TextView tvSingleTitle) {
    // _localFieldCount tells ViewDataBinding how many observable objects this binding tracks; the
    // subclass for this layout passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow12 = arrow12;
    this.arrow23 = arrow23;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.layoutMuti = layoutMuti;
    this.layoutMutiInfo1 = layoutMutiInfo1;
    this.layoutMutiInfo2 = layoutMutiInfo2;
    this.layoutMutiInfo3 = layoutMutiInfo3;
    this.layoutMyPintuan = layoutMyPintuan;
    this.layoutNoGroup = layoutNoGroup;
    this.layoutOtherPintuan = layoutOtherPintuan;
    this.layoutSingle = layoutSingle;
    this.nestedScrollview = nestedScrollview;
    this.rvMyPintuan = rvMyPintuan;
    this.rvOtherPintuan = rvOtherPintuan;
    this.space1H = space1H;
    this.space1Q = space1Q;
    this.space2H = space2H;
    this.space2Q = space2Q;
    this.space3H = space3H;
    this.space3Q = space3Q;
    this.tvMutiDesc1 = tvMutiDesc1;
    this.tvMutiDesc2 = tvMutiDesc2;
    this.tvMutiDesc3 = tvMutiDesc3;
    this.tvMutiTitle1 = tvMutiTitle1;
    this.tvMutiTitle2 = tvMutiTitle2;
    this.tvMutiTitle3 = tvMutiTitle3;
    this.tvNoGroupAction = tvNoGroupAction;
    this.tvNoGroupDesc = tvNoGroupDesc;
    this.tvNoGroupTitle = tvNoGroupTitle;
    this.tvOtherNoPintuan = tvOtherNoPintuan;
    this.tvSingleDesc = tvSingleDesc;
    this.tvSingleTitle = tvSingleTitle;
  }

  @NonNull
  public static FragmentTakeoutPintuanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false lets the parent supply layout params without adding
    // the inflated view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTakeoutPintuanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTakeoutPintuanListBinding>inflateInternal(inflater, R.layout.fragment_takeout_pintuan_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTakeoutPintuanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTakeoutPintuanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag mean the returned root has no parent layout params until the
    // caller adds it to a container.
    return ViewDataBinding.<FragmentTakeoutPintuanListBinding>inflateInternal(inflater, R.layout.fragment_takeout_pintuan_list, null, false, component);
  }

  /**
   * The view must come from fragment_takeout_pintuan_list, because the overload below casts the
   * result of the generic bind to this class.
   */
  public static FragmentTakeoutPintuanListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTakeoutPintuanListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTakeoutPintuanListBinding)bind(component, view, R.layout.fragment_takeout_pintuan_list);
  }
}
