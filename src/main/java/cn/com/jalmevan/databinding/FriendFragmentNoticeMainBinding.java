/*
 * Gives typed access to the notice layout R.layout.friend_fragment_notice_main. The layout exposes
 * no views as fields and no variables. The static inflate and bind overloads each reach
 * ViewDataBinding with that layout id, and those without a component use DataBindingUtil's default
 * component.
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

/**
 * Holds nothing of its own; callers use it mainly for the root view inherited from
 * ViewDataBinding.
 */
public abstract class FriendFragmentNoticeMainBinding extends ViewDataBinding {

    /**
     * Only passes its arguments on, because there are no view fields to store.
     */
    protected FriendFragmentNoticeMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FriendFragmentNoticeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FriendFragmentNoticeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.friend_fragment_notice_main and returns the binding
        // for it.
        return ViewDataBinding.<FriendFragmentNoticeMainBinding>inflateInternal(inflater, R.layout.friend_fragment_notice_main, root, attachToRoot, component);
    }

    @NonNull
    public static FriendFragmentNoticeMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FriendFragmentNoticeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and no attach, so the caller places the root view.
        return ViewDataBinding.<FriendFragmentNoticeMainBinding>inflateInternal(inflater, R.layout.friend_fragment_notice_main, null, false, component);
    }

    @NonNull
    public static FriendFragmentNoticeMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FriendFragmentNoticeMainBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found for a view inflated from this layout.
        return (FriendFragmentNoticeMainBinding)bind(component, view, R.layout.friend_fragment_notice_main);
    }
}
