/*
 * Builds the dialog that sits between choosing a bank pay way and binding a card. newInstance
 * packs the provider into the arguments, the host then sets a listener, and each button reports to
 * that listener before the dialog closes.
 */
package cn.com.jalmevan.pay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Tells the user that the bank's pay way (provider) needs a bound card: "back" gives up the pay
 * way, "bind" goes on to binding; onBindingSuccess reports a card bound meanwhile.
 */
public class PFBindingCardHintDialogFragment extends DialogFragment {

    public interface OnDialogListener {
        void onBack();

        void onBindingSuccess();

        void onConfirm();
    }

    /**
     * Kept only in memory and not in the arguments, so a recreated dialog has no listener until
     * the host sets it again; until then its buttons just close it.
     */
    private OnDialogListener onDialogListener;

    public static PFBindingCardHintDialogFragment newInstance(int provider) {
        PFBindingCardHintDialogFragment fragment = new PFBindingCardHintDialogFragment();
        Bundle bundle = new Bundle();
        // The provider goes into the arguments rather than a field, so it survives the system
        // recreating the fragment.
        bundle.putInt("key-int", provider);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("使用该支付方式需要先绑定银行卡")
                .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onDialogListener != null) {
                            onDialogListener.onBack();
                        }
                    }
                })
                .setPositiveButton("去绑卡", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onDialogListener != null) {
                            onDialogListener.onConfirm();
                        }
                    }
                })
                .create();
    }
}
