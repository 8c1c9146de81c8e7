/*
 * Requests the code through the base helper's request call with a loading-dialog listener. On
 * success it sets smsSent and starts a countdown, which a main-thread Handler drives by posting
 * tick once a second. The lifecycle hooks register the SMS observer once when the view is created.
 * When the view is destroyed they stop the countdown and unregister the observer.
 */
package cn.com.jalmevan.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.SmsContent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sends the verification code for a page's phone number and counts down 60 seconds before it may
 * be sent again. The first send is an SMS; once one has been sent, the next is a voice code. While
 * the page's view exists, an incoming SMS with a six-digit code is handed to onReciveCode.
 */
public class SendCodeHelper<T extends BaseFragment & ISendCodeView> extends BaseHelper {
    private static final int COUNT = 60;
    private final T codeView;
    /**
     * Main looper, so tick and the SMS callback reach the view on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SmsContent smsContent;
    private boolean smsSent;
    private int count;

    public SendCodeHelper(T view) {
        super(view);
        this.codeView = view;
    }

    public void sendCode() {
        String phone = codeView.getPhone();
        // Before any successful send the two-argument form is used; after one, the form with a
        // null second argument.
        RequestParem requestParem = smsSent
                ? ReqParamUtils.getSendSMCodeParam(phone, null, codeView.getCodeType())
                : ReqParamUtils.getSendSMCodeParam(phone, codeView.getCodeType());
        request(requestParem, new LdingDialogRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (resultMessage.isSuccess()) {
                    smsSent = true;
                    startCountDown();
                } else {
                    codeView.toast(resultMessage.getMessage());
                }
            }
        });
    }

    private void startCountDown() {
        count = COUNT;
        codeView.startTime();
        // Removing a pending tick first keeps a resend from running two chains, which would count
        // down twice as fast.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // From 60 the view shows 60s down to 1s, one step per second. The tick after 1s, sixty
            // seconds in, calls endTime instead of posting again.
            if (count > 0) {
                codeView.updateTimeCount(count + "s");
                count--;
                handler.postDelayed(this, 1000);
            } else {
                codeView.endTime(smsSent);
            }
        }
    };

    @Override
    public void onCreateView() {
        // The null check keeps a second onCreateView from registering a second observer; with no
        // activity nothing is registered.
        if (codeView.getActivity() != null && smsContent == null) {
            smsContent = new SmsContent(codeView.getActivity(), handler, new SmsContent.OnReceiveListener() {
                @Override
                public void onReceive(String txt) {
                    if (!TextUtils.isEmpty(txt)) {
                        // Takes the first run of exactly six digits with no digit on either side.
                        // "code 123456, 5 min" gives 123456, while a seven-digit run gives
                        // nothing.
                        Matcher matcher = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)").matcher(txt);
                        if (matcher.find()) {
                            codeView.onReciveCode(matcher.group());
                        }
                    }
                }
            });
            smsContent.registerContentObserver();
        }
    }

    @Override
    public void onDestoryView() {
        // Stops the countdown, so no tick reaches the view after it is gone.
        handler.removeCallbacks(tick);
        if (smsContent != null) {
            smsContent.unregisterContentObserver();
            smsContent = null;
        }
    }
}
