/*
 * Abstract binding for the amount-input fragment layout, keeping final references to a
 * ClearableMoneyEditText, a linear layout and three text views. Static factories inflate
 * R.layout.anlaiyepay_fragment_input_amount or bind an existing view from it. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind with the layout id.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.widget.ClearableMoneyEditText;

public abstract class AnlaiyepayFragmentInputAmountBinding extends ViewDataBinding {
    /**
     * Typed as ClearableMoneyEditText, so the inflated view at this id must be that class or the
     * implementation's cast throws ClassCastException.
     */
    @NonNull
    public final ClearableMoneyEditText etInputAmount;
    @NonNull
    public final LinearLayout layoutComment;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvPay;
    @NonNull
    public final TextView tvPayeeName;
    /**
     * Stores each view once; the implementation passes slot 1 for etInputAmount and slot 2 for
     * tvPayeeName as the last argument.
     */
    protected AnlaiyepayFragmentInputAmountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClearableMoneyEditText etInputAmount
        , LinearLayout layoutComment
        , TextView tvComment
        , TextView tvPay
        , TextView tvPayeeName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInputAmount = etInputAmount;
        this.layoutComment = layoutComment;
        this.tvComment = tvComment;
        this.tvPay = tvPay;
        this.tvPayeeName = tvPayeeName;
    }
    public static AnlaiyepayFragmentInputAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AnlaiyepayFragmentInputAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AnlaiyepayFragmentInputAmountBinding>inflateInternal(inflater, R.layout.anlaiyepay_fragment_input_amount, root, attachToRoot, component);
    }
    /**
     * Uses no parent and no attach, so the caller attaches the returned root.
     */
    public static AnlaiyepayFragmentInputAmountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AnlaiyepayFragmentInputAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AnlaiyepayFragmentInputAmountBinding>inflateInternal(inflater, R.layout.anlaiyepay_fragment_input_amount, null, false, component);
    }
    public static AnlaiyepayFragmentInputAmountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AnlaiyepayFragmentInputAmountBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast to this type, which holds only for views inflated from this
        // layout.
        return (AnlaiyepayFragmentInputAmountBinding)bind(component, view, R.layout.anlaiyepay_fragment_input_amount);
    }
}
