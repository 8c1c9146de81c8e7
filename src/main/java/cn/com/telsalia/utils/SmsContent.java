/*
 * Observes every change under the SMS provider. On each change it reads the body of the newest
 * inbox message and passes it to the listener. Registration and the read both catch and log their
 * failures, and unregisterContentObserver undoes registerContentObserver for the same activity.
 */
package cn.com.telsalia.utils;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

/**
 * Watches the SMS inbox while a screen waits for a verification code and hands the newest
 * message's text to the listener. Without the SMS permission it hears nothing.
 */
public class SmsContent extends ContentObserver {

    private static final Uri SMS = Uri.parse("content://sms/");
    private static final Uri INBOX = Uri.parse("content://sms/inbox");

    private final Activity activity;
    private final OnReceiveListener listener;

    public interface OnReceiveListener {
        void onReceive(String txt);
    }

    public SmsContent(Activity activity, Handler handler, OnReceiveListener listener) {
        // The handler given to the superclass decides the thread that onChange runs on.
        super(handler);
        this.activity = activity;
        this.listener = listener;
    }

    public void registerContentObserver() {
        try {
            // true also reports changes to descendant URIs, such as the inbox.
            activity.getContentResolver().registerContentObserver(SMS, true, this);
        } catch (SecurityException e) {
            LogUtils.e("sms observer: " + e);
        }
    }

    public void unregisterContentObserver() {
        activity.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = null;
        try {
            // Sorted by date descending, the first row is the newest message; any change, not only
            // a new arrival, reports it again.
            cursor = activity.getContentResolver().query(INBOX, new String[]{"body"}, null, null, "date desc");
            if (cursor != null && cursor.moveToFirst() && listener != null) {
                listener.onReceive(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            LogUtils.e("read sms: " + e);
        } finally {
            // The cursor is closed whether or not reading it failed.
            if (cursor != null) cursor.close();
        }
    }
}
