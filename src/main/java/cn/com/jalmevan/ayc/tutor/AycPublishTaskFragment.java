/*
 * Collects the fields of a new task (title, type, salary, enrollment and signup counts, city,
 * start, end and signup cut-off dates, description, PK task, harvest and highlights) and submits
 * them to the server as one TaskAdd. Clicks on every row go through onClick, which opens a bottom
 * popup, a date picker or a separate editing screen. Popups and pickers write straight into the
 * fragment's fields, while editing screens hand their values back through onActivityResult,
 * matched by the REQUEST_CODE constants. publishTask reads this shared state, checks the fields in
 * a fixed order, turns the dates into epoch seconds, sends the request and closes the fragment if
 * the server reports success.
 */
package cn.com.jalmevan.ayc.tutor;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.task.PkTaskAdd;
import cn.com.jalmevan.ayc.model.task.TaskAdd;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.sell.view.MyEditText;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements View.OnClickListener so that one onClick handles every clickable row and the publish
 * button registered in initView.
 */
public class AycPublishTaskFragment extends BaseFragment  implements View.OnClickListener{


    /**
     * Each request code pairs one editing screen launched from onClick with its case in
     * onActivityResult, so the values must stay distinct.
     */
    public static final int REQUEST_CODE_HIGHLIGHTS = 101;
    public static final int REQUEST_CODE_TASK_DES = 102;
    public static final int REQUEST_CODE_TASK_PK = 103;
    public static final int REQUEST_CODE_TASK_HARVSET = 104;

    private EditText mEnrollNumEt;
    private EditText mSignupNumEt;
    private MyEditText mTitleEt;
    private TextView mTitleNumTv;
    private TextView mTvTaskType;
    private TextView mTvCity;
    private EditText mTaskSalaryEt;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private TextView mTvCutOffTime;
    private TextView mTvTaskDes;
    private TextView mTvTaskPk;
    private TextView mTvTaskHarvet;
    private TextView mTvHighlight;
    private Button mBtnPublish;

    private PopupWindow mPopupTaskType;
    /**
     * mTaskTypeId stays 0 until a radio button in the type popup is checked; both publishTask and
     * the PK row treat 0 as no type chosen.
     */
    private String mTaskType = "";
    private int mTaskTypeId = 0;
    private PopupWindow mPopupCity;
    /**
     * -1 marks no city chosen, because 0 is itself a valid selection (the first radio button), so
     * 0 cannot serve as the empty value.
     */
    private int cityId = -1;
    private String mCity = "";
    /**
     * Date strings are built as year-MM-dd with zero padding and parsed again with a time suffix
     * in publishTask.
     */
    private String mStartDate;
    private String mEndDate;
    private String mCutDate;
    private int taskPayment = 0;
    /**
     * Months are zero-based, as Calendar and DatePicker supply them. A year of 0 means the date is
     * unset or was cleared by a conflicting start date, even if the matching string still holds an
     * old value.
     */
    private int mStartYear;
    private int mStartMonth;
    private int mStartDay;
    private int mEndYear;
    private int mEndMonth;
    private int mEndDay;
    private int mCutYear;
    private int mCutMonth;
    private int mCutDay;
    private String taskDescription;
    /**
     * Stays 0 until the PK screen returns an id; publishTask rejects 0.
     */
    private int pkTagId;
    private String pkContent;
    private String taskHarvet;
    /**
     * Highlight ids returned by the highlights screen; the list is replaced as a whole on each
     * result, not appended to.
     */
    private ArrayList<Integer> highlights=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.ayc_fragment_publish_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleEt = (MyEditText)findViewById(R.id.et_title);
        mTitleNumTv = (TextView)findViewById(R.id.tv_title_num);
        mTvTaskType = (TextView)findViewById(R.id.tv_task_type);
        mTaskSalaryEt = (EditText)findViewById(R.id.et_task_salary);
        mEnrollNumEt = (EditText)findViewById(R.id.et_task_enroll_num);
        mSignupNumEt = (EditText)findViewById(R.id.et_task_signup_num);
        mTvCity = (TextView)findViewById(R.id.tv_city);
        mTvStartTime = (TextView)findViewById(R.id.tv_start_time);
        mTvEndTime = (TextView)findViewById(R.id.tv_end_time);
        mTvCutOffTime = (TextView)findViewById(R.id.tv_cut_off_time);
        mTvTaskDes = (TextView)findViewById(R.id.tv_task_description);
        mTvTaskPk = (TextView)findViewById(R.id.tv_pk_task);
        mTvTaskHarvet = (TextView)findViewById(R.id.tv_task_harvet);
        mTvHighlight = (TextView)findViewById(R.id.tv_task_highlights);
        mBtnPublish  = (Button)findViewById(R.id.btn_publish);

        // Caps the title at 25 characters and hands the counter TextView to the title field.
        mTitleEt.setMaxLength(25);
        mTitleEt.setTextView(mTitleNumTv);

        mTvTaskType.setOnClickListener(this);
        mTvCity.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mTvCutOffTime.setOnClickListener(this);
        mTvTaskDes.setOnClickListener(this);
        mTvTaskPk.setOnClickListener(this);
        mTvTaskHarvet.setOnClickListener(this);
        mTvHighlight.setOnClickListener(this);
        mBtnPublish.setOnClickListener(this);

    }

    @Override
    public void initToolBar() {
        // topBanner can be null, and then the toolbar setup is skipped.
        if (topBanner != null) {

            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "发布项目", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one with no Intent leaves every stored value unchanged.
        if(resultCode==Activity.RESULT_OK&&data!=null){
            switch (requestCode){
                case REQUEST_CODE_HIGHLIGHTS:
                    // Clearing before addAll makes each visit to the highlights screen replace the
                    // earlier selection instead of adding to it.
                    highlights.clear();
                    ArrayList<Integer> integerArrayListExtra = data.getIntegerArrayListExtra("key-int");
                    highlights.addAll(integerArrayListExtra);
                    LogUtils.d("ALY onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], highlights = [" + highlights + "]");
                    break;
                case REQUEST_CODE_TASK_DES:
                    taskDescription = data.getStringExtra("key-string");
                    LogUtils.d("ALY taskDescription = "+taskDescription);
                    break;
                case REQUEST_CODE_TASK_HARVSET:
                    taskHarvet = data.getStringExtra("key-string");
                    LogUtils.d("ALY taskHarvet = "+taskHarvet);
                    break;
                case REQUEST_CODE_TASK_PK:
                    // A missing "key-id" extra becomes 0, which publishTask then rejects as no PK
                    // task.
                    pkTagId = data.getIntExtra("key-id",0);
                    pkContent = data.getStringExtra("key-string");
                    LogUtils.d("ALY pkTagId = "+pkTagId+" pkContent = "+pkContent);
                    break;
            }
        }
    }


    private void showTaskTypeSelectPopup(View view){
        // The popup is built once and reused, so the radio group keeps its last checked button
        // between openings.
        if(mPopupTaskType == null) {
            createTaskTypePopup();
        }
        mPopupTaskType.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void createTaskTypePopup(){
        View popupView = View.inflate(getContext(), R.layout.ayc_select_task_type, null);
        RadioGroup rgType = (RadioGroup)popupView.findViewById(R.id.rg_select_task_type);

        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int i) {
                // The checked button's id maps to a sub-type code from 101 to 105, which
                // publishTask sends as sub_type. An id outside these five leaves the earlier
                // values in place.
                if (i == R.id.rb_task_type_1) {
                    mTaskTypeId = 101;
                    mTaskType = "用户运营";
                } else if (i == R.id.rb_task_type_2) {
                    mTaskTypeId = 102;
                    mTaskType = "新媒体运营";
                } else  if (i == R.id.rb_task_type_3) {
                    mTaskTypeId = 103;
                    mTaskType = "活动运营";
                } else  if (i == R.id.rb_task_type_4) {
                    mTaskTypeId = 104;
                    mTaskType = "品牌运营";
                } else  if (i == R.id.rb_task_type_5) {
                    mTaskTypeId = 105;
                    mTaskType = "产品运营";
                }
                // Falls back to the placeholder text when no type has been chosen yet.
                mTvTaskType.setText(TextUtils.isEmpty(mTaskType)?"项目类型":mTaskType);

                // mPopupTaskType is assigned below, after this listener is set, but the listener
                // can only fire once the popup has been shown, so the field is set by then.
                mPopupTaskType.dismiss();
            }
        });

        mPopupTaskType = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus an outside-touchable window with a background drawable lets a tap outside
        // the popup dismiss it, and lets the popup's content receive key events.
        mPopupTaskType.setFocusable(true);// 取得焦点
        mPopupTaskType.setOutsideTouchable(true);
        mPopupTaskType.setBackgroundDrawable(new BitmapDrawable());
        popupView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Returns false even after dismissing, so the back key event is not consumed and
                // continues to other handlers.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && mPopupTaskType != null) {
                    mPopupTaskType.dismiss();
                }
                return false;
            }
        });
        mPopupTaskType.setAnimationStyle(R.style.anim_popup_bottom);
    }

    private void showTaskCitySelectPopup(View view){
        if(mPopupCity == null) {
            createTaskCityPopup();
        }
        mPopupCity.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void createTaskCityPopup(){
        View popupView = View.inflate(getContext(), R.layout.ayc_select_task_city, null);
        RadioGroup rgType = (RadioGroup)popupView.findViewById(R.id.rg_select_city_type);

        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int i) {
                // The six buttons map to city codes 0 to 5, which publishTask sends unchanged as
                // city.
                if (i == R.id.rb_task_city_1) {
                    cityId = 0;
                    mCity = "全国";
                } else if (i == R.id.rb_task_city_2) {
                    cityId = 1;
                    mCity = "上海";
                } else  if (i == R.id.rb_task_city_3) {
                    cityId = 2;
                    mCity = "北京";
                } else  if (i == R.id.rb_task_city_4) {
                    cityId = 3;
                    mCity = "南京";
                } else  if (i == R.id.rb_task_city_5) {
                    cityId = 4;
                    mCity = "武汉";
                } else  if (i == R.id.rb_task_city_6) {
                    cityId = 5;
                    mCity = "杭州";
                }
                // An empty city name shows the placeholder hint instead.
                mTvCity.setText(TextUtils.isEmpty(mCity)?"适合城市，允许报名用户所在城市":mCity);
                mPopupCity.dismiss();
            }
        });

        mPopupCity = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupCity.setFocusable(true);// 取得焦点
        mPopupCity.setOutsideTouchable(true);
        mPopupCity.setBackgroundDrawable(new BitmapDrawable());

        popupView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && mPopupCity != null) {
                    mPopupCity.dismiss();
                }
                return false;
            }
        });
        mPopupCity.setAnimationStyle(R.style.anim_popup_bottom);
    }

    private void publishTask() {
        // An empty enrollment or signup field counts as 0, so an empty enrollment field fails the
        // enrollNum<=0 check below.
        int enrollNum = TextUtils.isEmpty(mEnrollNumEt.getText().toString().trim())?0:
                Integer.valueOf(mEnrollNumEt.getText().toString().trim());
        int signNum = TextUtils.isEmpty(mSignupNumEt.getText().toString().trim())?0:
                Integer.valueOf(mSignupNumEt.getText().toString().trim());

        // The checks run in a fixed order, and the first one that fails shows its toast and
        // returns, so the user sees one problem at a time.
        if(TextUtils.isEmpty(mTitleEt.getText().toString().trim())){
            AlyToast.show("请输入项目名称");
            return;
        }
        if(mTaskTypeId==0){
            AlyToast.show("项目类型不可以为空");
            return;
        }
        if(TextUtils.isEmpty(mTaskSalaryEt.getText().toString().trim())){
            AlyToast.show("请输入项目酬金");
            return;
        }
        if(enrollNum<=0){
            AlyToast.show("项目录取人数不能为0");
            return;
        }
        // Signups must be strictly more than enrollments. For example, enroll 5 with signup 5 is
        // rejected and signup 6 passes. An empty signup field (0) fails whenever enrollment is
        // positive.
        if(enrollNum>=signNum){
            AlyToast.show("报名人数需大于录取人数");
            return;
        }
        if(cityId==-1){
            AlyToast.show("城市不可以为空");
            return;
        }
        // Both the string and the year are checked, because the start picker zeroes the end and
        // cut-off years without clearing their strings.
        if(TextUtils.isEmpty(mStartDate)||mStartYear==0){
            AlyToast.show("项目开始时间不可以为空");
            return;
        }
        if(TextUtils.isEmpty(mEndDate)||mEndYear==0){
            AlyToast.show("项目结束时间不可以为空");
            return;
        }
        if(TextUtils.isEmpty(mCutDate)||mCutYear==0){
            AlyToast.show("报名截止时间不可以为空");
            return;
        }
        if(TextUtils.isEmpty(taskDescription)){
            AlyToast.show("项目描述不可以为空");
            return;
        }
        if(pkTagId==0||TextUtils.isEmpty(pkContent)){
            AlyToast.show("PK任务不可以为空");
            return;
        }
        TaskAdd taskAdd=new TaskAdd();
        taskAdd.setMentor_id(Constant.userId);
        taskAdd.setTitle(mTitleEt.getText().toString().trim());
        taskAdd.setSub_type(mTaskTypeId);
        int taskSalary = Integer.valueOf(mTaskSalaryEt.getText().toString().trim());
        taskAdd.setSalary(taskSalary);
        taskAdd.setEnroll_count(enrollNum);
        taskAdd.setSignup_count(signNum);
        // The dates are sent as epoch seconds (milliseconds / 1000). The start is 00:00:01 on its
        // day, the end 23:59:59 on its day so the whole last day is included, and the cut-off
        // 00:00:00 on its day.
        long startTime = TimeUtils.string2Date(mStartDate + " 00:00:01",  TimeUtils.YEAR_MONTH_DATA_HOUR_MIN_SECOND).getTime() / 1000;
        taskAdd.setTask_start_time(startTime);
        long endTime = TimeUtils.string2Date(mEndDate + " 23:59:59",  TimeUtils.YEAR_MONTH_DATA_HOUR_MIN_SECOND).getTime() / 1000;
        taskAdd.setTask_end_time(endTime);
        long cutTime = TimeUtils.string2Date(mCutDate + " 00:00:00",  TimeUtils.YEAR_MONTH_DATA_HOUR_MIN_SECOND).getTime() / 1000;
        taskAdd.setEnroll_end_time(cutTime);
        taskAdd.setCity(cityId);
        taskAdd.setDescription(taskDescription);
        // Harvest and highlights are not validated, so they may go out as null or an empty list.
        taskAdd.setHarvet(taskHarvet);
        taskAdd.setHighlights(highlights);
        PkTaskAdd pkTaskAdd=new PkTaskAdd();
        pkTaskAdd.setType(pkTagId);
        pkTaskAdd.setContent(pkContent);
        taskAdd.setPk_task(pkTaskAdd);

        LogUtils.d("ALY PUBLISH TASK DATA:",new Gson().toJson(taskAdd));
        // onStart shows a waiting dialog and onEnd always dismisses it. On success the fragment
        // closes, and on failure the server's own message is shown and the form stays filled in.
        request(AycRequestParemUtils.getPublishTask(taskAdd), new TagRequestListner<String>(String.class) {
            @Override
            public void onStart() {
                showWaitDialog("发布中…");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                if(resultMessage.isSuccess()){
                    AlyToast.show("发布成功");
                    finishFragment();
                }else {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    private void showStartDate() {
            // On the first opening the start defaults to tomorrow. For example, if tomorrow has
            // year Y, month index 2 and day 7, mStartDate becomes "Y-03-07".
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 1);
            if (mStartYear == 0) {
                mStartYear = calendar.get(Calendar.YEAR);
                mStartMonth = calendar.get(Calendar.MONTH);
                mStartDay = calendar.get(Calendar.DAY_OF_MONTH);
                mStartDate = mStartYear + "-" + (mStartMonth + 1 < 10 ? "0" + (mStartMonth + 1) : mStartMonth + 1) + "-" + (mStartDay < 10 ? "0" + mStartDay : mStartDay);
            }
            DatePickerDialog d = new DatePickerDialog(mActivity,
                    DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker dp, int year, int month, int day) {
                    mStartYear = year;
                    mStartMonth = month;
                    mStartDay = day;
                    mStartDate = mStartYear + "-" + (mStartMonth + 1 < 10 ? "0" + (mStartMonth + 1) : mStartMonth + 1) + "-" + (mStartDay < 10 ? "0" + mStartDay : mStartDay);
                    mTvStartTime.setText(mStartDate);
                    // If TimeUtils reports the new start as after the chosen end date, the end is
                    // cleared and reset to its hint, so the user must pick it again.
                    if (TimeUtils.isDateAfterDate(mStartYear, mStartMonth, mStartDay, mEndYear, mEndMonth, mEndDay)) {
                        mEndYear = 0;
                        mEndMonth = 0;
                        mEndDay = 0;
                        mTvEndTime.setText("项目结束时间");
                    }
                    // If TimeUtils reports the new start as before the chosen cut-off date, the
                    // cut-off is cleared and reset to its hint.
                    if (TimeUtils.isDateBeforeDate(mStartYear, mStartMonth, mStartDay, mCutYear, mCutMonth, mCutDay)) {
                        mCutYear = 0;
                        mCutMonth = 0;
                        mCutDay = 0;
                        mTvCutOffTime.setText("报名截止时间");
                    }
                }
            }, mStartYear, mStartMonth, mStartDay);
            // The minimum date comes from mStartDate, which is tomorrow on the first opening and
            // afterwards the last chosen start date. The current time is used if parsing returns
            // null.
            d.getDatePicker().setMinDate(TimeUtils.string2Date(mStartDate, TimeUtils.YEAR_MONTH_FORMAT_TYPE1) == null ? System.currentTimeMillis() : TimeUtils.string2Date(mStartDate, TimeUtils.YEAR_MONTH_FORMAT_TYPE1).getTime());
            d.show();
    }
    private void showEndTime() {
        // The end date needs a start date first. The dialog opens on the start day with the start
        // as its minimum, so the end can never come before the start.
        if (TextUtils.isEmpty(mStartDate) || mStartYear == 0) {
            AlyToast.show("请先选择项目开始时间");
        } else {
            DatePickerDialog d = new DatePickerDialog(mActivity,
                    DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker dp, int year, int month, int day) {
                    mEndYear = year;
                    mEndMonth = month;
                    mEndDay = day;
                    mEndDate = mEndYear + "-" + (mEndMonth + 1 < 10 ? "0" + (mEndMonth + 1) : mEndMonth + 1) + "-" + (mEndDay < 10 ? "0" + mEndDay : mEndDay);
                    mTvEndTime.setText(mEndDate);
                }
            }, mStartYear, mStartMonth, mStartDay);
            d.getDatePicker().setMinDate(TimeUtils.string2Date(mStartDate, TimeUtils.YEAR_MONTH_FORMAT_TYPE1) == null ? System.currentTimeMillis() : TimeUtils.string2Date(mStartDate, TimeUtils.YEAR_MONTH_FORMAT_TYPE1).getTime());
            d.show();
        }
    }
    private void showCutOffTime() {
        // Only the start year is checked, since mStartYear is set whenever a start has been
        // chosen.
        if (mStartYear == 0) {
            AlyToast.show("请先选择项目开始时间");
        } else {
            // The cut-off picker opens on tomorrow, and min holds tomorrow as year-MM-dd so it can
            // be parsed for the picker's lower bound.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 1);
            final int nAllYear = calendar.get(Calendar.YEAR);
            final int nAllMonth = calendar.get(Calendar.MONTH);
            final int nAllDay = calendar.get(Calendar.DAY_OF_MONTH);
            String min = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1 < 10 ? "0" + (calendar.get(Calendar.MONTH) + 1) : calendar.get(Calendar.MONTH) + 1) + "-" + (calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar.get(Calendar.DAY_OF_MONTH) : calendar.get(Calendar.DAY_OF_MONTH));

            DatePickerDialog d = new DatePickerDialog(mActivity,
                    DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker dp, int year, int month, int day) {
                    // A cut-off after the start date is rejected with a toast and not stored, so
                    // the previous cut-off, if any, stays in place.
                    if (TimeUtils.isDateBeforeDate(mStartYear, mStartMonth, mStartDay, year, month, day)) {
                        AlyToast.show("截止日期不能超过开始日期");
                            return;
                    }
                    mCutYear = year;
                    mCutMonth = month;
                    mCutDay = day;
                        mCutDate = mCutYear + "-" + (mCutMonth + 1 < 10 ? "0" + (mCutMonth + 1) : mCutMonth + 1) + "-" + (mCutDay < 10 ? "0" + mCutDay : mCutDay);
                        mTvCutOffTime.setText(mCutDate);
                }
            }, nAllYear, nAllMonth, nAllDay);
            // As with the start picker, the current time is used as the minimum when parsing min
            // returns null.
            d.getDatePicker().setMinDate(TimeUtils.string2Date(min, TimeUtils.YEAR_MONTH_FORMAT_TYPE1) == null ? System.currentTimeMillis() : TimeUtils.string2Date(min, TimeUtils.YEAR_MONTH_FORMAT_TYPE1).getTime());
            d.show();
        }
    }

    @Override
    public void onClick(View view) {
        // The type and city rows close the soft keyboard before opening their bottom popups, so
        // the keyboard does not cover them.
        int id = view.getId();
        if (id == R.id.tv_task_type) {
            SoftInputUtils.closedSoftInput(mActivity);
            showTaskTypeSelectPopup(mTvTaskType);
        } else if (id == R.id.tv_city) {
            SoftInputUtils.closedSoftInput(mActivity);
            showTaskCitySelectPopup(mTvCity);
        } else if (id == R.id.tv_start_time) {
            showStartDate();
        } else if (id == R.id.tv_end_time) {
            showEndTime();
        } else if (id == R.id.tv_cut_off_time) {
            showCutOffTime();
        } else if (id == R.id.tv_task_description) {
            // Each editing screen gets the current value so it can show it, and its result comes
            // back through onActivityResult under the matching request code.
            Bundle descBundle=new Bundle();
            descBundle.putString("key-string", taskDescription);
            JumpUtils.toAycCommonActivityForResult(mActivity,descBundle, AycEditTaskDescribeFragment.class.getName(),REQUEST_CODE_TASK_DES);
        } else if (id == R.id.tv_pk_task) {
            // The PK screen needs the chosen task type, which it receives as "key-id" alongside
            // the current PK text and tag id, so a type must be picked first.
            if(mTaskTypeId==0){
                AlyToast.show("请先选择项目类型");
                return;
            }
            Bundle bundle=new Bundle();
            bundle.putInt("key-id",mTaskTypeId);
            bundle.putString("key-string", pkContent);
            bundle.putInt("key-int", pkTagId);
            JumpUtils.toAycCommonActivityForResult(mActivity,bundle, AycEditTaskPkFragment.class.getName(),REQUEST_CODE_TASK_PK);
        } else if (id == R.id.tv_task_harvet) {
            Bundle harvestBundle=new Bundle();
            harvestBundle.putString("key-string", taskHarvet);
            JumpUtils.toAycCommonActivityForResult(mActivity,harvestBundle, AycEditTaskHarvestFragment.class.getName(),REQUEST_CODE_TASK_HARVSET);
        } else if (id == R.id.tv_task_highlights) {
            // The highlights screen is launched without a bundle, so the current highlight ids are
            // not passed to it; its result replaces the list in onActivityResult.
            JumpUtils.toAycCommonActivityForResult(mActivity, AycTaskHighlightsFragment.class.getName(),REQUEST_CODE_HIGHLIGHTS);
        } else if (id == R.id.btn_publish) {
            publishTask();
        }
    }
}
