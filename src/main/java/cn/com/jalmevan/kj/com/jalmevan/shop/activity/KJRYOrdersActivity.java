/*
 * Shows a confirmation screen and, when its views are set up, sends two requests in sequence.
 * initView posts a financing order with fixed parameters through KJVolleyTask and parses the reply
 * into KJRYMakeFinancingOrder.data. Only if that parse succeeds does it call SaveOrder, which
 * posts a JSON order string signed with an MD5 msgKey to "submitOrder" through RYKJVolleyTask. The
 * web view field is bound in initView alongside the title bar.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJRYMakeFinancingOrder;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.utils.RYKJVolleyTask;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class KJRYOrdersActivity extends BasicActivity {
    /**
     * Nothing is read from the launch bundle, so this screen takes no caller parameters.
     */
    @Override
    protected void onInitParams(Bundle bundle) {
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The layout must define topview and wb_webView, since initView casts both lookups
        // directly.
        setContentView(R.layout.kj_ry_orders);
    }

    private WebView wb_webView;
    public void SaveOrder(){
        // Declared final so the anonymous map initializer below can call stringToMD5 on this same
        // task.
        final RYKJVolleyTask tv = new RYKJVolleyTask();
        // The double-brace map's initializer runs at construction, so the JSON is fully built
        // before initPOSTWithUrl receives the map.
        tv.initPOSTWithUrl("submitOrder", this, new HashMap<String, Object>() {
            {
                JSONObject json = new JSONObject();
                try {
                    json.put("aim","买苹果电脑");
                    json.put("merchant","10000");
                    json.put("openId","126356");
                    json.put("amount","6000.0");
                    json.put("expect","3");
                    json.put("orderId","10021");
                    json.put("productId","1002");
                    json.put("orderTime","2015-08-13 11:42:52");
                    json.put("orderStatus","2");
                    json.put("address","上海斜土路");
                    json.put("mobile","13000000001");
                    // msgKey is the MD5 of the order fields concatenated in this order
                    String md5String = json.get("openId").toString()+
                                            json.get("merchant").toString()+json.get("aim").toString()+
                                            json.get("amount").toString()+json.get("expect").toString()+
                                            json.get("orderId").toString()+json.get("productId").toString()+
                                            json.get("orderTime").toString()+json.get("orderStatus").toString()+
                                            json.get("address").toString()+json.get("mobile").toString();
                    // msgKey is added after the concatenation, so it is not part of its own hash;
                    // the receiver must join the same fields in the same order to verify it.
                    json.put("msgKey",tv.stringToMD5(md5String));
                    Log.i("=================",md5String);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The order travels as one JSON string under the "request" key, not as separate
                // form fields.
                put("request",json.toString());
            }
        },true,new DataTaskListener() {
            @Override
            public void success(String custom) {
                // The response body is ignored; any success callback shows the saved toast.
                Toast.makeText(KJRYOrdersActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void fail(VolleyTaskError error) {
                error.getMessage();
            }
        });
    }
    @Override
    protected void initView() {
        // The title text, its colour and the back icon are fixed here, whatever flow opened the
        // screen.
        TopView topview= (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("提交成功");
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));

        wb_webView = (WebView) findViewById(R.id.wb_webView);
        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                // "app" and "class" sit beside the order fields in the same flat parameter map.
                put("app","Bts");
                put("class","MakeFinancingOrder");
                put("goods_name","苹果");
                put("phone","13000000002");
                put("address","广济路");
                put("school","清华大学");
                put("username","张四");
                put("user_id","1");
                put("content_id","1");
                put("style","0");
                put("eveamount","600");
                put("periods","3");
                put("price","1800");
            }
        },false,new DataTaskListener() {
            @Override
            public void success(String custom) {
                ObjectMapper mapper = new ObjectMapper();
                KJRYMakeFinancingOrder.data retApply;
                try {
                    // A reply that does not map onto KJRYMakeFinancingOrder.data throws
                    // IOException, which skips SaveOrder.
                    retApply = mapper.readValue(custom, new TypeReference<KJRYMakeFinancingOrder.data>() {
                    });
                    // The second request is chained here, so it runs only after the first reply
                    // parses.
                    KJRYOrdersActivity.this.SaveOrder();
                } catch (IOException e) {

                    e.printStackTrace();
                }

            }

            @Override
            public void fail(VolleyTaskError error) {
                // A failure shows no toast and the second request is never sent.
                error.getMessage();
            }
        });
    }

}
