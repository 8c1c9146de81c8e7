/*
 * Exposes the close image, list and top-space view of the refund method layout as public final
 * fields, with the same shape as the express company binding. inflate builds a new tree and bind
 * wraps one already inflated from this layout. Both return the concrete subclass that the data
 * binding base class creates with the default component.
 */
package cn.com.telsalia.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.telsalia.transaction.R;

/**
 * Binding for refund_fragment_choose_refund_method (views by id, no variables).
 */
public abstract class RefundFragmentChooseRefundMethodBinding extends ViewDataBinding {
  @NonNull
  public final ImageView yjjIvClose;

  /**
   * Shows nothing until a caller sets a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView yjjRvArea;

  @NonNull
  public final View yjjViewTopSpace;

  protected RefundFragmentChooseRefundMethodBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView yjjIvClose, RecyclerView yjjRvArea, View yjjViewTopSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yjjIvClose = yjjIvClose;
    this.yjjRvArea = yjjRvArea;
    this.yjjViewTopSpace = yjjViewTopSpace;
  }

  @NonNull
  public static RefundFragmentChooseRefundMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RefundFragmentChooseRefundMethodBinding>inflateInternal(inflater, R.layout.refund_fragment_choose_refund_method, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Meant for a view tree already inflated from refund_fragment_choose_refund_method; the layout
   * id tells the base class which binding subclass to build.
   */
  @NonNull
  public static RefundFragmentChooseRefundMethodBinding bind(@NonNull View view) {
    return (RefundFragmentChooseRefundMethodBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.refund_fragment_choose_refund_method);
  }
}
