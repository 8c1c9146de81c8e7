package cn.com.jalmevan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows a view in a dialog placed by gravity (setLocationWithRoot) with the given width and height
 * (setW, setH; -1 fills the screen).
 */
public class DialogHelper {
    protected final Context context;
    protected final Dialog dialog;
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.CENTER;
    private View anchor;
    private int offsetX;
    private int offsetY;

    public DialogHelper(Context context, View view) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
    }

    public DialogHelper setW(int width) {
        this.width = width;
        return this;
    }

    public DialogHelper setH(int height) {
        this.height = height;
        return this;
    }

    public DialogHelper setLocationWithRoot(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Places the dialog at the view: gravity BOTTOM puts its top under the view, TOP at the view's
     * top.
     */
    public DialogHelper setLocationWithView(View view, int gravity) {
        return setLocationWithView(view, gravity, 0, 0);
    }

    /**
     * Places the dialog just below the view (at its top for Gravity.TOP), moved by these offsets in px.
     */
    public DialogHelper setLocationWithView(View view, int gravity, int offsetX, int offsetY) {
        this.anchor = view;
        this.gravity = gravity;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return this;
    }

    /** How dark the screen behind the dialog is, 0 (not at all) to 1. */
    public DialogHelper setDimAmount(float amount) {
        dialog.getWindow().setDimAmount(amount);
        return this;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(gravity);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            if (anchor != null) {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                window.setGravity(Gravity.TOP | Gravity.START);
                params.x = location[0] + offsetX;
                params.y = (gravity == Gravity.TOP ? location[1] : location[1] + anchor.getHeight()) + offsetY;
            }
            window.setAttributes(params);
        }
        dialog.show();
    }

    /**
     * Closes the dialog if it is shown.
     */
    public void dissmiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Closes the dialog at once.
     */
    public void dissmissNow() {
        dialog.dismiss();
    }
}
