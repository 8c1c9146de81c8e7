/*
 * Gives typed access to the views of the layout fragment_order_aftermarket_progress, of which only
 * the RecyclerView yjjRecyclerView is exposed. Callers get an instance either by inflating the
 * layout or by binding to a view that is already inflated. The overloads without a component look
 * up DataBindingUtil's default component and forward to the overloads that take one, and those
 * hand the layout id to ViewDataBinding. Because the class is abstract, each returned object is a
 * concrete subclass that the data binding library supplies for this layout.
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

public abstract class FragmentOrderAftermarketProgressBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView yjjRecyclerView;

  /**
   * Only subclasses call this constructor. _localFieldCount goes straight to ViewDataBinding, and
   * the RecyclerView is stored exactly as it was passed in.
   */
  protected FragmentOrderAftermarketProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView yjjRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yjjRecyclerView = yjjRecyclerView;
  }

  @NonNull
  public static FragmentOrderAftermarketProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was last set on DataBindingUtil, so it is null unless the
    // app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderAftermarketProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. A null root means no parent
    // layout parameters are applied.
    return ViewDataBinding.<FragmentOrderAftermarketProgressBinding>inflateInternal(inflater, R.layout.fragment_order_aftermarket_progress, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderAftermarketProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderAftermarketProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the root view comes back detached and the caller
    // must add it to a parent.
    return ViewDataBinding.<FragmentOrderAftermarketProgressBinding>inflateInternal(inflater, R.layout.fragment_order_aftermarket_progress, null, false, component);
  }

  @NonNull
  public static FragmentOrderAftermarketProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderAftermarketProgressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of fragment_order_aftermarket_progress.
    return (FragmentOrderAftermarketProgressBinding)bind(component, view, R.layout.fragment_order_aftermarket_progress);
  }
}
