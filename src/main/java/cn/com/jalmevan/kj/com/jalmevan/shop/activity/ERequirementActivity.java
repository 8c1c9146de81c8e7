/*
 * Picks a work-experience option and hands it back to the calling screen. On startup it posts a
 * "Position"/"GetExperience" request and parses the JSON reply into a list of options. It then
 * shows them through RequirementAdapter. Tapping a row returns RESULT_OK with the chosen
 * experience id and name, then finishes. The activity's own success and fail methods are empty;
 * only the anonymous listener handles the reply.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJExperience;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;

public class ERequirementActivity extends BaseActivity implements DataTaskListener {

    private TopView topview;
    private ListView lv_requirement;

    /**
     * Grows by one whole reply each time success runs, and is the list the adapter displays.
     */
    private ArrayList<KJExperience.Data> allListBean = new ArrayList<>();


    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        setContentView(R.layout.activity_kj_erequirement);
    }

    @Override
    protected void initView() {
        topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);

        topview.setAppTitle("选择职位经验");
        topview.getAppTitle().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        topview.setLeftImageResource(R.drawable.kj_fanhui);
        lv_requirement = (ListView) findViewById(R.id.lv_requirement);

        // The request is sent from initView, so it is issued once the views it fills have been
        // looked up.
        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Position");
                put("class", "GetExperience");
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // The reply must be a JSON array of experience objects; any other shape throws
                    // and lands in the catch below.
                    final ArrayList<KJExperience.Data> category = mapper.readValue(data,
                            new TypeReference<ArrayList<KJExperience.Data>>() {
                            });
                    // Appends rather than replaces, so a second reply would show both sets of
                    // rows.
                    allListBean.addAll(category);
                    // A new adapter is built per reply instead of notifying an existing one.
                    RequirementAdapter requirementAdapter = new RequirementAdapter(ERequirementActivity.this, allListBean);
                    lv_requirement.setAdapter(requirementAdapter);
                    lv_requirement.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent=new Intent();
                            // Values are taken from the list parsed in this reply, indexed by the
                            // tapped row position.
                            intent.putExtra("experienceId",category.get(position).getExperience_id());
                            intent.putExtra("experienceName",category.get(position).getExperience_name());
                            // The picked values are merged into this
                            // activity's own launch intent and sent back with it.
                            setResult(RESULT_OK, getIntent().putExtras(intent));
                            // Called before finish so the given enter and exit animations play as
                            // this screen closes.
                            overridePendingTransition(R.anim.out_to_left,
                                    R.anim.in_from_right);
                            finish();
                        }
                    });
                } catch (Exception e) {
                    // A parse failure only logs, leaving the list empty with no message to the
                    // user.
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {

            }
        });

    }

    @Override
    public void success(String data) {

    }

    @Override
    public void fail(VolleyTaskError error) {

    }

}
