/*
 * Gives typed access to the main fragment layout: a frame that hosts child content and an included
 * title bar that has its own nested binding. Static inflate overloads build the tree from the
 * layout resource, and bind overloads wrap a tree that already exists. The overloads without a
 * component argument resolve DataBindingUtil's default component and forward to the deprecated
 * ones that take it.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class StarFragmentMainBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Nested binding for the included title layout; its views are reached through this object rather
   * than as direct fields here.
   */
  @NonNull
  public final StarTitleMainBinding topBar;

  protected StarFragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, StarTitleMainBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.topBar = topBar;
  }

  @NonNull
  public static StarFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root supplies layout params for the new view, and attachToRoot decides whether the view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StarFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StarFragmentMainBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.star_fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static StarFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StarFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach yield a detached tree whose root has no parent-derived layout
    // params.
    return ViewDataBinding.<StarFragmentMainBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.star_fragment_main, null, false, component);
  }

  @NonNull
  public static StarFragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StarFragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (StarFragmentMainBinding)bind(component, view, cn.com.jalmevan.R.layout.star_fragment_main);
  }
}
