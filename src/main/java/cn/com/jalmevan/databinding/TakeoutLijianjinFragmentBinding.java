/*
 * Abstract binding for the takeout_lijianjin_fragment layout, holding its image views, text views
 * and swipe refresh layout as final typed fields that the constructor assigns once. The static
 * inflate overloads inflate that layout id through inflateInternal. The bind overloads return the
 * binding for a view that is already inflated. Overloads without a component argument pass
 * DataBindingUtil's default component, and a subclass supplies the actual view references.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;

public abstract class TakeoutLijianjinFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivIconMiddle;
    @NonNull
    public final ImageView ivIconTop;
    @NonNull
    public final ImageView ivLeftBtn;
    @NonNull
    public final ImageView ivMiddle;
    @NonNull
    public final ImageView ivRightBtn;
    @NonNull
    public final ImageView ivRightHint;
    @NonNull
    public final ImageView ivRule;
    @NonNull
    public final ImageView ivTop;
    /**
     * The concrete binding fills this from slot 0, the layout's root view.
     */
    @NonNull
    public final CstSwipeRefreshLayout swipeFreshLayout;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvOntheway;
    @NonNull
    public final TextView tvUsed;

    /**
     * _localFieldCount is how many observable fields the subclass tracks; the view parameters must
     * arrive in this order, because they are assigned positionally.
     */
    protected TakeoutLijianjinFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBg
        , ImageView ivIconMiddle
        , ImageView ivIconTop
        , ImageView ivLeftBtn
        , ImageView ivMiddle
        , ImageView ivRightBtn
        , ImageView ivRightHint
        , ImageView ivRule
        , ImageView ivTop
        , CstSwipeRefreshLayout swipeFreshLayout
        , TextView tvBalance
        , TextView tvOntheway
        , TextView tvUsed
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBg = ivBg;
        this.ivIconMiddle = ivIconMiddle;
        this.ivIconTop = ivIconTop;
        this.ivLeftBtn = ivLeftBtn;
        this.ivMiddle = ivMiddle;
        this.ivRightBtn = ivRightBtn;
        this.ivRightHint = ivRightHint;
        this.ivRule = ivRule;
        this.ivTop = ivTop;
        this.swipeFreshLayout = swipeFreshLayout;
        this.tvBalance = tvBalance;
        this.tvOntheway = tvOntheway;
        this.tvUsed = tvUsed;
    }

    @NonNull
    public static TakeoutLijianjinFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TakeoutLijianjinFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which generated binding class is returned, so the resource and this
        // class must stay paired.
        return ViewDataBinding.<TakeoutLijianjinFragmentBinding>inflateInternal(inflater, R.layout.takeout_lijianjin_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static TakeoutLijianjinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TakeoutLijianjinFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the view is left detached and gets no parent layout params.
        return ViewDataBinding.<TakeoutLijianjinFragmentBinding>inflateInternal(inflater, R.layout.takeout_lijianjin_fragment, null, false, component);
    }
    public static TakeoutLijianjinFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TakeoutLijianjinFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated takeout_lijianjin_fragment layout for this cast
        // to hold.
        return (TakeoutLijianjinFragmentBinding)bind(component, view, R.layout.takeout_lijianjin_fragment);
    }
}
