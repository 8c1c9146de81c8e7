/*
 * A dialog whose dismissal by back key and by outside touch both follow one constructor flag, and
 * whose window is centred and sized to its content view.
 */
package cn.com.jalmevan.myshop.update;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.myshop.R;

public class UpdateDialog extends Dialog {
    private boolean isCanCancel;

    public UpdateDialog(Context context, boolean isCanCancel) {
        super(context, R.style.CaptainDialogStyle);
        this.isCanCancel=isCanCancel;
        setCanceledOnTouchOutside(isCanCancel);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // When cancelling is off, returning true consumes the back press, so the dialog
                // stays open.
                return isCanCancel ? super.onKeyDown(keyCode, event) : true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        getWindow().setGravity(Gravity.CENTER);
        // The view must already carry layout params, because their width sets the window width;
        // the height always wraps the content.
        getWindow().setLayout(view.getLayoutParams().width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
