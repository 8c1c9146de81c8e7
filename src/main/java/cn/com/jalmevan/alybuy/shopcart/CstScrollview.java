/*
 * A ScrollView subclass with only the three standard view constructors, so it acts as a plain
 * ScrollView and can be inflated from layouts.
 */
package cn.com.jalmevan.alybuy.shopcart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CstScrollview extends ScrollView {
    public CstScrollview(Context context) {
        super(context);
    }

    public CstScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CstScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
