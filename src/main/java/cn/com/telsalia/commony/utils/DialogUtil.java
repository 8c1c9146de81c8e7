/*
 * Builds and shows confirmation dialogs on YjjCstDialog through three overloads that differ only
 * in which button colours they set. Each sets title and content, hides the cancel button when its
 * text is empty, and blocks dismissal by touching outside. Both buttons dismiss the dialog before
 * calling the listener.
 */
package cn.com.telsalia.commony.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.telsalia.widget.dialog.YjjCstDialog;

public class DialogUtil {

    /**
     * Callback for the two dialog buttons; in these dialogs clickSure always receives null.
     */
    public interface OnDialogCallBackListener {
        void cancel();

        void clickSure(Object object);
    }


    /**
     * 一进局风格
     *
     * @param context
     * @param sure
     * @param cancel
     * @param title
     * @param content
     * @param callBackListener
     */
    public static void showAppHintDialog(Context context
            , String sure, String cancel
            , String title, String content
            , final OnDialogCallBackListener callBackListener) {

        // Declared final so the anonymous click listener can dismiss this same dialog.
        final YjjCstDialog mHintDialog = new YjjCstDialog(context);
        mHintDialog.setSure(sure);
        mHintDialog.setTitleImitateIos(title, content);
        // With null or empty cancel text the cancel button is removed, leaving a one-button dialog
        // whose only callback is clickSure.
        if (TextUtils.isEmpty(cancel)) {
            mHintDialog.setCancelGone();
        } else {
            mHintDialog.setCancel(cancel);
        }
        mHintDialog.setCanceledOnTouchOutside(false);
        // callBackListener is called without a null check, so callers must supply one.
        mHintDialog.setCstDialogOnClickListener(new YjjCstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                // Dismisses only while the dialog is showing, so the dialog is already closed when
                // the listener runs.
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
                callBackListener.clickSure(null);
            }

            @Override
            public void onClickCancel() {
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
                callBackListener.cancel();
            }
        });
        mHintDialog.show();
    }




    /**
     * Same as the first overload plus a colour for the sure button, applied after its text is set.
     */
    public static void showAppHintDialog(int sureColor
            , Context context
            , String sure, String cancel
            , String title, String content
            , final OnDialogCallBackListener callBackListener) {
        final YjjCstDialog mHintDialog = new YjjCstDialog(context);
        mHintDialog.setTitleImitateIos(title, content);
        if (TextUtils.isEmpty(cancel)) {
            mHintDialog.setCancelGone();
        } else {
            mHintDialog.setCancel(cancel);
        }
        mHintDialog.setSure(sure);
        mHintDialog.setSureColor(sureColor);
        mHintDialog.setCanceledOnTouchOutside(false);
        mHintDialog.setCstDialogOnClickListener(new YjjCstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
                callBackListener.clickSure(null);
            }

            @Override
            public void onClickCancel() {
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
                callBackListener.cancel();
            }
        });
        mHintDialog.show();
    }

    /**
     * Also takes a cancel-button colour, which is applied even when the cancel button has been
     * hidden.
     */
    public static void showAppHintDialog(int sureColor
            , int cancelColor
            , Context context
            , String sure, String cancel
            , String title, String content
            , final OnDialogCallBackListener callBackListener) {
        final YjjCstDialog mHintDialog = new YjjCstDialog(context);
        mHintDialog.setTitleImitateIos(title, content);
        if (TextUtils.isEmpty(cancel)) {
            mHintDialog.setCancelGone();
        } else {
            mHintDialog.setCancel(cancel);
        }
        mHintDialog.setSure(sure);
        mHintDialog.setSureColor(sureColor);
        mHintDialog.setCancelColor(cancelColor);
        mHintDialog.setCanceledOnTouchOutside(false);
        mHintDialog.setCstDialogOnClickListener(new YjjCstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
                callBackListener.clickSure(null);
            }

            @Override
            public void onClickCancel() {
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
                callBackListener.cancel();
            }
        });
        mHintDialog.show();
    }



}
