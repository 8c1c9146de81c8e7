/*
 * Lists the user's data top-up orders as plain text rows in a ListView built in code. initView
 * posts one list request. On success it parses the answer, clears the adapter and adds one line
 * per order; a failed request shows the server's message.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJOrderList;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The data top-up orders of the user (Bts/OrderGetOrderList, type 2, as the phone top-up orders
 * are type 1): order number, phone, amount and time, and whether it is paid.
 */
public class FlowTopUpOrderActivity extends BasicActivity {

    private ArrayAdapter<String> adapter;

    /**
     * No extras are read; the user comes from stored preferences.
     */
    @Override
    protected void onInitParams(Bundle bundle) {
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        setContentView(list);
    }

    @Override
    protected void initView() {
        new KJVolleyTask().initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Bts");
                put("class", "OrderGetOrderList");
                // Type, p and psize are fixed, so one request fills the list and no further page
                // is ever asked for.
                put("type", 2);
                put("p", 1);
                put("psize", 20);
                // The user id is taken from stored preferences here, not from AppMain.kjUserBean
                // as on the résumé screens.
                put("user_id", PersonSharePreference.getUserID());
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                try {
                    KJOrderList.data orders = new ObjectMapper().readValue(data, KJOrderList.data.class);
                    // Clearing comes after a successful parse, so a bad answer leaves the rows
                    // already shown; a null info list leaves the list empty.
                    adapter.clear();
                    if (orders.getInfo() != null) {
                        for (KJOrderList.data.Info info : orders.getInfo()) {
                            // E.g. order N, phone M, amount 10 and time T give "N  M  ￥10  T  已支付"
                            // when self_status is "2"; any other status, null included, gives 未支付.
                            adapter.add(info.getOrder_number() + "  " + info.getMobile() + "  ￥" + info.getOrder_amount()
                                    + "  " + info.getCtime() + ("2".equals(info.getSelf_status()) ? "  已支付" : "  未支付"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                Tips.showTips(FlowTopUpOrderActivity.this, error.getMessage());
            }
        });
    }
}
