/*
 * Exposes typed references to the five text views of the starordercount_fragment layout and holds
 * one bindable OrderCountBean, mData. The subclass implements setData, so a new bean is bound into
 * the views, and getData hands back what was last set. The static inflate and bind overloads are
 * the entry points. Those without a component forward DataBindingUtil's default component to the
 * overloads that pass R.layout.starordercount_fragment to ViewDataBinding.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.server.bean.OrderCountBean;

public abstract class StarordercountFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrevious;

  @NonNull
  public final TextView tvPrice;

  /**
   * Null until setData is called; protected so the subclass can read it while binding.
   */
  @Bindable
  protected OrderCountBean mData;

  /**
   * The view order here must match the order the subclass passes them. All five share the TextView
   * type, so a swap would still compile.
   */
  protected StarordercountFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCount, TextView tvDate, TextView tvNext, TextView tvPrevious,
      TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
    this.tvPrice = tvPrice;
  }

  /**
   * Abstract; the subclass decides how the bean reaches the views and when the rebind runs.
   */
  public abstract void setData(@Nullable OrderCountBean data);

  @Nullable
  public OrderCountBean getData() {
    return mData;
  }

  @NonNull
  public static StarordercountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules; the default component is fetched on each call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.starordercount_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static StarordercountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StarordercountFragmentBinding>inflateInternal(inflater, R.layout.starordercount_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static StarordercountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.starordercount_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static StarordercountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StarordercountFragmentBinding>inflateInternal(inflater, R.layout.starordercount_fragment, null, false, component);
  }

  @NonNull
  public static StarordercountFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static StarordercountFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id is this class's own.
    return (StarordercountFragmentBinding)bind(component, view, R.layout.starordercount_fragment);
  }
}
