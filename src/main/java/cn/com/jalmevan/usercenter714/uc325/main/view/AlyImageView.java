/*
 * Image view that shows a bitmap at a fixed height of 202 dp and resizes its width so the bitmap
 * keeps its aspect ratio. The Drawable and resource-id overloads both lead into the Bitmap
 * version.
 */
package cn.com.jalmevan.usercenter714.uc325.main.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

public class AlyImageView extends AppCompatImageView {

    /**
     * Static, so all instances share one value, which is recomputed in pixels from the current
     * display metrics each time any instance is built.
     */
    private static int BASE_HEIGHT;

    public AlyImageView(Context context) {
        this(context, null);
    }

    public AlyImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        BASE_HEIGHT = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 202, getResources().getDisplayMetrics());
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void show(Bitmap bitmap) {

        if (bitmap == null) {
            return;
        }

        // Needs layout params already set, for example by a parent layout; a view without them
        // throws NullPointerException here.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = BASE_HEIGHT;

        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        // Scale width to keep the bitmap's aspect ratio at the fixed height
        layoutParams.width = (int) (originalWidth * ((float) BASE_HEIGHT / originalHeight));
        // Example: where BASE_HEIGHT is 606 px, a 400x300 bitmap gives a width of 400 * (606 /
        // 300) = 808 px.
        setLayoutParams(layoutParams);
        setImageBitmap(bitmap);
    }

    public void show(Drawable drawable) {

        // Null and any drawable that is not a BitmapDrawable are ignored, leaving the view
        // unchanged.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            show(((BitmapDrawable) drawable).getBitmap());
        }

    }

    public void show(int drawableId) {

            show(ContextCompat.getDrawable(getContext(),drawableId));
    }

}
