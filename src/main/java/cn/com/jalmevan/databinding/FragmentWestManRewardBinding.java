/*
 * Holds typed references to the views of the fragment_west_man_reward layout, among them a
 * CircleImageView, two RecyclerViews, three container LinearLayouts and several TextViews. Static
 * factories either inflate that layout or attach to a view already inflated from it. Overloads
 * without a component argument fetch DataBindingUtil's default component and forward to the
 * overloads that take one. Those pass the layout resource to ViewDataBinding, which builds the
 * concrete subclass that fills the fields.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.CircleImageView;

/**
 * Abstract, so instances come only from the factories below; each final field is set once and
 * stays tied to the view tree this binding was made from.
 */
public abstract class FragmentWestManRewardBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout layoutCanPraise;

  @NonNull
  public final LinearLayout layoutHasPraise;

  @NonNull
  public final LinearLayout layoutPraiseCount;

  @NonNull
  public final RecyclerView rvHasPraiseUser;

  @NonNull
  public final RecyclerView rvPraiseSelect;

  @NonNull
  public final TextView tvBePraiseTotal;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvImTalk;

  @NonNull
  public final TextView tvPraiseAmount;

  @NonNull
  public final TextView tvUserIntro;

  @NonNull
  public final TextView tvUserName;

  /**
   * A subclass passes the views in this exact order. Six arguments are TextViews, three are
   * LinearLayouts and two are RecyclerViews, so a swap within a type would compile but point
   * fields at the wrong views.
   */
  protected FragmentWestManRewardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView ivAvatar, ImageView ivRightArrow,
      LinearLayout layoutCanPraise, LinearLayout layoutHasPraise, LinearLayout layoutPraiseCount,
      RecyclerView rvHasPraiseUser, RecyclerView rvPraiseSelect, TextView tvBePraiseTotal,
      TextView tvCall, TextView tvImTalk, TextView tvPraiseAmount, TextView tvUserIntro,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivRightArrow = ivRightArrow;
    this.layoutCanPraise = layoutCanPraise;
    this.layoutHasPraise = layoutHasPraise;
    this.layoutPraiseCount = layoutPraiseCount;
    this.rvHasPraiseUser = rvHasPraiseUser;
    this.rvPraiseSelect = rvPraiseSelect;
    this.tvBePraiseTotal = tvBePraiseTotal;
    this.tvCall = tvCall;
    this.tvImTalk = tvImTalk;
    this.tvPraiseAmount = tvPraiseAmount;
    this.tvUserIntro = tvUserIntro;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static FragmentWestManRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false lets the parent supply layout params without adding
    // the inflated view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWestManRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWestManRewardBinding>inflateInternal(inflater, R.layout.fragment_west_man_reward, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWestManRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWestManRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag leave the returned root without parent layout params until
    // the caller adds it to a container.
    return ViewDataBinding.<FragmentWestManRewardBinding>inflateInternal(inflater, R.layout.fragment_west_man_reward, null, false, component);
  }

  /**
   * The view must come from fragment_west_man_reward, because the overload below casts the result
   * of the generic bind to this class.
   */
  public static FragmentWestManRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWestManRewardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWestManRewardBinding)bind(component, view, R.layout.fragment_west_man_reward);
  }
}
