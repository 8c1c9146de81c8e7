package cn.com.jalmevan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.PayResultEvent;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.zalbetix.base.common.activity.yijinjing.YijinjingInvokeJumpUtils;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer to a payment that the app started (PayHelper.callWXPay, the mall's
 * PayPresenter.callWXPay): posts the result as a PayResultMsg of pay type 3 to the app's cashiers,
 * and hands it on as JSON to the mall side, as PUFAWalletPayEntryActivity does for the bank wallet,
 * and to the purchasing app.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_pay_entry_activity);
        api = WXAPIFactory.createWXAPI(this, UrlAddress.WEIXIN_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The result can also arrive while this activity already exists; the new intent is kept as
        // the current one before handling it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types post nothing and only close the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            boolean isSuccess = false;
            // Any code other than ERR_OK or ERR_USER_CANCEL counts as a failure.
            String msg = "微信支付失败";
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                msg = "微信支付成功";
                isSuccess = true;
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                msg = "微信支付取消";
            }
            // The same result goes out twice: as a PayResultMsg on the EventBus and as JSON of a
            // PayResultEvent to the other two receivers. errCode is sent as a decimal string, e.g.
            // "0" for ERR_OK.
            EventBus.getDefault().post(new PayResultMsg(resp.errCode + "", 3, msg, isSuccess));
            String json = new Gson().toJson(new PayResultEvent(resp.errCode + "", 3, msg, isSuccess));
            InvokeOutputUtils.postPayEvent(json);
            YijinjingInvokeJumpUtils.postPayEvent(json);
        }
        // Finishes after every response, so this screen never stays open.
        finish();
    }
}
