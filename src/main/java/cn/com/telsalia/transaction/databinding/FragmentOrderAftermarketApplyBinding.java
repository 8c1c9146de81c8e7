package cn.com.telsalia.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.telsalia.transaction.R;

/**
 * Binding for fragment_order_aftermarket_apply (views by id, no variables).
 */
public abstract class FragmentOrderAftermarketApplyBinding extends ViewDataBinding {
  @NonNull
  public final TextView yjjEtReasonDetail;

  @NonNull
  public final TextView yjjGoodsNumTV;

  @NonNull
  public final ImageView yjjIvGoodsImg;

  @NonNull
  public final LinearLayout yjjLayoutAddress;

  @NonNull
  public final LinearLayout yjjLayoutAddressSwitch;

  @NonNull
  public final ListView yjjListviewPics;

  @NonNull
  public final View yjjMinusGoodsIV;

  @NonNull
  public final View yjjPlusGoodsIV;

  @NonNull
  public final CheckBox yjjSwitchBtn;

  @NonNull
  public final TextView yjjTvAddress;

  @NonNull
  public final TextView yjjTvApply;

  @NonNull
  public final TextView yjjTvCanApplyMax;

  @NonNull
  public final TextView yjjTvGoodsName;

  @NonNull
  public final TextView yjjTvMethod;

  @NonNull
  public final TextView yjjTvReason;

  @NonNull
  public final TextView yjjTvUserAndPhone;

  protected FragmentOrderAftermarketApplyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView yjjEtReasonDetail, TextView yjjGoodsNumTV, ImageView yjjIvGoodsImg, LinearLayout yjjLayoutAddress, LinearLayout yjjLayoutAddressSwitch, ListView yjjListviewPics, View yjjMinusGoodsIV, View yjjPlusGoodsIV, CheckBox yjjSwitchBtn, TextView yjjTvAddress, TextView yjjTvApply, TextView yjjTvCanApplyMax, TextView yjjTvGoodsName, TextView yjjTvMethod, TextView yjjTvReason, TextView yjjTvUserAndPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yjjEtReasonDetail = yjjEtReasonDetail;
    this.yjjGoodsNumTV = yjjGoodsNumTV;
    this.yjjIvGoodsImg = yjjIvGoodsImg;
    this.yjjLayoutAddress = yjjLayoutAddress;
    this.yjjLayoutAddressSwitch = yjjLayoutAddressSwitch;
    this.yjjListviewPics = yjjListviewPics;
    this.yjjMinusGoodsIV = yjjMinusGoodsIV;
    this.yjjPlusGoodsIV = yjjPlusGoodsIV;
    this.yjjSwitchBtn = yjjSwitchBtn;
    this.yjjTvAddress = yjjTvAddress;
    this.yjjTvApply = yjjTvApply;
    this.yjjTvCanApplyMax = yjjTvCanApplyMax;
    this.yjjTvGoodsName = yjjTvGoodsName;
    this.yjjTvMethod = yjjTvMethod;
    this.yjjTvReason = yjjTvReason;
    this.yjjTvUserAndPhone = yjjTvUserAndPhone;
  }

  @NonNull
  public static FragmentOrderAftermarketApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentOrderAftermarketApplyBinding>inflateInternal(inflater, R.layout.fragment_order_aftermarket_apply, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOrderAftermarketApplyBinding bind(@NonNull View view) {
    return (FragmentOrderAftermarketApplyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_order_aftermarket_apply);
  }
}
