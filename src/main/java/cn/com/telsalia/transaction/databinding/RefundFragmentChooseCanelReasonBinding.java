/*
 * Exposes four views of its layout as public final fields: a close image, a list, a confirm text
 * and a plain top-space view. inflate builds the tree from the layout and bind wraps one already
 * inflated from it. Either way the data binding base class returns the concrete subclass, which
 * finds the views and passes them to the protected constructor.
 */
package cn.com.telsalia.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.telsalia.transaction.R;

/**
 * Binding for refund_fragment_choose_canel_reason (views by id, no variables).
 */
public abstract class RefundFragmentChooseCanelReasonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView yjjIvClose;

  /**
   * The list stays empty until a caller sets a layout manager and an adapter on it.
   */
  @NonNull
  public final RecyclerView yjjRvArea;

  @NonNull
  public final TextView yjjTvConfirm;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View yjjViewTopSpace;

  protected RefundFragmentChooseCanelReasonBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView yjjIvClose, RecyclerView yjjRvArea, TextView yjjTvConfirm, View yjjViewTopSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yjjIvClose = yjjIvClose;
    this.yjjRvArea = yjjRvArea;
    this.yjjTvConfirm = yjjTvConfirm;
    this.yjjViewTopSpace = yjjViewTopSpace;
  }

  @NonNull
  public static RefundFragmentChooseCanelReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RefundFragmentChooseCanelReasonBinding>inflateInternal(inflater, R.layout.refund_fragment_choose_canel_reason, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RefundFragmentChooseCanelReasonBinding bind(@NonNull View view) {
    return (RefundFragmentChooseCanelReasonBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.refund_fragment_choose_canel_reason);
  }
}
