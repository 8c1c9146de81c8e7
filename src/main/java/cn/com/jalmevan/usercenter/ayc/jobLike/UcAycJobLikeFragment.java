/*
 * Edits the user's job preferences (work type, desired position, expected salary and work city)
 * and saves them under Constant.JobBlogId. Starting values arrive as fragment arguments in
 * onCreate, and fillData writes them to the screen once initSuccessView has found every view. Work
 * type and salary come from dialogs, and the city comes from a hometown picker that calls back
 * onReturn. The position comes from a separate list screen whose result returns through
 * onActivityResult. Saving requires a work type and a position, and the screen goes back on
 * success.
 */
package cn.com.jalmevan.usercenter.ayc.jobLike;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.model.jobLike.ApplyAddBean;
import cn.com.jalmevan.usercenter.ayc.model.jobLike.JobLikeDS;
import cn.com.jalmevan.usercenter.ayc.widget.UcAycSalaryPickDialog;
import cn.com.jalmevan.usercenter.ayc.widget.UcAycWorkTypeDialog;
import cn.com.jalmevan.usercenter.setting.update.hometown.HomeTownMidListener;
import cn.com.jalmevan.usercenter.setting.update.hometown.HomeTownRetrurnListener;
import cn.com.jalmevan.usercenter.setting.update.hometown.UpdateHomTownDialog;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.topbanner.CstTopBanner;

public class UcAycJobLikeFragment extends BaseLodingFragment implements HomeTownRetrurnListener {
    private CstTopBanner mTopBanner;
    private TextView tvWorkType;
    private TextView tvCity;
    private TextView tvSalary;
    private TextView tvJobLike;
    private UpdateHomTownDialog homTownDialog;
    private UcAycWorkTypeDialog mWorkTypeDialog;
    private String mJobLike;
    private String mSalary;
    /**
     * 0 means no work type is chosen; both the save check and the position picker test for it.
     */
    private int mWorkType;
    private String mWorkCity;//工作城市

    /**
     * Both stay -1 until a salary is picked; the picker receives them as its default values.
     */
    private int mBeginSalary = -1;
    private int mEndSalary = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Arguments map to fields by key: "key-string" is the position, "key-int" the work
            // type, "key-other" the salary text and "key-title" the city. A missing key leaves
            // null, or 0 for the type.
            mJobLike = bundle.getString("key-string");
            mWorkType = bundle.getInt("key-int");
            mSalary = bundle.getString("key-other");
            mWorkCity = bundle.getString("key-title");
        }
    }

    @Override
    public void initToolBar() {
        // The base banner is removed; the layout's own CstTopBanner, set up in initSuccessView,
        // takes its place.
        removeTopbanner();
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_ayc_fragment_job_like;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mTopBanner = (CstTopBanner) findViewById(R.id.cstBanner);
        mTopBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        mTopBanner.setCentre(null, "意向职位", null);
        mTopBanner.setRight(null, "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the type and the position are required; salary and city may be left blank.
                if (mWorkType == 0 || TextUtils.isEmpty(mJobLike)) {
                    AlyToast.show("工作类型、期望职位为必填项");
                } else {
                    // Salary and city are read back from their labels, not from mSalary, mWorkCity
                    // or the picked numbers, so whatever text is shown is what gets saved.
                    ApplyAddBean bean = new ApplyAddBean(mJobLike, mWorkType,
                            tvSalary.getText().toString().trim(), tvCity.getText().toString().trim());
                    save(bean);
                }
            }
        });

        tvCity = (TextView) findViewById(R.id.tvCity);
        // Registers this fragment as the receiver of city picks, so onReturn runs when the
        // hometown dialog finishes.
        HomeTownMidListener.setHomeTownRetrurnListener(this);
        homTownDialog = new UpdateHomTownDialog(getActivity()).setTitle("工作城市");
        findViewById(R.id.llCity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHomeTownDialog();
            }
        });

        tvWorkType = (TextView) findViewById(R.id.tvWorkType);
        findViewById(R.id.llWorkType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWorkTpeDialog();
            }
        });

        tvJobLike = (TextView) findViewById(R.id.tvJobLike);
        findViewById(R.id.llJobLike).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWorkType > 0) {
                    // Work type 4 opens a different position list from the other types; both
                    // screens receive the chosen type.
                    if (4 == mWorkType) {
                        JumpUtils.toUcAycZyzJobLikeListActivity(mActivity, mWorkType);
                    } else {
                        JumpUtils.toUcAycJobLikeListActivity(mActivity, mWorkType);
                    }
                } else {
                    AlyToast.show("必须先选择工作类型才能选择意向职位~");
                }
            }
        });

        tvSalary = (TextView) findViewById(R.id.tvSalary);
        findViewById(R.id.llSalary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on every tap and seeded with the last range; e.g. picking
                // 5 and 10 stores both values and shows "5K - 10K".
                new UcAycSalaryPickDialog(mActivity).setmOnFinishClickListener(new UcAycSalaryPickDialog.OnFinishClickListener() {
                    @Override
                    public void onFinishClick(int beginValue, int endValue) {
                        mBeginSalary = beginValue;
                        mEndSalary = endValue;
                        tvSalary.setText(mBeginSalary + "K - " + mEndSalary + "K");
                    }
                }).setDeaultValue(mBeginSalary, mEndSalary)
                        .show();
            }
        });

        // Must run after all four labels are found above, because fillData writes to each of them.
        fillData(mJobLike, mWorkType, mSalary, mWorkCity);
    }

    public void fillData(String job_title, int job_type, String expect_salary, String job_city) {
        tvJobLike.setText(job_title);
        // The work type doubles as an index into JOB_TYPE_TEXT, so it must lie within that array;
        // with no arguments it is 0.
        tvWorkType.setText(IBeanTypes.JOB_TYPE_TEXT[job_type]);
        tvSalary.setText(expect_salary);
        tvCity.setText(job_city);
    }

    public void save(ApplyAddBean bean) {
        // onStart and onEnd bracket the request with a wait dialog; a failure keeps the screen
        // open and toasts the server message.
        JobLikeDS.getUcAycEditJobLike(Constant.JobBlogId, bean, new RequestListner<String>(requestTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("保存中");
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                dismissWaitDialog();
                if (e.isSuccess()) {
                    mActivity.onBackPressed();
                } else {
                    toast(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String o) throws Exception {
                // The body is ignored; onEnd alone decides the outcome.
                return super.onSuccess(o);
            }
        });
    }

    @Override
    public void onReloadData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1001 carries the picked position under "key-string"; it updates both
            // the label and mJobLike, which the save check reads.
            switch (requestCode) {
                case 1001: {
                    tvJobLike.setText(data.getStringExtra("key-string"));
                    mJobLike = data.getStringExtra("key-string");
                    break;
                }
            }
        }
    }

    @Override
    public void onReturn(String province, String city) {
        // The label becomes the province and the city separated by a space; mWorkCity is left
        // unchanged, since saving reads the label.
        NoNullUtils.setText(tvCity, province + " " + city);
        dismissHomeTownDialog();
    }

    public void showHomeTownDialog() {
        // homTownDialog is created in initSuccessView, so calls made before that do nothing.
        if (homTownDialog != null) {
            homTownDialog.show();
        }
    }

    public void dismissHomeTownDialog() {
        if (homTownDialog != null) {
            homTownDialog.dismiss();
        }
    }

    public void showWorkTpeDialog() {
        // The dialog is created on first use and then reused, with one listener that stores the
        // chosen type and updates its label.
        if (mWorkTypeDialog != null) {
            mWorkTypeDialog.show();
        } else {
            (mWorkTypeDialog = new UcAycWorkTypeDialog(mActivity).setmOnFinishClickListener(new UcAycWorkTypeDialog.OnFinishClickListener() {
                @Override
                public void onFinishClick(int value) {
                    mWorkType = value;
                    tvWorkType.setText(IBeanTypes.JOB_TYPE_TEXT[value]);
                }
            })).show();
        }
    }
}
