/*
 * Gives typed access to the views of the server_vip_progress_cst layout through final public
 * fields. These are four status containers and their four texts, five dot labels, a
 * CstProgressView and a NoTouchRecyclerView. The static inflate overloads create that layout
 * through ViewDataBinding.inflateInternal, and bind wraps a view already inflated from it.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated forms. A concrete subclass finds the views and passes them to the protected
 * constructor, which only stores them.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.server.widget.CstProgressView;
import cn.com.jalmevan.server.widget.NoTouchRecyclerView;

public abstract class ServerVipProgressCstBinding extends ViewDataBinding {
  /**
   * The status layouts and status texts carry matching suffixes 01, 12, 23 and 34, while the dot
   * labels are numbered 0 to 4.
   */
  @NonNull
  public final FrameLayout layoutStatus01;

  @NonNull
  public final FrameLayout layoutStatus12;

  @NonNull
  public final FrameLayout layoutStatus23;

  @NonNull
  public final FrameLayout layoutStatus34;

  @NonNull
  public final TextView leftDotLabel0;

  @NonNull
  public final TextView leftDotLabel1;

  @NonNull
  public final TextView leftDotLabel2;

  @NonNull
  public final TextView leftDotLabel3;

  @NonNull
  public final TextView leftDotLabel4;

  /**
   * Typed as the custom widget classes rather than as plain RecyclerView or View, so the layout
   * must declare exactly these classes for the views to fit these fields.
   */
  @NonNull
  public final NoTouchRecyclerView rvVip;

  @NonNull
  public final CstProgressView progressVip;

  @NonNull
  public final TextView tvStatus01;

  @NonNull
  public final TextView tvStatus12;

  @NonNull
  public final TextView tvStatus23;

  @NonNull
  public final TextView tvStatus34;

  /**
   * The parameters take progressVip before rvVip, the reverse of the field declarations, so a
   * subclass must follow parameter order, not field order. Because the two types differ, a swap
   * fails to compile rather than binding the wrong view.
   */
  protected ServerVipProgressCstBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutStatus01, FrameLayout layoutStatus12, FrameLayout layoutStatus23,
      FrameLayout layoutStatus34, TextView leftDotLabel0, TextView leftDotLabel1,
      TextView leftDotLabel2, TextView leftDotLabel3, TextView leftDotLabel4,
      CstProgressView progressVip, NoTouchRecyclerView rvVip, TextView tvStatus01,
      TextView tvStatus12, TextView tvStatus23, TextView tvStatus34) {
    // The local field count tells ViewDataBinding how many observable fields this binding may
    // watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutStatus01 = layoutStatus01;
    this.layoutStatus12 = layoutStatus12;
    this.layoutStatus23 = layoutStatus23;
    this.layoutStatus34 = layoutStatus34;
    this.leftDotLabel0 = leftDotLabel0;
    this.leftDotLabel1 = leftDotLabel1;
    this.leftDotLabel2 = leftDotLabel2;
    this.leftDotLabel3 = leftDotLabel3;
    this.leftDotLabel4 = leftDotLabel4;
    this.rvVip = rvVip;
    this.progressVip = progressVip;
    this.tvStatus01 = tvStatus01;
    this.tvStatus12 = tvStatus12;
    this.tvStatus23 = tvStatus23;
    this.tvStatus34 = tvStatus34;
  }

  @NonNull
  public static ServerVipProgressCstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServerVipProgressCstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ServerVipProgressCstBinding>inflateInternal(inflater, R.layout.server_vip_progress_cst, root, attachToRoot, component);
  }

  @NonNull
  public static ServerVipProgressCstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServerVipProgressCstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached view with no layout parameters from a parent.
    return ViewDataBinding.<ServerVipProgressCstBinding>inflateInternal(inflater, R.layout.server_vip_progress_cst, null, false, component);
  }

  public static ServerVipProgressCstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServerVipProgressCstBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands this layout id to ViewDataBinding.bind; the cast assumes the view came from
    // server_vip_progress_cst.
    return (ServerVipProgressCstBinding)bind(component, view, R.layout.server_vip_progress_cst);
  }
}
