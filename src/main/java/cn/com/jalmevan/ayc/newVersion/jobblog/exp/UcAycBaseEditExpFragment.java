/*
 * Abstract base page for adding or editing one work or project experience entry. The arguments
 * carry the mode (mType) and, when editing, the entity (mData). initSuccessView builds a form with
 * a name, a role, two text areas capped at 500 characters, and start and end dates chosen by
 * dialogs. It then calls showInfo to fill the form. Save checks the required fields and the date
 * order, then calls the presenter's add or edit depending on the mode. Subclasses supply the
 * titles, the entry id and the presenter. The presenter calls closeSelf to return RESULT_OK and
 * finish.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.exp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UADateUtils;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.sell.view.MyEditText;
import cn.com.jalmevan.wallet.DateAndTimeSelectDialog;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * 工作/项目 实体相同
 * 字段一一对应
 */
public abstract class UcAycBaseEditExpFragment<T extends Parcelable>
        extends BaseLodingFragment implements IBeanTypes, UcAycBaseEditExpContract.IView {
    /**
     * Set at the start of initSuccessView from getPresenter. It is null until then, and every
     * click handler uses it.
     */
    protected UcAycBaseEditExpContract.IPresenter mPresenter;
    protected MyEditText mEt, mEtGain;
    protected TextView mTv, mTvGain;
    protected Button mBtnDelete;

    protected EditText etProName, etRole;
    protected TextView tvBeginTime, tvEndTime;

    protected int yearStart, yearEnd;
    protected int monthStart, monthEnd;
    protected TextView tvProName, tvRole, tvContent;
    /**
     * Read from the arguments. It is null when the bundle has no entity, and it is passed to
     * showInfo as it is.
     */
    protected T mData;
    /**
     * Bundle.getInt gives 0 when the key is absent. Only TYPE_WORK_EXP_ADD and TYPE_WORK_EXP_EDIT
     * change the title, the save action or the delete button.
     */
    protected int mType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("key-int");
            mData = bundle.getParcelable("key-other");
        }
    }

    @Override
    public void initToolBar() {
        // Without the base banner, no back button, title or save action is installed.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            switch (mType) {
                case TYPE_WORK_EXP_ADD:
                    topBanner.setCentre(null, centerTitleNormal(), null);
                    break;
                case TYPE_WORK_EXP_EDIT:
                    topBanner.setCentre(null, centerTitleEdit(), null);
                    break;
                default:
                    break;
            }

            topBanner.setRight(null, "保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns without a message when the name, role, start or end text is blank.
                    // The two text areas are optional.
                    if (TextUtils.isEmpty(etProName.getText().toString().trim())
                            || TextUtils.isEmpty(etRole.getText().toString().trim())
                            || TextUtils.isEmpty(tvBeginTime.getText().toString().trim())
                            || TextUtils.isEmpty(tvEndTime.getText().toString().trim()))
                        return;


                    // The order check is skipped when the end text converts to -1. Otherwise a
                    // start later than the end is rejected; for example, a start of 2020 with an
                    // end of 2019 shows the toast.
                    if (UADateUtils.string2Long(tvEndTime.getText().toString().trim()) != -1 && UADateUtils.string2Long(tvBeginTime.getText().toString().trim()) > UADateUtils.string2Long(tvEndTime.getText().toString().trim())) {
                        AlyToast.show("开始时间不能大于结束时间");
                        return;
                    }

                    // With any other mType, save passes the checks above but sends nothing.
                    switch (mType) {
                        case TYPE_WORK_EXP_EDIT:
                            onEditClick();
                            break;
                        case TYPE_WORK_EXP_ADD:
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
        // Concatenating with "" turns a null id into the text "null".
        mPresenter.del(getEditDelId() + "");
    }


    protected abstract String centerTitleEdit();

    protected abstract String centerTitleNormal();


    protected abstract long getEndTime();

    protected abstract long getStartTime();

    /**
     * Gives the entry id. Both edit and delete send this value.
     */
    protected abstract String getEditDelId();


    protected void onEditClick() {
        // The times sent are converted from the displayed date text, not taken from getStartTime
        // or getEndTime.
        mPresenter.edit(getEditDelId(), etProName.getText().toString().trim(),
                etRole.getText().toString().trim(), mEt.getText().toString().trim(), mEtGain.getText().toString().trim(), UADateUtils.string2Long(tvBeginTime.getText().toString().trim()), UADateUtils.string2Long(tvEndTime.getText().toString().trim()));
    }

    protected void onAddClick() {
        mPresenter.add(etProName.getText().toString().trim(),
                etRole.getText().toString().trim(), mEt.getText().toString().trim(), mEtGain.getText().toString().trim(), UADateUtils.string2Long(tvBeginTime.getText().toString().trim()), UADateUtils.string2Long(tvEndTime.getText().toString().trim()));
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_ayc_fragment_edit_work_exp;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // Must run first, because the handlers set up below call the presenter.
        mPresenter = getPresenter();
        mEt = (MyEditText) findViewById(R.id.etContent);

        mTv = (TextView) findViewById(R.id.tvContentNum);
        // Links the counter TextView to the input and caps it at 500 characters. The gain field
        // below gets the same setup.
        mEt.setTextView(mTv);
        mEt.setMaxLength(500);

        mEtGain = (MyEditText) findViewById(R.id.etContentGain);
        mTvGain = (TextView) findViewById(R.id.tvContentNumGain);
        mEtGain.setTextView(mTvGain);
        mEtGain.setMaxLength(500);

        mBtnDelete = (Button) findViewById(R.id.btnDelete);
        // The delete button is shown only in edit mode. In add mode it stays hidden and has no
        // handler.
        switch (mType) {
            case TYPE_WORK_EXP_ADD:
                mBtnDelete.setVisibility(View.GONE);
                break;
            case TYPE_WORK_EXP_EDIT:
                mBtnDelete.setVisibility(View.VISIBLE);
                mBtnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion requires mData, even though the id comes from getEditDelId.
                        if (null != mData) {
                            onDelClick();
                        } else {
                            AlyToast.show("数据错误 没有id");
                        }
                    }
                });
                break;
            default:
                break;
        }

        etProName = (EditText) findViewById(R.id.etProName);
        etRole = (EditText) findViewById(R.id.etRole);
        tvBeginTime = (TextView) findViewById(R.id.tvBeginTime);
        findViewById(R.id.llBeginTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateAndTimeSelectDialog dialog = new DateAndTimeSelectDialog(mActivity, false, new DateAndTimeSelectDialog.OnTimeSelectListener() {
                    @Override
                    public void onSelected(int tag, long time) {
                        tvBeginTime.setText(UADateUtils.long2String(time));
                    }

                    @Override
                    public void onCancel(int tag, long time) {

                    }
                });
                // The picker opens at the time converted from the text already shown. A selection
                // writes back the formatted date.
                dialog.setData("选择开始时间", 0, UADateUtils.string2Long(tvBeginTime.getText().toString().trim()));
                dialog.show();
            }
        });
        tvEndTime = (TextView) findViewById(R.id.tvEndTime);
        findViewById(R.id.llEndTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateAndTimeSelectDialog dialog = new DateAndTimeSelectDialog(mActivity, false, new DateAndTimeSelectDialog.OnTimeSelectListener() {
                    @Override
                    public void onSelected(int tag, long time) {
                        tvEndTime.setText(UADateUtils.long2String(time));
                    }

                    @Override
                    public void onCancel(int tag, long time) {
                        // Cancelling the end picker sets the end text to "至今", the same label
                        // given to the cancel button below.
                        tvEndTime.setText("至今");
                    }
                });
                dialog.setData("选择结束时间", 0, UADateUtils.string2Long(tvEndTime.getText().toString().trim()));
                dialog.setCancelTV("至今").show();
            }
        });

        tvProName = (TextView) findViewById(R.id.tvProName);
        tvRole = (TextView) findViewById(R.id.tvRole);
        tvContent = (TextView) findViewById(R.id.tvContent);
        // Called only after every view is bound. mData may be null here.
        showInfo(mData);
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }


    @Override
    public void closeSelf() {

        // Sets RESULT_OK on the host activity before finishAll closes the page.
        getActivity().setResult(Activity.RESULT_OK);
        finishAll();
    }

    @Override
    public boolean onFragmentBackPressd() {
        // If the name, role, both dates and the content are all blank, the default back handling
        // runs. The gain field is not checked here.
        if (TextUtils.isEmpty(etProName.getText().toString().trim())
                && TextUtils.isEmpty(etRole.getText().toString().trim())
                && TextUtils.isEmpty(tvBeginTime.getText().toString().trim())
                && TextUtils.isEmpty(tvEndTime.getText().toString().trim())
                && TextUtils.isEmpty(mEt.getText().toString().trim()))
            return super.onFragmentBackPressd();


        CstDialog dialog = new CstDialog(getActivity());
        dialog.setCancel("取消");
        dialog.setTitleImitateIos("是否取消编辑？", "");
        dialog.setSure("确定");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                // Confirming leaves without saving. Cancel keeps the user on the form.
                finishAll();
            }

            @Override
            public void onClickCancel() {

            }
        });
        dialog.show();
        // Returns true to consume the back press while the dialog decides.
        return true;
    }

    /**
     * Called once, from initSuccessView.
     */
    protected abstract UcAycBaseEditExpContract.IPresenter getPresenter();

    @Override
    public void onReloadData() {

    }


}
