/*
 * Holds the three text views of the refund logistics form: tvExpress, etNo and tvSubmit. The
 * layout declares no variables, so callers read and set these views directly. inflate and bind
 * create or attach the binding with the default component.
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
 * The views of layout myshop_fragment_refund_logistics that its screens use.
 */
public abstract class MyshopFragmentRefundLogisticsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvExpress;

  @NonNull
  public final android.widget.TextView etNo;

  @NonNull
  public final android.widget.TextView tvSubmit;

  /**
   * All three arguments are TextViews, so their order must match slots 1 to 3, or the fields will
   * point at the wrong views.
   */
  protected MyshopFragmentRefundLogisticsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvExpress, android.widget.TextView etNo, android.widget.TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvExpress = tvExpress;
    this.etNo = etNo;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static MyshopFragmentRefundLogisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MyshopFragmentRefundLogisticsBinding>inflateInternal(inflater, R.layout.myshop_fragment_refund_logistics, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyshopFragmentRefundLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached, so the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  public static MyshopFragmentRefundLogisticsBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from myshop_fragment_refund_logistics.
    return (MyshopFragmentRefundLogisticsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.myshop_fragment_refund_logistics);
  }
}
