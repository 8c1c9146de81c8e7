/*
 * Popup window holding one centred TextView. On show it appears above an anchor view, rises by the
 * anchor's height while fading to transparent over 800 ms, then dismisses itself. Set the text,
 * colour and size with setTextInfo before calling show.
 */
package cn.com.jalmevan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short text (such as "+1") that rises from a view and fades out.
 */
public class GoodView extends PopupWindow {
    private final TextView textView;

    public GoodView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        setContentView(textView);
        setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup takes no touches, so taps go to the screen beneath it.
        setTouchable(false);
    }

    public void setTextInfo(String text, int textColor, int textSizeSp) {
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
    }

    public void show(View anchor) {
        // An anchor with no window token is not attached, and the popup cannot be shown against
        // it.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        // A popup that is still running is closed, so a quick second call starts over.
        if (isShowing()) {
            dismiss();
        }
        // showAsDropDown places the popup under the anchor's bottom-left corner; the offsets move
        // it right by half the anchor's width and up by twice its height, so a 40 px anchor puts
        // the popup's top 40 px above the anchor's top.
        showAsDropDown(anchor, anchor.getWidth() / 2, -anchor.getHeight() * 2);
        // Resets what the last animation left faded and moved.
        textView.setAlpha(1f);
        textView.setTranslationY(0);
        textView.animate().translationY(-anchor.getHeight()).alpha(0f).setDuration(800).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }).start();
    }
}
