/*
 * Gives typed access to the views of the allorder_detailinfo_fragment layout and holds the
 * AllOrderDetailBean shown in them. Every inflate and bind overload ends in ViewDataBinding with
 * that layout id, which builds the concrete subclass; that subclass passes the located views to
 * the constructor and implements setData. The view fields are assigned once and never change. Only
 * mData varies: subclasses write it and read it while binding, and getData returns it.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.server.bean.AllOrderDetailBean;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;

public abstract class AllorderDetailinfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgEnd;

  @NonNull
  public final ImageView imgStart;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ListViewForScrollView listview;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvCustomrTel;

  @NonNull
  public final TextView tvDeliverFee;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShopTel;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvUserName;

  @Bindable
  protected AllOrderDetailBean mData;

  /**
   * Receives views the subclass has already found by index and stores them; _localFieldCount goes
   * to ViewDataBinding unchanged.
   */
  protected AllorderDetailinfoFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgEnd, ImageView imgStart, LinearLayout layout,
      ListViewForScrollView listview, TextView tvCreateTime, TextView tvCustomrTel,
      TextView tvDeliverFee, TextView tvEnd, TextView tvLabel, TextView tvShopName,
      TextView tvShopTel, TextView tvStart, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEnd = imgEnd;
    this.imgStart = imgStart;
    this.layout = layout;
    this.listview = listview;
    this.tvCreateTime = tvCreateTime;
    this.tvCustomrTel = tvCustomrTel;
    this.tvDeliverFee = tvDeliverFee;
    this.tvEnd = tvEnd;
    this.tvLabel = tvLabel;
    this.tvShopName = tvShopName;
    this.tvShopTel = tvShopTel;
    this.tvStart = tvStart;
    this.tvUserName = tvUserName;
  }

  /**
   * The implementation stores the bean and schedules a rebind. Null is accepted and leaves the
   * views showing only their label prefixes.
   */
  public abstract void setData(@Nullable AllOrderDetailBean data);

  @Nullable
  public AllOrderDetailBean getData() {
    return mData;
  }

  /**
   * Uses the default DataBindingComponent, which stays null unless the app installs one with
   * DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static AllorderDetailinfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AllorderDetailinfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which binding class ViewDataBinding creates. When attachToRoot is true,
    // root must be non-null so that the inflated tree can be added to it.
    return ViewDataBinding.<AllorderDetailinfoFragmentBinding>inflateInternal(inflater, R.layout.allorder_detailinfo_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AllorderDetailinfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so layout params on the root element are not resolved against a
   * container.
   */
  @NonNull
  @Deprecated
  public static AllorderDetailinfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AllorderDetailinfoFragmentBinding>inflateInternal(inflater, R.layout.allorder_detailinfo_fragment, null, false, component);
  }

  public static AllorderDetailinfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AllorderDetailinfoFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from allorder_detailinfo_fragment; for any other layout the returned
    // binding is not of this type.
    return (AllorderDetailinfoFragmentBinding)bind(component, view, R.layout.allorder_detailinfo_fragment);
  }
}
