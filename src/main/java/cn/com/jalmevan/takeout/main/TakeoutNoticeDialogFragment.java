/*
 * newInstance stores the notice under "key-string", and onCreate reads it back. onCreateView puts
 * the text through EncodeUtils.htmlDecode into the content view, and the confirm button dismisses.
 * onStart makes the window full width with a transparent background.
 */
package cn.com.jalmevan.takeout.main;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.NoNullUtils;

import cn.zalbetix.base.common.utils.constant.EncodeUtils;

/**
 * Shows the whole text of a school or shop notice, which the notice strip shows on one line.
 */
public class TakeoutNoticeDialogFragment extends DialogFragment {

    private String content;

    public static TakeoutNoticeDialogFragment newInstance(String content) {
        TakeoutNoticeDialogFragment fragment = new TakeoutNoticeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            content = getArguments().getString("key-string");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the width is changed, so the dialog keeps its default centred position.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is dropped before any content is set, because later calls are not
        // allowed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.takeout_dialog_notice, container, false);
        TextView contentTV = v.findViewById(R.id.tv_content);
        // A null notice shows empty text instead of going through htmlDecode; any other notice is
        // decoded and shown through its toString.
        NoNullUtils.setText(contentTV, content == null ? "" : EncodeUtils.htmlDecode(content).toString());
        v.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return v;
    }
}
