/*
 * Shows a list of job categories under a parent id and lets the user drill down until a choice is
 * made. initView reads the numeric "type_id" extra, sets the title, and calls getDataFromNet with
 * flag true to fill the list with that parent's children. Tapping a row calls getDataFromNet again
 * with that row's id and flag false. If the reply parses as a list, a new ScreenActivity is
 * started for that id and this one finishes. If parsing throws, the row's title and id are
 * broadcast with action "shaixuanyong" and the screen closes.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter.ServedTypeAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJCategory;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;

public class ScreenActivity extends BaseActivity {

    private ListView listView;
    private TopView topview;
    private ServedTypeAdapter servedTypeAdapter;

    /**
     * Rows shown in the list. Only the first load (flag true) fills it, and later calls index into
     * it by the tapped position.
     */
    private ArrayList<KJCategory.Data> allListBean=new ArrayList<>();
    /**
     * Holds the last parsed reply and is overwritten on every successful response.
     */
    private ArrayList<KJCategory.Data> category=new ArrayList<>();


    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.part_sx_kj);
    }

    @Override
    protected void initView() {

        //获取类型ID
        String type_id = getIntent().getStringExtra("type_id");

      String  title ="";

        // type_id must be a numeric string or parseInt throws. Only 6, 7 and 8 give a title word
        // (part-time, internship, full-time). Any other id, such as a child category id passed on
        // drill-down, leaves the title as just the filter suffix.
        switch (Integer.parseInt(type_id)) {
            case 6:
                title = "兼职";
                break;
            case 7:
                title = "实习";
                break;
            case 8:
                title = "全职";
                break;

        }

        //标题栏设置
        topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(0xffffffff);
        topview.setAppTitle(title+"筛选");
        topview.getAppTitle().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
        topview.setLeftImageResource(R.drawable.kj_fanhui);

        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Asks for the children of the tapped row. The position is passed along so the
                // reply handler can read the same row again.
                getDataFromNet(allListBean.get(position).getCategory_id(),false,position);
            }
        });
        getDataFromNet(type_id,true,0);
    }

    private void back(int position) {
        Intent intent = new Intent();
        intent.putExtra("categoryTitle", allListBean.get(position).getTitle());
        intent.putExtra("categoryId", allListBean.get(position).getCategory_id());
        setResult(RESULT_OK, getIntent().putExtras(intent));
        overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
        finish();
    }

    /**
     * categoryId is sent as parent_id. flag true means the first fill of this screen; false means
     * a row tap, where position picks the row in allListBean.
     */
    private void getDataFromNet(final String  categoryId, final boolean flag, final int position) {

        KJVolleyTask volleyTask=new KJVolleyTask();
        volleyTask.initPOST(this, new HashMap<String, Object>() {
            {
                put("app", "Position");
                put("class", "GetCategory");
                put("parent_id",categoryId);
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String string) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    ScreenActivity.this.category = mapper.readValue(string, new TypeReference<ArrayList<KJCategory.Data>>() {
                    });

                    if(flag) {
                        allListBean.addAll(category);
                        //设置俩数据源   选项的数据源为category
                        servedTypeAdapter = new ServedTypeAdapter(ScreenActivity.this, allListBean);
                        listView.setAdapter(servedTypeAdapter);
                    }else{
                        //为了实现点击listview Item
                        Intent intent = new Intent();
                        // Restarts this screen for the tapped category, so each level gets its own
                        // instance. finish removes the current level from the back stack.
                        intent.setClass(ScreenActivity.this, ScreenActivity.class);
                        String categoryId=allListBean.get(position).getCategory_id();
                        intent.putExtra("type_id",categoryId);
                        startActivity(intent);
                        finish();


                    }

                } catch (Exception e) {
                        // On the first load a parse error just leaves the list empty. Only a row
                        // tap falls through to reporting the tapped row as the selection.
                        if (flag) return;

                    //子类里没有虽然抛异常但是还是实现了
                        Intent intent = new Intent();
                        intent.setAction("shaixuanyong");
                        intent.putExtra("categoryTitle", allListBean.get(position).getTitle());
                        intent.putExtra("categoryId", allListBean.get(position).getCategory_id());
                        sendBroadcast(intent);
                         finish();

                }

            }

            @Override
            public void fail(VolleyTaskError volleyError) {

            }
        });



    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == 8) {
            return true;

        } else  {
            return super.onKeyDown(keyCode, event);
        }
    }

}
