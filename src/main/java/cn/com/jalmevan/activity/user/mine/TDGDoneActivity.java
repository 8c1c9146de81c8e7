/*
 * Lists the businesses the server returns for the current user, and opens a tapped entry's URL in
 * WebViewActivity. initView attaches a TDGAdapter to the list and then calls getTDGBusiness. That
 * method posts the user id and, on success, parses the reply with Jackson into a BusinessBean
 * whose data list goes into the adapter. The click listener reads entries back from the same
 * adapter by position. The progress dialog shown when the request starts is dismissed on both
 * success and failure.
 */
package cn.com.jalmevan.activity.user.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.commodity.WebViewActivity;
import cn.com.jalmevan.activity.user.adapter.BusinessBean;
import cn.com.jalmevan.activity.user.adapter.TDGAdapter;
import cn.com.jalmevan.common.task.HttpDataListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.XUtilsHttpTask;
import cn.com.jalmevan.common.task.XUtilsTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONObject;

/**
 * 您已是土地公
 *
 */
public class TDGDoneActivity extends BasicActivity {
    private TopView topView = null;

    private ListView listView = null;

    /**
     * Shared between the fetch callback, which fills it, and the item click listener, which reads
     * from it.
     */
    private TDGAdapter adapter = null;

    public static void show(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, TDGDoneActivity.class));
    }

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tdg_done);
    }

    @Override
    protected void initView() {
        topView = (TopView) findViewById(R.id.topview);
        topView.setAppTitle("\u4ffa\u662f\u571f\u5730\u516c");
        listView = (ListView) findViewById(R.id.tdg_done_listview);
        adapter = new TDGAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MyOnItemClickListener());
        // The fetch starts only after the adapter is attached, so the success callback always has
        // a list to fill.
        getTDGBusiness();
    }

    private void getTDGBusiness() {
        showProgressDialog();
        JSONObject jso_data = new JSONObject();
        // If the put fails, the exception is swallowed and the request is still sent without
        // user_id.
        try {
            jso_data.put("user_id", PersonSharePreference.getUserID());
        } catch (Exception e1) {
        }
        XUtilsHttpTask task = new XUtilsHttpTask(Constants.TDG_DONE_BUSINESS_REQUEST);
        task.PostRequest(true, jso_data, new HttpDataListener() {
            @Override
            public void success(String data) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    BusinessBean business = mapper.readValue(data, BusinessBean.class);
                    // An empty data list leaves the adapter unchanged, and so does any exception
                    // while parsing, because the catch below skips the update.
                    if (business != null && business.getData().size() > 0) {
                        adapter.setList(business.getData());
                    }
                } catch (Exception e) {
                }
                // This sits outside the try, so the dialog closes even when parsing throws.
                dismissProgressDialog();
            }

            @Override
            public void fail(XUtilsTaskError error) {
                Tips.showTips(TDGDoneActivity.this, error.getErrorMsg());
                dismissProgressDialog();
            }
        });
    }

    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position maps straight to the adapter index, since this list has no header
            // views.
            BusinessBean.DataBean data = adapter.getItem(position);
            WebViewActivity.show(TDGDoneActivity.this, data.getUrl(), data.getName(), false);
        }
    }
}
