/*
 * Exposes the twelve views of the first wallet registration layout as public final fields. Each is
 * set once by the protected constructor, which a concrete subclass calls after casting its
 * bindings array. The fields include two EditTexts, two ImageViews, two LinearLayouts, five
 * TextViews and a CstStepView. inflate and bind are the ways to obtain one; both are tied to
 * R.layout.anlaiyewallet_fragment_regiser_one and the default DataBindingComponent.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.widget.CstStepView;

/**
 * Binding for anlaiyewallet_fragment_regiser_one: the views its screen looks up, fixed at bind time.
 */
public abstract class AnlaiyewalletFragmentRegiserOneBinding extends ViewDataBinding {
  @NonNull
  public final EditText edTrueName;

  @NonNull
  public final ImageView ivIcCardFace;

  @NonNull
  public final ImageView ivIcCardNoFace;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  /**
   * An EditText, unlike the five TextView fields that follow it.
   */
  @NonNull
  public final EditText tvAddressDetail;

  @NonNull
  public final TextView tvIdNumber;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvNextOne;

  @NonNull
  public final TextView tvNextTwo;

  @NonNull
  public final TextView tvProvinceCity;

  @NonNull
  public final CstStepView viewStep;

  /**
   * Parameters come in alphabetical order of field name, and subclasses must pass views in that
   * order; swapping two views of the same type still compiles but wires the wrong widget.
   */
  protected AnlaiyewalletFragmentRegiserOneBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edTrueName, ImageView ivIcCardFace, ImageView ivIcCardNoFace, LinearLayout layoutFirst, LinearLayout layoutSecond, EditText tvAddressDetail, TextView tvIdNumber, TextView tvJob, TextView tvNextOne, TextView tvNextTwo, TextView tvProvinceCity, CstStepView viewStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edTrueName = edTrueName;
    this.ivIcCardFace = ivIcCardFace;
    this.ivIcCardNoFace = ivIcCardNoFace;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.tvAddressDetail = tvAddressDetail;
    this.tvIdNumber = tvIdNumber;
    this.tvJob = tvJob;
    this.tvNextOne = tvNextOne;
    this.tvNextTwo = tvNextTwo;
    this.tvProvinceCity = tvProvinceCity;
    this.viewStep = viewStep;
  }

  @NonNull
  public static AnlaiyewalletFragmentRegiserOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and returns its binding; attachToRoot decides whether
    // the new view is added to root.
    return ViewDataBinding.<AnlaiyewalletFragmentRegiserOneBinding>inflateInternal(inflater, R.layout.anlaiyewallet_fragment_regiser_one, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AnlaiyewalletFragmentRegiserOneBinding bind(@NonNull View view) {
    // Uses the default component and this layout id; the cast expects view to come from this
    // layout.
    return (AnlaiyewalletFragmentRegiserOneBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.anlaiyewallet_fragment_regiser_one);
  }
}
