/*
 * Shows a modal prompt as a separate activity. Every static show overload funnels into the
 * nine-argument show, which stores the caller's callback in a static field and passes texts and
 * flags through intent extras. getValue copies those extras into fields, initView lays out one or
 * two buttons from them, and onClick finishes the activity and reports which button was pressed
 * through the shared callback. Because the callback is static, only the callback from the most
 * recent show receives clicks.
 */
package cn.com.jalmevan.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.util.Tools;

/**
 * 公共提示Dialog
 */
public class CommonDialogActivity extends BasicActivity implements View.OnClickListener {

    /**
     * Receives the pressed button: 1 for the left button, 2 for the right one, and 0 for any other
     * view routed to onClick.
     */
    public interface ClickCallBack {
        void callback(int iClickType);
    }

    private TextView leftButton;
    private TextView rightButton;
    private TextView contentText = null;
    private LinearLayout content2Layout = null;
    private String title;
    private String content;
    private String leftText;
    private String rightText;
    /**
     * When false, only the left button is shown and it takes the single-button background.
     */
    private boolean isRightShow = false;
    /**
     * Controls whether the extra content02 block is visible.
     */
    private boolean bDisplay = false;
    /**
     * When true, the back key and down-touches outside the window are swallowed instead of
     * reaching the default handling.
     */
    private boolean touchClose = true;

    /**
     * Shows a single confirm button with no callback.
     */
    public static void showOnly(Activity mContext, String content) {
        // Passes isRightShow false and a null callback, so only the left confirm button appears
        // and clicks reach no one.
        CommonDialogActivity.show(mContext, "提示", content, "确定", "取消", false, false, false, null);
    }

    public static void show(Activity mContext, String content, ClickCallBack mCallBack) {
        CommonDialogActivity.show(mContext, "提示", content, "确定", "取消", false, mCallBack);
    }

    public static void show(Activity mContext, String content, boolean touchClose,
                            ClickCallBack mCallBack) {
        CommonDialogActivity.show(mContext, "提示", content, "确定", "取消", touchClose,
                mCallBack);
    }

    public static void show(Activity mContext, String title, String content,
                            ClickCallBack mCallBack) {
        CommonDialogActivity.show(mContext, "提示", content, "确定", "取消", false, mCallBack);
    }

    public static void show(Activity mContext, String title, String content,
                            String leftText, String rightText, ClickCallBack mCallBack) {
        CommonDialogActivity.show(mContext, title, content, leftText, rightText, false,
                mCallBack);
    }

    public static void show(Activity mContext, String title, String content,
                            String leftText, String rightText, boolean touchClose,
                            ClickCallBack mCallBack) {
        // Two-button form: the extra block stays hidden and the right button is shown.
        CommonDialogActivity.show(mContext, title, content, leftText, rightText, false,
                touchClose, true, mCallBack);
    }

    public static void show(Activity mContext, String title, String content,
                            String leftText, String rightText, boolean bDisplay,
                            boolean touchClose, boolean isRightShow, ClickCallBack mCallBack) {

        // The callback is static and outlives the dialog. Each show replaces it, so a null
        // argument clears the earlier callback and a later showOnly reports clicks to no one.
        CommonDialogActivity.mCallBack = mCallBack;

        // Keys written here must match the keys read in getValue, including the lowercase
        // "bdisplay".
        Intent intent = new Intent(mContext, CommonDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("leftText", leftText);
        bundle.putString("rightText", rightText);
        bundle.putBoolean("bdisplay", bDisplay);
        bundle.putBoolean("touchClose", touchClose);
        bundle.putBoolean("isRightShow", isRightShow);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Public and static, so any code can replace it between show and the click; onClick reads it
     * only when its delayed runnable fires.
     */
    public static ClickCallBack mCallBack;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the extras when an existing instance receives a new intent, replacing every
        // stored text and flag.
        Bundle bundle = intent.getExtras();
        getValue(bundle);
    }

    @Override
    protected void onInitParams(Bundle bundle) {
        getValue(bundle);
    }

    /**
     * Missing booleans read as false and missing strings as null, so extras without these keys
     * yield a single-button dialog with the extra block hidden and touchClose off.
     */
    private void getValue(Bundle bundle) {
        title = bundle.getString("title");
        content = bundle.getString("content");
        leftText = bundle.getString("leftText");
        rightText = bundle.getString("rightText");
        bDisplay = bundle.getBoolean("bdisplay");
        touchClose = bundle.getBoolean("touchClose");
        isRightShow = bundle.getBoolean("isRightShow");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.common_dialog_layout);
    }

    @Override
    protected void initView() {
        contentText = (TextView) findViewById(R.id.content);
        contentText.setText(content);
        leftButton = (TextView) findViewById(R.id.left_button);
        leftButton.setText(leftText);
        rightButton = (TextView) findViewById(R.id.right_button);
        rightButton.setText(rightText);
        content2Layout = (LinearLayout) findViewById(R.id.content02);
        // Example: showOnly sends isRightShow false, so the right button is removed with GONE,
        // which takes no space, and the left one gets the single-button background; the
        // seven-argument show sends true, so both buttons appear.
        if (!isRightShow) {
            rightButton.setVisibility(View.GONE);
            leftButton.setBackgroundResource(R.drawable.common_bottom_yelleow_bg_shap);
        } else {
            leftButton.setBackgroundResource(R.drawable.common_bottom_yelleow_one_corner_bg_shap);
        }

        if (bDisplay) {
            content2Layout.setVisibility(View.VISIBLE);
        } else {
            content2Layout.setVisibility(View.GONE);
        }
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        contentText.setText(content);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // All three conditions must hold. Only the initial down event is checked, only when
        // Tools.isOutOfBounds places it outside the window, and only with touchClose set; the
        // consumed event never reaches super.onTouchEvent.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && Tools.isOutOfBounds(this, event) && touchClose) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With touchClose false, back falls through to the default handling, which finishes the
        // activity without invoking mCallBack.
        if (touchClose && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int iClickType = 0;
        if (v == leftButton) {
            iClickType = 1;
        } else if (v == rightButton) {
            iClickType = 2;
        }
        // The activity finishes first, and the callback is deferred by 200 ms so the dialog can
        // leave before the caller reacts. The callback runs on the UI thread, so it may show
        // dialogs and change views.
        finish();
        // A final copy is needed because the anonymous Runnable can only capture effectively final
        // locals.
        final int iClickTypeTemp = iClickType;

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                // The null check covers showOnly, which stores a null callback, and any code that
                // cleared the field during the 200 ms delay.
                if (null != mCallBack) {
                    mCallBack.callback(iClickTypeTemp);
                }
            }
        }, 200);
    }

}
