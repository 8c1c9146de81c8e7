/*
 * Wraps the shared custom dialog as a one-button notice whose confirm button only closes it.
 */
package cn.com.jalmevan.im.utils;

import android.content.Context;

import cn.com.jalmevan.widget.dialog.CstDialog;

public class ImOffLineDialog extends CstDialog{
    public ImOffLineDialog(Context context) {
        super(context);
        setCancelGone();
        setCstDialogOnClickListener(cstDialogOnClickListener);

    }

    private CstDialogOnClickListener cstDialogOnClickListener = new CstDialogOnClickListener() {
        @Override
        public void onClickSure() {
            dismiss();
        }

        @Override
        public void onClickCancel() {

        }
    };


    /**
     * The message becomes the dialog title before showing, so one instance can be shown again with
     * new text.
     */
    public void show(String msg){
        setTitle(msg);
        show();
    }
}
