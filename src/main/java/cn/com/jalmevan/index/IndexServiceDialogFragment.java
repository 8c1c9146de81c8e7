/*
 * Shows a small pop-up menu at the top-right of the screen with two entries. One places a phone
 * call to a fixed number through RunTimePermissionUtils.onCall, and the other opens the online
 * service screen. Each entry dismisses the menu after acting. The window is styled and placed
 * exactly as in IndexMoreMenuDialogFragment: no title, a transparent background, and a vertical
 * offset taken from dimen q124.
 */
package cn.com.jalmevan.index;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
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
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.zalbetix.base.common.utils.app.DisplayUtils;

public class IndexServiceDialogFragment extends DialogFragment {

    private TextView telTV, onlineTV;

    public static IndexServiceDialogFragment newInstance() {
        IndexServiceDialogFragment fragment = new IndexServiceDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance survives configuration changes instead of being recreated.
        setRetainInstance(true);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //设置背景沉浸
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
        View view = inflater.inflate(R.layout.dialog_index_service, container, false);

        telTV = view.findViewById(R.id.tv_1);
        onlineTV = view.findViewById(R.id.tv_2);

        telTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dial target is hard-coded here, and onCall receives the activity as its
                // context.
                RunTimePermissionUtils.onCall(getActivity(), "4001234567");
                dismiss();
            }
        });
        onlineTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toServiceFragment(getActivity());
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The offset is measured down from the top because the gravity includes TOP; it is applied
        // before super.onStart shows the window.
        attributes.y = DisplayUtils.getQToPx(R.dimen.q124);
        attributes.gravity = Gravity.TOP | Gravity.RIGHT;
        window.setAttributes(attributes);
        super.onStart();
    }
}
