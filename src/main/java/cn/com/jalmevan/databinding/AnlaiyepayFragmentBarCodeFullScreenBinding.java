/*
 * Abstract binding for the full-screen bar-code fragment layout. It keeps final references to an
 * image view, a linear layout, the RelativeLayout root and two text views. Static factories
 * inflate R.layout.anlaiyepay_fragment_bar_code_full_screen or bind an existing view. Short
 * overloads supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that
 * take a component.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

public abstract class AnlaiyepayFragmentBarCodeFullScreenBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCodeNumber;
    @NonNull
    public final LinearLayout layoutAlert;
    /**
     * Unlike the other fields, this is the layout's root view itself and slot 0 in the
     * implementation's binding array, so the implementation reaches the root through this field
     * rather than a separate one.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvCodeNumber;
    @NonNull
    public final TextView tvKnows;
    protected AnlaiyepayFragmentBarCodeFullScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCodeNumber
        , LinearLayout layoutAlert
        , RelativeLayout rootLayout
        , TextView tvCodeNumber
        , TextView tvKnows
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCodeNumber = ivCodeNumber;
        this.layoutAlert = layoutAlert;
        this.rootLayout = rootLayout;
        this.tvCodeNumber = tvCodeNumber;
        this.tvKnows = tvKnows;
    }
    /**
     * When attachToRoot is true the inflated tree is added to root; when it is false, root only
     * supplies layout parameters.
     */
    public static AnlaiyepayFragmentBarCodeFullScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AnlaiyepayFragmentBarCodeFullScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AnlaiyepayFragmentBarCodeFullScreenBinding>inflateInternal(inflater, R.layout.anlaiyepay_fragment_bar_code_full_screen, root, attachToRoot, component);
    }
    /**
     * Passes no parent, so the root view is returned unattached.
     */
    public static AnlaiyepayFragmentBarCodeFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AnlaiyepayFragmentBarCodeFullScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AnlaiyepayFragmentBarCodeFullScreenBinding>inflateInternal(inflater, R.layout.anlaiyepay_fragment_bar_code_full_screen, null, false, component);
    }
    public static AnlaiyepayFragmentBarCodeFullScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AnlaiyepayFragmentBarCodeFullScreenBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for a view already inflated from this layout and casts it to this
        // type.
        return (AnlaiyepayFragmentBarCodeFullScreenBinding)bind(component, view, R.layout.anlaiyepay_fragment_bar_code_full_screen);
    }
}
