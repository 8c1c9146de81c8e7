package cn.com.jalmevan.relation.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A small dialog floating over a chat screen at a given position, with no dim behind it.
 */
public class ImChatFloatDialog extends Dialog {

    public ImChatFloatDialog(Context context) {
        super(context);
        // This has to run before any content is set; the window refuses feature requests after
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Shows the content at x, y (px from the top left of the screen).
     */
    protected void showAt(View content, int x, int y) {
        setContentView(content);
        Window window = getWindow();
        // A transparent background, so only the content shows, without the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // No dimming, so the chat underneath stays fully visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();
        // With LEFT|TOP, x and y are offsets from the top-left corner; under the default centre
        // gravity they would be offsets from the centre.
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.x = x;
        lp.y = y;
        window.setAttributes(lp);
        show();
    }

    /**
     * The count of unread messages; a tap hands on to the listener and closes it.
     */
    public static class ImChatFloatUnreadDialog extends ImChatFloatDialog {

        public ImChatFloatUnreadDialog(Context context) {
            super(context);
        }

        public void showDialog(int x, int y, String unreadNum, final View.OnClickListener listener) {
            TextView textView = new TextView(getContext());
            textView.setText(unreadNum + "条新消息");
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundColor(Color.parseColor("#FF7A00"));
            // This is 8dp in px. At density 3.0 it gives 24 px of side padding and 12 px above and
            // below.
            int padding = (int) (8 * getContext().getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    // Closes after the listener runs, and also when there is no listener.
                    dismiss();
                }
            });
            showAt(textView, x, y);
        }
    }
}
