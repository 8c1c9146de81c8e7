/*
 * Gives typed access to the eleven named views of the srcbwallet_fragment_main layout through
 * final public fields. These are a SwipeRefreshLayout, the card, title and balance containers, and
 * the text views for title, balance, currency, registration, bank card and cash. The static
 * inflate overloads create that layout through ViewDataBinding.inflateInternal, and bind wraps a
 * view already inflated from it. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms. A concrete subclass
 * finds the views and passes them to the protected constructor, which only stores them.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;

public abstract class SrcbwalletFragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutBalance;

  @NonNull
  public final RelativeLayout layoutCardRoot;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final SwipeRefreshLayout swipeFreshLayout;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvRegisterWallet;

  @NonNull
  public final TextView tvRmb;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvWalletBankCard;

  @NonNull
  public final TextView tvWalletCash;

  /**
   * Arguments follow field declaration order, and seven of them are TextViews. A subclass that
   * swaps two of those, such as tvTitle and tvTitle2, still compiles but wires the wrong view.
   */
  protected SrcbwalletFragmentMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout layoutBalance, RelativeLayout layoutCardRoot,
      LinearLayout layoutTitle, SwipeRefreshLayout swipeFreshLayout, TextView tvBalance,
      TextView tvRegisterWallet, TextView tvRmb, TextView tvTitle, TextView tvTitle2,
      TextView tvWalletBankCard, TextView tvWalletCash) {
    // The local field count tells ViewDataBinding how many observable fields this binding may
    // watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBalance = layoutBalance;
    this.layoutCardRoot = layoutCardRoot;
    this.layoutTitle = layoutTitle;
    this.swipeFreshLayout = swipeFreshLayout;
    this.tvBalance = tvBalance;
    this.tvRegisterWallet = tvRegisterWallet;
    this.tvRmb = tvRmb;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvWalletBankCard = tvWalletBankCard;
    this.tvWalletCash = tvWalletCash;
  }

  @NonNull
  public static SrcbwalletFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SrcbwalletFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SrcbwalletFragmentMainBinding>inflateInternal(inflater, R.layout.srcbwallet_fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static SrcbwalletFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SrcbwalletFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached view with no parent layout parameters.
    return ViewDataBinding.<SrcbwalletFragmentMainBinding>inflateInternal(inflater, R.layout.srcbwallet_fragment_main, null, false, component);
  }

  public static SrcbwalletFragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SrcbwalletFragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands this layout id to ViewDataBinding.bind; the cast assumes the view came from
    // srcbwallet_fragment_main.
    return (SrcbwalletFragmentMainBinding)bind(component, view, R.layout.srcbwallet_fragment_main);
  }
}
