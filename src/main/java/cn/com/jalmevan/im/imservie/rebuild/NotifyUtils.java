/*
 * Static helper that announces message and dialog changes through the ContentResolver. init stores
 * the Context and caches its resolver. The notify methods fall back to that stored Context, so
 * init must run first. Dialog changes are saved through ImDBManager, optionally broadcast with the
 * bean to one package, then signalled on the dialog provider URI.
 */
package cn.com.jalmevan.im.imservie.rebuild;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;

import cn.com.jalmevan.db.MsgBeanContentProvider;
import cn.com.jalmevan.db.MsgDialogBeanContentProvider;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.db.modle.MsgDialogBean;

public class NotifyUtils {

    private static Context context;
    private static ContentResolver contentResolver;

    public static void init(Context context) {
        NotifyUtils.context = context;
        if (contentResolver == null) {
            contentResolver = context.getContentResolver();
        }
    }

    /**
     * Signals the whole message provider URI, not a row URI, with no observer excluded.
     */
    public static void notifyMsg(MsgBean msgBean) {
        if (contentResolver == null) {
            contentResolver = context.getContentResolver();
        }
        contentResolver.notifyChange(MsgBeanContentProvider.CONTENT_URI, null);
    }

    public static void notifyDialog(
            MsgDialogBean dialogBean) {
        notifyDialog(dialogBean, true);
    }

    public static void notifyDialog(
            MsgDialogBean dialogBean, boolean isBroadCast) {
        if (contentResolver == null) {
            contentResolver = context.getContentResolver();
        }

        // Saving before notifying lets observers that re-query the provider see the new dialog.
        ImDBManager.getInstance().inserReplaceDialog(dialogBean);
        if (context != null && isBroadCast) {
            //消息对外广播
            Intent intent = new Intent();
            intent.putExtra("key-bean", dialogBean);
            intent.setAction("cn.com.jalmevan" + ".MESSAGE_ACTION");
            intent.setPackage("cn.com.jalmevan");
            context.sendBroadcast(intent);
        }
        contentResolver.notifyChange(
                MsgDialogBeanContentProvider.CONTENT_URI, null, false);
    }
}
