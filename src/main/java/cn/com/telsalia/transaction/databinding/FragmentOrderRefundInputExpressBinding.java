/*
 * Gives typed access to the layout fragment_order_refund_input_express, exposing the EditText
 * yjjEtCode and the TextViews yjjTvCommit and yjjTvName. The static overloads either inflate the
 * layout or bind an existing root, always through ViewDataBinding with this layout's id. The
 * overloads without a component substitute DataBindingUtil's default component first.
 * FragmentOrderRefundInputExpressBindingImpl extends this class and feeds the three views into the
 * protected constructor by position.
 */
package cn.com.telsalia.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.telsalia.transaction.R;

public abstract class FragmentOrderRefundInputExpressBinding extends ViewDataBinding {
  @NonNull
  public final EditText yjjEtCode;

  @NonNull
  public final TextView yjjTvCommit;

  @NonNull
  public final TextView yjjTvName;

  /**
   * FragmentOrderRefundInputExpressBindingImpl passes bindings[2], [3] and [1] in this order.
   * Changing the parameter order requires the same change there.
   */
  protected FragmentOrderRefundInputExpressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText yjjEtCode, TextView yjjTvCommit, TextView yjjTvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yjjEtCode = yjjEtCode;
    this.yjjTvCommit = yjjTvCommit;
    this.yjjTvName = yjjTvName;
  }

  @NonNull
  public static FragmentOrderRefundInputExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderRefundInputExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true also adds the inflated tree to root.
    return ViewDataBinding.<FragmentOrderRefundInputExpressBinding>inflateInternal(inflater, R.layout.fragment_order_refund_input_express, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderRefundInputExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderRefundInputExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a root view with no parent, because the parent is null and attach is false.
    return ViewDataBinding.<FragmentOrderRefundInputExpressBinding>inflateInternal(inflater, R.layout.fragment_order_refund_input_express, null, false, component);
  }

  @NonNull
  public static FragmentOrderRefundInputExpressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderRefundInputExpressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of fragment_order_refund_input_express.
    return (FragmentOrderRefundInputExpressBinding)bind(component, view, R.layout.fragment_order_refund_input_express);
  }
}
