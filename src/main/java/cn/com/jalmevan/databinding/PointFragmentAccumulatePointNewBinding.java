/*
 * Holds thirty-three views of the point_fragment_accumulate_point_new layout as public final
 * fields that callers read directly. It has no bindable variables. The protected constructor
 * passes the binding component, root and local field count to ViewDataBinding. It then stores each
 * view argument in the field of the same name, so a subclass must supply the views in exactly the
 * parameter order.
 */
package cn.com.jalmevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of layout point_fragment_accumulate_point_new that its screen uses.
 */
public abstract class PointFragmentAccumulatePointNewBinding extends ViewDataBinding {
  /**
   * The declared type is TextView, so whatever the name suggests, only TextView methods are
   * reachable without a cast.
   */
  @NonNull
  public final android.widget.TextView btnDetail;

  @NonNull
  public final android.widget.TextView btnExchangeRecord;

  @NonNull
  public final android.widget.ImageView ivICon;

  /**
   * KySwitch is a project widget. This class only exposes it and never reads or writes its state.
   */
  @NonNull
  public final cn.com.jalmevan.widget.KySwitch kyswitchNotification;

  @NonNull
  public final android.widget.LinearLayout layoutAllTask;

  @NonNull
  public final android.widget.LinearLayout layoutCouponList;

  @NonNull
  public final android.widget.LinearLayout layoutNewTask;

  @NonNull
  public final android.widget.LinearLayout layoutSign;

  /**
   * This is a FrameLayout here, while the market binding declares a LinearLayout with the same
   * name. Code shared between the two screens therefore cannot treat both through one narrower
   * type.
   */
  @NonNull
  public final android.widget.FrameLayout layoutSliderview;

  @NonNull
  public final android.widget.LinearLayout layyoutTaskNormal;

  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScrollview;

  /**
   * The two radio buttons and rgAll are separate fields. Whether the buttons sit inside that group
   * is decided by the layout, not by this class.
   */
  @NonNull
  public final android.widget.RadioButton rbTaskNewTitle;

  @NonNull
  public final android.widget.RadioButton rbTaskNormalTitle;

  @NonNull
  public final android.widget.RadioGroup rgAll;

  /**
   * This is one of six recycler views. This class sets no adapter on any of them, so the code that
   * uses them must attach one before items appear.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCoupon;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvGoods;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSign;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTaskAll;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTaskNew;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTaskNormal;

  /**
   * Same JellyBannerView type as in the market binding, so banner setup code written against that
   * type fits both.
   */
  @NonNull
  public final cn.com.jalmevan.buytab.JellyBannerView sliderview;

  @NonNull
  public final android.widget.TextView tvCouponMore;

  @NonNull
  public final android.widget.TextView tvMyAccumulatePoint;

  @NonNull
  public final android.widget.TextView tvPonintValue;

  @NonNull
  public final android.widget.TextView tvSignTitle;

  @NonNull
  public final android.widget.TextView tvTaskAllMore;

  @NonNull
  public final android.widget.TextView tvTaskNewMore;

  @NonNull
  public final android.widget.TextView tvTaskNewSubtitle;

  @NonNull
  public final android.widget.TextView tvTaskNewTitle;

  @NonNull
  public final android.widget.TextView tvTaskNormalMore;

  @NonNull
  public final android.widget.TextView tvTaskNormalSubtitle;

  @NonNull
  public final android.widget.TextView tvTaskNormalTitle;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Thirty-three view parameters follow the three base arguments. Many share a type, so a subclass
   * that passes two TextViews in swapped positions would compile but expose the wrong views.
   */
  protected PointFragmentAccumulatePointNewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnDetail, android.widget.TextView btnExchangeRecord, android.widget.ImageView ivICon, cn.com.jalmevan.widget.KySwitch kyswitchNotification, android.widget.LinearLayout layoutAllTask, android.widget.LinearLayout layoutCouponList, android.widget.LinearLayout layoutNewTask, android.widget.LinearLayout layoutSign, android.widget.FrameLayout layoutSliderview, android.widget.LinearLayout layyoutTaskNormal, androidx.core.widget.NestedScrollView nestedScrollview, android.widget.RadioButton rbTaskNewTitle, android.widget.RadioButton rbTaskNormalTitle, android.widget.RadioGroup rgAll, androidx.recyclerview.widget.RecyclerView rvCoupon, androidx.recyclerview.widget.RecyclerView rvGoods, androidx.recyclerview.widget.RecyclerView rvSign, androidx.recyclerview.widget.RecyclerView rvTaskAll, androidx.recyclerview.widget.RecyclerView rvTaskNew, androidx.recyclerview.widget.RecyclerView rvTaskNormal, cn.com.jalmevan.buytab.JellyBannerView sliderview, android.widget.TextView tvCouponMore, android.widget.TextView tvMyAccumulatePoint, android.widget.TextView tvPonintValue, android.widget.TextView tvSignTitle, android.widget.TextView tvTaskAllMore, android.widget.TextView tvTaskNewMore, android.widget.TextView tvTaskNewSubtitle, android.widget.TextView tvTaskNewTitle, android.widget.TextView tvTaskNormalMore, android.widget.TextView tvTaskNormalSubtitle, android.widget.TextView tvTaskNormalTitle, android.widget.TextView tvTitle) {
    // The base constructor runs first, so all the fields below are still unset while
    // ViewDataBinding initialises.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDetail = btnDetail;
    this.btnExchangeRecord = btnExchangeRecord;
    this.ivICon = ivICon;
    this.kyswitchNotification = kyswitchNotification;
    this.layoutAllTask = layoutAllTask;
    this.layoutCouponList = layoutCouponList;
    this.layoutNewTask = layoutNewTask;
    this.layoutSign = layoutSign;
    this.layoutSliderview = layoutSliderview;
    this.layyoutTaskNormal = layyoutTaskNormal;
    this.nestedScrollview = nestedScrollview;
    this.rbTaskNewTitle = rbTaskNewTitle;
    this.rbTaskNormalTitle = rbTaskNormalTitle;
    this.rgAll = rgAll;
    this.rvCoupon = rvCoupon;
    this.rvGoods = rvGoods;
    this.rvSign = rvSign;
    this.rvTaskAll = rvTaskAll;
    this.rvTaskNew = rvTaskNew;
    this.rvTaskNormal = rvTaskNormal;
    this.sliderview = sliderview;
    this.tvCouponMore = tvCouponMore;
    this.tvMyAccumulatePoint = tvMyAccumulatePoint;
    this.tvPonintValue = tvPonintValue;
    this.tvSignTitle = tvSignTitle;
    this.tvTaskAllMore = tvTaskAllMore;
    this.tvTaskNewMore = tvTaskNewMore;
    this.tvTaskNewSubtitle = tvTaskNewSubtitle;
    this.tvTaskNewTitle = tvTaskNewTitle;
    this.tvTaskNormalMore = tvTaskNormalMore;
    this.tvTaskNormalSubtitle = tvTaskNormalSubtitle;
    this.tvTaskNormalTitle = tvTaskNormalTitle;
    this.tvTitle = tvTitle;
  }
}
