/*
 * Sets up an order detail screen with the fill-in-stock layout. It titles the top bar, binds the
 * customer, address, payment and amount text views, and gives the horizontal goods list an adapter
 * backed by an empty list. It reads no parameters and fills in no values, so every field keeps
 * whatever the layout defines, and onClick handles nothing.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.TBoxOrderGoodsAdapter;
import cn.com.jalmevan.views.HorizontalListView;
import cn.com.jalmevan.views.TopView;

import java.util.ArrayList;

/**
 * Suppresses lint's ResourceAsColor warning for the whole class.
 */
@SuppressLint("ResourceAsColor")
public class TempleManagerPoolGoodsActivity extends BasicActivity implements View.OnClickListener {

    private TopView topview;
    private TextView order_detail_user;
    private TextView order_detail_sex;
    private TextView order_detail_mobile;
    private TextView order_detail_address;
    private HorizontalListView hListview;
    private TextView limit_amount;
    private TextView order_detail_pay_style;
    private TextView can_pay_amount;
    private TextView order_all_amount;

    @Override
    protected void onInitParams(Bundle params) {
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The ids looked up in initView must exist in this layout; if hListview is not found, the
        // setAdapter call there throws.
        setContentView(R.layout.activity_gnomes_fill_in_stock);
    }

    @Override
    protected void initView() {

        topview = (TopView)findViewById(R.id.topview);
        topview.setAppTitle("订单详情");
        order_detail_user = (TextView)findViewById(R.id.order_detail_user);
        order_detail_sex = (TextView)findViewById(R.id.order_detail_sex);
        order_detail_mobile = (TextView)findViewById(R.id.order_detail_mobile);
        order_detail_address = (TextView)findViewById(R.id.order_detail_address);
        //横向listview
        hListview = (HorizontalListView)findViewById(R.id.hListview);
        order_detail_pay_style = (TextView)findViewById(R.id.order_detail_pay_style);
        limit_amount = (TextView)findViewById(R.id.limit_amount);
        limit_amount = (TextView)findViewById(R.id.limit_amount);
        order_all_amount = (TextView)findViewById(R.id.order_all_amount);

        // The adapter starts with an empty list, so the goods strip shows no items.
        TBoxOrderGoodsAdapter boxOrderGoodsAdapter = new TBoxOrderGoodsAdapter(this);
        boxOrderGoodsAdapter.setData(new ArrayList<>());
        hListview.setAdapter(boxOrderGoodsAdapter);


    }

    @Override
    public void onClick(View view) {

    }
}
