/*
 * A dialog anchored to the bottom of the screen that spans the full screen width and slides in
 * with a bottom animation. Each constructor routes through init, which inflates the layout,
 * configures the window and wires the cancel button to dismiss. setTitle writes the header text
 * and returns the dialog so calls can be chained.
 */
package cn.com.jalmevan.usercenter.setting.update.hometown;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.NoNullUtils;

/**
 * 籍贯dialog
 */

public class UpdateHomTownDialog extends Dialog {

    /**
     * Can be null if the layout lacks the view; setTitle checks for that.
     */
    private TextView tvTitle;

    public UpdateHomTownDialog(Context context) {
        super(context);
        init(context);
    }

    public UpdateHomTownDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected UpdateHomTownDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        // Inflated with no parent, so the window attributes below decide the size rather than the
        // root's layout params.
        View convertView = LayoutInflater.from(context).inflate(R.layout.usercenter_update_hometown_dialog, null);
        tvTitle = convertView.findViewById(R.id.tvTitle);
        Window window = getWindow();
        // Android requires requestFeature before setContentView; setContentView runs last in this
        // method.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopBottomAnimStyle);
        // Zero decor padding lets the content reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width combined with wrap-content height gives a sheet as wide as the screen
        // and as tall as its content.
        lp.width = Constant.SCREEN_WIDTH;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setContentView(convertView);

        NoNullUtils.setOnClickListener(convertView.findViewById(R.id.hometown_fragment_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Does nothing when the title view was not found, but still returns this for chaining.
     */
    public UpdateHomTownDialog setTitle(String txt) {
        if (tvTitle != null) {
            tvTitle.setText(txt);
        }
        return this;
    }

}
