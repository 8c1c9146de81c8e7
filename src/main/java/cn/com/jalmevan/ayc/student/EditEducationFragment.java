/*
 * Adds or edits one education entry of a student's resume, held in a UserEducationInfo bean.
 * onCreate takes an optional bean from the "key-bean" argument and sets isEdit from whether one
 * arrived. initToolBar and initView then use that flag to choose the title, show the delete action
 * and prefill the fields. The shared onClick handles the save button, two month pickers and a
 * bottom education selector, all writing into the fragment's fields. Save checks the required
 * inputs in order, copies them into the same bean and sends an add or edit request; on success the
 * screen closes and returns the bean under "key-bean".
 */
package cn.com.jalmevan.ayc.student;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.user.InfoBean;
import cn.com.jalmevan.ayc.model.user.UserEducationInfo;
import cn.com.jalmevan.ayc.student.helper.ResumeHelper;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.ayc.view.MonPickerDialog;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.Calendar;
import java.util.Date;

/**
 * The fragment is its own click listener: onClick dispatches on view id for the save button, both
 * time labels and the education label.
 */
public class EditEducationFragment extends BaseFragment implements View.OnClickListener {

    private TextView mTvSave;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private TextView mTvWordNum;
    private ClearableEditText mEtSchool;
    private ClearableEditText mEtSpecialty;
    private ClearableEditText mEtPosition;
    private ClearableEditText mEtAwards;
    private EditText mEtContent;
    /**
     * Year and zero-based month for the start picker; they are reset to the current month each
     * time the picker opens and are then passed to it as its initial value.
     */
    private int yearStart;
    private int monthStart;
    /**
     * The same pair for the end picker, handled the same way.
     */
    private int yearEnd;
    private int monthEnd;
    private TextView mTvEducation;
    /**
     * Created on the first tap of the education label and reused afterwards, though its content
     * view is inflated again on each open.
     */
    private MyDialog mEducationDialog;
    /**
     * Education code copied into the bean on save: 0 to 3 for the four selector options, or -1
     * until a level is chosen or loaded from the bean.
     */
    private int mEducation = -1;
    /**
     * This bean is both the input and the result: in edit mode it is the parcelable argument,
     * otherwise a new empty one. Save overwrites its fields in place and returns it.
     */
    private UserEducationInfo mUserEducationInfo;
    /**
     * True only when a bean arrived through the arguments. It selects the edit request over the
     * add request, turns on the delete action and the prefill.
     */
    private boolean isEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent or hold no bean when the screen opens for a new entry; the null
        // check below then creates a fresh bean.
        if (getArguments() != null) {
            mUserEducationInfo = getArguments().getParcelable("key-bean");
        }

        if (mUserEducationInfo == null) {
            mUserEducationInfo = new UserEducationInfo();
            isEdit = false;
        } else {
            isEdit = true;
        }
    }

    @Override
    public void initToolBar() {
        // If there is no topBanner, no back action, title or delete action is set up.
        if (topBanner != null) {
            setVisible(topBanner, true);
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            // The delete icon appears only in edit mode. In add mode the right slot is cleared
            // with a zero icon and no listener.
            if (isEdit) {
                topBanner.setCentre(0, "编辑教育经历", null);
                topBanner.setRight(R.drawable.ayc_delete, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showAppHintDialog(getActivity(), "取消", "确定", "确定删除该教育经历？",
                                "", new DialogUtil.OnDialogCallBackListener() {
                                    @Override
                                    public void clickSure(Object obj) {

                                    }

                                    @Override
                                    public void cancel() {
                                        RequestParem delteEducationInfo = AycRequestParemUtils.getDelteEducationInfo(mUserEducationInfo.getId());
                                        // The delete request is built from the bean's server id.
                                        // On success the screen closes with the result -1 rather
                                        // than a bundle; on failure onEnd shows the server message
                                        // before the base listener's own end handling.
                                        IonNetInterface.get().doRequest(delteEducationInfo, new LdingDialogRequestListner<InfoBean>(InfoBean.class) {
                                            @Override
                                            public boolean onSuccess(InfoBean infoBean) throws Exception {

                                                finishAllWithResult(-1);
                                                return super.onSuccess(infoBean);
                                            }

                                            @Override
                                            public void onEnd(ResultMessage e) {
                                                if (!e.isSuccess()) {
                                                    AlyToast.show(e.getMessage());
                                                }
                                                super.onEnd(e);
                                            }
                                        });
                                    }
                                });
                    }
                });
            } else {
                topBanner.setCentre(0, "添加教育经历", null);
                topBanner.setRight(0, null, null);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ayc_edit_education_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEtSchool = (ClearableEditText) findViewById(R.id.et_school);
        mEtPosition = (ClearableEditText) findViewById(R.id.et_position);
        mEtAwards = (ClearableEditText) findViewById(R.id.et_awards);
        mEtSpecialty = (ClearableEditText) findViewById(R.id.et_specialty);
        mTvEducation = (TextView) findViewById(R.id.tv_education);
        mTvEducation.setOnClickListener(this);
        mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime = (TextView) findViewById(R.id.tv_end_time);
        mTvEndTime.setOnClickListener(this);
        mTvWordNum = (TextView) findViewById(R.id.tv_word_num);
        mTvSave = (TextView) findViewById(R.id.tv_save);
        mTvSave.setOnClickListener(this);
        mEtContent = (EditText) findViewById(R.id.et_content);
        // The counter shows the typed length out of 500, but only while the text is at most 500
        // characters. For example, typing a 501st character leaves the label at "500/500".
        mEtContent.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() <= 500)
                    mTvWordNum.setText(s.length() + "/" + 500);
            }
        });

        // Prefill runs only in edit mode. mEducation is copied as well, so saving without
        // reopening the selector keeps the stored code instead of -1.
        if (isEdit) {
            mEtSchool.setText(mUserEducationInfo.getSchool());
            mEducation = mUserEducationInfo.getEducation();
            mTvEducation.setText(ResumeHelper.getEducation(mUserEducationInfo.getEducation()));
            mEtSpecialty.setText(mUserEducationInfo.getMajor());
            mEtPosition.setText(mUserEducationInfo.getPosition());
            mEtAwards.setText(mUserEducationInfo.getAward());
            // Stored times are formatted with TimeUtils.getDate for display, and save parses these
            // same label strings back with date2TimeStamp, so the two formats must match.
            mTvStartTime.setText(TimeUtils.getDate(mUserEducationInfo.getStart_time()));
            mTvEndTime.setText(TimeUtils.getDate(mUserEducationInfo.getEnd_time()));
            mEtContent.setText(mUserEducationInfo.getContent());
            mTvWordNum.setText(mUserEducationInfo.getContent().length() + "/" + 500);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                // Checks run in screen order and stop at the first empty field with a toast, so
                // one message shows per tap and nothing is sent until all pass. The awards field
                // is never checked and may be saved empty.
                if (StringUtil.isEmpty(mEtSchool.getText().toString())) {
                    AlyToast.show("请输入学校");
                    return;
                }
                // This check reads the education label, not mEducation. The label is filled only
                // by the selector or the prefill, and both of those also set the code.
                if (StringUtil.isEmpty(mTvEducation.getText().toString())) {
                    AlyToast.show("请输入学历");
                    return;
                }
                if (StringUtil.isEmpty(mEtSpecialty.getText().toString())) {
                    AlyToast.show("请输入专业");
                    return;
                }
                if (StringUtil.isEmpty(mEtPosition.getText().toString())) {
                    AlyToast.show("请输入职位");
                    return;
                }
                if (StringUtil.isEmpty(mTvStartTime.getText().toString())) {
                    AlyToast.show("请选择开始日期");
                    return;
                }
                if (StringUtil.isEmpty(mTvEndTime.getText().toString())) {
                    AlyToast.show("请选择结束日期");
                    return;
                }
                // The dates are compared as the label strings. When compareDate returns false,
                // save stops with the end-before-start message.
                if (!TimeUtils.compareDate(mTvStartTime.getText().toString(), mTvEndTime.getText().toString())) {
                    AlyToast.show("结束日期不能早于开始日期！");
                    return;
                }
                if (StringUtil.isEmpty(mEtContent.getText().toString())) {
                    AlyToast.show("请输入工作内容");
                    return;
                }
                // Inputs are trimmed as they are copied, while the emptiness checks above ran on
                // the untrimmed text.
                mUserEducationInfo.setSchool(mEtSchool.getText().toString().trim());
                mUserEducationInfo.setEducation(mEducation);
                mUserEducationInfo.setMajor(mEtSpecialty.getText().toString().trim());
                mUserEducationInfo.setPosition(mEtPosition.getText().toString().trim());
                mUserEducationInfo.setAward(mEtAwards.getText().toString().trim());
                mUserEducationInfo.setStart_time(TimeUtils.date2TimeStamp(mTvStartTime.getText().toString()));
                mUserEducationInfo.setEnd_time(TimeUtils.date2TimeStamp(mTvEndTime.getText().toString()));
                mUserEducationInfo.setContent(mEtContent.getText().toString().trim());
                // New entries go through the add request and edited ones through the edit request;
                // both are built from the whole bean.
                if (!isEdit) {
                    RequestParem addEducationInfo = AycRequestParemUtils.getAddEducationInfo(mUserEducationInfo);
                    IonNetInterface.get().doRequest(addEducationInfo, new LdingDialogRequestListner<InfoBean>(InfoBean.class) {
                        @Override
                        public boolean onSuccess(InfoBean infoBean) throws Exception {
                            Bundle bundle = new Bundle();
                            // The add response carries the new server id. Storing it in the bean
                            // gives the caller an entry that already has its id.
                            mUserEducationInfo.setId(infoBean.getId());
                            bundle.putParcelable("key-bean", mUserEducationInfo);
                            finishAllWithResult(bundle);
                            return super.onSuccess(infoBean);
                        }

                        // onEnd runs after the request either way. Only a failure shows a toast
                        // with the server message, then the base listener's own end handling runs.
                        @Override
                        public void onEnd(ResultMessage e) {
                            if (!e.isSuccess()) {
                                AlyToast.show(e.getMessage());
                            }
                            super.onEnd(e);
                        }
                    });
                } else {
                    RequestParem editEducationInfo = AycRequestParemUtils.getEditEducationInfo(mUserEducationInfo);
                    IonNetInterface.get().doRequest(editEducationInfo, new LdingDialogRequestListner<InfoBean>(InfoBean.class) {
                        @Override
                        public boolean onSuccess(InfoBean infoBean) throws Exception {
                            Bundle bundle = new Bundle();
                            // Edit keeps the bean's existing id, and the returned bean is the
                            // updated local copy, not data read from the response.
                            bundle.putParcelable("key-bean", mUserEducationInfo);
                            finishAllWithResult(bundle);
                            return super.onSuccess(infoBean);
                        }

                        @Override
                        public void onEnd(ResultMessage e) {
                            if (!e.isSuccess()) {
                                AlyToast.show(e.getMessage());
                            }
                            super.onEnd(e);
                        }
                    });
                }
                break;
            case R.id.tv_start_time:
                // The picker always opens on the current year and month, whatever the label
                // already shows.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                yearStart = calendar.get(Calendar.YEAR);
                monthStart = calendar.get(Calendar.MONTH);
                MonPickerDialog monDialog = new MonPickerDialog(getActivity(), 3, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        yearStart = year;
                        monthStart = monthOfYear;
                        // monthOfYear is zero-based, so one is added for display. Choosing March
                        // 2021 gives monthOfYear 2 and the label "2021-3".
                        mTvStartTime.setText(year + "-" + (monthOfYear + 1));
                    }
                }, yearStart, monthStart, 0);
                // Capping the picker at the current time keeps future months from being picked;
                // the end picker below does the same.
                monDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                monDialog.show();
                break;
            case R.id.tv_end_time:
                Calendar calendarEnd = Calendar.getInstance();
                calendarEnd.setTime(new Date());
                yearEnd = calendarEnd.get(Calendar.YEAR);
                monthEnd = calendarEnd.get(Calendar.MONTH);
                // Mirrors the start picker but updates the end fields and the end label.
                MonPickerDialog monDialogEnd = new MonPickerDialog(getActivity(), 3, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        yearEnd = year;
                        monthEnd = monthOfYear;
                        mTvEndTime.setText(year + "-" + (monthOfYear + 1));

                    }
                }, yearEnd, monthEnd, 0);
                monDialogEnd.getDatePicker().setMaxDate(System.currentTimeMillis());
                monDialogEnd.show();
                break;
            case R.id.tv_education:
                // The dialog is built once and kept in the field for later taps.
                if (mEducationDialog == null) {
                    mEducationDialog = new MyDialog(getActivity());
                }
                // A fresh selector layout is inflated on each open, and its option listeners are
                // bound to it before it is shown at the bottom of the dialog.
                View parent = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_education_select, null);
                parent.findViewById(R.id.tv_specialist).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTvEducation.setText("专科");
                        // Each option sets the label and the code together so the two stay in
                        // step. Down the list the codes are 0, 1, 2 and 3, and each option closes
                        // the sheet.
                        mEducation = 0;
                        mEducationDialog.dismiss();
                    }
                });
                parent.findViewById(R.id.tv_achelor).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTvEducation.setText("本科");
                        mEducation = 1;
                        mEducationDialog.dismiss();
                    }
                });
                parent.findViewById(R.id.tv_master).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTvEducation.setText("硕士");
                        mEducation = 2;
                        mEducationDialog.dismiss();
                    }
                });
                parent.findViewById(R.id.tv_doctor).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTvEducation.setText("博士");
                        mEducation = 3;
                        mEducationDialog.dismiss();
                    }
                });
                // Cancel only closes the sheet and leaves any earlier choice in place.
                parent.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEducationDialog.dismiss();
                    }
                });
                mEducationDialog.showBottom(parent);
                break;
        }
    }

    /**
     * A TextWatcher with empty methods, so a listener overrides only the callback it needs, as the
     * content field does with afterTextChanged.
     */
    class CustomTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
