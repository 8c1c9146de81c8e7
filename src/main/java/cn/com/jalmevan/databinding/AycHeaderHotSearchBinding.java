/*
 * Declares the three views of layout ayc_header_hot_search as final fields set once by the
 * subclass: two FlowViewGroup containers and the TextView tvClear. It also offers inflate and bind
 * methods that build the concrete binding through the default DataBindingComponent.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

/**
 * The views of layout ayc_header_hot_search that its screens use.
 */
public abstract class AycHeaderHotSearchBinding extends ViewDataBinding {
  @NonNull
  public final cn.com.jalmevan.widget.flowviewgroup.FlowViewGroup flowLayout1;

  @NonNull
  public final cn.com.jalmevan.widget.flowviewgroup.FlowViewGroup flowLayout2;

  @NonNull
  public final android.widget.TextView tvClear;

  /**
   * Views are stored in this parameter order, and the subclass's casts from slots 1, 2 and 3
   * follow it.
   */
  protected AycHeaderHotSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.com.jalmevan.widget.flowviewgroup.FlowViewGroup flowLayout1, cn.com.jalmevan.widget.flowviewgroup.FlowViewGroup flowLayout2, android.widget.TextView tvClear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout1 = flowLayout1;
    this.flowLayout2 = flowLayout2;
    this.tvClear = tvClear;
  }

  @NonNull
  public static AycHeaderHotSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AycHeaderHotSearchBinding>inflateInternal(inflater, R.layout.ayc_header_hot_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AycHeaderHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attachToRoot false; the caller places the returned root view.
    return inflate(inflater, null, false);
  }

  public static AycHeaderHotSearchBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from ayc_header_hot_search; the layout id decides
    // which binding class is created, and the result is cast to this one.
    return (AycHeaderHotSearchBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ayc_header_hot_search);
  }
}
