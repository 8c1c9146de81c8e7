/*
 * Base fragment for screens that add or edit one experience entry: a name, a role, content, a gain
 * and start and end months. Subclasses supply the titles, the presenter, the entry id, its stored
 * times and showInfo. onCreate reads the mode and the Parcelable entry from the arguments, and
 * initToolBar sets the title and the save action for that mode. initSuccessView then binds the
 * views, wires the month pickers and the delete button, and hands mData to showInfo. Save passes
 * the trimmed text and the parsed times to the presenter's add or edit, and closeSelf ends the
 * screen with RESULT_OK.
 */
package cn.com.jalmevan.usercenter.ayc.exp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.view.MonPickerDialog;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.sell.view.MyEditText;
import cn.com.jalmevan.usercenter.ayc.utils.UADateUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.Calendar;
import java.util.Date;

public abstract class UcAycBaseEditExpFragment<T extends Parcelable> extends BaseLodingFragment implements IBeanTypes, UcAycBaseEditExpContract.IView {
    /**
     * Set from getPresenter in initSuccessView, so it is null until the view is built.
     */
    protected UcAycBaseEditExpContract.IPresenter mPresenter;

    /**
     * Stays 0 (edit mode) when there are no arguments, because getInt defaults to 0.
     */
    protected int mType;
    /**
     * Null in add mode or when the argument is absent. The pickers then start from the current
     * date, and delete only shows an error toast.
     */
    protected T mData;

    //竞赛名称
    protected EditText etProName;
    //担任角色
    protected EditText etRole;
    //开始时间
    protected int yearStart;
    /**
     * Start year and 1-based month. Both 0 means unset, so the picker seeds them on its first
     * open.
     */
    protected int monthStart;
    protected TextView tvBeginTime;
    //结束时间
    protected int yearEnd;
    /**
     * Same meaning as the start pair, for the end month.
     */
    protected int monthEnd;
    protected TextView tvEndTime;
    //竞赛过程内容
    protected MyEditText mEt;
    protected TextView mTv;
    //收获
    protected MyEditText mEtGain;
    protected TextView mTvGain;

    protected Button mBtnDelete;
    protected TextView tvProName;
    protected TextView tvRole;
    protected TextView tvContent;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("key-int");
            mData = bundle.getParcelable("key-other");
        }
    }


    @Override
    protected boolean firstShowLoding() {
        return false;
    }


    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            // 0: edit, 1: add
            switch (mType) {
                case 0:
                    topBanner.setCentre(null, centerTitleEdit(), null);
                    break;
                case 1:
                    topBanner.setCentre(null, centerTitleNormal(), null);
                    break;
            }

            topBanner.setRight(null, "保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A blank name, role, start or end makes the tap do nothing, with no message;
                    // content and gain may be empty. An mType other than 0 or 1 also does nothing.
                    if (TextUtils.isEmpty(etProName.getText().toString().trim())
                            || TextUtils.isEmpty(etRole.getText().toString().trim())
                            || TextUtils.isEmpty(tvBeginTime.getText().toString().trim())
                            || TextUtils.isEmpty(tvEndTime.getText().toString().trim())) {
                        return;
                    }
                    switch (mType) {
                        case 0:
                            onEditClick();
                            break;
                        case 1:
                            onAddClick();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Id that onEditClick and onDelClick pass to the presenter.
     */
    protected abstract String getEditDelId();

    protected void onDelClick() {
        mPresenter.del(getEditDelId()+"");
    }

    /**
     * The times are parsed from the text the pickers wrote, such as year plus ".3", not from the
     * stored year and month fields.
     */
    protected void onEditClick() {
        mPresenter.edit(getEditDelId(), etProName.getText().toString().trim()
                , etRole.getText().toString().trim()
                , mEt.getText().toString().trim()
                , mEtGain.getText().toString().trim()
                , UADateUtils.string2Long(tvBeginTime.getText().toString().trim())
                , UADateUtils.string2Long(tvEndTime.getText().toString().trim()));
    }

    protected void onAddClick() {
        mPresenter.add(etProName.getText().toString().trim()
                , etRole.getText().toString().trim()
                , mEt.getText().toString().trim()
                , mEtGain.getText().toString().trim()
                , UADateUtils.string2Long(tvBeginTime.getText().toString().trim())
                , UADateUtils.string2Long(tvEndTime.getText().toString().trim()));
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_ayc_fragment_edit_work_exp;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // Fetched first so the presenter exists before any listener below can fire.
        mPresenter = getPresenter();
        mEt = (MyEditText) findViewById(R.id.etContent);
        mTv = (TextView) findViewById(R.id.tvContentNum);
        mEt.setTextView(mTv);
        // Both text areas are capped at 500 characters, each paired with its count TextView.
        mEt.setMaxLength(500);

        mEtGain = (MyEditText) findViewById(R.id.etContentGain);
        mTvGain = (TextView) findViewById(R.id.tvContentNumGain);
        mEtGain.setTextView(mTvGain);
        mEtGain.setMaxLength(500);

        mBtnDelete = (Button) findViewById(R.id.btnDelete);
        // The delete button shows only in edit mode, and in add mode it is hidden with no
        // listener.
        switch (mType) {
            case 0:
                mBtnDelete.setVisibility(View.VISIBLE);
                mBtnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mData != null) {
                            onDelClick();
                        } else {
                            AlyToast.show("数据错误 没有id");
                        }
                    }
                });
                break;
            case 1:
                mBtnDelete.setVisibility(View.GONE);
                break;
        }


        etProName = (EditText) findViewById(R.id.etProName);
        etRole = (EditText) findViewById(R.id.etRole);

        //开始时间
        tvBeginTime = (TextView) findViewById(R.id.tvBeginTime);
        findViewById(R.id.llBeginTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeds the picker once: from the entry's start time when mData exists, else from
                // now. Later opens reuse the last pick.
                if (yearStart == 0 && monthStart == 0) {
                    Calendar d = Calendar.getInstance();
                    if (mData == null) {
                        Date myDate = new Date();
                        d.setTime(myDate);
                    } else {
                        d.setTimeInMillis(getStartTime());
                    }
                    yearStart = d.get(Calendar.YEAR);
                    monthStart = d.get(Calendar.MONTH) + 1;
                }

                MonPickerDialog datePickerDialog = new MonPickerDialog(getActivity(),
                        MonPickerDialog.THEME_HOLO_LIGHT,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {

                                yearStart = year;
                                // DatePicker months are 0-based; here they are stored and shown
                                // 1-based, so index 2 becomes 3 and the text ends in ".3".
                                monthStart = monthOfYear + 1;
                                tvBeginTime.setText(year + "." + (monthOfYear + 1));
                            }
                        }, yearStart, monthStart, 0);
                DatePicker datePicker = datePickerDialog.getDatePicker();
                // Months after the current time cannot be picked.
                datePicker.setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();

            }
        });

        //结束时间
        tvEndTime = (TextView) findViewById(R.id.tvEndTime);
        findViewById(R.id.llEndTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same seeding as the start picker, using the entry's end time.
                if (yearEnd == 0 && monthEnd == 0) {
                    Calendar d = Calendar.getInstance();
                    if (mData == null) {
                        Date myDate = new Date();
                        d.setTime(myDate);
                    } else {
                        d.setTimeInMillis(getEndTime());
                    }
                    yearEnd = d.get(Calendar.YEAR);
                    monthEnd = d.get(Calendar.MONTH) + 1;
                }

                MonPickerDialog endDatePickerDialog = new MonPickerDialog(getActivity(),
                        MonPickerDialog.THEME_HOLO_LIGHT,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {

                                yearEnd = year;
                                monthEnd = monthOfYear + 1;
                                tvEndTime.setText(year + "." + (monthOfYear + 1));
                            }
                        }, yearEnd, monthEnd, 0);
                DatePicker endDatePicker = endDatePickerDialog.getDatePicker();
                // Same upper limit as the start picker.
                endDatePicker.setMaxDate(System.currentTimeMillis());
                endDatePickerDialog.show();


            }
        });
        tvProName = (TextView) findViewById(R.id.tvProName);
        tvRole = (TextView) findViewById(R.id.tvRole);
        tvContent = (TextView) findViewById(R.id.tvContent);

        // Runs after every view is bound. The subclass fills them from mData, which may be null in
        // add mode.
        showInfo(mData);
    }

    protected  abstract String centerTitleEdit();
    protected  abstract String centerTitleNormal();

    @Override
    public void onReloadData() {

    }

    @Override
    public void closeSelf() {
        // RESULT_OK is set on the host activity before finishAll, so the launching screen receives
        // it.
        getActivity().setResult(Activity.RESULT_OK);
        finishAll();
    }

    @Override
    public boolean onFragmentBackPressd() {
        boolean pressed = true;
        // Gain is not among the checked fields, so text only in gain still leaves without the
        // dialog.
        if (TextUtils.isEmpty(etProName.getText().toString().trim())
                && TextUtils.isEmpty(etRole.getText().toString().trim())
                && TextUtils.isEmpty(tvBeginTime.getText().toString().trim())
                && TextUtils.isEmpty(tvEndTime.getText().toString().trim())
                && TextUtils.isEmpty(mEt.getText().toString().trim())){
            // With all these fields empty, the base handler decides.
            pressed = super.onFragmentBackPressd();
        } else {
            CstDialog mCancelDialog = new CstDialog(getActivity());
            mCancelDialog.setCancel("取消");
            mCancelDialog.setTitleImitateIos("是否取消编辑？", "");
            mCancelDialog.setSure("确定");
            mCancelDialog.setCanceledOnTouchOutside(true);
            mCancelDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickCancel() {
                }

                @Override
                public void onClickSure() {
                    finishAll();
                }
            });
            mCancelDialog.show();
        }
        // True while the dialog is up, so the back press is consumed. Only "确定" (confirm) calls
        // finishAll; cancel or a touch outside keeps the form.
        return pressed;
    }

    protected abstract UcAycBaseEditExpContract.IPresenter getPresenter();
    /**
     * Stored start and end in milliseconds, read by the pickers only when mData is non-null.
     */
    protected abstract long getStartTime();
    protected abstract long getEndTime();
}
