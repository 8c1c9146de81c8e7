/*
 * Centred, title-less dialog with a transparent window background. Its two cancel views just
 * dismiss it, and the caller supplies the confirm action through setOutListener.
 */
package cn.com.telsalia.transaction.pay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.com.telsalia.transaction.R;

public class PayHintDialog extends Dialog {
    private android.widget.TextView confirmTV;

    public PayHintDialog(Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_hint, null);
        view.findViewById(R.id.yjj_cancelIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.yjj_cancelTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmTV = view.findViewById(R.id.yjj_confirmTV);
        // Must come before setContentView, because the platform rejects requestFeature once
        // content has been set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent window background means only the inflated layout's own drawing is
        // visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setGravity(Gravity.CENTER);
        setContentView(view);
        // Touching outside the dialog also dismisses it, just like the cancel views.
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        getWindow().setAttributes(attributes);
    }


    /**
     * Replaces the confirm view's listener. The dialog does not dismiss itself here, so the given
     * listener decides what happens.
     */
    public void setOutListener(View.OnClickListener clickListener) {
        confirmTV.setOnClickListener(clickListener);
    }
}
