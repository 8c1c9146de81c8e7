/*
 * Gives typed access to the fifteen views of the anlaiyegame_fragment_detail layout: images, a
 * RoundImageView logo, a progress bar, a RecyclerView, a NestedScrollView, a LinearLayout and
 * several text views. It declares no bound variables, so callers use it only to reach these views
 * and fill them in code. Every inflate and bind overload resolves to ViewDataBinding with this
 * layout id. The concrete subclass supplies the views in the constructor's argument order.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.RoundImageView;

public abstract class AnlaiyegameFragmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGameBg;

  @NonNull
  public final RoundImageView ivGameLogo;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ProgressBar progressbarDownload;

  @NonNull
  public final RecyclerView rvGameDetail;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvGameDownCount;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameRecommendHint;

  @NonNull
  public final TextView tvGameSize;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Argument order matters: the subclass passes views by position, so a reordering here must be
   * mirrored in the subclass's call. The fields are set once and never reassigned.
   */
  protected AnlaiyegameFragmentDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivGameBg, RoundImageView ivGameLogo,
      LinearLayout layoutTop, ProgressBar progressbarDownload, RecyclerView rvGameDetail,
      NestedScrollView scrollview, TextView tvDownload, TextView tvGameDesc,
      TextView tvGameDownCount, TextView tvGameName, TextView tvGameRecommendHint,
      TextView tvGameSize, TextView tvMore, TextView tvTopTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivGameBg = ivGameBg;
    this.ivGameLogo = ivGameLogo;
    this.layoutTop = layoutTop;
    this.progressbarDownload = progressbarDownload;
    this.rvGameDetail = rvGameDetail;
    this.scrollview = scrollview;
    this.tvDownload = tvDownload;
    this.tvGameDesc = tvGameDesc;
    this.tvGameDownCount = tvGameDownCount;
    this.tvGameName = tvGameName;
    this.tvGameRecommendHint = tvGameRecommendHint;
    this.tvGameSize = tvGameSize;
    this.tvMore = tvMore;
    this.tvTopTitle = tvTopTitle;
  }

  /**
   * Delegates to the component overload with DataBindingUtil's default component, which is null
   * unless the app has installed one.
   */
  @NonNull
  public static AnlaiyegameFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnlaiyegameFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root, so root must be non-null in that
    // case.
    return ViewDataBinding.<AnlaiyegameFragmentDetailBinding>inflateInternal(inflater, R.layout.anlaiyegame_fragment_detail, root, attachToRoot, component);
  }

  /**
   * Parentless inflation using the default component; the result must be attached by the caller.
   */
  @NonNull
  public static AnlaiyegameFragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnlaiyegameFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout params on the root element are not resolved against a container.
    return ViewDataBinding.<AnlaiyegameFragmentDetailBinding>inflateInternal(inflater, R.layout.anlaiyegame_fragment_detail, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static AnlaiyegameFragmentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnlaiyegameFragmentDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from anlaiyegame_fragment_detail; a view from another layout does not
    // yield this type.
    return (AnlaiyegameFragmentDetailBinding)bind(component, view, R.layout.anlaiyegame_fragment_detail);
  }
}
