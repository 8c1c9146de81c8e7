/*
 * Shows a full-screen guide dialog on a transparent background, with a bobbing hint image, and
 * reports its integer type to a listener when it closes. newInstance stores the type in the
 * arguments under "key-int", and onCreate reads it back. onCreateView uses the type to pick a
 * layout and the hint view. onViewCreated then animates that view. Tapping the root view dismisses
 * the dialog, and onDismiss passes the type to the listener before the base class handles the
 * dismissal.
 */
package cn.com.jalmevan.server;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;

public class GuideWalletHintDialogFragment extends DialogFragment {

    /**
     * Stays 2 when there are no arguments or the key is missing, so the first layout is used.
     */
    private int type = 2;

    OnDismissListener onDismissListener;

    public static GuideWalletHintDialogFragment newInstance(int type) {
        GuideWalletHintDialogFragment fragment = new GuideWalletHintDialogFragment();
        Bundle args = new Bundle();
        args.putInt("key-int", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this empty constructor and restores their
     * arguments, so the type must travel in the arguments rather than through a constructor
     * parameter.
     */
    public GuideWalletHintDialogFragment() {
    }

    private ImageView hintIV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The type is read from the arguments on every creation, so it survives recreation of
            // the fragment.
            type = bundle.getInt("key-int", 2);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window win = dialog.getWindow();

        // Setting MATCH_PARENT for both width and height makes the window cover the screen, so the
        // root view can catch a tap anywhere.
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        params.gravity = Gravity.BOTTOM;
        win.setAttributes(params);

        // A fully transparent background removes the default dialog frame, so only the inflated
        // layout is drawn over the screen beneath.
        win.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is added, and the returned view becomes
        // the dialog's content only after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view;
        // Types 1 and 2 share the first layout and animate "hint". Type 3 shows position 4 and
        // animates "hint". Any other value, such as 0 or 4, shows position 3 and animates "hint1".
        if (type == 1 || type == 2) {
            view = inflater.inflate(R.layout.dialog_guide_wallet_hint, container, false);
            hintIV = view.findViewById(R.id.hint);
        } else {
            view = inflater.inflate(R.layout.dialog_guide_wallet_hint2, container, false);
            if (type == 3) {
                view.findViewById(R.id.layout_position_4)
                        .setVisibility(View.VISIBLE);
                view.findViewById(R.id.layout_position_3)
                        .setVisibility(View.GONE);

                hintIV = view.findViewById(R.id.hint);
            } else {
                view.findViewById(R.id.layout_position_4)
                        .setVisibility(View.GONE);
                view.findViewById(R.id.layout_position_3)
                        .setVisibility(View.VISIBLE);

                hintIV = view.findViewById(R.id.hint1);
            }
        }

        // Any tap on the root view closes the dialog, which in turn reaches onDismiss and the
        // listener.
        view.findViewById(R.id.root)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

        return view;
    }

    public int getType() {
        return type;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // hintIV is assigned in onCreateView, which runs before this method. The view moves from
        // 100 px above its place down to its place in 1000 ms, then reverses, for 101 passes in
        // total: the first run plus 100 repeats.
        ObjectAnimator ojb = ObjectAnimator
                .ofFloat(hintIV, "translationY", -100, 0);
        ojb.setRepeatMode(ObjectAnimator.REVERSE);//动画重复模式：往返
        ojb.setRepeatCount(100);//动画的重复次数
        ojb.setDuration(1000).start();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (onDismissListener != null) {
            // This runs on every dismissal, including a tap on the root and a cancel, and it runs
            // before the base class handles the dismissal.
            onDismissListener.onDissmiss(type);
        }
        super.onDismiss(dialog);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDissmiss(int type);
    }
}
