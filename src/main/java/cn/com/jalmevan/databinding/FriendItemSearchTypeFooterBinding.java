/*
 * Holds the hint TextView of the friend_item_search_type_footer layout and provides inflate and
 * bind entry points for it. No variables are declared, so nothing is bound into tvHint; the text
 * it shows is whatever the layout or code writing to the public field puts there. All overloads
 * reach the library with this one layout id.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

public abstract class FriendItemSearchTypeFooterBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvHint;

    /**
     * The local field count and the view come from a subclass that has already located tvHint in
     * the inflated layout.
     */
    protected FriendItemSearchTypeFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHint = tvHint;
    }

    @NonNull
    public static FriendItemSearchTypeFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the parent and attach flag through unchanged, using the default binding
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
      * This method receives DataBindingComponent instance as type, Object for
      * backward compatibility
      * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
      */
    @Deprecated
    @NonNull
    public static FriendItemSearchTypeFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FriendItemSearchTypeFooterBinding>inflateInternal(inflater, R.layout.friend_item_search_type_footer, root, attachToRoot, component);
    }

    @NonNull
    public static FriendItemSearchTypeFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
      * This method receives DataBindingComponent instance as type, Object for
      * backward compatibility
      * @deprecated Use {@link #inflate(LayoutInflater)}
      */
    @Deprecated
    @NonNull
    public static FriendItemSearchTypeFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, leaving placement to the caller.
        return ViewDataBinding.<FriendItemSearchTypeFooterBinding>inflateInternal(inflater, R.layout.friend_item_search_type_footer, null, false, component);
    }

    public static FriendItemSearchTypeFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
      * This method receives DataBindingComponent instance as type, Object for
      * backward compatibility
      * @deprecated Use {@link #bind(View)}
      */
    @Deprecated
    public static FriendItemSearchTypeFooterBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of the footer layout, since the cast assumes a binding of this
        // type comes back.
        return (FriendItemSearchTypeFooterBinding)bind(component, view, R.layout.friend_item_search_type_footer);
    }
}
