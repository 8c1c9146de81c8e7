/*
 * Base activity that watches incoming SMS through SmsContent and hands subclasses the first
 * standalone six-digit number found in a message. The observer is registered in onStart, replacing
 * any earlier one, and unregistered in onDestroy.
 */
package cn.com.telsalia.base;

import android.os.Handler;
import android.text.TextUtils;

import cn.com.telsalia.utils.SmsContent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseSmsActivity extends BaseActivity {

    private SmsContent content;

    @Override
    protected void onStart() {
        super.onStart();
        // A new observer is created on every onStart; the previous one is unregistered first.
        if (content != null) {
            content.unregisterContentObserver();
        }
        content = new SmsContent(this, new Handler(), onReceiveListener);
        content.registerContentObserver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        content.unregisterContentObserver();
    }


    SmsContent.OnReceiveListener onReceiveListener = new SmsContent.OnReceiveListener() {
        @Override
        public void onReceive(String code) {
            if (!TextUtils.isEmpty(code)) {
                // first standalone six-digit number in the message
                Pattern p = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
                Matcher m = p.matcher(code);
                while (m.find()) {
                    if (m.group().length() >= 6) {
                        onReceived(m.group());
                        break;
                    }
                }
            }
        }
    };

    protected abstract void onReceived(String code);
}
