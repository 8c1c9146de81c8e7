/*
 * Shows a bottom-anchored after-sale dialog with an optional hint and four actions: apply, contact
 * merchant, contact delivery and contact school service. The hint text and whether the delivery
 * action is visible travel through the fragment arguments. newInstance sets them and onCreate
 * reads them back before onCreateView uses them. Each action forwards to the OnBtnClickListener,
 * which the caller must set separately, and then closes the dialog. onStart stretches the window
 * to the full screen width.
 */
package cn.com.jalmevan.takeout.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.NoNullUtils;

public class TakeoutApplyAfterSaleDialogFragment extends DialogFragment {
    private TextView hintTV;
    private TextView contactDeliveryTV;
    private TextView contactSchoolServiceTV;
    private TextView applyTV;
    private TextView contactMerchantTV;
    /**
     * This is not part of the arguments, so it survives configuration changes only because
     * onCreate retains the instance. When it is null, a tap just closes the dialog.
     */
    private OnBtnClickListener onBtnClickListener;
    private String hint;
    private boolean isShowDelivery;

    /**
     * Each tap calls exactly one of these callbacks, once, just before the dialog dismisses
     * itself.
     */
    public interface OnBtnClickListener {
        void onApplyClick();

        void onContactMerchant();

        void onContactDelivery();

        void onContactSchoolService();
    }

    public static TakeoutApplyAfterSaleDialogFragment newInstance(String hint, boolean isShowDelivery) {
        TakeoutApplyAfterSaleDialogFragment dialogFragment = new TakeoutApplyAfterSaleDialogFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreate. A null hint is stored here and later
        // hides the hint view.
        args.putString("key-string", hint);
        args.putBoolean("key-boolean", isShowDelivery);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment object, and with it the listener field, across configuration changes
        // instead of recreating it.
        setRetainInstance(true);
        if (getArguments() != null) {
            hint = getArguments().getString("key-string");
            isShowDelivery = getArguments().getBoolean("key-boolean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before the dialog receives its content view, which happens after
        // onCreateView returns. The transparent window background lets the layout's own background
        // show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        View view = inflater.inflate(R.layout.dialog_apply_after_sale, container, false);

        hintTV = (TextView) view.findViewById(R.id.tv_hint);
        applyTV = (TextView) view.findViewById(R.id.tv_apply);
        contactMerchantTV = (TextView)view.findViewById(R.id.contactMerchantTV);
        contactDeliveryTV = (TextView) view.findViewById(R.id.contactDeliveryTV);
        contactSchoolServiceTV = (TextView) view.findViewById(R.id.contactSchoolServiceTV);
        // An empty hint, as NoNullUtils judges it, removes the hint row entirely rather than
        // leaving a blank gap.
        if(!NoNullUtils.isEmpty(hint)){
            hintTV.setText(hint);
            hintTV.setVisibility(View.VISIBLE);
        }else {
            hintTV.setVisibility(View.GONE);
        }

        NoNullUtils.setVisible(contactDeliveryTV,isShowDelivery);
        applyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onApplyClick();
                }
                // The dialog dismisses whether or not a listener is set, so it never stays open
                // after a tap. The three handlers below follow the same order.
                dismiss();
            }
        });
        contactMerchantTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onContactMerchant();
                }
                dismiss();
            }
        });
        contactDeliveryTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onContactDelivery();
                }
                dismiss();
            }
        });
        contactSchoolServiceTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onContactSchoolService();
                }
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width becomes the display width in pixels, for example 1080 on a 1080-wide screen, while
        // the current height is kept.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);//设置宽高
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = dm.widthPixels;
        attributes.gravity = Gravity.BOTTOM;
        // These attributes are applied before super.onStart(), which shows the dialog, so it first
        // appears already full width at the bottom.
        getDialog().getWindow().setAttributes(attributes);
        super.onStart();
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }
}
