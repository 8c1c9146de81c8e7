package cn.com.jalmevan.db;

import android.net.Uri;

/**
 * The address under which changes of the stored MsgDialogBean rows are announced (ContentResolver
 * notifyChange), so screens observing it reload.
 */
public class MsgDialogBeanContentProvider {
    public static final String AUTHORITY = "cn.com.jalmevan.db.provider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/MSG_DIALOG_BEAN");
}
