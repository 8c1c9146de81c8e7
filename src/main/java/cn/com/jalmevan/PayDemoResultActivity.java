/*
 * Shows the outcome of a payment and broadcasts it as PayResultMsg events on the default EventBus.
 * onCreate copies and clears the Alipay and ABC bank flags from TakeoutPayFragment, then takes one
 * of two paths. Either the fused pay SDK parses the intent and calls back onResponse, or, for ABC
 * bank, ABCBankResponse parses a query string from the intent extras. Codes sent are 30 for fused
 * success, 3 for fused failure, 18 for every ABC outcome and -100 for the sticky Alipay pending
 * message.
 */
package cn.com.jalmevan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.takeout.main.TakeoutPayFragment;

import com.kuaiqian.fusedpay.entity.FusedPayResult;
import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory;
import com.kuaiqian.fusedpay.sdk.IFusedPayEventHandler;
import com.kuaiqian.fusedpay.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayDemoResultActivity extends Activity implements
        IFusedPayEventHandler {

    public static final String RESULT_FFAN_PAY_OK = "100";
    public static final String RESULT_WECHAT_PAY_OK = "0";
    public static final String RESULT_WECHAT_MINI_PROGRAM_PAY_OK = "00";
    public static final String KEY_IS_ALIPAY ="IS_ALIPAY";

    private TextView payResult;
    private boolean isAlipay=false;
    private boolean isABCPay=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payresult);
        payResult=(TextView) findViewById(R.id.tv_payresult);
        isAlipay= TakeoutPayFragment.isSelectAlipay;
        isABCPay=TakeoutPayFragment.isABCBank;
        // Clearing the static flags right after copying them keeps a later result screen from
        // inheriting this payment's method.
        TakeoutPayFragment.isSelectAlipay=false;
        TakeoutPayFragment.isABCBank=false;

        if(isAlipay){
            payResult.setText("支付宝支付查询结果:交易处理中");

        }

        // ABC bank results skip the SDK here; onResume, which follows onCreate, reads them
        // instead.
        if(!isABCPay)
            FusedPayApiFactory.createPayApi(this)
                .handleIntent(getIntent(), this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isABCPay)
            ABCBankResponse();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if(isABCPay){
            ABCBankResponse();
        }else
            FusedPayApiFactory.createPayApi(this)
                .handleIntent(getIntent(), this);
    }

    @Override
    public void onResponse(FusedPayResult paramResp) {
        LogUtil.i("支付结果：" + paramResp);

        // Alipay always gets a sticky pending, unsuccessful message first. finish does not return,
        // so the status checks below still run, and a success status also posts the code-30
        // message.
        if(isAlipay){
            PayResultMsg payResultMsg=new PayResultMsg(paramResp.getResultStatus(),-100,paramResp.getResultMessage());
            payResultMsg.setMsg("支付待核实");
            payResultMsg.setSuccess(false);
            EventBus.getDefault().postSticky(payResultMsg);
            finish();
        }


        String resultStatus = paramResp.getResultStatus();
        String errorText = paramResp.getResultMessage();
        // Three statuses count as success: "100", "0" and "00". For example, "-1" goes to the
        // failure branch, which leaves the screen open with the error shown.
        if (RESULT_FFAN_PAY_OK.equals(resultStatus)
                || RESULT_WECHAT_PAY_OK.equals(resultStatus)
                || RESULT_WECHAT_MINI_PROGRAM_PAY_OK.equals(resultStatus)) {
            payResult.setText("支付成功:"  + resultStatus);
            EventBus.getDefault().post(new PayResultMsg("" + resultStatus, 30, "支付成功", true));
            finish();
        }else {
            // Alipay is left out here because its pending message was already posted above.
            if(!isAlipay){
                String errorText2 = TextUtils.isEmpty(errorText) ? "支付失败或是用户取消支付"
                        : errorText;
                payResult.setText(errorText2 + "  错误码：" + resultStatus);
                EventBus.getDefault().post(new PayResultMsg("" + resultStatus, 3, "支付失败或是用户取消支付", false));
            }
        }
    }


    public void ABCBankResponse() {
        if(getIntent()!=null){
        String response = getIntent().getStringExtra("from_bankabc_param");
        if(response == null){
            payResult.setText("支付失败或是用户取消支付  错误码：0");
            finish();
            return;
        }
        Map<String,String> map = new HashMap<String, String>();
        // Only pieces with exactly one "=" are kept, so "STT=0000&Msg=ok" yields STT 0000 and Msg
        // ok. A value containing "=" or an empty value such as "Msg=" is dropped, and a repeated
        // key keeps its last value.
        String[] values = response.split("&");
        for(String p:values){
            String[] ps = p.split("=");
            if(ps.length==2){
                map.put(ps[0],ps[1]);
            }
        }
        // Without an STT key nothing is posted and the screen stays open.
        if(map.containsKey("STT")){
            String err_code = map.get("STT");
            String err_msg = map.get("Msg");
            if("0000".equals(err_code)){
                payResult.setText("支付成功:" + err_code);
                EventBus.getDefault().post(new PayResultMsg(err_code, 18, "支付成功", true));

                finish();
            }else if("9999".equals(err_code)){
                payResult.setText("支付未完成:" + err_code);
                EventBus.getDefault().post(new PayResultMsg(err_code, 18, err_msg, false));

                finish();
            }else if("PA500401".equals(err_code)){
                payResult.setText("已存在成功支付的订单:" + err_code);
                EventBus.getDefault().post(new PayResultMsg(err_code, 18, err_msg, false));

                finish();
            }else{
                // Other codes post the raw Msg text, or "null" when it is absent, and leave the
                // screen open.
                EventBus.getDefault().post(new PayResultMsg("" + err_msg, 18, "支付失败或是用户取消支付", false));

            }
        }
        }


    }



}
