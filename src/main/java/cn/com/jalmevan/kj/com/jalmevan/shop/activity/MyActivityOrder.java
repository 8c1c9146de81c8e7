/*
 * Shows one goods item, lets the user pick an instalment plan for it and then places a financing
 * order. On start, initView reads "contentId" from the launching intent and calls detailSave. When
 * that loads, it fills the image, name, abstract and price, then calls Feiqi to label the four
 * period buttons. Tapping a period button runs FenQiExpect, whose reply stores the period count
 * and the summed monthly payment in the shared fields periods and monthlyMoney. The order button
 * runs initSave, which sends those fields with the stored user profile and opens MyConfirmActivity
 * with the reply; it does nothing until the goods content has loaded.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.FenQiBaseBean;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJFenQiCalculateBase;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJRYGoodsContent;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJRYMakeFinancingOrder;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.utils.RYKJVolleyTask;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity listens for clicks on the four period buttons and the order button. Its own
 * DataTaskListener methods stay empty because each request passes its own anonymous listener.
 */
public class MyActivityOrder extends BasicActivity implements View.OnClickListener, DataTaskListener {

    private TextView tv_jine, tv_fuwu, tv_principal, tv_monthlyMoney;
    private TextView tv_one_order, tv_abstract, tv_price, nineExpect, twelveExpect, tv_Apple, sexExpect, tv_capital;
    private ImageView lv_tupian;
    private Button bu_order;
    private Button tv_nineExpect, threeExpect, tv_sexExpect, tv_twelveExpect;
    RelativeLayout relativeLayout;
    /**
     * Set only by a successful detailSave reply and null until then; initSave checks it before
     * building an order.
     */
    KJRYGoodsContent.data goodsContent;
    // The terms of the period picked last; 3 periods of 600 until one is picked.
    String periods = "3", monthlyMoney = "600";

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.my_kj_order);
    }

    @Override
    protected void initView() {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("如意分期");
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));
        relativeLayout = (RelativeLayout) findViewById(R.id.relative);

        // The extra layout is attached before the lookups below, so any views it holds are found
        // by the activity's findViewById.
        View topView = LayoutInflater.from(this).inflate(R.layout.kj_fenqi, null);
        relativeLayout.addView(topView);

        bu_order = (Button) findViewById(R.id.bu_order);
        bu_order.setOnClickListener(this);
        tv_jine = (TextView) findViewById(R.id.tv_jine);
        tv_fuwu = (TextView) findViewById(R.id.tv_fuwu);
        tv_principal = (TextView) findViewById(R.id.tv_principal);
        tv_monthlyMoney = (TextView) findViewById(R.id.tv_monthlyMoney);
        threeExpect = (Button) findViewById(R.id.bt_threeExpect);
        threeExpect.setOnClickListener(this);
        tv_sexExpect = (Button) findViewById(R.id.tv_sexExpect);
        tv_sexExpect.setOnClickListener(this);
        tv_nineExpect = (Button) findViewById(R.id.tv_nineExpect);
        tv_nineExpect.setOnClickListener(this);
        tv_twelveExpect = (Button) findViewById(R.id.tv_twelveExpect);
        tv_twelveExpect.setOnClickListener(this);


        // These ids are the same ones bound to the Button fields above, so each pair of fields
        // refers to the same view and setText on either changes one label.
        sexExpect = (TextView) findViewById(R.id.tv_sexExpect);
        nineExpect = (TextView) findViewById(R.id.tv_nineExpect);
        twelveExpect = (TextView) findViewById(R.id.tv_twelveExpect);
        lv_tupian = (ImageView) findViewById(R.id.lv_tupian);
        tv_one_order = (TextView) findViewById(R.id.tv_one_order);
        tv_abstract = (TextView) findViewById(R.id.tv_abstract);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_capital = (TextView) findViewById(R.id.tv_capital);
        tv_Apple = (TextView) findViewById(R.id.tv_Apple);

        // The id is passed through as given, and initSave reads the same extra again when
        // ordering.
        String contentId = getIntent().getStringExtra("contentId");
        detailSave(contentId);

    }

    public void detailSave(final String contentId) {
        KJVolleyTask tv = new KJVolleyTask();
        // The double-brace block builds an anonymous HashMap subclass; the "app" and "class"
        // entries name the server action, and content_id selects the item.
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
                    // If parsing or any getter below throws, the catch only prints the trace, so
                    // the remaining views stay unfilled and Feiqi is not called.
                    goodsContent = mapper.readValue(data, new TypeReference<KJRYGoodsContent.data>() {
                    });
                    ImageLoader.getInstance().displayImage(goodsContent.getImgs(), lv_tupian,
                            AppMain.getOpetion(R.drawable.kj_tu2, 0));
                    tv_Apple.setText(goodsContent.getGoods_name().toString());
                    tv_abstract.setText(goodsContent.get_abstract().toString());
                    tv_price.setText(goodsContent.getPrice().toString());
                    // The item's is_shelf value is what Feiqi sends as its expect field, and the
                    // displayed price becomes its amount.
                    Feiqi(goodsContent.getGoods_name().toString(), goodsContent.getIs_shelf().toString(), goodsContent.getPrice().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void fail(VolleyTaskError error) {

            }
        });
    }

    public void Feiqi(final String goodsName, final String isShelf, final String price) {
        RYKJVolleyTask tv = new RYKJVolleyTask();
        tv.initPOSTWithUrl("getFenQi", this, new HashMap<String, Object>() {
            {
                JSONObject json = new JSONObject();
                try {
                    json.put("aim", goodsName);
                    json.put("merchant", "10000");
                    json.put("openId", "126356");
                    json.put("amount", price);
                    json.put("expect", isShelf);
                    // request signature: MD5 over openId, merchant, aim, amount and expect
                    String md5Key = json.get("openId").toString() +
                            json.get("merchant").toString()
                            + json.get("aim").toString() +
                            json.get("amount").toString() +
                            json.get("expect").toString();
                    // msgKey is put after the five fields it covers, so it is not part of its own
                    // input. The parts are joined with no separator, so the receiver must use the
                    // same order.
                    json.put("msgKey", tv.stringToMD5(md5Key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The whole JSON object travels as the single form parameter "request", even if a
                // put above threw and left it incomplete.
                put("request", json.toString());
            }
        }, true, new DataTaskListener() {

            @Override
            public void success(String data) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    FenQiBaseBean fenqi = mapper.readValue(data, new TypeReference<FenQiBaseBean>() {
                    });
                    Log.i("info", fenqi.getMap().getFenQiList());
                    String stages = fenqi.getMap().getFenQiList();
                    // The reply lists period counts separated by commas and they label the buttons
                    // in order; for example "3,6,9,12" gives "3期", "6期", "9期" and "12期".
                    String[] stages1 = stages.split(",");
                    threeExpect.setText(stages1[0] + "期");
                    sexExpect.setText(stages1[1] + "期");
                    nineExpect.setText(stages1[2] + "期");
                    twelveExpect.setText(stages1[3] + "期");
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
    public void onClick(View view) {
        // Each period button passes a fixed label, so the count sent is always 3, 6, 9 or 12,
        // whatever text Feiqi set on the button.
        switch (view.getId()) {

            case R.id.bt_threeExpect:

                FenQiExpect("3期");
                break;
            case R.id.tv_sexExpect:
                FenQiExpect("6期");
                break;
            case R.id.tv_nineExpect:
                FenQiExpect("9期");
                break;
            case R.id.tv_twelveExpect:
                FenQiExpect("12期");
                break;
            case R.id.bu_order:
                initSave();
                break;


        }

    }

    /**
     * number must be a count followed by 期, because both the request and the reply handler cut the
     * text at that character.
     */
    public void FenQiExpect(final String number) {
        RYKJVolleyTask tv = new RYKJVolleyTask();
        tv.initPOSTWithUrl("calcFenQi", this, new HashMap<String, Object>() {
            {

                JSONObject json = new JSONObject();
                try {
                    json.put("aim", tv_Apple.getText().toString());
                    json.put("merchant", "10000");
                    json.put("openId", "126356");
                    json.put("amount", tv_price.getText().toString());
                    String expect = number;
                    // For "12期", indexOf returns 2 and substring(0, 2) gives "12". Only these four
                    // labels set expect, and the signature below reads it.
                    if (expect.equals("3期") || expect.equals("6期") || expect.equals("9期") || expect.equals("12期")) {
                        int sexnumber = expect.indexOf("期");
                        String three = expect.substring(0, sexnumber);
                        json.put("expect", three);
                    }
                    // The signature uses the same field order as in Feiqi. aim and amount are
                    // taken from the text detailSave put on screen.
                    String md5Key = json.get("openId").toString() +
                            json.get("merchant").toString()
                            + json.get("aim").toString() +
                            json.get("amount").toString() +
                            json.get("expect").toString();
                    json.put("msgKey", tv.stringToMD5(md5Key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                put("request", json.toString());
            }
        }, true, new DataTaskListener() {

            @Override
            public void success(String data) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    KJFenQiCalculateBase fenqi = mapper.readValue(data, new TypeReference<KJFenQiCalculateBase>() {
                    });
                    tv_fuwu.setText(fenqi.getMap().getLixiPerMonth());
                    tv_capital.setText(fenqi.getMap().getBenXiPerMonth());
                    // The two per-month figures are added as BigDecimal built from their string
                    // form, which keeps their decimal digits exact. For example, "20.5" plus
                    // "200.25" gives "220.75", and toPlainString keeps it free of exponent
                    // notation.
                    monthlyMoney = new BigDecimal(String.valueOf(fenqi.getMap().getLixiPerMonth()))
                            .add(new BigDecimal(String.valueOf(fenqi.getMap().getBenXiPerMonth()))).toPlainString();
                    // periods and monthlyMoney change only after a reply parses, so a failed
                    // calculation leaves the last good choice, or the defaults, for initSave.
                    periods = number.substring(0, number.indexOf("期"));
                    tv_monthlyMoney.setText("￥" + monthlyMoney);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                String message = error.getMessage();

            }
        });
    }

    /**
     * No request registers the activity itself as listener, so these callbacks receive nothing.
     */
    @Override
    public void success(String data) {

    }

    @Override
    public void fail(VolleyTaskError error) {

    }

    public void initSave() {
        // Ordering before detailSave has loaded the item silently does nothing.
        if (goodsContent == null) {
            return;
        }
        // Phone, school, nickname and user id are read from stored preferences at the moment the
        // order button is pressed.
        PersonSharePreference person = new PersonSharePreference();
        final String phone = person.getUserPhone();
        final String contentId = getIntent().getStringExtra("contentId");
        final String school = person.getUserSchoolName();
        final String username = person.getUserNickName();
        final String user_id = person.getUserID();
        KJVolleyTask tv = new KJVolleyTask();
        // eveamount and periods come from the last successful FenQiExpect, or from the field
        // defaults if no period was ever calculated; price is the displayed text.
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Bts");
                put("class", "MakeFinancingOrder");
                put("goods_name", goodsContent.getGoods_name().toString());
                put("phone", phone);
                put("address", "广济路");
                put("school", school);
                put("username", username);
                put("user_id", user_id);
                put("content_id", contentId);
                put("style", "0");
                put("eveamount", monthlyMoney);
                put("periods", periods);
                put("price", tv_price.getText().toString());

            }
        }, false, new DataTaskListener() {

            @Override
            public void success(String data) {
                // The toast is shown before parsing, so it appears even if the reply cannot be
                // parsed and no navigation follows.
                Toast.makeText(MyActivityOrder.this, "保存成功", Toast.LENGTH_SHORT).show();
                ObjectMapper mapper = new ObjectMapper();
                try {
                    KJRYMakeFinancingOrder.data makeOrder = mapper.readValue(data, new TypeReference<KJRYMakeFinancingOrder.data>() {
                    });
                    Intent intent = new Intent();
                    // The loaded goods, the parsed order and the monthly sum are handed to
                    // MyConfirmActivity as extras.
                    intent.putExtra("goodsContent", goodsContent);
                    intent.putExtra("makeOrder", makeOrder);
                    intent.putExtra("monthlyMoney", monthlyMoney);
                    intent.setClass(MyActivityOrder.this, MyConfirmActivity.class);
                    startActivity(intent);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                String message = error.getMessage();

            }
        });
    }
}
