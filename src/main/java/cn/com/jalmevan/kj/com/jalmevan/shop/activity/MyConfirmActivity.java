/*
 * Shows a confirmation screen for an installment purchase and submits the order in two network
 * stages. initView reads the goods and order objects from the launching intent, fills the summary
 * views and requests saved order parameters to prefill the consignee fields. Tapping the order
 * button posts a signed submitOrder request built from those views and orderData. Only when that
 * succeeds does initSave post a MakeFinancingOrder request, and only when its reply parses does
 * the activity open KJRYOrdersActivity. orderData is the state all three steps share, so initView
 * must have run before either request.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJRYGoodsContent;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJRYMakeFinancingOrder;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJRYOrderParameter;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.utils.RYKJVolleyTask;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyConfirmActivity extends BasicActivity implements View.OnClickListener {
    private RelativeLayout relativeLayout;
    private LinearLayout linearLayout;
    private Button bt_order;
    private EditText et_consignee;
    private EditText et_school;
    private EditText et_phone;
    private EditText et_detailAddress;
    private TextView tv_Apple;
    private ImageView lv_tu;
    private TextView tv_abstract;
    private TextView tv_price;
    private TextView tv_fenqi;

    @Override
    protected void onInitParams(Bundle params) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kj_confirm);
    }

    /**
     * Set once in initView from the "makeOrder" extra, then read again at click time and in
     * initSave for the content id, amount, periods, order number and creation time.
     */
    KJRYMakeFinancingOrder.data orderData;

    @Override
    protected void initView() {
       TopView topView = (TopView)findViewById(R.id.topview);
        topView.getAppTitle().setTextColor(0xffffffff);
        topView.setAppTitle("如意分期");
        topView.getLeftImg().setImageDrawable(this.getResources().getDrawable(R.drawable.kj_fanhui));
        linearLayout = (LinearLayout) findViewById(R.id.tv_confirm);
        // Inflating with a null parent skips the inflated root's own layout_ attributes, and
        // addView then gives it the container's default layout params.
        View confirmView = LayoutInflater.from(MyConfirmActivity.this).inflate(R.layout.kj_confirm, null);
        linearLayout.addView(confirmView);
        relativeLayout = (RelativeLayout) findViewById(R.id.rl_payment);
        View paymentView = LayoutInflater.from(MyConfirmActivity.this).inflate(R.layout.kj_payment, null);
        relativeLayout.addView(paymentView);
        bt_order = (Button) findViewById(R.id.bt_order);
        bt_order.setOnClickListener(this);
        et_consignee = ((EditText) findViewById(R.id.et_consignee));
        et_phone = ((EditText) findViewById(R.id.et_phone));
        et_school = ((EditText) findViewById(R.id.et_school));
        et_detailAddress = ((EditText) findViewById(R.id.et_detailAddress));
        tv_Apple = ((TextView) findViewById(R.id.tv_Apple));
        lv_tu = ((ImageView) findViewById(R.id.lv_tu));
        tv_abstract = (TextView) findViewById(R.id.tv_abstract);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_fenqi = (TextView) findViewById(R.id.tv_fenqi);
        Intent intent = getIntent();

        String monthlyMoney = intent.getStringExtra("monthlyMoney");
        PersonSharePreference spf = new PersonSharePreference();
        final String user_id = spf.getUserID();
        final String phone = spf.getUserPhone();
        String nickName = spf.getUserNickName();
        String stuID = spf.getUserSchoolName();
        // Both extras are required. A missing "goodsContent" leaves dataZ null and getImgs throws
        // before any request is sent. The name and price shown here are later read back from these
        // text views as the submitted values.
        KJRYGoodsContent.data dataZ = (KJRYGoodsContent.data) intent.getSerializableExtra("goodsContent");
        ImageLoader.getInstance().displayImage(dataZ.getImgs(), lv_tu, AppMain.getOpetion(R.drawable.kj_tu2, 0));
        tv_Apple.setText(dataZ.getGoods_name().toString());
        tv_abstract.setText(dataZ.get_abstract().toString());
        tv_price.setText(dataZ.getPrice().toString());
        orderData = (KJRYMakeFinancingOrder.data) intent.getSerializableExtra("makeOrder");
        tv_fenqi.setText(orderData.getOrder_amount());
        // 订单参数接口
        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Bts");
                put("class", "GetOrderParameter");
                put("content_id", orderData.getContent_id());
                put("user_id", user_id);
                put("content_id", orderData.getContent_id());
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                ObjectMapper mObjectMapper = new ObjectMapper();
                KJRYOrderParameter.data mdata = null;
                try {
                    // A parse failure and a null stored phone both end in the catch block below,
                    // since telePhone.equals runs inside the try. In either case the edit texts
                    // keep their current contents.
                    mdata = mObjectMapper.readValue(data, new TypeReference<KJRYOrderParameter.data>() {
                    });
                    PersonSharePreference spf = new PersonSharePreference();
                    String telePhone = spf.getUserPhone();
                    // 仅当返回的手机号与当前用户一致时回填收货信息
                    if (telePhone.equals(mdata.getPhone())) {
                        et_consignee.setText(mdata.getUsername());
                        et_phone.setText(mdata.getPhone());
                        et_school.setText(mdata.getSchool());
                        et_detailAddress.setText(mdata.getAddress());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void fail(VolleyTaskError error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only bt_order is handled; any other view falls through the switch with no effect.
        switch (v.getId()) {
            case R.id.bt_order:
               final RYKJVolleyTask tv = new RYKJVolleyTask();
                // The map is filled by an instance initializer when it is created at the tap, so
                // the request carries the edit text contents as they are at that moment.
                tv.initPOSTWithUrl("submitOrder", this, new HashMap<String, Object>() {
                    {
                        // The whole order is sent as one JSON string under the "request" key.
                        // merchant, openId, productId and orderStatus are fixed literals; the rest
                        // come from the views and orderData.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("aim", tv_Apple.getText().toString());
                            jsonObject.put("merchant", "10000");
                            jsonObject.put("openId", "126356");
                            jsonObject.put("amount", orderData.getOrder_amount().toString());
                            jsonObject.put("expect", orderData.getPeriods().toString());
                            jsonObject.put("orderId", orderData.getOrd_number().toString());
                            jsonObject.put("productId", "1002");
                            jsonObject.put("orderTime", orderData.getCtime().toString());
                            jsonObject.put("orderStatus", "2");
                            jsonObject.put("address", et_detailAddress.getText().toString());
                            jsonObject.put("mobile", et_phone.getText().toString());

                            // msgKey 为各字段按顺序拼接后的 MD5
                            String mybbb =jsonObject.get("openId").toString()+jsonObject.get("merchant").toString()+jsonObject.get("aim").toString()+jsonObject.get("amount").toString()+
                                    jsonObject.get("expect").toString()+jsonObject.get("orderId").toString()+jsonObject.get("productId").toString()+jsonObject.get("orderTime").toString()+
                                    jsonObject.get("orderStatus").toString()+jsonObject.get("address").toString()+jsonObject.get("mobile").toString();
                            jsonObject.put("msgKey",tv.stringToMD5(mybbb));
                            Log.i("=================",mybbb);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This runs after the try block, so if a put throws JSONException, the
                        // request is still sent with the fields added so far and without msgKey.
                        put("request", jsonObject.toString());
                    }
                }, true, new DataTaskListener() {
                    @Override
                    public void success(String data) {
                        // The MakeFinancingOrder save starts only after submitOrder reports
                        // success, so a failed submit never reaches the second stage.
                        initSave(orderData.getContent_id().toString());


                    }

                    @Override
                    public void fail(VolleyTaskError error) {
                        error.getMessage();
                    }
                });
                break;
        }
    }
    // 提交订单
    public void initSave(final String contentId) {
        PersonSharePreference spf = new PersonSharePreference();
        final String user_id = spf.getUserID();
        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Bts");
                put("class", "MakeFinancingOrder");
                put("goods_name", tv_Apple.getText().toString());
                put("phone", et_phone.getText().toString());
                put("address", et_detailAddress.getText().toString());
                put("school", et_school.getText().toString());
                put("username", et_consignee.getText().toString());
                put("user_id", user_id);
                put("content_id", orderData.getContent_id());
                put("style", "0");
                put("eveamount", getIntent().getStringExtra("monthlyMoney"));
                put("periods", orderData.getPeriods().toString());
                put("price", tv_price.getText().toString());
            }
        }, false, new DataTaskListener() {


            @Override
            public void success(String data) {
                // The toast is shown before the reply is parsed, so it appears even when parsing
                // fails and the orders screen is not opened.
                Toast.makeText(MyConfirmActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                ObjectMapper mObjectMapper = new ObjectMapper();
                KJRYMakeFinancingOrder.data mdata = null;
                try {
                    // KJRYOrdersActivity is started only if readValue returns without an
                    // IOException.
                    mdata = mObjectMapper.readValue(data, new TypeReference<KJRYMakeFinancingOrder.data>() {
                    });
                    Intent intent = new Intent();
                    intent.setClass(MyConfirmActivity.this, KJRYOrdersActivity.class);
                    startActivity(intent);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void fail(VolleyTaskError error) {
                error.getMessage();
                // A failed save only shows this toast. The entered fields stay in place, and
                // another tap repeats both requests from submitOrder onward.
                Toast.makeText(MyConfirmActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
