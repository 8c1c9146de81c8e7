package cn.com.jalmevan.kj.com.jalmevan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The full-screen picture of the photo viewer, shown whole inside the screen.
 */
public class ImageTouchView extends ImageView {

    public ImageTouchView(Context context) {
        super(context);
        // FIT_CENTER keeps the aspect ratio and shows the whole picture. It is set after super, so
        // a scaleType given in XML is replaced.
        setScaleType(ScaleType.FIT_CENTER);
    }

    public ImageTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
