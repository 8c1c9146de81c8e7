/*
 * Declares one bindable variable, a settle profit bean named data, and one id-bearing text,
 * tvCopy, for layout myshop_income_vm. inflate and bind build the binding through the
 * ViewDataBinding base. The subclass's setData stores the bean and schedules the texts that show
 * its fields.
 */
package cn.com.jalmevan.myshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.myshop.R;

/**
 * The views of layout myshop_income_vm that its screens use.
 */
public abstract class MyshopIncomeVmBinding extends ViewDataBinding {
  /**
   * Last value passed to setData, null until then. It is reported under BR.data.
   */
  @Bindable
  protected cn.com.jalmevan.myshop.mine.bean.SettleProfitBean mData;

  @NonNull
  public final android.widget.TextView tvCopy;

  /**
   * Only tvCopy is passed up. The other bound texts have no id and stay private in the subclass.
   */
  protected MyshopIncomeVmBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvCopy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCopy = tvCopy;
  }

  /**
   * The subclass stores the bean, sets its dirty bit and requests a rebind.
   */
  public abstract void setData(@Nullable cn.com.jalmevan.myshop.mine.bean.SettleProfitBean Data);

  @Nullable
  public cn.com.jalmevan.myshop.mine.bean.SettleProfitBean getData() {
    return mData;
  }

  @NonNull
  public static MyshopIncomeVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters. A null root inflates without
    // a parent.
    return ViewDataBinding.<MyshopIncomeVmBinding>inflateInternal(inflater, R.layout.myshop_income_vm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyshopIncomeVmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static MyshopIncomeVmBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout with the default binding component.
    return (MyshopIncomeVmBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.myshop_income_vm);
  }
}
