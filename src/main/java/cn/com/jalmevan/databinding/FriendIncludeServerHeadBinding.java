/*
 * Holds the five views of the friend_include_server_head layout and creates or attaches bindings
 * for it. Every inflate and bind overload ends in the library's inflateInternal or bind with that
 * one layout id, and the non-deprecated ones supply DataBindingUtil's default component. No
 * bindable variables are declared, so the views are reached only through the public final fields
 * set by the constructor.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

public abstract class FriendIncludeServerHeadBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCharAvatar;
    @NonNull
    public final LinearLayout layoutService;
    @NonNull
    public final TextView tvChatDesc;
    @NonNull
    public final TextView tvChatName;
    @NonNull
    public final TextView tvChatNameTag;

    /**
     * A subclass passes in views already located in the inflated layout. Because the fields are
     * final, they refer to those same views for the binding's whole life.
     */
    protected FriendIncludeServerHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCharAvatar, LinearLayout layoutService, TextView tvChatDesc, TextView tvChatName,
            TextView tvChatNameTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCharAvatar = ivCharAvatar;
        this.layoutService = layoutService;
        this.tvChatDesc = tvChatDesc;
        this.tvChatName = tvChatName;
        this.tvChatNameTag = tvChatNameTag;
    }

    @NonNull
    public static FriendIncludeServerHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the parent and the attach flag through unchanged; when attachToRoot is false the
        // parent only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
      * This method receives DataBindingComponent instance as type, Object for
      * backward compatibility
      * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
      */
    @Deprecated
    @NonNull
    public static FriendIncludeServerHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FriendIncludeServerHeadBinding>inflateInternal(inflater, R.layout.friend_include_server_head, root, attachToRoot, component);
    }

    @NonNull
    public static FriendIncludeServerHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root view is not attached to any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
      * This method receives DataBindingComponent instance as type, Object for
      * backward compatibility
      * @deprecated Use {@link #inflate(LayoutInflater)}
      */
    @Deprecated
    @NonNull
    public static FriendIncludeServerHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with false for attachToRoot means the caller must add the root view to a
        // hierarchy itself.
        return ViewDataBinding.<FriendIncludeServerHeadBinding>inflateInternal(inflater, R.layout.friend_include_server_head, null, false, component);
    }

    public static FriendIncludeServerHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
      * This method receives DataBindingComponent instance as type, Object for
      * backward compatibility
      * @deprecated Use {@link #bind(View)}
      */
    @Deprecated
    public static FriendIncludeServerHeadBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of the friend_include_server_head layout, since the cast
        // assumes the library returned a binding of this type.
        return (FriendIncludeServerHeadBinding)bind(component, view, R.layout.friend_include_server_head);
    }
}
