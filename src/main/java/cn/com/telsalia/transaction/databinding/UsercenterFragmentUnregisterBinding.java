/*
 * Holds typed references to the views of the usercenter_fragment_unregister layout, which a
 * generated subclass reads out of the view tree and passes to the constructor. inflate builds a
 * new view tree from that layout, and bind wraps a tree already inflated from it; both use the
 * default binding component.
 */
package cn.com.telsalia.transaction.databinding;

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

import cn.com.telsalia.transaction.R;

/**
 * Binding for usercenter_fragment_unregister (views by id, no variables).
 */
public abstract class UsercenterFragmentUnregisterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox yjjAgreeCb;

  /**
   * Typed as plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View yjjCancel;

  /**
   * Also typed as plain View, like yjjCancel.
   */
  @NonNull
  public final View yjjConfirmTV;

  @NonNull
  public final LinearLayout yjjLayoutApplying;

  @NonNull
  public final LinearLayout yjjLayoutNormal;

  @NonNull
  public final TextView yjjTvApplyTime;

  @NonNull
  public final TextView yjjTvRule;

  @NonNull
  public final TextView yjjTvUnregisterTitle;

  protected UsercenterFragmentUnregisterBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox yjjAgreeCb, View yjjCancel, View yjjConfirmTV, LinearLayout yjjLayoutApplying, LinearLayout yjjLayoutNormal, TextView yjjTvApplyTime, TextView yjjTvRule, TextView yjjTvUnregisterTitle) {
    // _localFieldCount is the number of observed fields; the subclass passes 0 because the layout
    // has none.
    super(_bindingComponent, _root, _localFieldCount);
    this.yjjAgreeCb = yjjAgreeCb;
    this.yjjCancel = yjjCancel;
    this.yjjConfirmTV = yjjConfirmTV;
    this.yjjLayoutApplying = yjjLayoutApplying;
    this.yjjLayoutNormal = yjjLayoutNormal;
    this.yjjTvApplyTime = yjjTvApplyTime;
    this.yjjTvRule = yjjTvRule;
    this.yjjTvUnregisterTitle = yjjTvUnregisterTitle;
  }

  @NonNull
  public static UsercenterFragmentUnregisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot works as in LayoutInflater: when true the new tree is added to root.
    return ViewDataBinding.<UsercenterFragmentUnregisterBinding>inflateInternal(inflater, R.layout.usercenter_fragment_unregister, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UsercenterFragmentUnregisterBinding bind(@NonNull View view) {
    // For a view tree that already exists; the layout id tells the library which binding class to
    // build.
    return (UsercenterFragmentUnregisterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.usercenter_fragment_unregister);
  }
}
