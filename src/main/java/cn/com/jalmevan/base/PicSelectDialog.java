/*
 * Bottom dialog built in code with three rounded white rows: album, take photo and cancel. The
 * rows share one click listener. It calls the matching callback of OnClickItemListener when one is
 * set, then always dismisses the dialog, so cancel only dismisses. The listener may come from the
 * constructor or later from setOnClickItemListener, since it is read at click time.
 */
package cn.com.jalmevan.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PicSelectDialog extends Dialog {

    public interface OnClickItemListener {
        /**
         * 选择相册回调
         */
        void onChoiceAlbum();

        /**
         * 点击照相回调
         */
        void onChoiceTakePhoto();
    }

    private OnClickItemListener onClickItemListener;
    private TextView album;
    private TextView takePhoto;
    private TextView cancel;

    public PicSelectDialog(Context context) {
        super(context);
        init(context);
    }

    public PicSelectDialog(Context context, OnClickItemListener l) {
        super(context);
        this.onClickItemListener = l;
        init(context);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Converts dp to pixels with the screen density; for example 50dp is 100px at density 2.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    private TextView item(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        textView.setBackground(bg);
        // All rows share onClickListener. It is already set here because field initialisers run
        // before the constructor body calls init.
        textView.setOnClickListener(onClickListener);
        return textView;
    }

    private void init(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        album = item(context, "从相册选择");
        takePhoto = item(context, "拍照");
        cancel = item(context, "取消");
        root.addView(album, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        // One pixel, not dp: a hairline gap between the album and photo rows.
        lp.topMargin = 1;
        root.addView(takePhoto, lp);
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        // Cancel sits 8dp apart from the rows above and from the bottom edge.
        lp.topMargin = dp(8);
        lp.bottomMargin = dp(8);
        root.addView(cancel, lp);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background lets the rounded rows and the gaps between them
            // show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // 20dp side padding on the decor view insets the full-width rows from the screen
            // edges.
            window.getDecorView().setPadding(dp(20), 0, dp(20), 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * Relabels the album and photo rows; cancel keeps its text.
     */
    public void setText(String textPhoto, String textTake) {
        album.setText(textPhoto);
        takePhoto.setText(textTake);
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onClickItemListener != null) {
                if (v == album) {
                    onClickItemListener.onChoiceAlbum();
                } else if (v == takePhoto) {
                    onClickItemListener.onChoiceTakePhoto();
                }
            }
            // Dismisses after any row, including cancel and taps with no listener set.
            dismiss();
        }
    };
}
