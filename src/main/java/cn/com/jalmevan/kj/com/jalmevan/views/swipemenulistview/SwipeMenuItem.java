/*
 * A holder of one menu button's look, read by SwipeMenuListView when it builds the button; of its
 * values, only the width is derived.
 */
package cn.com.jalmevan.kj.com.jalmevan.views.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a {@link SwipeMenu}: background, icon, title and width in pixels.
 */
public class SwipeMenuItem {

    private final Context mContext;
    private Drawable background;
    /**
     * A drawable resource id; 0 means the button shows no icon.
     */
    private int icon;
    private String title;
    private int width;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWidth() {
        // A width of zero or less, the default, falls back to 80 dp in pixels: at density 2.0 that
        // is 160.
        return width > 0 ? width : (int) (80 * mContext.getResources().getDisplayMetrics().density);
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
