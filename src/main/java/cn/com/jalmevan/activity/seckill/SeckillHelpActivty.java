/*
 * Activity for the seckill help screen. setupViews sets the layout, and initView binds the title
 * bar, sets its title and fetches the help content. The fetch posts an empty JSON body and parses
 * the reply into SuperBean<SeckillHeper>. A progress dialog is shown before the request and
 * dismissed in both the success and failure callbacks.
 */
package cn.com.jalmevan.activity.seckill;

import android.os.Bundle;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.SeckillHeper;
import cn.com.jalmevan.activity.beans.SuperBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONObject;

/**
 *帮助
 */

public class SeckillHelpActivty extends BasicActivity {

    /**
     * Null until initView binds it from the layout.
     */
    TopView topView;
    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_seckill_help);
    }

    @Override
    protected void initView() {

        topView = (TopView) findViewById(R.id.topview);
        topView.setAppTitle("秒杀帮助");
        // The request starts only after the title bar has been bound and titled.
        getHelper();
    }


    private void getHelper() {
        showProgressDialog();
        JSONObject data = new JSONObject();
        VolleyTask task = new VolleyTask(Constants.URL_SECKILL_ORDER_HELPER);
        task.initPOST(data, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                try {
                    ObjectMapper objectMapper = new ObjectMapper();
                    // A TypeReference is needed because a plain class literal cannot carry the
                    // SeckillHeper type argument of the generic SuperBean.
                    SuperBean<SeckillHeper> bean = objectMapper.readValue(data, new TypeReference<SuperBean<SeckillHeper>>() {
                    });
                    SeckillHeper data1 = bean.getData();
                } catch (Exception e) {
                } finally {
                    // The dialog is dismissed even when parsing throws.
                    dismissProgressDialog();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                // On failure the dialog is dismissed and nothing else happens.
                dismissProgressDialog();
            }
        });
    }

}
