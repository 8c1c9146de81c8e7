/*
 * Shows a small pop-up menu anchored to the top-right of the screen with a scan entry and three
 * pay entries. newInstance stores a display flag under "key-boolean", and onCreate reads it back.
 * The three pay entries are shown only when the flag is true, while scan is always visible. Every
 * entry sends a user who is not logged in to the login screen and a logged-in user to the matching
 * pay screen, then dismisses the menu either way. onStart sets the final window position before
 * the dialog is shown.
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
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayJumpUtils;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.JumpUtils;
import cn.zalbetix.base.common.utils.app.DisplayUtils;

public class IndexMoreMenuDialogFragment extends DialogFragment {

    private TextView scanTV, qrTV, cardTV, billTV;

    /**
     * Stays false when no arguments were set; it controls both which entries are visible and what
     * scan passes on.
     */
    boolean isAlyPayDisplay;

    public static IndexMoreMenuDialogFragment newInstance(boolean isAlyPayDisplay) {
        IndexMoreMenuDialogFragment fragment = new IndexMoreMenuDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("key-boolean", isAlyPayDisplay);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance survives configuration changes, so the flag read below keeps its
        // value without onCreate running again.
        setRetainInstance(true);
        if (getArguments() != null) {
            isAlyPayDisplay = getArguments().getBoolean("key-boolean", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //设置背景沉浸
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent background lets only the layout's own drawing show around the menu.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
        View view = inflater.inflate(R.layout.dialog_index_more_menu, container, false);

        scanTV = view.findViewById(R.id.tv_scan);
        qrTV = view.findViewById(R.id.tv_qrcode);
        cardTV = view.findViewById(R.id.tv_pay_card);
        billTV = view.findViewById(R.id.tv_pay_bill);

        // On true all three pay entries are VISIBLE; on false they are GONE, so they take no space
        // and the menu shrinks to the scan entry.
        if (isAlyPayDisplay) {
            qrTV.setVisibility(View.VISIBLE);
            cardTV.setVisibility(View.VISIBLE);
            billTV.setVisibility(View.VISIBLE);
        } else {
            qrTV.setVisibility(View.GONE);
            cardTV.setVisibility(View.GONE);
            billTV.setVisibility(View.GONE);
        }

        scanTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(getActivity());
                } else {
                    // Forwards the same display flag the menu was created with to the scan screen.
                    JalmevanPayJumpUtils.toJalmevanPayScanQrCodeActivity(getActivity(), false, isAlyPayDisplay);
                }
                // Runs after either branch, so the menu always closes once an entry is tapped.
                dismiss();
            }
        });

        qrTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(getActivity());
                } else {
                    JalmevanPayJumpUtils.toJalmevanPayQrCodeDisplayMainFragment(getActivity());
                }
                dismiss();
            }
        });

        cardTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(getActivity());
                } else {
                    JalmevanPayJumpUtils.toJalmevanPayCardListFragment(getActivity());
                }
                dismiss();
            }
        });

        billTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(getActivity());
                } else {
                    JalmevanPayJumpUtils.toJalmevanPayBillListFragment(getActivity());
                }
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // With TOP gravity, y is the offset down from the top edge; the q124 dimension is
        // converted to pixels.
        attributes.y = DisplayUtils.getQToPx(R.dimen.q124);
        attributes.gravity = Gravity.TOP | Gravity.RIGHT;
        window.setAttributes(attributes);
        // The attributes are applied before super.onStart, which shows the dialog, so it first
        // appears already in place.
        super.onStart();
    }
}
