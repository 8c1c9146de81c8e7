/*
 * Gives typed, final references to the thirteen id'd views of this layout, including three
 * EditTexts, a CheckBox, a countdown text view and a step view. It can inflate the layout or wrap
 * a view that was already inflated from it. Every inflate and bind overload ends in a
 * ViewDataBinding helper that receives this layout's resource id. The concrete subclass beside it
 * finds the views and fills the fields through the protected constructor. The fields are then
 * never reassigned.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.widget.CstStepView;
import cn.com.jalmevan.widget.CstCountDownTextView;

/**
 * Abstract with a protected constructor, so callers get instances only through the static inflate
 * and bind methods.
 */
public abstract class AnlaiyewalletFragmentRegiserTwoBinding extends ViewDataBinding {
  /**
   * Each view field is final and marked non-null, so the constructor must receive a view for every
   * one of the thirteen.
   */
  @NonNull
  public final CheckBox agreeCb;

  @NonNull
  public final EditText etCardNum;

  @NonNull
  public final EditText etCardPhone;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final CstCountDownTextView getCodeTV;

  @NonNull
  public final ImageView ivPhotoCard;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final TextView tvBankList;

  @NonNull
  public final TextView tvCardBank;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTrueName;

  @NonNull
  public final CstStepView viewStep;

  /**
   * Views arrive in alphabetical field order, not layout order, so a subclass must match each
   * argument by position and type. _localFieldCount goes to ViewDataBinding as the number of
   * observed fields.
   */
  protected AnlaiyewalletFragmentRegiserTwoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox agreeCb, EditText etCardNum, EditText etCardPhone,
      EditText etSmsCode, CstCountDownTextView getCodeTV, ImageView ivPhotoCard,
      LinearLayout layoutSecond, TextView tvBankList, TextView tvCardBank, TextView tvNext,
      TextView tvRule, TextView tvTrueName, CstStepView viewStep) {
    // The superclass must be set up first; the assignments below only store references and do no
    // lookups.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCb = agreeCb;
    this.etCardNum = etCardNum;
    this.etCardPhone = etCardPhone;
    this.etSmsCode = etSmsCode;
    this.getCodeTV = getCodeTV;
    this.ivPhotoCard = ivPhotoCard;
    this.layoutSecond = layoutSecond;
    this.tvBankList = tvBankList;
    this.tvCardBank = tvCardBank;
    this.tvNext = tvNext;
    this.tvRule = tvRule;
    this.tvTrueName = tvTrueName;
    this.viewStep = viewStep;
  }

  @NonNull
  public static AnlaiyewalletFragmentRegiserTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Takes DataBindingUtil's default component and delegates to the four-argument form. With
    // attachToParent true, the inflated root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnlaiyewalletFragmentRegiserTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When parent is given but not attached to, it still supplies layout parameters for the
    // inflated root.
    return ViewDataBinding.<AnlaiyewalletFragmentRegiserTwoBinding>inflateInternal(inflater, R.layout.anlaiyewallet_fragment_regiser_two, parent, attachToParent, component);
  }

  @NonNull
  public static AnlaiyewalletFragmentRegiserTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnlaiyewalletFragmentRegiserTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AnlaiyewalletFragmentRegiserTwoBinding>inflateInternal(inflater, R.layout.anlaiyewallet_fragment_regiser_two, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout; the view must come from jalmevan
   * wallet_fragment_regiser_two or the cast in the next overload fails.
   */
  public static AnlaiyewalletFragmentRegiserTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnlaiyewalletFragmentRegiserTwoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's general ViewDataBinding result to this type.
    return (AnlaiyewalletFragmentRegiserTwoBinding)bind(component, view, R.layout.anlaiyewallet_fragment_regiser_two);
  }
}
