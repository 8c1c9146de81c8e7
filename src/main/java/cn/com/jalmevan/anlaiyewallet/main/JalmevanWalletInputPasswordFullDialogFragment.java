/*
 * Shows a password-entry dialog with a close icon, a forgotten-password link, an on-screen
 * keyboard and a password input, and passes a completed password to a listener supplied by the
 * caller. newInstance stores that listener on the instance rather than in the arguments bundle,
 * and onCreate retains the instance so the listener survives activity recreation. onCreateView
 * wires the views and the finish callback, and onStart then stretches the window across the bottom
 * of the screen.
 */
package cn.com.jalmevan.anlaiyewallet.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayJumpUtils;
import cn.com.jalmevan.anlaiyepay.widget.JalmevanPayKeyBoardUtil;
import cn.com.jalmevan.anlaiyepay.widget.JalmevanPayKeyboardView;
import cn.com.jalmevan.anlaiyewallet.widget.JalmevanPayPasswordInputNewView;

public class JalmevanWalletInputPasswordFullDialogFragment extends DialogFragment {

    private ImageView closeIV;
    private TextView forgetPasswordTV;
    private JalmevanPayPasswordInputNewView payPasswordInputNewView;
    private JalmevanPayKeyboardView keyboardView;
    private JalmevanPayKeyBoardUtil payKeyBoardUtil;
    /**
     * Set only through newInstance or the setter. When it is null, a finished entry is neither
     * delivered nor cleared.
     */
    private OnConfrimClickListener onConfrimClickListener;

    public static JalmevanWalletInputPasswordFullDialogFragment newInstance(OnConfrimClickListener onConfrimClickListener) {
        JalmevanWalletInputPasswordFullDialogFragment fragment = new JalmevanWalletInputPasswordFullDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setOnConfrimClickListener(onConfrimClickListener);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps onConfrimClickListener across activity recreation. The
        // listener is an object reference that the empty arguments Bundle does not carry.
        setRetainInstance(true);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The title feature is requested before any content is added to the dialog. The top-right
        // gravity set here does not last, because onStart replaces it with bottom gravity.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);

        View view = inflater.inflate(R.layout.anlaiyewallet_dialog_input_password_full, container, false);
        closeIV = view.findViewById(R.id.iv_close);
        forgetPasswordTV = view.findViewById(R.id.tv_forget_password);
        payPasswordInputNewView = view.findViewById(R.id.passwordInputView);
        keyboardView = view.findViewById(R.id.ky_keyboard);

        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        forgetPasswordTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JalmevanPayJumpUtils.toJalmevanPayPasswordFindFragment(getActivity());
            }
        });

        // Kept in a field so the helper tying the keyboard view to the password input stays
        // referenced while the dialog lives. Its first argument is passed as null.
        payKeyBoardUtil = new JalmevanPayKeyBoardUtil(null, keyboardView, payPasswordInputNewView);

        payPasswordInputNewView.setOnFinishListener(new JalmevanPayPasswordInputNewView.OnFinishListener() {
            @Override
            public void setOnPasswordFinished() {
                String password = payPasswordInputNewView.getText().toString();
                // Only an entry of exactly six characters is delivered; five digits, for example,
                // do nothing. After delivery the input is cleared so that a retry starts from
                // empty.
                if (password.length() == 6 && onConfrimClickListener != null) {
                    onConfrimClickListener.onConfrimClick(password);
                    payPasswordInputNewView.setText("");
                }
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams wl = window.getAttributes();
        // These attributes are applied before super.onStart shows the dialog, so it opens anchored
        // to the bottom at full screen width.
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onStart();
    }

    public void setOnConfrimClickListener(OnConfrimClickListener onConfrimClickListener) {
        this.onConfrimClickListener = onConfrimClickListener;
    }

    /**
     * Receives the password entered in this dialog. The length check in the finish callback means
     * it is always six characters long.
     */
    public interface OnConfrimClickListener {
        void onConfrimClick(String password);
    }

}
