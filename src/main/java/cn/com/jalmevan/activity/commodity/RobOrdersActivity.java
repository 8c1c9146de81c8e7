/*
 * Shows the orders that can be grabbed in a pull-to-refresh list, loading them with a POST to
 * Constants.ORDER_ROBLIST that carries the stored user id. The same load runs after view setup, on
 * the title bar's refresh icon, on both pull gestures and on any "robList" broadcast, and each
 * parsed result is handed to RobOrdersAdapter. Tapping a row posts that row's order id to
 * Constants.ORDER_GOODS and gives the adapter the returned items in a map keyed by the row's
 * adapter index. setupViews sets the layout and registers the receiver that onDestroy unregisters.
 */
package cn.com.jalmevan.activity.commodity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.RobOrdersAdapter;
import cn.com.jalmevan.activity.beans.RobOrderHLVItemBean;
import cn.com.jalmevan.activity.beans.RobOrderListBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RobOrdersActivity extends BasicActivity {

    // 抢订单列表
    private PullToRefreshListView plv_rob_order;
    private ListView listview;
    private RobOrdersAdapter orderAdapter;
    TopView top_view;
    private List<RobOrderListBean.RobOrderBean> allListBean = new ArrayList<RobOrderListBean.RobOrderBean>();
    // 抢单刷新receiver
    private RobRefreshReceiver refreshReceiver;

    /**
     * Reset to 1 on pull-down and increased by one after each parsed list response.
     */
    private int page = 1;

    private int pageSize = 10;

    /**
     * Launches this screen from the given activity; the attached bundle is empty.
     */
    public static void shows(Activity activity) {
        Intent intent = new Intent(activity, RobOrdersActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rob_orders_layout);
        // Registered here and released in onDestroy, so each created screen reloads on a "robList"
        // broadcast until it is destroyed.
        refreshReceiver = new RobRefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("robList");
        registerReceiver(refreshReceiver, intentFilter);
        initHeadView();
    }

    private void initHeadView() {
        top_view = (TopView) findViewById(R.id.topview);
        top_view.setAppTitle("可抢订单");
        top_view.setRightImageDrawable(R.drawable.refresh_bg);
        top_view.getRightImg().setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing -1 makes initData show the progress dialog, as for the first load.
                initData(-1);
            }
        });
    }

    @Override
    protected void initView() {
        plv_rob_order = (PullToRefreshListView) findViewById(R.id.plv_rob_order);
        listview = plv_rob_order.getRefreshableView();
        orderAdapter = new RobOrdersAdapter(this);
        listview.setAdapter(orderAdapter);

        // Pull-down passes 0 and pull-up passes 1; neither is negative, so the gestures rely on
        // the list's own refresh indicator instead of the dialog.
        plv_rob_order.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                page = 1;
                initData(0);
                allListBean.clear();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                initData(1);
            }

        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Shifts the list position down by one to reach the adapter index, so the first
                // order row at list position 1 maps to index 0.
                int i_pos = position - 1;
                RobOrderListBean.RobOrderBean roBean = orderAdapter.getItem(i_pos);
                initOrderData(i_pos, roBean.getOrder_id());
            }
        });
        initData(-1);
    }

    /**
     * An is_pull below zero shows the blocking progress dialog; 0 and 1 skip it, and no value
     * changes the request itself.
     */
    private void initData(int is_pull) {
        JSONObject jobj = new JSONObject();
        // JSONObject.put throws a checked JSONException, hence the try; when no user id is stored,
        // the body goes out as an empty object.
        try {
            String uid = PersonSharePreference.getUserID();
            if (!TextUtils.isEmpty(uid)) {
                jobj.put("uid", uid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (is_pull < 0) {
            showProgressDialog();
        }
        VolleyTask vt = new VolleyTask(Constants.ORDER_ROBLIST);
        vt.initPOST(jobj, true, new DataTaskListener() {

            @Override
            public void success(String data) {
                dismissProgressDialog();
                ObjectMapper mapper = new ObjectMapper();
                try {
                    RobOrderListBean RobListBean = mapper.readValue(data, RobOrderListBean.class);
                    if (RobListBean != null) {
                        if (RobListBean.getData() != null) {
                            orderAdapter.setList(RobListBean.getData());
                        }
                    }
                    // Counted only when parsing did not throw, since an exception jumps straight
                    // to the catch.
                    page++;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether parsing succeeds or fails, so the pull indicator stops on every
                    // success callback.
                    plv_rob_order.onRefreshComplete();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                // The failure path also stops the indicator and the dialog, then shows the error
                // message.
                plv_rob_order.onRefreshComplete();
                dismissProgressDialog();
                Tips.showTips(RobOrdersActivity.this, error.getMessage());
            }
        });
    }

    private void initOrderData(final int postion, String order_id) {
        JSONObject jobj = new JSONObject();
        try {
            String uid = PersonSharePreference.getUserID();
            // order_id is sent only together with a user id; without one, the request body is
            // empty.
            if (!TextUtils.isEmpty(uid)) {
                jobj.put("uid", uid);
                jobj.put("order_id", order_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike initData, the item request always shows the dialog.
        showProgressDialog();
        VolleyTask vt = new VolleyTask(Constants.ORDER_GOODS);
        vt.initPOST(jobj, true, new DataTaskListener() {

            @Override
            public void success(String data) {
                dismissProgressDialog();
                ObjectMapper mapper = new ObjectMapper();
                try {
                    RobOrderHLVItemBean RobHlvItemBean = mapper.readValue(data,
                            RobOrderHLVItemBean.class);
                    if (RobHlvItemBean != null) {
                        if (RobHlvItemBean.getData() != null) {
                            // A fresh single-entry map is built each time, e.g. tapping index 2
                            // gives a map from 2 to the returned items for the adapter's
                            // setMapLis.
                            Map<Integer, List<RobOrderHLVItemBean.RobHlvItemBean>> map = new HashMap<Integer, List<RobOrderHLVItemBean.RobHlvItemBean>>();
                            map.put(postion, RobHlvItemBean.getData());
                            orderAdapter.setMapLis(map);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                Tips.showTips(RobOrdersActivity.this, error.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in setupViews, so the receiver does not outlive the activity.
        unregisterReceiver(refreshReceiver);
    }

    public class RobRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every matching broadcast reloads the list with the progress dialog, as the refresh
            // icon does.
            initData(-1);
        }
    }

}
