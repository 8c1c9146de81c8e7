package cn.com.jalmevan.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Video view that reports itself focused, so that it keeps playing inside lists and pagers.
 */
public class FocusVideoView extends VideoView {

    public FocusVideoView(Context context) {
        super(context);
    }

    public FocusVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
