/*
 * Shows a dialog for entering a link. Confirm checks the text with java.net.URL and passes valid
 * input to OnClickSureListener; invalid or empty input shows a warning toast instead. All four
 * constructors share init, and both buttons close the dialog.
 */
package cn.com.jalmevan.usercenter.longdiary;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

import java.net.MalformedURLException;
import java.net.URL;

public class LDiaryInsertLinkDialog extends Dialog implements View.OnClickListener {
    private View sure;
    private View cancel;
    private OnClickSureListener onClickSureListener;
    private EditText et;

    public void setOnClickSureListener(OnClickSureListener onClickSureListener) {
        this.onClickSureListener = onClickSureListener;
    }

    public LDiaryInsertLinkDialog(Context context) {
        super(context);
        init();
    }

    public LDiaryInsertLinkDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected LDiaryInsertLinkDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public LDiaryInsertLinkDialog(Context context, OnClickSureListener onClickSureListener) {
        super(context);
        this.onClickSureListener = onClickSureListener;
        init();
    }

    private void init() {
        // requestFeature must come before setContentView, which init calls further down.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(R.style.FadeAnimation);
        View inflate = LayoutInflater.from(getContext()).inflate(cn.com.jalmevan.R.layout.usercenter_post_long_diart_insert_link_dialog, null);
        // If inflation returns null no content is set and neither button is wired.
        if (inflate != null) {
            et = inflate.findViewById(cn.com.jalmevan.R.id.uc_post_long_diray_insert_link_et);
            cancel = inflate.findViewById(cn.com.jalmevan.R.id.uc_post_long_diray_insert_cancel);
            sure = inflate.findViewById(cn.com.jalmevan.R.id.uc_post_long_diray_insert_sure);
            setContentView(inflate);
            // Touches outside do not close the dialog; only the two buttons do.
            setCanceledOnTouchOutside(false);
            NoNullUtils.setOnClickListener(cancel, this);
            NoNullUtils.setOnClickListener(sure, this);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == cancel) {
            dismiss();
        } else if (v == sure) {
            // With no listener, confirm skips validation and only dismisses.
            if (onClickSureListener != null) {
                String text = NoNullUtils.getText(et);
                if (!TextUtils.isEmpty(text)) {
                    try {
                        new URL(text);
                        onClickSureListener.insertLink(text);
                        // The field is cleared 350 ms after the link is handed over, by which time
                        // the dialog has been dismissed, so a reopened dialog starts empty.
                        sure.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                NoNullUtils.setText(et, "");
                            }
                        }, 350);
                    } catch (MalformedURLException e) {
                        AlyToast.showWarningToast("请输入合法的链接地址~");
                    }
                } else {
                    AlyToast.showWarningToast("请输入合法的链接地址~");
                }
            }
            // Dismiss runs on every confirm, even after invalid input, so the user must reopen the
            // dialog to try again.
            dismiss();
        }
    }

    interface OnClickSureListener {
        /**
         * 确定插入link
         */
        void insertLink(String link);
    }

}
