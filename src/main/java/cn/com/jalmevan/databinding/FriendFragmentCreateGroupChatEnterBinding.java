/*
 * Gives typed access to the group-chat creation layout: a commit button, a frame container, a
 * bottom LinearLayout and a text view named tvSelected. It declares no bindable variables, so an
 * instance carries only view references. Every static factory ends in ViewDataBinding with layout
 * id R.layout.friend_fragment_create_group_chat_enter. The shorter overloads fill in
 * DataBindingUtil's default component, and the single-argument inflate also fills in a null parent
 * without attaching.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

/**
 * Has no setters or getters for variables; callers use the four public view fields directly.
 */
public abstract class FriendFragmentCreateGroupChatEnterBinding extends ViewDataBinding {
    @NonNull
    public final Button btnCommit;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final TextView tvSelected;

    /**
     * Stores the views the concrete binding mapped from the layout; _localFieldCount goes straight
     * to ViewDataBinding.
     */
    protected FriendFragmentCreateGroupChatEnterBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCommit, FrameLayout flContainer, LinearLayout llBottom, TextView tvSelected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommit = btnCommit;
        this.flContainer = flContainer;
        this.llBottom = llBottom;
        this.tvSelected = tvSelected;
    }

    /**
     * Inflates under root and attaches only when attachToRoot is true, using the default binding
     * component.
     */
    @NonNull
    public static FriendFragmentCreateGroupChatEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FriendFragmentCreateGroupChatEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing the layout id makes inflateInternal return the binding type registered for this
        // layout.
        return ViewDataBinding.<FriendFragmentCreateGroupChatEnterBinding>inflateInternal(inflater, R.layout.friend_fragment_create_group_chat_enter, root, attachToRoot, component);
    }

    @NonNull
    public static FriendFragmentCreateGroupChatEnterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FriendFragmentCreateGroupChatEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and does not attach, so the caller must add the root view to
        // a container.
        return ViewDataBinding.<FriendFragmentCreateGroupChatEnterBinding>inflateInternal(inflater, R.layout.friend_fragment_create_group_chat_enter, null, false, component);
    }

    @NonNull
    public static FriendFragmentCreateGroupChatEnterBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FriendFragmentCreateGroupChatEnterBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from
        // friend_fragment_create_group_chat_enter.
        return (FriendFragmentCreateGroupChatEnterBinding)bind(component, view, R.layout.friend_fragment_create_group_chat_enter);
    }
}
