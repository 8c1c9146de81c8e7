/*
 * Gives typed access to the layout fragment_order_delivery_detail, exposing two LinearLayouts, a
 * RecyclerView and five TextViews as final fields. A binding is created through the static
 * overloads. Those without a component fetch DataBindingUtil's default component and forward to
 * the component-taking ones, which pass the layout id to ViewDataBinding. ViewDataBinding then
 * builds the concrete binding, which fills every field once in the constructor. Since the fields
 * are final, a binding always refers to the views of the single layout instance it was made for.
 */
package cn.com.telsalia.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.telsalia.transaction.R;

public abstract class FragmentOrderDeliveryDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout yjjLayoutExpressReceiveTime;

  @NonNull
  public final LinearLayout yjjLlayoutExpress;

  @NonNull
  public final RecyclerView yjjRecyclerView;

  @NonNull
  public final TextView yjjTvCopyExpressCode;

  @NonNull
  public final TextView yjjTvExpressCode;

  @NonNull
  public final TextView yjjTvExpressName;

  @NonNull
  public final TextView yjjTvExpressReceiveTime;

  @NonNull
  public final TextView yjjTvNoData;

  /**
   * Each argument is assigned to the field of the same name, so a subclass must pass the views in
   * exactly this parameter order. Swapping two TextView arguments would still compile but would
   * expose the wrong view under each name.
   */
  protected FragmentOrderDeliveryDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout yjjLayoutExpressReceiveTime, LinearLayout yjjLlayoutExpress,
      RecyclerView yjjRecyclerView, TextView yjjTvCopyExpressCode, TextView yjjTvExpressCode,
      TextView yjjTvExpressName, TextView yjjTvExpressReceiveTime, TextView yjjTvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yjjLayoutExpressReceiveTime = yjjLayoutExpressReceiveTime;
    this.yjjLlayoutExpress = yjjLlayoutExpress;
    this.yjjRecyclerView = yjjRecyclerView;
    this.yjjTvCopyExpressCode = yjjTvCopyExpressCode;
    this.yjjTvExpressCode = yjjTvExpressCode;
    this.yjjTvExpressName = yjjTvExpressName;
    this.yjjTvExpressReceiveTime = yjjTvExpressReceiveTime;
    this.yjjTvNoData = yjjTvNoData;
  }

  @NonNull
  public static FragmentOrderDeliveryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When no default has been set, this behaves like the
    // four-argument overload called with null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderDeliveryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated. With attachToRoot true the inflated tree is also
    // added to root.
    return ViewDataBinding.<FragmentOrderDeliveryDetailBinding>inflateInternal(inflater, R.layout.fragment_order_delivery_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderDeliveryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderDeliveryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is detached and has no layout parameters from
    // a parent.
    return ViewDataBinding.<FragmentOrderDeliveryDetailBinding>inflateInternal(inflater, R.layout.fragment_order_delivery_detail, null, false, component);
  }

  @NonNull
  public static FragmentOrderDeliveryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderDeliveryDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of fragment_order_delivery_detail.
    return (FragmentOrderDeliveryDetailBinding)bind(component, view, R.layout.fragment_order_delivery_detail);
  }
}
