/*
 * Shows a paged, pull-to-refresh list of the current user's top-up orders and lets each row be
 * cancelled, paid, or have its status checked on the server. initDataRightLv decides whether
 * another page exists and, if so, Telephone posts an OrderGetOrderList request whose result is
 * appended to allListBean. allListBean is the same list object the adapter renders. The fields
 * page and totalpage drive paging: page is the next page to fetch, and totalpage stays -1 until
 * the first response arrives. Row actions read the order number, phone number and amount back from
 * the row's own text views, send status or top-up requests, and several of them call Telephone
 * again to reload.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJJHEditOrderStatus;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJJHOrdersta;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJOrderList;
import cn.com.jalmevan.kj.com.jalmevan.utils.JUHEVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity-level DataTaskListener methods below are empty; every request in this class passes
 * its own anonymous listener instead.
 */
public class TelephoneOrderActivity extends BasicActivity implements DataTaskListener {

    private Button bt_delivery;
    private PullToRefreshListView partListView;
    private ListView lv_home_right;
    /**
     * One-based number of the next page to request; a successful load advances it by one.
     */
    private int page = 1;
    private final int psize = 10;
    /**
     * -1 means the page count is not yet known, which lets the first requests through the
     * last-page check in initDataRightLv.
     */
    public int totalpage = -1;
    private BestStageOrderAdapter bestStageOrderAdapter;
    /**
     * Shared with the adapter by reference, so adding to or clearing it here changes what the list
     * shows once notifyDataSetChanged runs.
     */
    private ArrayList<KJOrderList.data.Info> allListBean = new ArrayList<>();
    /**
     * Holds the most recently parsed page; the pay button reads its info list.
     */
    KJOrderList.data userResumeList;
    @Override
    protected void onInitParams(Bundle initParams) {
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kj_beststageorder);
    }

    /**
     * Builds the title bar, wires pull-down and pull-up paging, and attaches the adapter before
     * the first load, so the first response always has an adapter to update.
     */
    @Override
    protected void initView() {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("话费充值订单");
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));


        partListView = (PullToRefreshListView) findViewById(R.id.lv_beststageorder);
        lv_home_right = partListView.getRefreshableView();
        // OnRefreshListener2 separates the two gestures, so a pull-down restarts from the first
        // page and a pull-up continues from the current one.
        partListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes the success handler clear the old rows before adding the
                // new ones.
                page = 1;
                initDataRightLv(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Passing a value of 0 or more skips the progress dialog; only the initial load
                // uses -1.
                initDataRightLv(1);
            }
        });


        // The adapter keeps a reference to allListBean, not a copy.
        bestStageOrderAdapter = new BestStageOrderAdapter(this, allListBean);
        lv_home_right.setAdapter(bestStageOrderAdapter);
        lv_home_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // The initial load, and the only call that shows the progress dialog.
        initDataRightLv(-1);
    }

    /**
     * is_pull is -1 for the first load, 0 for pull-down and 1 for pull-up; only the sign matters
     * here.
     */
    private void initDataRightLv(int is_pull) {
        if (is_pull < 0) {
            showProgressDialog();
        }
        // For example, with totalpage 3 and three pages loaded, page is 4, so a pull-up stops here
        // and sends no request; with totalpage still -1 the request always goes out.
        if (page > totalpage && totalpage != -1) {
            // PULL_FROM_START turns off pull-up; the success handler turns it back on with
            // Mode.BOTH.
            partListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            Toast.makeText(this, "已经最后一页", Toast.LENGTH_SHORT).show();
            // The handler is created on the calling thread, here the UI thread, and ends the
            // refresh animation 1000 ms after the toast.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    partListView.onRefreshComplete();
                }
            }, 1000);
        } else {
            Telephone();
        }

    }


    /**
     * Requests page number page with psize rows for the stored user ID; in the map, type is fixed
     * at 1.
     */
    public void Telephone() {

        final PersonSharePreference sharePreference=new PersonSharePreference();
        final String userID= sharePreference.getUserID();

        KJVolleyTask tv = new KJVolleyTask();
        // The double-brace block is an anonymous HashMap subclass whose initializer fills in the
        // request parameters; page is read when the map is built.
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Bts");
                put("class", "OrderGetOrderList");
                put("type", 1);
                put("p", page);
                put("psize", psize);
                put("user_id", userID);
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                dismissProgressDialog();
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    // Jackson maps the response string straight into KJOrderList.data; a parse
                    // failure skips to the catch, and page still advances after the finally block.
                    userResumeList = mapper.readValue(data,KJOrderList.data.class);
                    // Stores the server's page count, which lets initDataRightLv stop paging once
                    // page goes past it.
                    totalpage = userResumeList.getTotalpage();
                    // Turns pull-up back on in case an earlier last-page check switched it off.
                    partListView.setMode(PullToRefreshBase.Mode.BOTH);
                        if (null != userResumeList && null != userResumeList.getInfo()) {
                        // On page 1 the old rows are cleared, so a pull-down replaces the list
                        // instead of adding to it.
                        if (page == 1) {
                            allListBean.clear();
                        }
                        // Adds the new page's rows to the rows already loaded.
                        allListBean.addAll(userResumeList.getInfo());
                        bestStageOrderAdapter.setData(allListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success and on a parse error alike, so the pull indicator never
                    // stays stuck.
                    partListView.onRefreshComplete();
                }
                // page is still 1 here for a fresh load, so only that case scrolls back to the
                // top.
                if (page == 1) {
                    lv_home_right.setSelection(0);
                }
                // Advanced after the rows are added; for example, a first load of page 1 leaves
                // page at 2 for the next pull-up.
                page++;
            }
            @Override
            public void fail(VolleyTaskError error) {
                // Ends the pull indicator and the dialog before showing the server's error
                // message.
                partListView.onRefreshComplete();
                dismissProgressDialog();
                Tips.showTips(TelephoneOrderActivity.this, error.getMessage());
            }
        });
    }
    @Override
    public void success(String data) {

    }
    @Override
    public void fail(VolleyTaskError error) {

    }

    /**
     * Renders one row per entry of mList, and handles the per-row cancel, pay and status-check
     * requests through TelephoneOrderActivity's methods.
     */
    class BestStageOrderAdapter extends BaseAdapter {
        Context mcContext;
        ArrayList<KJOrderList.data.Info> mList;
        private LayoutInflater inflater;

        /**
         * list is stored as given, so the adapter and the activity share one list.
         */
        public BestStageOrderAdapter(Context context, ArrayList<KJOrderList.data.Info> list) {
            this.mList = list;
            this.mcContext = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Read before inflating a row so the row can be filled from it whether the view is new
            // or recycled.
            final KJOrderList.data.Info bean = mList.get(position);
            final ViewHolder holder;
            // Standard ViewHolder reuse: a new row is inflated and its child views are looked up
            // once and stored as the tag; a recycled row gets them back from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.kj_telephone, null);
                holder = new ViewHolder();
                holder.lv_img = (ImageView) convertView.findViewById(R.id.lv_img);
                holder.tv_ordnumber = (TextView) convertView.findViewById(R.id.tv_ordnumber);
                holder.tv_expect = (TextView) convertView.findViewById(R.id.tv_expect);
                holder.tv_order_amount = (TextView) convertView.findViewById(R.id.tv_order_amount);
                holder.tv_citme = (TextView) convertView.findViewById(R.id.tv_citme);
                holder.bt_gopayment = (Button) convertView.findViewById(R.id.bt_gopayment);
                holder.bt_cancelOrder = (Button) convertView.findViewById(R.id.bt_cancelOrder);
                holder.tv_repayment = (TextView) convertView.findViewById(R.id.tv_repayment);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Loads the image from the entry's pid value into lv_img, with the kj_tu drawable
            // passed to AppMain.getOpetion.
            ImageLoader.getInstance().displayImage(bean.getPid(), holder.lv_img, AppMain.getOpetion(R.drawable.kj_tu, 0));
            holder.tv_ordnumber.setText(bean.getOrder_number());
            holder.tv_expect.setText(bean.getMobile());
            // The amount is shown with a ￥ prefix; JHTopUpPayment strips that prefix when it reads
            // the amount back.
            holder.tv_order_amount.setText("￥" + bean.getOrder_amount());
            holder.tv_citme.setText(bean.getCtime());
            // self_status selects the label and the buttons: only "0" shows the cancel and pay
            // buttons. Any value other than "0" through "4" leaves the label and buttons as a
            // recycled view last set them.
            if (bean.getSelf_status().equals("0")) {
                holder.tv_repayment.setText("未支付");

                holder.bt_cancelOrder.setVisibility(View.VISIBLE);
                holder.bt_gopayment.setVisibility(View.VISIBLE);
            } else if (bean.getSelf_status().equals("1")){
                holder.tv_repayment.setText("已退款");
                holder.bt_cancelOrder.setVisibility(View.GONE);
                holder.bt_gopayment.setVisibility(View.GONE);

            } else if (bean.getSelf_status().equals("2")){
                holder.tv_repayment.setText("已支付");
                holder.bt_cancelOrder.setVisibility(View.GONE);
                holder.bt_gopayment.setVisibility(View.GONE);

                // Copied into a final local so the anonymous listeners below can use this row's
                // holder.
                final ViewHolder finalHolder2 = holder;
                JUHEVolleyTask tv = new JUHEVolleyTask();
                // Each time a row with status "2" is bound, this posts an ordersta query for the
                // order number that was just written into the row.
                tv.initPOSTWithUrl("ofpay/mobile/ordersta", (Activity) mcContext, new HashMap<String, Object>() {
                    {
                        put("orderid", finalHolder2.tv_ordnumber.getText().toString());
                        put("key", "YOUR_JUHE_API_KEY");
                    }
                }, false, new DataTaskListener() {
                    @Override
                    public void success(String data) {
                        Log.i("===data==", data.toString());
                        ObjectMapper mapper=new ObjectMapper();
                        try {

                            // The TypeReference gives Jackson the exact result type to build from
                            // the response.
                            KJJHOrdersta.result tequery=mapper.readValue(data, new TypeReference<KJJHOrdersta.result>() {
                            });
                            // A game_state of "1" or "9" is sent back to the server as the order's
                            // new state through UpdateOrderStatus. Any other value leaves the row
                            // as it is.
                            if (tequery.getGame_state().equals("1")) {
                                finalHolder2.tv_repayment.setText("成功");
                                KJVolleyTask tv=new KJVolleyTask();
                                tv.initPOSTips(TelephoneOrderActivity.this, new HashMap<String, Object>() {
                                    {
                                        put("class","UpdateOrderStatus");
                                        put("app","Bts");
                                        put("state","1");
                                        put("order_number",finalHolder2.tv_ordnumber.getText().toString());
                                    }
                                }, false, new DataTaskListener() {
                                    @Override
                                    public void success(String data) {
                                        Toast.makeText(mcContext, "更新成功", Toast.LENGTH_SHORT).show();
                                        // Reloads using the current value of page after the server
                                        // accepts the update.
                                        Telephone();
                                    }

                                    @Override
                                    public void fail(VolleyTaskError error) {

                                    }
                                });
                            } else if (tequery.getGame_state().equals("9")){
                                finalHolder2.tv_repayment.setText("成功");
                                KJVolleyTask tv=new KJVolleyTask();
                                tv.initPOSTips(TelephoneOrderActivity.this, new HashMap<String, Object>() {
                                    {
                                        put("class","UpdateOrderStatus");
                                        put("app","Bts");
                                        put("state","9");
                                        put("order_number",finalHolder2.tv_ordnumber.getText().toString());
                                    }
                                }, false, new DataTaskListener() {
                                    @Override
                                    public void success(String data) {
                                        Toast.makeText(mcContext, "更新成功", Toast.LENGTH_SHORT).show();
                                        Telephone();
                                    }

                                    @Override
                                    public void fail(VolleyTaskError error) {

                                    }
                                });
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(VolleyTaskError error) {
                        error.getMessage();
                    }
                });
            } else if (bean.getSelf_status().equals("3")){
                holder.tv_repayment.setText("充值成功");
                holder.bt_cancelOrder.setVisibility(View.GONE);
                holder.bt_gopayment.setVisibility(View.GONE);
            } else if (bean.getSelf_status().equals("4")){
                holder.tv_repayment.setText("已取消");
                holder.bt_cancelOrder.setVisibility(View.GONE);
                holder.bt_gopayment.setVisibility(View.GONE);
            }

            // Also copied into a final local so the click listeners act on this row's views, not
            // on the holder of a later bind.
            final ViewHolder finalHolder = holder;
            // The listener is set again on every bind, so a recycled row's button always acts on
            // the order number shown now.
            holder.bt_cancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KJVolleyTask tv = new KJVolleyTask();
                    tv.initPOSTips(TelephoneOrderActivity.this, new HashMap<String, Object>() {
                        {
                            put("class", "EditOrderStatus");
                            put("app", "Bts");
                            put("self_status", "4");
                            put("order_number", finalHolder.tv_ordnumber.getText().toString());
                        }
                    }, false, new DataTaskListener() {
                        @Override
                        public void success(String data) {
                            // Parses the server's reply to the status change and shows the status
                            // it returns, not the requested "4".
                            ObjectMapper mapper = new ObjectMapper();
                            try {
                                KJJHEditOrderStatus.data orderStatus = mapper.readValue(data, new TypeReference<KJJHEditOrderStatus.data>() {
                                });
                                // Each reply status sets its own label, and only some branches
                                // change the buttons: "0" shows the pay button again, and "4"
                                // hides both buttons and reloads the list.
                                if (orderStatus.getSelf_status().equals("0")) {
                                    finalHolder.tv_repayment.setText("未支付");
                                    finalHolder.bt_gopayment.setVisibility(View.VISIBLE);
                                } else if (orderStatus.getSelf_status().equals("1")){
                                    finalHolder.tv_repayment.setText("已对款");
                                } else if (orderStatus.getSelf_status().equals("2")){
                                    finalHolder.tv_repayment.setText("已支付");
                                } else if (orderStatus.getSelf_status().equals("3")){
                                    finalHolder.tv_repayment.setText("充值成功");
                                } else if (orderStatus.getSelf_status().equals("4")){
                                    finalHolder.tv_repayment.setText("已取消");
                                    // Starts a reload with the current page value; the label and
                                    // button changes right after it apply straight away, before
                                    // the reload returns.
                                    Telephone();
                                    finalHolder.bt_gopayment.setVisibility(View.GONE);
                                    finalHolder.bt_cancelOrder.setVisibility(View.GONE);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void fail(VolleyTaskError error) {

                        }
                    });
                }
            });

            // On click, this starts another TelephoneOrderActivity, sets the stored status to "1"
            // and reads it back. When the read value is "1", it calls OrderPay with this row's
            // holder and the last loaded page's info list.
            holder.bt_gopayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TelephoneOrderActivity.this, TelephoneOrderActivity.class);
                    startActivity(intent);
                    final PersonSharePreference sharePreference = new PersonSharePreference();
                    sharePreference.setStatus("1");
                    if (sharePreference.getStatus().equals("1")) {
                        ArrayList<KJOrderList.data.Info> mlist=userResumeList.getInfo();
                        OrderPay(finalHolder,mlist);
                    }
                }
            });
            return convertView;
        }

        /**
         * First marks the order as paid (self_status "2") on the server, then, once that succeeds,
         * starts the top-up request for the same row. The second step depends on the first.
         */
        public void OrderPay(final ViewHolder finalHolder, ArrayList<KJOrderList.data.Info> mlist) {
                        KJVolleyTask tv = new KJVolleyTask();
                        tv.initPOSTips(TelephoneOrderActivity.this, new HashMap<String, Object>() {
                            {
                                put("class", "EditOrderStatus");
                                put("app", "Bts");
                                put("self_status", "2");
                                // Passes the CharSequence from the text view as is; the other
                                // requests convert it to a String first.
                                put("order_number", finalHolder.tv_ordnumber.getText());
                            }
                        }, true, new DataTaskListener() {
                            @Override
                            public void success(String data) {
                                Toast.makeText(TelephoneOrderActivity.this, "保存订单号成功", Toast.LENGTH_SHORT).show();
                                ObjectMapper mapper = new ObjectMapper();
                                try {
                                    KJJHEditOrderStatus.data
                                    orderStatus = mapper.readValue(data, new TypeReference<KJJHEditOrderStatus.data>() {
                                    });
                                    // Shows the raw status string from the reply in place of a
                                    // text label.
                                    finalHolder.tv_repayment.setText(orderStatus.getSelf_status());
                                    // Runs only after a successful parse, so a bad reply never
                                    // sends a top-up request.
                                    JHTopUpPayment(finalHolder);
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
         * Posts an onlineorder top-up request built from the row's phone number, amount and order
         * number, plus a sign value computed from those same fields.
         */
        public void JHTopUpPayment(final ViewHolder finalHolder) {
            JUHEVolleyTask tv = new JUHEVolleyTask();
            // Used only to put the signature's fields together; the request itself is the HashMap.
            final JSONObject json = new JSONObject();
            tv.initPOSTWithUrl("ofpay/mobile/onlineorder", TelephoneOrderActivity.this, new HashMap<String, Object>() {
                {
                    put("phoneno", finalHolder.tv_expect.getText().toString());
                    // Removes the ￥ prefix added in getView, so a label "￥50" is sent as cardnum
                    // "50".
                    put("cardnum", finalHolder.tv_order_amount.getText().toString().replace("￥", ""));
                    put("orderid", finalHolder.tv_ordnumber.getText().toString());
                    put("key", "YOUR_JUHE_API_KEY");
                    put("OpenID", "YOUR_JUHE_OPENID");
                    String msgKey = "";
                    try {
                        json.put("cardnum", finalHolder.tv_order_amount.getText().toString().replace("￥", ""));
                        json.put("orderid", finalHolder.tv_ordnumber.getText().toString());
                        json.put("key", "YOUR_JUHE_API_KEY");
                        json.put("OpenID", "YOUR_JUHE_OPENID");
                        json.put("phoneno", finalHolder.tv_expect.getText().toString());
                        // signature source: OpenID + key + phoneno + cardnum + orderid
                        msgKey = json.get("OpenID").toString() + json.get("key").toString() + json.get("phoneno").toString() + json.get("cardnum").toString() + json.get("orderid").toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The sign is the stringToMD5 result of msgKey, so it uses the same field
                    // values that were put into the map above.
                    put("sign", tv.stringToMD5(msgKey));
                }
            }, true, new DataTaskListener() {
                @Override
                public void success(String result) {
                    Toast.makeText(TelephoneOrderActivity.this, "订单提交成功，等待充值", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void fail(VolleyTaskError error) {
                    error.getMessage();
                }
            });
        }

        /**
         * Swaps in the given list and tells the ListView to redraw. The activity passes
         * allListBean, the list the adapter already holds.
         */
        public void setData(ArrayList<KJOrderList.data.Info> mlist) {
            mList = mlist;
            notifyDataSetChanged();
        }

        /**
         * Caches a row's child views so getView does not call findViewById again on recycled rows.
         */
        class ViewHolder {
            public ImageView lv_img;
            public TextView tv_ordnumber;
            public TextView tv_expect;
            public TextView tv_order_amount;
            public TextView tv_citme;
            public Button bt_gopayment;
            public Button bt_cancelOrder;
            public TextView tv_repayment;
        }
    }
}
