/*
 * Shows a popup with three switches (private, sync to me, sync to feed) above an anchor view and
 * dims the activity window while it is open. showAboveAnchor sets the switches from the caller's
 * values and places the popup. Each switch change applies the rule that private and sync to feed
 * cannot both be on, then reports all three states to OnKeyChangeListener. Dismissing the popup
 * restores the window's full opacity.
 */
package cn.com.jalmevan.usercenter.longdiary;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.KySwitch;

public class LDiaryPopupWindow extends PopupWindow implements KySwitch.OnSwitchChangedListener {
    private OnKeyChangeListener mOnKeyChangeListener;
    private Activity activity;
    private View contentView;
    private View ivDown;
    private View ivUp;
    private KySwitch mSyncToFeedKS;
    private KySwitch mSyncToMeKS;
    private KySwitch mPrivateStatusKS;

    private int screenHight;

    public LDiaryPopupWindow(Context context, OnKeyChangeListener onKeyChangeListener) {
        super(context);
        mOnKeyChangeListener = onKeyChangeListener;
        // The context must be an Activity; its window is used both to place the popup and to dim
        // the background.
        this.activity = (Activity) context;
        screenHight = Constant.SCREEN_HEIGHT;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_bbs_ldiary_manager, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ivDown = contentView.findViewById(R.id.ivDown);
        ivUp = contentView.findViewById(R.id.ivUp);
        mSyncToFeedKS = (KySwitch) contentView.findViewById(R.id.cb_is_to_fresh_news);
        mSyncToMeKS = (KySwitch) contentView.findViewById(R.id.cb_is_sync_to_me);
        mPrivateStatusKS = (KySwitch) contentView.findViewById(R.id.cb_is_private);
        // A transparent, non-null background together with outside-touchable and focusable lets a
        // tap outside or the back key close the popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming applied when the popup is shown.
                backgroundAlpha(1f);
            }
        });

        mSyncToFeedKS.setOnSwitchChangedListener(this);
        mSyncToMeKS.setOnSwitchChangedListener(this);
        mPrivateStatusKS.setOnSwitchChangedListener(this);
    }

    /**
     * 按给定的开关状态显示，位置在anchor上方
     */
    public void showAboveAnchor(View anchor, boolean privateStaus, boolean syncToMe, boolean syncToFeed) {
        if (privateStaus) {
            mPrivateStatusKS.setValue(KySwitch.ON);
        } else {
            mPrivateStatusKS.setValue(KySwitch.OFF);
        }
        if (syncToMe) {
            mSyncToMeKS.setValue(KySwitch.ON);
        } else {
            mSyncToMeKS.setValue(KySwitch.OFF);
        }
        if (syncToFeed) {
            mSyncToFeedKS.setValue(KySwitch.ON);
        } else {
            mSyncToFeedKS.setValue(KySwitch.OFF);
        }
        // Estimated popup height, three times the q120 dimension; if that resolves to 120 px, v is
        // 360.
        int v = anchor.getResources().getDimensionPixelOffset(R.dimen.q120) * 3;
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // The anchor's window Y, which is the space available above it.
        int availableHeight = location[1];


        // The down arrow is shown and the up arrow hidden, matching placement above the anchor.
        NoNullUtils.setVisible(ivDown, true);
        NoNullUtils.setVisible(ivUp, false);

        // Example: anchor at Y 1500 with v 360 gives top = 1500 - 360 - 15 = 1125, leaving a 15 px
        // gap above the anchor.
        int top = availableHeight - v - 15;

        // The popup is placed at an absolute Y above the anchor, not below it
        // like PopupWindow.showAsDropDown.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, top);
        // Dims the activity behind the popup; onDismiss resets this.
        backgroundAlpha(0.5f);
    }

    @Override
    public void onSwitchChanged(View view, int value) {
        // Without a listener, the exclusion rule below is skipped as well.
        if (mOnKeyChangeListener != null) {
            // Turning private on forces sync to feed off, and turning sync to feed on forces
            // private off; sync to me is independent of both.
            if (view == mPrivateStatusKS) {
                if (mPrivateStatusKS.getValue() == KySwitch.ON) {
                    mSyncToFeedKS.setValue(KySwitch.OFF);
                }
            } else if (view == mSyncToFeedKS) {
                if (mSyncToFeedKS.getValue() == KySwitch.ON) {
                    mPrivateStatusKS.setValue(KySwitch.OFF);
                }
            }
            // All three values are read after the adjustments above, so the listener always gets
            // the settled combination.
            mOnKeyChangeListener.onKeySwichChange(mPrivateStatusKS.getValue() == KySwitch.ON, mSyncToMeKS.getValue() == KySwitch.ON, mSyncToFeedKS.getValue() == KySwitch.ON);
        }
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only delegates to PopupWindow; placement is computed in showAboveAnchor.
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changing alpha in the activity window's attributes fades the whole activity behind the
        // popup.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public interface OnKeyChangeListener {
        void onKeySwichChange(boolean isPrivateStatus, boolean isSycnToMe, boolean isSyncToFeed);
    }
}
