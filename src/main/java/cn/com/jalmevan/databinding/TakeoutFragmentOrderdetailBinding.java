/*
 * Holds typed references to the views of the takeout_fragment_orderdetail layout, plus a bindable
 * order-detail bean that a concrete subclass must push into those views by implementing setData.
 * Callers get an instance through the static inflate overloads, which build the layout with
 * ViewDataBinding.inflateInternal, or through bind, which wraps a view that already exists.
 * Overloads that take no component pass DataBindingUtil.getDefaultComponent() on to the overload
 * that does. Every view field is final and set once in the constructor, so code holding a binding
 * can reach those views without calling findViewById.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.takeout.main.bean.TakeoutOrderDetailBean;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;

/**
 * Because the class is abstract, an instance can only be a subclass. The static factories below
 * return whatever subclass the data binding runtime creates for this layout id, cast to this type.
 */
public abstract class TakeoutFragmentOrderdetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView contactSchoolCS;

  @NonNull
  public final TextView imgPhone;

  @NonNull
  public final ImageView imgRedBag;

  @NonNull
  public final CircleImageView ivDeliverAvatar;

  @NonNull
  public final LinearLayout layoutCabinetFinish;

  @NonNull
  public final LinearLayout layoutDeliverType;

  @NonNull
  public final LinearLayout layoutPickUpAddress;

  @NonNull
  public final LinearLayout layoutPickUpAddressFinish;

  @NonNull
  public final LinearLayout layoutPickUpCabinet;

  @NonNull
  public final LinearLayout layoutPickUpCode;

  @NonNull
  public final LinearLayout layoutPickUpFinish;

  @NonNull
  public final LinearLayout layoutQrCode;

  @NonNull
  public final LinearLayout layoutTopStatus;

  @NonNull
  public final LinearLayout layoutWechatPush;

  @NonNull
  public final LinearLayout layoutWestMan;

  @NonNull
  public final LinearLayout layoutZhunshida;

  /**
   * This field's type is the project's ListViewForScrollView, not a plain ListView. Code that uses
   * it needs that widget's API, not only AbsListView's.
   */
  @NonNull
  public final ListViewForScrollView listview;

  @NonNull
  public final LinearLayout pickUpLayout;

  /**
   * The field name keeps the spelling "Resylerview" as written. Renaming it means changing every
   * caller, along with the view id it is bound from.
   */
  @NonNull
  public final CstSwipeRefreshLayout pullResylerviewSrf;

  /**
   * This is the only RecyclerView field. It needs an adapter and layout manager set elsewhere
   * before it shows anything.
   */
  @NonNull
  public final RecyclerView rvAllOrderFee;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAfterSale;

  @NonNull
  public final TextView tvAllAmount;

  @NonNull
  public final TextView tvBuyAgain;

  @NonNull
  public final TextView tvCabinetAuto;

  @NonNull
  public final TextView tvCabinetName;

  @NonNull
  public final TextView tvCabinetNameFinish;

  @NonNull
  public final TextView tvCabinetOpenTimeFinish;

  @NonNull
  public final TextView tvCabinetOpenTimeTitleFinish;

  @NonNull
  public final TextView tvCabinetSaveTime;

  @NonNull
  public final TextView tvCabinetSaveTimeFinish;

  @NonNull
  public final TextView tvCallWestMan;

  @NonNull
  public final TextView tvCancelHint;

  @NonNull
  public final TextView tvCancelOrder;

  @NonNull
  public final TextView tvCancelOrderQuick;

  @NonNull
  public final TextView tvCommentOrder;

  @NonNull
  public final TextView tvComplain;

  @NonNull
  public final TextView tvCopyOrder;

  @NonNull
  public final TextView tvDeliverName;

  @NonNull
  public final TextView tvDeliverTime;

  @NonNull
  public final TextView tvDeliverTypeStr;

  @NonNull
  public final TextView tvDinnerTime;

  @NonNull
  public final TextView tvLookAddress;

  @NonNull
  public final TextView tvNotifyMerchants;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderRemark;

  @NonNull
  public final TextView tvOrderStatusSecondDisplay;

  @NonNull
  public final TextView tvOrderStatusTitle;

  @NonNull
  public final TextView tvPayDesc;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvPickUpAddress;

  @NonNull
  public final TextView tvPickUpAddressFinish;

  @NonNull
  public final TextView tvPickUpAddressTitle;

  @NonNull
  public final TextView tvPickUpCode;

  @NonNull
  public final TextView tvPickUpCodeName;

  @NonNull
  public final TextView tvPickUpPhone;

  @NonNull
  public final TextView tvPickUpPhoneFinish;

  @NonNull
  public final TextView tvPickUpTime;

  @NonNull
  public final TextView tvPickUpTimeFinish;

  @NonNull
  public final TextView tvPickUpTimeTitle;

  @NonNull
  public final TextView tvPickUpTimeTitleFinish;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvQrCode;

  @NonNull
  public final TextView tvQrCodeName;

  @NonNull
  public final TextView tvReceiveOrder;

  @NonNull
  public final TextView tvSharePintuan;

  @NonNull
  public final TextView tvShopResponse;

  @NonNull
  public final TextView tvStatusHint;

  @NonNull
  public final TextView tvStatusHintDesc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvToPayTop;

  @NonNull
  public final TextView tvToReward;

  @NonNull
  public final TextView tvTopStatus;

  @NonNull
  public final TextView tvWechatPush;

  @NonNull
  public final TextView tvZhunDesc;

  @NonNull
  public final TextView tvZhunStatus;

  @Bindable
  protected TakeoutOrderDetailBean mData;

  /**
   * Many parameters share a type (most are TextView), so the compiler cannot catch two arguments
   * swapped by a caller. Each argument must land on the field of the same name, or text meant for
   * one view ends up in another. The list holds 78 views after the first three arguments.
   */
  protected TakeoutFragmentOrderdetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addressLayout, TextView contactSchoolCS, TextView imgPhone,
      ImageView imgRedBag, CircleImageView ivDeliverAvatar, LinearLayout layoutCabinetFinish,
      LinearLayout layoutDeliverType, LinearLayout layoutPickUpAddress,
      LinearLayout layoutPickUpAddressFinish, LinearLayout layoutPickUpCabinet,
      LinearLayout layoutPickUpCode, LinearLayout layoutPickUpFinish, LinearLayout layoutQrCode,
      LinearLayout layoutTopStatus, LinearLayout layoutWechatPush, LinearLayout layoutWestMan,
      LinearLayout layoutZhunshida, ListViewForScrollView listview, LinearLayout pickUpLayout,
      CstSwipeRefreshLayout pullResylerviewSrf, RecyclerView rvAllOrderFee, NestedScrollView scrollView,
      TextView tvAddress, TextView tvAfterSale, TextView tvAllAmount, TextView tvBuyAgain,
      TextView tvCabinetAuto, TextView tvCabinetName, TextView tvCabinetNameFinish,
      TextView tvCabinetOpenTimeFinish, TextView tvCabinetOpenTimeTitleFinish,
      TextView tvCabinetSaveTime, TextView tvCabinetSaveTimeFinish, TextView tvCallWestMan,
      TextView tvCancelHint, TextView tvCancelOrder, TextView tvCancelOrderQuick,
      TextView tvCommentOrder, TextView tvComplain, TextView tvCopyOrder, TextView tvDeliverName,
      TextView tvDeliverTime, TextView tvDeliverTypeStr, TextView tvDinnerTime,
      TextView tvLookAddress, TextView tvNotifyMerchants, TextView tvOrderId,
      TextView tvOrderRemark, TextView tvOrderStatusSecondDisplay, TextView tvOrderStatusTitle,
      TextView tvPayDesc, TextView tvPayStatus, TextView tvPickUpAddress,
      TextView tvPickUpAddressFinish, TextView tvPickUpAddressTitle, TextView tvPickUpCode,
      TextView tvPickUpCodeName, TextView tvPickUpPhone, TextView tvPickUpPhoneFinish,
      TextView tvPickUpTime, TextView tvPickUpTimeFinish, TextView tvPickUpTimeTitle,
      TextView tvPickUpTimeTitleFinish, TextView tvProductName, TextView tvQrCode,
      TextView tvQrCodeName, TextView tvReceiveOrder, TextView tvSharePintuan,
      TextView tvShopResponse, TextView tvStatusHint, TextView tvStatusHintDesc, TextView tvTime,
      TextView tvToPayTop, TextView tvToReward, TextView tvTopStatus, TextView tvWechatPush,
      TextView tvZhunDesc, TextView tvZhunStatus) {
    // Java requires the superclass call to come first. The binding component, root view and local
    // field count go to ViewDataBinding, which uses them to track observed fields and rebinding
    // for this root.
    super(_bindingComponent, _root, _localFieldCount);
    // These assignments copy each argument into the field of the same name, once, with no null
    // checks or defensive lookups. The final fields therefore cannot be re-pointed later.
    this.addressLayout = addressLayout;
    this.contactSchoolCS = contactSchoolCS;
    this.imgPhone = imgPhone;
    this.imgRedBag = imgRedBag;
    this.ivDeliverAvatar = ivDeliverAvatar;
    this.layoutCabinetFinish = layoutCabinetFinish;
    this.layoutDeliverType = layoutDeliverType;
    this.layoutPickUpAddress = layoutPickUpAddress;
    this.layoutPickUpAddressFinish = layoutPickUpAddressFinish;
    this.layoutPickUpCabinet = layoutPickUpCabinet;
    this.layoutPickUpCode = layoutPickUpCode;
    this.layoutPickUpFinish = layoutPickUpFinish;
    this.layoutQrCode = layoutQrCode;
    this.layoutTopStatus = layoutTopStatus;
    this.layoutWechatPush = layoutWechatPush;
    this.layoutWestMan = layoutWestMan;
    this.layoutZhunshida = layoutZhunshida;
    this.listview = listview;
    this.pickUpLayout = pickUpLayout;
    this.pullResylerviewSrf = pullResylerviewSrf;
    this.rvAllOrderFee = rvAllOrderFee;
    this.scrollView = scrollView;
    this.tvAddress = tvAddress;
    this.tvAfterSale = tvAfterSale;
    this.tvAllAmount = tvAllAmount;
    this.tvBuyAgain = tvBuyAgain;
    this.tvCabinetAuto = tvCabinetAuto;
    this.tvCabinetName = tvCabinetName;
    this.tvCabinetNameFinish = tvCabinetNameFinish;
    this.tvCabinetOpenTimeFinish = tvCabinetOpenTimeFinish;
    this.tvCabinetOpenTimeTitleFinish = tvCabinetOpenTimeTitleFinish;
    this.tvCabinetSaveTime = tvCabinetSaveTime;
    this.tvCabinetSaveTimeFinish = tvCabinetSaveTimeFinish;
    this.tvCallWestMan = tvCallWestMan;
    this.tvCancelHint = tvCancelHint;
    this.tvCancelOrder = tvCancelOrder;
    this.tvCancelOrderQuick = tvCancelOrderQuick;
    this.tvCommentOrder = tvCommentOrder;
    this.tvComplain = tvComplain;
    this.tvCopyOrder = tvCopyOrder;
    this.tvDeliverName = tvDeliverName;
    this.tvDeliverTime = tvDeliverTime;
    this.tvDeliverTypeStr = tvDeliverTypeStr;
    this.tvDinnerTime = tvDinnerTime;
    this.tvLookAddress = tvLookAddress;
    this.tvNotifyMerchants = tvNotifyMerchants;
    this.tvOrderId = tvOrderId;
    this.tvOrderRemark = tvOrderRemark;
    this.tvOrderStatusSecondDisplay = tvOrderStatusSecondDisplay;
    this.tvOrderStatusTitle = tvOrderStatusTitle;
    this.tvPayDesc = tvPayDesc;
    this.tvPayStatus = tvPayStatus;
    this.tvPickUpAddress = tvPickUpAddress;
    this.tvPickUpAddressFinish = tvPickUpAddressFinish;
    this.tvPickUpAddressTitle = tvPickUpAddressTitle;
    this.tvPickUpCode = tvPickUpCode;
    this.tvPickUpCodeName = tvPickUpCodeName;
    this.tvPickUpPhone = tvPickUpPhone;
    this.tvPickUpPhoneFinish = tvPickUpPhoneFinish;
    this.tvPickUpTime = tvPickUpTime;
    this.tvPickUpTimeFinish = tvPickUpTimeFinish;
    this.tvPickUpTimeTitle = tvPickUpTimeTitle;
    this.tvPickUpTimeTitleFinish = tvPickUpTimeTitleFinish;
    this.tvProductName = tvProductName;
    this.tvQrCode = tvQrCode;
    this.tvQrCodeName = tvQrCodeName;
    this.tvReceiveOrder = tvReceiveOrder;
    this.tvSharePintuan = tvSharePintuan;
    this.tvShopResponse = tvShopResponse;
    this.tvStatusHint = tvStatusHint;
    this.tvStatusHintDesc = tvStatusHintDesc;
    this.tvTime = tvTime;
    this.tvToPayTop = tvToPayTop;
    this.tvToReward = tvToReward;
    this.tvTopStatus = tvTopStatus;
    this.tvWechatPush = tvWechatPush;
    this.tvZhunDesc = tvZhunDesc;
    this.tvZhunStatus = tvZhunStatus;
  }

  /**
   * A null argument is allowed, so implementations must handle a missing bean, for example by
   * clearing or skipping the views that depend on it.
   */
  public abstract void setData(@Nullable TakeoutOrderDetailBean data);

  @Nullable
  public TakeoutOrderDetailBean getData() {
    // Returns whatever setData last stored, and null if setData was never called or was called
    // with null. The value is a reference, not a copy, so changes made through it reach the bound
    // bean.
    return mData;
  }

  @NonNull
  public static TakeoutFragmentOrderdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks up the process-wide default binding component and hands the other three arguments on
    // unchanged. So inflate(inflater, parent, false) behaves the same as inflate(inflater, parent,
    // false, DataBindingUtil.getDefaultComponent()).
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TakeoutFragmentOrderdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to takeout_fragment_orderdetail, so this overload can only produce a
    // binding for that layout. With attachToRoot true, the inflated view is added to root. With
    // false, root only supplies layout parameters and the caller must add the view itself.
    return ViewDataBinding.<TakeoutFragmentOrderdetailBinding>inflateInternal(inflater, R.layout.takeout_fragment_orderdetail, root, attachToRoot, component);
  }

  @NonNull
  public static TakeoutFragmentOrderdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Traced through the overloads, inflate(inflater) becomes inflate(inflater, defaultComponent),
    // which becomes inflateInternal(inflater, layout id, null, false, defaultComponent).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TakeoutFragmentOrderdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as root and false for attachToRoot yields a detached view that gets no parent
    // layout parameters. The caller must attach it and give it parameters before it can be
    // measured inside a parent.
    return ViewDataBinding.<TakeoutFragmentOrderdetailBinding>inflateInternal(inflater, R.layout.takeout_fragment_orderdetail, null, false, component);
  }

  @NonNull
  public static TakeoutFragmentOrderdetailBinding bind(@NonNull View view) {
    // Only the component is added. The view is passed through untouched, so it must be the root of
    // an inflated takeout_fragment_orderdetail layout for the resulting binding to match these
    // fields.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TakeoutFragmentOrderdetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The ViewDataBinding bind helper returns the base type, so this cast is what gives callers
    // the typed fields. The layout id passed here ties the lookup to this layout; if the view came
    // from a different layout, the object returned will not match these fields.
    return (TakeoutFragmentOrderdetailBinding)bind(component, view, R.layout.takeout_fragment_orderdetail);
  }
}
