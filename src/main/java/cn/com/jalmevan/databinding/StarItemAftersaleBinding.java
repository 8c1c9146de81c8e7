/*
 * Gives typed access to the two views with ids in the star_item_aftersale layout, a date text and
 * a goods list, and offers the static ways to get a binding for that layout. Each overload without
 * a component argument forwards to its twin with DataBindingUtil.getDefaultComponent(). The twins
 * hand the layout id to the ViewDataBinding helpers, which return a binding for that layout. The
 * views are fixed at construction, and the abstract class keeps no other state.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for star_item_aftersale: one meal of a lunch/dinner order: its date, weekday, meal and supplier, with the list of its goods.
 */
public abstract class StarItemAftersaleBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the bindings array the implementation builds, and never reassigned.
   */
  @NonNull
  public final android.widget.TextView tvDate;

  /**
   * Filled from slot 2 of that array and set only here.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView goodsRecyclerView;

  protected StarItemAftersaleBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView tvDate
      , androidx.recyclerview.widget.RecyclerView goodsRecyclerView) {
    // The base class takes the observable-field count before the fields are assigned; the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.goodsRecyclerView = goodsRecyclerView;
  }

  @NonNull
  public static StarItemAftersaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StarItemAftersaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot works as in LayoutInflater: true adds the new views to root, and false uses
    // root only for layout parameters.
    return ViewDataBinding.<StarItemAftersaleBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.star_item_aftersale, root, attachToRoot, component);
  }

  @NonNull
  public static StarItemAftersaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StarItemAftersaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and nothing is attached, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<StarItemAftersaleBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.star_item_aftersale, null, false, component);
  }

  public static StarItemAftersaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StarItemAftersaleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a star_item_aftersale layout.
    return (StarItemAftersaleBinding) bind(component, view, cn.com.jalmevan.R.layout.star_item_aftersale);
  }
}
