/*
 * Declares six views of layout takeout_withdraw_fragment as public final fields: a
 * ClearableEditText, a LinearLayout and four TextViews. Static inflate and bind methods let
 * DataBindingUtil create the implementation for that layout id. The implementation finds these
 * views in the inflated tree and passes them to the protected constructor, which only stores them.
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
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;

/**
 * Base binding for the takeout_withdraw_fragment layout: its views as fields, which the Impl class fills.
 */
public abstract class TakeoutWithdrawFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ClearableEditText etMoney;

    @NonNull
    public final LinearLayout layoutAlipayAccount;

    @NonNull
    public final TextView tvAlipayAccount;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvRule;

    /**
     * The parameter order must match the casts in the implementation's call. The four TextView
     * parameters share one type, so swapping them would still compile but give fields the wrong
     * views.
     */
    protected TakeoutWithdrawFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClearableEditText etMoney
        , LinearLayout layoutAlipayAccount
        , TextView tvAlipayAccount
        , TextView tvBalance
        , TextView tvConfirm
        , TextView tvRule
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etMoney = etMoney;
        this.layoutAlipayAccount = layoutAlipayAccount;
        this.tvAlipayAccount = tvAlipayAccount;
        this.tvBalance = tvBalance;
        this.tvConfirm = tvConfirm;
        this.tvRule = tvRule;
    }

    @NonNull
    public static TakeoutWithdrawFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root. With false, root only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.takeout_withdraw_fragment, root, attachToRoot);
    }

    @NonNull
    public static TakeoutWithdrawFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with a null parent and no attaching.
        return DataBindingUtil.inflate(inflater, R.layout.takeout_withdraw_fragment, null, false);
    }

    public static TakeoutWithdrawFragmentBinding bind(@NonNull View view) {
        // Returns the binding for a view that was inflated from this layout, typed by inference.
        return DataBindingUtil.bind(view);
    }
}
