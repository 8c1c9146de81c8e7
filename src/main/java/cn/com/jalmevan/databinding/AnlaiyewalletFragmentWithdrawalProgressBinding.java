/*
 * Gives typed references to five views of a layout: a RecyclerView, a SwipeRefreshLayout and three
 * TextViews. The binding is made either by inflating the layout or by wrapping a view already
 * inflated from it. Every inflate and bind overload reaches a ViewDataBinding helper that receives
 * this layout's resource id. The shorter overloads first add DataBindingUtil's default component.
 * A subclass supplies the looked-up views through the protected constructor, and the final fields
 * keep them afterwards.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;

public abstract class AnlaiyewalletFragmentWithdrawalProgressBinding extends ViewDataBinding {
  /**
   * The binding only exposes this list view; any adapter or layout manager has to be set by the
   * caller.
   */
  @NonNull
  public final RecyclerView rvProgress;

  /**
   * Exposed as-is; any refresh listener is attached by the caller, not by this binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipeFreshLayout;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Views arrive in alphabetical field order. The three TextViews must be matched by position,
   * since their types alone cannot tell them apart.
   */
  protected AnlaiyewalletFragmentWithdrawalProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvProgress, SwipeRefreshLayout swipeFreshLayout,
      TextView tvAmount, TextView tvBank, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvProgress = rvProgress;
    this.swipeFreshLayout = swipeFreshLayout;
    this.tvAmount = tvAmount;
    this.tvBank = tvBank;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static AnlaiyewalletFragmentWithdrawalProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component; with attachToParent true, the root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnlaiyewalletFragmentWithdrawalProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // parent still supplies layout parameters when the root is not attached to it.
    return ViewDataBinding.<AnlaiyewalletFragmentWithdrawalProgressBinding>inflateInternal(inflater, R.layout.anlaiyewallet_fragment_withdrawal_progress, parent, attachToParent, component);
  }

  @NonNull
  public static AnlaiyewalletFragmentWithdrawalProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnlaiyewalletFragmentWithdrawalProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false so the inflated root stays detached.
    return ViewDataBinding.<AnlaiyewalletFragmentWithdrawalProgressBinding>inflateInternal(inflater, R.layout.anlaiyewallet_fragment_withdrawal_progress, null, false, component);
  }

  public static AnlaiyewalletFragmentWithdrawalProgressBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnlaiyewalletFragmentWithdrawalProgressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's general ViewDataBinding result to this binding type.
    return (AnlaiyewalletFragmentWithdrawalProgressBinding)bind(component, view, R.layout.anlaiyewallet_fragment_withdrawal_progress);
  }
}
