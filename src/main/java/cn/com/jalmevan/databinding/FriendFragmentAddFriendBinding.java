/*
 * Gives typed access to the add-friend screen's layout: a search header, a text view named
 * tvQrcode, and a bindable presenter variable. Callers get an instance from one of the static
 * inflate or bind factories. Each of them ends in ViewDataBinding with the layout id
 * R.layout.friend_fragment_add_friend, and the overloads without a component pass
 * DataBindingUtil's default component. Assigning the presenter goes through the abstract
 * setPresenter, which the Impl subclass carries out.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.relation.addFriend.FriendAddFriendPresenter;
import cn.com.jalmevan.widget.CstSearchLayout;

public abstract class FriendFragmentAddFriendBinding extends ViewDataBinding {
    @NonNull
    public final CstSearchLayout headerSearch;
    @NonNull
    public final TextView tvQrcode;

    /**
     * Backs getPresenter; the Impl subclass's setPresenter stores into it before requesting a
     * rebind.
     */
    @Bindable
    protected FriendAddFriendPresenter mPresenter;

    /**
     * The views come from the array the subclass maps out of the inflated layout, and
     * _localFieldCount is handed to ViewDataBinding unchanged.
     */
    protected FriendFragmentAddFriendBinding(Object _bindingComponent, View _root, int _localFieldCount, CstSearchLayout headerSearch, TextView tvQrcode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerSearch = headerSearch;
        this.tvQrcode = tvQrcode;
    }

    /**
     * Implemented by the subclass, which also marks the binding dirty so the click listeners are
     * rebuilt on the next pass.
     */
    public abstract void setPresenter(@Nullable FriendAddFriendPresenter presenter);

    @Nullable
    public FriendAddFriendPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Inflates under root, attaching only when attachToRoot is true, by delegating to the
     * four-argument form with the default component.
     */
    @NonNull
    public static FriendFragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FriendFragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which binding type inflateInternal produces, so the type argument
        // matches it.
        return ViewDataBinding.<FriendFragmentAddFriendBinding>inflateInternal(inflater, R.layout.friend_fragment_add_friend, root, attachToRoot, component);
    }

    @NonNull
    public static FriendFragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FriendFragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and no attach; the caller adds the root view itself.
        return ViewDataBinding.<FriendFragmentAddFriendBinding>inflateInternal(inflater, R.layout.friend_fragment_add_friend, null, false, component);
    }

    @NonNull
    public static FriendFragmentAddFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FriendFragmentAddFriendBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view already inflated from this layout and casts it to this
        // type.
        return (FriendFragmentAddFriendBinding)bind(component, view, R.layout.friend_fragment_add_friend);
    }
}
