/*
 * Runs the "add class" form: it takes a parent org id and an extra id from its arguments, shows
 * that org's grade label, lets the user pick another grade, attach one uploaded photo, and enter
 * an identity name and number, then asks the presenter to create the class. The grade label comes
 * from FriendCreateClassPresenter.getClassInfo through showClassInfo. A photo flows from
 * PhotoSelectHelper.selectPhoto to onResultPhoto, then upload, then onUploadComplete, which stores
 * the uploaded key in mPhotoUrl. A successful create returns through showCreateSuccessHint, whose
 * popup opens the chat for the returned id and then closes the page with RESULT_OK.
 */
package cn.com.jalmevan.relation.createClass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class FriendCreateClassFragment extends BaseLodingFragment implements IPhotoSelelctView, IFriendCreateClassContract.IView {
    private EditText mEtClass;
    private ImageView mIvUpload;
    private ImageView mIvDelete;
    private PhotoSelectHelper photoSelectHelper;
    /**
     * Holds the first key returned by the upload, not the local file path. While it is null or
     * empty, the finish button demands both identity fields instead.
     */
    private String mPhotoUrl;
    private CstDialog mDialogConfirm;
    private EditText etName;
    private EditText etNum;
    private PopupWindow mPopupHint;

    /**
     * Parent org for the new class. It starts from the "key-string" argument and is replaced by
     * the id that the grade picker returns in onActivityResult.
     */
    private String mOrgId;
    private TextView mTvGrade;
    private IFriendCreateClassContract.IPresenter mPresenter;
    /**
     * Read from the "key-other" argument and passed unchanged to createChildOrg as the dialog id.
     */
    private String mDid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOrgId = bundle.getString("key-string");
            mDid = bundle.getString("key-other");
        }
    }

    @Override
    public void initToolBar() {
        if (needToolBar() && topBanner != null) {
            topBanner.setLeft(null, "取消", new View.OnClickListener() {
                public void onClick(View v) {
                    // A blank class name leaves at once without asking. Any typed name first shows
                    // the confirm dialog, whose sure button performs the same back press.
                    if (mEtClass == null || TextUtils.isEmpty(mEtClass.getText().toString().trim())) {
                        mActivity.onBackPressed();
                        return;
                    }
                    showConfirmDialog("是否确定取消添加子组织");
                }
            });
            topBanner.setCentre(null, "添加班级", null);
            topBanner.setRight(null, "完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Identity rule: an uploaded photo, or else both name and number. For example,
                    // no photo, name "A" and number "" shows the toast and sends nothing.
                    if (TextUtils.isEmpty(mPhotoUrl)) {
                        if (TextUtils.isEmpty(etName.getText().toString().trim()) || TextUtils.isEmpty(etNum.getText().toString().trim())) {
                            AlyToast.show("请先证明你的身份");
                            return;
                        }
                    }

                    // Does nothing, with no message, when the trimmed class name is blank or no
                    // org id is set, for example when no grade has been picked yet.
                    if (!TextUtils.isEmpty(mEtClass.getText().toString().trim()) && !TextUtils.isEmpty(mOrgId)) {
                        mPresenter.createChildOrg(mOrgId, mEtClass.getText().toString().trim(), mPhotoUrl, mDid, etName.getText().toString().trim(), etNum.getText().toString().trim());
                    }
                }
            });
        }
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_fragment_create_class;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // Limits selection to one photo; the helper reports back through this fragment's
        // IPhotoSelelctView callbacks.
        photoSelectHelper = new PhotoSelectHelper(mActivity, this).setMax(1);


        mEtClass = findViewById(R.id.etClass);
        mIvUpload = findViewById(R.id.ivUpload);
        findViewById(R.id.rlUpload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSelectHelper.selectPhoto();
            }
        });
        mIvDelete = findViewById(R.id.ivDelete);
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the key makes the identity fields mandatory again on finish, because
                // the check at "完成" reads mPhotoUrl.
                mPhotoUrl = null;
                mIvUpload.setImageResource(0);
                mIvDelete.setVisibility(View.GONE);
            }
        });
        mTvGrade = findViewById(R.id.tvGrade);
        findViewById(R.id.llGrade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked grade comes back in onActivityResult under
                // REQUEST_CODE_FRIEND_PICK_GRADE_ENTER.
                JumpUtils.toFriendPickGradeEnterActivity(mActivity);
            }
        });

        // The presenter must exist before getClassInfo below. requestTag is passed so its requests
        // carry this fragment's tag.
        mPresenter = new FriendCreateClassPresenter(this, requestTag);
        // With no org id, the grade label is blanked and no request is made.
        if (TextUtils.isEmpty(mOrgId)) {
            mTvGrade.setText("");
        } else {
            mPresenter.getClassInfo(mOrgId);
        }


        etName = findViewById(R.id.etName);
        etNum = findViewById(R.id.etNum);
    }


    @Override
    public void onReloadData() {
        // Refetches the grade label for the current mOrgId. It is also used after a new grade is
        // picked.
        mPresenter.getClassInfo(mOrgId);
    }

    @Override
    public void onResultPhoto(List<String> listTemp) {
        if (listTemp != null && listTemp.size() > 0) {
            // Only the first path is previewed and uploaded. The preview shows at once, but
            // mPhotoUrl is set only when the upload completes, so finishing before then counts as
            // having no photo.
            photoSelectHelper.upload(listTemp);

            loadLocalPhotoPreview(listTemp.get(0));
        }
    }

    private void loadLocalPhotoPreview(String path) {
        LoadImgUtils.loadImage(mIvUpload, path);
    }

    @Override
    public void onUploadComplete(List<String> keyList) {
        if (keyList != null && keyList.size() > 0) {
            // The delete icon appears only once an uploaded key exists.
            mPhotoUrl = keyList.get(0);
            mIvDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public List<String> getTempList() {
        return null;
    }

    @Override
    public void onNewIntent(Bundle args) {
        super.onNewIntent(args);
        photoSelectHelper.onNewIntent(args);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo helper sees every result first; afterwards only an OK grade-pick result is
        // handled here.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);

        if (requestCode == JumpUtils.REQUEST_CODE_FRIEND_PICK_GRADE_ENTER && resultCode == Activity.RESULT_OK) {
            // Reads the org id that FriendPickGradeChildOrgFragment puts in "key-string" when a
            // grade-type item is tapped, then reloads the label for it.
            mOrgId = data.getStringExtra("key-string");
            onReloadData();
        }
    }

    @Override
    public void showClassInfo(String info) {
        mTvGrade.setText(info);
    }

    @Override
    public void closeSelf() {
        // Marks the host activity's result OK before finishAll closes the page.
        getActivity().setResult(Activity.RESULT_OK);
        finishAll();
    }

    @Override
    public void jump2Chat(String did) {
        JumpUtils.toImChatAcivity(mActivity, did, 1, "104");
    }

    @Override
    public void showCreateSuccessHint(String did) {
        // The grade label view serves only as the anchor the popup needs for showAtLocation.
        showShowCoupon(mTvGrade, did);
    }


    /**
     * 显示确认对话框
     */
    public void showConfirmDialog(String mmBean) {
        // The dialog is built once and reused; a later call only swaps in the new message.
        createConfirmDialog(mmBean);
        if (!mDialogConfirm.isShowing()) {
            mDialogConfirm.show();
        }
    }

    /**
     * On first use, builds the dialog with sure and cancel buttons and no outside-touch dismiss;
     * later calls only reset the message text.
     */
    private void createConfirmDialog(String mmBean) {
        if (mDialogConfirm == null) {
            mDialogConfirm = new CstDialog(getActivity());
            mDialogConfirm.setSure("确定");
            mDialogConfirm.setTitleImitateIos("", mmBean);
            mDialogConfirm.setCancel("取消");
            mDialogConfirm.setCanceledOnTouchOutside(false);
            mDialogConfirm
                    .setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {

                        @Override
                        public void onClickSure() {
                            // Confirming discards the form by running the activity's back
                            // handling.
                            mActivity.onBackPressed();
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
        } else {
            mDialogConfirm.setTitleImitateIos("", mmBean);
        }
    }

    /**
     * Inflates the success layout into a full-screen focusable popup shown at the bottom of the
     * parent view; its OK button is the only handler the code wires up.
     */
    private void showShowCoupon(View parent, final String did) {
        View popView = View.inflate(mActivity, R.layout.friend_popup_create_class_success, null);
        popView.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order on OK: dismiss the popup, open the chat for the id from the create
                // response, then finish this page.
                mPopupHint.dismiss();
                jump2Chat(did);
                closeSelf();
            }
        });

        mPopupHint = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupHint.setFocusable(true);
        mPopupHint.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected String getPageName() {
        return "朋友-添加班級";
    }
}
