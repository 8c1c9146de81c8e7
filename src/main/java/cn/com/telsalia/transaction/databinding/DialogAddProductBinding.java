/*
 * Holds typed references to the views of the dialog_add_product layout and to the
 * GoodsDetailBeanEntity bound to it. It also offers static factories that inflate that layout or
 * bind an already inflated view. The concrete subclass supplies setData and the text updates, and
 * callers obtain an instance through inflate or bind rather than the protected constructor.
 */
package cn.com.telsalia.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;

public abstract class DialogAddProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView yjjImgAdd;

  @NonNull
  public final ImageView yjjImgProduct;

  @NonNull
  public final ImageView yjjImgSub;

  @NonNull
  public final TextView yjjTvAddCar;

  @NonNull
  public final TextView yjjTvAmount;

  @NonNull
  public final TextView yjjTvCancel;

  /**
   * An EditText rather than a TextView, so the quantity shown here can be typed by the user.
   */
  @NonNull
  public final EditText yjjTvCurrentNum;

  @NonNull
  public final TextView yjjTvMultipleLimit;

  @NonNull
  public final TextView yjjTvNum;

  @NonNull
  public final TextView yjjTvNumLimit;

  @NonNull
  public final TextView yjjTvOriginPrice;

  @NonNull
  public final TextView yjjTvPrice;

  @NonNull
  public final TextView yjjTvProductName;

  @NonNull
  public final TextView yjjTvSize;

  @NonNull
  public final TextView yjjTvStock;

  @NonNull
  public final TextView yjjTvUnit;

  /**
   * Bound variable returned by getData; it is only written by the subclass's setData, which also
   * schedules the text refresh.
   */
  @Bindable
  protected GoodsDetailBeanEntity mData;

  /**
   * Stores each view reference as passed; the subclass decides which bound view goes to which
   * parameter, so the parameter order must match its call.
   */
  protected DialogAddProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView yjjImgAdd, ImageView yjjImgProduct, ImageView yjjImgSub, TextView yjjTvAddCar,
      TextView yjjTvAmount, TextView yjjTvCancel, EditText yjjTvCurrentNum,
      TextView yjjTvMultipleLimit, TextView yjjTvNum, TextView yjjTvNumLimit,
      TextView yjjTvOriginPrice, TextView yjjTvPrice, TextView yjjTvProductName,
      TextView yjjTvSize, TextView yjjTvStock, TextView yjjTvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yjjImgAdd = yjjImgAdd;
    this.yjjImgProduct = yjjImgProduct;
    this.yjjImgSub = yjjImgSub;
    this.yjjTvAddCar = yjjTvAddCar;
    this.yjjTvAmount = yjjTvAmount;
    this.yjjTvCancel = yjjTvCancel;
    this.yjjTvCurrentNum = yjjTvCurrentNum;
    this.yjjTvMultipleLimit = yjjTvMultipleLimit;
    this.yjjTvNum = yjjTvNum;
    this.yjjTvNumLimit = yjjTvNumLimit;
    this.yjjTvOriginPrice = yjjTvOriginPrice;
    this.yjjTvPrice = yjjTvPrice;
    this.yjjTvProductName = yjjTvProductName;
    this.yjjTvSize = yjjTvSize;
    this.yjjTvStock = yjjTvStock;
    this.yjjTvUnit = yjjTvUnit;
  }

  /**
   * Implemented by the subclass, which stores the value and marks the bindings dirty.
   */
  public abstract void setData(@Nullable GoodsDetailBeanEntity Data);

  @Nullable
  public GoodsDetailBeanEntity getData() {
    return mData;
  }

  @NonNull
  public static DialogAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so this form behaves like the four-argument one given
    // that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddProductBinding>inflateInternal(inflater, R.layout.dialog_add_product, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and the root is not attached, so layout params from a parent are not
    // applied.
    return ViewDataBinding.<DialogAddProductBinding>inflateInternal(inflater, R.layout.dialog_add_product, null, false, component);
  }

  public static DialogAddProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view; the view must come from dialog_add_product for the
    // cast to hold.
    return (DialogAddProductBinding)bind(component, view, R.layout.dialog_add_product);
  }
}
