/*
 * Holds typed references to the views of the takeout_createorder_fragment layout, so callers reach
 * each view as a public final field instead of looking it up by id. Each static entry point either
 * inflates that layout (inflate) or wraps a view tree that is already inflated (bind). The
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * overloads that take one. The constructor receives every view and stores each one exactly once,
 * after handing the binding component, root view and local field count to ViewDataBinding.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.index.CstGroupPersonView;
import cn.com.jalmevan.takeout.main.widget.TakeoutCstComomSliderView;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;

/**
 * Abstract, so any instance returned by inflate or bind is a concrete subclass that
 * DataBindingUtil picks for this layout; code outside that subclass only reads the fields below.
 */
public abstract class TakeoutCreateorderFragmentBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so a binding always points at
   * the same view objects for its whole life; the annotation tells callers no null check is
   * needed.
   */
  @NonNull
  public final LinearLayout addAmountLL;

  @NonNull
  public final LinearLayout addLayout;

  /**
   * Typed as the project's own list class rather than android.widget.ListView, so its own methods
   * can be called without a cast.
   */
  @NonNull
  public final ListViewForScrollView addListView;

  @NonNull
  public final ImageView arrowDeliverTime;

  @NonNull
  public final ImageView arrowRightToFloor;

  /**
   * A CheckBox keeps its checked state in the view itself; read it through this reference rather
   * than caching it separately.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout couponDeliveryLayout;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final LinearLayout couponMerchantsLayout;

  /**
   * Declared as TextView whatever the prefix suggests, so only TextView methods are available here
   * without a cast.
   */
  @NonNull
  public final TextView etRemarkMiddle;

  @NonNull
  public final TextView floorLabelTV;

  @NonNull
  public final LinearLayout forHereTimeLayout;

  @NonNull
  public final ImageView imgZeng;

  @NonNull
  public final ImageView ivPintuanBottomHint;

  @NonNull
  public final ImageView ivZhunCheck;

  @NonNull
  public final ImageView ivZhunLogo;

  @NonNull
  public final LinearLayout layoutBring;

  @NonNull
  public final LinearLayout layoutBuildSelect;

  @NonNull
  public final LinearLayout layoutForhere;

  @NonNull
  public final LinearLayout layoutPintuan;

  @NonNull
  public final LinearLayout layoutPintuanBottomHint;

  @NonNull
  public final LinearLayout layoutPintuanJoinInfo;

  /**
   * This and the next two fields are FrameLayouts, while the RadioButtons they sit near in the
   * field list are stored separately below.
   */
  @NonNull
  public final FrameLayout layoutRbBring;

  @NonNull
  public final FrameLayout layoutRbForhere;

  @NonNull
  public final FrameLayout layoutRbSend;

  @NonNull
  public final LinearLayout layoutReduction;

  @NonNull
  public final LinearLayout layoutRemarkMiddle;

  @NonNull
  public final LinearLayout layoutSend;

  @NonNull
  public final FrameLayout layoutSliderview;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout layoutZeng;

  @NonNull
  public final LinearLayout layoutZhunshida;

  @NonNull
  public final LinearLayout layoutZitixieyi;

  /**
   * Same list type as addListView; the two are different views and must not be swapped when wiring
   * adapters.
   */
  @NonNull
  public final ListViewForScrollView listview;

  /**
   * Custom view type from the index package; its behaviour is defined by that class, not here.
   */
  @NonNull
  public final CstGroupPersonView personView;

  @NonNull
  public final LinearLayout pickUpLayout;

  /**
   * The three RadioButton fields are independent references; whether checking one unchecks the
   * others depends on the layout, not on this class.
   */
  @NonNull
  public final RadioButton rbForHere;

  @NonNull
  public final RadioButton rdBring;

  @NonNull
  public final RadioButton rdSend;

  @NonNull
  public final RelativeLayout rlAddress;

  /**
   * A RecyclerView shows nothing until it has both an adapter and a layout manager, and the same
   * holds for the two RecyclerView fields after it.
   */
  @NonNull
  public final RecyclerView rvAllOrderFee;

  @NonNull
  public final RecyclerView rvAllOrderFeeExtra;

  @NonNull
  public final RecyclerView rvCouponPackage;

  /**
   * Typed as the takeout widget class, so its own methods can be called on this field directly.
   */
  @NonNull
  public final TakeoutCstComomSliderView sliderview;

  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final RelativeLayout toFloorLayout;

  /**
   * Plain View rather than a layout or text view, so only generic View methods such as visibility
   * apply.
   */
  @NonNull
  public final View toFloorLayoutDivider;

  @NonNull
  public final TextView tvAddAmount;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBuildSelect;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponDelivery;

  @NonNull
  public final TextView tvCouponDouble;

  @NonNull
  public final TextView tvCouponDoubleValue;

  @NonNull
  public final TextView tvCouponMerchants;

  @NonNull
  public final TextView tvCouponPackageHint;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvDeliverTime;

  @NonNull
  public final TextView tvDeliverTimeHint;

  @NonNull
  public final TextView tvEmptyAddress;

  @NonNull
  public final TextView tvForHerePhone;

  @NonNull
  public final TextView tvForHereSuggest;

  @NonNull
  public final TextView tvForHereTime;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGoodsMsg;

  @NonNull
  public final TextView tvLookAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhaseSubtotal;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPickUpAddr;

  @NonNull
  public final TextView tvPickUpSaveAll;

  @NonNull
  public final TextView tvPickUpSaveDetail;

  @NonNull
  public final TextView tvPickUpTime;

  @NonNull
  public final TextView tvPickUpUrl;

  @NonNull
  public final TextView tvPickupPhone;

  @NonNull
  public final TextView tvPintuanBottomHint;

  @NonNull
  public final TextView tvPintuanJoinDesc;

  @NonNull
  public final TextView tvPintuanJoinInfo;

  @NonNull
  public final TextView tvPintuanTitle;

  @NonNull
  public final TextView tvProductSelect;

  @NonNull
  public final TextView tvReduction;

  @NonNull
  public final TextView tvRemarkStar;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShopSuggest;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvToFloor;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvZhunContent;

  @NonNull
  public final TextView tvZhunSubtitle;

  @NonNull
  public final TextView tvZhunTitile;

  /**
   * Like viewZeng below, a plain View with no text or child-view API.
   */
  @NonNull
  public final View viewAdd;

  @NonNull
  public final View viewZeng;

  /**
   * Many parameters share the type TextView or LinearLayout, so passing two of them in the wrong
   * order still compiles but silently wires the wrong view to a field.
   */
  protected TakeoutCreateorderFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addAmountLL, LinearLayout addLayout,
      ListViewForScrollView addListView, ImageView arrowDeliverTime, ImageView arrowRightToFloor,
      CheckBox checkbox, LinearLayout couponDeliveryLayout, LinearLayout couponLayout,
      LinearLayout couponMerchantsLayout, TextView etRemarkMiddle, TextView floorLabelTV,
      LinearLayout forHereTimeLayout, ImageView imgZeng, ImageView ivPintuanBottomHint,
      ImageView ivZhunCheck, ImageView ivZhunLogo, LinearLayout layoutBring,
      LinearLayout layoutBuildSelect, LinearLayout layoutForhere, LinearLayout layoutPintuan,
      LinearLayout layoutPintuanBottomHint, LinearLayout layoutPintuanJoinInfo,
      FrameLayout layoutRbBring, FrameLayout layoutRbForhere, FrameLayout layoutRbSend,
      LinearLayout layoutReduction, LinearLayout layoutRemarkMiddle, LinearLayout layoutSend,
      FrameLayout layoutSliderview, LinearLayout layoutTime, LinearLayout layoutTop,
      LinearLayout layoutZeng, LinearLayout layoutZhunshida, LinearLayout layoutZitixieyi,
      ListViewForScrollView listview, CstGroupPersonView personView, LinearLayout pickUpLayout,
      RadioButton rbForHere, RadioButton rdBring, RadioButton rdSend, RelativeLayout rlAddress,
      RecyclerView rvAllOrderFee, RecyclerView rvAllOrderFeeExtra, RecyclerView rvCouponPackage,
      TakeoutCstComomSliderView sliderview, RelativeLayout timeLayout,
      RelativeLayout toFloorLayout, View toFloorLayoutDivider, TextView tvAddAmount,
      TextView tvAddress, TextView tvBuildSelect, TextView tvCoupon, TextView tvCouponDelivery,
      TextView tvCouponDouble, TextView tvCouponDoubleValue, TextView tvCouponMerchants,
      TextView tvCouponPackageHint, TextView tvCouponPrice, TextView tvDeliverTime,
      TextView tvDeliverTimeHint, TextView tvEmptyAddress, TextView tvForHerePhone,
      TextView tvForHereSuggest, TextView tvForHereTime, TextView tvGiftName, TextView tvGoodsMsg,
      TextView tvLookAddress, TextView tvName, TextView tvPhaseSubtotal, TextView tvPhone,
      TextView tvPickUpAddr, TextView tvPickUpSaveAll, TextView tvPickUpSaveDetail,
      TextView tvPickUpTime, TextView tvPickUpUrl, TextView tvPickupPhone,
      TextView tvPintuanBottomHint, TextView tvPintuanJoinDesc, TextView tvPintuanJoinInfo,
      TextView tvPintuanTitle, TextView tvProductSelect, TextView tvReduction,
      TextView tvRemarkStar, TextView tvShopName, TextView tvShopSuggest, TextView tvSubmit,
      TextView tvTime, TextView tvToFloor, TextView tvTotalAmount, TextView tvZhunContent,
      TextView tvZhunSubtitle, TextView tvZhunTitile, View viewAdd, View viewZeng) {
    // Must come first by Java rules; ViewDataBinding uses _localFieldCount to size its table of
    // observed local fields, so the count has to match what the subclass observes.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain one-to-one assignments with no checks; a null argument would be stored as is despite
    // the field annotation.
    this.addAmountLL = addAmountLL;
    this.addLayout = addLayout;
    this.addListView = addListView;
    this.arrowDeliverTime = arrowDeliverTime;
    this.arrowRightToFloor = arrowRightToFloor;
    this.checkbox = checkbox;
    this.couponDeliveryLayout = couponDeliveryLayout;
    this.couponLayout = couponLayout;
    this.couponMerchantsLayout = couponMerchantsLayout;
    this.etRemarkMiddle = etRemarkMiddle;
    this.floorLabelTV = floorLabelTV;
    this.forHereTimeLayout = forHereTimeLayout;
    this.imgZeng = imgZeng;
    this.ivPintuanBottomHint = ivPintuanBottomHint;
    this.ivZhunCheck = ivZhunCheck;
    this.ivZhunLogo = ivZhunLogo;
    this.layoutBring = layoutBring;
    this.layoutBuildSelect = layoutBuildSelect;
    this.layoutForhere = layoutForhere;
    this.layoutPintuan = layoutPintuan;
    this.layoutPintuanBottomHint = layoutPintuanBottomHint;
    this.layoutPintuanJoinInfo = layoutPintuanJoinInfo;
    this.layoutRbBring = layoutRbBring;
    this.layoutRbForhere = layoutRbForhere;
    this.layoutRbSend = layoutRbSend;
    this.layoutReduction = layoutReduction;
    this.layoutRemarkMiddle = layoutRemarkMiddle;
    this.layoutSend = layoutSend;
    this.layoutSliderview = layoutSliderview;
    this.layoutTime = layoutTime;
    this.layoutTop = layoutTop;
    this.layoutZeng = layoutZeng;
    this.layoutZhunshida = layoutZhunshida;
    this.layoutZitixieyi = layoutZitixieyi;
    this.listview = listview;
    this.personView = personView;
    this.pickUpLayout = pickUpLayout;
    this.rbForHere = rbForHere;
    this.rdBring = rdBring;
    this.rdSend = rdSend;
    this.rlAddress = rlAddress;
    this.rvAllOrderFee = rvAllOrderFee;
    this.rvAllOrderFeeExtra = rvAllOrderFeeExtra;
    this.rvCouponPackage = rvCouponPackage;
    this.sliderview = sliderview;
    this.timeLayout = timeLayout;
    this.toFloorLayout = toFloorLayout;
    this.toFloorLayoutDivider = toFloorLayoutDivider;
    this.tvAddAmount = tvAddAmount;
    this.tvAddress = tvAddress;
    this.tvBuildSelect = tvBuildSelect;
    this.tvCoupon = tvCoupon;
    this.tvCouponDelivery = tvCouponDelivery;
    this.tvCouponDouble = tvCouponDouble;
    this.tvCouponDoubleValue = tvCouponDoubleValue;
    this.tvCouponMerchants = tvCouponMerchants;
    this.tvCouponPackageHint = tvCouponPackageHint;
    this.tvCouponPrice = tvCouponPrice;
    this.tvDeliverTime = tvDeliverTime;
    this.tvDeliverTimeHint = tvDeliverTimeHint;
    this.tvEmptyAddress = tvEmptyAddress;
    this.tvForHerePhone = tvForHerePhone;
    this.tvForHereSuggest = tvForHereSuggest;
    this.tvForHereTime = tvForHereTime;
    this.tvGiftName = tvGiftName;
    this.tvGoodsMsg = tvGoodsMsg;
    this.tvLookAddress = tvLookAddress;
    this.tvName = tvName;
    this.tvPhaseSubtotal = tvPhaseSubtotal;
    this.tvPhone = tvPhone;
    this.tvPickUpAddr = tvPickUpAddr;
    this.tvPickUpSaveAll = tvPickUpSaveAll;
    this.tvPickUpSaveDetail = tvPickUpSaveDetail;
    this.tvPickUpTime = tvPickUpTime;
    this.tvPickUpUrl = tvPickUpUrl;
    this.tvPickupPhone = tvPickupPhone;
    this.tvPintuanBottomHint = tvPintuanBottomHint;
    this.tvPintuanJoinDesc = tvPintuanJoinDesc;
    this.tvPintuanJoinInfo = tvPintuanJoinInfo;
    this.tvPintuanTitle = tvPintuanTitle;
    this.tvProductSelect = tvProductSelect;
    this.tvReduction = tvReduction;
    this.tvRemarkStar = tvRemarkStar;
    this.tvShopName = tvShopName;
    this.tvShopSuggest = tvShopSuggest;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
    this.tvToFloor = tvToFloor;
    this.tvTotalAmount = tvTotalAmount;
    this.tvZhunContent = tvZhunContent;
    this.tvZhunSubtitle = tvZhunSubtitle;
    this.tvZhunTitile = tvZhunTitile;
    this.viewAdd = viewAdd;
    this.viewZeng = viewZeng;
  }

  /**
   * Inflates the layout under an optional parent: root supplies layout parameters, and
   * attachToRoot decides whether the new view is also added to it, as with LayoutInflater.inflate.
   */
  @NonNull
  public static TakeoutCreateorderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent may return null when no default component was set, and that null is
    // passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code TakeoutCreateorderFragmentBinding.inflate(inflater, root, attachToRoot)}
   */
  @NonNull
  @Deprecated
  public static TakeoutCreateorderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.takeout_createorder_fragment through DataBindingUtil and
    // returns the binding created for it, so any component passed here applies only to this one
    // binding.
    return ViewDataBinding.<TakeoutCreateorderFragmentBinding>inflateInternal(inflater, R.layout.takeout_createorder_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no layout parameters from a container until
   * it is added to one.
   */
  @NonNull
  public static TakeoutCreateorderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component, which can be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code TakeoutCreateorderFragmentBinding.inflate(inflater)}
   */
  @NonNull
  @Deprecated
  public static TakeoutCreateorderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view is never attached anywhere; the caller
    // must add binding.getRoot() to a view tree itself.
    return ViewDataBinding.<TakeoutCreateorderFragmentBinding>inflateInternal(inflater, R.layout.takeout_createorder_fragment, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of inflating a new one; view must be the
   * root of a tree inflated from takeout_createorder_fragment.
   */
  public static TakeoutCreateorderFragmentBinding bind(@NonNull View view) {
    // Uses the default component, the same rule as the no-component inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code TakeoutCreateorderFragmentBinding.bind(view)}
   */
  @Deprecated
  public static TakeoutCreateorderFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding through DataBindingUtil for this layout id; the
    // cast is safe only because that lookup is tied to R.layout.takeout_createorder_fragment.
    return (TakeoutCreateorderFragmentBinding) bind(component, view, R.layout.takeout_createorder_fragment);
  }
}
