/*
 * Holds the single hint TextView of the friend_item_search_type_1 layout together with a
 * SearchBean data variable. Callers pass a bean through setData, which a concrete subclass
 * implements, and read it back through getData. The inflate and bind overloads create or attach
 * the binding, and every one of them reaches the library with this layout id.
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
import cn.com.jalmevan.relation.model.search.SearchBean;

public abstract class FriendItemSearchType1Binding extends ViewDataBinding {
    @NonNull
    public final TextView tvHint;
    @Bindable
    protected SearchBean mData;

    protected FriendItemSearchType1Binding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHint = tvHint;
    }

    /**
     * Abstract so that the implementing subclass can store the bean, mark the binding dirty and
     * schedule a rebind.
     */
    public abstract void setData(@Nullable SearchBean data);

    @Nullable
    public SearchBean getData() {
        // Returns whatever setData last stored, which is null until the first call.
        return mData;
    }

    @NonNull
    public static FriendItemSearchType1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
      * This method receives DataBindingComponent instance as type, Object for
      * backward compatibility
      * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
      */
    @Deprecated
    @NonNull
    public static FriendItemSearchType1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Routes to the library with this layout id; the parent and attach flag behave as in
        // LayoutInflater.
        return ViewDataBinding.<FriendItemSearchType1Binding>inflateInternal(inflater, R.layout.friend_item_search_type_1, root, attachToRoot, component);
    }

    @NonNull
    public static FriendItemSearchType1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
      * This method receives DataBindingComponent instance as type, Object for
      * backward compatibility
      * @deprecated Use {@link #inflate(LayoutInflater)}
      */
    @Deprecated
    @NonNull
    public static FriendItemSearchType1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root to a container.
        return ViewDataBinding.<FriendItemSearchType1Binding>inflateInternal(inflater, R.layout.friend_item_search_type_1, null, false, component);
    }

    public static FriendItemSearchType1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
      * This method receives DataBindingComponent instance as type, Object for
      * backward compatibility
      * @deprecated Use {@link #bind(View)}
      */
    @Deprecated
    public static FriendItemSearchType1Binding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of friend_item_search_type_1 for the cast to hold.
        return (FriendItemSearchType1Binding)bind(component, view, R.layout.friend_item_search_type_1);
    }
}
