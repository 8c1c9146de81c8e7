/*
 * Shows one treasure-box order and lets the user cancel it or confirm receipt. The order id and a
 * starting status come from the launch bundle. initView binds the views and adapters, then
 * getOrderDeatail posts to the detail endpoint, and showViews fills every section from the parsed
 * bean. The status field is shared state: the server response overwrites it, onClick reads it to
 * pick an action, and handleOrder resets it after a successful cancel or confirm. The values 1, 2,
 * 3 and -1 drive the header text, the progress strip and the bottom button.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.OrderCostAdapter;
import cn.com.jalmevan.activity.adapter.TBoxOrderDetailAdapter;
import cn.com.jalmevan.activity.beans.TBoxOrderDetailResponseBean;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.TextUtils;
import cn.com.jalmevan.common.util.TimeUtils;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.WrapListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 宝箱订单详情页
 */
@SuppressLint("ResourceAsColor")
public class TreasureBoxOrderDetailActivity extends BasicActivity implements View.OnClickListener {

    private TextView order_state;

    private TopView topview;

    private TextView order_detail_user;

    private TextView order_detail_sex;

    private TextView order_detail_mobile;

    private TextView order_detail_address;

    private LinearLayout address_select_layout;

    private LinearLayout address_show_layout;

    private TextView order_detail_send_time;

    private TextView order_detail_pay_style;

    private LinearLayout cost_old_layout;

    private TextView order_detail_amount;

    private TextView order_detail_remark;

    private TextView order_detail_id;

    private TextView order_detail_apply_time;

    private TextView order_detail_action_text;

    private WrapListView order_detail_listview;

    private WrapListView order_cost_listview;

    private OrderCostAdapter orderCostAdapter;

    private TBoxOrderDetailAdapter tBoxOrderDetailAdapter;

    /**
     * Order id from the launch bundle, sent in both the detail request and the cancel or confirm
     * request.
     */
    private int oid;

    /**
     * Order status as this class reads it: 1 awaiting delivery, 2 delivering, 3 complete, -1
     * cancelled. It starts from the bundle and is replaced by the server value once the detail
     * loads.
     */
    private int status;

    /**
     * Stays null until the detail request succeeds, so the phone-call click checks it and does
     * nothing before data arrives.
     */
    private TBoxOrderDetailResponseBean.TBoxOrderDetailBean orderDetailBean;

    @Override
    protected void onInitParams(Bundle bundle) {
        // With no bundle, oid and status stay 0. Status 0 matches no branch in this class, so the
        // bottom button keeps its layout defaults until the server status arrives.
        if (bundle != null) {
            oid = bundle.getInt("oid");
            status = bundle.getInt("status");
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_treasure_box_order_detail);
    }

    @Override
    protected void initView() {

        topview = (TopView) findViewById(R.id.topview);
        topview.setAppTitle("订单详情");

        order_state = (TextView) findViewById(R.id.order_state);

        address_show_layout = (LinearLayout) findViewById(R.id.address_show_layout);
        // The detail page shows the read-only address block and hides the address picker layout.
        address_show_layout.setVisibility(View.VISIBLE);
        order_detail_user = (TextView) findViewById(R.id.order_detail_user);
        order_detail_sex = (TextView) findViewById(R.id.order_detail_sex);
        order_detail_mobile = (TextView) findViewById(R.id.order_detail_mobile);
        order_detail_address = (TextView) findViewById(R.id.order_detail_address);
        address_select_layout = (LinearLayout) findViewById(R.id.address_select_layout);
        address_select_layout.setVisibility(View.GONE);

        // Hides the arrow and shows the phone icon, which is routed to onClick to dial the
        // recipient's number.
        findViewById(R.id.img_right_arrowx).setVisibility(View.GONE);
        findViewById(R.id.img_phone_call).setVisibility(View.VISIBLE);
        findViewById(R.id.img_phone_call).setOnClickListener(this);

        order_detail_send_time = (TextView) findViewById(R.id.order_detail_send_time);

        order_detail_pay_style = (TextView) findViewById(R.id.order_detail_pay_style);

        cost_old_layout = (LinearLayout) findViewById(R.id.cost_old_layout);
        order_detail_amount = (TextView) findViewById(R.id.order_detail_amount);
        order_detail_remark = (TextView) findViewById(R.id.order_detail_remark);

        order_detail_id = (TextView) findViewById(R.id.order_detail_id);

        order_detail_apply_time = (TextView) findViewById(R.id.order_detail_apply_time);

        order_detail_action_text = (TextView) findViewById(R.id.order_detail_action_text);
        order_detail_action_text.setOnClickListener(this);

        order_detail_listview = (WrapListView) findViewById(R.id.order_detail_listview);
        order_cost_listview = (WrapListView) findViewById(R.id.order_cost_listview);

        // The goods adapter gets the bundle status when it is built. showViews does not pass it
        // the server status; only handleOrder updates it through setType.
        tBoxOrderDetailAdapter = new TBoxOrderDetailAdapter(this, status);
        order_detail_listview.setAdapter(tBoxOrderDetailAdapter);

        orderCostAdapter = new OrderCostAdapter(this);
        order_cost_listview.setAdapter(orderCostAdapter);

        // 获取订单详情
        getOrderDeatail();

    }

    /**
     * If the stored user id is not an integer, Integer.valueOf throws. The catch returns before
     * the progress dialog appears, so no request is sent and the page stays empty. The type field
     * is always sent as 0.
     */
    private void getOrderDeatail() {
        JSONObject jobj = new JSONObject();
        try {
            int uid = Integer.valueOf(PersonSharePreference.getUserID());
            int build_id = PersonSharePreference.getChoiceBuildSelectId();
            jobj.put("oid", oid);
            jobj.put("uid", uid);
            jobj.put("build_id", build_id);
            jobj.put("type", 0);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The progress dialog appears only after the body is built, and both callbacks dismiss it.
        showProgressDialog();
        VolleyTask vt = new VolleyTask(Constants.TBOX_ORDER_DETAIL);
        vt.initPOST(jobj, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                dismissProgressDialog();
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        // Jackson maps the response text onto the bean. showViews runs only when a
                        // non-null data object is present. Otherwise the page stays unfilled and
                        // no tip is shown, and parse errors are only printed.
                        TBoxOrderDetailResponseBean responseBean = mapper.readValue(data, TBoxOrderDetailResponseBean.class);
                        if (responseBean != null && responseBean.getData() != null) {
                            orderDetailBean = responseBean.getData();
                            showViews();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                // On failure the error message is shown as a tip, and orderDetailBean stays null.
                Tips.showTips(mActivity, error.getMessage());

            }
        });
    }

    private void showViews() {
        if (orderDetailBean != null) {
            // The server status replaces the bundle value, so onClick acts on the order's current
            // state rather than the one it was opened with.
            status = orderDetailBean.getOrder_status();
            showOrderStatus(orderDetailBean.getOrder_status());
            showAddress();
            // A null or empty cost list falls back to the single settle-amount row prefixed with
            // ¥. Otherwise the itemised cost list is shown and the single row is hidden.
            if (orderDetailBean.getCost_list() == null || orderDetailBean.getCost_list().size() == 0) {
                cost_old_layout.setVisibility(View.VISIBLE);
                order_cost_listview.setVisibility(View.GONE);
                order_detail_amount.setText("￥" + orderDetailBean.getSettle_amount());
            } else {
                cost_old_layout.setVisibility(View.GONE);
                order_cost_listview.setVisibility(View.VISIBLE);
                orderCostAdapter.setData(orderDetailBean.getCost_list());// 显示费用明细
            }
            order_detail_remark.setText(orderDetailBean.getRemark());
            order_detail_id.setText("订单号：" + orderDetailBean.getOrder_id());
            // create_time is in seconds. Appending "000" as text multiplies it by 1000 to get
            // milliseconds for TimeUtils, so 1500000000 becomes 1500000000000.
            order_detail_apply_time.setText("下单时间：" + TimeUtils.getTime(Long.valueOf(orderDetailBean.getCreate_time() + "000")));

            // The goods are copied into a fresh ArrayList before they are handed to the adapter.
            ArrayList<TBoxOrderDetailResponseBean.TBoxOrderDetailGoodsBean> detailGoodsBeans = new ArrayList<TBoxOrderDetailResponseBean.TBoxOrderDetailGoodsBean>();
            detailGoodsBeans.addAll(orderDetailBean.getGoods());
            tBoxOrderDetailAdapter.setData(detailGoodsBeans);
            // The progress strip and the bottom button are both derived from the same server
            // status.
            setOrderState(orderDetailBean.getOrder_status());
            showBottomBtn(orderDetailBean.getOrder_status());
        }
    }

    private void showOrderStatus(int status) {
        this.status = status;
        // Only 1, 2 and 3 set text here. For -1 the previous text is left as it was, so the cancel
        // path in handleOrder writes its own cancelled label.
        if (status == 1) {
            order_state.setText("待配送");
        } else if (status == 2) {
            order_state.setText("配送中");
        } else if (status == 3) {
            order_state.setText("订单完成");
        }
    }

    private void showAddress() {
        // The address line joins school name, building name and address with no separator between
        // them.
        order_detail_user.setText(orderDetailBean.getAddressee());
        order_detail_mobile.setText(orderDetailBean.getMp());
        order_detail_address.setText(orderDetailBean.getSchool_name() + orderDetailBean.getBuild_name()
                + orderDetailBean.getAddress());
    }

    /**
     * 底部按钮显示
     */
    private void showBottomBtn(int status) {
        // 1 offers cancellation and 2 offers confirming receipt on a red background; both are
        // clickable. 3 and -1 show a disabled label. Any other value leaves the button unchanged.
        if (status == 1) {
            // 待配送
            order_detail_action_text.setText("取消订单");
            order_detail_action_text.setBackgroundResource(R.color.gray_light);
            order_detail_action_text.setClickable(true);
            order_detail_action_text.setEnabled(true);
        } else if (status == 2) {
            order_detail_action_text.setText("确认收货");
            order_detail_action_text.setBackgroundResource(R.color.red);
            order_detail_action_text.setClickable(true);
            order_detail_action_text.setEnabled(true);
        } else if (status == 3) {
            order_detail_action_text.setText("订单完成");
            order_detail_action_text.setBackgroundResource(R.color.gray_light);
            order_detail_action_text.setClickable(false);
            order_detail_action_text.setEnabled(false);
        } else if (status == -1) {
            order_detail_action_text.setText("已取消");
            order_detail_action_text.setBackgroundResource(R.color.gray_light);
            order_detail_action_text.setClickable(false);
            order_detail_action_text.setEnabled(false);
        }
    }

    /**
     * 配送处理订单
     * 1 取消订单 2 确认收货
     */
    private void handleOrder(final int handleType) {
        // handleType is the status read at click time: 1 cancels and 2 confirms. The same value
        // picks the endpoint and the success branch below.
        JSONObject jobj = new JSONObject();
        try {
            int uid = Integer.valueOf(PersonSharePreference.getUserID());
            int build_id = PersonSharePreference.getChoiceBuildSelectId();
            jobj.put("uid", uid);
            // build_id is sent only when confirming receipt. Cancel requests carry only uid, token
            // and oid.
            if (handleType == 2) {
                jobj.put("build_id", build_id);
            }
            // The stored login token is encrypted with AES256Cipher before it goes into the body.
            // If encryption throws, the catch below aborts the request.
            jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY_HERE"));
            jobj.put("oid", oid);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        showProgressDialog();
        // Any handleType other than 1 posts to the confirm endpoint.
        String s = handleType == 1 ? Constants.TBOX_ORDER_CANCEL
                : Constants.TBOX_ORDER_CONFIRM;
        VolleyTask vt = new VolleyTask(s);
        vt.initPOST(jobj, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                dismissProgressDialog();
                try {
                    JSONObject result = new JSONObject(data);
                    // Success requires flag "1". Any other flag changes nothing and shows no tip.
                    // A missing flag throws JSONException, which is caught and printed.
                    if (result != null && result.getString("flag").equals("1")) {
                        if (handleType == 1) {
                            // Sets the first-list reload flag on the shared TboxDataCenter
                            // singleton.
                            TboxDataCenter.getInstance().setTboxOrderFirstListReLoad(true);
                            order_state.setText("已取消");
                            // Status -1 disables the bottom button through showBottomBtn, and the
                            // adapter redraws with the new type. setOrderState is not called, so
                            // the progress strip keeps its awaiting-delivery look.
                            status = -1;
                            showBottomBtn(status);
                            tBoxOrderDetailAdapter.setType(status);
                            tBoxOrderDetailAdapter.notifyDataSetChanged();
                            Tips.showTips(mActivity, "取消订单成功");
                        } else if (handleType == 2) {
                            // Confirming sets the second-list reload flag and moves status to 3,
                            // which turns every strip segment green and disables the button.
                            TboxDataCenter.getInstance().setTboxOrderSecondListReLoad(true);
                            order_state.setText("订单完成");
                            status = 3;
                            setOrderState(status);
                            showBottomBtn(status);
                            tBoxOrderDetailAdapter.setType(status);
                            tBoxOrderDetailAdapter.notifyDataSetChanged();
                            Tips.showTips(mActivity, "确认收货成功");
                        }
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_detail_action_text:
                // 待配送或者配送中才处理点击
                if (status == 1 || status == 2) {
                    String s = status == 1 ? "确定取消订单？" : "确定确认收货？";
                    DialogOrWindowUtil.showAppHintWindow(mActivity, s, false, "确定", "取消", new DialogOrWindowUtil.OnDialogCallBackListener() {
                        @Override
                        public void execute(Object obj) {
                            // Passes the current status as handleType, so 1 maps to cancel and 2
                            // maps to confirm. The value is read when the user accepts the dialog.
                            handleOrder(status);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                break;
            case R.id.img_phone_call: // 拨打电话
                if (orderDetailBean != null && !TextUtils.isEmpty(orderDetailBean.getMp())) {
                    // ACTION_DIAL opens the dialer with the number filled in. It does not place
                    // the call, so no call permission is involved.
                    Intent phoneIntent = new Intent("android.intent.action.DIAL",
                            Uri.parse("tel:" + orderDetailBean.getMp()));
                    startActivity(phoneIntent);
                }
                break;
        }
    }

    /**
     * Repaints the four-step progress strip on each call by resetting every connector and icon
     * first. Repeated status changes therefore never leave colours from an earlier state.
     */
    private void setOrderState(int orderStatus) {
        View view1_2 = findViewById(R.id.view1_2);
        View view2_1 = findViewById(R.id.view2_1);
        View view2_2 = findViewById(R.id.view2_2);
        View view3_1 = findViewById(R.id.view3_1);
        View view3_2 = findViewById(R.id.view3_2);
        View view4_1 = findViewById(R.id.view4_1);
        View view4_2 = findViewById(R.id.view4_2);

        ImageView image2 = (ImageView) findViewById(R.id.image2);
        ImageView image3 = (ImageView) findViewById(R.id.image3);
        ImageView image4 = (ImageView) findViewById(R.id.image4);
        ImageView image5 = (ImageView) findViewById(R.id.image5);

        // 先全部重置为初始状态
        view1_2.setBackgroundResource(R.color.bg_login);
        view2_1.setBackgroundResource(R.color.bg_login);
        view2_2.setBackgroundResource(R.color.bg_login);
        view3_1.setBackgroundResource(R.color.bg_login);
        view3_2.setBackgroundResource(R.color.bg_login);
        view4_1.setBackgroundResource(R.color.bg_login);
        view4_2.setBackgroundResource(R.color.bg_login);
        image2.setImageResource(R.drawable.stateicon_3x);
        image3.setImageResource(R.drawable.stateicon_3x);
        image4.setImageResource(R.drawable.stateicon_3x);
        image5.setImageResource(R.drawable.stateicon_3x);

        // 待配送
        if (orderStatus == 1) {
            // Status 1 marks the first connector pair yellow and gives step two the stateicon_2x
            // icon; later steps keep stateicon_3x.
            setViewBG(view1_2, false);
            setViewBG(view2_1, false);
            image2.setImageResource(R.drawable.stateicon_2x);
            image3.setImageResource(R.drawable.stateicon_3x);
            image4.setImageResource(R.drawable.stateicon_3x);
            image5.setImageResource(R.drawable.stateicon_3x);
        } else if (orderStatus == 2) {// 配送中
            // Status 2 turns the first connector pair green and gives step two stateicon_1x. The
            // second pair becomes yellow, with stateicon_2x on step three.
            setViewBG(view1_2, true);
            setViewBG(view2_1, true);
            image2.setImageResource(R.drawable.stateicon_1x);
            setViewBG(view2_2, false);
            setViewBG(view3_1, false);
            image3.setImageResource(R.drawable.stateicon_2x);
            image4.setImageResource(R.drawable.stateicon_3x);
            image5.setImageResource(R.drawable.stateicon_3x);
        } else if (orderStatus == 3) {// 订单完成
            // Status 3 turns every connector green and gives all four icons stateicon_1x. Status
            // -1 or any other value matches no branch and keeps the reset look.
            setViewBG(view1_2, true);
            setViewBG(view2_1, true);
            image2.setImageResource(R.drawable.stateicon_1x);
            setViewBG(view2_2, true);
            setViewBG(view3_1, true);
            image3.setImageResource(R.drawable.stateicon_1x);
            setViewBG(view3_2, true);
            setViewBG(view4_1, true);
            image4.setImageResource(R.drawable.stateicon_1x);
            setViewBG(view4_2, true);
            image5.setImageResource(R.drawable.stateicon_1x);
        }
    }

    private void setViewBG(View view, boolean flag) {
        // true paints the connector green and false paints it order_yellow; pending connectors
        // keep bg_login from the reset in setOrderState.
        if (flag) {
            view.setBackgroundResource(R.color.green);
        } else {
            view.setBackgroundResource(R.color.order_yellow);
        }
    }

}
