/*
 * Holds the product detail dialog's twenty-one views as public final fields: price, stock and
 * specification texts, a quantity field with two image buttons, photo and badge images, action
 * texts and a RecyclerView. The layout declares no variables, so the code that holds this binding
 * fills and wires each view directly. Instances come from the static inflate or bind methods,
 * which go through the data binding library with the default component.
 */
package cn.com.jalmevan.myshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.myshop.R;

/**
 * The views of layout myshop_dialog_product_detail that its screens use.
 */
public abstract class MyshopDialogProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgClose;

  @NonNull
  public final android.widget.LinearLayout numLayout;

  @NonNull
  public final android.widget.TextView tvPurchaseLimit;

  @NonNull
  public final android.widget.TextView tvGiftConfirm;

  @NonNull
  public final android.widget.ImageView btnRemove;

  @NonNull
  public final android.widget.ImageView btnAdd;

  /**
   * etNum is the only EditText in this binding, so it is the one field here where the user can
   * type.
   */
  @NonNull
  public final android.widget.EditText etNum;

  @NonNull
  public final android.widget.TextView tvPriceSymbol;

  @NonNull
  public final android.widget.TextView tvMdPrice;

  @NonNull
  public final cn.zalbetix.base.common.widget.RoundImageView imgPhoto;

  @NonNull
  public final android.widget.ImageView imgVip;

  @NonNull
  public final android.widget.TextView tvEarnAmount;

  @NonNull
  public final android.widget.TextView tvVipPrice;

  @NonNull
  public final android.widget.ImageView imgLabel;

  @NonNull
  public final android.widget.TextView tvStock;

  @NonNull
  public final android.widget.TextView tvSpecification;

  @NonNull
  public final android.widget.TextView tvAddCart;

  @NonNull
  public final android.widget.TextView tvBuy;

  @NonNull
  public final android.widget.TextView tvConfirm;

  /**
   * The only list in the dialog. With no layout variables, its adapter and items must be set by
   * the code that holds the binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvPrice;

  /**
   * Twenty-one views arrive in slot order 1 to 21. Runs of ImageViews and TextViews sit side by
   * side, so a reordered argument still compiles but binds the wrong view.
   */
  protected MyshopDialogProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgClose, android.widget.LinearLayout numLayout, android.widget.TextView tvPurchaseLimit, android.widget.TextView tvGiftConfirm, android.widget.ImageView btnRemove, android.widget.ImageView btnAdd, android.widget.EditText etNum, android.widget.TextView tvPriceSymbol, android.widget.TextView tvMdPrice, cn.zalbetix.base.common.widget.RoundImageView imgPhoto, android.widget.ImageView imgVip, android.widget.TextView tvEarnAmount, android.widget.TextView tvVipPrice, android.widget.ImageView imgLabel, android.widget.TextView tvStock, android.widget.TextView tvSpecification, android.widget.TextView tvAddCart, android.widget.TextView tvBuy, android.widget.TextView tvConfirm, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.numLayout = numLayout;
    this.tvPurchaseLimit = tvPurchaseLimit;
    this.tvGiftConfirm = tvGiftConfirm;
    this.btnRemove = btnRemove;
    this.btnAdd = btnAdd;
    this.etNum = etNum;
    this.tvPriceSymbol = tvPriceSymbol;
    this.tvMdPrice = tvMdPrice;
    this.imgPhoto = imgPhoto;
    this.imgVip = imgVip;
    this.tvEarnAmount = tvEarnAmount;
    this.tvVipPrice = tvVipPrice;
    this.imgLabel = imgLabel;
    this.tvStock = tvStock;
    this.tvSpecification = tvSpecification;
    this.tvAddCart = tvAddCart;
    this.tvBuy = tvBuy;
    this.tvConfirm = tvConfirm;
    this.recyclerView = recyclerView;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static MyshopDialogProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates R.layout.myshop_dialog_product_detail. With attachToRoot false, the
    // root, if given, only supplies layout parameters.
    return ViewDataBinding.<MyshopDialogProductDetailBinding>inflateInternal(inflater, R.layout.myshop_dialog_product_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyshopDialogProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must place binding.getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static MyshopDialogProductDetailBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from the same layout. The layout id lets the library
    // pick this binding type.
    return (MyshopDialogProductDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.myshop_dialog_product_detail);
  }
}
