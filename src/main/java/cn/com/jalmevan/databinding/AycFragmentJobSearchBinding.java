/*
 * Declares rv, the single RecyclerView exposed by layout ayc_fragment_job_search. The static
 * inflate and bind entries build the concrete binding through the default DataBindingComponent.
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
 * The views of layout ayc_fragment_job_search that its screens use.
 */
public abstract class AycFragmentJobSearchBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  /**
   * The subclass passes the view from mapped slot 1 and a local field count of 0.
   */
  protected AycFragmentJobSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  @NonNull
  public static AycFragmentJobSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AycFragmentJobSearchBinding>inflateInternal(inflater, R.layout.ayc_fragment_job_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AycFragmentJobSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A shorthand with no parent and attachToRoot false; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  public static AycFragmentJobSearchBinding bind(@NonNull View view) {
    // The view must be the root of this layout's tree, because the layout id selects the binding
    // class that the cast expects.
    return (AycFragmentJobSearchBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ayc_fragment_job_search);
  }
}
