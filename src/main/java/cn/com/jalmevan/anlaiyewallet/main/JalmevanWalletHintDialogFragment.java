/*
 * A full-width dialog that shows a title and a message with a confirm action; confirm runs an
 * optional listener and then closes, while the close icon only closes. The title and content
 * travel in the arguments Bundle and are read in onCreate, before onCreateView puts them on the
 * views. The listener is kept only as a field, set by newInstance or setOnConfrimClickListener.
 */
package cn.com.jalmevan.anlaiyewallet.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;

public class JalmevanWalletHintDialogFragment extends DialogFragment {

    private String title;
    private String content;
    /**
     * Not stored in the arguments Bundle, so an instance the system recreates from its arguments
     * has a null listener, and confirm then only closes.
     */
    private OnConfrimClickListener onConfrimClickListener;

    public static JalmevanWalletHintDialogFragment newInstance(String title, String content, OnConfrimClickListener onConfrimClickListener) {

        JalmevanWalletHintDialogFragment fragment = new JalmevanWalletHintDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-title", title);
        bundle.putString("key-content", content);
        fragment.setArguments(bundle);
        fragment.setOnConfrimClickListener(onConfrimClickListener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // With no arguments, title and content stay null and the text views are left empty.
        if (bundle != null) {
            title = bundle.getString("key-title");
            content = bundle.getString("key-content");
        }
    }

    @Override
    public void onStart() {
        // Runs each time the dialog becomes visible; widening the window to full width and
        // clearing its background lets the inflated layout set the whole look.
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 设置Dialog的style为No title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.anlaiyewallet_dialog_hint, container, false);
        ImageView closeIV = view.findViewById(R.id.iv_close);
        TextView titleTV = view.findViewById(R.id.tv_title);
        TextView contentTV = view.findViewById(R.id.tv_content);
        TextView confirmTV = view.findViewById(R.id.tv_confirm);

        titleTV.setText(title);
        contentTV.setText(content);

        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; dismiss runs in both cases, after the callback, so the
                // callback runs while the dialog is still on screen.
                if (onConfrimClickListener != null) {
                    onConfrimClickListener.onConfrimClick();
                }
                dismiss();
            }
        });

        return view;
    }

    /**
     * Can be called after newInstance to replace the listener; the last value set is the one
     * confirm uses.
     */
    public void setOnConfrimClickListener(OnConfrimClickListener onConfrimClickListener) {
        this.onConfrimClickListener = onConfrimClickListener;
    }

    public interface OnConfrimClickListener {
        void onConfrimClick();
    }
}
