/*
 * Form for publishing a new job posting or editing an existing one, then saving it with a single
 * POST. Each row opens a picker activity under its own request code, and onActivityResult writes
 * the choice back into a TextView, with the display text as its text and the selected id as its
 * tag. The city choice comes back through a local broadcast instead, and a global "position"
 * broadcast can also set the category. Submit checks that all eight displayed fields show text,
 * then sends the tags, the wage values stored by initWage and position_id, which stays empty for a
 * new posting.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJPositionDetail;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.TopView;

import java.util.ArrayList;
import java.util.HashMap;

public class PositionIssueActivity extends BaseActivity implements View.OnClickListener, DataTaskListener {
    private TopView topview;
    private Button commit;
    private RelativeLayout positionType;
    private RelativeLayout positionSort;
    private RelativeLayout positionName;
    private RelativeLayout positionSalary;
    private RelativeLayout positionrequire;
    private RelativeLayout positioneducational;
    /**
     * Position type row; its tag holds the type id, which is sent as type_id and passed as
     * parent_id when the category picker opens.
     */
    private TextView jianzhi;
    /**
     * Category row; it is set by request 12 or by MyReceiver, and its tag is sent as category_id.
     */
    private TextView tvGenre;
    private TextView tvName;
    private TextView tvPositionSalary;
    private TextView unlimited;
    private TextView education;
    private TextView tvCity;
    private RelativeLayout positioncity;
    private RelativeLayout positiondescribe;
    private TextView tvDescribe;
    /**
     * MyReceiver is registered with the context for the "position" action, MyBroadCastReceiver
     * with LocalBroadcastManager for the ProvinceActivity action; onDestroy unregisters both.
     */
    private MyReceiver myReceiver;
    private MyBroadCastReceiver myBroadCastReceiver;
    /**
     * Raw wage values last passed to initWage; they are sent as wage_max, wage_min and wage_type,
     * and they stay null if no wage was ever loaded or chosen.
     */
    private String highSalary;
    private String lowestSalary;
    private String Pay;
    /**
     * Empty for a new posting; edit mode copies the posting's id here, so the save request carries
     * the existing id.
     */
    public String position_id="";

    @Override
    protected void onInitParams(Bundle savedInstanceState) {


    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kj_positionissue);


    }


    @Override
    protected void initView() {
        //初始化视图
        topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.getAppTitle().setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        topview.setLeftImageResource(R.drawable.kj_fanhui);
        tvCity = (TextView) findViewById(R.id.tv_city);
        commit = (Button) findViewById(R.id.bt_submits);

        commit.setOnClickListener(this);
        positionType = (RelativeLayout) findViewById(R.id.positionType);
        positionType.setOnClickListener(this);
        positionSort = (RelativeLayout) findViewById(R.id.positionSort);
        positionSort.setOnClickListener(this);
        positionName = (RelativeLayout) findViewById(R.id.positionName);
        positionName.setOnClickListener(this);
        positionSalary = (RelativeLayout) findViewById(R.id.positionSalary);
        positionSalary.setOnClickListener(this);
        positionrequire = (RelativeLayout) findViewById(R.id.position_require);
        positionrequire.setOnClickListener(this);
        positioneducational = (RelativeLayout) findViewById(R.id.positioneducational);
        positioneducational.setOnClickListener(this);
        positioncity = (RelativeLayout) findViewById(R.id.positioncity);
        positioncity.setOnClickListener(this);
        positiondescribe = (RelativeLayout) findViewById(R.id.positiondescribe);
        positiondescribe.setOnClickListener(this);

        jianzhi = (TextView) findViewById(R.id.jianzhi);
        tvGenre = (TextView) findViewById(R.id.tv_genre);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPositionSalary = (TextView) findViewById(R.id.tv_positionSalary);
        unlimited = (TextView) findViewById(R.id.tv_unlimited);
        education = (TextView) findViewById(R.id.tv_education);
        tvCity = (TextView) findViewById(R.id.tv_city);
        tvDescribe = (TextView) findViewById(R.id.tv_describe);
        myReceiver = new MyReceiver();

        // Category updates from a global broadcast with the action "position", which carries the
        // same keys as the request 12 result.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("position");
        //注册广播接收
        registerReceiver(myReceiver, intentFilter);

        // ProvinceActivity is started without a result, so the city arrives as a local broadcast
        // whose action is ProvinceActivity's class name.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ProvinceActivity.class.getName());

        //创建对象，实现动态广播接收
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        myBroadCastReceiver = new MyBroadCastReceiver();
        localBroadcastManager.registerReceiver(myBroadCastReceiver, filter);


        //编辑时接收传入的职位信息并填入
        ArrayList<KJPositionDetail.Data> serializableExtra = (ArrayList<KJPositionDetail.Data>) getIntent().getSerializableExtra("positionDetail");

        if (serializableExtra != null) {
            KJPositionDetail.Data data = serializableExtra.get(0);
            position_id = data.getPosition_id();
            jianzhi.setText(data.getType_name());
            jianzhi.setTag(data.getType_id());
            tvGenre.setText(data.getCategory_name());
            tvGenre.setTag(data.getCategory_id());
            unlimited.setText(data.getExperience_name());
            unlimited.setTag(data.getExperience_id());
            education.setText(data.getEducation_background());
            education.setTag(data.getEducation_id());
            tvCity.setText(data.getRegion_name());
            tvCity.setTag(data.getRegion_id());
            tvName.setText(data.getPosition_name());
            tvDescribe.setText(data.getDescription());
            // The wage is formatted by initWage, which also stores the raw values that are
            // submitted later.
            initWage(data.getWage_min(),data.getWage_max(),data.getWage_type());

            topview.setAppTitle("编辑职位");
        } else {
            topview.setAppTitle("发布职位");

            //取出城市
            PersonSharePreference personSharePreference = new PersonSharePreference();
            String cityOpen = personSharePreference.getCityOpen();

            if (cityOpen != null) {
                tvCity.setText(personSharePreference.getCityOpen());
                tvCity.setTag(personSharePreference.getCityIDOpen());
            }

        }

    }

    /**
     * Shows the wage and stores the raw values for submission. Type "0" shows only the minimum as
     * an hourly rate, "1" a daily range, and "2" a monthly range in thousands; any other type
     * leaves the text unchanged. Example: ("3","5","2") shows 3K~5K/月薪.
     */
    private void initWage(String wage_min,String wage_max,String wage_type) {

        if (wage_type.equals("0")) {
            tvPositionSalary.setText(wage_min + "/时薪");
        } else if (wage_type.equals("1")) {
            tvPositionSalary.setText(String.format("%s~%s/%s", wage_min, wage_max, "日薪"));

        } else if (wage_type.equals("2")) {
            tvPositionSalary.setText(String.format("%sK~%sK/%s", wage_min, wage_max, "月薪"));

        }
        // Both bounds empty, or both "0" as below, replace the formatted text with 面议; these
        // checks run after the type branch, so they win. For example, ("0","0","1") first becomes
        // 0~0/日薪, then 面议.
        if(wage_min.equals("")&&wage_max.equals("")){
            tvPositionSalary.setText( "面议");
        }

        if(wage_min.equals("0")&&wage_max.equals("0")){
            tvPositionSalary.setText( "面议");
        }
        // Stored even when the display reads 面议, so the server still receives the raw bounds.
        highSalary = wage_max;
        lowestSalary = wage_min;
        Pay = wage_type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes match onClick: 11 type, 12 category, 13 name, 55 wage, 56 experience, 57
        // education, 58 description. A result other than RESULT_OK leaves the row as it was.
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                // The type and category pickers both return the display text under "phoneNO" and
                // the id under "categoryId".
                jianzhi.setText(data.getStringExtra("phoneNO"));
                jianzhi.setTag(data.getStringExtra("categoryId"));
            }
        } else if (requestCode == 12) {
            if (resultCode == RESULT_OK) {
                tvGenre.setText(data.getStringExtra("phoneNO"));
                tvGenre.setTag(data.getStringExtra("categoryId"));

            }
        } else if (requestCode == 13) {
            if (resultCode == RESULT_OK) {
                String etName = data.getStringExtra("etName");
                // An empty name from the picker keeps the current name.
                if (etName != null && !etName.equals("")) {
                    tvName.setText(etName);
                }
            }
        } else if (requestCode == 55) {
            if (resultCode == RESULT_OK) {
                //价格返回值
                String highSalary = data.getStringExtra("lowestSalary");
                String lowestSalary = data.getStringExtra("highSalary");
                String Pay = data.getStringExtra("Pay");
                initWage(highSalary,lowestSalary,Pay);
            }

        } else if (requestCode == 56) {
            if (resultCode == RESULT_OK) {
                String experienceName = data.getStringExtra("experienceName");
                unlimited.setText(experienceName);
                unlimited.setTag(data.getStringExtra("experienceId"));

            }
        } else if (requestCode == 57) {
            if (resultCode == RESULT_OK) {
                String ducationBackground = data.getStringExtra("ducationBackground");
                education.setText(ducationBackground);
                education.setTag(data.getStringExtra("ducationId"));

            }
        } else if (requestCode == 58) {
            if (resultCode == RESULT_OK) {
                // Text returned by PositionDescribeActivity under "entry".
                String entry = data.getStringExtra("entry");
                tvDescribe.setText(entry);

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positionType:
                //职位类型
                Intent intentType = new Intent(this, ServedTypeActivity.class);
                // This is the same activity as the category row; this launch sends "first" and no
                // parent_id.
                intentType.putExtra("first", true);
                startActivityForResult(intentType, 11);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.positionName:
                //职位名称
                Intent intentCategory = new Intent(this, ServedCategoryActivity.class);

                intentCategory.putExtra("tv_name",tvName.getText().toString().toString());
                startActivityForResult(intentCategory, 13);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.positionSalary:
                //职位薪酬
                Intent intentPay = new Intent(this, ServedPayActivity.class);
                startActivityForResult(intentPay, 55);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.position_require:
                //经验要求跳转
                Intent intentRequirement = new Intent(this, ERequirementActivity.class);
                startActivityForResult(intentRequirement, 56);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;

            case R.id.positioneducational:
                //学历要求跳转
                Intent intentducation = new Intent(this, DducationRequiretActivity.class);
                startActivityForResult(intentducation, 57);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.positioncity:

                //城市选择跳转
                Intent provinceActivity = new Intent(this, ProvinceActivity.class);
                // Started without a result; the choice comes back through MyBroadCastReceiver.
                startActivity(provinceActivity);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.positiondescribe:
                Intent intentposition = new Intent(this, PositionDescribeActivity.class);
                // The current description goes out as "tvDescribe" and returns under request 58.
                intentposition.putExtra("tvDescribe",tvDescribe.getText().toString());
                startActivityForResult(intentposition, 58);
                //职位描述
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                break;
            case R.id.positionSort:
                // The category depends on the type: without a chosen type there is no parent_id to
                // send, so the picker is not opened.
                if ((jianzhi.getText().toString().trim() != null) && !"".equals(jianzhi.getText().toString().trim())) {
                    //职位分类
                    Intent intentSort = new Intent(this, ServedTypeActivity.class);
                    intentSort.putExtra("parent_id", String.valueOf(jianzhi.getTag()));

                    startActivityForResult(intentSort, 12);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                } else {
                    Toast.makeText(this,"你还没有选择类型",Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.bt_submits:
                // All eight displayed texts must be non-blank after trimming; only the texts are
                // checked, while the id tags and wage fields are sent as they stand.
                if ((jianzhi.getText().toString().trim() != null) && !"".equals(jianzhi.getText().toString().trim()) &&
                        (tvGenre.getText().toString().trim() != null) && !"".equals(tvGenre.getText().toString().trim()) &&
                        (unlimited.getText().toString().trim() != null) && !"".equals(unlimited.getText().toString().trim()) &&
                        (education.getText().toString().trim() != null) && !"".equals(education.getText().toString().trim()) &&
                        (tvCity.getText().toString().trim() != null) && !"".equals(tvCity.getText().toString().trim()) &&
                        (tvName.getText().toString().trim() != null) && !"".equals(tvName.getText().toString().trim()) &&
                        (tvDescribe.getText().toString().trim() != null) && !"".equals(tvDescribe.getText().toString().trim()) &&
                        (tvPositionSalary.getText().toString().trim() != null) && !"".equals(tvPositionSalary.getText().toString().trim())

                ) {

                    KJVolleyTask tv = new KJVolleyTask();

                    // Tag and text values are read when this map is built, at the moment of the
                    // click.
                    tv.initPOSTips(this, new HashMap<String, Object>() {

                        {
                            put("app", "Position");
                            put("class", "addPositionName");
                            put("position_id",position_id);
                            // The company id comes from the user bean held statically by AppMain.
                            put("company_id", AppMain.kjUserBean.id);
                            put("type_id", jianzhi.getTag());
                            put("category_id", tvGenre.getTag());
                            put("position_name", tvName.getText().toString());
                            put("wage_min", lowestSalary);
                            put("wage_max", highSalary);
                            put("wage_type", Pay);
                            put("education_id", education.getTag());
                            put("experience_id", unlimited.getTag());
                            put("region_id", tvCity.getTag());
                            put("description", tvDescribe.getText().toString());


                        }


                    }, false, new DataTaskListener() {
                        @Override
                        public void success(String data) {

                            Toast.makeText(PositionIssueActivity.this,"保存成功",Toast.LENGTH_SHORT).show();

                            // RESULT_OK tells the launching screen that the posting was saved.
                            setResult(RESULT_OK);
                            overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
                            finish();
                        }

                        @Override
                        public void fail(VolleyTaskError volleyTaskError) {
                            // On failure the form stays open with its values intact.
                            String message = volleyTaskError.getMessage();

                        }
                    });

                } else {
                    Toast.makeText(this,"信息填写不完整",Toast.LENGTH_SHORT).show();

                }

                break;


        }


    }

    /**
     * The save request uses its own anonymous listener, so these interface methods are empty.
     */
    @Override
    public void success(String data) {

    }

    @Override
    public void fail(VolleyTaskError volleyTaskError) {

    }

    /**
     * Handles the local city broadcast from ProvinceActivity, with the name under "provincename"
     * and the id under "Provinceid".
     */
    private class MyBroadCastReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {

            tvCity.setText(intent.getStringExtra("provincename"));
            tvCity.setTag(intent.getStringExtra("Provinceid"));

        }
    }

    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            tvGenre.setText(intent.getStringExtra("phoneNO"));
            tvGenre.setTag(intent.getStringExtra("categoryId"));

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters both receivers registered in initView; the global one has no null check, so
        // it depends on initView having run.
        unregisterReceiver(myReceiver);
        if (myBroadCastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(myBroadCastReceiver);
        }
    }

}
