/*
 * Keeps typed references to the card-list layout's views: an electronic-card block with a bank
 * logo, bank name, card type, card number and a see-number text, plus a RecyclerView, an
 * empty-state layout and two add texts. Static inflate and bind overloads create the binding
 * through ViewDataBinding with R.layout.anlaiyewallet_fragment_card_list. The concrete subclass
 * then calls the protected constructor with the views it located. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() before delegating. All eleven fields are
 * final and set once in the constructor.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.RoundImageView;

public abstract class AnlaiyewalletFragmentCardListBinding extends ViewDataBinding {
  /**
   * Typed as the app's RoundImageView, so the subclass cast requires that class at this id.
   */
  @NonNull
  public final RoundImageView ivBankLogo;

  /**
   * Although named with an iv prefix, this field is a TextView.
   */
  @NonNull
  public final TextView ivBankName;

  @NonNull
  public final ImageView ivCardBgInner;

  @NonNull
  public final RelativeLayout layoutElectricCard;

  @NonNull
  public final RecyclerView listview;

  /**
   * Held next to listview and tvAddInEmpty, so callers can switch between the list and the empty
   * state through this binding.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAddInEmpty;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvSeeCardNum;

  /**
   * Parameters follow field order. The subclass reads them from scattered slots, so any reordering
   * here must be matched there.
   */
  protected AnlaiyewalletFragmentCardListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundImageView ivBankLogo, TextView ivBankName, ImageView ivCardBgInner,
      RelativeLayout layoutElectricCard, RecyclerView listview, LinearLayout llEmpty, TextView tvAdd,
      TextView tvAddInEmpty, TextView tvCardNum, TextView tvCardType, TextView tvSeeCardNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBankLogo = ivBankLogo;
    this.ivBankName = ivBankName;
    this.ivCardBgInner = ivCardBgInner;
    this.layoutElectricCard = layoutElectricCard;
    this.listview = listview;
    this.llEmpty = llEmpty;
    this.tvAdd = tvAdd;
    this.tvAddInEmpty = tvAddInEmpty;
    this.tvCardNum = tvCardNum;
    this.tvCardType = tvCardType;
    this.tvSeeCardNum = tvSeeCardNum;
  }

  /**
   * With attachToRoot true the view is added to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static AnlaiyewalletFragmentCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AnlaiyewalletFragmentCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnlaiyewalletFragmentCardListBinding>inflateInternal(inflater, R.layout.anlaiyewallet_fragment_card_list, root, attachToRoot, component);
  }

  /**
   * Passes a null parent, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static AnlaiyewalletFragmentCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AnlaiyewalletFragmentCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AnlaiyewalletFragmentCardListBinding>inflateInternal(inflater, R.layout.anlaiyewallet_fragment_card_list, null, false, component);
  }

  /**
   * Wraps an already inflated card-list view with the default component.
   */
  public static AnlaiyewalletFragmentCardListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AnlaiyewalletFragmentCardListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class, and the result is cast to this type.
    return (AnlaiyewalletFragmentCardListBinding)bind(component, view, R.layout.anlaiyewallet_fragment_card_list);
  }
}
