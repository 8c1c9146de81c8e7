/*
 * Puts a given string on the system clipboard, then shows a short toast confirming the copy.
 */
package cn.com.jalmevan.im.imservie;

import android.content.ClipboardManager;
import android.content.Context;

import cn.com.jalmevan.widget.toast.AlyToast;

public class ClipboadUtils {
    public static void onClipboard(String result, Context context) {
        // A null text or context ends the call with nothing copied and no toast.
        if (result == null || context == null)
            return;
        ClipboardManager clip = (ClipboardManager) context.getSystemService
                (Context.CLIPBOARD_SERVICE); // 获取剪贴板管理器：
        clip.getText();
        clip.setText(result); // 设置剪贴板的内容

        AlyToast.show("已复制到剪切板");
    }
}
