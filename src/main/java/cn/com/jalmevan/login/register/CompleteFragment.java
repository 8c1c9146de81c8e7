/*
 * Collects nickname, gender and avatar after sign-up and saves them to the user profile. The
 * avatar can come from the default-avatar screen (request code 4013 returns a path) or from album
 * or camera through PhotoPresenter. Those picks arrive in onResultPhoto, are uploaded, and the
 * uploaded URL lands in avatarUrl. onClickNext runs from the Next button or the keyboard's next
 * action: it sends nickname, gender and avatarUrl, updates the cached user objects on success, and
 * closes all screens with RESULT_OK. EventBus registration lasts from onCreate to onDestroy, so a
 * posted RegisterResultEvent also closes everything.
 */
package cn.com.jalmevan.login.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoContract;
import cn.com.jalmevan.base.PhotoPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.login.mode.RegisterResultEvent;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter.userprofile.ChangeAvatarDialog;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompleteFragment extends BaseFragment implements View.OnClickListener, TextWatcher,
        ChangeAvatarDialog.OnClickItemListener, IPhotoContract.IView, TextView.OnEditorActionListener {

    private CircleImageView avatar;
    private EditText editText;
    private RadioGroup radioGroup;
    private RadioButton manRadio;
    private RadioButton womenRadio;
    private Button next;
    /**
     * Upper bound on nickname length, enforced in afterTextChanged.
     */
    private final int MAX_WORD = 16;
    private ChangeAvatarDialog dialog;
    private IPhotoContract.IPresenter photoPresenter;
    /**
     * Stays null until an avatar is picked or uploaded, and is sent as null in that case.
     */
    private String avatarUrl;
    /**
     * Last list given to onResultPhoto, returned to PhotoPresenter through getExistPhoto.
     */
    private List<String> existImgs;
    private boolean isFromLogin;

    @Override
    protected int getLayoutId() {
        if (bundle != null) {
            isFromLogin = bundle.getBoolean("key-boolean");
        }
        return R.layout.login_fragment_complete_information;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so focusSuccess gets events only while the
        // fragment exists.
        EventBus.getDefault().register(this);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Alpha 00 in the colour string makes the status bar fully transparent.
        BarUtils.setStyle(mActivity, true, true, Color.parseColor("#00ffffff"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts as the female label until the radio group reports a change. onClickNext sends and
     * caches this label text.
     */
    private String gender = "女";

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeTopbanner();
        removeDivider();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        manRadio = (RadioButton) findViewById(R.id.man_radio);
        womenRadio = (RadioButton) findViewById(R.id.women_radio);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id that matches neither button leaves gender as it was.
                if (checkedId == manRadio.getId()) {
                    gender = "男";
                } else if (checkedId == womenRadio.getId()) {
                    gender = "女";
                }
            }
        });

        avatar = (CircleImageView) findViewById(R.id.uc_complete_fragment_avatar);
        // The avatar view and this text both open the same change-avatar dialog.
        findViewById(R.id.modifyAvatarTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoNullUtils.showDialog(dialog);
            }
        });
        editText = (EditText) findViewById(R.id.uc_complete_fragment_edittext);
        next = (Button) findViewById(R.id.uc_complete_fragment_next);

        NoNullUtils.setOnClickListener(avatar, this);
        NoNullUtils.setOnClickListener(next, this);
        NoNullUtils.addTextChangedListener(editText, this);
        editText.setOnEditorActionListener(this);
        dialog = new ChangeAvatarDialog(getActivity());
        // Items picked in the dialog come back as onClickAvatarAlbum, onClickSystemAlbum and
        // onClickTakePhoto.
        dialog.setOnClickItemListener(this);
        photoPresenter = new PhotoPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (avatar == v) {
            NoNullUtils.showDialog(dialog);
        } else if (next == v) {
            onClickNext();
        }
    }

    private void onClickNext() {
        final String nickName = NoNullUtils.getText(editText);
        // A blank nickname stops here, before the wait dialog shows. Otherwise the dialog stays up
        // until onEnd.
        if (NoNullUtils.isEmpty(nickName)) {
            AlyToast.showWarningToast("昵称不能为空~");
            return;
        }


        showWaitDialog("正在保存...");

        // Only nickname, gender and avatarUrl are sent; every other profile field is passed as
        // null.
        UserCenterDs.onUpdateUserProfile(nickName, null, gender, null, null, null, null, avatarUrl,
                null, null, null, null, new RequestListner<String>(getRequestTag(), String.class) {

                    @Override
                    public boolean onSuccess(String s) throws Exception {
                        UserBean userBean = UserInfoSettingUtils.getUserBean();
                        // Cached objects are touched only when a UserBean is cached, and UserBean3
                        // only inside that case.
                        if (userBean != null) {
                            userBean.setNickname(nickName);
                            userBean.setGender(gender);

                            UserBean3 userBean3 = UserInfoSettingUtils.getUserBean3();
                            if (userBean3 != null) {
                                // numeric gender code: "1" male, "0" female
                                String genderStr = null;
                                if ("男".equals(gender)) {
                                    genderStr = "1";
                                } else if ("女".equals(gender)) {
                                    genderStr = "0";
                                }
                                // If gender holds neither label, genderStr stays null, isInt
                                // guards Integer.valueOf, and the cached numeric gender is left
                                // unchanged. Example: male label → "1" → setGender(1).
                                if (NumberUtils.isInt(genderStr)) {
                                    userBean3.setGender(Integer.valueOf(genderStr));

                                }
                                userBean3.setName(nickName);
                                // avatarUrl is either the uploaded URL or the local path returned
                                // by the default-avatar screen.
                                userBean3.setAvatar(avatarUrl);
                            }

                            UserInfoSettingUtils.setUserBean(userBean, 1);
                            UserInfoSettingUtils.setUserBean3(userBean3);
                        }
                        return super.onSuccess(s);
                    }

                    @Override
                    public void onEnd(ResultMessage message) {
                        super.onEnd(message);
                        // The wait dialog closes on either outcome. On failure the fragment stays
                        // open with the server message so the user can try again.
                        dismissWaitDialog();
                        if (!message.isSuccess()) {
                            AlyToast.showWarningToast(message.getMessage());
                        } else {
                            finishAllWithResult(Activity.RESULT_OK);
                        }
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            // Example: pasting 20 characters keeps the first 16, puts the cursor at the end and
            // warns. setText calls this method again, but length 16 no longer passes the check, so
            // it does not loop.
            if (s.length() > MAX_WORD) {
                editText.setText(String.valueOf(s).substring(0, 16));
                editText.setSelection(16);
                AlyToast.showWarningToast("不可以超过16个字哦~");
            }
        }
    }

    @Override
    public void onClickAvatarAlbum() {
        JumpUtils.toSelectDefaultAvatarFragment(mActivity);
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
        // Specific request codes are handled first and return early, so PhotoPresenter only sees
        // the rest. 703 and 814 finish whatever the resultCode is; 3003 and 4013 act only on
        // RESULT_OK.
        if (requestCode == 703) {
            finishAllWithResult(Activity.RESULT_OK);
            return;
        }
        if (requestCode == 814) {
            finishAllWithResult(Activity.RESULT_OK);
            return;
        }

        if (requestCode == 3003 && resultCode == Activity.RESULT_OK) {
            finishAllWithResult(Activity.RESULT_OK);
            return;
        }

        if (requestCode == 4013 && resultCode == Activity.RESULT_OK) {
            // The returned path is used as avatarUrl unchanged and shown right away; nothing is
            // uploaded for this source.
            if (data != null && data.getExtras() != null) {
                String localAvatar = data.getExtras().getString("key-string");
                avatarUrl = localAvatar;
                LoadImgUtils.loadAvatar(avatar, localAvatar, Constant.userId);
            }
            return;
        }

        if (photoPresenter != null) {
            photoPresenter.handlerActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResultPhoto(List<String> urls) {
        existImgs = urls;
        // Only the last entry is uploaded: [a, b] uploads b. A null or empty list shows no dialog
        // and starts no upload. onUploadComplete closes the dialog.
        if (urls != null && !urls.isEmpty()) {
            showWaitDialog("正在上传头像...");
            photoPresenter.uploadSilence(urls.get(urls.size() - 1));
        }
    }

    @Override
    public int getMax() {
        // Reports a limit of one photo to PhotoPresenter.
        return 1;
    }

    @Override
    public List<String> getExistPhoto() {
        return existImgs;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void focusSuccess(RegisterResultEvent event) {
        finishAll();
    }

    @Override
    public void onUploadComplete(List<ImageResult> results, List<String> photos, String message) {
        // A null or empty results list shows the upload message as a warning. Otherwise the first
        // result's URL becomes avatarUrl, and the avatar shows the first local photo, or null when
        // photos is empty.
        if (results == null || results.isEmpty()) {
            AlyToast.showWarningToast(message);
            dismissWaitDialog();
        } else if (!results.isEmpty()) {
            ImageResult imageResult = results.get(0);
            if (imageResult != null) {
                avatarUrl = imageResult.getUrl();
                String localPath = null;
                if (photos != null && !photos.isEmpty()) {
                    localPath = photos.get(0);
                }
                LoadImgUtils.loadAvatar(avatar, localPath, Constant.userId);
            } else {
                AlyToast.showWarningToast(message);
            }
        } else {
            AlyToast.showWarningToast(message);
        }
        // The wait dialog is closed on every path through this method.
        dismissWaitDialog();
    }

    @Override
    public boolean onFragmentBackPressd() {

        // Returns true on every back press and takes no other action.
        return true;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's next action submits like the Next button. Returning false leaves the
        // event unconsumed, so the default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            onClickNext();
        }
        return false;
    }
}
