/*
 * Gives callers typed access to eighteen views of the aftermarket detail layout: one goods image,
 * two linear containers, one status list and fourteen text views. inflate creates a new tree from
 * the layout and bind wraps a tree already inflated from it. Both pass the layout id and the
 * default component to the data binding base class, which returns the concrete subclass that finds
 * the views and hands them to the protected constructor.
 */
package cn.com.telsalia.transaction.databinding;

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

import cn.com.telsalia.transaction.R;

/**
 * Binding for fragment_order_aftermarket_detail (views by id, no variables).
 */
public abstract class FragmentOrderAftermarketDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView yjjIvGoodsImg;

  @NonNull
  public final LinearLayout yjjLayoutProgress;

  @NonNull
  public final LinearLayout yjjLayoutSend;

  @NonNull
  public final TextView yjjProgressContent;

  @NonNull
  public final TextView yjjProgressTitle;

  /**
   * A RecyclerView draws nothing until a caller gives it a layout manager and an adapter; this
   * binding sets neither.
   */
  @NonNull
  public final RecyclerView yjjRvStatus;

  @NonNull
  public final TextView yjjTvApplyTime;

  @NonNull
  public final TextView yjjTvApplyType;

  @NonNull
  public final TextView yjjTvCancel;

  @NonNull
  public final TextView yjjTvExpressCompany;

  @NonNull
  public final TextView yjjTvGoodsName;

  @NonNull
  public final TextView yjjTvPriceAndCount;

  @NonNull
  public final TextView yjjTvSendAddress;

  @NonNull
  public final TextView yjjTvSendHint;

  @NonNull
  public final TextView yjjTvSendPerson;

  @NonNull
  public final TextView yjjTvSendTel;

  @NonNull
  public final TextView yjjTvStatusHead;

  @NonNull
  public final TextView yjjTvToExpress;

  /**
   * Views arrive in parameter order, which follows the field names alphabetically; fourteen of
   * them are TextView, so swapping two of those arguments still compiles and runs but wires the
   * wrong views to the fields.
   */
  protected FragmentOrderAftermarketDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView yjjIvGoodsImg, LinearLayout yjjLayoutProgress, LinearLayout yjjLayoutSend, TextView yjjProgressContent, TextView yjjProgressTitle, RecyclerView yjjRvStatus, TextView yjjTvApplyTime, TextView yjjTvApplyType, TextView yjjTvCancel, TextView yjjTvExpressCompany, TextView yjjTvGoodsName, TextView yjjTvPriceAndCount, TextView yjjTvSendAddress, TextView yjjTvSendHint, TextView yjjTvSendPerson, TextView yjjTvSendTel, TextView yjjTvStatusHead, TextView yjjTvToExpress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yjjIvGoodsImg = yjjIvGoodsImg;
    this.yjjLayoutProgress = yjjLayoutProgress;
    this.yjjLayoutSend = yjjLayoutSend;
    this.yjjProgressContent = yjjProgressContent;
    this.yjjProgressTitle = yjjProgressTitle;
    this.yjjRvStatus = yjjRvStatus;
    this.yjjTvApplyTime = yjjTvApplyTime;
    this.yjjTvApplyType = yjjTvApplyType;
    this.yjjTvCancel = yjjTvCancel;
    this.yjjTvExpressCompany = yjjTvExpressCompany;
    this.yjjTvGoodsName = yjjTvGoodsName;
    this.yjjTvPriceAndCount = yjjTvPriceAndCount;
    this.yjjTvSendAddress = yjjTvSendAddress;
    this.yjjTvSendHint = yjjTvSendHint;
    this.yjjTvSendPerson = yjjTvSendPerson;
    this.yjjTvSendTel = yjjTvSendTel;
    this.yjjTvStatusHead = yjjTvStatusHead;
    this.yjjTvToExpress = yjjTvToExpress;
  }

  /**
   * When attachToRoot is true the new tree is added to root; when false, root, if given, only
   * supplies layout parameters for the tree's top view.
   */
  @NonNull
  public static FragmentOrderAftermarketDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentOrderAftermarketDetailBinding>inflateInternal(inflater, R.layout.fragment_order_aftermarket_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use for a tree already inflated from this layout, for instance by a fragment's own inflater
   * call; the returned binding is the same concrete subclass that inflate produces.
   */
  @NonNull
  public static FragmentOrderAftermarketDetailBinding bind(@NonNull View view) {
    return (FragmentOrderAftermarketDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_order_aftermarket_detail);
  }
}
