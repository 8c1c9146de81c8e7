/*
 * Toast that replaces the default view with a centred rounded box with padding, holding a white
 * 16sp TextView. The two setText overrides write into that TextView.
 */
package cn.zalbetix.base.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zalbetix.base.common.utils.app.DisplayUtils;

public class CustomToast extends Toast {
    private Context context;
    private TextView toastText;

    public CustomToast(Context context) {
        super(context);
        this.context = context;
        setGravity(Gravity.CENTER, 0, 0);
        // setView runs only when an inflater is available. Without it toastText stays null, and
        // both setText overrides would then throw NullPointerException.
        if (LayoutInflater.from(context) != null) {
            setView(initView(context));
        }
    }

    private View initView(Context context) {
        RelativeLayout linearLayout = new RelativeLayout(context);
        ViewGroup.LayoutParams linearParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(linearParams);
        linearLayout.setGravity(Gravity.CENTER);
        // Padding values are given in dp and converted to pixels, so the inset looks the same
        // across screen densities.
        int paddingH = DisplayUtils.dip2px(15);
        int paddingV = DisplayUtils.dip2px(10);
        linearLayout.setPadding(paddingH, paddingV, paddingH, paddingV);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // 设置圆角
        gradientDrawable.setCornerRadius(10);
        // Semi-transparent dark fill, applied behind the text together with the 10px corner
        // radius.
        gradientDrawable.setColor(Color.parseColor("#b0222222"));
        linearLayout.setBackgroundDrawable(gradientDrawable);

        toastText = new TextView(context);
        toastText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        toastText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        toastText.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearLayout.addView(toastText, layoutParams);

        return linearLayout;
    }

    @Override
    public void setText(int rId) {
        toastText.setText(context.getText(rId));
    }

    @Override
    public void setText(CharSequence s) {
        toastText.setText(s);
    }
}
