/*
 * Shows a small menu pinned to the top-right of the window with two entries. One opens a tax
 * explanation web page, the other opens the tax-method dialog. newInstance packs the page URL and
 * a TaxMethodBean into the arguments, and onCreate unpacks them, so both are read back after
 * recreation. onStart moves the window down by a dimension-based offset each time it becomes
 * visible.
 */
package cn.com.jalmevan.wallet;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.model.wallet.WalletPreCheckBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.comlibs.R;
import cn.zalbetix.base.common.utils.app.DisplayUtils;

public class WithdrawalsTaxMoreMenuDialogFragment extends DialogFragment {
    private String url;
    private WalletPreCheckBean.TaxMethodBean taxMethodBean;
    private TextView descTV;
    private TextView manageTV;

    public static WithdrawalsTaxMoreMenuDialogFragment newInstance(String url, WalletPreCheckBean.TaxMethodBean bean) {
        WithdrawalsTaxMoreMenuDialogFragment fragment = new WithdrawalsTaxMoreMenuDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", url);
        bundle.putSerializable("key-bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance is retained across configuration changes, so url and taxMethodBean
        // survive as fields as well as in the arguments.
        setRetainInstance(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("key-string");
            taxMethodBean = (WalletPreCheckBean.TaxMethodBean) bundle.getSerializable("key-bean");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested here, before the inflated view is attached to the
        // dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        View view = inflater.inflate(R.layout.dialog_withdrawals_more_menu, container, false);
        descTV = view.findViewById(R.id.tv_desc);
        manageTV = view.findViewById(R.id.tv_manage);
        descTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web page opens with the title "tax explanation" from the URL passed in, and
                // the menu closes after starting it.
                JumpUtils.toWebViewActivity(getActivity(), url, "扣税说明");
                dismiss();
            }
        });
        manageTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is passed, so finishing the tax method from this menu triggers
                // no callback. The new dialog is shown before this menu dismisses itself.
                WalletTaxMethodDialogFragment.newInstance(taxMethodBean, null)
                        .show(getFragmentManager(), "dialog");
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Gravity is reapplied with the y offset in onStart, since window attributes set earlier
        // in onCreateView can be reset when the dialog is shown.
        params.y = DisplayUtils.getQToPx(R.dimen.q124);
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        window.setAttributes(params);
        super.onStart();
    }
}
