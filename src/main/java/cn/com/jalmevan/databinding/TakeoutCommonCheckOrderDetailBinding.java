/*
 * Abstract binding for the takeout_common_check_order_detail layout. It holds one LinearLayout and
 * four TextViews as public final fields. Static factories inflate the layout, either under a
 * parent or standalone, or bind an existing view. The no-component overloads pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts, which perform the work
 * with R.layout.takeout_common_check_order_detail.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

public abstract class TakeoutCommonCheckOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutCheckPerson;

  @NonNull
  public final TextView tvCheckPersonName;

  @NonNull
  public final TextView tvCheckPersonTitle;

  @NonNull
  public final TextView tvCheckType;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * _localFieldCount goes to the superclass, and the five views are stored unchanged;
   * layoutCheckPerson is the one container among them.
   */
  protected TakeoutCommonCheckOrderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutCheckPerson, TextView tvCheckPersonName,
      TextView tvCheckPersonTitle, TextView tvCheckType, TextView tvUpdateTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCheckPerson = layoutCheckPerson;
    this.tvCheckPersonName = tvCheckPersonName;
    this.tvCheckPersonTitle = tvCheckPersonTitle;
    this.tvCheckType = tvCheckType;
    this.tvUpdateTime = tvUpdateTime;
  }

  @NonNull
  public static TakeoutCommonCheckOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; with attachToRoot true, the inflated view is added to
    // root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.takeout_common_check_order_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static TakeoutCommonCheckOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding's getRoot() is the inflated layout root, whether or not it was attached
    // to root.
    return ViewDataBinding.<TakeoutCommonCheckOrderDetailBinding>inflateInternal(inflater, R.layout.takeout_common_check_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static TakeoutCommonCheckOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest path to a detached instance: no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.takeout_common_check_order_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static TakeoutCommonCheckOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view stays detached until a caller adds it somewhere.
    return ViewDataBinding.<TakeoutCommonCheckOrderDetailBinding>inflateInternal(inflater, R.layout.takeout_common_check_order_detail, null, false, component);
  }

  @NonNull
  public static TakeoutCommonCheckOrderDetailBinding bind(@NonNull View view) {
    // Use this when the view already exists, for example one inflated by other means from this
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static TakeoutCommonCheckOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding by layout id lets the superclass look up the matching binding class; the result is
    // then narrowed to this type.
    return (TakeoutCommonCheckOrderDetailBinding)bind(component, view, R.layout.takeout_common_check_order_detail);
  }
}
