/*
 * Declares four id-bearing views of layout myshop_fragment_vipcenter and one bindable user bean
 * named data. inflate and bind build the binding through the ViewDataBinding base, and the
 * subclass fills the final fields through the constructor. The subclass's setData stores the bean
 * and requests a rebind, and getData reads it back. The recycler view and texts are reached
 * directly through the fields.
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
 * The views of layout myshop_fragment_vipcenter that its screens use.
 */
public abstract class MyshopFragmentVipcenterBinding extends ViewDataBinding {
  /**
   * Last value passed to setData, null until then. It is reported under BR.data.
   */
  @Bindable
  protected cn.zalbetix.base.middle.mode.UserInfoBean mData;

  @NonNull
  public final android.widget.TextView tvJoinGroup;

  @NonNull
  public final android.widget.TextView tvRenewalFee;

  @NonNull
  public final android.widget.ImageView imgPhoto;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Stores each view unchanged. The subclass passes them from indices 1 to 4 in parameter order.
   */
  protected MyshopFragmentVipcenterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvJoinGroup, android.widget.TextView tvRenewalFee, android.widget.ImageView imgPhoto, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvJoinGroup = tvJoinGroup;
    this.tvRenewalFee = tvRenewalFee;
    this.imgPhoto = imgPhoto;
    this.recyclerView = recyclerView;
  }

  /**
   * The subclass stores the bean, sets its dirty bit and requests a rebind.
   */
  public abstract void setData(@Nullable cn.zalbetix.base.middle.mode.UserInfoBean Data);

  @Nullable
  public cn.zalbetix.base.middle.mode.UserInfoBean getData() {
    return mData;
  }

  @NonNull
  public static MyshopFragmentVipcenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters. A null root inflates without
    // a parent.
    return ViewDataBinding.<MyshopFragmentVipcenterBinding>inflateInternal(inflater, R.layout.myshop_fragment_vipcenter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyshopFragmentVipcenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static MyshopFragmentVipcenterBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout with the default binding component.
    return (MyshopFragmentVipcenterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.myshop_fragment_vipcenter);
  }
}
