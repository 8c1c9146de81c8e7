/*
 * Holds typed, final references to the 33 views with ids in the star_manager_refund_order_detail
 * layout, and offers the static inflate and bind entry points for it. The implementation subclass
 * builds a bindings array and passes each view through the protected constructor, whose parameter
 * order is grouped by view type and then sorted by name rather than following the layout. Each
 * inflate or bind overload without a component forwards to its twin using the default component.
 * The twins pass the layout id to the ViewDataBinding helpers, which return a binding for this
 * layout. Callers then read or change the views through the public fields.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;

/**
 * Binding for the refund detail layout of the school manager. It holds no bindable variables, so
 * it only gives typed access to the views that carry ids in that layout.
 */
public abstract class StarManagerRefundOrderDetailBinding extends ViewDataBinding {
  /**
   * Filled from slot 31 of the implementation's array. It is the only EditText the binding
   * exposes.
   */
  @NonNull
  public final EditText etComment;

  /**
   * The seven LinearLayout fields, in declaration order, take slots 29, 6, 8, 21, 15, 24 and 10 of
   * the implementation's array.
   */
  @NonNull
  public final LinearLayout layoutApplyPersonReason;

  @NonNull
  public final LinearLayout layoutPic;

  @NonNull
  public final LinearLayout layoutRecord;

  @NonNull
  public final LinearLayout layoutRefundGoods;

  @NonNull
  public final LinearLayout layoutRefundMethod;

  @NonNull
  public final LinearLayout layoutRefundPerson;

  @NonNull
  public final LinearLayout layoutShenhe;

  /**
   * The nine RadioButton fields, in declaration order, take slots 13, 17, 19, 20, 18, 26, 28, 27
   * and 14. So rbRefundMethodAll (19) is declared before rbRefundMethodSchoolManager (18),
   * although it comes later in the array.
   */
  @NonNull
  public final RadioButton rbAgree;

  @NonNull
  public final RadioButton rbRefundMethodAgreeUser;

  @NonNull
  public final RadioButton rbRefundMethodAll;

  @NonNull
  public final RadioButton rbRefundMethodPart;

  @NonNull
  public final RadioButton rbRefundMethodSchoolManager;

  @NonNull
  public final RadioButton rbRefundPersonCEO;

  @NonNull
  public final RadioButton rbRefundPersonJalmevan;

  @NonNull
  public final RadioButton rbRefundPersonMerchants;

  @NonNull
  public final RadioButton rbRefuse;

  /**
   * The three RadioGroup fields take slots 12, 16 and 25.
   */
  @NonNull
  public final RadioGroup rgAgreeOrRefuse;

  @NonNull
  public final RadioGroup rgRefundMethod;

  @NonNull
  public final RadioGroup rgRefundPerson;

  /**
   * The three RecyclerView fields take slots 23, 7 and 9.
   */
  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final RecyclerView rvRecord;

  /**
   * The ten TextView fields, in declaration order, take slots 2, 1, 5, 3, 30, 4, 33, 11, 32 and
   * 22.
   */
  @NonNull
  public final TextView tvApplyAmount;

  @NonNull
  public final TextView tvApplyCategory;

  @NonNull
  public final TextView tvApplyDescExtra;

  @NonNull
  public final TextView tvApplyGoods;

  @NonNull
  public final TextView tvApplyPersonReason;

  @NonNull
  public final TextView tvApplyReason;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConfirmPerson;

  @NonNull
  public final TextView tvRefundConfirmAmount;

  @NonNull
  public final TextView tvSelectTotal;

  /**
   * Parameters arrive in the order above, and each is assigned to the field of the same name. A
   * caller that swaps two views of the same type, for example rbRefundPersonJalmevan and
   * rbRefundPersonMerchants, compiles but puts the wrong view in each field.
   */
  protected StarManagerRefundOrderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etComment,
      LinearLayout layoutApplyPersonReason, LinearLayout layoutPic, LinearLayout layoutRecord,
      LinearLayout layoutRefundGoods, LinearLayout layoutRefundMethod,
      LinearLayout layoutRefundPerson, LinearLayout layoutShenhe, RadioButton rbAgree,
      RadioButton rbRefundMethodAgreeUser, RadioButton rbRefundMethodAll,
      RadioButton rbRefundMethodPart, RadioButton rbRefundMethodSchoolManager,
      RadioButton rbRefundPersonCEO, RadioButton rbRefundPersonJalmevan,
      RadioButton rbRefundPersonMerchants, RadioButton rbRefuse, RadioGroup rgAgreeOrRefuse,
      RadioGroup rgRefundMethod, RadioGroup rgRefundPerson, RecyclerView rvGoods,
      RecyclerView rvPic, RecyclerView rvRecord, TextView tvApplyAmount, TextView tvApplyCategory,
      TextView tvApplyDescExtra, TextView tvApplyGoods, TextView tvApplyPersonReason,
      TextView tvApplyReason, TextView tvConfirm, TextView tvConfirmPerson,
      TextView tvRefundConfirmAmount, TextView tvSelectTotal) {
    // The base class gets the component, root and observable-field count before any field is set;
    // the implementation passes 0 for the count.
    super(_bindingComponent, _root, _localFieldCount);
    this.etComment = etComment;
    this.layoutApplyPersonReason = layoutApplyPersonReason;
    this.layoutPic = layoutPic;
    this.layoutRecord = layoutRecord;
    this.layoutRefundGoods = layoutRefundGoods;
    this.layoutRefundMethod = layoutRefundMethod;
    this.layoutRefundPerson = layoutRefundPerson;
    this.layoutShenhe = layoutShenhe;
    this.rbAgree = rbAgree;
    this.rbRefundMethodAgreeUser = rbRefundMethodAgreeUser;
    this.rbRefundMethodAll = rbRefundMethodAll;
    this.rbRefundMethodPart = rbRefundMethodPart;
    this.rbRefundMethodSchoolManager = rbRefundMethodSchoolManager;
    this.rbRefundPersonCEO = rbRefundPersonCEO;
    this.rbRefundPersonJalmevan = rbRefundPersonJalmevan;
    this.rbRefundPersonMerchants = rbRefundPersonMerchants;
    this.rbRefuse = rbRefuse;
    this.rgAgreeOrRefuse = rgAgreeOrRefuse;
    this.rgRefundMethod = rgRefundMethod;
    this.rgRefundPerson = rgRefundPerson;
    this.rvGoods = rvGoods;
    this.rvPic = rvPic;
    this.rvRecord = rvRecord;
    this.tvApplyAmount = tvApplyAmount;
    this.tvApplyCategory = tvApplyCategory;
    this.tvApplyDescExtra = tvApplyDescExtra;
    this.tvApplyGoods = tvApplyGoods;
    this.tvApplyPersonReason = tvApplyPersonReason;
    this.tvApplyReason = tvApplyReason;
    this.tvConfirm = tvConfirm;
    this.tvConfirmPerson = tvConfirmPerson;
    this.tvRefundConfirmAmount = tvRefundConfirmAmount;
    this.tvSelectTotal = tvSelectTotal;
  }

  @NonNull
  public static StarManagerRefundOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, so this form and the one below behave the same apart
    // from that argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StarManagerRefundOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as in LayoutInflater: true adds the inflated views to root, and false
    // uses root only for layout parameters.
    return ViewDataBinding.<StarManagerRefundOrderDetailBinding>inflateInternal(inflater, R.layout.star_manager_refund_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static StarManagerRefundOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StarManagerRefundOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and nothing is attached, so the returned root view still has to be added
    // to a hierarchy by the caller.
    return ViewDataBinding.<StarManagerRefundOrderDetailBinding>inflateInternal(inflater, R.layout.star_manager_refund_order_detail, null, false, component);
  }

  @NonNull
  public static StarManagerRefundOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StarManagerRefundOrderDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a star_manager_refund_order_detail layout.
    return (StarManagerRefundOrderDetailBinding)bind(component, view, R.layout.star_manager_refund_order_detail);
  }
}
