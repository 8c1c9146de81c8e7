/*
 * newInstance puts the phone number in the arguments and keeps the callback in a field;
 * onCreateView builds a hint and a cancel line in code. Each onResume starts fingerprint
 * authentication with a new CancellationSignal, and each onPause cancels it, so the sensor listens
 * only while the dialog is in front. Success dismisses the dialog and hands the callback the
 * number and the secret from FingerLoginUtils. A failed match only changes the hint, and an error
 * dismisses the dialog and calls onError.
 */
package cn.com.jalmevan.login.finger;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.login.finger.utils.FingerLoginUtils;

/**
 * Asks for the fingerprint of the number given; a fingerprint the phone accepts logs in with the
 * secret kept for it (Callback.onAuthenticated), an error or cancel goes to Callback.onError.
 */
public class FingerDialogFragment extends DialogFragment {
    private static final String KEY_PHONE = "key-string";

    private Callback callback;
    private CancellationSignal cancellationSignal;
    private TextView hintTV;

    public interface Callback {
        void onAuthenticated(String number, String password);

        void onError();
    }

    public static FingerDialogFragment newInstance(String phone, Callback callback) {
        FingerDialogFragment fragment = new FingerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PHONE, phone);
        fragment.setArguments(bundle);
        fragment.callback = callback;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        hintTV = new TextView(inflater.getContext());
        hintTV.setText("请验证指纹登录 " + getArguments().getString(KEY_PHONE));
        layout.addView(hintTV);
        TextView cancelTV = new TextView(inflater.getContext());
        cancelTV.setText("使用其他方式登录");
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling the callback.
                dismiss();
            }
        });
        layout.addView(cancelTV);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Below Android 6.0 there is no FingerprintManager, so no authentication starts and the
        // dialog only offers the cancel line.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        FingerprintManager manager = (FingerprintManager) requireContext().getSystemService(Context.FINGERPRINT_SERVICE);
        if (manager == null) {
            return;
        }
        cancellationSignal = new CancellationSignal();
        // No crypto object is used, so success only confirms a matching fingerprint.
        manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                // The dialog closes before the callback runs; the number is read again from the
                // arguments.
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onAuthenticated(getArguments().getString(KEY_PHONE), FingerLoginUtils.getPwd(getContext()));
                }
            }

            @Override
            public void onAuthenticationFailed() {
                // A fingerprint that does not match leaves the sensor listening; only the hint
                // text changes.
                hintTV.setText("指纹不匹配，请重试");
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onError();
                }
            }
        }, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling and clearing the signal means the next onResume starts a fresh
        // authentication.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
