/*
 * Abstract binding for the item_base_databiding layout. It holds one bindable variable, mData,
 * whose type is Class. Subclasses store it through setData, and getData reads it back. The static
 * inflate and bind overloads all route to ViewDataBinding with R.layout.item_base_databiding, and
 * the forms without a component use DataBindingUtil.getDefaultComponent().
 */
package cn.com.bravenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.bravenix.R;

public abstract class ItemBaseDatabidingBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setData. Through setVariable it corresponds to the variable id
   * BR.data.
   */
  @Bindable
  protected Class mData;

  protected ItemBaseDatabidingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * In ItemBaseDatabidingBindingImpl this only stores the value; it neither sets a dirty flag nor
   * requests a rebind.
   */
  public abstract void setData(@Nullable Class Data);

  @Nullable
  public Class getData() {
    // Returns null until setData has been called.
    return mData;
  }

  @NonNull
  public static ItemBaseDatabidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBaseDatabidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBaseDatabidingBinding>inflateInternal(inflater, R.layout.item_base_databiding, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBaseDatabidingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBaseDatabidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is created without a parent, so it has no parent layout params until the caller
    // attaches it.
    return ViewDataBinding.<ItemBaseDatabidingBinding>inflateInternal(inflater, R.layout.item_base_databiding, null, false, component);
  }

  public static ItemBaseDatabidingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBaseDatabidingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because DataBinderMapperImpl builds ItemBaseDatabidingBindingImpl for this
    // layout. A mismatched tag throws there instead.
    return (ItemBaseDatabidingBinding)bind(component, view, R.layout.item_base_databiding);
  }
}
