/*
 * Declares the typed view handles for wallet_fragment_add_account and the static inflate and bind
 * entry points. Each entry point goes through ViewDataBinding, which asks the mapper chain about
 * the layout id, so the object returned is a WalletFragmentAddAccountBindingImpl built from that
 * view. The handles are final and set once by the constructor, in the order the subclass reads
 * them from its bindings array.
 */
package cn.com.comlibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.comlibs.R;

/**
 * Binding for wallet_fragment_add_account: the views its screen uses, by id.
 */
public abstract class WalletFragmentAddAccountBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView tvChooseAccountType;

  @NonNull
  public final TextView tvChooseBankcardBankName;

  @NonNull
  public final TextView tvChooseBankcardChildCode;

  @NonNull
  public final TextView tvPhoneInput;

  @NonNull
  public final LinearLayout layoutAlipayInfo;

  @NonNull
  public final LinearLayout layoutBankcardInfo;

  @NonNull
  public final EditText editAlipayAcountInput;

  @NonNull
  public final EditText editAlipayAcountConfirm;

  @NonNull
  public final EditText editNameInput;

  @NonNull
  public final EditText editBankcardAcountInput;

  @NonNull
  public final EditText editBankcardNameInput;

  @NonNull
  public final TextView tvBankcardChildcode;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the implementation
   * passes 0. The thirteen views must arrive in this order, matching bindings[1] to bindings[13].
   */
  protected WalletFragmentAddAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAction, TextView tvChooseAccountType, TextView tvChooseBankcardBankName, TextView tvChooseBankcardChildCode, TextView tvPhoneInput, LinearLayout layoutAlipayInfo, LinearLayout layoutBankcardInfo, EditText editAlipayAcountInput, EditText editAlipayAcountConfirm, EditText editNameInput, EditText editBankcardAcountInput, EditText editBankcardNameInput, TextView tvBankcardChildcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.tvChooseAccountType = tvChooseAccountType;
    this.tvChooseBankcardBankName = tvChooseBankcardBankName;
    this.tvChooseBankcardChildCode = tvChooseBankcardChildCode;
    this.tvPhoneInput = tvPhoneInput;
    this.layoutAlipayInfo = layoutAlipayInfo;
    this.layoutBankcardInfo = layoutBankcardInfo;
    this.editAlipayAcountInput = editAlipayAcountInput;
    this.editAlipayAcountConfirm = editAlipayAcountConfirm;
    this.editNameInput = editNameInput;
    this.editBankcardAcountInput = editBankcardAcountInput;
    this.editBankcardNameInput = editBankcardNameInput;
    this.tvBankcardChildcode = tvBankcardChildcode;
  }

  @NonNull
  public static WalletFragmentAddAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component from DataBindingUtil; parent supplies layout params, and with
    // attachToParent true the root is also added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletFragmentAddAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it through the mapper chain; the component
    // given here reaches the Impl constructor as its bindingComponent.
    return ViewDataBinding.<WalletFragmentAddAccountBinding>inflateInternal(inflater, R.layout.wallet_fragment_add_account, parent, attachToParent, component);
  }

  @NonNull
  public static WalletFragmentAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletFragmentAddAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path with no parent and no attaching, so the root comes back without layout params from
    // a container.
    return ViewDataBinding.<WalletFragmentAddAccountBinding>inflateInternal(inflater, R.layout.wallet_fragment_add_account, null, false, component);
  }

  public static WalletFragmentAddAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletFragmentAddAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout; the mapper throws IllegalArgumentException
    // if the root's tag is not this layout's, and the cast relies on the layout id resolving to
    // this binding.
    return (WalletFragmentAddAccountBinding)bind(component, view, R.layout.wallet_fragment_add_account);
  }
}
