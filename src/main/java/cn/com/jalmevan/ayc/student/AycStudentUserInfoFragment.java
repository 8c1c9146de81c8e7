/*
 * Edits the current student's profile on a working object and sends it to the server when the
 * toolbar's right action is pressed. onCreate takes the value from copy() on AycCommonData's
 * student, or a new StudentInfo, fills in a default admission date and grade, and splits the date
 * into resultYear and resultMonth. initView then binds the views and calls initData to show those
 * values. The sex, month, education and grade pickers write straight into studentAdd, but the four
 * text fields are read only in requestUpdateUserInfo. Photo selection and upload run through
 * PhotoSelectHelper, which needs this fragment's onNewIntent and onActivityResult passed on to it.
 */
package cn.com.jalmevan.ayc.student;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.data.AycCommonData;
import cn.com.jalmevan.ayc.data.AycValue;
import cn.com.jalmevan.ayc.model.user.StudentAdd;
import cn.com.jalmevan.ayc.model.user.StudentInfo;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.ayc.utils.DateUtil;
import cn.com.jalmevan.ayc.view.AycListDialog;
import cn.com.jalmevan.ayc.view.MonPickerDialog;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.InputCheckUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Acts as the single click listener for the picker rows and clear buttons, and as the view that
 * PhotoSelectHelper reports chosen and uploaded images back to.
 */
public class AycStudentUserInfoFragment extends BaseFragment implements View.OnClickListener, IPhotoSelelctView {
    private SimpleDraweeView ivHead;
    private LinearLayout llSex,llTime,llXueli,llGrade,llHead;
    private PhotoSelectHelper photoSelectHelper;

    private TextView tvSex,tvTime,tvXueli,tvGrade;
    private EditText etName,etSchool,etMajor,etCode;
    /**
     * Clear buttons for the four text fields; a MyTextWatch shows each one only while its field
     * has focus and holds text.
     */
    private ImageButton ibDeleteName,ibDeleteSchool,ibDeleteMajor,ibDeleteCode;

    /**
     * Admission year and one-based month shown in tvTime; the month is turned back to zero-based
     * whenever it is handed to the date picker.
     */
    private int resultYear,resultMonth;
    /**
     * Working object being edited; AycCommonData gets it through setStudentInfo only after the
     * server accepts the update.
     */
    private StudentAdd studentAdd;
    @Override
    public void initToolBar() {
        if (topBanner != null) {
            setVisible(topBanner, true);
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(0, "编辑资料", null);
            topBanner.setRight(0, "完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestUpdateUserInfo();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoSelectHelper = new PhotoSelectHelper(mActivity, this);
        // Only one image may be picked, because only the first path or URL is ever used as the
        // avatar.
        photoSelectHelper.setMax(1);
        // With no stored student a blank StudentInfo is edited; otherwise edits go to the value
        // returned by copy().
        StudentAdd tempStudent = AycCommonData.getInstance().getStudentInfo();
        if (tempStudent == null){
            this.studentAdd = new StudentInfo();
        }else{
            this.studentAdd = tempStudent.copy();
        }

        // An admission date of 0 counts as unset and is replaced by AycCommonData's default, so
        // the label and picker always have a month to show.
        if (this.studentAdd.getAdmissionDate() == 0){
            this.studentAdd.setAdmissionDate(AycCommonData.getDefaultTime());
        }
        // An empty grade takes the first grade listed for the current education; get(0) requires
        // that list to be non-empty.
        if (TextUtils.isEmpty(studentAdd.getGrade())){
            studentAdd.setGrade(AycCommonData.getGradeValue(studentAdd.getEducation()).get(0).getValue());
        }

        // Index 1 is treated as a zero-based month, so 1 is added for display; a result of {year,
        // 8} is shown as month 9.
        int[] tempResult = DateUtil.convertTime(studentAdd.getAdmissionDate());
        resultYear = tempResult[0];
        resultMonth = tempResult[1]+1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ayc_fragment_student_userinfo;
    }

    /**
     * Must run after initView has bound the views, since it only pushes studentAdd's values into
     * them.
     */
    private void initData() {
        setYearMonth();
        tvSex.setText(studentAdd.isBoy()?"男生":"女生");
        tvGrade.setText(studentAdd.getGrade());
        tvXueli.setText(studentAdd.getEducationName());
        tvGrade.setText(studentAdd.getGrade());
        etName.setText(studentAdd.getName());
        etSchool.setText(studentAdd.getSchool());
        etMajor.setText(studentAdd.getMajor());
        etCode.setText(studentAdd.getIdNumber());
        LoadImgUtils.loadImage(ivHead,studentAdd.getAvatar());
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The head row opens photo selection, the four rows open their pickers, and each delete
        // button empties its field, which fires afterTextChanged and hides that button again.
        if (vId == R.id.llHead){
            photoSelectHelper.selectPhoto();
        }else if (vId == R.id.llSex){
            showSex();
        }else if (vId == R.id.llTime){
            showTime();
        }else if (vId == R.id.llXueli){
            showXueli();
        }else if (vId == R.id.llGrade){
            showGrade();
        }else if (vId == R.id.ibDeleteName){
            etName.setText("");
        }else if (vId == R.id.ibDeleteSchool){
            etSchool.setText("");
        }else if (vId == R.id.ibDeleteMajor){
            etMajor.setText("");
        }else if (vId == R.id.ibDeleteCode){
            etCode.setText("");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivHead = findViewById(R.id.ivHead);
        llSex = findViewById(R.id.llSex);
        llTime = findViewById(R.id.llTime);
        llXueli = findViewById(R.id.llXueli);
        llGrade = findViewById(R.id.llGrade);
        llHead = findViewById(R.id.llHead);
        tvSex = findViewById(R.id.tvSex);
        tvTime = findViewById(R.id.tvTime);
        tvXueli = findViewById(R.id.tvXueli);
        tvGrade = findViewById(R.id.tvGrade);
        etName = findViewById(R.id.etName);
        etSchool = findViewById(R.id.etSchool);
        etMajor = findViewById(R.id.etMajor);
        etCode = findViewById(R.id.etCode);
        ibDeleteName = findViewById(R.id.ibDeleteName);
        ibDeleteSchool = findViewById(R.id.ibDeleteSchool);
        ibDeleteMajor = findViewById(R.id.ibDeleteMajor);
        ibDeleteCode = findViewById(R.id.ibDeleteCode);

        llHead.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llTime.setOnClickListener(this);
        llXueli.setOnClickListener(this);
        llGrade.setOnClickListener(this);
        ibDeleteName.setOnClickListener(this);
        ibDeleteSchool.setOnClickListener(this);
        ibDeleteMajor.setOnClickListener(this);
        ibDeleteCode.setOnClickListener(this);

        // One watcher per field, registered for text, focus and editor actions, so each tracks
        // both conditions for its own clear button.
        MyTextWatch textWatch;
        textWatch = new MyTextWatch(ibDeleteName);
        etName.addTextChangedListener(textWatch);
        etName.setOnFocusChangeListener(textWatch);
        etName.setOnEditorActionListener(textWatch);

        textWatch = new MyTextWatch(ibDeleteSchool);
        etSchool.addTextChangedListener(textWatch);
        etSchool.setOnFocusChangeListener(textWatch);
        etSchool.setOnEditorActionListener(textWatch);

        textWatch = new MyTextWatch(ibDeleteMajor);
        etMajor.addTextChangedListener(textWatch);
        etMajor.setOnFocusChangeListener(textWatch);
        etMajor.setOnEditorActionListener(textWatch);

        textWatch = new MyTextWatch(ibDeleteCode);
        etCode.addTextChangedListener(textWatch);
        etCode.setOnFocusChangeListener(textWatch);
        etCode.setOnEditorActionListener(textWatch);
        // Runs after the watchers are attached, so the setText calls in initData go through
        // update() and leave each clear button hidden unless its field already has focus.
        initData();
    }


    /**
     * The local file is shown at once and its upload started; studentAdd's avatar changes only
     * later, in onUploadComplete, so a save made before then sends the previous avatar.
     */
    @Override
    public void onResultPhoto(List<String> paths) {
        if (paths != null && paths.size()>0){
            photoSelectHelper.upload(paths);
            LoadImgUtils.loadImage(ivHead,paths.get(0));
        }
    }

    @Override
    public void onUploadComplete(List<String> imgUrls) {
        if (imgUrls != null && imgUrls.size()>0){
            studentAdd.setAvatar(imgUrls.get(0));
            LoadImgUtils.loadImage(ivHead,imgUrls.get(0));
        }
    }

    @Override
    public List<String> getTempList() {
        return null;
    }
    /**
     * The trimmed text fields are copied in first so the checks and the request see the final
     * values. If isBaseFull() fails, a toast asks for name and sex and nothing is sent. The ID
     * number is checked only when it is non-empty, so an empty one is accepted.
     */
    private void requestUpdateUserInfo(){
        studentAdd.setName(etName.getText().toString().trim());
        studentAdd.setIdNumber(etCode.getText().toString().trim());
        studentAdd.setSchool(etSchool.getText().toString().trim());
        studentAdd.setMajor(etMajor.getText().toString().trim());
        if (!studentAdd.isBaseFull()){
            AlyToast.show("姓名和性别必须填写");
            return;
        }
        if (!TextUtils.isEmpty(studentAdd.getIdNumber())){
            if (!InputCheckUtils.checkCard(studentAdd.getIdNumber())){
                AlyToast.show("请输入合法的身份证号码");
                return;
            }
        }
        request(AycRequestParemUtils.getUpdateStudentInfo(studentAdd), new LdingDialogRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // On success the fragment finishes with a result and studentAdd becomes the shared
                // student in AycCommonData; on failure the server's message is shown and the form
                // stays open.
                if (e.isSuccess()){
                    finishFragmentWithResult();
                    AycCommonData.getInstance().setStudentInfo(studentAdd);
                }else{
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }
    private AycListDialog<AycValue> sexDialog;
    /**
     * The dialog is built once and reused; a choice shows the option's text and stores its key as
     * the gender, turned into a string by the +"" concatenation.
     */
    private void showSex(){
        if (sexDialog == null){
            sexDialog = new AycListDialog<>(mActivity);
            sexDialog.setData(AycCommonData.getSexValue());
            sexDialog.setW(-1);
            sexDialog.setLocationWithRoot(Gravity.BOTTOM);
            sexDialog.setOnItemClickListner(new AycListDialog.OnItemClickListner<AycValue>() {
                @Override
                public void onItemClick(int position, AycValue data) {
                    tvSex.setText(data.getValue());
                    studentAdd.setGender(data.getKey()+"");
                    sexDialog.dissmiss();
                }
            });
        }
        sexDialog.show();
    }
    /**
     * The chosen month is stored as seconds from the picker's calendar view. The range runs from
     * year 2000, month index 0, up to the present, so future months cannot be picked.
     */
    private void showTime(){
        // The picker takes a zero-based month, so one is subtracted from the display month; the
        // day is passed as 0.
        MonPickerDialog dialog = new MonPickerDialog(getActivity(), 3,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(
                            DatePicker view, int year,
                            int monthOfYear, int dayOfMonth) {
                        resultYear = year;
                        resultMonth = monthOfYear+1;
                        long timeStamp = view.getCalendarView().getDate();
                        // admission date is kept in seconds
                        int dateInt = (int)(timeStamp/1000);
                        studentAdd.setAdmissionDate(dateInt);
                        setYearMonth();
                    }
                }, resultYear, resultMonth - 1, 0);
        DatePicker datePickerObj = dialog.getDatePicker();
        datePickerObj.setMinDate(DateUtil.convertTime(2000,0));
        datePickerObj.setMaxDate(System.currentTimeMillis());
        dialog.show();
    }
    private void setYearMonth(){
        // Month is not zero-padded: month 3 is shown as "3月".
        tvTime.setText(resultYear+"年"+resultMonth+"月");
    }
    private AycListDialog<AycValue> educationDialog;
    /**
     * The grade is compared before setEducation runs; a different education resets the grade to
     * that education's first grade, while choosing the same one keeps the current grade.
     */
    private void showXueli(){
        if (educationDialog == null){
            educationDialog = new AycListDialog<>(mActivity);
            educationDialog.setData(AycCommonData.getEducationValue());
            educationDialog.setW(-1);
            educationDialog.setLocationWithRoot(Gravity.BOTTOM);
            educationDialog.setOnItemClickListner(new AycListDialog.OnItemClickListner<AycValue>() {
                @Override
                public void onItemClick(int position, AycValue data) {
                    tvXueli.setText(data.getValue());
                    if (studentAdd.getEducation() != data.getKey()){
                        studentAdd.setGrade(AycCommonData.getGradeValue(data.getKey()).get(0).getValue());
                        tvGrade.setText(studentAdd.getGrade());
                    }
                    studentAdd.setEducation(data.getKey());
                    educationDialog.dissmiss();
                }
            });
        }
        educationDialog.show();
    }
    private AycListDialog<AycValue> gradeDialog;
    /**
     * The dialog is made once but its list is reloaded on every show, because the grades depend on
     * the education, which showXueli may change; the grade's text, not its key, is stored.
     */
    private void showGrade(){
        if (gradeDialog == null){
            gradeDialog = new AycListDialog<>(mActivity);
            gradeDialog.setW(-1);
            gradeDialog.setLocationWithRoot(Gravity.BOTTOM);
            gradeDialog.setOnItemClickListner(new AycListDialog.OnItemClickListner<AycValue>() {
                @Override
                public void onItemClick(int position, AycValue data) {
                    tvGrade.setText(data.getValue());
                    studentAdd.setGrade(data.getValue());
                    gradeDialog.dissmiss();
                }
            });
        }
        gradeDialog.setData(AycCommonData.getGradeValue(studentAdd.getEducation()));
        gradeDialog.show();
    }
    /**
     * Passed on so PhotoSelectHelper receives the outcome of the selection it started.
     */
    @Override
    public void onNewIntent(Bundle data) {
        super.onNewIntent(data);
        photoSelectHelper.onNewIntent(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Controls one clear button: haveText and hasFocus start false and are refreshed by their
     * callbacks, and update() shows the button only while both are true.
     */
    static class MyTextWatch implements TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener {
        private boolean haveText;
        private boolean hasFocus;
        private ImageButton imageButton;
        public MyTextWatch(ImageButton imageButton) {
            this.imageButton = imageButton;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            haveText = s.length() > 0;

            update();
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            this.hasFocus = hasFocus;

            update();
        }

        private void update() {
            if (hasFocus && haveText) {
                imageButton.setVisibility(View.VISIBLE);
            } else {
                imageButton.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                return true;
            }

            return false;
        }
    }
}
