/*
 * Writes plain text to, and reads an intent from, the primary clip of the system clipboard, using
 * the context from Utils.
 */
package cn.zalbetix.base.common.utils.device;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import cn.zalbetix.base.common.utils.Utils;

/**
 * The system clipboard.
 */
public class ClipboardUtils {

    public static void copyText(CharSequence text) {
        ClipboardManager cm = (ClipboardManager) Utils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // Replaces the whole primary clip with a single plain-text item labelled "text".
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * The intent on the clipboard, or null when it holds none.
     */
    public static Intent getIntent() {
        ClipboardManager cm = (ClipboardManager) Utils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return null;
        }
        ClipData clip = cm.getPrimaryClip();
        // Only the first item is read. A clip that holds text but no intent still gives null,
        // because the item's getIntent returns null.
        if (clip != null && clip.getItemCount() > 0) {
            return clip.getItemAt(0).getIntent();
        }
        return null;
    }
}
