/*
 * Lets the user drill down through regions with one screen per level. Each instance requests the
 * child regions of a parent id, lists them, and on a tap either restarts itself with the chosen
 * region as the new parent or saves the choice and announces it. Opened without extras it starts
 * from the default id with the title "全国". A final choice is stored through PersonSharePreference
 * and sent as a local broadcast whose action is this class's name, carrying "Provinceid" and
 * "provincename".
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter.ProvinceAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJRegionByPid;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;

public class ProvinceActivity extends BaseActivity implements View.OnClickListener, DataTaskListener {
    /**
     * Delivers the final choice to receivers in the same app.
     */
    LocalBroadcastManager localBroadcastManager;
    private TopView topview;
    private ListView lv_province;
    private String provinceid;
    private String provincename;
    /**
     * Static, so every instance shares it; the code here only resets it to zero on a final choice.
     */
    private static int clickcount = 0;
    ProvinceAdapter adapter;

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    public static void show(Activity activity) {
        Intent intent = new Intent(activity, ProvinceActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kj_province);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        //获取省份的id和位置名称
        provinceid = getIntent().getStringExtra("Provinceid");
        if (TextUtils.isEmpty(provinceid)) {
            // This root id is used when no parent is passed, for example when the screen is opened
            // through show.
            provinceid = "3743";
        }
        provincename = getIntent().getStringExtra("provincename");
        if (TextUtils.isEmpty(provincename)) {
            provincename = "全国";
        }
        KJVolleyTask tv = new KJVolleyTask();
        // The activity is its own listener: success fills the list and fail does nothing.
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Base");
                put("class", "GetCityByPid");
                put("pid", provinceid);
            }
        }, false, this);
    }

    @Override
    protected void initView() {
        topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle(provincename);
        topview.setLeftImageResource(R.drawable.kj_fanhui);
        lv_province = (ListView) findViewById(R.id.lv_province);
        // The adapter is assigned only when the region request succeeds, in initView(ArrayList).
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KJRegionByPid.Data posttion = adapter.getItem(position);
                provinceid = String.valueOf(posttion.getRegion_id());
                provincename = posttion.getRegion_name();


                Intent intent = new Intent();
                intent.putExtra("Provinceid", provinceid);
                intent.putExtra("provincename", provincename);

                // b marks a region as having a further level: one of the four names listed, or a
                // name where "省" appears after the first character. For example "广东省" gives index
                // 2 and drills down, while "深圳" gives -1 and ends the choice.
                boolean b = false;

                if (provincename.equals("北京") || provincename.equals("上海") || provincename.equals("天津") || provincename.equals("重庆")) {
                    b = true;
                } else {
                    int i = provincename.lastIndexOf("省");
                    if (i > 0) {
                        b = true;
                    } else {
                        b = false;
                    }
                }


                // "全国" always ends the choice, even though it can also come from the list.
                if (provincename.equals("全国") || !b) {
                    PersonSharePreference psp = new PersonSharePreference();
                    psp.setCityOpen(provincename);
                    psp.setCityIDOpen(provinceid);
                    intent.setAction(ProvinceActivity.class.getName());
                    localBroadcastManager.sendBroadcast(intent);
                    clickcount = 0;

                    finish();
                } else {
                    // The next level is a new instance of this activity with the picked id as its
                    // parent, and CLEAR_TOP together with finish closes the current level instead
                    // of keeping it behind the new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(ProvinceActivity.this, ProvinceActivity.class);
                    startActivity(intent);
                    // Slides the new level in from the right.
                    overridePendingTransition(R.drawable.in_from_right, R.drawable.out_to_left);
                    finish();
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Called from success, it replaces the adapter with one built over the newly parsed regions.
     */
    public void initView(ArrayList<KJRegionByPid.Data> regionByPid) {
        adapter = new ProvinceAdapter(this, regionByPid);
        lv_province.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void success(String data) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            // The response is expected to be a JSON array of region objects; a parse error is only
            // logged, and no list is shown.
            ArrayList<KJRegionByPid.Data> regionByPid = mapper.readValue(data, new TypeReference<ArrayList<KJRegionByPid.Data>>() {
            });
            initView(regionByPid);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void fail(VolleyTaskError error) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return event.getAction() == 8 ? true : super.onKeyDown(keyCode, event);
    }
}
