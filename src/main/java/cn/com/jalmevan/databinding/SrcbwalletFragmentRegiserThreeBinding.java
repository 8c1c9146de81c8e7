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
import cn.com.jalmevan.srcbwallet.widget.CstSRCBStepView;

/**
 * Binding for srcbwallet_fragment_regiser_three: the views its screen looks up, fixed at bind time.
 */
public abstract class SrcbwalletFragmentRegiserThreeBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCardNum;

  @NonNull
  public final EditText etCardPhone;

  /**
   * This is the only ImageView. Every other field is a text field, a layout or viewStep.
   */
  @NonNull
  public final ImageView ivPhotoCard;

  /**
   * layoutSuccess and layoutThree are separate containers inside the same layout.
   */
  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final TextView tvBankList;

  @NonNull
  public final TextView tvCardBank;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvSuccessHint;

  /**
   * The four TextViews that start with tvSuccess sit beside the form views, so one binding reaches
   * both.
   */
  @NonNull
  public final TextView tvSuccessToActivate;

  @NonNull
  public final TextView tvTrueName;

  @NonNull
  public final CstSRCBStepView viewStep;

  /**
   * The ten EditText and TextView parameters can be swapped without a compile error. The subclass
   * must pass them in this declared order.
   */
  protected SrcbwalletFragmentRegiserThreeBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etCardNum, EditText etCardPhone, ImageView ivPhotoCard, LinearLayout layoutSuccess, LinearLayout layoutThree, TextView tvBankList, TextView tvCardBank, TextView tvNext, TextView tvSuccess, TextView tvSuccessHint, TextView tvSuccessToActivate, TextView tvTrueName, CstSRCBStepView viewStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCardNum = etCardNum;
    this.etCardPhone = etCardPhone;
    this.ivPhotoCard = ivPhotoCard;
    this.layoutSuccess = layoutSuccess;
    this.layoutThree = layoutThree;
    this.tvBankList = tvBankList;
    this.tvCardBank = tvCardBank;
    this.tvNext = tvNext;
    this.tvSuccess = tvSuccess;
    this.tvSuccessHint = tvSuccessHint;
    this.tvSuccessToActivate = tvSuccessToActivate;
    this.tvTrueName = tvTrueName;
    this.viewStep = viewStep;
  }

  @NonNull
  public static SrcbwalletFragmentRegiserThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters. This class has no overload
    // without a parent.
    return ViewDataBinding.<SrcbwalletFragmentRegiserThreeBinding>inflateInternal(inflater, R.layout.srcbwallet_fragment_regiser_three, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SrcbwalletFragmentRegiserThreeBinding bind(@NonNull View view) {
    // view must be the root of an inflated srcbwallet_fragment_regiser_three layout.
    return (SrcbwalletFragmentRegiserThreeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.srcbwallet_fragment_regiser_three);
  }
}
