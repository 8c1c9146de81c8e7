/*
 * Gives typed access to the RecyclerView of the fragment_after_market_service_listl layout. It
 * also provides static factories that inflate the layout or bind an existing view, and it has no
 * bound variables.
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

public abstract class FragmentAfterMarketServiceListlBinding extends ViewDataBinding {
  /**
   * The single view reference this binding keeps.
   */
  @NonNull
  public final RecyclerView yjjRecyclerView;

  /**
   * Only passes the counts and root on to ViewDataBinding and keeps the list reference.
   */
  protected FragmentAfterMarketServiceListlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView yjjRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yjjRecyclerView = yjjRecyclerView;
  }

  @NonNull
  public static FragmentAfterMarketServiceListlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAfterMarketServiceListlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with root as parent, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentAfterMarketServiceListlBinding>inflateInternal(inflater, R.layout.fragment_after_market_service_listl, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAfterMarketServiceListlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAfterMarketServiceListlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentAfterMarketServiceListlBinding>inflateInternal(inflater, R.layout.fragment_after_market_service_listl, null, false, component);
  }

  public static FragmentAfterMarketServiceListlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAfterMarketServiceListlBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_after_market_service_listl.
    return (FragmentAfterMarketServiceListlBinding)bind(component, view, R.layout.fragment_after_market_service_listl);
  }
}
