/*
 * Gives typed access to four views of the srcbwallet_fragment_regiser_guide layout, a CheckBox and
 * three TextViews, through final public fields. The static inflate overloads create that layout
 * through ViewDataBinding.inflateInternal, and bind wraps a view already inflated from it.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent() and delegate
 * to the deprecated forms, and a subclass passes the found views to the protected constructor.
 */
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

public abstract class SrcbwalletFragmentRegiserGuideBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreeCb;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRule;

  /**
   * Arguments follow field order, and three are TextViews of the same type, so a subclass that
   * swaps tvContent, tvNext or tvRule still compiles but binds the wrong view.
   */
  protected SrcbwalletFragmentRegiserGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox agreeCb, TextView tvContent, TextView tvNext,
      TextView tvRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCb = agreeCb;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
    this.tvRule = tvRule;
  }

  @NonNull
  public static SrcbwalletFragmentRegiserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SrcbwalletFragmentRegiserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SrcbwalletFragmentRegiserGuideBinding>inflateInternal(inflater, R.layout.srcbwallet_fragment_regiser_guide, root, attachToRoot, component);
  }

  @NonNull
  public static SrcbwalletFragmentRegiserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SrcbwalletFragmentRegiserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached view with no parent layout parameters.
    return ViewDataBinding.<SrcbwalletFragmentRegiserGuideBinding>inflateInternal(inflater, R.layout.srcbwallet_fragment_regiser_guide, null, false, component);
  }

  public static SrcbwalletFragmentRegiserGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SrcbwalletFragmentRegiserGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands the layout id srcbwallet_fragment_regiser_guide to ViewDataBinding.bind; the cast
    // assumes the view came from that layout.
    return (SrcbwalletFragmentRegiserGuideBinding)bind(component, view, R.layout.srcbwallet_fragment_regiser_guide);
  }
}
