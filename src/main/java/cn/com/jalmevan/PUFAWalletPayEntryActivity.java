/*
 * Reads the wallet payment result stored in Engine's session under payResultData, then finishes.
 * It reports the result as a PayResultMsg on the default EventBus and as Gson JSON through
 * InvokeOutputUtils.postPayEvent, both with code 17. An exception on that path, such as missing
 * extras, finishes the screen without reporting.
 */
package cn.com.jalmevan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.jalmevan.eventbus.PayResultEvent;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.raldato.spdbpay.Engine;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class PUFAWalletPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
    }

    protected void initview() {
        setContentView(R.layout.wx_pay_entry_activity);
        Bundle bundle = getIntent().getExtras();
        try {
            // These reads keep no value, but a null extras bundle makes them throw, so the catch
            // finishes the screen.
            bundle.getString("plain", "");
            bundle.getString("signature", "");
            String payResultData = Engine.sessionGetString("payResultData");
            String ms = "Pay " + payResultData + "!";
            // An empty result gives "fail"; otherwise the text is wrapped, so "Success" becomes
            // "Pay Success!" and null becomes "Pay null!".
            final String ss = "".equals(payResultData) ? "fail" : ms;
            this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    boolean success;
                    String msg;
                    // The check is case-sensitive: only a result containing "Success" counts as
                    // paid.
                    if(payResultData!=null && payResultData.contains("Success")){
                        success = true;
                        msg="支付成功";
                    }else{
                        success = false;
                        msg="支付失败";
                    }
                    EventBus.getDefault().post(new PayResultMsg("" + ss, 17, msg, success));
                    InvokeOutputUtils.postPayEvent(new Gson().toJson(new PayResultEvent(ss, 17, msg, success)));
                    finish();
                }
            });


        } catch (Exception e) {
            finish();
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the stored intent is replaced; the result is read in onCreate alone.
        setIntent(intent);
    }
}
