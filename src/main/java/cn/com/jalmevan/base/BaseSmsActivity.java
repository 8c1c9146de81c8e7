/*
 * Watches incoming SMS while the activity is started and passes the first standalone six-digit
 * number found in a message to the subclass's onReceived.
 */
package cn.com.jalmevan.base;

import android.os.Handler;
import android.text.TextUtils;

import cn.com.jalmevan.utils.SmsContent;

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
        // The listener below receives each message text reported by this observer.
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
        public void onReceive(String txt) {
            if (!TextUtils.isEmpty(txt)) {
                // a standalone six-digit verification code
                String patternCoder = "(?<!\\d)\\d{6}(?!\\d)";
                Pattern pattern = Pattern.compile(patternCoder);
                Matcher matcher = pattern.matcher(txt);
                while (matcher.find()) {
                    if (matcher.group().length() >= 6) {
                        onReceived(matcher.group());
                        break;
                    }
                }
            }
        }
    };

    /**
     * Called with exactly the six matched digits.
     */
    protected abstract void onReceived(String code);
}
