/*
 * Popup window filling the screen width that can drop down from an anchor or pop up above it. It
 * shows with a slide animation and is dismissed by an outside touch. To place a popup above the
 * anchor it needs the content height, which comes from a constructor or is measured after layout.
 * It can also dim the owning activity's window.
 */
package cn.com.jalmevan.widget.popupwindow;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.com.comlibs.R;

public class CstPopupwindow extends PopupWindow {
    /**
     * Content height used by showAsPopUp; 0 means not yet known.
     */
    private int height;
    private View view;
    private Activity context;

    public CstPopupwindow(View view) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        init(view);
    }

    public CstPopupwindow(int viewHeight, View view) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Set before init so no post-layout measurement is scheduled.
        height = viewHeight;
        init(view);
    }


    public CstPopupwindow(View view, int hight) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, hight);
        init(view);
        // Set after init, so this translucent background replaces the transparent one set there.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#60000000"));
        this.setBackgroundDrawable(dw);
    }

    /**
     * Calls no init, so view and context stay null until a subclass calls init.
     */
    protected CstPopupwindow() {
    }

    protected void init(final View view) {
        this.view = view;
        // The view must belong to an Activity; another context type throws ClassCastException.
        context = (Activity) view.getContext();
        this.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        if (height == 0) {
            // 未指定高度时，布局完成后取视图实际高度
            this.view.post(new Runnable() {
                @Override
                public void run() {
                    height = view.getHeight();

                }
            });
        }
    }

    public void showAsDropDownFromTop(View anchor) {
        setAnimationStyle(R.style.AnimationFromTop);
        // Drops one pixel below the anchor.
        showAsDropDown(anchor, 0, 1);
    }

    public void showAsDropDownFromBottom(View anchor) {
        setAnimationStyle(R.style.AnimationFromButtom);
        showAsDropDown(anchor, 0, 0);
    }

    private int getStatusBarHeight() {
        // 获得Android 屏幕像素密度
        float density = Resources.getSystem().getDisplayMetrics().density;
        // 按 25dp 估算状态栏高度
        return Math.round(DisplayMetrics.DENSITY_MEDIUM / 6.4f * density);
    }

    /**
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the whole activity window, for example 0.5 to dim it while the popup is shown;
        // call again with 1 to restore it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showAsPopUp(final View anchor, final int xoff, final int yoff) {
        this.setAnimationStyle(R.style.AnimationFromButtom);
        int[] temp = new int[2];
        anchor.getLocationInWindow(temp);
        // Places the popup's bottom edge at the anchor's top, e.g. an anchor at y 800 and a height
        // of 300 put the popup at y 500. If height is still 0 the popup starts at the anchor's top
        // edge.
        showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, temp[0] + xoff, temp[1] - height + yoff);
        update();
    }

    public void showAsPopUp(View anchor) {
        showAsPopUp(anchor, 0, 0);
    }
}
