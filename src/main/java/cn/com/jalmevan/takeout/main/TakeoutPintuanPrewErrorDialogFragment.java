/*
 * Shows a message about group-buy eligibility with two buttons that report the user's choice
 * through OnConfirmClickListener. The message and whether the second button is visible come from
 * the arguments that newInstance sets. Each button calls its listener method, onExitPintuan or
 * onNewPintuan, if a listener is set, and then dismisses. The dialog cannot be cancelled, so one
 * of these two buttons is the only way to close it.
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

/**
 * @describe: 拼团资格问题FragmentDialog
 */
public class TakeoutPintuanPrewErrorDialogFragment extends DialogFragment {
    private TextView backTV;
    private TextView newPintuanTV;
    private TextView titleTV;
    private String message;
    /**
     * Defaults to true, and onCreate also falls back to true, so the second button shows unless
     * the argument is explicitly false.
     */
    private boolean isNewDisplay = true;

    public static TakeoutPintuanPrewErrorDialogFragment newInstance(String message,
                                                                    boolean newPintuanBtnIsDisplay,
                                                                    OnConfirmClickListener onConfirmClickListener){
        TakeoutPintuanPrewErrorDialogFragment dialogFragment = new TakeoutPintuanPrewErrorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string",message);
        bundle.putBoolean("key-boolean",newPintuanBtnIsDisplay);
        dialogFragment.setArguments(bundle);
        dialogFragment.setOnConfirmClickListener(onConfirmClickListener);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            message = bundle.getString("key-string");
            // The fallback of true covers a bundle that lacks the key.
            isNewDisplay = bundle.getBoolean("key-boolean",true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.takeout_dialog_error_pintuan_check,container,false);
        backTV = view.findViewById(R.id.tv_exit_pintuan);
        newPintuanTV = view.findViewById(R.id.tv_new_pintuan);
        titleTV = view.findViewById(R.id.tv_title);
        // The message and visibility go through NoNullUtils helpers instead of being set directly
        // on the views.
        NoNullUtils.setText(titleTV,message);
        NoNullUtils.setVisible(newPintuanTV,isNewDisplay);
        backTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmClickListener != null){
                    // Each button notifies the listener before dismissing; with no listener, it
                    // just closes.
                    onConfirmClickListener.onExitPintuan();
                }
                dismiss();
            }
        });
        newPintuanTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmClickListener != null){
                    onConfirmClickListener.onNewPintuan();
                }
                dismiss();
            }
        });
        // Disables the back press, so the user must choose one of the two buttons.
        setCancelable(false);
        return view;
    }

    /**
     * Kept only in memory, not in the arguments bundle; the null checks in both click handlers
     * cover the case where it was never set.
     */
    OnConfirmClickListener onConfirmClickListener;

    public interface OnConfirmClickListener{
        void onExitPintuan();
        void onNewPintuan();
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener){
        this.onConfirmClickListener = onConfirmClickListener;
    }


}
