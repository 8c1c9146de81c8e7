/*
 * Gives typed access to the layout fragment_order_refund_detail, exposing two RecyclerViews and
 * six TextViews as final fields. Instances come from the static inflate and bind overloads. Those
 * without a component fetch DataBindingUtil's default component, and the rest pass the layout id
 * to ViewDataBinding. FragmentOrderRefundDetailBindingImpl extends this class and pulls the views
 * out of its mapped bindings array by index, passing them to the protected constructor. The order
 * of that constructor's parameters is therefore a contract the subclass must keep.
 */
package cn.com.telsalia.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.telsalia.transaction.R;

public abstract class FragmentOrderRefundDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView yjjIvMore;

  @NonNull
  public final RecyclerView yjjRvProgress;

  @NonNull
  public final RecyclerView yjjRvStatus;

  @NonNull
  public final TextView yjjTvOrderId;

  @NonNull
  public final TextView yjjTvPayAmount;

  @NonNull
  public final TextView yjjTvPayType;

  @NonNull
  public final TextView yjjTvStatusHead;

  @NonNull
  public final TextView yjjTvTel;

  /**
   * FragmentOrderRefundDetailBindingImpl passes bindings[4], [3], [2], [8], [6], [5], [1] and [7]
   * in this parameter order. Reordering the parameters here means reordering those arguments
   * there, or fields will point at the wrong views.
   */
  protected FragmentOrderRefundDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView yjjIvMore, RecyclerView yjjRvProgress, RecyclerView yjjRvStatus,
      TextView yjjTvOrderId, TextView yjjTvPayAmount, TextView yjjTvPayType,
      TextView yjjTvStatusHead, TextView yjjTvTel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yjjIvMore = yjjIvMore;
    this.yjjRvProgress = yjjRvProgress;
    this.yjjRvStatus = yjjRvStatus;
    this.yjjTvOrderId = yjjTvOrderId;
    this.yjjTvPayAmount = yjjTvPayAmount;
    this.yjjTvPayType = yjjTvPayType;
    this.yjjTvStatusHead = yjjTvStatusHead;
    this.yjjTvTel = yjjTvTel;
  }

  @NonNull
  public static FragmentOrderRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root.
    return ViewDataBinding.<FragmentOrderRefundDetailBinding>inflateInternal(inflater, R.layout.fragment_order_refund_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderRefundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached root view.
    return ViewDataBinding.<FragmentOrderRefundDetailBinding>inflateInternal(inflater, R.layout.fragment_order_refund_detail, null, false, component);
  }

  @NonNull
  public static FragmentOrderRefundDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderRefundDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of fragment_order_refund_detail.
    return (FragmentOrderRefundDetailBinding)bind(component, view, R.layout.fragment_order_refund_detail);
  }
}
