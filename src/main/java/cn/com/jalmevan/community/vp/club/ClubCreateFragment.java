/*
 * Runs a club-creation form in which the user picks a logo photo, types a name and a description,
 * and picks a school and a club type on separate selection screens that report back through
 * onActivityResult. The toolbar's right button checks the fields in a fixed order and shows a
 * blocking wait dialog. If no uploaded logo URL exists yet, it uploads the local photo through
 * PhotoSelectHelper, and onUploadComplete then sends a ClubAddBean to ClubDataSource; otherwise it
 * sends the bean straight away. clubLogoLocal, clubLogoUrl, schoolId and clubType carry the form
 * state between these steps. A back press with any field filled asks for confirmation first.
 */
package cn.com.jalmevan.community.vp.club;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.community.model.club.ClubAddBean;
import cn.com.jalmevan.community.model.club.ClubDataSource;
import cn.com.jalmevan.community.model.club.ClubTypeBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.OptionsBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class ClubCreateFragment extends BaseFragment implements View.OnClickListener, IPhotoSelelctView {
    /**
     * Made non-cancelable in initView. It stays up through upload and request, and is cancelled on
     * a failed upload or in the request's onEnd.
     */
    private CstWaitDialog cstWaitDialog;
    private CstDialog mCancelDialog;

    private ImageView mClubLogoIV;
    private EditText mClubNameET;
    private LinearLayout mClubSchoolLayout;
    private TextView mClubSchoolTV;
    private LinearLayout mClubTypeLayout;
    private TextView mClubTypeTV;
    private EditText mClubDescET;

    private PhotoSelectHelper photoSelectHelper;
    /**
     * Stays -1 until a type is picked. createClub rejects values of 0 or below, while the
     * back-press check counts only values below 0 as untouched.
     */
    private int clubType = -1;
    /**
     * Holds the value of the chosen OptionsBean and stays null until a school is picked.
     */
    private String schoolId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("创建社团");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishFragment();
            }
        });
        setRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads and trims both text fields at click time; createClub does the checks and
                // the submission.
                createClub(mClubNameET.getText().toString().trim(), mClubDescET.getText().toString().trim());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_fragment_club_create;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mClubLogoIV = (ImageView) findViewById(R.id.iv_club_logo);
        mClubNameET = (EditText) findViewById(R.id.et_club_name);
        mClubSchoolLayout = (LinearLayout) findViewById(R.id.layout_club_school_name);
        mClubSchoolTV = (TextView) findViewById(R.id.tv_club_school_name);
        mClubTypeLayout = (LinearLayout) findViewById(R.id.llayout_club_type);
        mClubTypeTV = (TextView) findViewById(R.id.tv_club_type);
        mClubDescET = (EditText) findViewById(R.id.et_club_desc);

        // The three tappable areas all route to onClick below, which dispatches on the view id.
        NoNullUtils.setOnClickListener(mClubTypeLayout, this);
        NoNullUtils.setOnClickListener(mClubSchoolLayout, this);
        NoNullUtils.setOnClickListener(mClubLogoIV, this);

        cstWaitDialog = new CstWaitDialog(mActivity);
        cstWaitDialog.setCancelable(false);

        // Passing this as the IPhotoSelelctView makes the helper call back into onResultPhoto and
        // onUploadComplete. The max is 1 because only the first path or URL is ever used.
        photoSelectHelper = new PhotoSelectHelper(mActivity, this, false);
        photoSelectHelper.setMax(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llayout_club_type:
                JumpUtils.toClubTypeSelectFragment(mActivity);
                break;
            case R.id.layout_club_school_name:
                JumpUtils.toClubSchoolSelectFragment(mActivity);
                break;
            case R.id.iv_club_logo:
                photoSelectHelper.selectPhoto();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the result code is checked, so the helper sees every result; the
        // selection results are handled after it.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);

        if (Activity.RESULT_OK == resultCode) {
            // 850: club type selection, 851: school selection
            if (requestCode == JumpUtils.REQUEST_CODE_SELECT_CLUB_TYPE) {
                if (null != data) {
                    // Both selection screens return their pick under "key-bean". A missing intent
                    // or bean leaves the earlier selection and label in place.
                    ClubTypeBean bean = data.getParcelableExtra("key-bean");
                    if (null != bean) {
                        clubType = bean.getValue();
                        NoNullUtils.setText(mClubTypeTV, bean.getLabel());
                    }
                }
            } else if (requestCode == JumpUtils.REQUEST_CODE_SELECT_CLUB_SCHOOL) {
                if (null != data) {
                    OptionsBean bean = data.getParcelableExtra("key-bean");
                    if (null != bean) {
                        schoolId = bean.getValue();
                        NoNullUtils.setText(mClubSchoolTV, bean.getLabel());
                    }
                }
            }
        }
    }

    @Override
    public void onNewIntent(Bundle bundle) {
        super.onNewIntent(bundle);
        // Forwards the bundle to the photo helper so it can take part in returning photo results.
        photoSelectHelper.onNewIntent(bundle);
    }

    /**
     * clubLogoLocal is the picked photo's path and clubLogoUrl is its URL after upload. Picking a
     * new photo resets the URL, so the next submit uploads again.
     */
    private String clubLogoLocal = null;
    private String clubLogoUrl = null;

    @Override
    public void onResultPhoto(List<String> list) {
        // A null or empty list, or an empty first path, is ignored and keeps the previous logo.
        if (null != list && !list.isEmpty()) {
            if (!TextUtils.isEmpty(list.get(0))) {
                clubLogoLocal = list.get(0);
                clubLogoUrl = null;
                LoadImgUtils.loadImage(mClubLogoIV, list.get(0));
            }
        }
    }

    @Override
    public void onUploadComplete(List<String> urls) {
        if (null != urls && !urls.isEmpty()) {
            // Only the first URL is kept, and it is reused on later submits. The name and
            // description are read again from the edit texts at this moment.
            clubLogoUrl = urls.get(0);
            requestCreateClub(mClubNameET.getText().toString().trim(), mClubDescET.getText().toString().trim());
        } else {
            // On an empty or null URL list clubLogoUrl stays null, so the next tap on the right
            // button retries the upload.
            cstWaitDialog.cancel();
            AlyToast.showWarningToast("上传图片失败");
        }
    }

    @Override
    public List<String> getTempList() {
        return null;
    }

    /**
     * Stops at the first missing item, in the order logo, name, school, type, description. For
     * example, with a logo picked and a blank name, only the name warning appears and no dialog or
     * request follows.
     */
    private void createClub(String clubName, String clubDesc) {
        if (TextUtils.isEmpty(clubLogoLocal)) {
            AlyToast.showWarningToast("社团头像不能为空哦");
            return;
        }
        if (TextUtils.isEmpty(clubName)) {
            AlyToast.showWarningToast("社团名称不能为空哦");
            return;
        }
        if (TextUtils.isEmpty(schoolId)) {
            AlyToast.showWarningToast("请选择所属学校");
            return;
        }
        if (clubType <= 0) {
            AlyToast.showWarningToast("请选择社团类型");
            return;
        }
        if (TextUtils.isEmpty(clubDesc)) {
            AlyToast.showWarningToast("社团简介不能为空哦");
            return;
        }
        // Shown before either branch. Each path ends by cancelling it, either in
        // onUploadComplete's failure branch or in the request's onEnd.
        cstWaitDialog.show("创建中...", true, null);
        // A logo that was uploaded earlier is reused. Picking a new photo clears clubLogoUrl,
        // so the new photo is uploaded.
        if (TextUtils.isEmpty(clubLogoUrl)) {
            photoSelectHelper.upload(clubLogoLocal);
        } else {
            requestCreateClub(clubName, clubDesc);
        }
    }

    /**
     * Builds the request from the current form state; clubLogoUrl must already hold the uploaded
     * URL.
     */
    private void requestCreateClub(String clubName, String clubDesc) {
        ClubAddBean bean = new ClubAddBean();
        bean.setName(clubName);
        bean.setLogo(clubLogoUrl);
        bean.setOrgId(schoolId);
        bean.setType(clubType);
        bean.setDescription(clubDesc);
        bean.setUserId(Constant.userId);
        ClubDataSource.createClub(bean, new RequestListner<String>(String.class) {

            @Override
            public boolean onSuccess(String result) throws Exception {
                AlyToast.showSuccessToast("你的申请工作人员会尽快审核，请耐心等待");
                // On success the success toast is shown and finishAll is called before the base
                // handling runs.
                finishAll();
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // onEnd cancels the dialog whatever the outcome, and on failure shows the message
                // from the server.
                cstWaitDialog.cancel();
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    public boolean onFragmentBackPressd() {
        // The form counts as untouched only when all five items are empty; only then does the
        // default back handling run.
        if (TextUtils.isEmpty(mClubNameET.getText().toString().trim())
                && TextUtils.isEmpty(clubLogoLocal)
                && TextUtils.isEmpty(schoolId)
                && clubType < 0
                && TextUtils.isEmpty(mClubDescET.getText().toString().trim())) {
            return super.onFragmentBackPressd();
        } else {
            // Created once and reused; its texts and listener are set again on every back press.
            if (null == mCancelDialog) {
                mCancelDialog = new CstDialog(getActivity());
            }
            mCancelDialog.setCancel("取消");
            mCancelDialog.setTitleImitateIos("要放弃创建社团吗？", "已填写信息将消失");
            mCancelDialog.setSure("确定");
            mCancelDialog.setCanceledOnTouchOutside(false);
            mCancelDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickCancel() {
                    if (mCancelDialog.isShowing()) {
                        mCancelDialog.dismiss();
                    }
                }

                @Override
                public void onClickSure() {
                    if (mCancelDialog.isShowing()) {
                        mCancelDialog.dismiss();
                    }
                    // Confirming dismisses the dialog and calls finishAll, so the entered data is
                    // discarded.
                    finishAll();
                }
            });
            mCancelDialog.show();
            // Returning true consumes the back press, so the form stays open until the user
            // confirms.
            return true;
        }
    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ClubCreateFragment;
    }
}
