/*
 * Binding for layout uc_topbanner with no views and no variables exposed. It only offers the usual
 * ways to inflate the layout or to attach a binding to a view already inflated from it, each
 * through ViewDataBinding with the default component.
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
 * The views of layout uc_topbanner that its screens use.
 */
public abstract class UcTopbannerBinding extends ViewDataBinding {
  protected UcTopbannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UcTopbannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root only for its layout parameters.
    return ViewDataBinding.<UcTopbannerBinding>inflateInternal(inflater, R.layout.uc_topbanner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UcTopbannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UcTopbannerBinding bind(@NonNull View view) {
    // Succeeds only for the root of an inflated uc_topbanner, since the lookup goes by this layout
    // id.
    return (UcTopbannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.uc_topbanner);
  }
}
