/*
 * Abstract binding for layout myshop_invite_vip_vm. It keeps the layout's ImageView and TextView
 * as final fields and one bindable SubordinateBean variable. The static inflate and bind methods
 * go through ViewDataBinding with the default binding component, so callers get an instance
 * without naming the concrete subclass. setData is left to that subclass, and getData only returns
 * the stored field.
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
 * The views of layout myshop_invite_vip_vm that its screens use.
 */
public abstract class MyshopInviteVipVmBinding extends ViewDataBinding {
  /**
   * Set by MyshopInviteVipVmBindingImpl.setData; getData returns null until a bean has been set.
   */
  @Bindable
  protected cn.com.jalmevan.myshop.mine.bean.SubordinateBean mData;

  @NonNull
  public final android.widget.ImageView img;

  @NonNull
  public final android.widget.TextView tvNo;

  protected MyshopInviteVipVmBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView img, android.widget.TextView tvNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.tvNo = tvNo;
  }

  public abstract void setData(@Nullable cn.com.jalmevan.myshop.mine.bean.SubordinateBean Data);

  @Nullable
  public cn.com.jalmevan.myshop.mine.bean.SubordinateBean getData() {
    return mData;
  }

  @NonNull
  public static MyshopInviteVipVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<MyshopInviteVipVmBinding>inflateInternal(inflater, R.layout.myshop_invite_vip_vm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyshopInviteVipVmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static MyshopInviteVipVmBinding bind(@NonNull View view) {
    return (MyshopInviteVipVmBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.myshop_invite_vip_vm);
  }
}
