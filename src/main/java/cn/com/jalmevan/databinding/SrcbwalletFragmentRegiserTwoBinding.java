package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;
import cn.com.jalmevan.srcbwallet.widget.CstSRCBStepView;

/**
 * Binding for srcbwallet_fragment_regiser_two: the views its screen looks up, fixed at bind time.
 */
public abstract class SrcbwalletFragmentRegiserTwoBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreeCb;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final CstSRCBStepView viewStep;

  /**
   * Fields are set once here. The Impl passes its casts in this parameter order, so a change of
   * order here must be made there too.
   */
  protected SrcbwalletFragmentRegiserTwoBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox agreeCb, TextView tvHint, TextView tvNext, TextView tvRule, CstSRCBStepView viewStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCb = agreeCb;
    this.tvHint = tvHint;
    this.tvNext = tvNext;
    this.tvRule = tvRule;
    this.viewStep = viewStep;
  }

  @NonNull
  public static SrcbwalletFragmentRegiserTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SrcbwalletFragmentRegiserTwoBinding>inflateInternal(inflater, R.layout.srcbwallet_fragment_regiser_two, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of srcbwallet_fragment_regiser_two, because the cast assumes the
   * binding built for it is of this type.
   */
  public static SrcbwalletFragmentRegiserTwoBinding bind(@NonNull View view) {
    return (SrcbwalletFragmentRegiserTwoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.srcbwallet_fragment_regiser_two);
  }
}
