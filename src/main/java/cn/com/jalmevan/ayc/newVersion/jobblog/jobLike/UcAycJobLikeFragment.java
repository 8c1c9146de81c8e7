/*
 * Lets the user edit or add one job preference (work type, wanted position, salary and city) and
 * send it to the server. onCreate copies the mode and any existing ApplyInfoBean from the
 * arguments into fields. initSuccessView wires each row to a picker dialog or a list screen, then
 * shows those fields. The pickers and onActivityResult update both the fields and the TextViews,
 * and the save button builds an ApplyAddBean from them. Edit mode also offers delete, and a
 * successful save or delete backs out of the page.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.jobLike;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike.ApplyAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike.ApplyInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike.JobLikeDS;
import cn.com.jalmevan.ayc.newVersion.jobblog.widget.UcAycSalaryPickDialog;
import cn.com.jalmevan.ayc.newVersion.jobblog.widget.UcAycWorkTypeDialog;
import cn.com.jalmevan.ayc.newVersion.jobblog.widget.UcAycZhiYuanZheSalaryDialog;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.setting.update.hometown.HomeTownMidListener;
import cn.com.jalmevan.usercenter.setting.update.hometown.HomeTownRetrurnListener;
import cn.com.jalmevan.usercenter.setting.update.hometown.UpdateHomTownDialog;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.topbanner.CstTopBanner;

/**
 * The city picker reports the chosen province and city back through onReturn, which this class
 * implements.
 */
public class UcAycJobLikeFragment extends BaseLodingFragment implements HomeTownRetrurnListener {

    private CstTopBanner mTopBanner;
    private TextView tvWorkType;
    private TextView tvJobLike;
    private TextView tvSalary;
    private TextView tvCity;

    private UcAycWorkTypeDialog mWorkTypeDialog;
    private UpdateHomTownDialog homTownDialog;
    private UcAycSalaryPickDialog mQuanZhiSalaryDialog;
    private UcAycSalaryPickDialog mJianZhiSalaryDialog;
    /**
     * -1 means no full-time range has been picked yet; these values are handed back to the dialog
     * as its default each time it opens.
     */
    private int mBeginSalary = -1;
    private int mEndSalary = -1;
    /**
     * Defaults for the day-wage picker in yuan, 10 to 100, used as its first selection for
     * part-time and internship work.
     */
    private int mBeginYuan = 10;
    private int mEndYuan = 100;
    private String[] quanZhiRange;
    private String[] jianZhiAndShiXiRange;

    /**
     * 0 means no work type chosen yet, which blocks saving and both the position and salary
     * pickers; the value is also an index into IBeanTypes.JOB_TYPE_TEXT.
     */
    private int mWorkType;
    private String mJobType;
    private String mJobTypeSub;
    private ApplyInfoBean mData;
    private String mSalary;
    private String mWorkCity;
    private Button btnDelete;
    //编辑类型
    private int mEditType;

    public UcAycJobLikeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Mode flag: 0 edits and 1 adds, and a missing key reads as 0. Any other value leaves
            // the title unset, leaves the delete button as the layout has it, and makes save send
            // nothing.
            mEditType = arguments.getInt("key-fuck");
            Parcelable parcelable = arguments.getParcelable("key-other");
            // Only an ApplyInfoBean is taken. Without one, as when adding, the work type stays 0
            // and the strings stay null, and TextUtils.isEmpty in the save check treats null the
            // same as empty.
            if (parcelable != null && parcelable instanceof ApplyInfoBean) {
                mData = (ApplyInfoBean) parcelable;
                mJobType = mData.getJobTitle();
                mWorkType = mData.getJobType();
                mSalary = mData.getExpectSalary();
                mWorkCity = mData.getJobCity();
                String jobTypeSub = mData.getJobTypeSub();
                // The sub type is also the text fillData shows in the position row, so null is
                // turned into an empty string here.
                mJobTypeSub = jobTypeSub != null ? jobTypeSub : "";
            }
        }
    }

    @Override
    public void initToolBar() {
        // The shared banner is removed; the layout's own CstTopBanner, set up in initSuccessView,
        // takes its place.
        removeTopbanner();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_ayc_fragment_job_like;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mTopBanner = findViewById(R.id.cstBanner);
        mTopBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });

        if (mEditType == 0) {
            //编辑
            mTopBanner.setCentre(null, "编辑意向职位", null);
        } else if (mEditType == 1) {
            //新增
            mTopBanner.setCentre(null, "新增意向职位", null);
        }
        // Saving needs a work type and a sub type. Salary and city are read from the TextViews
        // rather than from fields, so whatever text a picker or fillData left there is sent, even
        // an empty string.
        mTopBanner.setRight(null, "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1.获取参数
                if (mWorkType != 0 && !TextUtils.isEmpty(mJobTypeSub)) {
                    ApplyAddBean applyAddBean = new ApplyAddBean(mJobType, mJobTypeSub, mWorkType,
                            tvSalary.getText().toString().trim(), tvCity.getText().toString().trim());
                    //2.传递参数
                    save(applyAddBean);
                } else {
                    AlyToast.show("工作类型、期望职位为必填项");
                }
            }
        });

        tvCity = findViewById(R.id.tvCity);
        // The listener is registered through the static HomeTownMidListener, so the choice made in
        // UpdateHomTownDialog reaches onReturn.
        HomeTownMidListener.setHomeTownRetrurnListener(this);
        homTownDialog = new UpdateHomTownDialog(getActivity()).setTitle("工作城市");
        findViewById(R.id.llCity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHomeTownDialog();
            }
        });

        tvWorkType = findViewById(R.id.tvWorkType);
        findViewById(R.id.llWorkType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWorkTpeDialog();
            }
        });

        tvJobLike = findViewById(R.id.tvJobLike);
        findViewById(R.id.llJobLike).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A work type must be chosen first, because the list screen receives it. Type 4
                // opens its own list screen, and every other type opens the common one.
                if (mWorkType > 0) {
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

        // The range arrays must exist before the salary dialogs below are built, because those
        // dialogs are created lazily from them.
        initSalaryRange();
        tvSalary = findViewById(R.id.tvSalary);
        findViewById(R.id.llSalary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWorkType > 0) {
                    //先判断当前选择的是哪一种工作类型。
                    switch (mWorkType) {
                        case IBeanTypes.JOB_TYPE_QUANZHI:
                            // The dialog is built once and reused, and later taps only reset its
                            // default. For example, picking 8 and 15 shows "8K - 15K".
                            if (mQuanZhiSalaryDialog == null) {
                                mQuanZhiSalaryDialog = new UcAycSalaryPickDialog(mActivity).setmOnFinishClickListener(new UcAycSalaryPickDialog.OnFinishClickListener() {
                                    @Override
                                    public void onFinishClick(int begin, int end) {
                                        mBeginSalary = begin;
                                        mEndSalary = end;
                                        tvSalary.setText(mBeginSalary + "K - " + mEndSalary + "K");
                                    }
                                }).setRange1(quanZhiRange).setRange2(quanZhiRange);
                            }
                            mQuanZhiSalaryDialog.setDeaultValue(mBeginSalary, mEndSalary).show();
                            break;
                        // Internship and part-time share one day-wage dialog and the same stored
                        // values. For example, picking 150 and 300 shows "150元 - 300元".
                        case IBeanTypes.JOB_TYPE_SHIXI:
                        case IBeanTypes.JOB_TYPE_JIANZHI:
                            if (mJianZhiSalaryDialog == null) {
                                mJianZhiSalaryDialog = new UcAycSalaryPickDialog(mActivity).setmOnFinishClickListener(new UcAycSalaryPickDialog.OnFinishClickListener() {
                                    @Override
                                    public void onFinishClick(int begin, int end) {
                                        mBeginYuan = begin;
                                        mEndYuan = end;
                                        tvSalary.setText(mBeginYuan + "元 - " + mEndYuan + "元");
                                    }
                                }).setRange1(jianZhiAndShiXiRange).setRange2(jianZhiAndShiXiRange).setTitle("期望日薪");
                            }
                            mJianZhiSalaryDialog.setDeaultValue(mBeginYuan, mEndYuan).show();
                            break;

                        // JOB_TYPE_ZHIYUANZHE has a fixed list of choices, so a new dialog is built
                        // on each tap and the chosen item's text becomes the salary.
                        case IBeanTypes.JOB_TYPE_ZHIYUANZHE:
                            UcAycZhiYuanZheSalaryDialog dialog = new UcAycZhiYuanZheSalaryDialog(mActivity);
                            dialog.setOnClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The adapter items are Strings, and the tapped one becomes
                                    // the salary text as it stands.
                                    String item = (String) parent.getAdapter().getItem(position);
                                    tvSalary.setText(item);
                                }
                            }).show();
                            break;
                    }
                } else {
                    AlyToast.show("必须先选择工作类型才能选择期望薪资~");
                }
            }
        });

        btnDelete = findViewById(R.id.btnDelete);
        // The delete button works only in edit mode and is hidden when adding.
        if (mEditType == 0) {
            btnDelete.setVisibility(View.VISIBLE);
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The applyId is sent as a string, or "0" when no bean was passed in.
                    JobLikeDS.getUcAycDelJobLike(mData != null ? mData.getApplyId() + "" : 0 + "", new RequestListner<String>(UcAycJobLikeFragment.this.requestTag, String.class) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            showWaitDialog("删除中...");
                        }

                        @Override
                        public void onEnd(ResultMessage resultMessage) {
                            super.onEnd(resultMessage);
                            dismissWaitDialog();
                            // On success the page backs out; on failure it shows the server's
                            // message and stays open.
                            if (resultMessage.isSuccess()) {
                                mActivity.onBackPressed();
                            } else {
                                toast(resultMessage.getMessage());
                            }
                        }

                        @Override
                        public boolean onSuccess(String s) throws Exception {
                            return super.onSuccess(s);
                        }
                    });
                }
            });
        } else if (mEditType == 1) {
            btnDelete.setVisibility(View.GONE);
        }

        //回显数据。
        fillData(mJobTypeSub, mWorkType, mSalary, mWorkCity);
    }

    /**
     * Builds the picker labels, where index i-1 holds the label for i. Full-time gets 50 entries,
     * "1K" to "50K"; the day wage gets 20000 entries, "1元" to "20000元".
     */
    private void initSalaryRange() {
        quanZhiRange = new String[50];
        for (int i = 1; i <= quanZhiRange.length; i++) {
            quanZhiRange[i - 1] = i + "K";
        }

        jianZhiAndShiXiRange = new String[20000];
        for (int i = 1; i <= jianZhiAndShiXiRange.length; i++) {
            jianZhiAndShiXiRange[i - 1] = i + "元";
        }
    }

    /**
     * The parameters are positional: initSuccessView passes the sub type as job_title, so the
     * position row shows the sub type. job_type must be a valid index into JOB_TYPE_TEXT, and in
     * add mode it is 0.
     */
    public void fillData(String job_title, int job_type, String expect_salary, String job_city) {
        tvJobLike.setText(job_title);
        tvWorkType.setText(IBeanTypes.JOB_TYPE_TEXT[job_type]);
        tvSalary.setText(expect_salary);
        tvCity.setText(job_city);
    }

    /**
     * One listener serves both edit and add, and it handles the result the same way delete does:
     * back out on success, show the message on failure.
     */
    public void save(ApplyAddBean applyAddBean) {
        RequestListner<String> listner = new RequestListner<String>(requestTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("保存中");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                if (resultMessage.isSuccess()) {
                    mActivity.onBackPressed();
                } else {
                    toast(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                return super.onSuccess(s);
            }
        };

        // Edit updates the record by applyId ("0" when there is no bean); add attaches the new
        // record to Constant.JobBlogId.
        if (mEditType == 0) {
            //编辑
            JobLikeDS.getUcAycEditJobLikeNew(mData != null ? mData.getApplyId() + "" : 0 + "", applyAddBean, listner);
        } else if (mEditType == 1) {
            //新增
            JobLikeDS.getUcAycAddJobLike(Constant.JobBlogId, applyAddBean, listner);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for the job-list request code are handled. "key-string" fills both the
        // displayed position and mJobTypeSub, and "key-other" becomes mJobType, or "" when it is
        // absent.
        if (Activity.RESULT_OK == resultCode && JumpUtils.REQUEST_CODE_UA_JOB_LIKE_LIST == requestCode) {
            String stringExtra = data.getStringExtra("key-string");
            tvJobLike.setText(stringExtra);
            String subjobType = data.getStringExtra("key-string");
            mJobTypeSub = subjobType;
            String topjobType = data.getStringExtra("key-other");
            mJobType = topjobType == null ? "" : topjobType;
        }
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    /**
     * Left empty: this page fetches nothing on load, and its data come from the arguments and the
     * pickers.
     */
    @Override
    public void onReloadData() {

    }

    @Override
    protected String getPageName() {
        return "俺有才-我的简历-编辑意向职位";
    }

    @Override
    public void onReturn(String province, String city) {
        // A char joins the two strings, so province "A" and city "B" show as "A B"; the city
        // dialog is then closed.
        NoNullUtils.setText(tvCity, province + ' ' + city);
        dismissHomeTownDialog();
    }

    public void showHomeTownDialog() {
        if (homTownDialog != null) {
            homTownDialog.show();
        }
    }

    public void dismissHomeTownDialog() {
        if (homTownDialog != null) {
            homTownDialog.dismiss();
        }
    }

    /**
     * The dialog is built on the first call and only reshown after that.
     */
    public void showWorkTpeDialog() {
        if (mWorkTypeDialog != null) {
            mWorkTypeDialog.show();
            return;
        }
        mWorkTypeDialog = new UcAycWorkTypeDialog(mActivity).setmOnFinishClickListener(new UcAycWorkTypeDialog.OnFinishClickListener() {
            @Override
            public void onFinishClick(int position) {
                //如果选择了不同的工作类型,清除已经选择的期望职位和期望薪资。
                if (mWorkType != position) {
                    tvSalary.setText("");
                    tvJobLike.setText("");
                    mJobType = "";
                    mJobTypeSub = "";
                }
                // The check above runs before this assignment, so choosing the same type again
                // keeps the position and salary. The stored salary numbers are never reset, so the
                // salary dialogs reopen at their earlier picks.
                mWorkType = position;
                tvWorkType.setText(IBeanTypes.JOB_TYPE_TEXT[position]);
            }
        });
        mWorkTypeDialog.show();
    }
}
