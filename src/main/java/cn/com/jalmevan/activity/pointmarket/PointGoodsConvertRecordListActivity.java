/*
 * Shows the user's redemption records as a paged pull-to-refresh list. loadData posts uid and
 * page, appends each parsed page to allListBean and hands it to the adapter. Pull-down resets to
 * page 1, and pull-up requests the next page. Tapping a row opens the detail screen with that
 * record's order id and goods type and remembers its index. onResume then reads the
 * PointMarketDataCenter flag the detail screen sets after a cancel and marks that row cancelled
 * without reloading.
 */
package cn.com.jalmevan.activity.pointmarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.ConvertRecordListBean;
import cn.com.jalmevan.common.app.PointMarketDataCenter;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//兑换记录
public class PointGoodsConvertRecordListActivity extends BasicActivity implements  View.OnClickListener, AdapterView.OnItemClickListener {

    private TopView topView;

    private PullToRefreshListView mPullToRefreshListView;
    private PointGoodsConvertRecordAdapter convertRecordAdapter;
    private ListView listview;
    /**
     * Accumulates every loaded page; it is cleared only when the response for page 1 arrives.
     */
    private List<ConvertRecordBean> allListBean=new ArrayList<>();
    private TextView  gnomes_temple_manager_sale_nodata_txt;
    /**
     * Next page to request. It starts at 1, is reset to 1 by pull-down and is incremented after
     * every successful response, even one that fails to parse.
     */
    private int page=1;
    /**
     * Index into allListBean of the last tapped record; onResume uses it to update that record.
     */
    private int selectPosition;//在全部数据中的角标
    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_point_goods_convert_record);
    }

    @Override
    protected void initView() {
        topView = (TopView) findViewById(R.id.topview);
        topView.setAppTitle("兑换记录");
        mPullToRefreshListView = (PullToRefreshListView)findViewById(R.id.point_goods_convert_record_list);
        gnomes_temple_manager_sale_nodata_txt=(TextView)findViewById(R.id.gnomes_temple_manager_sale_nodata_txt);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                loadData(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(1);
            }

        });


        listview=mPullToRefreshListView.getRefreshableView();
        convertRecordAdapter=new PointGoodsConvertRecordAdapter(mActivity);
        listview.setAdapter(convertRecordAdapter);
        listview.setOnItemClickListener(this);
        // -1 marks the first load, the only case that shows a progress dialog; pulls pass 0 or 1
        // and rely on the pull indicator.
        loadData(-1);
    }

    private void loadData(int is_pull) {

        JSONObject jobj = new JSONObject();
        try {
            int uid= Integer.valueOf(PersonSharePreference.getUserID());
            jobj.put("uid", uid);
            jobj.put("page", page);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if(is_pull<0){
            showProgressDialog();
        }

        VolleyTask vt = new VolleyTask(Constants.POINT_HOST_POINTS_EXCHANGELOGS);
        vt.initPOST(jobj, true, new DataTaskListener() {
            @Override
            public void success(String data) {


                dismissProgressDialog();
                try {

                   ConvertRecordListBean convertRecordListBean = new ObjectMapper().readValue(data,  ConvertRecordListBean.class);
                    if (convertRecordListBean != null&&convertRecordListBean.getData()!=null) {
                        // A page-1 response replaces the list instead of appending, so pull-down
                        // does not duplicate records.
                        if (page == 1) {
                            allListBean.clear();
                        }
                        allListBean.addAll(convertRecordListBean.getData());
                       convertRecordAdapter.setData(allListBean);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                } finally {
                    // Ends the pull indicator whether or not parsing succeeded.
                    mPullToRefreshListView.onRefreshComplete();
                }
                if (page == 1) {
                    listview.setSelection(0);
                }
                // Example: the first load requests page 1 and page becomes 2, the next pull-up
                // requests 2 and leaves 3, and pull-down sets it back to 1.
                page++;
                doAfter();
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                Tips.showTips(mActivity, error.getMessage());
                // On failure page is not advanced, so the next pull-up asks for the same page
                // again.
                mPullToRefreshListView.onRefreshComplete();
            }
        });











    }

    private void doAfter() {
        // Swaps the list for the no-data text when nothing has been loaded, and back again once
        // records exist.
        if (allListBean.size() != 0) {
            mPullToRefreshListView.setVisibility(View.VISIBLE);
           gnomes_temple_manager_sale_nodata_txt.setVisibility(View.GONE);
        } else {

            mPullToRefreshListView.setVisibility(View.GONE);
            gnomes_temple_manager_sale_nodata_txt.setVisibility(View.VISIBLE);

        }
    }



    @Override
    protected void onResume() {
        super.onResume();
     if(allListBean==null||allListBean.size()==0){

     }else{

         // The bounds check guards against a list that has been reloaded shorter since the tap.
         if(selectPosition<allListBean.size()){
             if(  PointMarketDataCenter.getInstance().getRecordChangePointion()==1){

                 // Resetting the flag to 0 makes the change apply once; status 2 matches the
                 // detail screen's cancelled status.
                 PointMarketDataCenter.getInstance().setRecordChangePointion(0);//改成初始值
                 allListBean.get(selectPosition).setStatus(2);//状态改成已取消
                 convertRecordAdapter.notifyDataSetChanged();

            }
         }

     }
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
       // Subtracts 1 from the ListView position to get the data index, so position 1 opens record
       // 0.
       selectPosition=position-1;

        Intent intent = new Intent(mActivity, PointGoodsConvertRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", allListBean.get(selectPosition).getOrder_id());
        bundle.putInt("goodsType", allListBean.get(selectPosition).getGoods_type());


        intent.putExtras(bundle);
        startActivity(intent);



    }
}
