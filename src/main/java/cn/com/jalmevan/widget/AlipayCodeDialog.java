/*
 * Builds its whole layout in code: a white vertical panel with a hint line above a square image.
 * updateOrLoadImageCode draws the QR bitmap at the image's own pixel size. It can be called again
 * with new text to replace the code on show.
 */
package cn.com.jalmevan.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.utils.BitmapUtils;

/**
 * Shows a payment QR code made from the code text, for scanning with the Alipay app; a tap closes
 * it.
 */
public class AlipayCodeDialog extends Dialog {
    private final ImageView codeImage;
    private final int size;

    public AlipayCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 220 dp in pixels, e.g. 660 px at density 3.0. This size is used for both the image's
        // layout size and the bitmap, so the code is not rescaled.
        size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        // The padding is a tenth of the code size, e.g. 66 px around a 660 px code.
        int padding = size / 10;
        root.setPadding(padding, padding, padding, padding);
        TextView hint = new TextView(context);
        hint.setText("请使用支付宝扫码支付");
        hint.setTextColor(Color.parseColor("#333333"));
        hint.setGravity(Gravity.CENTER);
        root.addView(hint);
        codeImage = new ImageView(context);
        root.addView(codeImage, new LinearLayout.LayoutParams(size, size));
        setContentView(root);
        // The listener sits on the whole panel, so a tap anywhere on it dismisses the dialog.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void updateOrLoadImageCode(String qrCode) {
        // Empty text keeps whatever code is already shown.
        if (TextUtils.isEmpty(qrCode)) {
            return;
        }
        Bitmap bitmap = BitmapUtils.create2DCoderBitmap(qrCode, size, size);
        // A null bitmap likewise leaves the previous image in place.
        if (bitmap != null) {
            codeImage.setImageBitmap(bitmap);
        }
    }
}
