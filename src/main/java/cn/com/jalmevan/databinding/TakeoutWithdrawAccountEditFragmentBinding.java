/*
 * Declares the six views of layout takeout_withdraw_account_edit_fragment as public final fields:
 * five EditTexts and one TextView. Static inflate and bind methods go through DataBindingUtil.
 * DataBindingUtil picks the implementation for the layout id, whose constructor finds the views
 * and passes them to the protected constructor here in a fixed order.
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

/**
 * Base binding for the takeout_withdraw_account_edit_fragment layout: its views as fields, which the Impl class fills.
 */
public abstract class TakeoutWithdrawAccountEditFragmentBinding extends ViewDataBinding {

    @NonNull
    public final EditText etAlipayAccount;

    @NonNull
    public final EditText etAlipayAccountConfirm;

    @NonNull
    public final EditText etIdNo;

    @NonNull
    public final EditText etMp;

    @NonNull
    public final EditText etName;

    @NonNull
    public final TextView tvConfirm;

    /**
     * The parameter order must match the argument order in the implementation's call. All five
     * EditText parameters share one type, so a swap would still compile but give fields the wrong
     * views.
     */
    protected TakeoutWithdrawAccountEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etAlipayAccount
        , EditText etAlipayAccountConfirm
        , EditText etIdNo
        , EditText etMp
        , EditText etName
        , TextView tvConfirm
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etAlipayAccount = etAlipayAccount;
        this.etAlipayAccountConfirm = etAlipayAccountConfirm;
        this.etIdNo = etIdNo;
        this.etMp = etMp;
        this.etName = etName;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    public static TakeoutWithdrawAccountEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root. With false, root only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.takeout_withdraw_account_edit_fragment, root, attachToRoot);
    }

    @NonNull
    public static TakeoutWithdrawAccountEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return DataBindingUtil.inflate(inflater, R.layout.takeout_withdraw_account_edit_fragment, null, false);
    }

    public static TakeoutWithdrawAccountEditFragmentBinding bind(@NonNull View view) {
        // Returns the binding for a view that was inflated from this layout.
        return DataBindingUtil.bind(view);
    }
}
