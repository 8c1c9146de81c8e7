/*
 * Shows the user's instalment orders in a pull-to-refresh list that loads ten rows per page from
 * the order-list service. initView wires both pull gestures to initDataRightLv. While page is
 * within totalpage, that method asks ListOrder for the page; past the end it shows a last-page
 * toast and ends the refresh. ListOrder parses the reply, replaces allListBean on page 1 or
 * appends to it later, hands it to the adapter and advances page. When the first order's status is
 * below 21, queryOrderStatus fetches an audit status, and updateStatus posts a differing one
 * before reloading through ListOrder.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJRYOrderList;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJRYQueryOrderStatus;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.utils.RYKJVolleyTask;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BestStageOrderActivity extends BasicActivity {
    private BestStageOrderAdapter bestStageOrderAdapter;
    /**
     * Last parsed order-list reply; queryOrderStatus compares its first order's status with the
     * fetched audit status.
     */
    KJRYOrderList.data userResumeList;
    private PullToRefreshListView partListView;
    private ListView lv_home_right;
    private Button bt_delivery;
    /**
     * Next page to request, starting at 1. It is reset to 1 on pull-down and incremented after
     * each reply that reaches success, so once page 1 has loaded it holds 2.
     */
    private int page = 1;
    private final int psize = 10;
    /**
     * Stays -1 until the first reply sets it, and initDataRightLv always sends a request while it
     * is -1, so the first load runs before the page count is known.
     */
    public int totalpage = -1;
    /**
     * Accumulated rows of every page loaded so far. The adapter is built on this same list object,
     * so clearing or appending here changes what it shows once notifyDataSetChanged runs.
     */
    private ArrayList<KJRYOrderList.data.Info> allListBean = new ArrayList<KJRYOrderList.data.Info>();

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kj_beststageorder);

    }

    @Override
    protected void initView() {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("如意分期订单");
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));

        partListView = (PullToRefreshListView) findViewById(R.id.lv_beststageorder);
        lv_home_right = partListView.getRefreshableView();
        partListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1, so the reply replaces allListBean instead of
                // appending to it.
                page = 1;
                initDataRightLv(0);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps page as the last load left it, which fetches the following page.
                initDataRightLv(1);
            }
        });
        bestStageOrderAdapter = new BestStageOrderAdapter(this, allListBean);
        lv_home_right.setAdapter(bestStageOrderAdapter);
        lv_home_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        // A negative argument marks the first load, the only case that shows the progress dialog.
        initDataRightLv(-1);
    }

    private
    void initDataRightLv(final int is_pull) {
        // is_pull is -1 for the first load, 0 for pull-down and 1 for pull-up.
        if (is_pull < 0) {
            showProgressDialog();


        }
        // With page 3 and totalpage 2 no request is sent. Instead, pull-up is turned off by
        // switching to start-only mode, and the refresh spinner is closed after a one-second
        // delay.
        if (page <= totalpage || totalpage == -1) {

            ListOrder();
        } else {
            partListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            Toast.makeText(BestStageOrderActivity.this, "已经最后一页", Toast.LENGTH_SHORT).show();
            // 延迟一秒完成刷新
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    partListView.onRefreshComplete();
                }
            }, 1000);
        }
    }

    //获取我的如意分期订单
    public void ListOrder() {
        PersonSharePreference per = new PersonSharePreference();
        // The user id comes from PersonSharePreference and is read fresh on each call.
        final String user_id = per.getUserID();
        KJVolleyTask tv = new KJVolleyTask();
        // app and class select the service, while p and psize pick the page and its size from the
        // page field as it stands when the request is built.
        tv.initPOSTips(BestStageOrderActivity.this, new HashMap<String, Object>() {
            {
                put("app", "Bts");
                put("class", "GetOrderList");
                put("user_id", user_id);
                put("p", page);
                put("psize", psize);
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                dismissProgressDialog();
                try {
                    userResumeList = new ObjectMapper().readValue(data, KJRYOrderList.data.class);
                    // Only the first order's status is checked, as an integer parsed from its
                    // string form, and a value below 21 starts a status query.
                    if (Integer.parseInt(userResumeList.getInfo().get(0).getStatus()) < 21) {
                        queryOrderStatus();
                    }
                    totalpage = userResumeList.getTotalpage();
                    // Mode BOTH turns pull-up back on after initDataRightLv may have limited it to
                    // pull-down at the last page.
                    partListView.setMode(PullToRefreshBase.Mode.BOTH);
                    if (userResumeList != null && userResumeList.getInfo() != null) {
                        if (page == 1) {
                            allListBean.clear();
                        }
                        allListBean.addAll(userResumeList.getInfo());
                        bestStageOrderAdapter.setData(allListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether or not parsing threw, so the refresh spinner never stays open
                    // after a reply.
                    partListView.onRefreshComplete();

                }
                // After a fresh first page the list scrolls back to its top row.
                if (page == 1) {
                    lv_home_right.setSelection(0);
                }
                // Runs for every reply that reaches success, so the next pull-up asks for the
                // following page.
                page++;

            }

            @Override
            public void fail(VolleyTaskError error) {
                // On failure page is left unchanged, so the next pull retries the same page.
                partListView.onRefreshComplete();
                dismissProgressDialog();
                Tips.showTips(BestStageOrderActivity.this, error.getMessage());
            }
        });

    }

    /**
     * Posts a single request field holding a JSON string with openId, merchant, orderId and
     * msgKey. On success it shows the returned audit status in tv_repay, and if that status
     * differs from the first loaded order's status it passes it to updateStatus; failures are
     * ignored.
     */
    public void queryOrderStatus() {
        RYKJVolleyTask tv = new RYKJVolleyTask();
        tv.initPOSTWithUrl("queryOrderStatus", this, new HashMap<String, Object>() {
            {
                JSONObject json = new JSONObject();
                try {
                    json.put("openId", "126356");
                    json.put("merchant", "10000");
                    json.put("orderId", "1001");
                    // msgKey is built by joining openId, merchant and orderId in that order and
                    // passing the result to tv.stringToMD5.
                    String msgKey = json.get("openId").toString() + json.get("merchant").toString() + json.get("orderId").toString();
                    json.put("msgKey", tv.stringToMD5(msgKey));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                put("request", json.toString());
            }
        }, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                ObjectMapper mapper = new ObjectMapper();
                KJRYQueryOrderStatus orderStatus;
                try {
                    orderStatus = mapper.readValue(data, new TypeReference<KJRYQueryOrderStatus>() {
                    });
                    // findViewById runs on the activity here, so the lookup is not tied to a
                    // particular list row.
                    TextView tv_repay = (TextView) findViewById(R.id.tv_repay);
                    tv_repay.setText(orderStatus.getMap().getAuditStatus());
                    //显示更新
                    if (!userResumeList.getInfo().get(0).getStatus().equals(orderStatus.getMap().getAuditStatus())) {
                        updateStatus(orderStatus.getMap().getAuditStatus().toString());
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

    //更新状态
    public void updateStatus(final String auditStatus) {
        PersonSharePreference per = new PersonSharePreference();
        final String user_id = per.getUserID();
        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(BestStageOrderActivity.this, new HashMap<String, Object>() {
            {
                put("app", "Bts");
                put("class", "GetOrderList");
                put("user_id", user_id);
                put("status ", auditStatus);
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                Toast.makeText(BestStageOrderActivity.this, "更新成功", Toast.LENGTH_SHORT).show();
                ListOrder();
            }

            @Override
            public void fail(VolleyTaskError error) {
                String s = error.getMessage();
                Toast.makeText(BestStageOrderActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });

    }

     /**
      * Shares allListBean with the activity; setData takes the list and tells the list view that
      * its rows changed.
      */
     class BestStageOrderAdapter extends BaseAdapter {
        /**
         * Row data is read by index in getCount, getItem and getView.
         */
        List<KJRYOrderList.data.Info> mList;
        Context mcContext;
        private LayoutInflater inflater;

        public BestStageOrderAdapter(Context context, List<KJRYOrderList.data.Info> list) {
            this.mList = list;
            this.mcContext = context;
            inflater = LayoutInflater.from(context);
        }

        public BestStageOrderAdapter(Context context) {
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
            // Row ids are simply positions, so ids are not stable across reloads.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final KJRYOrderList.data.Info bean = mList.get(position);
            ViewHolder holder;
            // A new row inflates the layout and caches its views in a ViewHolder kept as the tag.
            // A recycled row reuses those cached views, which is why each field below is set again
            // on every bind.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.kj_beststageorder, null);
                holder = new ViewHolder();
                holder.lv_img = (ImageView) convertView.findViewById(R.id.lv_tu);
                holder.tv_ordnumber = (TextView) convertView.findViewById(R.id.tv_ordnumber);
                holder.tv_Apple = (TextView) convertView.findViewById(R.id.tv_Apple);
                holder.tv_expect = (TextView) convertView.findViewById(R.id.tv_expect);
                holder.tv_order_amount = (TextView) convertView.findViewById(R.id.tv_order_amount);
                holder.tv_citme = (TextView) convertView.findViewById(R.id.tv_citme);
                holder.tv_repay = (TextView) convertView.findViewById(R.id.tv_repay);
                holder.bt_delivery = (Button) convertView.findViewById(R.id.bt_delivery);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ImageLoader.getInstance().displayImage(bean.getImg(), holder.lv_img, AppMain.getOpetion(R.drawable.kj_ry_tu, 0));
            holder.tv_ordnumber.setText(bean.getOrd_number());
            holder.tv_Apple.setText(bean.getGoods_name());
            holder.tv_expect.setText(bean.getPeriods() + "期");
            holder.tv_order_amount.setText("￥" + bean.getOrder_amount());
            holder.tv_citme.setText(bean.getCtime());
            // The status arrives as a string and is parsed to an int. Codes 1 to 6, 15 to 17 and
            // 20 to 23 each map to a fixed label, and any other code sets no text.
            int status = Integer.parseInt(bean.getStatus());
            if (status == 1) {
                holder.tv_repay.setText("未申请");
            } else if (status == 2) {
                holder.tv_repay.setText("已注册待申请");
            } else if (status == 3) {
                holder.tv_repay.setText("申请资料提交中");
            } else if (status == 4) {
                holder.tv_repay.setText("审核中");
            } else if (status == 5) {
                holder.tv_repay.setText("申请审核回退,请修改");
            } else if (status == 6) {
                holder.tv_repay.setText("审核通过");
            } else if (status == 15) {
                holder.tv_repay.setText("送货中");
            } else if (status == 16) {
                holder.tv_repay.setText("确认收货");
            } else if (status == 17) {
                holder.tv_repay.setText("退货");
            } else if (status == 20) {
                holder.tv_repay.setText("还款中");
            } else if (status == 21) {
                holder.tv_repay.setText("还款完成");
            } else if (status == 22) {
                holder.tv_repay.setText("审核拒绝");
            } else if (status == 23) {
                holder.tv_repay.setText("审核取消");
            }

            // The listener is replaced on every bind, so a recycled row's button opens
            // KJRYActivityDialog with this row's order number as the orderNumber extra.
            holder.bt_delivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("orderNumber", bean.getOrd_number());
                    intent.setClass(mcContext, KJRYActivityDialog.class);
                    mcContext.startActivity(intent);
                }
            });

            return convertView;
        }

        class ViewHolder {
            public ImageView lv_img;
            public TextView tv_ordnumber;
            public TextView tv_Apple;
            public TextView tv_expect;
            public TextView tv_order_amount;
            public TextView tv_citme;
            public TextView tv_repay;
            public Button bt_delivery;
        }

        public void setData(ArrayList<KJRYOrderList.data.Info> info) {
            mList = info;
            notifyDataSetChanged();
        }
    }

}
