/*
 * Wraps the views of layout myshop_fragment_tab_mine so callers reach them as typed final fields,
 * and holds one bindable click listener. The static inflate and bind methods pass the layout id to
 * the data binding library, which builds the concrete subclass and hands the already-located views
 * to the constructor. Callers then set a listener through the abstract setOnClick, and the
 * subclass attaches it to the clickable views on its next binding pass. getOnClick reads the same
 * mOnClick field the subclass writes, so it returns null until a listener has been set.
 */
package cn.com.jalmevan.myshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.widget.scroll.TopOverScrollView;
import cn.zalbetix.base.common.widget.RoundImageView;

public abstract class MyshopFragmentTabMineBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener mOnClick;

  public final RelativeLayout bottomLayout;

  public final View bottomView;

  public final RelativeLayout card;

  public final CardView cardView;

  public final FrameLayout customerServiceLayout;

  public final View fillingView;

  public final ImageView img1;

  public final ImageView img2;

  public final RoundImageView imgMinPhoto;

  public final RoundImageView imgPhoto;

  public final ImageView imgVip;

  public final ImageView imgWheatFriend;

  public final LinearLayout moneyLayout;

  public final RelativeLayout photoLayout;

  public final TopOverScrollView scrollView;

  public final Space space;

  public final FrameLayout toAfterSaleLayout;

  public final FrameLayout toPayLayout;

  public final FrameLayout toReceiveLayout;

  public final FrameLayout toSendLayout;

  public final LinearLayout todayMoneyLayout;

  public final View topView;

  public final TextView tv;

  public final TextView tv1;

  public final TextView tv2;

  public final TextView tvAddUpProfit;

  public final TextView tvAddress;

  public final TextView tvAfterSale;

  public final TextView tvAllOrder;

  public final TextView tvCard;

  public final TextView tvCopy;

  public final TextView tvCustomerService;

  public final TextView tvExpectProfit;

  /**
   * Typed as ImageView although its name starts with tv; the matching constructor parameter and
   * the subclass's cast use the same type.
   */
  public final ImageView tvFreeVip;

  public final TextView tvId;

  public final TextView tvInviteNum;

  public final TextView tvInvitePeople;

  public final TextView tvInvited;

  public final TextView tvInvitedVip;

  public final TextView tvInvitedVipGo;

  public final TextView tvInvitedVipNum;

  public final TextView tvMessageNum;

  public final TextView tvMinGroup;

  public final TextView tvMonthProfit;

  public final TextView tvName;

  public final TextView tvOrder;

  public final TextView tvService;

  public final TextView tvSetting;

  public final TextView tvTitle;

  public final TextView tvToAfterSaleNum;

  public final TextView tvToPay;

  public final TextView tvToPayNum;

  public final TextView tvToReceive;

  public final TextView tvToReceiveNum;

  public final TextView tvToSend;

  public final TextView tvToSendNum;

  public final TextView tvUnVip;

  public final TextView tvVip;

  public final TextView tvVipDate;

  public final TextView tvVipNoun;

  public final TextView tvVipPower;

  public final TextView tvWheat;

  public final TextView tvWheatFriend;

  public final TextView tvWithdrawBalance;

  public final View view;

  public final View view1;

  public final View view2;

  public final View view3;

  public final RelativeLayout viewTitle;

  public final RelativeLayout viewTop;

  public final LinearLayout vipLayout;

  public final FrameLayout xlayout;

  /**
   * Each parameter is stored unchanged in the field of the same name. The subclass passes its cast
   * views positionally, so changing the parameter order here without changing the argument order
   * there would assign views to the wrong fields, or fail the casts. For example, bottomLayout is
   * first and xlayout is last.
   */
  protected MyshopFragmentTabMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomLayout, View bottomView, RelativeLayout card, CardView cardView,
      FrameLayout customerServiceLayout, View fillingView, ImageView img1, ImageView img2,
      RoundImageView imgMinPhoto, RoundImageView imgPhoto, ImageView imgVip, ImageView imgWheatFriend,
      LinearLayout moneyLayout, RelativeLayout photoLayout, TopOverScrollView scrollView, Space space,
      FrameLayout toAfterSaleLayout, FrameLayout toPayLayout, FrameLayout toReceiveLayout,
      FrameLayout toSendLayout, LinearLayout todayMoneyLayout, View topView, TextView tv, TextView tv1,
      TextView tv2, TextView tvAddUpProfit, TextView tvAddress, TextView tvAfterSale,
      TextView tvAllOrder, TextView tvCard, TextView tvCopy, TextView tvCustomerService,
      TextView tvExpectProfit, ImageView tvFreeVip, TextView tvId, TextView tvInviteNum,
      TextView tvInvitePeople, TextView tvInvited, TextView tvInvitedVip, TextView tvInvitedVipGo,
      TextView tvInvitedVipNum, TextView tvMessageNum, TextView tvMinGroup, TextView tvMonthProfit,
      TextView tvName, TextView tvOrder, TextView tvService, TextView tvSetting, TextView tvTitle,
      TextView tvToAfterSaleNum, TextView tvToPay, TextView tvToPayNum, TextView tvToReceive,
      TextView tvToReceiveNum, TextView tvToSend, TextView tvToSendNum, TextView tvUnVip,
      TextView tvVip, TextView tvVipDate, TextView tvVipNoun, TextView tvVipPower, TextView tvWheat,
      TextView tvWheatFriend, TextView tvWithdrawBalance, View view, View view1, View view2,
      View view3, RelativeLayout viewTitle, RelativeLayout viewTop, LinearLayout vipLayout,
      FrameLayout xlayout) {
    // The super call must come first; it records the binding component, the root view and the
    // number of observed local fields before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.bottomView = bottomView;
    this.card = card;
    this.cardView = cardView;
    this.customerServiceLayout = customerServiceLayout;
    this.fillingView = fillingView;
    this.img1 = img1;
    this.img2 = img2;
    this.imgMinPhoto = imgMinPhoto;
    this.imgPhoto = imgPhoto;
    this.imgVip = imgVip;
    this.imgWheatFriend = imgWheatFriend;
    this.moneyLayout = moneyLayout;
    this.photoLayout = photoLayout;
    this.scrollView = scrollView;
    this.space = space;
    this.toAfterSaleLayout = toAfterSaleLayout;
    this.toPayLayout = toPayLayout;
    this.toReceiveLayout = toReceiveLayout;
    this.toSendLayout = toSendLayout;
    this.todayMoneyLayout = todayMoneyLayout;
    this.topView = topView;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAddUpProfit = tvAddUpProfit;
    this.tvAddress = tvAddress;
    this.tvAfterSale = tvAfterSale;
    this.tvAllOrder = tvAllOrder;
    this.tvCard = tvCard;
    this.tvCopy = tvCopy;
    this.tvCustomerService = tvCustomerService;
    this.tvExpectProfit = tvExpectProfit;
    this.tvFreeVip = tvFreeVip;
    this.tvId = tvId;
    this.tvInviteNum = tvInviteNum;
    this.tvInvitePeople = tvInvitePeople;
    this.tvInvited = tvInvited;
    this.tvInvitedVip = tvInvitedVip;
    this.tvInvitedVipGo = tvInvitedVipGo;
    this.tvInvitedVipNum = tvInvitedVipNum;
    this.tvMessageNum = tvMessageNum;
    this.tvMinGroup = tvMinGroup;
    this.tvMonthProfit = tvMonthProfit;
    this.tvName = tvName;
    this.tvOrder = tvOrder;
    this.tvService = tvService;
    this.tvSetting = tvSetting;
    this.tvTitle = tvTitle;
    this.tvToAfterSaleNum = tvToAfterSaleNum;
    this.tvToPay = tvToPay;
    this.tvToPayNum = tvToPayNum;
    this.tvToReceive = tvToReceive;
    this.tvToReceiveNum = tvToReceiveNum;
    this.tvToSend = tvToSend;
    this.tvToSendNum = tvToSendNum;
    this.tvUnVip = tvUnVip;
    this.tvVip = tvVip;
    this.tvVipDate = tvVipDate;
    this.tvVipNoun = tvVipNoun;
    this.tvVipPower = tvVipPower;
    this.tvWheat = tvWheat;
    this.tvWheatFriend = tvWheatFriend;
    this.tvWithdrawBalance = tvWithdrawBalance;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.viewTitle = viewTitle;
    this.viewTop = viewTop;
    this.vipLayout = vipLayout;
    this.xlayout = xlayout;
  }

  /**
   * Implemented by the subclass, which stores the listener, marks it dirty and schedules a rebind
   * rather than attaching it at once.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  /**
   * Returns whatever was last stored, with no defensive copy; this is null before the first
   * setOnClick call.
   */
  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Same as the four-argument form, using the process-wide default binding component.
   */
  @NonNull
  public static MyshopFragmentTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If attachToRoot is true and root is non-null, LayoutInflater adds the inflated view to root;
   * otherwise root only supplies layout parameters and the view stays detached.
   */
  @NonNull
  @Deprecated
  public static MyshopFragmentTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyshopFragmentTabMineBinding>inflateInternal(inflater, R.layout.myshop_fragment_tab_mine, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and the root gets no layout parameters from
   * a container.
   */
  @NonNull
  public static MyshopFragmentTabMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyshopFragmentTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyshopFragmentTabMineBinding>inflateInternal(inflater, R.layout.myshop_fragment_tab_mine, null, false, component);
  }

  /**
   * For a view that was already inflated from myshop_fragment_tab_mine; it wraps that view instead
   * of inflating a new one.
   */
  public static MyshopFragmentTabMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyshopFragmentTabMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind looks up the binding class for the given layout id; the cast relies on
    // that class extending this one.
    return (MyshopFragmentTabMineBinding)bind(component, view, R.layout.myshop_fragment_tab_mine);
  }
}
