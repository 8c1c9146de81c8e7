/*
 * Completes a profile after registration or login by letting the user set an avatar and a
 * nickname. The avatar dialog sends album or camera choices to a PhotoPresenter, which uploads the
 * first picked image and returns its URL through onUploadComplete into avatarUrl. Next saves the
 * nickname and avatarUrl through onUpdateUserProfile and updates the cached UserBean and
 * UserBean3. It then opens the friend guide, or finishes with RESULT_OK when isFromLogin is set.
 * The toolbar back button, the system back key and request code 703 all finish with RESULT_OK.
 */
package cn.com.jalmevan.usercenter.setting.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoContract;
import cn.com.jalmevan.base.PhotoPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter.userprofile.ChangeAvatarDialog;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.topbanner.CstTopBanner;

import java.util.List;

@SuppressWarnings("all")
public class CompleteFragment extends BaseFragment implements
        View.OnClickListener, TextWatcher, ChangeAvatarDialog.OnClickItemListener, IPhotoContract.IView {

    private CstTopBanner toolBar;
    private CircleImageView avatar;
    private EditText editText;
    private View cancel;
    private View next;
    private ChangeAvatarDialog dialog;
    /**
     * Counted as CharSequence length, so the limit applies to UTF-16 units, not visible
     * characters.
     */
    private final int MAX_WORD = 16;
    private View divider;
    /**
     * Sent unchanged in the profile update and copied into the cached UserBean3, so a later upload
     * replaces the earlier URL.
     */
    private String avatarUrl;

    private IPhotoContract.IPresenter photoPresenter;

    /**
     * Last list from onResultPhoto, returned to the photo presenter through getExistPhoto.
     */
    private List<String> existImgs;

    /**
     * Read from the "key-boolean" bundle entry; stays false when the bundle or the key is missing.
     */
    private boolean isFromLogin;
    private LinearLayout layout;

    @Override
    protected int getLayoutId() {
        if (bundle != null) {
            isFromLogin = bundle.getBoolean("key-boolean");
        }
        return R.layout.usercenter_complete_profile_fragment;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // Setting RESULT_OK before finishing lets the caller treat leaving this screen as done.
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().setResult(Activity.RESULT_OK);
                finishAll();
            }
        });
        setCenter(getResources().getString(R.string.app_name));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        layout = (LinearLayout) findViewById(R.id.uc_complete_user_layout);

        avatar = (CircleImageView) findViewById(R.id.uc_complete_fragment_avatar);
        editText = (EditText) findViewById(R.id.uc_complete_fragment_edittext);
        cancel = findViewById(R.id.uc_complete_fragment_edittext_cancel);
        next = findViewById(R.id.uc_complete_fragment_next);

        NoNullUtils.setOnClickListener(avatar, this);
        NoNullUtils.setOnClickListener(cancel, this);
        NoNullUtils.setOnClickListener(next, this);
        NoNullUtils.addTextChangedListener(editText, this);

        // The dialog's album and camera choices come back to this fragment through the
        // OnClickItemListener methods.
        dialog = new ChangeAvatarDialog(getActivity());
        dialog.setOnClickItemListener(this);
        dialog.initComplete();

        // The presenter calls back onResultPhoto and onUploadComplete on this fragment and reads
        // getMax and getExistPhoto.
        photoPresenter = new PhotoPresenter(this);


    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the stored fields.
        if (avatar == v) {
            NoNullUtils.showDialog(dialog);
        } else if (cancel == v) {
            NoNullUtils.setText(editText, "");
        } else if (next == v) {
            onClickNext();
        }
    }

    private void onClickNext() {
        final String nickName = NoNullUtils.getText(editText);
        if (NoNullUtils.isEmpty(nickName)) {
            AlyToast.showWarningToast("昵称不能为空~");
        } else {
            // The dialog is dismissed in onEnd, which runs on both success and failure.
            showWaitDialog("正在保存...");

            // avatarUrl is null until an upload succeeds.
            UserCenterDs.onUpdateUserProfile(nickName, null, null, null, null, null, null, avatarUrl, null, new RequestListner<String>(getRequestTag(), String.class) {
                @Override
                public boolean onSuccess(String s) throws Exception {

                    UserBean userBean = UserInfoSettingUtils.getUserBean();
                    if (userBean != null) {
                        userBean.setNickname(nickName);
                        UserBean3 userBean3 = UserInfoSettingUtils.getUserBean3();
                        if (userBean3 != null) {
                            userBean3.setGender(0);
                            userBean3.setName(nickName);
                            userBean3.setAvatar(avatarUrl);
                        }
                        UserInfoSettingUtils.setUserBean(userBean);
                        UserInfoSettingUtils.setUserBean3(userBean3);
                    }

                    return super.onSuccess(s);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    super.onEnd(e);
                    dismissWaitDialog();

                    if(!e.isSuccess()){
                        AlyToast.showWarningToast(e.getMessage());
                    }else{
                        // 从登录进入时，不跳转引导页
                        if(!isFromLogin){
                            JumpUtils.toFriendGuideActivity(getActivity());
                        }else {
                            getActivity().setResult(Activity.RESULT_OK);
                            finishAll();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button shows for any text. For example, pasting 20 characters keeps the first
        // 16 and moves the cursor to the end. That setText fires this method again with 16
        // characters, which no longer exceeds the limit.
        if (!TextUtils.isEmpty(s)) {
            NoNullUtils.setVisible(cancel, true);
            if (s.length() > MAX_WORD) {
                editText.setText(String.valueOf(s).substring(0, MAX_WORD));
                editText.setSelection(MAX_WORD);
                AlyToast.showWarningToast("不可以超过16个字哦~");
            }
        } else {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            NoNullUtils.setVisible(cancel, View.INVISIBLE);
        }
    }

    @Override
    public void onClickAvatarAlbum() {

    }

    @Override
    public void onClickSystemAlbum() {
        if (photoPresenter != null) {
            photoPresenter.toPhoto();
        }

    }

    @Override
    public void onClickTakePhoto() {

        if (photoPresenter != null) {
            photoPresenter.toCameraWithCrop();
        }
    }

    @Override
    public void onNewIntent(Bundle bundle) {
        if (photoPresenter != null) {
            photoPresenter.handlerNewIntent(bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 703 finishes this screen with RESULT_OK. The result is still passed to the photo
        // presenter afterwards, whatever the request code.
        if (requestCode == 703) {
            getActivity().setResult(Activity.RESULT_OK);
            finishAll();
        }
        if (photoPresenter != null) {
            photoPresenter.handlerActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 下面是必须实现的方法
     */

    @Override
    public void onResultPhoto(List<String> imgs) {
        // Stored even when null or empty; only a non-empty list starts an upload, and only its
        // first image is uploaded.
        existImgs = imgs;
        if (imgs != null && !imgs.isEmpty()) {
            showWaitDialog("正在上传头像...");
            // avatarUrl is set to the uploaded URL in onUploadComplete.
            photoPresenter.uploadSilence(imgs.get(0));
        }
    }

    @Override
    public List<String> getExistPhoto() {
        return existImgs;
    }

    @Override
    public int getMax() {
        // Limits the photo presenter to one image, matching the single avatar.
        return 1;
    }

    @Override
    public void onUploadComplete(List<ImageResult> results, List<String> localImgs, String toast) {


        // Only the first result counts. Its URL becomes avatarUrl and the avatar view shows the
        // local file for Constant.userId. A null first result or an empty list shows the given
        // toast instead. The wait dialog is dismissed at the end in every case, and twice when the
        // list is empty.
        if (results != null && !results.isEmpty()) {
            if(!results.isEmpty()){
                ImageResult r = results.get(0);
                if ( r!= null) {
                    avatarUrl = r.getUrl();

                    String localImg = null;
                    if (localImgs != null && !localImgs.isEmpty()) {
                        localImg = localImgs.get(0);
                    }
                    LoadImgUtils.loadAvatar(avatar, localImg, Constant.userId);
                } else {
                    AlyToast.showWarningToast(toast);
                }
            }else {
                AlyToast.showWarningToast(toast);
            }
        } else {
            AlyToast.showWarningToast(toast);
            dismissWaitDialog();
        }
        dismissWaitDialog();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling it also sets RESULT_OK and finishes, like the toolbar
        // back button.
        super.onBackPressed();

        getActivity().setResult(Activity.RESULT_OK);
        finishAll();
    }
}
