/*
 * A centered, title-less action menu for one chat message, offering collect, delete, copy,
 * forward, report and recall. show(MsgBean) first resets the entries and then hides some based on
 * message age, content type and whether the message is the user's own. Only after that does it
 * display the dialog. Each entry's click passes the stored message to the optional
 * OperationListener and dismisses the dialog, even when no listener is set.
 */
package cn.com.jalmevan.im.imwidget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgBean;

import java.util.Date;

public class ImOperationDialog extends Dialog implements View.OnClickListener, ImMsgTypes {
    private LinearLayout llCollection;
    private LinearLayout llDel;
    private LinearLayout llCopy;
    private LinearLayout llSendOther;
    private LinearLayout llReport;
    private MsgBean msgBean;
    private OperationListener operationListener;
    private LinearLayout llRepeal;
    private int OrType;

    public ImOperationDialog(Context context) {
        super(context);
        init(context);
    }

    public ImOperationDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected ImOperationDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    public void setOrType(int orType) {
        OrType = orType;
    }

    /**
     * The no-title feature must be requested before setContentView, or Android throws when content
     * already exists.
     */
    private void init(Context context) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.im_operation_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setCanceledOnTouchOutside(true);  //设置窗口之外点击弹回
        // The dialog width comes from the q800 dimension, and the dialog is centered on screen.
        int width = (int) context.getResources().getDimension(R.dimen.q800);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = width;
        getWindow().setAttributes(params);

        this.llCollection = (LinearLayout) findViewById(R.id.ll_collect);
        this.llDel = (LinearLayout) findViewById(R.id.ll_del);
        this.llSendOther = (LinearLayout) findViewById(R.id.ll_send_other);
        this.llCopy = (LinearLayout) findViewById(R.id.ll_copy);
        this.llReport = (LinearLayout) findViewById(R.id.ll_report);
        this.llRepeal = (LinearLayout) findViewById(R.id.ll_repeal);

        llCollection.setOnClickListener(this);
        llDel.setOnClickListener(this);
        llCopy.setOnClickListener(this);
        llSendOther.setOnClickListener(this);
        llReport.setOnClickListener(this);
        llRepeal.setOnClickListener(this);
    }

    public void show(MsgBean msgBean) {
        // The message is stored before the null check, so a null call clears the previous message
        // and returns without showing.
        this.msgBean = msgBean;
        if (msgBean == null) {
            return;
        }
        // Collect starts hidden and no later step shows it, so it never appears.
        setVisible(llCollection, false);
        setVisible(llCopy, true);
        setVisible(llSendOther, true);
        setVisible(llDel, true);
        setVisible(llRepeal, true);
        // getTime is parsed as epoch milliseconds, and a non-numeric value throws. Recall stays
        // only within 120000 ms. For example, a message sent 90 s ago keeps it and one sent 3
        // minutes ago loses it.
        if (new Date().getTime() - Long.valueOf(msgBean.getTime()) > 1000 * 60 * 2) {
            setVisible(llRepeal, false);
        } else {
            setVisible(llRepeal, true);
        }
        // Images lose copy, audio also loses forward, and location loses copy.
        if (msgBean.getCType() == MSG_CHAT_TYPE_IMG) { //图片
            setVisible(llCopy, false);
            setVisible(llCollection, false);
        } else if (msgBean.getCType() == MSG_CHAT_TYPE_TXT) {//文本
            setVisible(llCollection, false);
        } else if (msgBean.getCType() == MSG_CHAT_TYPE_AUDIO) {
            setVisible(llCopy, false);
            setVisible(llCollection, false);
            setVisible(llSendOther, false);
        } else if (msgBean.getCType() == MSG_CHAT_LOCAATION) {
            setVisible(llCopy, false);
            setVisible(llCollection, false);
        } else if (msgBean.getCType() == MSG_CHAT_GIFT_SEND || msgBean.getCType() == MSG_CHAT_NEW_GIFT_SEND) {
            setVisible(llCopy, false);
            setVisible(llCollection, false);
            setVisible(llSendOther, false);
            setVisible(llRepeal, false);
        }
        // Report shows only for someone else's text or image message.
        if (!msgBean.isSelf() && (msgBean.getCType() == MSG_CHAT_TYPE_TXT || msgBean.getCType() == MSG_CHAT_TYPE_IMG)) {
            setVisible(llReport, true);
        } else {
            setVisible(llReport, false);
        }
        // This check runs after the age check, so recall needs both its own message and an age
        // under two minutes.
        if (!msgBean.isSelf()) {
            setVisible(llRepeal, false);
        }

        // The no-argument Dialog.show() is called here, once the visibility is settled.
        show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch passes the message stored by the last show(MsgBean), then dismisses.
        if (id == R.id.ll_collect) {
            if (operationListener != null) {
                operationListener.onCollect(msgBean);
            }
            dismiss();
        } else if (id == R.id.ll_del) {
            if (operationListener != null) {
                operationListener.onDel(msgBean);
            }
            dismiss();
        } else if (id == R.id.ll_copy) {
            if (operationListener != null) {
                operationListener.onCopy(msgBean);
            }
            dismiss();
        } else if (id == R.id.ll_send_other) {
            if (operationListener != null) {
                operationListener.onSendOther(msgBean);
            }
            dismiss();
        } else if (id == R.id.ll_report) {
            if (operationListener != null) {
                operationListener.report(msgBean);
            }
            dismiss();
        } else if (id == R.id.ll_repeal) {
            if (operationListener != null) {
                operationListener.onRepeal(msgBean);
            }
            dismiss();
        }
    }


    public interface OperationListener {
        void onCollect(MsgBean msgBean);

        void onDel(MsgBean msgBean);

        void onCopy(MsgBean msgBean);

        void onSendOther(MsgBean msgBean);

        void report(MsgBean msgBean);

        void onRepeal(MsgBean msgBean);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * Null views are ignored. Hidden entries use GONE, so the remaining entries close up without
     * gaps.
     */
    private void setVisible(View view, boolean isVisible) {
        if (view != null) {
            if (isVisible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
