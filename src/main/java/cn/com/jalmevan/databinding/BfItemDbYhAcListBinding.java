/*
 * Declares the typed binding for the activity gift row. It has four view fields set once by the
 * constructor, a bindable ActivityGiftGoodsBean data property whose setter the implementation
 * provides, and static factories. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.bf_item_db_yh_ac_list, and bind adopts a view already inflated from that layout.
 * The overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for bf_item_db_yh_ac_list: one gift of a breakfast activity: whether it is chosen, its name, price and activity.
 */
public abstract class BfItemDbYhAcListBinding extends ViewDataBinding {
  /**
   * The implementation sets this view's selected state from the bean.
   */
  @NonNull
  public final android.widget.ImageView ivSelect;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvActivityName;

  @Bindable
  protected cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.ActivityGiftGoodsBean mData;

  /**
   * The implementation passes 1 for _localFieldCount, which reserves local field 0 for the
   * observed bean.
   */
  protected BfItemDbYhAcListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView ivSelect
      , android.widget.TextView tvName
      , android.widget.TextView tvPrice
      , android.widget.TextView tvActivityName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvActivityName = tvActivityName;
  }

  /**
   * The implementation registers the bean for change events, stores it and schedules a rebind.
   */
  public abstract void setData(@Nullable cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.ActivityGiftGoodsBean data);

  @Nullable
  public cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.ActivityGiftGoodsBean getData() {
    // Returns the last bean given to setData, or null.
    return mData;
  }

  @NonNull
  public static BfItemDbYhAcListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BfItemDbYhAcListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<BfItemDbYhAcListBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.bf_item_db_yh_ac_list, root, attachToRoot, component);
  }

  @NonNull
  public static BfItemDbYhAcListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BfItemDbYhAcListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<BfItemDbYhAcListBinding>inflateInternal(inflater, cn.com.jalmevan.R.layout.bf_item_db_yh_ac_list, null, false, component);
  }

  public static BfItemDbYhAcListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BfItemDbYhAcListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (BfItemDbYhAcListBinding) bind(component, view, cn.com.jalmevan.R.layout.bf_item_db_yh_ac_list);
  }
}
