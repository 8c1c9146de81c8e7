/*
 * Shows one order's details, loaded from the server and refreshed in place. onInitParams reads the
 * order id and the back-to-home flag, setupViews registers with EventBus and a broadcast receiver,
 * and initView wires the views and sends three independent POST requests for the order detail, its
 * goods and the courier card. The detail response sets the shared fields orderStatus, isWebPay,
 * isPay and all_price. Those fields then drive the bottom button, the pay button and the progress
 * bar drawn by setOrderState, and onClick acts on whatever values the last detail response left.
 * Leaving the screen either returns retCode to the caller or brings MainActivity back to the top,
 * depending on sBackHome; onDestroy undoes both registrations.
 */
package cn.com.jalmevan.activity.order;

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
import cn.com.jalmevan.activity.order.adapter.OrderDetailAdapter;
import cn.com.jalmevan.activity.order.beans.OrderDetailBean;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.common.app.ShareManager;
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
 * @{订单详情界面}}
 */
@SuppressLint({ "HandlerLeak", "ResourceAsColor" })
public class OrderDetailActivity extends BasicActivity implements
        View.OnClickListener {

    // Result code that backToRefresh passes to setResult, together with an isNeedFresh=true extra,
    // so the launching screen knows to reload.
    public static final int retCode = 6452;// 结果码
    // 适配器
    private OrderDetailAdapter adapter;
    // 页面组件
    private TopView topview;// 头部TopView
    private TextView addressTv, userInfoTv;// 收货地址，收货人信息
    private ListView ordergdLv;// 优惠信息列表
    private OrderGoodsDetailAdapter detailAdapter;// 优惠信息列表适配器
    private String orderID;// 订单ID
    private ListView listview;// 商品列表
    private TextView payStatusText2, payStatusText3, payStatusText4;// 流程展示文本
    private TextView abortBtn;// 取消订单
    // Every assignment in this class sets it to true before a load, so getDetailTask shows and
    // hides the waiting tips on each load, on top of the progress dialog.
    private boolean isRefresh = false;// 是否刷新标记
    // getGoodsTask replaces this reference with each parsed response and hands it to the adapter;
    // the refresh paths clear it before reloading.
    private ArrayList<GoodsBean> list = new ArrayList<GoodsBean>();// 商品列表
    private TextView tv_pay_status;// 立即支付
    private ImageView iv_pay_state;

    // True only when the detail's payway is "3", "5" or "6"; any other payway is treated as cash
    // and hides the pay button.
    private boolean isWebPay = false;// 是否在线交易
    // True only when is_pay is exactly "1"; it moves the online-pay step forward in setOrderState.
    private boolean isPay = false;// 在线交易是否已支付

    // Filled from the extras of a result with code 403; when true, going back to the parent goes
    // through backToRefresh so the caller reloads.
    private boolean isNeedFresh = false;

    private OrderDetailRefreshReceiver receiver;

    // Static, so it survives between launches of this screen. onInitParams overwrites it only when
    // the extra is present. show(activity, id) passes "" and so resets it to a value other than
    // "yes", while a launch without the extra keeps the old value.
    private static String sBackHome = "no";// 是否返回到主页面，"yes"为返回到主页面
    private CloudDetailView couldDetailView = null;
    // Set from sender_tel in the courier response and used by the dial intent; empty means the
    // courier card is hidden.
    private String phone;
    // Until a detail response arrives, the default 1 falls into the below-5 branches, which
    // include the cancel dialog in onClick.
    private int orderStatus = 1;//订单状态
    // Copied from settle_amount; it is passed as text to the payment screen and parsed as a number
    // in onActivityResult.
    private String all_price = "";//订单总金额

    // Packs the order id and back-to-home flag as extras and starts this screen for a result with
    // request code 1; the caller can receive retCode from backToRefresh.
    public static void show(Activity activity, String orderid, String isback) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderid", orderid);
        bundle.putString("isBackHome", isback);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

    // Passes "" rather than leaving the extra out, so sBackHome is reset and going back just
    // finishes this screen.
    public static void show(Activity activity, String orderid) {
        show(activity, orderid, "");
    }

    // 解析参数
    @Override
    protected void onInitParams(Bundle bundle) {
        // The order id is sent in every request this screen makes, so it must be present in the
        // bundle.
        orderID = bundle.getString("orderid");
        // A null check only, so an empty string still replaces the static value; only the exact
        // value "yes" changes back navigation.
        if (bundle.getString("isBackHome") != null) {
            sBackHome = bundle.getString("isBackHome");
        }
    }

    // 初始化视图
    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The three step captions are looked up here and rewritten in setOrderState depending on
        // the payment mode.
        setContentView(R.layout.order_detail_layout);
        payStatusText2 = (TextView) findViewById(R.id.pay_status_text2);
        payStatusText3 = (TextView) findViewById(R.id.pay_status_text3);
        payStatusText4 = (TextView) findViewById(R.id.pay_status_text4);
        //注册EventBus

        EventBus.getDefault().register(this);
        // 注册广播监听
        receiver = new OrderDetailRefreshReceiver();
        // Only the "memberCenter" action reaches the receiver. The receiver must be unregistered
        // in onDestroy, which it is, so the two calls have to stay paired.
        IntentFilter filter = new IntentFilter();
        filter.addAction("memberCenter");
        registerReceiver(receiver, filter);
    }

    /**
     * 接收
     * @param msg
     */
    public void onEvent(String msg) {
    }

    // 初始化控件
    @Override
    protected void initView() {
        topview = (TopView) findViewById(R.id.topview);
        topview.setAppTitle("订单详情");
        // The right image becomes the refresh button; its click, wired further down, reaches the
        // topRightImg case in onClick.
        topview.getRightImg().setImageResource(R.drawable.refresh_bg);
        topview.getRightImg().setVisibility(View.VISIBLE);
        topview.getLeftImg().setOnClickListener(this);

        addressTv = (TextView) findViewById(R.id.orderdetail_addressinfo_tv);
        userInfoTv = (TextView) findViewById(R.id.orderdetail_userinfo_tv);

        ordergdLv = (ListView) findViewById(R.id.lv_orderdetail_goodsdetail);
        // Adapter for the discount rows; setValue fills it from text_info.
        detailAdapter = new OrderGoodsDetailAdapter(OrderDetailActivity.this);
        ordergdLv.setAdapter(detailAdapter);
        ordergdLv.setSelection(0);
        listview = (ListView) findViewById(R.id.listview);
        // Adapter for the goods rows; getGoodsTask fills it.
        adapter = new OrderDetailAdapter(OrderDetailActivity.this);
        listview.setAdapter(adapter);
        listview.setSelection(0);

        abortBtn = (TextView) findViewById(R.id.abort_text);

        tv_pay_status = (TextView) findViewById(R.id.tv_pay_status);
        iv_pay_state=(ImageView)findViewById(R.id.iv_pay_state);

        // Starts hidden and becomes visible only when the courier response has data and a
        // non-empty phone.
        couldDetailView = (CloudDetailView) findViewById(R.id.cloud_detail_view);
        couldDetailView.setVisibility(View.GONE);
        couldDetailView.setListener(new CloudDetailView.CallBackListener() {
            @Override
            public void callBackClick(int i) {
                // Index 2 opens the dialer with the courier's number filled in; ACTION_DIAL only
                // shows the number and does not place the call. Index 1 does nothing.
                switch (i) {
                    case 1:
                        break;
                    case 2:
                        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri
                                .parse("tel:" + phone));
                        startActivity(phoneIntent);
                        break;
                }
            }
        });

        abortBtn.setOnClickListener(this);
        topview.getRightImg().setOnClickListener(this);
        // Set before the first load so the waiting tips appear. The three requests run
        // independently, so their responses can arrive in any order.
        isRefresh = true;
        getDetailTask();
        getGoodsTask();
        getCloudTask();
    }

    // Loads the courier card for this order; any outcome other than data with a non-empty phone
    // leaves the card hidden.
    private void getCloudTask() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("order_id", orderID);
            // The login token is encrypted with AES256Cipher before it is sent, the same way in
            // every request of this class.
            jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "Kbm.543Lbwb5kNbP"));
            jobj.put("uid", PersonSharePreference.getUserID());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        VolleyTask task = new VolleyTask(Constants.URL_CLOUD_ORDER);
        task.initPOST(jobj, true, new DataTaskListener() {
            @Override
            public void success(String str) {
                try {
                    // optJSONObject returns null when "data" is absent or not an object. In that
                    // case the card stays hidden.
                    JSONObject jsonObject = new JSONObject(str).optJSONObject("data");
                    if (jsonObject == null) {
                        couldDetailView.setVisibility(View.GONE);
                        return;
                    }
                    // optString returns "" for a missing key, so a response without sender_tel
                    // ends in the hide at the bottom of this block.
                    phone = jsonObject.optString("sender_tel");
                    String sender_name = jsonObject.optString("sender_name");
                    int order_num = jsonObject.optInt("order_num");
                    int avg_f_score = jsonObject.optInt("avg_f_score");
                    String icon = jsonObject.optString("icon");

                    couldDetailView.setVisibility(View.VISIBLE);
                    couldDetailView.getNameView().setText(sender_name);
                    couldDetailView.getReceiveCountView().setText("接单总数：" + order_num);
                    // Tools.displayIntegrity receives the average score and the five peach images
                    // and sets them from that score.
                    Tools.displayIntegrity(avg_f_score, couldDetailView.getPeachImg01(), couldDetailView.getPeachImg02()
                            , couldDetailView.getPeachImg03(), couldDetailView.getPeachImg04()
                            , couldDetailView.getPeachImg05());

                    // Loads the avatar asynchronously and sets a rounded copy; if the bitmap is
                    // null, the head view keeps whatever it showed before.
                    ImageLoader.getInstance().loadImage(icon, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (loadedImage != null) {
                                couldDetailView.getHeadView().setImageBitmap(Tools.toRoundBitmap(loadedImage));
                            }
                        }
                    });

                    // The card was made visible above, so it is hidden again here when there is no
                    // number to dial. For example, data with sender_name set but sender_tel absent
                    // ends up hidden.
                    if (TextUtils.isEmpty(phone)) couldDetailView.setVisibility(View.GONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that is not valid JSON also hides the card.
                    couldDetailView.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                // A network or server failure hides the card, so a refresh never leaves an earlier
                // courier on screen.
                couldDetailView.setVisibility(View.GONE);
            }
        });

    }

    // 获取服务器发来的订单信息
    private void getDetailTask() {
        // The progress dialog is shown on every load; the waiting tips appear only when isRefresh
        // is set.
        showProgressDialog();
        if (isRefresh) {
            Tips.showWaitingTips(this);
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", PersonSharePreference.getUserID());
            obj.put("order_id", orderID);
            obj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "Kbm.543Lbwb5kNbP"));
        } catch (Exception e) {
        }
        VolleyTask task = new VolleyTask(Constants.ORDER_DETAIL);
        task.initPOST(obj, true, new DataTaskListener() {

            @Override
            public void success(String str) {
                // Both indicators are dismissed before parsing, so a parse failure below still
                // clears them.
                dismissProgressDialog();
                if (isRefresh) {
                    Tips.hiddenWaitingTips(OrderDetailActivity.this);
                }
                try {
                    JSONObject obj = new JSONObject(str);
                    ObjectMapper mapper = new ObjectMapper();
                    // Jackson maps the "data" string into the bean; any mapping or parse error
                    // lands in the catch below, and the screen keeps its earlier state.
                    OrderDetailBean bean = mapper.readValue(
                            obj.getString("data"), OrderDetailBean.class);
                    // These three assignments must come before setValue, because setOrderState
                    // reads the fields rather than the bean.
                    orderStatus = Integer.parseInt(bean.getStatus());
                    isPay = bean.getIs_pay().equals("1") ? true : false;
                    all_price = bean.getSettle_amount();
                    abortBtn.setVisibility(View.VISIBLE);
                    // Button label by status: below 5 cancel (gray), 5 and 6 waiting for delivery
                    // (gray), 7 confirm receipt (red), 8 completed (gray). Any other value keeps
                    // the previous text, and onClick acts only on below 5 and on 7.
                    if (orderStatus < 5) {
                        abortBtn.setText("取消订单");
                        abortBtn.setBackgroundColor(getResources().getColor(R.color.gray_light));
                    } else if (orderStatus == 5) {
                        abortBtn.setText("等待送货");
                        abortBtn.setBackgroundColor(getResources().getColor(R.color.gray_light));
                    } else if (orderStatus == 6) {
                        abortBtn.setText("等待送货");
                        abortBtn.setBackgroundColor(getResources().getColor(R.color.gray_light));
                    } else if (orderStatus == 7) {
                        abortBtn.setText("确认收货");
                        abortBtn.setBackgroundColor(getResources().getColor(R.color.main_red));
                    }else if (orderStatus == 8) {
                        abortBtn.setText("已完成");
                        abortBtn.setBackgroundColor(getResources().getColor(R.color.gray_light));
                    }

                    // Payway decides the mode: "5", "3" and "6" each show their own icon and count
                    // as online payment, while every other value shows pay_mode1 and counts as
                    // cash.
                    if (bean.getPayway().equals("5")) {
                        isWebPay = true;
                        iv_pay_state.setVisibility(View.VISIBLE);
                        iv_pay_state.setImageResource(R.drawable.pay_mode5);
                    } else if (bean.getPayway().equals("3")) {
                        isWebPay = true;
                        iv_pay_state.setVisibility(View.VISIBLE);
                        iv_pay_state.setImageResource(R.drawable.pay_mode3);
                    } else if (bean.getPayway().equals("6")) {
                        isWebPay = true;
                        iv_pay_state.setVisibility(View.VISIBLE);
                        iv_pay_state.setImageResource(R.drawable.pay_mode6);
                    } else {
                        isWebPay = false;
                        iv_pay_state.setVisibility(View.VISIBLE);
                        iv_pay_state.setImageResource(R.drawable.pay_mode1);
                        tv_pay_status.setVisibility(View.GONE);
                        tv_pay_status.setOnClickListener(null);
                    }
                    // The pay button appears only for online payment with is_pay exactly "0". For
                    // example, payway "5" with is_pay "0" shows the button and routes its clicks
                    // to onClick, while is_pay "1" hides it.
                    if (isWebPay) {
                        if ("0".equals(bean.getIs_pay())) {
                            tv_pay_status.setVisibility(View.VISIBLE);
                            tv_pay_status.setText("立即支付");
                            tv_pay_status.setOnClickListener(OrderDetailActivity.this);
                        } else {
                            tv_pay_status.setVisibility(View.GONE);
                            tv_pay_status.setOnClickListener(null);
                        }
                    } else {
                        tv_pay_status.setVisibility(View.GONE);
                        tv_pay_status.setOnClickListener(null);
                    }

                    // Fills the text fields and draws the progress bar from the fields set above.
                    setValue(bean);
                    // The content area is revealed only after a detail has been applied; a failed
                    // load hides it again.
                    findViewById(R.id.content_layout).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                // On failure the content is hidden and the server's error message is shown.
                findViewById(R.id.content_layout).setVisibility(View.GONE);
                Tips.showTips(OrderDetailActivity.this, error.getMessage());
                if (isRefresh) {
                    Tips.hiddenWaitingTips(OrderDetailActivity.this);
                }
            }
        });
    }

    // 获取服务器传过来的商品信息
    private void getGoodsTask() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", PersonSharePreference.getUserID());
            obj.put("order_id", orderID);
            obj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "Kbm.543Lbwb5kNbP"));
        } catch (Exception e) {
        }
        VolleyTask task = new VolleyTask(Constants.ORDER_GOODS);
        task.initPOST(obj, true, new DataTaskListener() {

            @Override
            public void success(String str) {
                try {
                    JSONObject obj = new JSONObject(str);
                    // The parsed list replaces the field, and the adapter gets the new reference.
                    list = new ObjectMapper().readValue(obj.getString("data"), new TypeReference<ArrayList<GoodsBean>>() {
                    });
                    adapter.setData(list);
                    // Called after the adapter has new data, so the ListView height is recomputed
                    // from the new rows.
                    Tools.setListViewHeightBasedOnChildren(listview);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so after a refresh the goods list stays as it was.
            @Override
            public void fail(VolleyTaskError error) {

            }
        });
    }

    // 设置订单详情
    private void setValue(OrderDetailBean bean) {
        // Discount rows come from text_info; when it is null or empty, the whole discount list is
        // hidden.
        ArrayList<OrderCouponBean.CouponData> coupon_data = bean.getText_info();
        if (coupon_data != null && coupon_data.size() > 0) {
            ordergdLv.setVisibility(View.VISIBLE);
            detailAdapter.setData(coupon_data);
            Tools.setListViewHeightBasedOnChildren(ordergdLv);
        } else {
            ordergdLv.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.order_state)).setText(Constants
                .orderStatus(Integer.parseInt(bean.getStatus())));
        ((TextView) findViewById(R.id.remark)).setText("俺的留言：" + bean.getRemark());
        ((TextView) findViewById(R.id.order_number)).setText(orderID);
        ((TextView) findViewById(R.id.xiadan_time)).setText(Tools.mathTimeToFormat(
                bean.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
        // The accept time is written only when present; otherwise the view keeps whatever text it
        // had before.
        if (!TextUtils.isEmpty(bean.getRob_time())) {
            ((TextView) findViewById(R.id.jiedan_time)).setText(Tools.mathTimeToFormat(
                    bean.getRob_time(), "yyyy-MM-dd HH:mm:ss"));
        }
        userInfoTv.setText("收货人: " + bean.getAddressee() + " | "
                + bean.getTel_mask());
        // The address line is the delivery range followed by the address, joined by a space.
        addressTv.setText(bean.getSend_range() + " " + bean.getAddress());
        setOrderState();
    }

    /**
     * 设置订单状态
     */
    private void setOrderState() {
        // The progress bar is made of connector segments view1_2 through view4_2 and step icons
        // image2 through image5. Everything is first reset to bg_login and stateicon_3x, so
        // redrawing after a refresh never keeps highlights from an earlier status.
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

        view1_2.setBackgroundColor(getResources().getColor(R.color.bg_login));
        view2_1.setBackgroundColor(getResources().getColor(R.color.bg_login));
        view2_2.setBackgroundColor(getResources().getColor(R.color.bg_login));
        view3_1.setBackgroundColor(getResources().getColor(R.color.bg_login));
        view3_2.setBackgroundColor(getResources().getColor(R.color.bg_login));
        view4_1.setBackgroundColor(getResources().getColor(R.color.bg_login));
        view4_2.setBackgroundColor(getResources().getColor(R.color.bg_login));

        image2.setImageResource(R.drawable.stateicon_3x);
        image3.setImageResource(R.drawable.stateicon_3x);
        image4.setImageResource(R.drawable.stateicon_3x);
        image5.setImageResource(R.drawable.stateicon_3x);
        // Captions depend on the mode: online is pay, accept, deliver, and cash is accept,
        // deliver, pay in person. Below 5, paid online marks step one done and step two current,
        // while unpaid online and cash mark only step one as current.
        if (orderStatus < 5) {
            if (isWebPay) {
                payStatusText2.setText("在线付款");
                payStatusText3.setText("筋斗云接单");
                payStatusText4.setText("开始配送");
                if (isPay) {
                    setViewBG(view1_2, true);
                    setViewBG(view2_1, true);
                    image2.setImageResource(R.drawable.stateicon_1x);
                    setViewBG(view2_2, false);
                    setViewBG(view3_1, false);
                    image3.setImageResource(R.drawable.stateicon_2x);
                } else {
                    setViewBG(view1_2, false);
                    setViewBG(view2_1, false);
                    image2.setImageResource(R.drawable.stateicon_2x);
                }
            } else {
                setViewBG(view1_2, false);
                setViewBG(view2_1, false);
                image2.setImageResource(R.drawable.stateicon_2x);
                payStatusText2.setText("筋斗云接单");
                payStatusText3.setText("开始配送");
                payStatusText4.setText("当面付现");
            }
        } else if (orderStatus == 5) {
            if (isWebPay) {
                payStatusText2.setText("在线付款");
                payStatusText3.setText("筋斗云接单");
                payStatusText4.setText("开始配送");
                if (isPay) {
                    setViewBG(view1_2, true);
                    setViewBG(view2_1, true);
                    image2.setImageResource(R.drawable.stateicon_1x);
                    setViewBG(view2_2, false);
                    setViewBG(view3_1, false);
                    image3.setImageResource(R.drawable.stateicon_2x);
                } else {
                    setViewBG(view1_2, false);
                    setViewBG(view2_1, false);
                    image2.setImageResource(R.drawable.stateicon_2x);
                }
            } else {
                payStatusText2.setText("筋斗云接单");
                payStatusText3.setText("开始配送");
                payStatusText4.setText("当面付现");
                setViewBG(view1_2, true);
                setViewBG(view2_1, true);
                image2.setImageResource(R.drawable.stateicon_1x);
                setViewBG(view2_2, false);
                setViewBG(view3_1, false);
                image3.setImageResource(R.drawable.stateicon_2x);
            }
        } else if (orderStatus == 6) {
            if (isWebPay) {
                payStatusText2.setText("在线付款");
                payStatusText3.setText("筋斗云接单");
                payStatusText4.setText("开始配送");
            } else {
                payStatusText2.setText("筋斗云接单");
                payStatusText3.setText("开始配送");
                payStatusText4.setText("当面付现");
            }
            setViewBG(view1_2, true);
            setViewBG(view2_1, true);
            image2.setImageResource(R.drawable.stateicon_1x);
            setViewBG(view2_2, true);
            setViewBG(view3_1, true);
            image3.setImageResource(R.drawable.stateicon_1x);
            setViewBG(view3_2, false);
            setViewBG(view4_1, false);
            image4.setImageResource(R.drawable.stateicon_2x);
        } else if (orderStatus == 7) {
            if (isWebPay) {
                payStatusText2.setText("在线付款");
                payStatusText3.setText("筋斗云接单");
                payStatusText4.setText("开始配送");
            } else {
                payStatusText2.setText("筋斗云接单");
                payStatusText3.setText("开始配送");
                payStatusText4.setText("当面付现");
            }

            setViewBG(view1_2, true);
            setViewBG(view2_1, true);
            image2.setImageResource(R.drawable.stateicon_1x);
            setViewBG(view2_2, true);
            setViewBG(view3_1, true);
            image3.setImageResource(R.drawable.stateicon_1x);
            setViewBG(view3_2, true);
            setViewBG(view4_1, true);
            image4.setImageResource(R.drawable.stateicon_1x);
            setViewBG(view4_2, false);
            image5.setImageResource(R.drawable.stateicon_2x);
        }else if (orderStatus == 8) {
            if (isWebPay) {
                payStatusText2.setText("在线付款");
                payStatusText3.setText("筋斗云接单");
                payStatusText4.setText("开始配送");
            } else {
                payStatusText2.setText("筋斗云接单");
                payStatusText3.setText("开始配送");
                payStatusText4.setText("当面付现");
            }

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


    /* 设置状态进度条颜色 */
    private void setViewBG(View view, boolean flag) {
        // Green marks a finished stretch and order_yellow the current one; both use color resource
        // ids, unlike the reset above, which resolves the colors first.
        if (flag) {
            view.setBackgroundResource(R.color.green);
        } else {
            view.setBackgroundResource(R.color.order_yellow);
        }
    }

    // 关闭订单(取消订单)
    private void cancelOrderTask() {
        // Sends the cancel request for this order; on success the screen returns so the caller can
        // reload.
        Tips.showWaitingTips(this);
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", PersonSharePreference.getUserID());
            obj.put("order_id", orderID);
            obj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "Kbm.543Lbwb5kNbP"));
        } catch (Exception e) {
        }
        VolleyTask task = new VolleyTask(Constants.ORDER_CANCELORDER);
        task.initPOST(obj, true, new DataTaskListener() {

            @Override
            public void success(String str) {
                Tips.hiddenWaitingTips(OrderDetailActivity.this);
                try {
                    JSONObject obj = new JSONObject(str);
                    // Only flag "1" counts as cancelled; any other flag shows the failure tip, and
                    // a response without a flag lands in the empty catch.
                    if (obj.getString("flag").equals("1")) {
                        Tips.showTips(OrderDetailActivity.this, "订单取消成功");
                        // Either returns to MainActivity or sets retCode with isNeedFresh and
                        // finishes, depending on sBackHome.
                        backToRefresh();
                    } else {
                        Tips.showTips(OrderDetailActivity.this, "订单取消失败");
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                Tips.hiddenWaitingTips(OrderDetailActivity.this);
                // A failure shows a two-button dialog with the error text; both buttons only close
                // it.
                CommonDialogActivity.show(OrderDetailActivity.this, "提示",
                        error.getMessage(), "确定", "取消",
                        new CommonDialogActivity.ClickCallBack() {

                            @Override
                            public void callback(int arg) {

                            }
                        });
            }
        });
    }

    // 页面点击监听
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                // Only the exact value "yes" goes back to MainActivity; any other value just
                // finishes this screen.
                if (sBackHome.equals("yes")) {
                    setIntent();
                } else {
                    finish();
                }
                break;
            // A manual refresh reloads all three parts, the courier card included, unlike the
            // broadcast path.
            case R.id.topRightImg:
                // 刷新页面信息
                isRefresh = true;
                list.clear();
                getDetailTask();
                getGoodsTask();
                getCloudTask();
                break;
            case R.id.tv_pay_status:
                // Starts the payment screen with the order id, the total as text and a label, and
                // this screen finishes right after. On success the callback brings MainActivity to
                // the top with flag 2. On failure it reopens this screen with "yes", so going back
                // from there leads to MainActivity.
                PayOnlineActivity.show(this, orderID, "" + all_price, "俺来也－订单编号：", 1, new PayOnlineActivity.PayOnlineCallback() {
                    @Override
                    public void success() {
                        Intent intent = new Intent();
                        intent.setClass(OrderDetailActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("flag", 2);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void fail() {
                        OrderDetailActivity.show(OrderDetailActivity.this, orderID, "yes");
                    }
                });
                finish();
                break;
            // The button acts only below 5, where it asks for confirmation and cancels when index
            // 1 is chosen, and at 7, where it opens FinalOrderActivity; statuses 5, 6 and 8 do
            // nothing.
            case R.id.abort_text:
                if (orderStatus<5) {
                    CommonDialogActivity.show(this, "是否取消订单？",
                            new CommonDialogActivity.ClickCallBack() {
                                @Override
                                public void callback(int index) {
                                    if (index == 1) {
                                        cancelOrderTask();
                                    }
                                }
                            });
                } else if(orderStatus==7){
                    FinalOrderActivity.show(this, orderID);
                }
                break;
        }
    }

    // 广播接收
    public class OrderDetailRefreshReceiver extends BroadcastReceiver {

        /**
         * Reloads the detail and the goods but not the courier card; the card is reloaded by the
         * EventBus callback instead.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            isRefresh = true;
            list.clear();
            getDetailTask();
            getGoodsTask();
        }
    }

    // 返回并通知刷新
    private void backToRefresh() {
        // With "yes" it goes back to MainActivity; otherwise it returns retCode with
        // isNeedFresh=true and finishes.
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

    // 返回上级页面
    @Override
    protected void backToParentActivity() {
        // After a successful rating the return goes through backToRefresh, so the caller is told
        // to reload; the parent behaviour still runs afterwards.
        if (isNeedFresh) {
            backToRefresh();
        } else if (sBackHome.equals("yes")) {
            setIntent();
        }
        super.backToParentActivity();
    }

    // 其他页面返回动作
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to result code 403 with an intent; other results change nothing here.
        if (resultCode == 403 && data != null) {
            // The value is stored, so a later back press also returns through backToRefresh.
            isNeedFresh = data.getExtras().getBoolean("isNeedFresh");
            if (isNeedFresh) {
                Tips.showTips(this, "感谢您的评分！");
                isRefresh = true;
                list.clear();
                getDetailTask();
                getGoodsTask();

                // Shares using the loaded total and the order id; for example, a total of "12.50"
                // gives 12.5 as a float and 12 after the cast to int, and orderID must parse as an
                // int.
                ShareManager.getInstance().shareContent(this, Float.parseFloat(all_price), (int)Double.parseDouble(all_price), Integer.parseInt(orderID));
            }
        }
    }

    /**
     * EventBus回调
     *
     * @param cloud
     */
    public void onEventMainThread(AppintCloudBack cloud) {
        // EventBus delivers this on the main thread because of the onEventMainThread name, so the
        // courier card can be reloaded and views touched directly.
        if (cloud.isComing()) {
            getCloudTask();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with setupViews: the receiver and the EventBus subscription are both released
        // here.
        super.onDestroy();
        // 解注册广播
        unregisterReceiver(receiver);
        //解注册EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * 返回到主页面
     */
    private void setIntent() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and closes the
        // activities above it; extra flag 2 is passed along, and this screen finishes as well.
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("flag", 2);
        this.startActivity(intent);
        finish();
    }
}
