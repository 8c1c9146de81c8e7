/*
 * Abstract binding for the base_db_rv layout. It exposes the RecyclerView as yjjRv for callers to
 * configure. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.base_db_rv. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The runtime then reaches DataBinderMapperImpl, which
 * returns BaseDbRvBindingImpl when the root tag matches.
 */
package cn.com.bravenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.bravenix.R;

public abstract class BaseDbRvBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView yjjRv;

  /**
   * The subclass passes in the RecyclerView it found while mapping the layout, so yjjRv is set
   * once and never reassigned.
   */
  protected BaseDbRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView yjjRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yjjRv = yjjRv;
  }

  @NonNull
  public static BaseDbRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDbRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseDbRvBinding>inflateInternal(inflater, R.layout.base_db_rv, root, attachToRoot, component);
  }

  @NonNull
  public static BaseDbRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDbRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root is inflated without parent layout params and
    // left detached.
    return ViewDataBinding.<BaseDbRvBinding>inflateInternal(inflater, R.layout.base_db_rv, null, false, component);
  }

  public static BaseDbRvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDbRvBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning a BaseDbRvBinding for this layout. A view whose tag
    // does not match makes DataBinderMapperImpl throw instead.
    return (BaseDbRvBinding)bind(component, view, R.layout.base_db_rv);
  }
}
