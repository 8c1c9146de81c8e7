/*
 * Shows a full-width dialog with a title, a hint and two buttons: pause runs the caller's callback
 * and then dismisses, while continue only dismisses. newInstance stores the title and hint in the
 * arguments bundle for onCreate to read back. The listener is kept in a plain field instead.
 * onStart widens the window and clears its background so the inflated layout supplies the visible
 * look.
 */
package cn.com.jalmevan.game.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.NoNullUtils;

public class JalmevanGamePasueDialogFragment extends DialogFragment {
    private String title;
    private String hint;

    private OnPauseClickListener mOnPauseClickListener;


    public static JalmevanGamePasueDialogFragment newInstance(String title, String hint, OnPauseClickListener onPauseClickListener) {
        JalmevanGamePasueDialogFragment dialog = new JalmevanGamePasueDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-title", title);
        // The hint goes under key-string, and onCreate must read these exact keys back.
        bundle.putString("key-string", hint);
        dialog.setArguments(bundle);
        // The listener is not in the bundle, so if the system recreates this fragment, the field
        // is null and pause then only dismisses.
        dialog.setmOnPauseClickListener(onPauseClickListener);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("key-title");
            hint = bundle.getString("key-string");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog's window exists; MATCH_PARENT stretches it to the full screen
        // width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this comes first in
        // onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.anlaiyepay_dialog_pause_hint, container, false);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvHint = (TextView) view.findViewById(R.id.tv_hint);
        TextView tvContinue = (TextView) view.findViewById(R.id.tv_continue);
        TextView tvPause = (TextView) view.findViewById(R.id.tv_pause);
        // title and hint are null if no arguments bundle was set.
        NoNullUtils.setText(tvTitle, title);
        NoNullUtils.setText(tvHint, hint);
        tvPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The callback runs before dismiss, while the dialog is still showing.
                if(mOnPauseClickListener!=null){
                    mOnPauseClickListener.onPauseClick();
                }
                dismiss();
            }
        });
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }

    public void setmOnPauseClickListener(OnPauseClickListener mOnPauseClickListener) {
        this.mOnPauseClickListener = mOnPauseClickListener;
    }

    /**
     * Single-method callback fired only by the pause button.
     */
    public interface OnPauseClickListener{
        void onPauseClick();
    }
}
