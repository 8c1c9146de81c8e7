/*
 * Shows one product's image and HTML description, fetched by the "contentId" extra, and runs an
 * installment purchase check when the buy button is tapped. The tap first asks the shop backend to
 * validate an order for the stored user. If "tab" is 1, the code saves that order's id and number,
 * then queries the installment service for an audit status. If that status is below 21, PayOff
 * updates the order and opens MyActivityOrder. Otherwise a toast says the previous loan is unpaid.
 * Any other tab opens MyActivityOrder directly. Parse and number errors are caught and printed,
 * and failed requests do nothing.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.FenQiQueryOrderStatus;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJFinancEditStatus;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJOrderValidate;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJRYGoodsContent;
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

public class FQCommodityDetail extends BasicActivity implements View.OnClickListener, DataTaskListener {
    private ImageView iv_image;
    private RelativeLayout relativeLayout;
    private RelativeLayout rl_icon;
    private WebView wb_webView;
    private Button bt_purchase;
    // 商户ID
    public static final String merchant = "10000";
    // 用户ID
    public static final String openId = "126356";
    /**
     * Set from the validation response when tab is 1, then handed to PayOff once the audit status
     * allows it.
     */
    String ordNumber;
    String ordId;

    /**
     * Replaced on every purchase tap by the latest validation response.
     */
    KJOrderValidate.data orderValidate;

    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.commodity_deteil_kj);
    }

    @Override
    protected void initView() {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("本期精品");
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));
        rl_icon = (RelativeLayout) findViewById(R.id.rl_icon);
        // The inflated view is attached before the lookups below, so ids declared in the inflated
        // layout become reachable through findViewById on the activity.
        View detail = LayoutInflater.from(this).inflate(R.layout.kj_detail, null);
        rl_icon.addView(detail);
        iv_image = (ImageView) findViewById(R.id.courier_integrity01);


        relativeLayout = (RelativeLayout) findViewById(R.id.rl_details);
        // Same pattern: the web view and purchase button are looked up only after this layout is
        // added.
        View details = LayoutInflater.from(this).inflate(R.layout.commodity_deteil, null);
        relativeLayout.addView(details);
        wb_webView = (WebView) findViewById(R.id.wb_webView);
        bt_purchase = (Button) findViewById(R.id.bt_purchase);
        bt_purchase.setOnClickListener(this);
        // Null if the extra is missing; it is sent as-is in the request.
        final String contentId = getIntent().getStringExtra("contentId");
        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Goods");
                put("class", "GetGoodsContent");
                put("content_id", contentId);
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {

                ObjectMapper mapper = new ObjectMapper();
                try {
                    // Any exception, including a malformed response, is printed and leaves the
                    // image and web view empty.
                    KJRYGoodsContent.data content = mapper.readValue(data, new TypeReference<KJRYGoodsContent.data>() {

                    });
                    ImageLoader.getInstance().displayImage(content.getImgs(), iv_image, AppMain.getOpetion(R.drawable.kj_tu1, 0));
                    // A null base URL means relative links or images in the description have no
                    // host to resolve against. The HTML is decoded as UTF-8.
                    wb_webView.loadDataWithBaseURL(null, content.getDescription(), "text/html",
                            "UTF-8", null);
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
        switch (v.getId()) {
            case R.id.bt_purchase:
                PersonSharePreference preference = new PersonSharePreference();
                // The user id comes from stored preferences and is passed through to the backend
                // without checks.
                final String userId = preference.getUserID();
                KJVolleyTask tv = new KJVolleyTask();
                tv.initPOSTips(this, new HashMap<String, Object>() {
                    {
                        put("app", "Bts");
                        put("class", "GetOrderValidate");
                        put("user_id", userId);
                    }
                }, false, new DataTaskListener() {
                    @Override
                    public void success(String result) {

                        ObjectMapper mapper = new ObjectMapper();
                        try {
                            orderValidate = mapper.readValue(result, new TypeReference<KJOrderValidate.data>() {

                            });
                            // A non-numeric tab throws NumberFormatException, which the outer
                            // catch prints, so the tap has no visible effect.
                            int tab = Integer.parseInt(orderValidate.getTab());
                            if (tab == 1) {
                                ordId = orderValidate.getOrd_id();
                                ordNumber = orderValidate.getOrd_number();
                                // Declared final because the map initializer below calls
                                // stringToMD5 on it.
                                final RYKJVolleyTask tv = new RYKJVolleyTask();
                                tv.initPOSTWithUrl("queryOrderStatus", FQCommodityDetail.this,
                                        new HashMap<String, Object>() {
                                            {
                                                // msgKey is the MD5 of openId, merchant and orderId
                                                // joined in that order, e.g. "126356" + "10000" +
                                                // "1001" gives "126356100001001" before hashing.
                                                JSONObject jsonObject = new JSONObject();
                                                try {


                                                    jsonObject.put("merchant", merchant);
                                                    jsonObject.put("openId", openId);
                                                    String orderId = "1001";
                                                    jsonObject.put("orderId", orderId);
                                                    StringBuilder sb = new StringBuilder();
                                                    sb.append(jsonObject.get("openId").toString())
                                                            .append(jsonObject.get("merchant").toString())
                                                            .append(jsonObject.get("orderId").toString());
                                                    jsonObject.put("msgKey", tv.stringToMD5(sb.toString()));
                                                } catch (JSONException e) {

                                                    e.printStackTrace();
                                                }
                                                // The whole JSON object is sent as one "request"
                                                // form field; after a JSONException it holds only
                                                // the keys put so far.
                                                put("request", jsonObject.toString());

                                            }
                                        }, true, new DataTaskListener() {
                                            @Override
                                            public void success(String result) {
                                                ObjectMapper mapper = new ObjectMapper();
                                                try {
                                                    FenQiQueryOrderStatus orderStatus = mapper.readValue(result,
                                                            new TypeReference<FenQiQueryOrderStatus>() {

                                                            });
                                                    // A missing map or a non-numeric status throws
                                                    // inside the try, so nothing happens. Otherwise 20
                                                    // proceeds to PayOff and 21 shows the toast.
                                                    int auditStatus = Integer
                                                            .parseInt(orderStatus.getMap().getAuditStatus());
                                                    if (auditStatus < 21) {
                                                        PayOff(ordNumber);
                                                    } else {
                                                        Toast.makeText(FQCommodityDetail.this, "上次贷款未还清，不允许下新的订单", Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void fail(VolleyTaskError error) {

                                            }

                                        });
                            } else {
                                // A tab other than 1 skips the installment check and opens the
                                // order screen with the same contentId.
                                Intent intent = new Intent();
                                final String contentId = getIntent().getStringExtra("contentId");
                                intent.putExtra("contentId", contentId);
                                intent.setClass(FQCommodityDetail.this, MyActivityOrder.class);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(VolleyTaskError error) {

                    }
                });

                break;
        }
    }

    /**
     * Posts a status change for the given order number. The parsed reply is not inspected, so the
     * order screen opens whenever the reply parses, and a parse IOException means no navigation.
     */
    public void PayOff(String ordNumber) {
        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Bts");
                put("class", "FinancEditStatus");
                put("ord_number", ordNumber);
            }
        }, true, new DataTaskListener() {
            @Override
            public void success(String result) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    KJFinancEditStatus.data status1 = mapper.readValue(result, new TypeReference<KJFinancEditStatus.data>() {

                    });

                    Intent intent = new Intent();
                    final String contentId = getIntent().getStringExtra("contentId");
                    intent.putExtra("contentId", contentId);
                    intent.setClass(FQCommodityDetail.this, MyActivityOrder.class);
                    startActivity(intent);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {

            }
        });
    }

    /**
     * Both listener methods on the activity are empty; each request here passes its own anonymous
     * listener instead.
     */
    @Override
    public void success(String data) {

    }

    @Override
    public void fail(VolleyTaskError error) {

    }
}
