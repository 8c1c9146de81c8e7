/*
 * Shows the activation result: the credit line, bill day and repayment day received through the
 * intent are formatted into HTML strings. In parallel it fetches the credit service agreement URL,
 * which the underlined text opens once it is known. 1.5 seconds after initView, it opens the
 * payment-password screen. It also posts an AppintCloudBack event on the default EventBus. Back
 * navigation pops the stack to UserInfoActivity rather than to the previous step.
 */
package cn.com.jalmevan.activity.money;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.AppintCloudBack;
import cn.com.jalmevan.activity.commodity.WebViewActivity;
import cn.com.jalmevan.activity.user.UserInfoActivity;
import cn.com.jalmevan.common.app.AppActivities;
import cn.com.jalmevan.common.task.HttpDataListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.XUtilsHttpTask;
import cn.com.jalmevan.common.task.XUtilsTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function:安来也主页-名校贷-激活成功Step6<br>
 */
public class MoneySuccessActivity
        extends BasicActivity
{
    private TopView topView = null;
    private TextView txt1Tv = null;
    private TextView txt2Tv = null;
    private TextView txt3Tv = null;
    private Button btn = null;
    /**
     * Defaults of "" are replaced by onInitParams, and Bundle.getString gives null for a missing
     * key.
     */
    private String creditLine = "";
    private String billDay = "";
    private String repaymentDay = "";
    /**
     * Remains empty until the agreement request succeeds; until then the agreement link only shows
     * an error tip.
     */
    private String serviceUrl="";

    public static void show(Activity mActivity, String creditLine, String billDay, String repaymentDay)
    {
        Intent it = new Intent(mActivity, MoneySuccessActivity.class);
        Bundle b = new Bundle();
        b.putString("creditLine", creditLine);
        b.putString("billDay", billDay);
        b.putString("repaymentDay", repaymentDay);
        it.putExtras(b);
        mActivity.startActivity(it);
    }

    @Override
    protected void onInitParams(Bundle bundle)
    {
        creditLine = bundle.getString("creditLine");
        billDay = bundle.getString("billDay");
        repaymentDay = bundle.getString("repaymentDay");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_money_step6);
    }

    @Override
    protected void initView()
    {
        topView = (TopView) findViewById(R.id.topview);
        topView.setAppTitle("激活成功");

        txt1Tv = (TextView) findViewById(R.id.money_step6_txt1);
        txt2Tv = (TextView) findViewById(R.id.money_step6_txt2);
        txt3Tv = (TextView) findViewById(R.id.money_step6_txt3);
        btn = (Button) findViewById(R.id.money_step6_btn);
        btn.setOnClickListener(new MyOnClicklistener());
        txt3Tv.setOnClickListener(new MyOnClicklistener());
        // String.format fills the resource templates first, and Html.fromHtml then renders any
        // markup they contain.
        txt1Tv.setText(Html.fromHtml(String.format(getString(R.string.money_content1), creditLine)));
        txt2Tv.setText(Html.fromHtml(String.format(getString(R.string.money_content2), billDay, repaymentDay)));
        // setFlags replaces the paint's existing flags with the underline flag alone.
        txt3Tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        //跳转至设置支付密码页面
        new Handler().postDelayed(new Runnable()
        {
            // Runs on the main thread 1500 ms after initView, whether or not the agreement request
            // has finished yet.
            public void run()
            {
                MoneySetPwdActivity.show(MoneySuccessActivity.this);
            }
        }, 1500);

        //获取服务协议地址
        requestGetCreditService();

        // The empty onEvent(String) gives this class a subscriber method, which greenrobot
        // EventBus requires before register accepts it; any String posted while registered is
        // received and ignored.
        EventBus.getDefault().register(MoneySuccessActivity.this);
        // Sent after registering, to whichever subscribers of AppintCloudBack are registered at
        // this moment.
        EventBus.getDefault().post(new AppintCloudBack());
    }

    public void onEvent(String result)
    {
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(MoneySuccessActivity.this);
    }

    @Override
    protected void backToParentActivity()
    {
        // Pops every activity above UserInfoActivity, leaving the whole authentication flow.
        AppActivities.popToActivity(UserInfoActivity.class);
    }

    /**
     * One listener class dispatches on view id; separate instances are attached to the button and
     * to the agreement text.
     */
    private class MyOnClicklistener
            implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            switch (view.getId())
            {
                case R.id.money_step6_btn:
                    WebViewActivity.show(MoneySuccessActivity.this, "https://m.nonobank.com/mxdsite/help/anlaiyehelp.html?id=1", "帮助中心", false);
                    break;

                case R.id.money_step6_txt3:
                    // Empty means the request has not finished, failed, or returned no
                    // agreementUrl field, since optString gives "" for a missing key.
                    if (!TextUtils.isEmpty(serviceUrl))
                    {
                        WebViewActivity.show(MoneySuccessActivity.this, serviceUrl, "名校贷授信服务协议", false);
                    }else{
                        Tips.showTips("网址获取有误", 1, MoneySuccessActivity.this);
                    }
                    break;
            }
        }
    }

    /**
     * 授信服务协议
     */
    private void requestGetCreditService()
    {
        showProgressDialog();
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("openId", PersonSharePreference.getUserID());
            obj.put("merchant", Constants.AYJ_MERCHANT);
            obj.put("msgKey", AES256Cipher.AES_Encode(PersonSharePreference.getUserID() + Constants.AYJ_MERCHANT, Constants.AYJ_KEY));
        } catch (Exception e)
        {

        }

        XUtilsHttpTask task = new XUtilsHttpTask(Constants.URL_SERVICE_AGREEMENT);
        task.PostRequestAYJ(false, obj, new HttpDataListener()
        {
            @Override
            public void success(String data)
            {
                // If data is not valid JSON, jsonObject stays null and serviceUrl keeps its old
                // value, but the progress dialog is still dismissed.
                JSONObject jsonObject = null;
                try
                {
                    jsonObject = new JSONObject(data);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                if (jsonObject != null)
                {
                    serviceUrl = jsonObject.optString("agreementUrl");
                }
                dismissProgressDialog();
            }

            @Override
            public void fail(XUtilsTaskError error)
            {
                dismissProgressDialog();
                Tips.showTips(error.getErrorMsg(), 1, MoneySuccessActivity.this);
            }
        }, true);
    }
}
