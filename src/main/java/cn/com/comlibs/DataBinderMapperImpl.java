/*
 * Resolves layout ids and layout tags for this module's one data-bound layout; any other id gives
 * null or 0, so the merged mapper can ask the next mapper in its list.
 */
package cn.com.comlibs;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.comlibs.databinding.WalletFragmentAddAccountBindingImpl;

/**
 * This module's mapper: its one data-bound layout, the wallet's add-account page.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.wallet_fragment_add_account) {
      Object tag = view.getTag();
      // The root's tag must be the one this layout carries; a view with the right layout id but a
      // different or missing tag throws instead of binding.
      if ("layout/wallet_fragment_add_account_0".equals(tag)) {
        return new WalletFragmentAddAccountBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for wallet_fragment_add_account is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No multi-root layout is handled here, so the views-array form always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/wallet_fragment_add_account_0".equals(tag) ? R.layout.wallet_fragment_add_account : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
