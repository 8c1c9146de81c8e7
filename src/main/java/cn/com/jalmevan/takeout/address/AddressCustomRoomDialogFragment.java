/*
 * Shows a full-width dialog with a text field for a room number, a close control and a confirm
 * control. The caller passes a listener to newInstance. On confirm, the trimmed text is checked
 * for emptiness, handed to that listener, and the dialog is dismissed. Close dismisses without
 * calling the listener.
 */
package cn.com.jalmevan.takeout.address;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * <p>
 * 弹框
 */
public class AddressCustomRoomDialogFragment extends DialogFragment {
    /**
     * Receives the trimmed room text on a successful confirm; when null, confirm only dismisses
     * the dialog.
     */
    private OnConfrimClickListener onConfrimClickListener;
    private EditText roomET;

    public static AddressCustomRoomDialogFragment newInstance(OnConfrimClickListener onConfrimClickListener) {
        AddressCustomRoomDialogFragment dialogFragment = new AddressCustomRoomDialogFragment();
        Bundle bundle = new Bundle();
        dialogFragment.setArguments(bundle);
        dialogFragment.setOnConfrimClickListener(onConfrimClickListener);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog window exists by then: the width is stretched to the
        // screen and the window background made transparent, so only the inflated layout's own
        // drawing shows.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed before the dialog content is installed, since
        // requestWindowFeature has to come before the content view is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.takeout_dialog_custom_room, container, false);
        TextView ivClose = view.findViewById(R.id.iv_close);
        roomET = view.findViewById(R.id.et_roomName);
        TextView titleTV = view.findViewById(R.id.tv_title);
        TextView confirmTV = view.findViewById(R.id.tv_confirm);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty: for example "  " trims to "", so a toast
                // is shown and the dialog stays open.
                if (NoNullUtils.isEmpty(roomET.getText().toString().trim())) {
                    AlyToast.show("请输入你的房间号");
                    return;
                }

                // The same trimmed string that passed the check is delivered, then the dialog
                // closes whether or not a listener is set.
                if (onConfrimClickListener != null) {
                    onConfrimClickListener.onConfrimClick(roomET.getText().toString().trim());
                }
                dismiss();
            }
        });

        return view;
    }


    public void setOnConfrimClickListener(OnConfrimClickListener onConfrimClickListener) {
        this.onConfrimClickListener = onConfrimClickListener;
    }

    public interface OnConfrimClickListener {
        void onConfrimClick(String ques);
    }

}
