/*
 * Shows one seckill order's details and lets the user pay for it, cancel it or confirm its
 * receipt. show() launches it with an order id. initView then fires three independent POST
 * requests for order detail, goods and courier info, each carrying uid, order_id and an
 * AES-encrypted login token, and their success callbacks fill the views. The detail response sets
 * orderStatus and all_price, which onClick later reads to choose what the bottom button does and
 * how much to pay. The same requests run again on the top-right refresh image, on a "memberCenter"
 * broadcast and after a rating result. On leaving, the static sBackHome flag decides whether the
 * screen returns a result to its caller or jumps to MainActivity.
 */
package cn.com.jalmevan.activity.seckill;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.adapter.OrderGoodsDetailAdapter;
import cn.com.jalmevan.activity.beans.AppintCloudBack;
import cn.com.jalmevan.activity.beans.GoodsBean;
import cn.com.jalmevan.activity.beans.OrderCouponBean;
import cn.com.jalmevan.activity.commodity.views.CloudDetailView;
import cn.com.jalmevan.activity.order.FinalOrderActivity;
import cn.com.jalmevan.activity.order.PayOnlineActivity;
import cn.com.jalmevan.activity.order.adapter.OrderDetailAdapter;
import cn.com.jalmevan.activity.order.beans.OrderDetailBean;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单-订单详情
 *
 */
@SuppressLint({"HandlerLeak", "ResourceAsColor"})
public class SeckillOrderDetailActivity extends BasicActivity implements
        View.OnClickListener {

    // Result code that backToRefresh hands back with isNeedFresh=true, so the caller can tell the
    // order changed.
    public final static int retCode = 6452;
    // Static, so the value outlives any single instance of this screen. onInitParams replaces it
    // only when the launching bundle carries the extra, and only "yes" routes exits to
    // MainActivity.
    private static String sBackHome = "no";

    private ImageView img_order_state;

    private TextView addressTv, userInfoTv, abortBtn, send_type, pay_way,
            remark, order_pay_tip, tv_pay_status;
    // phone is filled from sender_tel by getCloudTask and dialed when the courier phone is tapped;
    // it stays null until that request succeeds.
    private String orderID, phone;
    private TopView topview;
    private OrderGoodsDetailAdapter detailAdapter;
    private ListView listview,ordergdLv;
    private OrderDetailAdapter adapter;
    private OrderDetailRefreshReceiver receiver;
    // When true, getDetailTask also shows and hides waiting tips around its request; every path
    // that reloads the detail sets it true first.
    private boolean isRefresh = false;
    // Replaced by the goods response and cleared before each reload.
    private ArrayList<GoodsBean> list = new ArrayList<GoodsBean>();
    // Decides, inside the detail callback, whether the pay button may appear.
    private boolean isWebPay = false;
    // Set from a rating result with code 403; when true, backing out goes through backToRefresh so
    // the caller gets retCode.
    private boolean isNeedFresh = false;
    private CloudDetailView couldDetailView = null;
    // Numeric status from the last detail response; onClick reads it for the bottom button. The
    // start value 1 matches none of onClick's cases, so the button does nothing before the first
    // load.
    private int orderStatus = 1;
    // settle_amount from the last detail response, passed as the amount to the online payment
    // screen.
    private String all_price = "";
    /***
     * @param activity
     * @param orderid
     * @param isBackHome
     *            是否返回首页
     */
    public static void show(Activity activity, String orderid, String isBackHome) {

        // Started with request code 1, so the caller's onActivityResult receives retCode when this
        // screen reports a change.
        Intent intent = new Intent(activity, SeckillOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderid", orderid);
        bundle.putString("isBackHome", isBackHome);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);

    }

    public static void show(Activity activity, String orderid) {

        // Passing "" sets sBackHome to something other than "yes", so exits return a result
        // instead of opening MainActivity.
        show(activity, orderid, "");

    }

    @Override
    protected void onInitParams(Bundle params) {
        orderID = params.getString("orderid");
        // A null check on the extra keeps the static flag from becoming null, since the equals
        // calls on it elsewhere would throw.
        if (params.getString("isBackHome") != null)
            sBackHome = params.getString("isBackHome");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.seckill_order_detail_layout);

        // Registration paired with the unregister in onDestroy; onEventMainThread receives
        // AppintCloudBack events through it.
        EventBus.getDefault().register(this);
        // 刷新监听
        receiver = new OrderDetailRefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("memberCenter");
        // The receiver reloads detail and goods whenever a "memberCenter" broadcast arrives while
        // this screen exists.
        registerReceiver(receiver, filter);

    }

    // String events are accepted and ignored.
    public void onEvent(String event) {

    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        topview = (TopView) findViewById(R.id.topview);
        topview.setAppTitle("订单详情");
        // The right image doubles as the refresh button handled in onClick's topRightImg case.
        topview.getRightImg().setImageResource(R.drawable.refresh_bg);
        topview.getRightImg().setVisibility(View.VISIBLE);
        topview.getLeftImg().setOnClickListener(this);
        addressTv = (TextView) findViewById(R.id.orderdetail_addressinfo_tv);
        userInfoTv = (TextView) findViewById(R.id.orderdetail_userinfo_tv);
        ordergdLv=(ListView) findViewById(R.id.lv_orderdetail_goodsdetail);
        send_type = (TextView) findViewById(R.id.send_type);
        pay_way = (TextView) findViewById(R.id.pay_way);
        remark = (TextView) findViewById(R.id.remark);
        order_pay_tip = (TextView) findViewById(R.id.order_pay_tip);
        img_order_state = (ImageView) findViewById(R.id.img_order_state);
        detailAdapter=new OrderGoodsDetailAdapter(this);
        ordergdLv.setAdapter(detailAdapter);
        ordergdLv.setSelection(0);
        listview = (ListView) findViewById(R.id.listview);
        adapter = new OrderDetailAdapter(this);
        listview.setAdapter(adapter);
        listview.setSelection(0);
        abortBtn = (TextView) findViewById(R.id.abort_text);
        tv_pay_status = (TextView) findViewById(R.id.tv_pay_status);
        couldDetailView = (CloudDetailView) findViewById(R.id.cloud_detail_view);

        // Stays hidden until getCloudTask gets a non-null data object.
        couldDetailView.setVisibility(View.GONE);
        couldDetailView.setListener(new CloudDetailView.CallBackListener() {

            @Override
            public void callBackClick(int clickType) {
                // 1: 头像点击, 2: 电话点击
                if (clickType == 1) {
                } else if (clickType == 2) {
                    // Dials phone as last stored by getCloudTask. ACTION_DIAL only opens the
                    // dialer with the number filled in and does not place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                            .parse("tel:" + phone));
                    startActivity(intent);
                }

            }
        });

        abortBtn.setOnClickListener(this);
        topview.getRightImg().setOnClickListener(this);
        // The three requests run independently and may finish in any order; each one touches only
        // its own views.
        isRefresh = true;
        getDetailTask();
        getGoodsTask();
        getCloudTask();
    }

    // Loads the courier assigned to the order. A response without a data object, unparsable JSON
    // or a failed request all hide the courier panel.
    private void getCloudTask() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("order_id", orderID);
            jobj.put("login_token", AES256Cipher
                    .encrypt(PersonSharePreference.getUserToken(),
                            "AES_KEY_PLACEHOLDER"));
            jobj.put("uid", PersonSharePreference.getUserID());
        } catch (Exception e) {
            // A failure while building the body is only printed, and the request is still sent
            // with whatever fields were set.
            e.printStackTrace();
        }
        VolleyTask task = new VolleyTask(Constants.URL_CLOUD_ORDER);
        task.initPOST(jobj, true, new DataTaskListener() {

            @Override
            public void success(String returnMessage) {
                try {
                    JSONObject jreturn = new JSONObject(returnMessage);
                    JSONObject jobj = jreturn.optJSONObject("data");
                    if (jobj == null) {
                        couldDetailView.setVisibility(View.GONE);
                        return;
                    }
                    phone = jobj.optString("sender_tel");
                    String name = jobj.optString("sender_name");
                    // order_num is shown as the courier's total count of taken orders.
                    int avgCount = jobj.optInt("order_num");
                    int avg_f_score = jobj.optInt("avg_f_score");
                    String icon = jobj.optString("icon");
                    couldDetailView.setVisibility(View.VISIBLE);
                    couldDetailView.getNameView().setText(name);
                    couldDetailView.getReceiveCountView().setText(
                            "接单总数：" + avgCount);

                    // The score and all five rating images go to Tools.displayIntegrity, which
                    // sets them from the score.
                    Tools.displayIntegrity(avg_f_score, couldDetailView.getPeachImg01(),
                            couldDetailView.getPeachImg02(), couldDetailView.getPeachImg03(),
                            couldDetailView.getPeachImg04(),couldDetailView.getPeachImg05());
                    // The icon loads asynchronously; the head view changes only when a bitmap
                    // arrives, otherwise it keeps its current image.
                    ImageLoader.getInstance().loadImage(icon,
                            new SimpleImageLoadingListener() {

                                @Override
                                public void onLoadingComplete(String imageUri,
                                                              View view, Bitmap loadedImage) {
                                    if (loadedImage != null)
                                        couldDetailView.getHeadView()
                                                .setImageBitmap(
                                                        Tools.toRoundBitmap(loadedImage));
                                }

                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                    couldDetailView.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                couldDetailView.setVisibility(View.GONE);
            }
        });
    }

    // Loads the order header and drives the bottom button, the pay button and all text views
    // through setValue.
    private void getDetailTask() {
        showProgressDialog();
        if (isRefresh) {
            Tips.showWaitingTips(SeckillOrderDetailActivity.this);
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", PersonSharePreference.getUserID());
            obj.put("order_id", orderID);
            obj.put("login_token", AES256Cipher
                    .encrypt(PersonSharePreference.getUserToken(),
                            "AES_KEY_PLACEHOLDER"));
        } catch (Exception e) {
        }
        VolleyTask task = new VolleyTask(Constants.ORDER_DETAIL);
        task.initPOST(obj, true, new DataTaskListener() {

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                // On failure the whole content layout is hidden, including details shown by an
                // earlier successful load.
                findViewById(R.id.content_layout).setVisibility(View.GONE);
                Tips.showTips(SeckillOrderDetailActivity.this, error.getMessage());
                if (isRefresh) {
                    Tips.hiddenWaitingTips(SeckillOrderDetailActivity.this);
                }
            }

            @Override
            public void success(String returnMessage) {
                dismissProgressDialog();
                if (isRefresh) {
                    Tips.hiddenWaitingTips(SeckillOrderDetailActivity.this);
                }
                try {
                    JSONObject obj = new JSONObject(returnMessage);

                    ObjectMapper objectMapper = new ObjectMapper();
                    // Any exception from here to setValue, such as a non-numeric status or a null
                    // payway, is caught below. content_layout then keeps its current visibility.
                    OrderDetailBean bean = objectMapper.readValue(
                            obj.getString("data"), OrderDetailBean.class);
                    orderStatus = Integer.parseInt(bean.getStatus());
                    all_price = bean.getSettle_amount();
                    // Payway codes "5" and "3" each set their payment label; any other code also
                    // hides the pay button at once.
                    if (bean.getPayway().equals("5")) {
                        isWebPay = true;
                        pay_way.setText("支付宝支付");
                    } else if (bean.getPayway().equals("3")) {
                        isWebPay = true;
                        pay_way.setText("微信支付");
                    } else {
                        isWebPay = false;
                        tv_pay_status.setVisibility(View.GONE);
                        tv_pay_status.setOnClickListener(null);
                    }
                    isWebPay = false;
                    // The status picks the bottom button: 2, 5 and 8 hide it, 3 and 4 label it as
                    // cancel, and 7 labels it as confirm receipt. Other values, such as 1 or 6,
                    // leave it as it was. Because isWebPay is set false just above, after this
                    // chain it is true only for status 3.
                    if (orderStatus == 2) {
                        abortBtn.setVisibility(View.GONE);
                    } else if (orderStatus == 3) {
                        isWebPay = true;
                        abortBtn.setText("取消订单");
                        abortBtn.setVisibility(View.VISIBLE);
                    } else if (orderStatus == 4) {
                        abortBtn.setText("取消订单");
                        abortBtn.setVisibility(View.VISIBLE);
                    } else if (orderStatus == 5) {
                        abortBtn.setVisibility(View.GONE);
                    } else if (orderStatus == 7) {
                        abortBtn.setText("确认收货");
                        abortBtn.setVisibility(View.VISIBLE);
                    } else if (orderStatus == 8) {
                        abortBtn.setVisibility(View.GONE);
                    }

                    // The pay button appears only when isWebPay is true and is_pay is exactly "0";
                    // its clicks go to onClick's tv_pay_status case.
                    if (isWebPay) {
                        if ("0".equals(bean.getIs_pay())) {
                            tv_pay_status.setVisibility(View.VISIBLE);
                            tv_pay_status.setText("立即支付");
                            tv_pay_status.setOnClickListener(SeckillOrderDetailActivity.this);

                        } else {
                            tv_pay_status.setVisibility(View.GONE);
                            tv_pay_status.setOnClickListener(null);
                        }

                    } else {
                        tv_pay_status.setVisibility(View.GONE);
                        tv_pay_status.setOnClickListener(null);
                    }
                    // Views are filled before content_layout is made visible, so the user never
                    // sees empty fields appear.
                    setValue(bean);
                    // 显示
                    findViewById(R.id.content_layout).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    // Loads the goods list into the main list view. On failure nothing changes, so after a refresh
    // has cleared list, the adapter still holds whatever it was last given.
    private void getGoodsTask() {

        JSONObject obj = new JSONObject();

        try {
            obj.put("uid", PersonSharePreference.getUserID());
            obj.put("order_id", orderID);
            obj.put("login_token", AES256Cipher
                    .encrypt(PersonSharePreference.getUserToken(),
                            "AES_KEY_PLACEHOLDER"));
        } catch (Exception e) {
        }
        VolleyTask task = new VolleyTask(Constants.ORDER_GOODS);
        task.initPOST(obj, true, new DataTaskListener() {


            @Override
            public void success(String returnMessage) {

                try {
                    JSONObject obj = new JSONObject(returnMessage);

                    ObjectMapper objectMapper = new ObjectMapper();
                    // The data field is read as a JSON string and mapped to a list of GoodsBean
                    // through Jackson's TypeReference.
                    list = objectMapper.readValue(obj.getString("data"),
                            new TypeReference<ArrayList<GoodsBean>>() {
                            });
                    adapter.setData(list);
                    // Called after setData so the height is computed with the new rows in place.
                    Tools.setListViewHeightBasedOnChildren(listview);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
            }
        });


    }

    /**
     * 设置值
     *
     * @param bean
     */
    private void setValue(OrderDetailBean bean) {

        // Receiver line reads "name | masked phone".
        userInfoTv.setText("收货人: " + bean.getAddressee() + " | "
                + bean.getTel_mask());
        addressTv.setText(bean.getSend_range() + " " + bean.getAddress());


        ArrayList<OrderCouponBean.CouponData> coupon_data=bean.getText_info();
        // text_info entries fill the second list; a null or empty list hides it.
        if (coupon_data!=null&&coupon_data.size()>0) {
            ordergdLv.setVisibility(View.VISIBLE);

            detailAdapter.setData(coupon_data);
            Tools.setListViewHeightBasedOnChildren(ordergdLv);

        }else{
            ordergdLv.setVisibility(View.GONE);
        }

        order_pay_tip.setVisibility(View.GONE);

        // Each known status gets its own state image; any other status keeps the image already
        // shown.
        if (Integer.parseInt(bean.getStatus()) == 2) {
            img_order_state.setImageResource(R.drawable.order_yqx);

        } else if (Integer.parseInt(bean.getStatus()) == 3) {
            img_order_state.setImageResource(R.drawable.order_dfk);

        } else if (Integer.parseInt(bean.getStatus()) == 4) {
            img_order_state.setImageResource(R.drawable.order_dqd);

        } else if (Integer.parseInt(bean.getStatus()) == 5) {
            img_order_state.setImageResource(R.drawable.order_yjd);

        } else if (Integer.parseInt(bean.getStatus()) == 7) {
            img_order_state.setImageResource(R.drawable.order_psz);

        } else if (Integer.parseInt(bean.getStatus()) == 8) {
            img_order_state.setImageResource(R.drawable.order_ywc);

        }

        ((TextView)findViewById(R.id.order_state)).setText(Constants.orderStatus(Integer.parseInt(
                bean.getStatus())));
        // sendtime "1" gets the express-delivery label, and any other value gets the
        // scheduled-delivery label.
        send_type.setText(bean.getSendtime().equals("1") ? "急速29分钟送到手"
                : "定时送达");
        remark.setText(bean.getRemark());
        ((TextView)findViewById(R.id.order_number)).setText(orderID);

        ((TextView)findViewById(R.id.tv_time1)).setText(Tools.mathTimeToFormat(bean.getCreate_time(),
                "yyyy-MM-dd HH:mm:ss"));
        // The second time row is shown only for a non-empty rob_time and is never hidden here, so
        // it stays visible after any earlier load that showed it.
        if (!TextUtils.isEmpty(bean.getRob_time())) {
            findViewById(R.id.time_layout2).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.tv_time2)).setText(Tools.mathTimeToFormat(bean.getRob_time(),
                    "yyyy-MM-dd HH:mm:ss"));
        }
    }

    // Posts the cancellation; it is reached only from the confirm dialog for status 3 or 4.
    private void cancelOrderTask() {
        Tips.showWaitingTips(this);
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", PersonSharePreference.getUserID());
            obj.put("order_id", orderID);
            obj.put("login_token", AES256Cipher
                    .encrypt(PersonSharePreference.getUserToken(),
                            "AES_KEY_PLACEHOLDER"));
        } catch (Exception e) {
        }
        VolleyTask task = new VolleyTask(Constants.ORDER_CANCELORDER);
        task.initPOST(obj, true, new DataTaskListener() {


            @Override
            public void success(String returnMessage) {
                Tips.hiddenWaitingTips(SeckillOrderDetailActivity.this);
                try {
                    JSONObject obj = new JSONObject(returnMessage);
                    // Only flag "1" counts as success and leads to backToRefresh. A response
                    // without flag throws and is swallowed, so the waiting tips close without any
                    // message.
                    if (obj.getString("flag").equals("1")) {
                        Tips.showTips(SeckillOrderDetailActivity.this, "订单取消成功");
                        backToRefresh();

                    } else {
                        Tips.showTips(SeckillOrderDetailActivity.this, "订单取消失败");
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                Tips.hiddenWaitingTips(SeckillOrderDetailActivity.this);
                // The dialog only shows the error; its callback ignores which button was pressed.
                CommonDialogActivity.show(SeckillOrderDetailActivity.this, "提示", error.getMessage(), "确定", "取消", new CommonDialogActivity.ClickCallBack() {

                    @Override
                    public void callback(int button) {

                    }
                });
            }
        });


    }

    /**
     * 点击事件监听
     */
    public void onClick(View paramView) {
        // Handles the back arrow, refresh, pay and bottom buttons.
        switch (paramView.getId()) {
            case R.id.goback:
                // With sBackHome "yes" the back arrow goes to MainActivity, otherwise it only
                // closes this screen.
                if (sBackHome.equals("yes")) {
                    setIntent();
                } else finish();
                break;
            case R.id.topRightImg:

                // A manual refresh reloads all three parts, unlike the broadcast and rating paths,
                // which skip the courier info.
                isRefresh = true;
                list.clear();
                getDetailTask();
                getGoodsTask();
                getCloudTask();
                break;
            case R.id.tv_pay_status:
                // Pays all_price with payment type 3. This screen finishes right away, so the
                // callbacks run after it is gone. Success opens MainActivity, and failure reopens
                // this order with "yes", so its exits then lead home.
                PayOnlineActivity.show(this, orderID, all_price + "", "俺来也－订单编号：",
                        3, new PayOnlineActivity.PayOnlineCallback() {

                            @Override
                            public void success() {
                                Intent intent = new Intent();
                                intent.setClass(SeckillOrderDetailActivity.this,
                                        MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("flag", 21);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void fail() {
                                show(SeckillOrderDetailActivity.this, "" + orderID, "yes");
                            }
                        });
                finish();
                break;
            case R.id.abort_text:
                // Only statuses 3 and 4 can cancel, and only after the dialog returns button 1.
                // Status 7 opens FinalOrderActivity for the same order, and all other statuses do
                // nothing.
                if (orderStatus == 3 || orderStatus == 4) {

                    CommonDialogActivity.show(this, "是否取消订单？", new CommonDialogActivity.ClickCallBack() {

                        @Override
                        public void callback(int button) {
                            if (button == 1) {
                                cancelOrderTask();
                            }
                        }
                    });

                } else if (orderStatus == 7) {
                    FinalOrderActivity.show(this, orderID);
                }
                break;
        }
    }

    // Ends the screen after the order changed: it either goes home or returns retCode with
    // isNeedFresh=true to the caller.
    private void backToRefresh() {
        if (sBackHome.equals("yes")) {
            setIntent();
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isNeedFresh", true);
            intent.putExtras(bundle);
            setResult(retCode, intent);
            finish();
        }
    }

    @Override
    protected void backToParentActivity() {
        // A pending refresh from a rating takes priority; otherwise only "yes" redirects home.
        // super.backToParentActivity runs after either branch.
        if (isNeedFresh) {
            backToRefresh();
        } else {
            if (sBackHome.equals("yes")) {
                setIntent();
            }
        }
        super.backToParentActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 403: 评分页返回
        if (resultCode == 403 && null != data) {
            isNeedFresh = data.getExtras().getBoolean("isNeedFresh");
            if (isNeedFresh) {
                Tips.showTips(this, "感谢您的评分！");
                isRefresh = true;
                list.clear();
                getDetailTask();
                getGoodsTask();
            }
        }

    }

    // Delivered by EventBus on the main thread; courier info reloads only when isComing() is true.
    public void onEventMainThread(AppintCloudBack back) {
        if (back.isComing()) {
            getCloudTask();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in setupViews.
        unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }

    // Reloads detail and goods on each broadcast it is registered for.
    public class OrderDetailRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            isRefresh = true;
            list.clear();
            getDetailTask();
            getGoodsTask();
        }

    }

    // A no-argument helper, separate from Activity.setIntent(Intent). It clears the stack above
    // MainActivity, passes flag 21 and closes this screen.
    private void setIntent() {
        Intent intent = new Intent();
        intent.setClass(SeckillOrderDetailActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("flag", 21);
        startActivity(intent);
        finish();
    }
}
