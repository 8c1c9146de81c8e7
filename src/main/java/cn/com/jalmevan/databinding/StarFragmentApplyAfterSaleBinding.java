package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for star_fragment_apply_after_sale: the lunch/dinner after-sale form: the meals and their goods, the reason, photos, the count of goods chosen and the commit button.
 */
public abstract class StarFragmentApplyAfterSaleBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvGoodsList;

  @NonNull
  public final android.widget.EditText etReason;

  /**
   * NestFullListView is from the app's own widget package, so the layout must declare that exact
   * class for the cast in the Impl to hold.
   */
  @NonNull
  public final cn.com.jalmevan.widget.fullListView.NestFullListView lvPhoto;

  @NonNull
  public final android.widget.TextView tvCount;

  @NonNull
  public final android.widget.Button btnCommit;

  /**
   * The Impl passes its casts in this parameter order. Reordering here without changing it there
   * puts views in the wrong fields or throws ClassCastException.
   */
  protected StarFragmentApplyAfterSaleBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView rvGoodsList
      , android.widget.EditText etReason
      , cn.com.jalmevan.widget.fullListView.NestFullListView lvPhoto
      , android.widget.TextView tvCount
      , android.widget.Button btnCommit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGoodsList = rvGoodsList;
    this.etReason = etReason;
    this.lvPhoto = lvPhoto;
    this.tvCount = tvCount;
    this.btnCommit = btnCommit;
  }

  @NonNull
  public static StarFragmentApplyAfterSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This supplies the default component and delegates to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StarFragmentApplyAfterSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<StarFragmentApplyAfterSaleBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.star_fragment_apply_after_sale, root, attachToRoot, component);
  }

  @NonNull
  public static StarFragmentApplyAfterSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StarFragmentApplyAfterSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the root is inflated detached and its layout params wait until it is
    // added to a container.
    return ViewDataBinding.<StarFragmentApplyAfterSaleBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.star_fragment_apply_after_sale, null, false, component);
  }

  public static StarFragmentApplyAfterSaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StarFragmentApplyAfterSaleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of star_fragment_apply_after_sale for the cast to hold.
    return (StarFragmentApplyAfterSaleBinding) bind(component, view, cn.com.jalmevan.R.layout.star_fragment_apply_after_sale);
  }
}
