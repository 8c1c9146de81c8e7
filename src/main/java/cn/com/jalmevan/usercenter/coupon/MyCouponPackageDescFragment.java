/*
 * Shows a rule text in a full-width dialog with no title and a transparent window background.
 * newInstance stores the text in the arguments, onCreateView reads it back into the content view,
 * and the confirm button only dismisses the dialog.
 */
package cn.com.jalmevan.usercenter.coupon;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.jalmevan.R;

/**
 * The rules of the coupon packs, opened from the hint above the packs.
 */
public class MyCouponPackageDescFragment extends DialogFragment {

    /**
     * Use this factory rather than the constructor: the text travels in the arguments under
     * "key-string", so it is there again when the system recreates the fragment.
     */
    public static MyCouponPackageDescFragment newInstance(String rule) {
        MyCouponPackageDescFragment fragment = new MyCouponPackageDescFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", rule);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart, so the width is set here; the transparent
        // background keeps the window's default frame from drawing behind the inflated layout.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, so it comes
        // before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.coupon_dialog_package_desc, container, false);
        // Missing arguments or a missing rule give an empty text, never null.
        String rule = getArguments() == null ? null : getArguments().getString("key-string");
        ((TextView) v.findViewById(R.id.tv_content)).setText(rule == null ? "" : rule);
        v.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return v;
    }
}
