/*
 * Declares the views of the takeout_comment_detail_new_fragment layout as public final fields and
 * gives static ways to get a binding for that layout. The inflate overloads build the layout
 * through ViewDataBinding.inflateInternal. The bind overloads attach to a view tree that is
 * already inflated. Overloads without a component fill in DataBindingUtil.getDefaultComponent and
 * delegate. A subclass supplies every view through the protected constructor, which only stores
 * them.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.newVersion.widget.FeedLikeLayout;
import cn.com.jalmevan.widget.RoundImageView;

public abstract class TakeoutCommentDetailNewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView commentUpCV;

  @NonNull
  public final ImageView emojiCheckIV;

  @NonNull
  public final LinearLayout imgLayout;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivNoReply;

  @NonNull
  public final RoundImageView ivUserAvatar;

  @NonNull
  public final LinearLayout layoutGood;

  @NonNull
  public final ImageView postLikeIV;

  @NonNull
  public final FeedLikeLayout postLikeL;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final TextView sendCommentTV;

  @NonNull
  public final TextView toCommentTV;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFav;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvLikeNodata;

  @NonNull
  public final TextView tvReplayComment;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * A plain View field, typed only as View, so callers get no widget-specific methods.
   */
  @NonNull
  public final View view;

  /**
   * Each argument is stored in the field of the same name, so a subclass must pass the views in
   * exactly this parameter order; _localFieldCount goes to ViewDataBinding as the number of
   * observable fields to track.
   */
  protected TakeoutCommentDetailNewFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView commentUpCV, ImageView emojiCheckIV, LinearLayout imgLayout,
      ImageView ivLevel, ImageView ivNoReply, RoundImageView ivUserAvatar, LinearLayout layoutGood,
      ImageView postLikeIV, FeedLikeLayout postLikeL, RatingBar ratingbar, RecyclerView rvReply,
      TextView sendCommentTV, TextView toCommentTV, TextView tvComment, TextView tvDelete,
      TextView tvFav, TextView tvGood, TextView tvLikeNodata, TextView tvReplayComment,
      TextView tvReplyCount, TextView tvTime, TextView tvUserName, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentUpCV = commentUpCV;
    this.emojiCheckIV = emojiCheckIV;
    this.imgLayout = imgLayout;
    this.ivLevel = ivLevel;
    this.ivNoReply = ivNoReply;
    this.ivUserAvatar = ivUserAvatar;
    this.layoutGood = layoutGood;
    this.postLikeIV = postLikeIV;
    this.postLikeL = postLikeL;
    this.ratingbar = ratingbar;
    this.rvReply = rvReply;
    this.sendCommentTV = sendCommentTV;
    this.toCommentTV = toCommentTV;
    this.tvComment = tvComment;
    this.tvDelete = tvDelete;
    this.tvFav = tvFav;
    this.tvGood = tvGood;
    this.tvLikeNodata = tvLikeNodata;
    this.tvReplayComment = tvReplayComment;
    this.tvReplyCount = tvReplyCount;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.view = view;
  }

  @NonNull
  public static TakeoutCommentDetailNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TakeoutCommentDetailNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new layout is added to root; otherwise root only supplies
    // layout parameters, and the cast assumes the binding made for this layout resource.
    return (TakeoutCommentDetailNewFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.takeout_comment_detail_new_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TakeoutCommentDetailNewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TakeoutCommentDetailNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no layout parameters from a
    // container.
    return (TakeoutCommentDetailNewFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.takeout_comment_detail_new_fragment, null, false, component);
  }

  public static TakeoutCommentDetailNewFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, such as a fragment's existing root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TakeoutCommentDetailNewFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding check the view belongs to this layout before the cast.
    return (TakeoutCommentDetailNewFragmentBinding)bind(component, view, R.layout.takeout_comment_detail_new_fragment);
  }
}
