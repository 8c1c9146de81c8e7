// Stand-in for ShareSDK: the title bar of its authorize page.
package cn.sharesdk.framework;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleLayout extends LinearLayout {
    private final TextView btnRight;

    public TitleLayout(Context context) {
        super(context);
        btnRight = new TextView(context);
        addView(btnRight);
    }

    public TextView getBtnRight() {
        return btnRight;
    }
}
