/*
 * Gives typed access to the views of the fragment_recevie_order_check layout. These are an
 * EditText, a CarKeyboardView with its LinearLayout parent, two ImageViews and two TextViews.
 * Callers obtain an instance through the static inflate or bind methods. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and delegate to those that take one,
 * which pass the layout id to ViewDataBinding. No bindable variables are declared, so any content
 * or state in these views is set by the code holding the binding.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.server.keyboard.CarKeyboardView;

public abstract class FragmentRecevieOrderCheckBinding extends ViewDataBinding {
  @NonNull
  public final EditText edCodePhone;

  @NonNull
  public final ImageView ivClear;

  /**
   * The custom keyboard view, held by its concrete type so its own methods can be called without a
   * cast.
   */
  @NonNull
  public final CarKeyboardView kyKeyboard;

  @NonNull
  public final LinearLayout kyKeyboardParent;

  /**
   * Declared as an ImageView, not a TextView.
   */
  @NonNull
  public final ImageView tvBoardClose;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvSearch;

  /**
   * The subclass passes views in this order. The view in the kyKeyboard position must be a
   * CarKeyboardView for the cast before this call to succeed.
   */
  protected FragmentRecevieOrderCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edCodePhone, ImageView ivClear, CarKeyboardView kyKeyboard,
      LinearLayout kyKeyboardParent, ImageView tvBoardClose, TextView tvScan, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edCodePhone = edCodePhone;
    this.ivClear = ivClear;
    this.kyKeyboard = kyKeyboard;
    this.kyKeyboardParent = kyKeyboardParent;
    this.tvBoardClose = tvBoardClose;
    this.tvScan = tvScan;
    this.tvSearch = tvSearch;
  }

  /**
   * With attachToRoot false, root lends layout parameters only and the caller attaches the view.
   */
  @NonNull
  public static FragmentRecevieOrderCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecevieOrderCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecevieOrderCheckBinding>inflateInternal(inflater, R.layout.fragment_recevie_order_check, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and does not attach; the caller places getRoot().
   */
  @NonNull
  public static FragmentRecevieOrderCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecevieOrderCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecevieOrderCheckBinding>inflateInternal(inflater, R.layout.fragment_recevie_order_check, null, false, component);
  }

  /**
   * Wraps an existing fragment_recevie_order_check tree, using the default component.
   */
  public static FragmentRecevieOrderCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecevieOrderCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRecevieOrderCheckBinding)bind(component, view, R.layout.fragment_recevie_order_check);
  }
}
