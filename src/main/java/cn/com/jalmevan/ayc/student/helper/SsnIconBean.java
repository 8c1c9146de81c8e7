package cn.com.jalmevan.ayc.student.helper;

import android.graphics.drawable.Drawable;

/**
 * One icon of the post icon grid: its code (AycBlogSsnCode) and its drawable.
 */
public class SsnIconBean {
    /**
     * code is 0 and drawable is null until they are set.
     */
    private int code;
    private Drawable drawable;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
