/*
 * Declares the three views of layout ayc_header_job_search_history_hint, filled once by the
 * subclass: two ListViews held as flowLayout1 and flowLayout2, and the TextView tvClear. The
 * inflate and bind methods build the concrete binding through the default DataBindingComponent.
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
 * The views of layout ayc_header_job_search_history_hint that its screens use.
 */
public abstract class AycHeaderJobSearchHistoryHintBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ListView flowLayout1;

  @NonNull
  public final android.widget.ListView flowLayout2;

  @NonNull
  public final android.widget.TextView tvClear;

  /**
   * The subclass passes slots 1, 2 and 3 in this order and a local field count of 0.
   */
  protected AycHeaderJobSearchHistoryHintBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ListView flowLayout1, android.widget.ListView flowLayout2, android.widget.TextView tvClear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout1 = flowLayout1;
    this.flowLayout2 = flowLayout2;
    this.tvClear = tvClear;
  }

  @NonNull
  public static AycHeaderJobSearchHistoryHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout using root's layout parameters; attachToRoot decides whether the tree is
    // added to root.
    return ViewDataBinding.<AycHeaderJobSearchHistoryHintBinding>inflateInternal(inflater, R.layout.ayc_header_job_search_history_hint, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AycHeaderJobSearchHistoryHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with a null parent and attachToRoot false.
    return inflate(inflater, null, false);
  }

  public static AycHeaderJobSearchHistoryHintBinding bind(@NonNull View view) {
    // The view must be this layout's root, whose tag ties it to the binding class; the result is
    // cast here.
    return (AycHeaderJobSearchHistoryHintBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ayc_header_job_search_history_hint);
  }
}
