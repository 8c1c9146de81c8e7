package cn.com.jalmevan.takeout.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls sideways on its own, as if it always had the focus.
 */
public class MyMarqueeTextView extends AppCompatTextView {

    public MyMarqueeTextView(Context context) {
        this(context, null);
    }

    public MyMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the scroll without end.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // A TextView's marquee runs only while it is focused or selected; reporting focus keeps it
        // scrolling without taking real focus.
        return true;
    }
}
