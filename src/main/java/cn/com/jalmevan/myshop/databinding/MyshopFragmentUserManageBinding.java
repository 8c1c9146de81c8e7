/*
 * Exposes the seven views of layout myshop_fragment_user_manage as final fields: an image and six
 * texts. inflate and bind build the binding through the ViewDataBinding base. No bindable
 * variables are declared, so callers fill the views' content directly through these fields.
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
 * The views of layout myshop_fragment_user_manage that its screens use.
 */
public abstract class MyshopFragmentUserManageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView img;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvMoney;

  @NonNull
  public final android.widget.TextView tvPeople;

  @NonNull
  public final android.widget.TextView tvWeChat;

  @NonNull
  public final android.widget.TextView tvPhone;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * Stores each view unchanged. The subclass supplies them from its id table, indices 1 to 7, in
   * parameter order.
   */
  protected MyshopFragmentUserManageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView img, android.widget.TextView tvName, android.widget.TextView tvMoney, android.widget.TextView tvPeople, android.widget.TextView tvWeChat, android.widget.TextView tvPhone, android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.tvName = tvName;
    this.tvMoney = tvMoney;
    this.tvPeople = tvPeople;
    this.tvWeChat = tvWeChat;
    this.tvPhone = tvPhone;
    this.tvTime = tvTime;
  }

  @NonNull
  public static MyshopFragmentUserManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MyshopFragmentUserManageBinding>inflateInternal(inflater, R.layout.myshop_fragment_user_manage, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyshopFragmentUserManageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from this layout, using the default binding component.
   */
  public static MyshopFragmentUserManageBinding bind(@NonNull View view) {
    return (MyshopFragmentUserManageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.myshop_fragment_user_manage);
  }
}
