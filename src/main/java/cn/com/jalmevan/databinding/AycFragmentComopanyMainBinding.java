/*
 * Declares the view and the string variable of layout ayc_fragment_comopany_main. The ImageView iv
 * is fixed at construction. mHint is kept in mMHint, and its setter is supplied by the subclass so
 * it can mark the binding dirty. The static inflate and bind methods create the concrete binding
 * through the default DataBindingComponent.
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
 * The views of layout ayc_fragment_comopany_main that its screens use.
 */
public abstract class AycFragmentComopanyMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView iv;

  /**
   * Written by the subclass's setMHint and read by getMHint; it stays null until a value is set.
   */
  @Nullable
  protected String mMHint;

  protected AycFragmentComopanyMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
  }

  /**
   * Abstract so that the subclass can raise its dirty bit and request a rebind when it stores the
   * value.
   */
  public abstract void setMHint(@Nullable String mHint);

  @Nullable
  public String getMHint() {
    return mMHint;
  }

  @NonNull
  public static AycFragmentComopanyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AycFragmentComopanyMainBinding>inflateInternal(inflater, R.layout.ayc_fragment_comopany_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AycFragmentComopanyMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the caller decides where the returned root
    // view goes.
    return inflate(inflater, null, false);
  }

  public static AycFragmentComopanyMainBinding bind(@NonNull View view) {
    return (AycFragmentComopanyMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ayc_fragment_comopany_main);
  }
}
