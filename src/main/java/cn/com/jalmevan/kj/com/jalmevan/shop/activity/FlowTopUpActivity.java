/*
 * Lets the user pick a data top-up denomination and returns the choice to the caller. initView
 * requests "flow/list" through JUHEVolleyTask_V. It parses the reply into a list of JHFlow.Result,
 * shows it through FlowAdapter, and only then installs the click handler. A click puts the chosen
 * entry's "p" and "inprice" into the result, sets RESULT_OK and finishes. Parse errors are printed
 * and leave the list empty.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.JHFlow;
import cn.com.jalmevan.kj.com.jalmevan.utils.JUHEVolleyTask_V;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class FlowTopUpActivity extends BasicActivity implements DataTaskListener {
    private ListView lv_listView;
    /**
     * Appended to, not replaced, when a response arrives, and handed to FlowAdapter as its backing
     * list.
     */
    private ArrayList<JHFlow.Result> allListBean = new ArrayList<>();
    private FlowAdapter flowAdapter;
    private TopView topview;

    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kj_flow);
    }

    @Override
    protected void initView() {
        topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("面额选择");
        topview.getAppTitle().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        topview.setLeftImageResource(R.drawable.kj_fanhui);

        lv_listView = (ListView) findViewById(R.id.lv_flow);
        JUHEVolleyTask_V tv = new JUHEVolleyTask_V();
        tv.initPOSTips("flow/list", this,
                new HashMap<String, Object>() {
                    {
                        put("key", "YOUR_JUHE_API_KEY");
                    }
                }, false, new DataTaskListener() {
                    @Override
                    public void success(String result) {
                        ObjectMapper mapper = new ObjectMapper();

                        try {
                            final ArrayList<JHFlow.Result> order = mapper.readValue(result, new TypeReference<ArrayList<JHFlow.Result>>() {
                            });
                            allListBean.addAll(order);
                            flowAdapter = new FlowAdapter(FlowTopUpActivity.this, allListBean);
                            lv_listView.setAdapter(flowAdapter);
                            // The click listener is set only after a successful parse, so rows
                            // cannot be tapped before data exists.
                            lv_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent();

                                    // A click at position n returns the n-th flow of the first
                                    // result only, so this relies on FlowAdapter listing those
                                    // flows in that same order.
                                    intent.putExtra("p", order.get(0).getFlows().get(position).getP());
                                    intent.putExtra("inprice", order.get(0).getFlows().get(position).getInprice());
                                    // putExtras copies the new values into the launching intent,
                                    // so the caller gets back its original extras plus "p" and
                                    // "inprice".
                                    setResult(RESULT_OK, getIntent().putExtras(intent));
                                    overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
                                    finish();
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void fail(VolleyTaskError error) {
                        String error_code = error.getMessage();
                    }
                });
    }

    /**
     * Both listener methods on the activity are empty; the list request passes its own anonymous
     * listener.
     */
    @Override
    public void success(String data) {

    }

    @Override
    public void fail(VolleyTaskError error) {

    }
}
