/*
 * A ProgressBar subclass that adds no behavior; both constructors only pass the context and XML
 * attributes to ProgressBar.
 */
package cn.com.jalmevan.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CompareProgressBar extends ProgressBar {
    public CompareProgressBar(Context context) {
        super(context);
    }

    public CompareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
