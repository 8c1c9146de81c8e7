/*
 * Exposes seven views of layout usercenter_fragment_unregister_new as final fields, which the
 * subclass constructor sets once from the views it looked up. The factory methods come in pairs:
 * those without a component pass the default one to a deprecated overload. That overload calls
 * ViewDataBinding to inflate the layout or bind a tree already inflated from it, then casts the
 * result to this type.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for usercenter_fragment_unregister_new: the closing notice: its title, hints and the papers asked for, the rule with its box and the
 * confirm button.
 */
public abstract class UsercenterFragmentUnregisterNewBinding extends ViewDataBinding {
    /**
     * The layout binds no values, so screen code sets, reads and listens to this box itself.
     */
    @NonNull
    public final android.widget.CheckBox agreeCb;
    /**
     * Typed only as View, so TextView methods need a cast by the caller.
     */
    @NonNull
    public final android.view.View confirmTV;
    @NonNull
    public final android.widget.TextView tvContent;
    /**
     * The hint fields and tvRule are plain TextViews whose text screen code fills or changes
     * directly.
     */
    @NonNull
    public final android.widget.TextView tvHintFoot;
    @NonNull
    public final android.widget.TextView tvHintHead;
    @NonNull
    public final android.widget.TextView tvRule;
    @NonNull
    public final android.widget.TextView tvUnregisterTitle;
    ////////// Constructor /////////
    protected UsercenterFragmentUnregisterNewBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.CheckBox agreeCb
        , android.view.View confirmTV
        , android.widget.TextView tvContent
        , android.widget.TextView tvHintFoot
        , android.widget.TextView tvHintHead
        , android.widget.TextView tvRule
        , android.widget.TextView tvUnregisterTitle
    ) {
        // Parameters follow the field order, which is also the order the subclass casts slots 1 to
        // 7.
        super(bindingComponent, root, localFieldCount);
        this.agreeCb = agreeCb;
        this.confirmTV = confirmTV;
        this.tvContent = tvContent;
        this.tvHintFoot = tvHintFoot;
        this.tvHintHead = tvHintHead;
        this.tvRule = tvRule;
        this.tvUnregisterTitle = tvUnregisterTitle;
    }

    //////////Inflate/////////
    @NonNull
    public static cn.com.jalmevan.databinding.UsercenterFragmentUnregisterNewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; attachToRoot true adds the new tree to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cn.com.jalmevan.databinding.UsercenterFragmentUnregisterNewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal is untyped in this call, so the result is cast to this binding.
        return (cn.com.jalmevan.databinding.UsercenterFragmentUnregisterNewBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.com.jalmevan.R.layout.usercenter_fragment_unregister_new, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static cn.com.jalmevan.databinding.UsercenterFragmentUnregisterNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cn.com.jalmevan.databinding.UsercenterFragmentUnregisterNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // null parent with false: the tree is returned detached, without parent layout parameters.
        return (cn.com.jalmevan.databinding.UsercenterFragmentUnregisterNewBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.com.jalmevan.R.layout.usercenter_fragment_unregister_new, null, false, bindingComponent);
    }

    @NonNull
    public static cn.com.jalmevan.databinding.UsercenterFragmentUnregisterNewBinding bind(@NonNull View view) {
        // Uses the default component; the lookup is done by the deprecated overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cn.com.jalmevan.databinding.UsercenterFragmentUnregisterNewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves by this layout's id, so only the root of an inflated
        // usercenter_fragment_unregister_new gives a binding.
        return (cn.com.jalmevan.databinding.UsercenterFragmentUnregisterNewBinding) bind(bindingComponent, view, cn.com.jalmevan.R.layout.usercenter_fragment_unregister_new);
    }
}
