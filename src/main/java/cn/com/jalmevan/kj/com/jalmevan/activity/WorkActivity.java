/*
 * Shows a form for adding or editing one work-experience entry and posts it to the server. The
 * caller passes an entry through show(); a null entry puts the screen in add mode, otherwise
 * editView fills the fields from it and shows the delete button. The time range, work content and
 * category are picked in child screens opened for results with request codes 10, 11 and 12, and
 * the category id also arrives through a "position" broadcast. Save checks field lengths and
 * emptiness, then posts the whole form; delete asks for confirmation before it posts the delete
 * call.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.ServedTypeActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserResumeDetail;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.utils.Tools;
import cn.com.jalmevan.kj.com.jalmevan.views.togglebutton.ToggleButton;
import cn.com.jalmevan.views.TopView;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 添加/编辑工作经历
 */
public class WorkActivity extends BasicActivity implements View.OnClickListener {

    private Button btn_delete;
    private Button btn_save;
    private TextView tv_work_content;
    private EditText et_job_title;
    private EditText et_department;
    private EditText et_name;
    private TextView tx_input_time;
    /**
     * Entry being edited; it is null in add mode, and isAdd is derived from that null when the
     * screen starts.
     */
    private KJUserResumeDetail.Data.Work_experience work_experience;
    private boolean isAdd;
    private View rl_category;
    private TextView tv_category;
    private MyReiver myReiver;
    private ToggleButton tb_app_exit;
    /**
     * Mirrors the switch for the status field; it is changed only by the OnToggleChanged callback
     * set in initView, and save sends it as "1" or "0".
     */
    private boolean toggleOn = false;

    @Override
    protected void onInitParams(Bundle bundle) {
        work_experience = (KJUserResumeDetail.Data.Work_experience) bundle.getSerializable("work");
        // A missing or null "work" extra means a new entry; editView and the delete branch of
        // onClick read work_experience, so they must only run when this is false.
        isAdd = (null == work_experience);
    }

    /**
     * Starts the screen for a result, so the caller learns of a save through RESULT_OK; pass null
     * as work to add a new entry.
     */
    public static void show(Activity activity, Serializable work, int resquestCode) {
        Intent i = new Intent(activity, WorkActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("work", work);
        i.putExtras(b);
        activity.startActivityForResult(i, resquestCode);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_work);
        initTopView();
        initView();

        // The receiver stays registered for the whole life of the screen and fills the category
        // name and id when a "position" broadcast arrives.
        myReiver = new MyReiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("position");
        registerReceiver(myReiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setupViews; leaving the receiver registered would keep it
        // alive past this activity.
        unregisterReceiver(myReiver);
    }

    private void initTopView() {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle(isAdd ? "添加工作" : "编辑工作");
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.fanhui));
    }

    @Override
    protected void initView() {
        findViewById(R.id.rl_job_time).setOnClickListener(this);
        findViewById(R.id.rl_work_content).setOnClickListener(this);

        et_name = (EditText) findViewById(R.id.et_name);
        et_department = (EditText) findViewById(R.id.et_department);

        tv_category = (TextView) findViewById(R.id.et_category);
        rl_category = findViewById(R.id.rl_category);
        rl_category.setOnClickListener(this);

        et_job_title = (EditText) findViewById(R.id.et_job_title);
        tx_input_time = (TextView) findViewById(R.id.tx_input_time);
        tv_work_content = (TextView) findViewById(R.id.tv_work_content);

        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);

        btn_delete = (Button) findViewById(R.id.btn_delete);
        tb_app_exit = (ToggleButton) findViewById(R.id.tb_app_exit);
        tb_app_exit.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                toggleOn = on;
            }
        });

        // Runs after every view is found, since both branches touch tb_app_exit, btn_delete and
        // the text fields.
        if (isAdd) {
            addView();
        } else {
            editView();
        }
    }

    private void editView() {
        // Status "0" turns the switch off; any other value, including null, turns it on.
        if ("0".equals(work_experience.getStatus())) {
            tb_app_exit.toggleOff();
        } else {
            tb_app_exit.toggleOn();
        }
        et_name.setText(work_experience.getCompany_name());
        et_department.setText(work_experience.getDepartment());
        tv_category.setText(work_experience.getCategory_name());
        // The category id is kept as the view's tag because save sends the tag, not the shown
        // name, as category_id.
        tv_category.setTag(work_experience.getCategory_id());
        et_job_title.setText(work_experience.getPosition_name());
        tx_input_time.setText(setTime(work_experience.getBtime(), work_experience.getEtime()));
        tv_work_content.setText(work_experience.getIntroduce());

        // The raw start and end strings sit in keyed tags so save can post them unformatted while
        // the text shows the formatted range.
        tx_input_time.setTag(R.id.tag_b_time, work_experience.getBtime());
        tx_input_time.setTag(R.id.tag_e_time, work_experience.getEtime());

        btn_delete.setVisibility(View.VISIBLE);
        btn_delete.setOnClickListener(this);

    }

    /**
     * Builds the shown range: start A and end B give "A 到 B", each side first passed through
     * Tools.strToDate.
     */
    private String setTime(String btime, String etime) {
        return String.format("%s 到 %s", Tools.strToDate(btime), Tools.strToDate(etime));
    }

    private void addView() {
        tb_app_exit.toggleOff();
        btn_delete.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_job_time:
                startActivityForResult(new Intent(this, SetWorkTimeActivity.class), 10);
                break;
            case R.id.rl_work_content:
                startActivityForResult(new Intent(this, SetWorkContentActivity.class).putExtra("work", tv_work_content.getText()), 11);
                break;
            case R.id.btn_save:

                // Length limits are checked first, in this order, and the first failure shows a
                // tip and leaves the switch via break; a 17-character company name, for example,
                // stops here before the department is checked.
                if (et_name.getText().toString().length() > 16) {
                    Tips.showTips(this, "公司名称不能超过16位");
                    break;
                }
                if (et_department.getText().length() > 6) {
                    Tips.showTips(this, "所属部门不能超过6位");
                    break;
                }
                if (et_job_title.getText().length() > 6) {
                    Tips.showTips(this, "职位名称不能超过6位");
                    break;
                }
                if (tv_work_content.getText().length() > 140) {
                    Tips.showTips(this, "工作内容不能超过140位");
                    break;
                }

                // Empty fields are rejected only after the limits pass; any empty one shows a
                // single generic tip and returns without posting.
                if (et_name.length() < 1 || et_department.length() < 1 || tv_category.length() < 1 ||
                        et_job_title.length() < 1 || tx_input_time.length() < 1 || tx_input_time.length() < 1 ||
                        tv_work_content.length() < 1) {
                    Tips.showTips(this, "请完善您的信息");
                    return;
                }
                // Add and edit both post class AddWorkexperience; an edit differs only by also
                // carrying work_experience_id.
                KJVolleyTask tv = new KJVolleyTask();
                tv.initPOSTips(this, new HashMap<String, Object>() {
                    {
                        put("app", "Cas");
                        put("class", "AddWorkexperience");
                        put("company_name", et_name.getText().toString());//公司名字
                        put("user_id", AppMain.kjUserBean.id);
                        put("department", et_department.getText());//部门
                        put("category_id", tv_category.getTag());//所属行业
                        put("position_name", et_job_title.getText());//职位名称
                        // These tags are set together with the shown time text, either by editView
                        // or by the time-picker result, so the non-empty check on that text means
                        // they were filled.
                        put("btime", tx_input_time.getTag(R.id.tag_b_time));//开始时间
                        put("etime", tx_input_time.getTag(R.id.tag_e_time));//结束时间
                        put("introduce", tv_work_content.getText());//工作内容详情
                        if (!isAdd) {
                            put("work_experience_id", work_experience.getWork_experience_id());//工作经历id
                        }
                        put("status", toggleOn ? "1" : "0");//状态
                    }
                }, false, new DataTaskListener() {
                    @Override
                    public void success(String data) {
                        // Setting RESULT_OK before finish tells the launching screen that the
                        // entry was saved.
                        setResult(RESULT_OK);
                        Tips.showTips(WorkActivity.this, "保存成功");
                        finish();
                    }

                    @Override
                    public void fail(VolleyTaskError errorMsg) {
                        Tips.showTips("信息不完整，请继续完善", WorkActivity.this);
                    }
                });
                break;
            case R.id.rl_category:
                startActivityForResult(new Intent(this, ServedTypeActivity.class), 12);
                break;
            case R.id.btn_delete:
                // Reachable only in edit mode, because the delete button gets this listener only
                // in editView.
                getDelete("DeleteWorkexperience", "work_experience_id", work_experience.getWork_experience_id());
                break;
        }
    }

    private void getDelete(final String mClass, final String experience_type, final String experience_id) {
        String[] negtives = {"删除", "取消"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("确认删除")
                .setItems(negtives, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the "删除" item; index 1, "取消", has no case, so picking it just
                        // closes the list.
                        switch (which) {
                            case 0:
                                deleteExperience(mClass, experience_type, experience_id);
                                break;
                        }
                    }
                });
        builder.show();
    }

    /**
     * Posts a delete call that sends the id under the key named by experiencetype, here
     * work_experience_id, together with the current user id; on success it shows a tip and closes
     * the screen, and on failure it shows the error message.
     */
    public void deleteExperience(final String mClass, final String experiencetype, final String experience_id1) {
        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOST(this, new HashMap<String, Object>() {
            {
                put("app", "Cas");
                put("class", mClass);
                put("user_id", AppMain.kjUserBean.id);
                put(experiencetype, experience_id1);
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                Tips.showTips("删除成功");
                WorkActivity.this.finish();
            }

            @Override
            public void fail(VolleyTaskError errorMsg) {
                Tips.showTips(errorMsg.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 is the time picker: it returns raw btime and etime, which are shown formatted
        // and stored in the tags that save posts.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                String btime = data.getStringExtra("btime");
                String etime = data.getStringExtra("etime");
                tx_input_time.setText(setTime(btime, etime));
                tx_input_time.setTag(R.id.tag_b_time, btime);
                tx_input_time.setTag(R.id.tag_e_time, etime);
            }
        } else if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                String re = data.getStringExtra("content");
                tv_work_content.setText(re);
            }
        } else if (requestCode == 12) {
            if (resultCode == RESULT_OK) {
                // The category picker returns its name under "phoneNO"; only the text is updated
                // here, while the category id tag is set by MyReiver.
                String position = data.getStringExtra("phoneNO");
                tv_category.setText(position);
            }
        }
    }

    /**
     * Handles the "position" broadcast registered in setupViews, putting the category name from
     * "phoneNO" into the view's text and the id from "categoryId" into its tag.
     */
    private class MyReiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            tv_category.setText(intent.getStringExtra("phoneNO"));
            tv_category.setTag(intent.getStringExtra("categoryId"));
        }
    }
}
