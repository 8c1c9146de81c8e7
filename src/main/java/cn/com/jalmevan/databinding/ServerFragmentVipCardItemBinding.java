/*
 * Declares typed references to the seven views of the VIP card item layout, together with static
 * factories for it. The inflate overloads end in inflateInternal with
 * R.layout.server_fragment_vip_card_item, either attached to a given parent or detached. The bind
 * overloads look up the binding for an already-inflated view of that layout. The protected
 * constructor copies the views a subclass supplies into public final fields for callers to use.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

public abstract class ServerFragmentVipCardItemBinding extends ViewDataBinding {

    protected ServerFragmentVipCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBg
        , android.widget.ImageView ivLevelIcon
        , android.widget.LinearLayout layoutLevelName
        , android.widget.TextView tvLevelName
        , android.widget.TextView tvNowLevelLabel
        , android.widget.TextView tvSeeTime
        , android.widget.TextView tvVipGoalHint
    ) {
        // Initializes the superclass first, then stores each view in its field. Argument order
        // decides the field each view lands in.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBg = ivBg;
        this.ivLevelIcon = ivLevelIcon;
        this.layoutLevelName = layoutLevelName;
        this.tvLevelName = tvLevelName;
        this.tvNowLevelLabel = tvNowLevelLabel;
        this.tvSeeTime = tvSeeTime;
        this.tvVipGoalHint = tvVipGoalHint;
    }

    /**
     * These are assigned once in the constructor and stay fixed for the life of the binding.
     */
    public final android.widget.ImageView ivBg;
    public final android.widget.ImageView ivLevelIcon;
    public final android.widget.LinearLayout layoutLevelName;
    public final android.widget.TextView tvLevelName;
    public final android.widget.TextView tvNowLevelLabel;
    public final android.widget.TextView tvSeeTime;
    public final android.widget.TextView tvVipGoalHint;
    @NonNull
    public static ServerFragmentVipCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ServerFragmentVipCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the item is added to root. Otherwise root only supplies
        // layout parameters. The cast assumes the layout yields this binding type.
        return ((ServerFragmentVipCardItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.server_fragment_vip_card_item, root, attachToRoot, component));
    }
    @NonNull
    public static ServerFragmentVipCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the detached form.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ServerFragmentVipCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false produce a detached item with no container layout parameters.
        return ((ServerFragmentVipCardItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.server_fragment_vip_card_item, null, false, component));
    }
    public static ServerFragmentVipCardItemBinding bind(@NonNull View view) {
        // Binds an existing view of this layout with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ServerFragmentVipCardItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library match the view before the result is cast to this type.
        return (ServerFragmentVipCardItemBinding)bind(component, view, R.layout.server_fragment_vip_card_item);
    }
}
