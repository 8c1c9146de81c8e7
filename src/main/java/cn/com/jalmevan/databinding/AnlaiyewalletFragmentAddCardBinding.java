/*
 * Keeps typed references to the views of the add-card form layout: the name, card number, phone
 * and SMS code inputs, the CstCountDownTextView, the agreement checkbox and the action texts. It
 * also offers the usual static ways to create the binding. Each inflate and bind overload ends in
 * ViewDataBinding with R.layout.anlaiyewallet_fragment_add_card, and the concrete subclass then
 * calls the protected constructor with the located views. The overloads without a component fill
 * in DataBindingUtil.getDefaultComponent() before delegating. The fields are final and public, so
 * callers read views straight from the binding instead of looking them up by id.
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
import cn.com.jalmevan.widget.CstCountDownTextView;

public abstract class AnlaiyewalletFragmentAddCardBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreeCb;

  @NonNull
  public final EditText etCardNum;

  @NonNull
  public final EditText etCardPhone;

  @NonNull
  public final EditText etSmsCode;

  /**
   * Typed as the app's own CstCountDownTextView, so the cast in the subclass fails if the layout
   * puts a different view under this id.
   */
  @NonNull
  public final CstCountDownTextView getCodeTV;

  @NonNull
  public final ImageView ivPhotoCard;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final TextView tvCardBank;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRule;

  /**
   * Unlike the other tv-prefixed fields, this one is an EditText, matching the cast the subclass
   * applies to its slot.
   */
  @NonNull
  public final EditText tvTrueName;

  /**
   * Parameters follow the field order, not the order of the views in the layout. A subclass must
   * pass each view in the matching position, or the fields end up pointing at the wrong views.
   */
  protected AnlaiyewalletFragmentAddCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox agreeCb, EditText etCardNum, EditText etCardPhone,
      EditText etSmsCode, CstCountDownTextView getCodeTV, ImageView ivPhotoCard,
      LinearLayout layoutSecond, TextView tvCardBank, TextView tvNext, TextView tvRule,
      EditText tvTrueName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCb = agreeCb;
    this.etCardNum = etCardNum;
    this.etCardPhone = etCardPhone;
    this.etSmsCode = etSmsCode;
    this.getCodeTV = getCodeTV;
    this.ivPhotoCard = ivPhotoCard;
    this.layoutSecond = layoutSecond;
    this.tvCardBank = tvCardBank;
    this.tvNext = tvNext;
    this.tvRule = tvRule;
    this.tvTrueName = tvTrueName;
  }

  /**
   * With attachToRoot true the view joins root immediately. With false, root only provides layout
   * parameters.
   */
  @NonNull
  public static AnlaiyewalletFragmentAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AnlaiyewalletFragmentAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnlaiyewalletFragmentAddCardBinding>inflateInternal(inflater, R.layout.anlaiyewallet_fragment_add_card, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the caller attaches getRoot() and the layout gets no parent
   * layout parameters.
   */
  @NonNull
  public static AnlaiyewalletFragmentAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AnlaiyewalletFragmentAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AnlaiyewalletFragmentAddCardBinding>inflateInternal(inflater, R.layout.anlaiyewallet_fragment_add_card, null, false, component);
  }

  /**
   * Wraps a view already inflated from the add-card layout, using the default component.
   */
  public static AnlaiyewalletFragmentAddCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AnlaiyewalletFragmentAddCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class, and the cast narrows ViewDataBinding's result to
    // this type.
    return (AnlaiyewalletFragmentAddCardBinding)bind(component, view, R.layout.anlaiyewallet_fragment_add_card);
  }
}
