/*
 * Gives typed access to the nine views of the server_fragment_vip_level_detail_record layout
 * through final public fields, so callers never look views up by id. The static inflate overloads
 * create the layout through ViewDataBinding.inflateInternal, and bind wraps a view that is already
 * inflated. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated counterpart. A concrete
 * subclass finds the views and hands them to the protected constructor, which only stores them.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;

public abstract class ServerFragmentVipLevelDetailRecordBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cstTopLayout;

  @NonNull
  public final ImageView ivTopLeft;

  @NonNull
  public final LinearLayout layoutBg;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView tvPointAll;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTopCenter;

  /**
   * Arguments come in the same order as the fields are declared, so a subclass must pass each view
   * in the matching position. Swapping the two FrameLayouts, cstTopLayout and rootLayout, would
   * still compile but would bind the wrong view.
   */
  protected ServerFragmentVipLevelDetailRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout cstTopLayout, ImageView ivTopLeft, LinearLayout layoutBg,
      FrameLayout rootLayout, RecyclerView rvRecord, NestedScrollView scrollview,
      TextView tvPointAll, TextView tvRight, TextView tvTopCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cstTopLayout = cstTopLayout;
    this.ivTopLeft = ivTopLeft;
    this.layoutBg = layoutBg;
    this.rootLayout = rootLayout;
    this.rvRecord = rvRecord;
    this.scrollview = scrollview;
    this.tvPointAll = tvPointAll;
    this.tvRight = tvRight;
    this.tvTopCenter = tvTopCenter;
  }

  @NonNull
  public static ServerFragmentVipLevelDetailRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServerFragmentVipLevelDetailRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ServerFragmentVipLevelDetailRecordBinding>inflateInternal(inflater, R.layout.server_fragment_vip_level_detail_record, root, attachToRoot, component);
  }

  @NonNull
  public static ServerFragmentVipLevelDetailRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServerFragmentVipLevelDetailRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned view gets no layout parameters from a parent and
    // is attached nowhere until the caller adds it.
    return ViewDataBinding.<ServerFragmentVipLevelDetailRecordBinding>inflateInternal(inflater, R.layout.server_fragment_vip_level_detail_record, null, false, component);
  }

  public static ServerFragmentVipLevelDetailRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServerFragmentVipLevelDetailRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is handed to ViewDataBinding.bind so it can produce the binding for this
    // layout; the cast assumes the view was inflated from that layout.
    return (ServerFragmentVipLevelDetailRecordBinding)bind(component, view, R.layout.server_fragment_vip_level_detail_record);
  }
}
