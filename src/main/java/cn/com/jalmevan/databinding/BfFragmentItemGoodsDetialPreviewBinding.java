/*
 * Abstract binding for the bf_fragment_item_goods_detial_preview layout, holding eight views (six
 * text views, an image and an AnimShopCartButton) plus two bindable variables, a
 * GoodsBriefInfoBean and an ItemHanlder. Every static inflate and bind overload ends in
 * inflateInternal or ViewDataBinding.bind with that layout id and casts the result to this type;
 * overloads without a component argument use DataBindingUtil.getDefaultComponent(). Subclasses
 * implement setData and setItemP; in the implementation shown, each stores its value, marks it
 * dirty and schedules a rebind that fills the views.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.main.BfItemGoodsDetailFragment;
import cn.com.jalmevan.dao.GoodsBriefInfoBean;
import cn.com.jalmevan.widget.button.AnimShopCartButton;

public abstract class BfFragmentItemGoodsDetialPreviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView breakfastTvGoodsDes;

  @NonNull
  public final TextView breakfastTvGoodsName;

  @NonNull
  public final TextView breakfastTvGoodsSalePrice;

  @NonNull
  public final TextView breakfastTvGoodsSalesCount;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final AnimShopCartButton shopBtn;

  @NonNull
  public final TextView tvRawPrice;

  @NonNull
  public final TextView tvSupply;

  /**
   * Backing field for the data variable; getData returns it as last set, which may be null.
   */
  @Bindable
  protected GoodsBriefInfoBean mData;

  /**
   * Click handler variable; in the implementation shown a null value removes the root view's click
   * listener at the next rebind.
   */
  @Bindable
  protected BfItemGoodsDetailFragment.ItemHanlder mItemP;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the views must arrive
   * in this parameter order from the layout's view map and are kept as final references.
   */
  protected BfFragmentItemGoodsDetialPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView breakfastTvGoodsDes, TextView breakfastTvGoodsName,
      TextView breakfastTvGoodsSalePrice, TextView breakfastTvGoodsSalesCount, ImageView ivPic,
      AnimShopCartButton shopBtn, TextView tvRawPrice, TextView tvSupply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breakfastTvGoodsDes = breakfastTvGoodsDes;
    this.breakfastTvGoodsName = breakfastTvGoodsName;
    this.breakfastTvGoodsSalePrice = breakfastTvGoodsSalePrice;
    this.breakfastTvGoodsSalesCount = breakfastTvGoodsSalesCount;
    this.ivPic = ivPic;
    this.shopBtn = shopBtn;
    this.tvRawPrice = tvRawPrice;
    this.tvSupply = tvSupply;
  }

  /**
   * Storing the bean does not redraw at once; the views change only when the scheduled
   * executeBindings runs.
   */
  public abstract void setData(@Nullable GoodsBriefInfoBean data);

  @Nullable
  public GoodsBriefInfoBean getData() {
    return mData;
  }

  public abstract void setItemP(@Nullable BfItemGoodsDetailFragment.ItemHanlder itemP);

  @Nullable
  public BfItemGoodsDetailFragment.ItemHanlder getItemP() {
    return mItemP;
  }

  /**
   * Uses the default component; with attachToRoot true the inflated tree is added to root,
   * otherwise root only supplies layout params.
   */
  @NonNull
  public static BfFragmentItemGoodsDetialPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BfFragmentItemGoodsDetialPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    // inflateInternal builds the binding registered for this layout id, so the cast to this type
    // holds for this layout.
    return (BfFragmentItemGoodsDetialPreviewBinding)inflateInternal(inflater, R.layout.bf_fragment_item_goods_detial_preview, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static BfFragmentItemGoodsDetialPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BfFragmentItemGoodsDetialPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return (BfFragmentItemGoodsDetialPreviewBinding)inflateInternal(inflater, R.layout.bf_fragment_item_goods_detial_preview, null, false, _bindingComponent);
  }

  @NonNull
  public static BfFragmentItemGoodsDetialPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BfFragmentItemGoodsDetialPreviewBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // view should be the root of a tree inflated from this layout so the binding found for it is
    // of this type.
    return (BfFragmentItemGoodsDetialPreviewBinding)bind(_bindingComponent, view, R.layout.bf_fragment_item_goods_detial_preview);
  }
}
