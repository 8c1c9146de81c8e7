/*
 * Gives typed access to the layout fragment_order_refund_apply, exposing a LinearLayout, three
 * TextViews and two EditTexts. The EditTexts yjjTvName and yjjTvTel are the fields typed for text
 * entry, while yjjTvApply, yjjTvHint and yjjTvReason are plain TextViews. All static overloads end
 * in ViewDataBinding with this layout's id. The overloads without a component supply
 * DataBindingUtil's default component first. The concrete binding passes the views into the
 * protected constructor, which is the only place the final fields are set.
 */
package cn.com.telsalia.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.telsalia.transaction.R;

public abstract class FragmentOrderRefundApplyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout yjjProductLayout;

  @NonNull
  public final TextView yjjTvApply;

  @NonNull
  public final TextView yjjTvHint;

  @NonNull
  public final EditText yjjTvName;

  @NonNull
  public final TextView yjjTvReason;

  @NonNull
  public final EditText yjjTvTel;

  /**
   * The parameter types must match the views found in the layout. For example, yjjTvName and
   * yjjTvTel are declared EditText, so a subclass that hands a plain TextView for them fails at
   * its cast. The arguments are stored by position.
   */
  protected FragmentOrderRefundApplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout yjjProductLayout, TextView yjjTvApply, TextView yjjTvHint,
      EditText yjjTvName, TextView yjjTvReason, EditText yjjTvTel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yjjProductLayout = yjjProductLayout;
    this.yjjTvApply = yjjTvApply;
    this.yjjTvHint = yjjTvHint;
    this.yjjTvName = yjjTvName;
    this.yjjTvReason = yjjTvReason;
    this.yjjTvTel = yjjTvTel;
  }

  @NonNull
  public static FragmentOrderRefundApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderRefundApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses the XML. attachToRoot true also adds the inflated tree to root.
    return ViewDataBinding.<FragmentOrderRefundApplyBinding>inflateInternal(inflater, R.layout.fragment_order_refund_apply, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderRefundApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderRefundApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a root view that the caller must attach.
    return ViewDataBinding.<FragmentOrderRefundApplyBinding>inflateInternal(inflater, R.layout.fragment_order_refund_apply, null, false, component);
  }

  @NonNull
  public static FragmentOrderRefundApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderRefundApplyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of fragment_order_refund_apply.
    return (FragmentOrderRefundApplyBinding)bind(component, view, R.layout.fragment_order_refund_apply);
  }
}
