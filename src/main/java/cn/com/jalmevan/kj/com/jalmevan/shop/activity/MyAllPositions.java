/*
 * Shows the my_kj_allpositions layout and nothing more. The click handler and both data-task
 * callbacks have empty bodies, so no request is sent and no view responds to input.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;

public class MyAllPositions extends BasicActivity implements View.OnClickListener, DataTaskListener {

    @Override
    protected void onInitParams(Bundle bundle) {
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The layout is set here, and no views are looked up afterwards.
        setContentView(R.layout.my_kj_allpositions);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void success(String data) {

    }

    @Override
    public void fail(VolleyTaskError error) {

    }

    @Override
    public void onClick(View v) {

    }
}
