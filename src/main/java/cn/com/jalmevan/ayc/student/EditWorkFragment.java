/*
 * Lets the user create or edit one work-experience entry and send it to the server, or delete an
 * existing one. onCreate reads an optional parcelable under "key-bean". Its presence sets isEdit,
 * which then decides the toolbar title, whether a delete button appears, whether initView prefills
 * the form, and whether saving sends an add or an edit request. Form values are copied into the
 * shared mWorkInfo only after validation on save. A successful add or edit hands that bean back to
 * the caller in a Bundle under the same key, while the month pickers write "year-month" text into
 * the two time labels that save later converts.
 */
package cn.com.jalmevan.ayc.student;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.user.InfoBean;
import cn.com.jalmevan.ayc.model.user.UserWorkInfo;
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
import cn.com.jalmevan.widget.dialog.WalletDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.Calendar;
import java.util.Date;

public class EditWorkFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bean being worked on: the one passed in, or a fresh empty one in add mode. It is overwritten
     * with the form values just before the add or edit request.
     */
    private UserWorkInfo mWorkInfo;
    /**
     * True only when a bean arrived in the arguments; it does not change after onCreate.
     */
    private boolean isEdit;
    private ClearableEditText mEtCompany;
    private ClearableEditText mEtPosition;
    private ClearableEditText mEtAwards;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private EditText mEtContent;
    private TextView mTvWordNum;
    private TextView mTvSave;
    /**
     * Year and zero-based month (as Calendar.MONTH gives) used as the picker's initial value. They
     * are reset to the current month each time a picker opens, then set to the chosen value in
     * onDateSet.
     */
    private int yearStart;
    private int monthStart;
    private int yearEnd;
    private int monthEnd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when the fragment was opened without a Bundle, which is the
        // add case, so it is checked before reading.
        if(getArguments()!=null){
            mWorkInfo=getArguments().getParcelable("key-bean");
        }
        if(mWorkInfo==null){
            mWorkInfo=new UserWorkInfo();
            isEdit=false;
        }else {
            isEdit=true;
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            setVisible(topBanner,true);
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishFragment();
                }
            });
            // Only edit mode gets a delete action, which needs the id of the passed-in bean.
            if(isEdit){
                topBanner.setCentre(0,"编辑工作经历",null);
                topBanner.setRight(R.drawable.ayc_delete,null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.showAppHintDialog(getActivity(), "取消", "确定",
                                "确定删除该工作经历？", "", new DialogUtil.OnDialogCallBackListener() {
                                    @Override
                                    public void cancel() {
                                        // The delete request is sent from the dialog's cancel()
                                        // callback with the passed-in bean's id; clickSure below
                                        // does nothing.
                                        RequestParem requestParem= AycRequestParemUtils.getDelteWorkInfo(mWorkInfo.getId());
                                        IonNetInterface.get().doRequest(requestParem,new LdingDialogRequestListner<InfoBean>(InfoBean.class) {
                                            @Override
                                            public boolean onSuccess(InfoBean infoBean) throws Exception {
                                                // Delete returns only RESULT_OK with no Bundle,
                                                // unlike add and edit, which return the bean.
                                                finishAllWithResult(Activity.RESULT_OK);
                                                return super.onSuccess(infoBean);
                                            }

                                            @Override
                                            public void onEnd(ResultMessage resultMessage) {
                                                // A failed request shows the server's message.
                                                // super.onEnd is called in both cases so the base
                                                // listener's end handling still runs.
                                                if(!resultMessage.isSuccess()){
                                                    AlyToast.show(resultMessage.getMessage());
                                                }
                                                super.onEnd(resultMessage);
                                            }
                                        });
                                    }

                                    @Override
                                    public void clickSure(Object o) {

                                    }
                                });
                    }
                });
            }else {
                topBanner.setCentre(0,"添加工作经历",null);
                // Add mode clears the right-hand toolbar slot so no action is shown there.
                topBanner.setRight(0,null,null);
            }

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ayc_edit_work_fragment;
    }

    @Override
    protected void initView(Bundle bundle) {
        mEtCompany=(ClearableEditText) findViewById(R.id.et_company);
        mEtPosition=(ClearableEditText) findViewById(R.id.et_position);
        mEtAwards=(ClearableEditText) findViewById(R.id.et_awards);
        mTvStartTime=(TextView) findViewById(R.id.tv_start_time);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime=(TextView) findViewById(R.id.tv_end_time);
        mTvEndTime.setOnClickListener(this);
        mTvWordNum=(TextView) findViewById(R.id.tv_word_num);
        mTvSave=(TextView) findViewById(R.id.tv_save);
        mTvSave.setOnClickListener(this);
        mEtContent=(EditText) findViewById(R.id.et_content);
        // Only afterTextChanged is overridden; CustomTextWatcher supplies empty bodies for the
        // other two callbacks.
        mEtContent.addTextChangedListener(new CustomTextWatcher(){
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // The counter updates only while the length is 500 or less. Any longer text leaves
                // it at its last value, for example "500/500" after typing past the limit one
                // character at a time.
                if(editable.length()<=500) {
                    mTvWordNum.setText(editable.length() + "/500");
                }
            }
        });
        // Edit mode prefills the form from the bean. The times go through TimeUtils.getDate so the
        // labels hold text that save later passes to date2TimeStamp.
        if(isEdit){
            mEtCompany.setText(mWorkInfo.getName());
            mEtPosition.setText(mWorkInfo.getPosition());
            mEtAwards.setText(mWorkInfo.getAward());
            mTvStartTime.setText(TimeUtils.getDate(mWorkInfo.getStart_time()));
            mTvEndTime.setText(TimeUtils.getDate(mWorkInfo.getEnd_time()));
            mEtContent.setText(mWorkInfo.getContent());
            mTvWordNum.setText(mWorkInfo.getContent().length()+"/500");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Checks run in field order and stop at the first empty one with a toast; awards is
            // the only input not checked, so it is optional.
            case R.id.tv_save:
                if(StringUtil.isEmpty(mEtCompany.getText().toString())){
                    AlyToast.show("请输入项目名称");
                    return;
                }
                if(StringUtil.isEmpty(mEtPosition.getText().toString())){
                    AlyToast.show("请输入职位");
                    return;
                }
                if(StringUtil.isEmpty(mTvStartTime.getText().toString())){
                    AlyToast.show("请选择开始日期");
                    return;
                }
                if(StringUtil.isEmpty(mTvEndTime.getText().toString())){
                    AlyToast.show("请选择结束日期");
                    return;
                }
                if(StringUtil.isEmpty(mEtContent.getText().toString())){
                    AlyToast.show("请输入工作内容");
                    return;
                }
                // Values are copied into mWorkInfo before the request, so the bean already holds
                // the new values even if the request then fails.
                mWorkInfo.setName(mEtCompany.getText().toString().trim());
                mWorkInfo.setPosition(mEtPosition.getText().toString().trim());
                mWorkInfo.setAward(mEtAwards.getText().toString().trim());
                // The time labels hold "year-month" text from the pickers, or TimeUtils.getDate
                // output in edit mode, and date2TimeStamp turns that text into the stored value.
                mWorkInfo.setStart_time(TimeUtils.date2TimeStamp(mTvStartTime.getText().toString()));
                mWorkInfo.setEnd_time(TimeUtils.date2TimeStamp(mTvEndTime.getText().toString()));
                mWorkInfo.setContent(mEtContent.getText().toString().trim());
                // The two paths differ in the request they build and in the id: only the add path
                // copies an id from the server response into the bean.
                if(!isEdit) {
                    RequestParem requestParem= AycRequestParemUtils.getAddWorkInfo(mWorkInfo);
                    IonNetInterface.get().doRequest(requestParem,new LdingDialogRequestListner<InfoBean>(InfoBean.class) {
                        @Override
                        public boolean onSuccess(InfoBean infoBean) throws Exception {
                            Bundle bundle=new Bundle();
                            // The bean handed back carries the id returned by the server for the
                            // new entry.
                            mWorkInfo.setId(infoBean.getId());
                            bundle.putParcelable("key-bean",mWorkInfo);
                            // The whole bean goes back under "key-bean", the same key onCreate
                            // reads.
                            finishAllWithResult(bundle);
                            return super.onSuccess(infoBean);
                        }

                        @Override
                        public void onEnd(ResultMessage resultMessage) {
                            if(!resultMessage.isSuccess()) {
                                AlyToast.show(resultMessage.getMessage());
                            }
                            super.onEnd(resultMessage);
                        }
                    });
                }else {
                    // Edit keeps the id already in the bean and returns the updated bean unchanged
                    // otherwise.
                    RequestParem requestParem= AycRequestParemUtils.getEditWorkInfo(mWorkInfo);
                    IonNetInterface.get().doRequest(requestParem,new LdingDialogRequestListner<InfoBean>(InfoBean.class) {
                        @Override
                        public boolean onSuccess(InfoBean infoBean) throws Exception {
                            Bundle bundle=new Bundle();
                            bundle.putParcelable("key-bean",mWorkInfo);
                            finishAllWithResult(bundle);
                            return super.onSuccess(infoBean);
                        }

                        @Override
                        public void onEnd(ResultMessage resultMessage) {
                            if(!resultMessage.isSuccess()){
                                AlyToast.show(resultMessage.getMessage());
                            }
                            super.onEnd(resultMessage);
                        }
                    });
                }
                break;
            case R.id.tv_start_time:
                // The picker always opens at the current month, because the start fields are
                // overwritten here before each show.
                Calendar c = Calendar.getInstance();
                c.setTime(new Date());
                yearStart = c.get(Calendar.YEAR);
                monthStart = c.get(Calendar.MONTH);
                final MonPickerDialog dialog = new MonPickerDialog(
                        getActivity(),3,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                                yearStart=year;
                                monthStart=monthOfYear;
                                // monthOfYear is zero-based, so one is added for display: picking
                                // March gives monthOfYear 2 and label text ending in "-3".
                                mTvStartTime.setText(year + "-" + (monthOfYear+1));
                            }
                        }, yearStart, monthStart,0);
                // A max date of now keeps future months from being chosen.
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dialog.show();
                break;
            case R.id.tv_end_time:
                // Same flow as the start picker, but it writes to the end fields and the end
                // label.
                Calendar c1 = Calendar.getInstance();
                c1.setTime(new Date());
                yearEnd = c1.get(Calendar.YEAR);
                monthEnd = c1.get(Calendar.MONTH);
                final MonPickerDialog dialog1 = new MonPickerDialog(
                        getActivity(),3,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                                yearEnd=year;
                                monthEnd=monthOfYear;
                                mTvEndTime.setText(year + "-" + (monthOfYear+1));
                            }
                        }, yearEnd, monthEnd,0);
                dialog1.getDatePicker().setMaxDate(System.currentTimeMillis());
                dialog1.show();
                break;
            default:
                break;
        }
    }

    /**
     * True only when all five checked inputs are empty. The optional awards field is not
     * considered, so text typed only there still counts as an empty form.
     */
    private boolean isEmpty(){
        return StringUtil.isEmpty(mEtCompany.getText().toString())&&
                StringUtil.isEmpty(mEtPosition.getText().toString())&&
                StringUtil.isEmpty(mTvStartTime.getText().toString())&&
                StringUtil.isEmpty(mTvEndTime.getText().toString())&&
                StringUtil.isEmpty(mEtContent.getText().toString());
    }

    /**
     * With an empty form the default back handling runs. Otherwise a confirmation dialog is shown
     * and true is returned to consume the press; its left button leaves through the activity's
     * superOnBackPressed.
     */
    @Override
    public boolean onFragmentBackPressd() {
        if(isEmpty()) {
            return super.onFragmentBackPressd();
        }else {
            final WalletDialog walletDialog=new WalletDialog(mActivity);
            walletDialog.setTextContentView("确定放弃编辑吗").setLeftButton("确定", new WalletDialog.OnWalletDialogClick() {
                @Override
                public void onClick(View view, WalletDialog walletDialog) {
                    mActivity.superOnBackPressed();
                }
            }).setRightButton("取消").show();
            return true;
        }
    }

    /**
     * No-op TextWatcher base, so an anonymous subclass can override only the callback it needs.
     */
    class CustomTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

}
