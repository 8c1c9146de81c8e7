/*
 * Shows a full-width dialog with a hint title, a content message, a close icon and a confirm
 * button. newInstance stores the two strings in the arguments bundle and onCreate reads them back,
 * while the confirm listener is held only in a field. Confirm calls the listener when one is set
 * and then dismisses; close only dismisses.
 */
package cn.com.jalmevan.wallet;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.comlibs.R;

public class WalletFailHintDialogFragment extends DialogFragment {

    private String hint;
    private String content;
    private OnConfrimClickListener onConfrimClickListener;

    /**
     * The title and content go into the arguments bundle under key-title and key-content, which
     * onCreate must read with the same keys; the listener cannot go into a Bundle, so it is set
     * directly on the instance.
     */
    public static WalletFailHintDialogFragment newInstance(String hint, String content, OnConfrimClickListener onClickListener) {

        Bundle args = new Bundle();

        WalletFailHintDialogFragment fragment = new WalletFailHintDialogFragment();
        args.putString("key-title", hint);
        args.putString("key-content", content);
        fragment.setArguments(args);
        fragment.setOnConfrimClickListener(onClickListener);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, both strings stay null when onCreateView sets them on the text views.
        if (arguments != null) {
            hint = arguments.getString("key-title");
            content = arguments.getString("key-content");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs once the dialog exists, so its window can be widened to match its parent
        // here. The transparent background means only the inflated layout's own background is
        // drawn.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, which is why
        // this is the first step of onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View bindView = inflater.inflate(R.layout.wallet_dialog_fail_hint, container, false);
        ImageView ivClose = (ImageView) bindView.findViewById(R.id.iv_close);
        TextView tvHint = (TextView) bindView.findViewById(R.id.tv_hint);
        TextView tvContent = (TextView) bindView.findViewById(R.id.tv_content);
        TextView tvConfirm = (TextView) bindView.findViewById(R.id.tv_confirm);

        tvHint.setText(hint);
        tvContent.setText(content);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; when it is null, confirm behaves the same as close.
                if (onConfrimClickListener != null) {
                    onConfrimClickListener.onConfrimClick();
                }
                dismiss();
            }
        });

        return bindView;
    }

    public void setOnConfrimClickListener(OnConfrimClickListener onConfrimClickListener) {
        this.onConfrimClickListener = onConfrimClickListener;
    }

    public interface OnConfrimClickListener {
        void onConfrimClick();
    }
}
