/*
 * Receives callbacks from the WeChat SDK, passing each incoming intent, from creation or a later
 * onNewIntent, to IWXAPI.handleIntent with this activity as handler. For a payment response,
 * onResp turns the error code into a PayResultMsg on the default EventBus and closes the activity.
 * Other responses are ignored.
 */
package cn.com.telsalia.purchase.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.jalmevan.commony.R;
import cn.com.telsalia.eventbus.PayResultMsg;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in initview during onCreate and reused by onNewIntent, which relies on onCreate
     * having run first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
    }

   protected void initview(){
       setContentView(R.layout.wx_pay_entry_activity);
       api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
       api.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the latest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            boolean isSuccess = false;
            String msg = "\u5fae\u4fe1\u652f\u4ed8\u5931\u8d25";
            // The starting message stays for -1 and for any unlisted code. Codes -2 and 0 replace
            // it, and only 0 sets success.
            if (resp.errCode == -2) {
                msg = "\u5fae\u4fe1\u652f\u4ed8\u53d6\u6d88";
            } else if (resp.errCode == -1) {

            } else if (resp.errCode == 0) {
                msg = "\u5fae\u4fe1\u652f\u4ed8\u6210\u529f";
                isSuccess = true;
            }
            // The code goes out as a string (-2 becomes "-2"), with the same 3 that
            // InvokeJumpUtils.postPayEvent sends.
            EventBus.getDefault().post(new PayResultMsg(resp.errCode + "", 3, msg, isSuccess));
            finish();
        }
    }
}
