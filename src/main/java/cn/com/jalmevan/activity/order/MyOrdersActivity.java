/*
 * Shows the signed-in user's orders as a paged pull-to-refresh list filtered by a status tab, with
 * a per-tab count badge. initView loads page one and the counts. Tab clicks, pulls, the
 * "myOrderList" broadcast and some activity results all reset or advance pageNO and call
 * getListData again. The shared list is the adapter's data. Row buttons post a Message to the
 * handler carrying a list position. The handler starts payment, cancellation or receipt
 * confirmation, depending on that order's numeric status.
 */
package cn.com.jalmevan.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.order.adapter.MyOrdersAdapter;
import cn.com.jalmevan.activity.order.beans.MyOrderBean;
import cn.com.jalmevan.activity.order.beans.OrderCountBean;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.user.view.OrdersTabView;
import cn.com.jalmevan.common.app.ShareManager;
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

/**
 * The Handler is an anonymous inner class, so it holds a reference to the activity; the annotation
 * silences the lint check for that pattern.
 */
@SuppressLint("HandlerLeak")
public class MyOrdersActivity extends BasicActivity {

    /**
     * Tab index passed in by show(); -1 means the all-orders view, where no tab is highlighted and
     * status 0 is sent.
     */
    private int tabIndex = 0;
    /**
     * Server status code for the selected tab, produced by updateState; it is ignored while isAll
     * is true.
     */
    private String orderStatus = "";
    // view
    private TextView emptyText;
    private RelativeLayout emptyLayout;
    // 用户tabs
    private OrdersTabView ordertabview;
    // 用于更新的参数
    private int pageNO = 1;
    /**
     * Set only from tabIndex == -1 at start; any tab click switches it off for the rest of the
     * activity's life.
     */
    private boolean isAll = false;
    // 绑定adapter
    private PullToRefreshListView listview;
    /**
     * The same list instance is handed to the adapter, so every add, remove or clear here changes
     * what the adapter shows once it is told.
     */
    private ArrayList<MyOrderBean> list = new ArrayList<MyOrderBean>();
    private MyOrdersAdapter adapter;
    private MyOrderListRefreshReceiver receiver;
    /**
     * msg.what is used as an index into list, so the position must still be valid when the message
     * arrives. Status is parsed as an int and throws on a non-numeric value. Statuses 3, 4 and 7
     * lead to pay, cancel and confirm-receipt; every other status is ignored.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            final int position = msg.what;
            final MyOrderBean bean = list.get(position);
            final int status = Integer.parseInt(bean.getStatus());
            if (status == 3) {
                // 支付
                PayOnlineActivity.show(MyOrdersActivity.this,bean.getOrder_id(),bean.getSettle_amount(),"俺来也－订单编号：",1,new PayOnlineActivity.PayOnlineCallback() {

                    @Override
                    public void success() {
                        // After payment succeeds, returns to MainActivity with CLEAR_TOP and flag
                        // 2 and closes this screen, instead of refreshing the list.
                        Intent intent = new Intent();
                        intent.setClass(MyOrdersActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("flag",2);
                        MyOrdersActivity.this.startActivity(intent);
                        finish();
                    }

                    @Override
                    public void fail() {
                        // A failed or abandoned payment opens the order's detail screen with the
                        // extra "yes" argument.
                        OrderDetailActivity.show(MyOrdersActivity.this,bean.getOrder_id(),"yes");
                    }
                });
            } else if (status == 4) {
                //等待接单的取消接单
                CommonDialogActivity.show(MyOrdersActivity.this, "是否取消订单？", new CommonDialogActivity.ClickCallBack() {

                    @Override
                    public void callback(int index) {
                        // Only dialog button index 1 triggers the cancel request; any other choice
                        // does nothing.
                        if (index == 1) {
                            cancelOrderTask(position, bean.getOrder_id());
                        }
                    }
                });
            } else if (status == 7) {
                //确认收货
                FinalOrderActivity.show(MyOrdersActivity.this,bean.getOrder_id(),bean.getSettle_amount());
            }
        }
    };

    /**
     * Entry point; pass a tab index 0–4 to open that tab, or -1 to list all orders.
     */
    public static void show(Activity con, int index) {
        Intent intent = new Intent(con, MyOrdersActivity.class);
        Bundle b = new Bundle();
        b.putInt("index", index);
        intent.putExtras(b);
        con.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState) {
        // Reads the "index" key that show() writes; a missing key gives 0, the first tab.
        tabIndex = savedInstanceState.getInt("index");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.my_orders_layout);
        // The receiver lives from here until onDestroy, which unregisters it, so the two calls
        // stay paired.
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
        // For tabIndex -1, updateState falls to its default "3", but that value is unused until a
        // tab is clicked, because isAll overrides it.
        orderStatus = updateState(tabIndex);
        emptyText = (TextView) findViewById(R.id.empty_text);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        ((TopView) findViewById(R.id.topview)).setAppTitle("俺消费的订单");
        ordertabview = (OrdersTabView) findViewById(R.id.ordertabview);
        ordertabview.setTitles(initTabsTitle());
        isAll = (tabIndex == -1 ? true : false);
        if (isAll == true) {
            ordertabview.setLinesHidden();
        } else {
            ordertabview.setActionTab(tabIndex);
        }
        ordertabview.setViewColor(getResources().getColor(R.color.line_gray),
                getResources().getColor(R.color.light_black),
                getResources().getColor(R.color.light_black));
        // A tab click always leaves the all-orders mode and reloads page 1 for that tab's status.
        ordertabview.setTabsOnClickLinstener(new TabsView.TabsViewOnClickLinstener() {
            @Override
            public void onClick(int index) {
                isAll = false;
                pageNO = 1;
                ordertabview.setActionTab(index);
                orderStatus = updateState(index);
                getListData(true);
            }

        });
        listview = (PullToRefreshListView) findViewById(R.id.listview);
        adapter = new MyOrdersAdapter(this, handler);
        listview.setAdapter(adapter);
        // The click position is shifted down by one before indexing list, so row position 1 maps
        // to list entry 0.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyOrderBean bean = list.get(position - 1);
                OrderDetailActivity.show(MyOrdersActivity.this,bean.getOrder_id());
            }
        });
        // Pull-down reloads from page 1 and replaces the list; pull-up appends the next page.
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNO = 1;
                getListData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number is advanced before the request is sent. A failed load-more
                // steps it back again.
                pageNO += 1;
                getListData(false);
            }

        });
        getListData(true);
        getListStatusData();
    }

    /**
     * Empties each order's goods list before dropping the orders themselves from the shared list.
     */
    private void clearList() {
        for (int i = 0; i < list.size(); i++) {
            MyOrderBean bean = list.get(i);
            bean.getGoods_info().clear();
        }
        list.clear();
    }

    /**
     * bFlag true means a full reload that replaces the list; false means load-more that appends.
     * The request sends pagesize 10, with status 0 in all-orders mode or the tab's status
     * otherwise. The adapter is re-bound to the current list before the request is sent.
     */
    private void getListData(final boolean bFlag) {
        showProgressDialog();
        adapter.setData(list);
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", PersonSharePreference.getUserID());
            obj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
            obj.put("page", pageNO);
            obj.put("pagesize", 10);
            // Status 0 in the payload stands for every status; updateState never returns it.
            if (isAll == true) {
                obj.put("status", 0);
            } else {
                obj.put("status", orderStatus);
            }
        } catch (Exception e) {
        }

        VolleyTask task = new VolleyTask(Constants.ORDER_MYLIST);
        task.initPOST(obj, true, new DataTaskListener() {

            @Override
            public void success(String data) {
                dismissProgressDialog();
                try {
                    JSONObject obj = new JSONObject(data);
                    String flag = obj.getString("flag");
                    if (flag.equals("1")) {
                        listview.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        ObjectMapper mapper = new ObjectMapper();
                        TypeReference<ArrayList<MyOrderBean>> typeRef = new TypeReference<ArrayList<MyOrderBean>>() {
                        };
                        ArrayList<MyOrderBean> orders = mapper.readValue(obj.getString("data"), typeRef);
                        // A replacing load clears the old entries only after a non-empty page has
                        // parsed, so an empty reply does not go through clearList.
                        if (orders.size() > 0) {
                            if (bFlag) {
                                clearList();
                            }
                            list.addAll(orders);
                            adapter.setData(list);
                        } else {
                            // An empty page means no more orders on a pull-up. On a reload it
                            // means the tab has no orders at all, so the empty layout replaces the
                            // list.
                            if (!bFlag) {
                                Tips.showTips("没有更多订单饿了");
                            } else {
                                list.clear();
                                adapter.setData(list);
                                emptyLayout.setVisibility(View.VISIBLE);
                                listview.setVisibility(View.GONE);
                                emptyText.setText("没有相关订单");
                            }
                        }
                    } else {
                        // When the server flag is not "1", the empty layout with the server
                        // message (or a fallback) appears only on page 1; a load-more keeps the
                        // rows already shown.
                        if (pageNO == 1) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                            emptyText.setText(TextUtils.isEmpty(obj
                                    .getString("message")) ? "没有获取到商品" : obj
                                    .getString("message"));
                        }
                    }
                } catch (Exception e) {
                    // Any JSON or mapping error hides the list, even if earlier pages were loaded.
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText("商品获取失败");
                    listview.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                // Both the success and fail paths end the refresh animation and re-enable pulling
                // in both directions.
                listview.onRefreshComplete();
                listview.setMode(PullToRefreshBase.Mode.BOTH);
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                // A failed reload drops the old rows; a failed load-more keeps them.
                if (bFlag) {
                    list.clear();
                    adapter.setData(list);
                }
                if (pageNO == 1) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText(error.getMessage());
                    listview.setVisibility(View.GONE);
                }
                // Undoes the pull-up increment, e.g. page 2 shown, pull-up sets 3, failure returns
                // it to 2 so the next pull asks for 3 again.
                if (!bFlag) {
                    pageNO -= 1;
                }
                listview.onRefreshComplete();
                listview.setMode(PullToRefreshBase.Mode.BOTH);
            }

        });

    }

    /**
     * Fetches per-status totals for the tab badges. It sends only uid, and its failure callback
     * leaves the badges as they were.
     */
    private void getListStatusData() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", PersonSharePreference.getUserID());
        } catch (Exception e) {
        }

        VolleyTask task = new VolleyTask(Constants.ORDER_STATUS_STATISTIC);
        task.initPOST(obj, true, new DataTaskListener() {

            @Override
            public void success(String data) {
                // This local list shadows the order list field; if parsing fails it stays empty,
                // so every badge ends at zero.
                ArrayList<OrderCountBean> list = new ArrayList<OrderCountBean>();
                try {
                    JSONObject obj = new JSONObject(data);
                    ObjectMapper mapper = new ObjectMapper();
                    TypeReference<ArrayList<OrderCountBean>> typeRef = new TypeReference<ArrayList<OrderCountBean>>() {
                    };
                    list = mapper.readValue(obj.getString("data"), typeRef);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // All five badges are zeroed first, so a status missing from the reply shows 0
                // rather than a stale count.
                ordertabview.setCounts(0, 0);
                ordertabview.setCounts(1, 0);
                ordertabview.setCounts(2, 0);
                ordertabview.setCounts(3, 0);
                ordertabview.setCounts(4, 0);
                // Maps statuses 3, 4, 5 and 7 to tabs 0–3, e.g. {"status":"5","total":"2"} sets
                // tab 2 to 2. Status "8" matches but sets nothing, so tab 4 keeps its zero.
                for (int i = 0; i < list.size(); i++) {
                    OrderCountBean bean = list.get(i);
                    if (bean.getStatus().equals("3")) {
                        ordertabview.setCounts(0,
                                Integer.parseInt(bean.getTotal()));
                    } else if (bean.getStatus().equals("4")) {
                        ordertabview.setCounts(1,
                                Integer.parseInt(bean.getTotal()));
                    } else if (bean.getStatus().equals("5")) {
                        ordertabview.setCounts(2,
                                Integer.parseInt(bean.getTotal()));
                    } else if (bean.getStatus().equals("7")) {
                        ordertabview.setCounts(3,
                                Integer.parseInt(bean.getTotal()));
                    } else if (bean.getStatus().equals("8")) {

                    }
                }
            }

            @Override
            public void fail(VolleyTaskError error) {

            }

        });

    }

    /**
     * Five titles whose order must match the tab indexes used by updateState and the badge mapping
     * above.
     */
    private ArrayList<String> initTabsTitle() {
        ArrayList<String> arrays = new ArrayList<String>();
        arrays.add("待付款");
        arrays.add("待抢单");
        arrays.add("已接单");
        arrays.add("配送中");
        arrays.add("已完成");
        return arrays;
    }

    /**
     * index is the list position captured when the button was pressed; on success that entry is
     * removed locally instead of reloading the page.
     */
    private void cancelOrderTask(final int index, String orderID) {
        Tips.showWaitingTips(MyOrdersActivity.this);
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", PersonSharePreference.getUserID());
            obj.put("order_id", orderID);
            obj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
        } catch (Exception e) {
        }
        VolleyTask task = new VolleyTask(Constants.ORDER_CANCELORDER);
        task.initPOST(obj, true, new DataTaskListener() {

            @Override
            public void success(String result) {
                Tips.hiddenWaitingTips(MyOrdersActivity.this);
                try {
                    JSONObject obj = new JSONObject(result);
                    String flag = obj.getString("flag");
                    if (flag.equals("1")) {
                        Tips.showTips(MyOrdersActivity.this, "订单取消成功");
                        list.remove(index);
                        adapter.notifyDataSetChanged();
                        // Removing the last visible order switches to the empty layout with a
                        // prompt to place an order.
                        if (list.size() < 1) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                            emptyText.setText("快去下单吧");
                        }
                        // The badge counts are fetched again because one order left its status.
                        getListStatusData();
                    } else {
                        Tips.showTips(MyOrdersActivity.this, "订单取消失败");
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                Tips.hiddenWaitingTips(MyOrdersActivity.this);
                // Shows the error in a two-button dialog whose callback ignores the choice.
                CommonDialogActivity.show(MyOrdersActivity.this, "提示", error.getMessage(), "确定", "取消",
                        new CommonDialogActivity.ClickCallBack() {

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
        // Both handled result codes reload page 1 and the badges only when the returned extras
        // carry isNeedFresh true; other codes are ignored.
        if (resultCode == 6452) {
            if (data != null) {
                Bundle b = data.getExtras();
                boolean isNeedFresh = b.getBoolean("isNeedFresh");
                if (isNeedFresh) {
                    pageNO = 1;
                    getListData(true);
                    getListStatusData();
                }
            }
        } else if (resultCode == 403) {
            if (data != null) {
                Bundle b = data.getExtras();
                boolean isNeedFresh = b.getBoolean("isNeedFresh");
                if (isNeedFresh) {
                    pageNO = 1;
                    getListData(true);
                    getListStatusData();
                    // orderId stays empty and price falls back to "0" when absent or empty.
                    String orderId = "";
                    if (b.containsKey("orderid")) {
                        orderId = b.getString("orderid");
                    }
                    boolean hasPrice = b.getBoolean("hasPrice");
                    String price = "0";
                    if (b.containsKey("price")) {
                        price = b.getString("price");
                    }
                    if (cn.com.jalmevan.common.util.TextUtils.isEmpty(price)) {
                        price = "0";
                    }
                    // The share call runs only with a non-empty order id and hasPrice true. Price
                    // is passed both as a float and truncated to an int, e.g. "12.5" gives 12.5f
                    // and 12. The order id must parse as an int.
                    if ((!cn.com.jalmevan.common.util.TextUtils.isEmpty(orderId)) && hasPrice) {
                        ShareManager.getInstance().shareContent(mActivity, Float.parseFloat(price), (int) Double.parseDouble(price), Integer.parseInt(orderId));
                    }
                }
            }

        }
    }

    /**
     * Turns a tab index into the server status string: 0→3, 1→4, 2→5, 3→7, 4→8, and any other
     * index, including -1, gives "3".
     */
    private String updateState(int tabIndex) {
        String status = "3";
        switch (tabIndex) {
            case 0:
                status = "3";
                break;
            case 1:
                status = "4";
                break;
            case 2:
                status = "5";
                break;
            case 3:
                status = "7";
                break;
            case 4:
                status = "8";
                break;
            default:
                status = "3";
                break;
        }
        return status;
    }

    /**
     * Any broadcast with action "myOrderList" reloads page 1 and the badges, keeping the current
     * tab or all-orders mode.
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
