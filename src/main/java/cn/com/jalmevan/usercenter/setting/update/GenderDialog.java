/*
 * Bottom-anchored dialog for choosing male or female, with a cancel option. The gender code given
 * to the constructor decides which option starts in black while the other is grey. A tap on an
 * option passes its Chinese label to OnSelectGenderlistener and recolors the options, and every
 * tap closes the dialog. The constructors without a listener leave gender and the callback null,
 * so female starts highlighted and taps only dismiss.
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
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.NoNullUtils;

public class GenderDialog extends Dialog {

    private TextView male, female, cancel;
    private OnSelectGenderlistener onSelectGenderlistener;
    /**
     * Incoming gender code: only "1" highlights male at open; anything else, null included,
     * highlights female.
     */
    private String gender;

    /**
     * The fields are set before init so that init can read gender when choosing the starting
     * colors.
     */
    public GenderDialog(Context context, String gender, OnSelectGenderlistener onSelectGenderlistener) {
        super(context);
        this.gender = gender;
        this.onSelectGenderlistener = onSelectGenderlistener;
        init(context);
    }

    public GenderDialog(Context context) {
        super(context);
        init(context);
    }

    public GenderDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected GenderDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        // requestFeature must precede setContentView, so the window is set up before the layout is
        // inflated; the width leaves a 20dp margin per side.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.PopBottomAnimStyle);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = Constant.SCREEN_WIDTH - DisplayUtils.dip2px(40);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        View layout = View.inflate(context, R.layout.dialog_sex_select_view, null);
        setContentView(layout);
        male = (TextView) layout.findViewById(R.id.tv_boy);
        female = (TextView) layout.findViewById(R.id.tv_girl);
        cancel = (TextView) layout.findViewById(R.id.tv_cancel);
        // equals is called on the literal, so a null gender does not throw and simply falls to the
        // female branch.
        if ("1".equals(gender)) {
            NoNullUtils.setTextColor(male, Color.BLACK);
            NoNullUtils.setTextColor(female, getContext().getResources().getColor(R.color.color_999999));
        } else {
            NoNullUtils.setTextColor(female, Color.BLACK);
            NoNullUtils.setTextColor(male, getContext().getResources().getColor(R.color.color_999999));
        }
        NoNullUtils.setOnClickListener(male, onClickListener);
        NoNullUtils.setOnClickListener(female, onClickListener);
        NoNullUtils.setOnClickListener(cancel, onClickListener);
    }

    /**
     * The listener receives the display label "男" or "女", not the "1"-style code the constructor
     * takes. Recoloring happens only when a listener exists, and the dialog is dismissed on every
     * tap anyway.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == male) {
                if (onSelectGenderlistener != null) {
                    onSelectGenderlistener.setGender("男");
                    NoNullUtils.setTextColor(male, Color.BLACK);
                    NoNullUtils.setTextColor(female, getContext().getResources().getColor(R.color.color_999999));
                }
            } else if (v == female) {
                if (onSelectGenderlistener != null) {
                    onSelectGenderlistener.setGender("女");
                    NoNullUtils.setTextColor(female, Color.BLACK);
                    NoNullUtils.setTextColor(male, getContext().getResources().getColor(R.color.color_999999));
                }
            }
            dismiss();
        }
    };

    public interface OnSelectGenderlistener {
        void setGender(String gender);
    }
}
