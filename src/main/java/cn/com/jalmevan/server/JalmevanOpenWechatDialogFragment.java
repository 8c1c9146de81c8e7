/*
 * Builds a full-width confirm dialog from a shared confirm layout, filling in its own title,
 * message and button text and hiding the subtitle. The caller's listener arrives through
 * newInstance and runs only from the confirm button, just before the dialog dismisses; cancel
 * dismisses without calling it.
 */
package cn.com.jalmevan.server;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;

/**
 * 打开微信关注服务号、接收订单通知的提示框：确认后由调用方打开微信。
 */
public class JalmevanOpenWechatDialogFragment extends DialogFragment {
    private OnConfrimClickListener onConfrimClickListener;

    public static JalmevanOpenWechatDialogFragment newInstance(OnConfrimClickListener listener) {
        JalmevanOpenWechatDialogFragment fragment = new JalmevanOpenWechatDialogFragment();
        // Held in a plain field rather than in the arguments Bundle. A fragment the system
        // re-creates therefore has no listener, and confirm then only dismisses.
        fragment.onConfrimClickListener = listener;
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog window exists by then. Setting the width to
        // MATCH_PARENT stretches the dialog from edge to edge.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(localLayoutParams);
        // A transparent window background leaves the layout's own background as the visible card.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar must be dropped before the content is attached, which is why this happens
        // here, before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mView = inflater.inflate(R.layout.jalmevan_dialog_confirm, container, false);
        ((TextView) mView.findViewById(R.id.tv_title)).setText("打开微信");
        // The shared layout has a subtitle slot that this prompt leaves hidden.
        mView.findViewById(R.id.tv_subtitle).setVisibility(View.GONE);
        ((TextView) mView.findViewById(R.id.tv_content)).setText("即将打开微信，关注服务号后可及时收到订单通知");
        TextView tvConfirm = (TextView) mView.findViewById(R.id.tv_confirm);
        tvConfirm.setText("打开");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it acts while the dialog is still attached.
                if (onConfrimClickListener != null) {
                    onConfrimClickListener.onConfrimClick();
                }
                dismiss();
            }
        });
        mView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return mView;
    }

    public interface OnConfrimClickListener {
        void onConfrimClick();
    }
}
