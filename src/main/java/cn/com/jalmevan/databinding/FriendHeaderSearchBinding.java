/*
 * Declares the typed view handles and the searchP presenter variable for the friend_header_search
 * layout, plus static factories that inflate that layout or bind an existing view through
 * ViewDataBinding and return this type. A subclass supplies setSearchP and the binding logic
 * itself.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.relation.main.presenter.FriendMainSearchPresenter;
import cn.com.jalmevan.widget.CstSearchLayout;

public abstract class FriendHeaderSearchBinding extends ViewDataBinding {
  @NonNull
  public final CstSearchLayout headerSearch;

  @NonNull
  public final RelativeLayout rlSearchLayout;

  @Bindable
  protected FriendMainSearchPresenter mSearchP;

  protected FriendHeaderSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CstSearchLayout headerSearch, RelativeLayout rlSearchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerSearch = headerSearch;
    this.rlSearchLayout = rlSearchLayout;
  }

  public abstract void setSearchP(@Nullable FriendMainSearchPresenter searchP);

  @Nullable
  public FriendMainSearchPresenter getSearchP() {
    return mSearchP;
  }

  /**
   * Uses the default binding component; when attachToRoot is true, the new hierarchy is added to
   * root.
   */
  @NonNull
  public static FriendHeaderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FriendHeaderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.friend_header_search, root, attachToRoot, component);
  }

  @NonNull
  public static FriendHeaderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FriendHeaderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.friend_header_search, null, false, component);
  }

  public static FriendHeaderSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FriendHeaderSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here tells ViewDataBinding which binding to create for view, and the
    // result is cast to this type.
    return (FriendHeaderSearchBinding)bind(component, view, R.layout.friend_header_search);
  }
}
