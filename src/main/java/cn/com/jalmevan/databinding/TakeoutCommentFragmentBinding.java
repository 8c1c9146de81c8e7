/*
 * Declares the views of the takeout_comment_fragment layout as public final fields, including
 * rating bars, edit texts, a radio group, list and grid views and a TagFlowLayout, and gives
 * static ways to get a binding for that layout. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view tree that is already inflated.
 * Overloads without a component use DataBindingUtil.getDefaultComponent and delegate to the ones
 * that take it. Subclasses pass every view into the protected constructor, which only stores them.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.RoundImageView;
import cn.com.jalmevan.widget.forscrollview.GridViewForScrollView;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;

import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class TakeoutCommentFragmentBinding extends ViewDataBinding {
  /**
   * Fields hold the views of the layout and are final, so a binding always points to the views it
   * was built with.
   */
  @NonNull
  public final CheckBox chekboxPrivate;

  @NonNull
  public final EditText edittextDeliver;

  @NonNull
  public final EditText edittextShop;

  @NonNull
  public final TagFlowLayout flowViewGroups;

  @NonNull
  public final CircleImageView ivDeliverAvatar;

  @NonNull
  public final RoundImageView ivShopImg;

  @NonNull
  public final LinearLayout layoutBaozhuang;

  @NonNull
  public final LinearLayout layoutDeliverEvaluateExpand;

  @NonNull
  public final LinearLayout layoutGoods;

  @NonNull
  public final LinearLayout layoutKouwei;

  @NonNull
  public final ListViewForScrollView listview;

  @NonNull
  public final GridViewForScrollView listviewPics;

  @NonNull
  public final LinearLayout rWestManLayout;

  @NonNull
  public final RatingBar ratingbarAll;

  @NonNull
  public final RatingBar ratingbarBaozhuang;

  @NonNull
  public final RatingBar ratingbarKouwei;

  @NonNull
  public final RadioButton rbEvaluateDissatisfied;

  @NonNull
  public final RadioButton rbEvaluateSatisfied;

  @NonNull
  public final RadioGroup rgEvaluate;

  @NonNull
  public final TextView tvDeliverEvaluateHint;

  @NonNull
  public final TextView tvDeliverName;

  @NonNull
  public final TextView tvDeliverTime;

  @NonNull
  public final TextView tvRatingbarAll;

  @NonNull
  public final TextView tvRatingbarBaozhuang;

  @NonNull
  public final TextView tvRatingbarKouwei;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTextChange;

  /**
   * Each argument is stored in the field of the same name; a subclass must pass the views in
   * exactly this order, and _localFieldCount goes to ViewDataBinding as the number of observable
   * fields.
   */
  protected TakeoutCommentFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox chekboxPrivate, EditText edittextDeliver, EditText edittextShop,
      TagFlowLayout flowViewGroups, CircleImageView ivDeliverAvatar, RoundImageView ivShopImg,
      LinearLayout layoutBaozhuang, LinearLayout layoutDeliverEvaluateExpand,
      LinearLayout layoutGoods, LinearLayout layoutKouwei, ListViewForScrollView listview,
      GridViewForScrollView listviewPics, LinearLayout rWestManLayout, RatingBar ratingbarAll,
      RatingBar ratingbarBaozhuang, RatingBar ratingbarKouwei, RadioButton rbEvaluateDissatisfied,
      RadioButton rbEvaluateSatisfied, RadioGroup rgEvaluate, TextView tvDeliverEvaluateHint,
      TextView tvDeliverName, TextView tvDeliverTime, TextView tvRatingbarAll,
      TextView tvRatingbarBaozhuang, TextView tvRatingbarKouwei, TextView tvShopName,
      TextView tvSubmit, TextView tvTextChange) {
    // The base class must be set up before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.chekboxPrivate = chekboxPrivate;
    this.edittextDeliver = edittextDeliver;
    this.edittextShop = edittextShop;
    this.flowViewGroups = flowViewGroups;
    this.ivDeliverAvatar = ivDeliverAvatar;
    this.ivShopImg = ivShopImg;
    this.layoutBaozhuang = layoutBaozhuang;
    this.layoutDeliverEvaluateExpand = layoutDeliverEvaluateExpand;
    this.layoutGoods = layoutGoods;
    this.layoutKouwei = layoutKouwei;
    this.listview = listview;
    this.listviewPics = listviewPics;
    this.rWestManLayout = rWestManLayout;
    this.ratingbarAll = ratingbarAll;
    this.ratingbarBaozhuang = ratingbarBaozhuang;
    this.ratingbarKouwei = ratingbarKouwei;
    this.rbEvaluateDissatisfied = rbEvaluateDissatisfied;
    this.rbEvaluateSatisfied = rbEvaluateSatisfied;
    this.rgEvaluate = rgEvaluate;
    this.tvDeliverEvaluateHint = tvDeliverEvaluateHint;
    this.tvDeliverName = tvDeliverName;
    this.tvDeliverTime = tvDeliverTime;
    this.tvRatingbarAll = tvRatingbarAll;
    this.tvRatingbarBaozhuang = tvRatingbarBaozhuang;
    this.tvRatingbarKouwei = tvRatingbarKouwei;
    this.tvShopName = tvShopName;
    this.tvSubmit = tvSubmit;
    this.tvTextChange = tvTextChange;
  }

  @NonNull
  public static TakeoutCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TakeoutCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; the cast relies on the
    // binding created for this layout resource.
    return (TakeoutCommentFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.takeout_comment_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TakeoutCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated tree is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TakeoutCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the caller must add the returned root to a container
    // itself.
    return (TakeoutCommentFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.takeout_comment_fragment, null, false, component);
  }

  public static TakeoutCommentFragmentBinding bind(@NonNull View view) {
    // For a view tree already inflated from this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TakeoutCommentFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding match the view to this layout's binding before the cast.
    return (TakeoutCommentFragmentBinding)bind(component, view, R.layout.takeout_comment_fragment);
  }
}
