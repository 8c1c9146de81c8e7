/*
 * Holds eight views of layout anlaiyewallet_fragment_regiser_three as public final fields, set
 * once by the subclass constructor from mapped slots. Instances come from inflate or bind. Both
 * hand the layout id and the default DataBindingComponent to ViewDataBinding, so the concrete
 * subclass is created for the view tree.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.widget.CstStepView;
import cn.com.jalmevan.anlaiyewallet.widget.JalmevanPayPasswordInputNewView;

/**
 * Binding for anlaiyewallet_fragment_regiser_three: the views its screen looks up, fixed at bind time.
 */
public abstract class AnlaiyewalletFragmentRegiserThreeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final JalmevanPayPasswordInputNewView passwordInputView;

  @NonNull
  public final TextView tvNextOne;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvSuccessConfirm;

  @NonNull
  public final TextView tvSuccessHint;

  @NonNull
  public final CstStepView viewStep;

  /**
   * _localFieldCount is the number of observed fields, and the subclass passes 0. The views are
   * stored in parameter order, and the subclass's casts must follow that order.
   */
  protected AnlaiyewalletFragmentRegiserThreeBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutPassword, LinearLayout layoutSuccess, JalmevanPayPasswordInputNewView passwordInputView, TextView tvNextOne, TextView tvSuccess, TextView tvSuccessConfirm, TextView tvSuccessHint, CstStepView viewStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPassword = layoutPassword;
    this.layoutSuccess = layoutSuccess;
    this.passwordInputView = passwordInputView;
    this.tvNextOne = tvNextOne;
    this.tvSuccess = tvSuccess;
    this.tvSuccessConfirm = tvSuccessConfirm;
    this.tvSuccessHint = tvSuccessHint;
    this.viewStep = viewStep;
  }

  @NonNull
  public static AnlaiyewalletFragmentRegiserThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself; root may be null.
    return ViewDataBinding.<AnlaiyewalletFragmentRegiserThreeBinding>inflateInternal(inflater, R.layout.anlaiyewallet_fragment_regiser_three, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AnlaiyewalletFragmentRegiserThreeBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from this layout, because the layout id selects
    // which binding class is created; the result is then cast to this type.
    return (AnlaiyewalletFragmentRegiserThreeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.anlaiyewallet_fragment_regiser_three);
  }
}
