/*
 * Exposes the six views of the point_fragment_accumulate_point layout as final fields. Static
 * inflate and bind helpers create a binding for that layout with the default binding component. It
 * declares no variables, so there is no setter. The concrete subclass fills the fields through the
 * protected constructor.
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
 * The views of layout point_fragment_accumulate_point that its screens use.
 */
public abstract class PointFragmentAccumulatePointBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTask;

  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScrollview;

  @NonNull
  public final android.widget.TextView tvEventMore;

  @NonNull
  public final android.widget.TextView tvSign;

  @NonNull
  public final android.widget.TextView tvReward;

  @NonNull
  public final android.widget.TextView tvMyAccumulatePoint;

  /**
   * Each view is stored as passed. The recycler, scroll view and four text views are told apart
   * only by position and type, so the subclass must pass them in this exact order.
   */
  protected PointFragmentAccumulatePointBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvTask, androidx.core.widget.NestedScrollView nestedScrollview, android.widget.TextView tvEventMore, android.widget.TextView tvSign, android.widget.TextView tvReward, android.widget.TextView tvMyAccumulatePoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTask = rvTask;
    this.nestedScrollview = nestedScrollview;
    this.tvEventMore = tvEventMore;
    this.tvSign = tvSign;
    this.tvReward = tvReward;
    this.tvMyAccumulatePoint = tvMyAccumulatePoint;
  }

  @NonNull
  public static PointFragmentAccumulatePointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PointFragmentAccumulatePointBinding>inflateInternal(inflater, R.layout.point_fragment_accumulate_point, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PointFragmentAccumulatePointBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated detached and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  public static PointFragmentAccumulatePointBinding bind(@NonNull View view) {
    // Binds a view that already shows this layout and casts the result to this binding type.
    return (PointFragmentAccumulatePointBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.point_fragment_accumulate_point);
  }
}
