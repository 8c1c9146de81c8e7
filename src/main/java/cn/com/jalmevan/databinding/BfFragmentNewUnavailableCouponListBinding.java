/*
 * Abstract binding for the bf_fragment_new_unavailable_coupon_list layout, whose only mapped view
 * is a RecyclerView rv and which declares no variables. All inflate and bind overloads pass that
 * layout id to inflateInternal or ViewDataBinding.bind and cast the result to this type,
 * substituting DataBindingUtil's default component when the caller gives none.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;

public abstract class BfFragmentNewUnavailableCouponListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  /**
   * The single RecyclerView from the view map is stored as a final, non-null reference.
   */
  protected BfFragmentNewUnavailableCouponListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  @NonNull
  public static BfFragmentNewUnavailableCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; if attachToRoot is false the new tree is returned unattached and root
    // only shapes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BfFragmentNewUnavailableCouponListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    // inflateInternal picks the binding for this layout id, which is what makes the cast valid.
    return (BfFragmentNewUnavailableCouponListBinding)inflateInternal(inflater, R.layout.bf_fragment_new_unavailable_coupon_list, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static BfFragmentNewUnavailableCouponListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BfFragmentNewUnavailableCouponListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    // Inflated without a parent, so the caller must attach getRoot() to a container.
    return (BfFragmentNewUnavailableCouponListBinding)inflateInternal(inflater, R.layout.bf_fragment_new_unavailable_coupon_list, null, false, _bindingComponent);
  }

  @NonNull
  public static BfFragmentNewUnavailableCouponListBinding bind(@NonNull View view) {
    // The given view should be the root of a tree inflated from
    // bf_fragment_new_unavailable_coupon_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BfFragmentNewUnavailableCouponListBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (BfFragmentNewUnavailableCouponListBinding)bind(_bindingComponent, view, R.layout.bf_fragment_new_unavailable_coupon_list);
  }
}
