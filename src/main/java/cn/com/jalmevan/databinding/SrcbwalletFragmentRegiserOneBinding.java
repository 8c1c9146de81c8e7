/*
 * Gives typed access to the twenty-three named views of the srcbwallet_fragment_regiser_one layout
 * through final public fields. These are text inputs, two image views, two LinearLayouts, four
 * RadioButtons with a RadioGroup, a row of TextViews and a CstSRCBStepView. The static inflate
 * overloads create that layout through ViewDataBinding.inflateInternal, and bind wraps a view
 * already inflated from it. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms, and a subclass
 * passes the found views to the protected constructor, which only stores them.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.srcbwallet.widget.CstSRCBStepView;

public abstract class SrcbwalletFragmentRegiserOneBinding extends ViewDataBinding {
  @NonNull
  public final EditText edTrueName;

  /**
   * An EditText, unlike the RadioGroup rgAccountType declared further down that shares its
   * account-type name.
   */
  @NonNull
  public final EditText etAccountType;

  @NonNull
  public final ImageView ivIcCardFace;

  @NonNull
  public final ImageView ivIcCardNoFace;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final RadioButton rbJiesuan;

  @NonNull
  public final RadioButton rbQita;

  @NonNull
  public final RadioButton rbTouzi;

  @NonNull
  public final RadioButton rbXiaofei;

  @NonNull
  public final RadioGroup rgAccountType;

  @NonNull
  public final TextView tvAccountTypeTitle;

  /**
   * Typed as EditText despite the tv prefix the TextView fields around it share, so it accepts
   * input; code that treats it as a plain TextView still compiles, since EditText extends
   * TextView.
   */
  @NonNull
  public final EditText tvAddressDetail;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvIdInvalidTime;

  @NonNull
  public final TextView tvIdNumber;

  @NonNull
  public final TextView tvIdType;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvNextOne;

  @NonNull
  public final TextView tvNextTwo;

  @NonNull
  public final TextView tvProvinceCity;

  @NonNull
  public final TextView tvTaxTag;

  /**
   * Typed as the custom CstSRCBStepView, so the layout must declare that exact class for the view
   * to fit this field.
   */
  @NonNull
  public final CstSRCBStepView viewStep;

  /**
   * Parameters follow field declaration order, which is alphabetical here. Many share a type (ten
   * TextViews, four RadioButtons, three EditTexts), so a subclass that shifts one argument still
   * compiles but binds the wrong view.
   */
  protected SrcbwalletFragmentRegiserOneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edTrueName, EditText etAccountType, ImageView ivIcCardFace,
      ImageView ivIcCardNoFace, LinearLayout layoutFirst, LinearLayout layoutSecond,
      RadioButton rbJiesuan, RadioButton rbQita, RadioButton rbTouzi, RadioButton rbXiaofei,
      RadioGroup rgAccountType, TextView tvAccountTypeTitle, EditText tvAddressDetail,
      TextView tvGender, TextView tvIdInvalidTime, TextView tvIdNumber, TextView tvIdType,
      TextView tvJob, TextView tvNextOne, TextView tvNextTwo, TextView tvProvinceCity,
      TextView tvTaxTag, CstSRCBStepView viewStep) {
    // The local field count tells ViewDataBinding how many observable fields this binding may
    // watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.edTrueName = edTrueName;
    this.etAccountType = etAccountType;
    this.ivIcCardFace = ivIcCardFace;
    this.ivIcCardNoFace = ivIcCardNoFace;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.rbJiesuan = rbJiesuan;
    this.rbQita = rbQita;
    this.rbTouzi = rbTouzi;
    this.rbXiaofei = rbXiaofei;
    this.rgAccountType = rgAccountType;
    this.tvAccountTypeTitle = tvAccountTypeTitle;
    this.tvAddressDetail = tvAddressDetail;
    this.tvGender = tvGender;
    this.tvIdInvalidTime = tvIdInvalidTime;
    this.tvIdNumber = tvIdNumber;
    this.tvIdType = tvIdType;
    this.tvJob = tvJob;
    this.tvNextOne = tvNextOne;
    this.tvNextTwo = tvNextTwo;
    this.tvProvinceCity = tvProvinceCity;
    this.tvTaxTag = tvTaxTag;
    this.viewStep = viewStep;
  }

  @NonNull
  public static SrcbwalletFragmentRegiserOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SrcbwalletFragmentRegiserOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SrcbwalletFragmentRegiserOneBinding>inflateInternal(inflater, R.layout.srcbwallet_fragment_regiser_one, root, attachToRoot, component);
  }

  @NonNull
  public static SrcbwalletFragmentRegiserOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SrcbwalletFragmentRegiserOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached view with no layout parameters from a parent.
    return ViewDataBinding.<SrcbwalletFragmentRegiserOneBinding>inflateInternal(inflater, R.layout.srcbwallet_fragment_regiser_one, null, false, component);
  }

  public static SrcbwalletFragmentRegiserOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SrcbwalletFragmentRegiserOneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands the layout id srcbwallet_fragment_regiser_one to ViewDataBinding.bind; the cast
    // assumes the view came from that layout.
    return (SrcbwalletFragmentRegiserOneBinding)bind(component, view, R.layout.srcbwallet_fragment_regiser_one);
  }
}
