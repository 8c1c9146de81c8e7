/*
 * Shows the user's seckill orders as a paged, pull-to-refresh list filtered by six status tabs,
 * with per-tab counts fetched by a separate request. Picking a tab, pulling down, returning with
 * the refresh flag or receiving the list-refresh broadcast restarts at page 1 and replaces the
 * rows; pulling up fetches the next page of 10 and appends it. The list field is shared with the
 * adapter by reference, so changes to it are followed by setData or notifyDataSetChanged. The
 * handler turns a list position into either a cancel confirmation or the final order screen, and a
 * successful cancel removes that row and reloads the counts.
 */
package cn.com.jalmevan.activity.seckill;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.order.FinalOrderActivity;
import cn.com.jalmevan.activity.order.beans.MyOrderBean;
import cn.com.jalmevan.activity.order.beans.OrderCountBean;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.user.view.OrdersTabView;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TabsView;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import org.json.JSONObject;

public class SeckillRecordActivity extends BasicActivity {
    private PullToRefreshListView listview;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private OrdersTabView ordertabview;
    private SeckillOrdersAdapter adapter;

    /**
     * Selected tab index, overwritten by the "index" extra in onInitParams.
     */
    private int tabIndex = 2;
    /**
     * Status code sent as the list filter, derived from the tab by updateState.
     */
    private String orderStatus = "";
    /**
     * One-based page number of the next list request.
     */
    private int pageNO = 1;

    private ArrayList<MyOrderBean> list = new ArrayList<MyOrderBean>();
    private MyOrderListRefreshReceiver receiver;
    /**
     * msg.what carries a position in list. Statuses below 5 ask for confirmation and cancel only
     * when the dialog reports button index 1; status 7 opens the final order screen; 5, 6 and
     * anything above 7 do nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final int position = msg.what;
            final MyOrderBean bean = list.get(position);
            int status = Integer.parseInt(bean.getStatus());

            if (status < 5) {
                CommonDialogActivity.show(SeckillRecordActivity.this, "是否取消订单？", new CommonDialogActivity.ClickCallBack() {
                    @Override
                    public void callback(int index) {
                        if (index == 1) {
                            cancelOrderTask(position, bean.getOrder_id());
                        }
                    }
                });
            } else if (status == 7) {
                FinalOrderActivity.show(SeckillRecordActivity.this, bean.getOrder_id());
            }
        }
    };

    /**
     * Starts this screen with the tab to preselect, stored under the "index" key that onInitParams
     * reads.
     */
    public static void show(Activity ctx, int index) {
        Intent intent = new Intent(ctx, SeckillRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle params) {
        tabIndex = params.getInt("index");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.my_orders_layout);

        // The receiver reloads the list whenever the "myOrderList" action is broadcast; it stays
        // registered until onDestroy.
        receiver = new MyOrderListRefreshReceiver();
        IntentFilter filter = new IntentFilter();

        filter.addAction("myOrderList");

        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    protected void initView() {
        // The status filter has to be set before the getListData call at the end of this method,
        // which sends it.
        orderStatus = updateState(tabIndex);
        emptyText = (TextView) findViewById(R.id.empty_text);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        ((TopView) findViewById(R.id.topview)).setAppTitle("秒杀记录");
        ordertabview = (OrdersTabView) findViewById(R.id.ordertabview);
        ordertabview.setTitles(initTabsTitle());
        ordertabview.setActionTab(tabIndex);
        ordertabview.setViewColor(getResources().getColor(R.color.line_gray), getResources().getColor(R.color.light_black), getResources().getColor(R.color.light_black));
        ordertabview.setTabsOnClickLinstener(new TabsView.TabsViewOnClickLinstener() {
            @Override
            public void onClick(int index) {
                // Switching tabs starts over at page 1 and empties the shared list before
                // fetching, so the old tab's rows disappear at once and the progress dialog shows
                // because the list is empty.
                pageNO = 1;
                ordertabview.setActionTab(index);
                orderStatus = updateState(index);
                list.clear();
                adapter.setData(list);
                getListData(true);

            }
        });

        listview = (PullToRefreshListView) findViewById(R.id.listview);
        adapter = new SeckillOrdersAdapter(this, handler);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the pull-to-refresh header occupies the first row
                MyOrderBean bean = list.get(position - 1);
                SeckillOrderDetailActivity.show(SeckillRecordActivity.this, bean.getOrder_id());
            }
        });
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pull-down replaces the list with page 1; pull-up asks for the next page and
                // appends it, and the fail callback rolls the page number back.
                pageNO = 1;
                getListData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                pageNO++;
                getListData(false);

            }
        });

        // Starts both the first page request and the tab count request.
        getListData(true);
        getListStatusData();
    }

    /**
     * Empties each order's goods list as well as the order list itself.
     */
    private void clearList() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).getGoods_info().clear();
        }
        list.clear();
    }

    private boolean isEmptyData() {
        if (list == null || list.size() == 0) {
            return true;
        }

        return false;
    }

    /**
     * bFlag true means replace the current rows, false means append the page. The progress dialog
     * appears only when nothing is on screen, so a pull over existing rows relies on the list's
     * own refresh indicator.
     */
    private synchronized void getListData(final boolean bFlag) {
        if (isEmptyData()) {
            showProgressDialog();
        }

        adapter.setData(list);
        JSONObject obj = new JSONObject();
        try {

            // uid must parse as an integer; if it does not, the exception is swallowed and the
            // request goes out without any fields.
            int uid = Integer.valueOf(PersonSharePreference.getUserID());

            obj.put("uid", uid);
            obj.put("page", pageNO);
            obj.put("pagesize", 10);
            // order_type 11 is also sent by the count request, so the list and the counts cover
            // the same orders.
            obj.put("order_type", 11);
            obj.put("status", orderStatus);

        } catch (Exception e1) {

        }

        VolleyTask task = new VolleyTask(Constants.URL_SECKILL_ORDER_LIST);

        task.initPOST(obj, true, new DataTaskListener() {
            @Override
            public void success(String data) {

                try {

                    JSONObject obj = new JSONObject(data);
                    if (obj.getString("flag").equals("1")) {

                        listview.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        ArrayList<MyOrderBean> orders = new ObjectMapper().readValue(obj.getString("data"), new TypeReference<ArrayList<MyOrderBean>>() {
                        });
                        // An empty page leaves the current rows untouched, even on a refresh that
                        // asked to replace them.
                        if (orders.size() > 0) {
                            if (bFlag) {
                                clearList();
                            }
                            list.addAll(orders);
                            adapter.setData(list);
                        }
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                } finally {
                    dismissProgressDialog();
                    // Runs even when parsing fails, so a bad reply or a flag other than 1 on an
                    // empty list still shows the empty view.
                    if (isEmptyData()) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                        emptyText.setText("没有获取到商品");
                    }
                }
                listview.onRefreshComplete();
                // Mode is set back to BOTH after every reply so both pull directions stay
                // available.
                listview.setMode(PullToRefreshBase.Mode.BOTH);
            }

            @Override
            public void fail(VolleyTaskError error) {

                dismissProgressDialog();
                if (bFlag) {
                    list.clear();
                    adapter.setData(list);
                }
                // Only a first-page failure replaces the screen with the error message; a failed
                // later page keeps the rows already shown.
                if (pageNO == 1) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText(error.getMessage());
                    listview.setVisibility(View.GONE);
                }
                // Rolls back the increment from a failed pull-up, e.g. a failure on page 3 returns
                // pageNO to 2 so the next pull-up requests page 3 again.
                if (!bFlag) {
                    pageNO--;
                }
                listview.onRefreshComplete();
                listview.setMode(PullToRefreshBase.Mode.BOTH);

            }
        });
    }

    /**
     * Fetches per-status order totals and writes them into the tabs.
     */
    private void getListStatusData() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", PersonSharePreference.getUserID());
            obj.put("order_type", 11);
        } catch (Exception e1) {
        }
        VolleyTask task = new VolleyTask(Constants.ORDER_STATUS_STATISTIC);
        task.initPOST(obj, true, new DataTaskListener() {

            @Override
            public void success(String data) {

                ArrayList<OrderCountBean> list = new ArrayList<OrderCountBean>();
                try {
                    JSONObject obj = new JSONObject(data);
                    list = new ObjectMapper().readValue(obj.getString("data"), new TypeReference<ArrayList<OrderCountBean>>() {
                    });

                } catch (Exception e) {

                    e.printStackTrace();
                }

                // All six counts are zeroed first, so a status missing from the reply, or a reply
                // that failed to parse, shows 0.
                ordertabview.setCounts(0, 0);
                ordertabview.setCounts(1, 0);
                ordertabview.setCounts(2, 0);
                ordertabview.setCounts(3, 0);
                ordertabview.setCounts(4, 0);
                ordertabview.setCounts(5, 0);
                for (int i = 0; i < list.size(); i++) {
                    OrderCountBean bean = list.get(i);

                    // Status codes map to tabs as in updateState: 3 to tab 0, 4 to tab 2, 5 to tab
                    // 3, 7 to tab 4; statuses 2 and 8 match branches that set nothing, leaving
                    // tabs 1 and 5 at 0.
                    if (bean.getStatus().equals("3")) {

                        ordertabview.setCounts(0, Integer.parseInt(bean.getTotal()));

                    } else if (bean.getStatus().equals("2")) {

                    } else if (bean.getStatus().equals("4")) {
                        ordertabview.setCounts(2, Integer.parseInt(bean.getTotal()));
                    } else if (bean.getStatus().equals("5")) {
                        ordertabview.setCounts(3, Integer.parseInt(bean.getTotal()));
                    } else if (bean.getStatus().equals("7")) {
                        ordertabview.setCounts(4, Integer.parseInt(bean.getTotal()));
                    } else if (bean.getStatus().equals("8")) {

                    }
                }
            }

            // On failure the counts keep their previous values.
            @Override
            public void fail(VolleyTaskError error) {

            }
        });
    }

    /**
     * Tab order here has to line up with the indices used by updateState and by the count mapping.
     */
    private ArrayList<String> initTabsTitle() {
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("待付款");
        titles.add("已取消");
        titles.add("待抢单");
        titles.add("已接单");
        titles.add("配送中");
        titles.add("已完成");
        return titles;
    }

    /**
     * index is the row's position in list when the dialog was confirmed; on success that row is
     * removed and the counts are reloaded.
     */
    private void cancelOrderTask(final int index, String orderID) {

        Tips.showWaitingTips(this);

        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", PersonSharePreference.getUserID());
            obj.put("order_id", orderID);
            // The stored login token is sent encrypted with AES256Cipher.
            obj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "AES_KEY_PLACEHOLDER"));
        } catch (Exception e1) {

        }

        VolleyTask task = new VolleyTask(Constants.ORDER_CANCELORDER);
        task.initPOST(obj, true, new DataTaskListener() {
            @Override
            public void success(String data) {

                Tips.hiddenWaitingTips(SeckillRecordActivity.this);
                try {
                    JSONObject obj = new JSONObject(data);

                    if (obj.getString("flag").equals("1")) {

                        Tips.showTips(SeckillRecordActivity.this, "订单取消成功");
                        list.remove(index);
                        adapter.notifyDataSetChanged();

                        // An empty list after the removal swaps in the empty view with its own
                        // prompt text.
                        if (list.size() < 1) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                            emptyText.setText("快去下单吧");
                        }
                        getListStatusData();
                    } else {

                        Tips.showTips(SeckillRecordActivity.this, "订单取消失败");
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                Tips.hiddenWaitingTips(SeckillRecordActivity.this);
                // The server's error message is shown in a dialog whose callback ignores which
                // button was pressed.
                CommonDialogActivity.show(SeckillRecordActivity.this, "提示", error.getMessage(), "确定", "取消", new CommonDialogActivity.ClickCallBack() {
                    @Override
                    public void callback(int index) {

                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes 6452 and 403 are handled the same way. A reload from page 1 happens only
        // when the extras hold isNeedFresh set to true.
        if (resultCode == 6452) {

            if (data != null) {

                boolean isFresh = data.getExtras().getBoolean("isNeedFresh");

                if (isFresh) {

                    // The reload also refreshes the tab counts.
                    pageNO = 1;
                    getListData(true);
                    getListStatusData();
                }
            }

        } else if (resultCode == 403) {
            if (data != null) {

                boolean isFresh = data.getExtras().getBoolean("isNeedFresh");
                if (isFresh) {

                    pageNO = 1;
                    getListData(true);
                    getListStatusData();
                }
            }
        }
    }

    /**
     * Maps a tab index to the status code sent with the list request, e.g. tab 4 gives "7"; any
     * index outside 0 to 5 falls back to "3", the same as tab 0.
     */
    private String updateState(int tabIndex) {

        String s = "3";
        switch (tabIndex) {

            case 0:
                s = "3";
                break;
            case 1:
                s = "2";
                break;
            case 2:
                s = "4";
                break;
            case 3:
                s = "5";
                break;
            case 4:
                s = "7";
                break;
            case 5:
                s = "8";
                break;
        }

        return s;
    }

    /**
     * Any broadcast matching the filter reloads page 1 of the current tab and the counts;
     * registered without a handler, it runs on the main thread.
     */
    public class MyOrderListRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            pageNO = 1;
            getListData(true);
            getListStatusData();
        }
    }
}
