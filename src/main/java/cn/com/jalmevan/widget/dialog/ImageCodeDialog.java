package cn.com.jalmevan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.utils.BitmapUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

/**
 * Asks for the text of an image code: the image (a url or base64 data; tap it for a new one), an
 * input field, and cancel and confirm; confirm hands the typed code to the listener.
 */
public class ImageCodeDialog extends Dialog {

    public interface OnDialogCallBackListener {
        void execute(String inputCode);

        void updateCode();

        void cancel();
    }

    private final ImageView codeImage;
    private final EditText input;
    private OnDialogCallBackListener callBackListener;

    public ImageCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(16 * dp, 16 * dp, 16 * dp, 8 * dp);
        root.setMinimumWidth(270 * dp);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * dp);
        root.setBackground(bg);
        TextView title = new TextView(context);
        title.setText("请输入图形验证码");
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.parseColor("#333333"));
        root.addView(title);
        codeImage = new ImageView(context);
        root.addView(codeImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50 * dp));
        input = new EditText(context);
        input.setSingleLine(true);
        input.setHint("验证码");
        root.addView(input);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = button(context, "取消");
        TextView sure = button(context, "确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, 45 * dp, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, 45 * dp, 1));
        root.addView(buttons);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        codeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBackListener != null) {
                    callBackListener.updateCode();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callBackListener != null) {
                    callBackListener.cancel();
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = input.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                dismiss();
                if (callBackListener != null) {
                    callBackListener.execute(code);
                }
            }
        });
    }

    private TextView button(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#037CFE"));
        return textView;
    }

    public void setCallBackListener(OnDialogCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * Shows the code image: a url is loaded, anything else is taken as base64 image data.
     */
    public void updateOrLoadImageCode(String image) {
        if (TextUtils.isEmpty(image)) {
            return;
        }
        if (image.startsWith("http")) {
            LoadImgUtils.loadImage(codeImage, image);
        } else {
            Bitmap bitmap = BitmapUtils.getBitmapByBase64(image);
            if (bitmap != null) {
                codeImage.setImageBitmap(bitmap);
            }
        }
    }

    public void clearInputCode() {
        input.setText("");
    }
}
