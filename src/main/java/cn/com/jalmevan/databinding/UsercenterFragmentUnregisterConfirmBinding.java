/*
 * Gives typed access to three views of layout usercenter_fragment_unregister_confirm: a plain
 * View, an EditText and a RadioGroup. The overloads without a component pass the default one to
 * deprecated overloads that take it explicitly. Those overloads call ViewDataBinding to inflate
 * the layout or bind a tree already inflated from it, then cast the result to this type.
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
 * Binding for usercenter_fragment_unregister_confirm: the reasons to close the account, the field for another one and the confirm button.
 */
public abstract class UsercenterFragmentUnregisterConfirmBinding extends ViewDataBinding {
    /**
     * Typed only as View, so TextView methods need a cast by the caller.
     */
    @NonNull
    public final android.view.View confirmTV;
    @NonNull
    public final android.widget.EditText etOtherReason;
    @NonNull
    public final android.widget.RadioGroup rgReason;
    ////////// Constructor /////////
    protected UsercenterFragmentUnregisterConfirmBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.view.View confirmTV
        , android.widget.EditText etOtherReason
        , android.widget.RadioGroup rgReason
    ) {
        // Fields are set in the same order the subclass casts slots 1 to 3 of its bindings array.
        super(bindingComponent, root, localFieldCount);
        this.confirmTV = confirmTV;
        this.etOtherReason = etOtherReason;
        this.rgReason = rgReason;
    }

    //////////Inflate/////////
    @NonNull
    public static cn.com.jalmevan.databinding.UsercenterFragmentUnregisterConfirmBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; attachToRoot decides whether the new tree is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cn.com.jalmevan.databinding.UsercenterFragmentUnregisterConfirmBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal is called here without a type argument, hence the cast to this binding.
        return (cn.com.jalmevan.databinding.UsercenterFragmentUnregisterConfirmBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.com.jalmevan.R.layout.usercenter_fragment_unregister_confirm, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static cn.com.jalmevan.databinding.UsercenterFragmentUnregisterConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cn.com.jalmevan.databinding.UsercenterFragmentUnregisterConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // null parent with false: the tree comes back detached and has no parent layout
        // parameters.
        return (cn.com.jalmevan.databinding.UsercenterFragmentUnregisterConfirmBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.com.jalmevan.R.layout.usercenter_fragment_unregister_confirm, null, false, bindingComponent);
    }

    @NonNull
    public static cn.com.jalmevan.databinding.UsercenterFragmentUnregisterConfirmBinding bind(@NonNull View view) {
        // Uses the default component; the deprecated overload does the lookup.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cn.com.jalmevan.databinding.UsercenterFragmentUnregisterConfirmBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The lookup goes by this layout's id, so only the root of an inflated
        // usercenter_fragment_unregister_confirm is accepted.
        return (cn.com.jalmevan.databinding.UsercenterFragmentUnregisterConfirmBinding) bind(bindingComponent, view, cn.com.jalmevan.R.layout.usercenter_fragment_unregister_confirm);
    }
}
