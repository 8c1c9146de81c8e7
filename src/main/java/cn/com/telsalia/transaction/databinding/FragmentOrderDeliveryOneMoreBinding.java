/*
 * Gives typed access to the layout fragment_order_delivery_one_more and exposes one RecyclerView,
 * yjjRecyclerView. Every inflate and bind overload funnels into ViewDataBinding with this layout's
 * id. The overloads without a component fill in DataBindingUtil's default component before
 * forwarding. The abstract class only holds the view reference, and the concrete binding for the
 * layout supplies it through the protected constructor.
 */
package cn.com.telsalia.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.telsalia.transaction.R;

public abstract class FragmentOrderDeliveryOneMoreBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView yjjRecyclerView;

  /**
   * Passes the component, root and field count through to ViewDataBinding, then keeps the
   * RecyclerView reference for the life of the binding.
   */
  protected FragmentOrderDeliveryOneMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView yjjRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yjjRecyclerView = yjjRecyclerView;
  }

  @NonNull
  public static FragmentOrderDeliveryOneMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderDeliveryOneMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root.
    return ViewDataBinding.<FragmentOrderDeliveryOneMoreBinding>inflateInternal(inflater, R.layout.fragment_order_delivery_one_more, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderDeliveryOneMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderDeliveryOneMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root view because the parent is null and attach is false.
    return ViewDataBinding.<FragmentOrderDeliveryOneMoreBinding>inflateInternal(inflater, R.layout.fragment_order_delivery_one_more, null, false, component);
  }

  @NonNull
  public static FragmentOrderDeliveryOneMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderDeliveryOneMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects view to be the root of fragment_order_delivery_one_more.
    return (FragmentOrderDeliveryOneMoreBinding)bind(component, view, R.layout.fragment_order_delivery_one_more);
  }
}
