/*
 * Shows the shipping progress for one ordered item, together with its delivery address. The order
 * id, item id, address, recipient and phone come from the launch bundle. initView fills the
 * address header from those values, then posts a request with the order and item ids plus the
 * stored user and building ids. On success the JSON is parsed with Jackson and the tracking
 * entries go to the list adapter. On failure the list is hidden and the error text is shown
 * instead. The bundle fields must be set before initView runs, because both the header and the
 * request read them.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.LogisticsInfoListAdapter;
import cn.com.jalmevan.activity.beans.LogisticListBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 物流详情列表
 */

@SuppressLint("ResourceAsColor")
public class LogisticsInfoListActivity extends BasicActivity implements View.OnClickListener{

    //topview
    private TopView topview;

    private TextView logistics_address,logistics_user,logistics_mobile,logistics_no_data;
    private ListView logistics_list;
    private LogisticsInfoListAdapter infoListAdapter;

    /**
     * Order and item ids. They stay 0 when no bundle arrives, because int fields default to 0, and
     * 0 is then sent in the request.
     */
    private int oid,gid;
    /**
     * These are only displayed. With no bundle they stay null, and the address label then reads
     * the prefix followed by "null" through string concatenation.
     */
    private String address,addressee,mp;

    /**
     * Rows handed to the adapter. This class only appends to the list and never clears it.
     */
    ArrayList<LogisticListBean.LogisticsBean>allListBean=new ArrayList<>();

    @Override
    protected void onInitParams(Bundle bundle) {
        if (bundle !=null){
            oid = bundle.getInt("oid");
            gid =bundle.getInt("gid");
            address=bundle.getString("address");
            addressee=bundle.getString("addressee");
            mp=bundle.getString("mp");
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_treasure_logistics_info);
    }

    @Override
    protected void initView() {
        topview = (TopView) findViewById(R.id.topview);
        topview.setAppTitle("查看物流");

        logistics_address =(TextView)findViewById(R.id.logistics_address);
        logistics_user =(TextView)findViewById(R.id.logistics_user);
        logistics_mobile =(TextView)findViewById(R.id.logistics_mobile);
        logistics_list =(ListView)findViewById(R.id.logistics_list);
        logistics_no_data =(TextView)findViewById(R.id.logistics_no_data);

        // The adapter is attached before the request starts, so the success callback only has to
        // call setData.
        infoListAdapter=new LogisticsInfoListAdapter(this);
        logistics_list.setAdapter(infoListAdapter);
        showAddress();
        getLogisticsInfo();
    }
    private void getLogisticsInfo(){
        // If building the payload throws, the method returns and no request is sent.
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("oid",oid);
            jobj.put("gid", gid);
            jobj.put("uid", PersonSharePreference.getUserID());
            jobj.put("build_id", PersonSharePreference.getChoiceBuildSelectId());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        VolleyTask vt = new VolleyTask(Constants.TBOX_ORDERMASTER_LOGISTICS);
        vt.initPOST(jobj, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                // The progress dialog is dismissed first on both the success and the failure path.
                dismissProgressDialog();
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        LogisticListBean responseBean = mapper.readValue(data, LogisticListBean.class);
                        // A null response or null data returns silently, leaving the list empty
                        // and the no-data text hidden.
                        if (responseBean ==null||responseBean.getData()==null){
                            return;
                        }
                        LogisticListBean.TrackInfoBean trackInfoBean=responseBean.getData();
                        if(trackInfoBean==null||trackInfoBean.getTrackInfo()==null){
                            return;
                        }
                        // The server entries are appended and then one default-constructed bean is
                        // added, so the adapter receives one more row than the server sent; for
                        // example, 3 tracking steps give 4 rows.
                        allListBean.addAll(trackInfoBean.getTrackInfo());
                        LogisticListBean.LogisticsBean bean=new LogisticListBean.LogisticsBean();
                        allListBean.add(bean);
                        infoListAdapter.setData(allListBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                // On failure the list is swapped for the no-data view, which shows the error
                // message.
                loadAfter(error.getMessage());
            }
        });
    }
    private void loadAfter(String tips){
        logistics_list.setVisibility(View.GONE);
        logistics_no_data.setVisibility(View.VISIBLE);
        logistics_no_data.setText(tips);
    }

    private void showAddress(){
        logistics_address.setText("收货地址："+address);
        logistics_user.setText(addressee);
        logistics_mobile.setText(mp);
    }
    @Override
    public void onClick(View v) {
        // No view ids are handled, so every click falls through to default.
        switch (v.getId()) {
            default:
                break;
        }
    }

}
