/*
 * Abstract binding for the add-card fragment layout. It holds final references to two text inputs
 * and two text views, and its static factories either inflate
 * R.layout.anlaiyepay_fragment_add_card or attach to a view already inflated from it. Each short
 * overload fills in DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload
 * that takes an explicit component.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

public abstract class AnlaiyepayFragmentAddCardBinding extends ViewDataBinding {
    @NonNull
    public final EditText etIdNumber;
    @NonNull
    public final EditText etName;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvType;
    /**
     * Views arrive already looked up, so the fields are set once here and never re-resolved;
     * _localFieldCount is passed on to ViewDataBinding unchanged.
     */
    protected AnlaiyepayFragmentAddCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etIdNumber
        , EditText etName
        , TextView tvNext
        , TextView tvType
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etIdNumber = etIdNumber;
        this.etName = etName;
        this.tvNext = tvNext;
        this.tvType = tvType;
    }
    public static AnlaiyepayFragmentAddCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AnlaiyepayFragmentAddCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AnlaiyepayFragmentAddCardBinding>inflateInternal(inflater, R.layout.anlaiyepay_fragment_add_card, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a container itself.
     */
    public static AnlaiyepayFragmentAddCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AnlaiyepayFragmentAddCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AnlaiyepayFragmentAddCardBinding>inflateInternal(inflater, R.layout.anlaiyepay_fragment_add_card, null, false, component);
    }
    public static AnlaiyepayFragmentAddCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AnlaiyepayFragmentAddCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base-class result to this type, so the view must have been inflated from this
        // same layout.
        return (AnlaiyepayFragmentAddCardBinding)bind(component, view, R.layout.anlaiyepay_fragment_add_card);
    }
}
