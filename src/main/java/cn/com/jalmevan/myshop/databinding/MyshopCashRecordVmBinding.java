/*
 * Holds the four text views of a cash record row (title, price, date, order) as public final
 * fields. The layout declares no variables, so callers set the texts on these views directly. The
 * static inflate and bind methods create or attach the binding through the data binding library
 * with the default component.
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
 * The views of layout myshop_cash_record_vm that its screens use.
 */
public abstract class MyshopCashRecordVmBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvOrder;

  /**
   * All four arguments are TextViews, so their order must match the slot order the concrete class
   * passes. A swap would still compile and would fill the wrong fields.
   */
  protected MyshopCashRecordVmBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.TextView tvPrice, android.widget.TextView tvDate, android.widget.TextView tvOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvPrice = tvPrice;
    this.tvDate = tvDate;
    this.tvOrder = tvOrder;
  }

  @NonNull
  public static MyshopCashRecordVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates R.layout.myshop_cash_record_vm. With attachToRoot false, the root
    // only supplies layout parameters.
    return ViewDataBinding.<MyshopCashRecordVmBinding>inflateInternal(inflater, R.layout.myshop_cash_record_vm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyshopCashRecordVmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the caller has to place binding.getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static MyshopCashRecordVmBinding bind(@NonNull View view) {
    return (MyshopCashRecordVmBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.myshop_cash_record_vm);
  }
}
