/*
 * Lists the signed-in user's orders fetched from ORDER_ROBLIST with type "done" and opens
 * OrderDetailActivity for a chosen row. setupViews builds a bare ListView whose DoneOrdersAdapter
 * receives the handler. initView posts uid, type and an encrypted login_token, parses the reply as
 * a JSON array of RobbedBean into list, and hands list to the adapter. A message on the handler
 * carries a row position in what, which picks the order id to open.
 */
package cn.com.jalmevan.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.activity.beans.RobbedBean;
import cn.com.jalmevan.activity.order.adapter.DoneOrdersAdapter;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The orders the signed-in runner has taken (ORDER_ROBLIST with type "done"); a tap on an order
 * opens its detail.
 */
public class DoneOrdersActivity extends BasicActivity {

    /**
     * Final and refilled in place on each successful load, so the handler's index lookups see the
     * latest rows.
     */
    private final ArrayList<RobbedBean> list = new ArrayList<>();
    private DoneOrdersAdapter adapter;

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, DoneOrdersActivity.class));
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is an index into list. A sender must use a position below list.size(), for
            // example 0 for the first row, or get throws IndexOutOfBoundsException.
            OrderDetailActivity.show(DoneOrdersActivity.this, list.get(msg.what).getOrder_id());
        }
    };

    @Override
    protected void onInitParams(Bundle bundle) {
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        ListView listView = new ListView(this);
        // adapter must be set here before the load in initView succeeds, because the success
        // callback calls adapter.setData.
        adapter = new DoneOrdersAdapter(this, handler);
        listView.setAdapter(adapter);
        setContentView(listView);
    }

    @Override
    protected void initView() {
        JSONObject data = new JSONObject();
        // If a step throws, the keys after it are left out and the request below is still sent
        // with what was put so far.
        try {
            data.put("uid", PersonSharePreference.getUserID());
            data.put("type", "done");
            data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new VolleyTask(Constants.ORDER_ROBLIST).initPOSTips(this, data, false, new DataTaskListener() {
            @Override
            public void success(String responseData) {
                try {
                    // Cleared before parsing. A reply that fails to parse therefore leaves list
                    // empty while adapter.setData is skipped.
                    list.clear();
                    // The anonymous TypeReference keeps the generic element type, so elements
                    // become RobbedBean rather than plain maps. The reply must be a JSON array.
                    list.addAll(new ObjectMapper().<ArrayList<RobbedBean>>readValue(responseData,
                            new TypeReference<ArrayList<RobbedBean>>() {
                            }));
                    adapter.setData(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                Tips.showTips(DoneOrdersActivity.this, error.getMessage());
            }
        });
    }
}
