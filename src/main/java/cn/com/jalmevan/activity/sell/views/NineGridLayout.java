package cn.com.jalmevan.activity.sell.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

/**
 * Up to nine pictures in a three-column grid; a tap on one is meant for the listener with its index.
 */
public class NineGridLayout extends GridLayout {

    public interface imageOnClickListener {
        void onClick(View v, int position);
    }

    private imageOnClickListener listener;

    public NineGridLayout(Context context) {
        super(context);
        // Both constructors set three columns, so children fill rows of three.
        setColumnCount(3);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so it overrides any columnCount given in the XML attrs.
        setColumnCount(3);
    }

    public void setImageOnClickListener(imageOnClickListener listener) {
        this.listener = listener;
    }
}
