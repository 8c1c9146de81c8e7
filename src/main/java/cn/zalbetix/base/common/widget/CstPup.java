/*
 * PopupWindow with a transparent background, anchored to the hosting Activity's content view. Each
 * show method first dims the whole Activity window, then sets an animation style and places the
 * popup. The dismiss listener installed by the constructors restores full opacity through
 * onDissmiss and backgroundAlpha. The content view's context must be an Activity, because the
 * constructors cast it to find the window and the anchor.
 */
package cn.zalbetix.base.common.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.zalbetix.base.common.R;

public class CstPup extends PopupWindow {
    protected Activity mContext;
    View parent;

    /**
     * When isEnableFocus is true, the popup takes focus and touches outside it dismiss it.
     * match_parent selects full width with wrapped height; otherwise it uses wrapped width with
     * full height.
     */
    public CstPup(View view, boolean isEnableFocus, boolean match_parent){
        setContentView(view);
        if (isEnableFocus) {
            this.setOutsideTouchable(true);
            this.setFocusable(true);
        }
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        if (match_parent) {
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Throws ClassCastException if the view was not inflated from an Activity context. parent
        // is the content root that showAtLocation anchors to.
        mContext = (Activity) view.getContext();
        parent = mContext.findViewById(android.R.id.content);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Dismissing always restores window alpha to 1. A caller that replaces this listener
        // through setOnDismissListener loses that restore.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                onDissmiss();
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 二级页面（PUP）设置
     * @param view 布局
     */
    public CstPup(View view,int flag){
        // Full-screen variant: both dimensions fill the parent, and it is always focusable and
        // dismissible by an outside touch.
        setContentView(view);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mContext = (Activity) view.getContext();
        parent = mContext.findViewById(android.R.id.content);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                onDissmiss();
                backgroundAlpha(1f);
            }
        });
    }

    public CstPup(View view) {
        this(view, true, true);
    }

    public CstPup(View view, boolean match_parent) {
        this(view, true, match_parent);
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }

    /**
     * 二级页面：从底部弹出
     */
    public void showFromBottom() {
        // Dims the window to 0.37 alpha before showing; the dismiss listener brings it back to 1.
        backgroundAlpha(0.37f);
        setAnimationStyle(R.style.BottomAnimStyle);
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置背景灰度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole Activity window, not only the popup.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * 二级页面：中间弹出
     */
    public void showCenter() {
        backgroundAlpha(0.37f);
        setAnimationStyle(R.style.CenterAnimStyle);
        this.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void showFromTop() {

    }

    public void showFromLeft() {
        backgroundAlpha(0.37f);
        setAnimationStyle(R.style.LeftAnimStyle);
        this.showAtLocation(parent, Gravity.LEFT, 0, 0);
    }


    /**
     * Hook that subclasses can override to react to dismissal; the listener calls it before its
     * own alpha reset.
     */
    protected void onDissmiss() {
        backgroundAlpha(1f);
    }

    /**
     * 重写showAsDropDown,兼容7.0
     *
     * @param anchor
     */
    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and later, the height is set to the space from the anchor's visible bottom to
        // the screen bottom. For example, a 1920px screen with the anchor ending at 300 gives
        // 1620. The height stays for later shows.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
