/*
 * Shows a single order's detail screen for a building manager and lets the user pay for it or
 * cancel it. initView binds the widgets and immediately posts a detail request keyed by oid, the
 * user id and the stored building id. The JSON reply is parsed with Jackson into detailBeans,
 * which showViews then spreads over the amount, address, goods list and pay button. The pay and
 * cancel buttons both read detailBeans or oid, so they only act meaningfully once the detail
 * request has succeeded.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.TempleManagerStockTableOrderDetailAdapter;
import cn.com.jalmevan.activity.beans.TmOrderDetailResponseBean;
import cn.com.jalmevan.activity.order.PayOnlineActivity;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.WrapListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the order id, the parsed detail and the chosen payment code, which are shared between the
 * request callbacks and the click handler.
 */
@SuppressLint("ResourceAsColor")
public class TempleManagerReadyPayOrderDetailActivity extends BasicActivity implements View.OnClickListener {

    /**
     * Order id sent with both the detail and cancel requests; it is set only from saved state.
     */
    private int oid;
    private TopView topview;

    private TextView ready_pay_amount;

    private LinearLayout address_show_layout, address_select_layout;

    private TextView order_detail_user, order_detail_sex, order_detail_mobile,order_detail_address;

    private WrapListView order_detail_listview;
    private TempleManagerStockTableOrderDetailAdapter templeManagerOrderDetailAdapter;

    private TextView goods_all_price;

    private TextView btn_pay, btn_cancel;

    private TmOrderDetailResponseBean.TmOrderDetailBean detailBeans;
    /**
     * Payment code whose label is shown on the pay button; 3 is the fallback used when the server
     * gives no usable code.
     */
    private int pay_way = 3;

    @Override
    protected void onInitParams(Bundle savedInstanceState) {
        // On a launch without saved state, oid keeps its default of 0 and that value is what gets
        // posted.
        if (savedInstanceState != null) {
            oid = savedInstanceState.getInt("oid");
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_temple_manager_ready_pay_order_detail);
    }

    @Override
    protected void initView() {
        topview = (TopView) findViewById(R.id.topview);
        topview.setAppTitle("订单详情");

        ready_pay_amount = (TextView) findViewById(R.id.ready_pay_amount);

        address_show_layout = (LinearLayout) findViewById(R.id.address_show_layout);

        order_detail_user = (TextView) findViewById(R.id.order_detail_user);
        order_detail_sex = (TextView) findViewById(R.id.order_detail_sex);
        order_detail_mobile = (TextView) findViewById(R.id.order_detail_mobile);
        order_detail_address = (TextView) findViewById(R.id.order_detail_address);

        address_select_layout = (LinearLayout) findViewById(R.id.address_select_layout);

        // The read-only address block is shown and the selection block is hidden, so this screen
        // only displays the order's address.
        address_show_layout.setVisibility(View.VISIBLE);
        address_select_layout.setVisibility(View.GONE);

        findViewById(R.id.img_right_arrowx).setVisibility(View.GONE);

        order_detail_listview = (WrapListView) findViewById(R.id.order_detail_listview);

        goods_all_price = (TextView) findViewById(R.id.goods_all_price);

        btn_pay = (TextView) findViewById(R.id.btn_pay);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);

        btn_pay.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        templeManagerOrderDetailAdapter = new TempleManagerStockTableOrderDetailAdapter(this, 2);
        order_detail_listview.setAdapter(templeManagerOrderDetailAdapter);

        // The fetch starts only after the adapter is attached, so showViews can hand the goods
        // list straight to it.
        getOrderDetailInfo();
    }

    private void getOrderDetailInfo() {
        JSONObject jobj = new JSONObject();
        try {
            // A user id that is not numeric throws here; the catch then returns before any dialog
            // or request starts.
            int uid = Integer.valueOf(PersonSharePreference.getUserID());
            int build_id = PersonSharePreference.getGnomesManagerBuildId();
            jobj.put("oid", oid);
            jobj.put("uid", uid);
            jobj.put("build_id", build_id);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The progress dialog is dismissed first in both callbacks, so it closes whether the call
        // succeeds, fails or the reply cannot be parsed.
        showProgressDialog();
        VolleyTask vt = new VolleyTask(Constants.TBOX_ORDERMASTER_DETAIL);
        vt.initPOST(jobj, true, new DataTaskListener() {

            @Override
            public void success(String data) {
                dismissProgressDialog();
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        TmOrderDetailResponseBean responseBean = mapper.readValue(data, TmOrderDetailResponseBean.class);
                        // A reply without a data object leaves detailBeans null, so the screen
                        // stays empty and the pay button does nothing.
                        if (responseBean != null && responseBean.getData() != null) {
                            detailBeans = responseBean.getData();
                            showViews();
                        }

                    } catch (Exception e) {
                        // Parse errors are only logged, and no tip is shown to the user.
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                Tips.showTips(mActivity, error.getMessage());
            }
        });
    }

    private void showViews() {
        if (detailBeans != null) {
            // Codes below 1 are replaced by 3; for example, a server value of 0 becomes 3 and the
            // button shows that code's label.
            pay_way = detailBeans.getPay_way();
            if (pay_way < 1) {
                pay_way = 3;
            }
            btn_pay.setText(getPayWay(pay_way));
            // The header shows the settle amount, while the goods total further down shows the
            // goods amount, so the two can differ.
            ready_pay_amount.setText("￥" + detailBeans.getSettle_amount());
            showAddress();

            goods_all_price.setText("￥" + detailBeans.getGoods_amount());

            // The goods are copied into a fresh ArrayList before being handed to the adapter.
            ArrayList<TmOrderDetailResponseBean.TmOrderDetailGoodsBean> detailGoodsBeans = new ArrayList<TmOrderDetailResponseBean.TmOrderDetailGoodsBean>();
            detailGoodsBeans.addAll(detailBeans.getGoods());
            templeManagerOrderDetailAdapter.setData(detailGoodsBeans);
        }
    }

    /**
     * Maps codes 1 through 5 to fixed labels; any other value, such as 6, falls to the default
     * label.
     */
    private String getPayWay(int pay_way) {
        String s;
        switch (pay_way) {
            case 1:
                s = "当面现金支付";
                break;
            case 2:
                s = "支付宝当面付";
                break;
            case 3:
                s = "微信在线支付";
                break;
            case 4:
                s = "微信当面付";
                break;
            case 5:
                s = "支付宝线上支付";
                break;
            default:
                s = "未知支付方式";
                break;
        }
        return s;
    }

    private void showAddress() {
        order_detail_user.setText(detailBeans.getAddressee());
        order_detail_mobile.setText(detailBeans.getMp());
        // The three parts are joined with no separator between them.
        order_detail_address.setText(detailBeans.getSchool_name()+detailBeans.getBuild_name()+detailBeans.getAddress());
    }

    private void cancelOrder() {
        JSONObject jobj = new JSONObject();
        try {
            // Unlike the detail request, a failure while building this body is only logged, and
            // the request below is still sent.
            int uid = Integer.valueOf(PersonSharePreference.getUserID());
            jobj.put("uid", uid);
            jobj.put("oid", oid);
            jobj.put("build_id", PersonSharePreference.getGnomesManagerBuildId());
            jobj.put("login_token",
                    AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "AES_KEY_PLACEHOLDER"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        showProgressDialog();
        VolleyTask vt = new VolleyTask(Constants.TBOX_ORDERMASTER_CANCEL);
        vt.initPOST(jobj, true, new DataTaskListener() {

            @Override
            public void success(String data) {
                dismissProgressDialog();
                try {
                    JSONObject jobj = new JSONObject(data);
                    // Only a flag of "1" counts as success; any other flag leaves the buttons
                    // unchanged and shows nothing.
                    String flag = jobj.getString("flag");
                    if (flag.equals("1")) {
                        // Marks the manager's order list in the shared data center for reloading,
                        // so it picks up the cancellation when the user returns to it.
                        TboxDataCenter.getInstance().setTempleManagerFouthReLoad(true);
                        // The pay button is hidden and the cancel button is disabled, which stops
                        // a second cancel or a payment on the cancelled order.
                        btn_pay.setVisibility(View.GONE);
                        btn_cancel.setText("已取消");
                        btn_cancel.setClickable(false);
                        btn_cancel.setEnabled(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                Tips.showTips(mActivity, error.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // The order is cancelled only after the user confirms; dismissing the dialog does
                // nothing.
                DialogOrWindowUtil.showAppHintWindow(mActivity, "确定取消该订单？", false, "确定", "取消",
                        new DialogOrWindowUtil.OnDialogCallBackListener() {
                            public void execute(Object obj) {
                                cancelOrder();
                            }

                            public void cancel() {

                            }
                        });
                break;
            case R.id.btn_pay:

                // A pay click before the detail has loaded is ignored.
                if (detailBeans != null) {
                    // Passes the order id and getAmount as strings, with a fixed title prefix and
                    // the mode value 2.
                    PayOnlineActivity.show(mActivity, detailBeans.getOrder_id() + "", detailBeans.getAmount() + "",
                            "俺来也－订单编号：", 2, new PayOnlineActivity.PayOnlineCallback() {

                                @Override
                                public void success() {
                                    Intent intent = new Intent();
                                    intent.setClass(mActivity, GnomesTempleManagerActivity.class);
                                    // Clear-top brings an existing manager screen to the front
                                    // instead of stacking a new one; the extra flag 1 marks
                                    // success here and 2 marks failure below.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("flag", 1);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void fail() {
                                    Intent intent = new Intent();
                                    intent.setClass(mActivity, GnomesTempleManagerActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("flag", 2);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                    // This screen finishes as soon as the payment screen is launched, without
                    // waiting for either callback.
                    finish();
                }
                break;
        }
    }

}
