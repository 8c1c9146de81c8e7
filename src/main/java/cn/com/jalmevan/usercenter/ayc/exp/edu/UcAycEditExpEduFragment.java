/*
 * Lets the user add a new education entry or edit or delete an existing one, depending on the type
 * integer in the arguments: 0 edits the parcelable EduExpInfoBean passed in, 1 adds a new one.
 * initSuccessView wires the form (a 500-character content box, a degree picker and two month
 * pickers) and fills it from the passed bean. The toolbar save button checks the required fields,
 * then builds an add or modify bean for UcAycEditExpEduPresenter; delete goes through the same
 * presenter. Each successful request ends in closeSelf, which returns RESULT_OK to the host
 * activity.
 */
package cn.com.jalmevan.usercenter.ayc.exp.edu;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.view.MonPickerDialog;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.sell.view.MyEditText;
import cn.com.jalmevan.usercenter.ayc.model.eduExp.EduExpAddBean;
import cn.com.jalmevan.usercenter.ayc.model.eduExp.EduExpInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.eduExp.EduExpModifyBean;
import cn.com.jalmevan.usercenter.ayc.utils.UADateUtils;
import cn.com.jalmevan.usercenter.ayc.widget.UcAycBaseDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UcAycEditExpEduFragment extends BaseLodingFragment implements IBeanTypes, UcAycEditExpEduContract.IView {
    /**
     * 0 means edit an existing entry and 1 means add; any other value leaves the title unset,
     * leaves the delete button as the layout sets it and makes save do nothing.
     */
    protected int mType;
    protected UcAycEditExpEduContract.IPresenter mPresenter;

    /**
     * Seeded with today's year and month each time a picker opens, then overwritten by the chosen
     * values, which leaves monthStart and monthEnd 0-based after a pick. Only the text views are
     * read when saving.
     */
    protected int yearStart;
    protected int monthStart;
    protected int yearEnd;
    protected int monthEnd;
    /**
     * The entry being edited, taken from the arguments; it is null in add mode and supplies the id
     * for edit and delete.
     */
    protected EduExpInfoBean mData;
    /**
     * Holds the entry's job_reward text, as showInfo fills it, limited to 500 characters with the
     * count shown in mTv.
     */
    protected MyEditText mEt;
    protected TextView mTv;
    protected Button mBtnDelete;
    /**
     * etProName holds the school name and etRole the major, as showInfo fills them.
     */
    protected EditText etProName;
    protected EditText etRole;
    protected TextView tvDegree;
    protected TextView tvBeginTime;
    protected TextView tvEndTime;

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
            switch (mType) {
                case 0:
                    topBanner.setCentre(null, centerTitleEdit(), null);
                    break;
                case 1:
                    topBanner.setCentre(null, centerTitleNormal(), null);
                    break;
            }
            // Save needs non-empty school name, major, begin and end text after trimming; degree
            // and content may be blank. If any required field is empty, the tap does nothing and
            // shows no message.
            topBanner.setRight(null, "保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(etProName.getText().toString().trim()) && !TextUtils.isEmpty(etRole.getText().toString().trim()) &&
                            !TextUtils.isEmpty(tvBeginTime.getText().toString().trim()) && !TextUtils.isEmpty(tvEndTime.getText().toString().trim()))
                        switch (mType) {
                            case 0:
                                onEditClick();
                                break;
                            case 1:
                                onAddClick();
                                break;
                            default:
                                break;
                        }
                }
            });
        }
    }

    protected void onDelClick() {
        mPresenter.del("" + getEditDelId());

    }

    protected void onEditClick() {
        // Fields go to EduExpModifyBean in the order school name, major, degree, content, start,
        // end; each date is turned from its "year.month" text, such as "2020.3", into a long by
        // UADateUtils.string2Long.
        mPresenter.edit(getEditDelId(), new EduExpModifyBean(etProName.getText().toString().trim(), etRole.getText()
                .toString().trim(),tvDegree.getText()
                .toString().trim(), mEt.getText().toString().trim(),UADateUtils.string2Long(tvBeginTime.getText().toString().trim()),UADateUtils.string2Long(tvEndTime.getText().toString().trim())));
    }

    protected String getEditDelId() {
        // Reads mData directly, so it needs the bean from the arguments; the delete button checks
        // for null before calling it.
        return "" + mData.getEdu_exp_id();
    }

    protected void onAddClick() {
        // Same field order and date conversion as onEditClick, but with no id, since this creates
        // a new entry.
        mPresenter.add(new EduExpAddBean(etProName.getText().toString().trim(), etRole.getText()
                .toString().trim(),tvDegree.getText()
                .toString().trim(), mEt.getText().toString().trim(),UADateUtils.string2Long(tvBeginTime.getText().toString().trim()),UADateUtils.string2Long(tvEndTime.getText().toString().trim())));
    }

    protected String centerTitleEdit() {
        return "编辑教育经历";
    }

    protected String centerTitleNormal() {
        return "新增教育经历";
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_ayc_fragment_edit_edu_exp;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // requestTag is passed so every request the presenter sends carries this fragment's tag.
        mPresenter = new UcAycEditExpEduPresenter(this, requestTag);
        mEt = (MyEditText) findViewById(R.id.etContent);
        mTv = (TextView) findViewById(R.id.tvContentNum);
        mEt.setTextView(mTv);
        mEt.setMaxLength(500);
        mBtnDelete = (Button) findViewById(R.id.btnDelete);
        // Delete is offered only in edit mode; it checks mData first and shows an error toast
        // instead when the bean is missing.
        switch (mType) {
            case 0:
                mBtnDelete.setVisibility(View.VISIBLE);
                mBtnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mData != null)
                            onDelClick();
                        else
                            AlyToast.show("数据错误 没有id");
                    }
                });
                break;
            case 1:
                mBtnDelete.setVisibility(View.GONE);
                break;
            default:
                break;
        }

         etProName = (EditText) findViewById(R.id.etProName);
         etRole = (EditText) findViewById(R.id.etRole);
        tvDegree = (TextView) findViewById(R.id.tvDegree);
        findViewById(R.id.llDegree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is an anonymous UcAycBaseDialog whose initView builds a ListView over
                // four fixed degree names; tapping one writes it into tvDegree and closes the
                // dialog.
                new UcAycBaseDialog(mActivity) {
                    @Override
                    protected View initView(Context context) {
                        //初始化
                        ListView listView = new ListView(mActivity);
                        final List<String> datas = new ArrayList<>();
                        datas.add("大专");
                        datas.add("本科");
                        datas.add("硕士");
                        datas.add("博士");
                        listView.setAdapter(new CommonAdapter<String>(mActivity, datas, R.layout.item_single_text) {
                            @Override
                            public void convert(ViewHolder holder, String s, int position) {
                                holder.setText(R.id.tvQuanZhi, s);
                            }
                        });
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                tvDegree.setText(datas.get(position));
                                dismiss();
                            }
                        });
                        return listView;
                    }
                }.show();
            }
        });
        tvBeginTime = (TextView) findViewById(R.id.tvBeginTime);
        findViewById(R.id.llBeginTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeds the picker with the current year and Calendar.MONTH + 1, replacing any
                // earlier choice, so reopening does not start from the last picked month.
                Calendar d = Calendar.getInstance();
                Date myDate = new Date();
                d.setTime(myDate);
                yearStart = d.get(Calendar.YEAR);
                monthStart = d.get(Calendar.MONTH) + 1;
                MonPickerDialog datePickerDialog =
                        new MonPickerDialog(getActivity(), MonPickerDialog.THEME_HOLO_LIGHT,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                        yearStart = year;
                                        // onDateSet gives a 0-based month, so the text adds 1:
                                        // picking March 2020 stores monthStart 2 and shows
                                        // "2020.3".
                                        monthStart = monthOfYear;
                                        tvBeginTime.setText("" + year + "." + (monthOfYear + 1));
                                    }
                                }, yearStart, monthStart, 0);
                DatePicker datePicker = datePickerDialog.getDatePicker();
                // Dates after the current moment cannot be picked.
                datePicker.setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        tvEndTime = (TextView) findViewById(R.id.tvEndTime);

        findViewById(R.id.llEndTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the begin picker's steps with the end fields; nothing here checks that
                // the end comes after the begin.
                Calendar d = Calendar.getInstance();
                Date myDate = new Date();
                d.setTime(myDate);
                yearEnd = d.get(Calendar.YEAR);

                monthEnd = d.get(Calendar.MONTH) + 1;
                MonPickerDialog datePickerDialog =
                        new MonPickerDialog(getActivity(), MonPickerDialog.THEME_HOLO_LIGHT,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                        yearEnd = year;
                                        monthEnd = monthOfYear;
                                        tvEndTime.setText("" + year + "." + (monthOfYear + 1));
                                    }
                                }, yearEnd, monthEnd, 0);
                DatePicker datePicker = datePickerDialog.getDatePicker();
                datePicker.setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        // Fills the form from the passed bean; in add mode mData is null and the fields stay
        // empty.
        showInfo(mData);

    }

    @Override
    public void onReloadData() {

    }

    @Override
    public void closeSelf() {
        // The result is set on the host activity before going back, so the screen that started it
        // receives RESULT_OK after a save or delete.
        getActivity().setResult(Activity.RESULT_OK);
        mActivity.onBackPressed();
    }

    @Override
    public void showInfo(EduExpInfoBean bean) {
        // A null bean leaves every field unchanged. Times are stored as longs and shown through
        // UADateUtils.long2String, while saving sends the text back through string2Long.
        if (bean != null) {
            etProName.setText(bean.getSchool_name());
            etRole.setText(bean.getMajor());
            tvDegree.setText(bean.getDegree());
            mEt.setText(bean.getJob_reward());
            tvBeginTime.setText(UADateUtils.long2String(bean.getStart_time()));
            tvEndTime.setText(UADateUtils.long2String(bean.getEnd_time()));
        }
    }
}
