/*
 * Reusable confirmation dialog showing a title plus optional content and subtitle, with confirm
 * and cancel views. newInstance puts the three strings into the arguments, and onCreate reads them
 * back into fields before onCreateView fills the layout. The listener is kept only as a field.
 * Confirm runs the listener, if one is set, and then dismisses, while cancel only dismisses.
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

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.NoNullUtils;

public class StarConfirmDialogFragment extends DialogFragment {
    private String title;

    private String content;
    private String subTitle;

    /**
     * Held only in memory, not in the arguments, so a copy recreated from its arguments has no
     * listener, and confirm then just dismisses.
     */
    private OnConfrimClickListener onConfrimClickListener;

    public static StarConfirmDialogFragment newInstance(String title, String content, String subTitle, OnConfrimClickListener onConfrimClickListener) {
        StarConfirmDialogFragment fragment = new StarConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-title", title);
        bundle.putString("key-content", content);
        // The subtitle is stored under "key-source", and onCreate must read the same key.
        bundle.putString("key-source", subTitle);
        fragment.setArguments(bundle);
        fragment.setOnConfrimClickListener(onConfrimClickListener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("key-title");
            content = bundle.getString("key-content");
            subTitle = bundle.getString("key-source");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Unlike the alias dialog this one may be cancelled; the full width and transparent
        // background let the layout draw its own frame.
        getDialog().setCancelable(true);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.star_dialog_confirm, container, false);
        TextView titleTV = view.findViewById(R.id.tv_title);
        TextView contentTV = view.findViewById(R.id.tv_content);
        TextView confirmTV = view.findViewById(R.id.tv_confirm);
        TextView subtitleTV = view.findViewById(R.id.tv_subtitle);
        TextView cancelTV = view.findViewById(R.id.tv_cancel);
        // The title is always shown; a null title displays as empty text.
        titleTV.setText(title);
        // An empty or missing subtitle hides its view with GONE so it takes no space; content
        // follows the same rule below.
        if (!NoNullUtils.isEmpty(subTitle)) {
            subtitleTV.setVisibility(View.VISIBLE);
            subtitleTV.setText(subTitle);
        } else {
            subtitleTV.setVisibility(View.GONE);
        }
        if (!NoNullUtils.isEmpty(content)) {
            contentTV.setVisibility(View.VISIBLE);
            contentTV.setText(content);
        } else {
            contentTV.setVisibility(View.GONE);
        }
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss(), while the dialog is still showing.
                if (onConfrimClickListener != null) {
                    onConfrimClickListener.onConfirmClick();
                }
                dismiss();
            }
        });
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    public void setOnConfrimClickListener(OnConfrimClickListener onConfrimClickListener) {
        this.onConfrimClickListener = onConfrimClickListener;
    }

    public interface OnConfrimClickListener {
        void onConfirmClick();
    }

}
