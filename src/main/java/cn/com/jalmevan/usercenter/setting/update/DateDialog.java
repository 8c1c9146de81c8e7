/*
 * Bottom-anchored, full-width dialog holding a DateWheel and a done button. init builds the window
 * and content during construction, then a done tap closes the dialog and passes the wheel's date
 * string to OnClickDoneListener. The listener can come from the constructor or from
 * setOnClickDoneListener, and the title can be set after construction through setTitle.
 */
package cn.com.jalmevan.usercenter.setting.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.datewheel.DateWheel;

public class DateDialog extends Dialog {

    private DateWheel wheel;
    private TextView done;
    private TextView titleTV;
    private String title;
    private OnClickDoneListener onClickDoneListener;

    public DateDialog(Context context, OnClickDoneListener onClickDoneListener) {
        super(context);
        this.onClickDoneListener = onClickDoneListener;
        init(context);
    }

    public void setOnClickDoneListener(OnClickDoneListener onClickDoneListener) {
        this.onClickDoneListener = onClickDoneListener;
    }

    /**
     * Overrides Dialog.setTitle with a String version that writes to the layout's own title view,
     * since the platform title bar is removed in init; a null title is stored but not shown.
     */
    public void setTitle(String title) {
        this.title = title;
        if (titleTV != null && title != null) {
            titleTV.setText(title);
        }
    }

    public DateDialog(Context context) {
        super(context);
        init(context);
    }

    public DateDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public DateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.PopBottomAnimStyle);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // MATCH_PARENT spans the full width, unlike the inset avatar and gender dialogs.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        View layout = View.inflate(context, R.layout.usercenter_update_date, null);
        setContentView(layout);
        wheel = (DateWheel) layout.findViewById(R.id.uc_update_date_wheel);
        titleTV = (TextView) layout.findViewById(R.id.tvTitle);
        // Looked up on the dialog rather than the inflated layout; both work because
        // setContentView has already run.
        done = (TextView) findViewById(R.id.uc_update_date_done);
        NoNullUtils.setOnClickListener(done, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the wheel's date is passed on; with no listener a
                // tap only closes it.
                dismiss();
                if (onClickDoneListener != null && wheel != null) {
                    onClickDoneListener.setDate(wheel.getDate());
                }
            }
        });
        if (title != null) {
            titleTV.setText(title);
        }
    }

    public interface OnClickDoneListener {
        void setDate(String data);
    }
}
