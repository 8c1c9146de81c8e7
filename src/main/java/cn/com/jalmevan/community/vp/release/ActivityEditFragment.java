/*
 * Lets the user edit an existing activity's introduction and sponsor details, then submit them.
 * onCreate copies the launch arguments into current fields and into a second set of Old snapshot
 * fields. The intro field tracks the text box, while the sponsor invite and sponsor info fields
 * are replaced by results arriving for request codes 834 and 835. Done sends everything through
 * PostsDataSource.getEditActivity and closes with RESULT_OK on success; a back press compares the
 * current fields with the snapshot and asks before discarding changes.
 */
package cn.com.jalmevan.community.vp.release;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.community.model.posts.PostsDataSource;
import cn.com.jalmevan.community.vp.club.ClubEventStatistics;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

public class ActivityEditFragment extends BaseFragment{

    private String intro;//活动介绍
    private String sponsorInfo;//赞助商信息
    private String introOld;//原活动介绍
    private String sponsorInfoOld;//原赞助商信息
    private String activityId;

    private EditText editText;

    private String sponsorInvite;//赞助须知
    private String sponsorInviteOld;//原赞助须知
    private int sponsorInviteType;//赞助类型
    private int sponsorInviteTypeOld;//原赞助类型
    private double sponsorInviteAmount;//赞助金额
    private double sponsorInviteAmountOld;//原赞助金额
    private CstDialog mCancelDialog;//返回提示

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Missing keys give null for the two strings, type 2, amount 0 and an empty intro. Without
        // a bundle the snapshot is never taken and stays null or zero, which matches the equally
        // unset current fields.
        if(bundle != null) {
            activityId = bundle.getString("key-id");
            sponsorInvite = bundle.getString("key-string");
            sponsorInfo = bundle.getString("key-content");
            sponsorInviteType = bundle.getInt("key-int",2);
            sponsorInviteAmount = bundle.getDouble("key-double",0);
            intro = bundle.getString("key-other","");
            setOldData(sponsorInvite,sponsorInfo,sponsorInviteType,sponsorInviteAmount,intro);
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("活动编辑");
        setRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intro is not passed here; saveInfo reads it straight from the text box.
                saveInfo(sponsorInvite,sponsorInfo,sponsorInviteType,sponsorInviteAmount);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_activity_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        editText = ((EditText) findViewById(R.id.et_content));
        // This text is set before the watcher is attached, so it does not fire afterTextChanged
        // and intro keeps its untrimmed launch value until the user types.
        editText.setText(intro);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so that whitespace edits at the ends do not count as changes: with an
                // old intro of abc, typing a trailing space leaves intro as abc and isDataChanged
                // false.
                intro = s.toString().trim();
            }
        });
    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ActivityEditFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Cancelled results and null data are ignored, so the fields keep their previous
            // values. The 834 extras use the same keys and defaults as the bundle from
            // ActivitySponsorInviteEditFragment.saveInfo, and the 835 extra uses the same key as
            // ActivitySponsorInfoEditFragment.saveInfo.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 834){
                    if(data!=null) {
                        sponsorInvite = data.getStringExtra("key-string");
                        sponsorInviteType = data.getIntExtra("key-int",2);
                        sponsorInviteAmount = data.getDoubleExtra("key-double",0);
                    }
                }else if (requestCode == 835){
                    if (data!=null){
                        sponsorInfo = data.getStringExtra("key-string");
                    }
                }
            }
    }

    //保存修改
    private void saveInfo(String content, final String content2, int type, double money) {
            showWaitDialog("提交中...");
            // Both callbacks close the wait dialog. onEnd only shows the server message when the
            // result is not a success, and onSuccess closes the keyboard and finishes with
            // RESULT_OK.
            PostsDataSource.getEditActivity(activityId,content,content2,type,money, editText.getText().toString().trim(),new RequestListner<String>(String.class) {
                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    dismissWaitDialog();
                    if(!resultMessage.isSuccess()){
                        AlyToast.showWarningToast(resultMessage.getMessage());
                    }
                }

                @Override
                public boolean onSuccess(String s) throws Exception {
                    AlyToast.showSuccessToast("修改成功");
                    dismissWaitDialog();
                    SoftInputUtils.closedSoftInput(mActivity);
                    finishAllWithResult(Activity.RESULT_OK);
                    return super.onSuccess(s);
                }
            });
    }

    @Override
    public boolean onFragmentBackPressd() {
        // Returning true consumes the back press, so the confirm dialog stays up instead of the
        // page closing.
        if (isDataChanged()) {
            showBackDialog();
            return true;
        } else {
            return super.onFragmentBackPressd();
        }
    }

    private void setOldData(String sponsorInvite,String info,int sponsorInviteType,double sponsorInviteAmount,String intro) {
        this.sponsorInfoOld = info;
        this.sponsorInviteOld = sponsorInvite;
        this.sponsorInviteTypeOld = sponsorInviteType;
        this.sponsorInviteAmountOld = sponsorInviteAmount;
        this.introOld = intro;
    }

    /**
     * True if any of the five edited values differs from the snapshot taken in onCreate. The
     * snapshot is not refreshed after onActivityResult, so a child result that restores the
     * original value counts as unchanged.
     */
    private boolean isDataChanged() {
        return
                !StringUtil.isEquals(sponsorInfoOld, this.sponsorInfo)
                || !StringUtil.isEquals(sponsorInviteOld, this.sponsorInvite)
                || !StringUtil.isEquals(sponsorInviteTypeOld,this.sponsorInviteType)
                || !StringUtil.isEquals(sponsorInviteAmountOld,this.sponsorInviteAmount)
                || !StringUtil.isEquals(introOld ,this.intro)
        ;
    }

    private void showBackDialog() {
        // The dialog is built once and reused; its texts and listener are reapplied on every call.
        if (mCancelDialog == null) {
            mCancelDialog = new CstDialog(getActivity());
        }
        mCancelDialog.setCancel("取消");
        mCancelDialog.setTitleImitateIos("修改内容未保存，确定放弃编辑？","");
        mCancelDialog.setSure("确定");
        mCancelDialog.setCanceledOnTouchOutside(true);
        mCancelDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {

            @Override
            public void onClickCancel() {

                if (mCancelDialog.isShowing()) {
                    mCancelDialog.dismiss();
                }
            }

            @Override
            public void onClickSure() {
                // Confirming dismisses the dialog and finishes the whole flow without saving.
                if(mCancelDialog.isShowing()){
                    mCancelDialog.dismiss();
                    finishAll();
                }
            }
        });
        mCancelDialog.show();
    }




}
