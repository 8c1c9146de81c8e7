/*
 * A ProgressBar that always spins without showing an amount. It is set to indeterminate in each
 * constructor, whatever the XML attributes say.
 */
package cn.zalbetix.base.common.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The library's loading spinner (an endless circular progress bar).
 */
public class AppProgressBar extends ProgressBar {

    public AppProgressBar(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public AppProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public AppProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
