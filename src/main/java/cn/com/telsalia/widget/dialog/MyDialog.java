package cn.com.telsalia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.com.bravenix.R;

/**
 * Wraps a Dialog and applies content, gravity, size and animation to its window.
 */
public class MyDialog {
    private View contentView;
    private Dialog mDialog;
    private int gravity;
    private int windowAnimations;
    private boolean isCancel = true;

    public MyDialog(Context context) {
        mDialog = new Dialog(context, R.style.CaptainDialogStyle);
    }

    /**
     * isCancel is captured at construction; when false the back key is consumed and touch outside
     * does not cancel. setCancel later changes the field and touch-outside, but this override
     * still reads the captured parameter.
     */
    public MyDialog(Context context, final boolean isCancel) {
        mDialog = new Dialog(context, R.style.CaptainDialogStyle) {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return !isCancel;
                }
                return super.onKeyDown(keyCode, event);
            }
        };
        mDialog.setCanceledOnTouchOutside(isCancel);
    }



    public void setCancel(boolean cancel) {
        isCancel = cancel;
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(cancel);
        }
    }

    /**
     * The dialog is shown before the content is set so its window exists; contentView must be
     * non-null and already carry LayoutParams, or getLayoutParams().width throws.
     */
    public void showCenter(View contentView) {
        if (contentView != null) {
            show();
        }
        setContentView(contentView);
        setGravity(Gravity.CENTER);
        // The width comes from the view's own layout params; the height wraps its content.
        setLayout(contentView.getLayoutParams().width, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    public void showCenterTwo(View contentView){
        if (contentView != null) {
            show();
        }
        setContentView(contentView);
        setGravity(Gravity.CENTER);
        // Unlike showCenter, the height fills the window.
        setLayout(contentView.getLayoutParams().width, ViewGroup.LayoutParams.MATCH_PARENT);
        show();
    }

    public void showTop(View contentView) {
        if (contentView != null) {
            show();
        }
        setContentView(contentView);
        setGravity(Gravity.TOP);
        setLayout(contentView.getLayoutParams().width, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    public void showBottom(View contentView) {
        if(contentView!=null){
            show();
        }
        setContentView(contentView);
        setGravity(Gravity.BOTTOM);
        // The animation is set before the final show so it applies to the entrance.
        setWindowAnimations(R.style.BottomDialogAnim);
        setLayout(contentView.getLayoutParams().width, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    public void showRight(View contentView) {
        if(contentView!=null){
            show();
        }
        setContentView(contentView);
        setGravity(Gravity.RIGHT);
        setWindowAnimations(R.style.RightDialogAnim);
        setLayout(contentView.getLayoutParams().width, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    public void show(){
        mDialog.show();
    }

    public void dismiss(){
        mDialog.dismiss();
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
        mDialog.getWindow().setContentView(contentView);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        mDialog.getWindow().setGravity(gravity);
    }

    public void setWindowAnimations(int windowAnimations) {
        this.windowAnimations = windowAnimations;
        mDialog.getWindow().setWindowAnimations(windowAnimations);
    }

    public void setLayout(int width, int height) {
        mDialog.getWindow().setLayout(width, height);
    }

    /**
     * Removes the dim behind the dialog; the flag is cleared on the wrapped dialog's window.
     */
    public void clearBackground() {
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
