/*
 * Shows a confirm/cancel dialog with a title, an optional content line and an optional subtitle.
 * newInstance puts the texts into the arguments bundle, onCreate reads them back into fields, and
 * onCreateView binds them, hiding the subtitle and content views when their text is empty. onStart
 * stretches the window to full width over a transparent background. Confirm calls the listener, if
 * one is set, and then dismisses the dialog. Cancel only dismisses.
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
import cn.com.jalmevan.utils.NoNullUtils;

/**
 * 确认取消提示框
 */
public class JalmevanConfirmDialogFragment extends DialogFragment {
    private String title;
    private String content;
    private String subTitle;
    private OnConfrimClickListener onConfrimClickListener;

    /**
     * The texts go into arguments, which the framework restores if the fragment is recreated, but
     * the listener is kept only as a field. The source argument becomes the subtitle.
     */
    public static JalmevanConfirmDialogFragment newInstance(String title, String content, String source, OnConfrimClickListener listener) {
        JalmevanConfirmDialogFragment fragment = new JalmevanConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString("key-title", title);
        args.putString("key-content", content);
        args.putString("key-source", source);
        fragment.setArguments(args);
        fragment.setOnConfrimClickListener(listener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments all three texts stay null, so the title shows nothing and the subtitle
        // and content views are hidden.
        if (bundle != null) {
            title = bundle.getString("key-title");
            content = bundle.getString("key-content");
            subTitle = bundle.getString("key-source");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing runs in onStart because the dialog window exists by then; width is
        // MATCH_PARENT, so the dialog spans the screen width.
        Window window = getDialog().getWindow();
        // Lets the back key close the dialog, which does not call the confirm listener.
        getDialog().setCancelable(true);//可取消
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(localLayoutParams);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be removed before the content is attached, so this runs before
        // the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mView = inflater.inflate(R.layout.jalmevan_dialog_confirm, container, false);
        TextView tvTitle = (TextView) mView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) mView.findViewById(R.id.tv_content);
        TextView tvConfirm = (TextView) mView.findViewById(R.id.tv_confirm);
        TextView tvSubtitle = (TextView) mView.findViewById(R.id.tv_subtitle);
        TextView tvCancel = (TextView) mView.findViewById(R.id.tv_cancel);

        tvTitle.setText(title);
        if (!NoNullUtils.isEmpty(subTitle)) {
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(subTitle);
        } else {
            tvSubtitle.setVisibility(View.GONE);
        }
        if (!NoNullUtils.isEmpty(content)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed: confirm then just dismisses the dialog, like cancel.
                if (onConfrimClickListener != null)
                    onConfrimClickListener.onConfirmClick();
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return mView;
    }

    public interface OnConfrimClickListener {
        void onConfirmClick();
    }

    public void setOnConfrimClickListener(OnConfrimClickListener onConfrimClickListener) {
        this.onConfrimClickListener = onConfrimClickListener;
    }
}
