/*
 * Gives typed access to a layout made of two included layouts, exposed as funcLayout (a
 * FriendHeaderMainBinding) and searchLayout (a FriendHeaderSearchBinding) instead of as plain
 * views. The static inflate and bind factories all reach ViewDataBinding with
 * R.layout.friend_fragment_fuck_main, and the overloads without a component use DataBindingUtil's
 * default component.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

public abstract class FriendFragmentFuckMainBinding extends ViewDataBinding {
    /**
     * Nested binding objects, so callers reach the header views and the header's own variables
     * through them.
     */
    @NonNull
    public final FriendHeaderMainBinding funcLayout;
    @NonNull
    public final FriendHeaderSearchBinding searchLayout;

    /**
     * Receives the two child bindings already built by the subclass from the mapped view array.
     */
    protected FriendFragmentFuckMainBinding(Object _bindingComponent, View _root, int _localFieldCount, FriendHeaderMainBinding funcLayout, FriendHeaderSearchBinding searchLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.funcLayout = funcLayout;
        this.searchLayout = searchLayout;
    }

    @NonNull
    public static FriendFragmentFuckMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FriendFragmentFuckMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which binding inflateInternal creates and returns.
        return ViewDataBinding.<FriendFragmentFuckMainBinding>inflateInternal(inflater, R.layout.friend_fragment_fuck_main, root, attachToRoot, component);
    }

    @NonNull
    public static FriendFragmentFuckMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FriendFragmentFuckMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching.
        return ViewDataBinding.<FriendFragmentFuckMainBinding>inflateInternal(inflater, R.layout.friend_fragment_fuck_main, null, false, component);
    }

    @NonNull
    public static FriendFragmentFuckMainBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FriendFragmentFuckMainBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found for the view; the view must come from friend_fragment_fuck_main.
        return (FriendFragmentFuckMainBinding)bind(component, view, R.layout.friend_fragment_fuck_main);
    }
}
