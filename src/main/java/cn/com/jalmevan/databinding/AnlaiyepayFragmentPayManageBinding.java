/*
 * Gives typed access to the views of layout anlaiyepay_fragment_pay_manage: a LinearLayout root
 * container and four TextViews. It also offers static factories that either inflate that layout or
 * wrap a view already inflated from it. Each overload without a component argument fills in
 * DataBindingUtil's default component and delegates to the overload that takes one, which passes
 * the layout resource to the ViewDataBinding base class.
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

public abstract class AnlaiyepayFragmentPayManageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvCardManage;

  @NonNull
  public final TextView tvPasswordEdit;

  @NonNull
  public final TextView tvPasswordFind;

  @NonNull
  public final TextView tvPasswordSet;

  /**
   * Subclasses pass in views already located in the inflated hierarchy. The fields are final, so
   * they cannot be reassigned after construction and stay tied to that one hierarchy.
   */
  protected AnlaiyepayFragmentPayManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, TextView tvCardManage, TextView tvPasswordEdit,
      TextView tvPasswordFind, TextView tvPasswordSet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvCardManage = tvCardManage;
    this.tvPasswordEdit = tvPasswordEdit;
    this.tvPasswordFind = tvPasswordFind;
    this.tvPasswordSet = tvPasswordSet;
  }

  @NonNull
  public static AnlaiyepayFragmentPayManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnlaiyepayFragmentPayManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnlaiyepayFragmentPayManageBinding>inflateInternal(inflater, R.layout.anlaiyepay_fragment_pay_manage, root, attachToRoot, component);
  }

  @NonNull
  public static AnlaiyepayFragmentPayManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnlaiyepayFragmentPayManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<AnlaiyepayFragmentPayManageBinding>inflateInternal(inflater, R.layout.anlaiyepay_fragment_pay_manage, null, false, component);
  }

  @NonNull
  public static AnlaiyepayFragmentPayManageBinding bind(@NonNull View view) {
    // Use this for a view that was already inflated from anlaiyepay_fragment_pay_manage, for
    // example one created through a plain LayoutInflater.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnlaiyepayFragmentPayManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base lookup is keyed by the layout id, and the result is cast to this type, so the view
    // must come from this layout.
    return (AnlaiyepayFragmentPayManageBinding)bind(component, view, R.layout.anlaiyepay_fragment_pay_manage);
  }
}
