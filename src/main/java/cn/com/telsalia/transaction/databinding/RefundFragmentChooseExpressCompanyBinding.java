/*
 * Exposes three views of the express company layout as public final fields: a close image, a list
 * and a top-space view. inflate creates the tree and bind wraps an existing one. Both ask the data
 * binding base class, with the default component, for the concrete subclass that finds these
 * views.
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
 * Binding for refund_fragment_choose_express_company (views by id, no variables).
 */
public abstract class RefundFragmentChooseExpressCompanyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView yjjIvClose;

  @NonNull
  public final RecyclerView yjjRvArea;

  @NonNull
  public final View yjjViewTopSpace;

  /**
   * Views arrive in parameter order, which follows the field names alphabetically rather than
   * their slots in the subclass.
   */
  protected RefundFragmentChooseExpressCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView yjjIvClose, RecyclerView yjjRvArea, View yjjViewTopSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yjjIvClose = yjjIvClose;
    this.yjjRvArea = yjjRvArea;
    this.yjjViewTopSpace = yjjViewTopSpace;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the tree is not added to
   * it.
   */
  @NonNull
  public static RefundFragmentChooseExpressCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RefundFragmentChooseExpressCompanyBinding>inflateInternal(inflater, R.layout.refund_fragment_choose_express_company, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RefundFragmentChooseExpressCompanyBinding bind(@NonNull View view) {
    return (RefundFragmentChooseExpressCompanyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.refund_fragment_choose_express_company);
  }
}
