/*
 * Holds the seven views of the register guide layout as final fields, each set once in the
 * protected constructor. A concrete subclass calls that constructor with views cast from its
 * bindings array. inflate builds a new view tree from
 * R.layout.anlaiyewallet_fragment_regiser_guide, while bind wraps a view already inflated from
 * that layout. Both use the default DataBindingComponent.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;

/**
 * Binding for anlaiyewallet_fragment_regiser_guide: the views its screen looks up, fixed at bind time.
 */
public abstract class AnlaiyewalletFragmentRegiserGuideBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreeCb;

  @NonNull
  public final CheckBox agreeOptionCb;

  @NonNull
  public final LinearLayout layoutOptionRule;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvOptionRule;

  @NonNull
  public final TextView tvRule;

  protected AnlaiyewalletFragmentRegiserGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox agreeCb, CheckBox agreeOptionCb, LinearLayout layoutOptionRule, TextView tvContent, TextView tvNext, TextView tvOptionRule, TextView tvRule) {
    // _localFieldCount is the number of observable fields the binding watches; the subclass in
    // this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCb = agreeCb;
    this.agreeOptionCb = agreeOptionCb;
    this.layoutOptionRule = layoutOptionRule;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
    this.tvOptionRule = tvOptionRule;
    this.tvRule = tvRule;
  }

  @NonNull
  public static AnlaiyewalletFragmentRegiserGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AnlaiyewalletFragmentRegiserGuideBinding>inflateInternal(inflater, R.layout.anlaiyewallet_fragment_regiser_guide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AnlaiyewalletFragmentRegiserGuideBinding bind(@NonNull View view) {
    // Passes this layout id so the base bind makes the binding for this layout; the cast assumes
    // view came from that layout.
    return (AnlaiyewalletFragmentRegiserGuideBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.anlaiyewallet_fragment_regiser_guide);
  }
}
