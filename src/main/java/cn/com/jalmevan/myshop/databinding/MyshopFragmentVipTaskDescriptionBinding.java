/*
 * Declares one bindable variable, a task bean, for layout myshop_fragment_vip_task_description,
 * and no public view fields. inflate and bind build the binding through the ViewDataBinding base.
 * The subclass's setTaskBean stores the bean and schedules the texts that show it.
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
 * The views of layout myshop_fragment_vip_task_description that its screens use.
 */
public abstract class MyshopFragmentVipTaskDescriptionBinding extends ViewDataBinding {
  /**
   * Last value passed to setTaskBean, null until then. It is reported to observers under
   * BR.taskBean.
   */
  @Bindable
  protected cn.com.jalmevan.myshop.vip.bean.TaskBean mTaskBean;

  /**
   * No view parameters, because the views this layout binds are held privately by the subclass.
   */
  protected MyshopFragmentVipTaskDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the bean, sets its dirty bit and requests a rebind, so the texts change on
   * the next pass, not at once.
   */
  public abstract void setTaskBean(@Nullable cn.com.jalmevan.myshop.vip.bean.TaskBean TaskBean);

  @Nullable
  public cn.com.jalmevan.myshop.vip.bean.TaskBean getTaskBean() {
    return mTaskBean;
  }

  @NonNull
  public static MyshopFragmentVipTaskDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters. A null root inflates without
    // a parent.
    return ViewDataBinding.<MyshopFragmentVipTaskDescriptionBinding>inflateInternal(inflater, R.layout.myshop_fragment_vip_task_description, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyshopFragmentVipTaskDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static MyshopFragmentVipTaskDescriptionBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout with the default binding component.
    return (MyshopFragmentVipTaskDescriptionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.myshop_fragment_vip_task_description);
  }
}
