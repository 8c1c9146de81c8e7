/*
 * Abstract binding for the bf_fragment_new_coupon_list layout, holding a Button btnOk and a
 * RecyclerView rv, with no bound variables. The inflate overloads and the bind overloads all reach
 * inflateInternal or ViewDataBinding.bind with this one layout id, cast the binding to this type
 * and default the component to DataBindingUtil.getDefaultComponent().
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;

public abstract class BfFragmentNewCouponListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOk;

  @NonNull
  public final RecyclerView rv;

  /**
   * Keeps the button and list handed over from the layout's view map as final fields.
   */
  protected BfFragmentNewCouponListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnOk, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.rv = rv;
  }

  @NonNull
  public static BfFragmentNewCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BfFragmentNewCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // The cast holds because inflateInternal builds the binding registered for this layout id.
    return (BfFragmentNewCouponListBinding)inflateInternal(inflater, R.layout.bf_fragment_new_coupon_list, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static BfFragmentNewCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BfFragmentNewCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflated detached with null parent, so layout params are not resolved against a container.
    return (BfFragmentNewCouponListBinding)inflateInternal(inflater, R.layout.bf_fragment_new_coupon_list, null, false, _bindingComponent);
  }

  @NonNull
  public static BfFragmentNewCouponListBinding bind(@NonNull View view) {
    // Wraps an already inflated view, which should be the root of bf_fragment_new_coupon_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BfFragmentNewCouponListBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (BfFragmentNewCouponListBinding)bind(_bindingComponent, view, R.layout.bf_fragment_new_coupon_list);
  }
}
