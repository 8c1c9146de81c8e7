/*
 * Edits one education entry through a form built in code: two text fields, two tappable labels
 * that open picker screens, and a save button. Picker answers come back through onActivityResult,
 * told apart by the two request codes, and fill the degree id and the start and end times held in
 * fields. save checks those fields and posts them with the typed school and major. On success it
 * returns RESULT_OK and closes; on failure the server's message is shown and the form stays open.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserResumeDetail;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Adds or edits one education entry of the résumé (Cas/AddEducationexperience, with the entry id
 * when editing): school, major, degree (picked in DegreesActivity) and years (picked in
 * SetWorkTimeActivity). The screen closes with RESULT_OK after a save.
 */
public class EducationActivity extends BasicActivity implements View.OnClickListener {

    /**
     * Request code of the degree picker; onActivityResult tells the two pickers' answers apart
     * only by these codes, so they must differ.
     */
    private static final int REQUEST_DEGREE = 10;
    private static final int REQUEST_TIME = 11;

    /**
     * The entry given to show, or null when adding; when set, it prefills the form and its own
     * entry id goes out on save.
     */
    private KJUserResumeDetail.Data.Education_experience education;
    private EditText schoolEdit;
    private EditText majorEdit;
    private TextView degreeText;
    private TextView timeText;
    private Button saveButton;
    /**
     * A degree id, not the entry's id: it comes from the picker's "eduid" extra or from the entry
     * being edited, and is sent as education_id.
     */
    private String educationId;
    private String startTime;
    private String endTime;

    /** Pass null as education to add a new entry. */
    public static void show(Activity activity, Serializable education, int requestCode) {
        Intent intent = new Intent(activity, EducationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("education", education);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onInitParams(Bundle bundle) {
        // Null here when show was given null, which puts the screen in add mode.
        education = (KJUserResumeDetail.Data.Education_experience) bundle.getSerializable("education");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        schoolEdit = new EditText(this);
        schoolEdit.setHint("学校名称");
        majorEdit = new EditText(this);
        majorEdit.setHint("专业");
        degreeText = new TextView(this);
        degreeText.setHint("学历");
        timeText = new TextView(this);
        timeText.setHint("在校时间");
        saveButton = new Button(this);
        saveButton.setText("保存");
        layout.addView(schoolEdit);
        layout.addView(majorEdit);
        layout.addView(degreeText);
        layout.addView(timeText);
        layout.addView(saveButton);
        setContentView(layout);
    }

    @Override
    protected void initView() {
        degreeText.setOnClickListener(this);
        timeText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // Only in edit mode: the entry's values fill the fields that save checks, so a save can
        // pass without reopening the pickers.
        if (education != null) {
            schoolEdit.setText(education.getSchool());
            majorEdit.setText(education.getMajor());
            educationId = education.getEducation_id();
            startTime = education.getStart_time();
            endTime = education.getEnd_time();
            timeText.setText(startTime + " 到 " + endTime);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == degreeText) {
            startActivityForResult(new Intent(this, DegreesActivity.class), REQUEST_DEGREE);
        } else if (v == timeText) {
            startActivityForResult(new Intent(this, SetWorkTimeActivity.class), REQUEST_TIME);
        } else if (v == saveButton) {
            save();
        }
    }

    private void save() {
        // An empty school or major, or no degree id or start time yet, stops the save with a tip
        // and sends nothing; e.g. a new entry with both names typed but no degree picked is
        // stopped here.
        if (schoolEdit.length() < 1 || majorEdit.length() < 1 || educationId == null || startTime == null) {
            Tips.showTips(this, "请完善您的信息");
            return;
        }
        // The map's initializer runs right here, so it takes the field values as they are at this
        // tap.
        new KJVolleyTask().initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Cas");
                put("class", "AddEducationexperience");
                put("user_id", AppMain.kjUserBean.id);
                put("school", schoolEdit.getText().toString());
                put("major", majorEdit.getText().toString());
                put("education_id", educationId);
                put("start_time", startTime);
                put("end_time", endTime);
                // The entry's own id is put only when editing, so an add request carries no
                // education_experience_id key at all.
                if (education != null) {
                    put("education_experience_id", education.getEducation_experience_id());
                }
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                // The result is set before finish so that the caller's onActivityResult receives
                // RESULT_OK.
                setResult(RESULT_OK);
                Tips.showTips(EducationActivity.this, "保存成功");
                finish();
            }

            @Override
            public void fail(VolleyTaskError error) {
                Tips.showTips(EducationActivity.this, error.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no Intent, leaves the form as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_DEGREE) {
            educationId = data.getStringExtra("eduid");
            degreeText.setText(data.getStringExtra("eduTiTLe"));
        } else if (requestCode == REQUEST_TIME) {
            // Both times are read together and shown as one "start 到 end" label.
            startTime = String.valueOf(data.getCharSequenceExtra("btime"));
            endTime = String.valueOf(data.getCharSequenceExtra("etime"));
            timeText.setText(startTime + " 到 " + endTime);
        }
    }
}
