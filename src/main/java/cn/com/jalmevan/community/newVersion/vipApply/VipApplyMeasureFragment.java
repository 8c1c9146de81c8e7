/*
 * Collects an application form and one uploaded photo, checks them, and submits them through
 * VipApplyPresenter. Tapping the avatar starts PhotoSelectHelper. onResultPhoto previews the
 * chosen file and starts its upload, and onUploadComplete stores the uploaded results in
 * postImageList, which the submit check requires. Submit checks the fields in a fixed order and
 * stops at the first empty one with a toast; otherwise it hands the filled object to the
 * presenter, whose success calls showResult. photoSelectHelper and iPresenter are created in
 * initSuccessView, so the activity-result and new-intent callbacks rely on it having run first.
 */
package cn.com.jalmevan.community.newVersion.vipApply;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.community.newVersion.model.WebCelebrityApplyVO;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.emotionskeyboardlayout.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class VipApplyMeasureFragment extends BaseLodingFragment implements IPhotoSelelctView, VipApplyContract.IView {

    private PhotoSelectHelper photoSelectHelper;
    private VipApplyContract.IPresenter iPresenter;

    /**
     * Holds the uploaded avatar's paths. Only onUploadComplete sets it, and it becomes null when
     * an upload returns no results; submit treats null the same as empty.
     */
    private List<String> postImageList = new ArrayList<>();

    private ImageView avatarIV;
    private EditText nameET;
    private RadioGroup genderRG;
    private EditText schoolET;
    private EditText snsIdET;
    private EditText fansNumET;
    private EditText snsNameET;
    private EditText phoneET;

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.common_app_icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });

            topBanner.setCentre(null, "星火校园红人报名", null);
        }

    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.community_fragment_vip_apply_measure;
    }

    @Override
    protected void initSuccessView(Bundle bundle) {
        photoSelectHelper = new PhotoSelectHelper(mActivity, this, false);
        iPresenter = new VipApplyPresenter(this);

        avatarIV = (ImageView) findViewById(R.id.avatarIV);
        avatarIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSelectHelper.selectPhoto();
            }
        });

        nameET = (EditText) findViewById(R.id.nameET);
        interceptTouchEditText(nameET);

        genderRG = (RadioGroup) findViewById(R.id.genderRG);

        schoolET = (EditText) findViewById(R.id.schoolET);
        interceptTouchEditText(schoolET);

        snsNameET = (EditText) findViewById(R.id.snsNameET);
        interceptTouchEditText(snsNameET);

        snsIdET = (EditText) findViewById(R.id.snsIdET);
        interceptTouchEditText(snsIdET);

        fansNumET = (EditText) findViewById(R.id.fansNumET);
        interceptTouchEditText(fansNumET);

        phoneET = (EditText) findViewById(R.id.phoneET);
        interceptTouchEditText(phoneET);

        ImageView vipIV = (ImageView) findViewById(R.id.commitIV);
        vipIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: name, school, social ID, fan count, platform, contact,
                // then photo. The first empty field shows its toast and aborts, so a form with
                // only the name filled reports the school message.
                WebCelebrityApplyVO webCelebrityApplyVO = new WebCelebrityApplyVO();
                if (TextUtils.isEmpty(nameET.getText())) {
                    toast("姓名不能为空~");
                    return;
                }
                webCelebrityApplyVO.setName(nameET.getText().toString().trim());

                if (TextUtils.isEmpty(schoolET.getText())) {
                    toast("学校不能为空~");
                    return;
                }
                webCelebrityApplyVO.setSchool(schoolET.getText().toString().trim());

                // Gender is optional. Sex is set only when the checked id resolves to a view, and
                // then it uses that radio button's label text.
                if (findViewById(genderRG.getCheckedRadioButtonId()) != null)
                    webCelebrityApplyVO.setSex(((RadioButton) findViewById(genderRG.getCheckedRadioButtonId())).getText().toString());

                if (TextUtils.isEmpty(snsIdET.getText())) {
                    toast("社交ID/昵称不能为空~");
                    return;
                }
                webCelebrityApplyVO.setSnsNickname(snsIdET.getText().toString().trim());

                if (TextUtils.isEmpty(fansNumET.getText())) {
                    toast("社交粉丝数不能为空~");
                    return;
                }
                webCelebrityApplyVO.setSnsFans(fansNumET.getText().toString().trim());

                if (TextUtils.isEmpty(snsNameET.getText())) {
                    toast("社交平台不能为空~");
                    return;
                }
                webCelebrityApplyVO.setSnsPlatform(snsNameET.getText().toString().trim());

                if (TextUtils.isEmpty(phoneET.getText())) {
                    toast("微信或电话不能为空~");
                    return;
                }
                webCelebrityApplyVO.setWechatMobile(phoneET.getText().toString().trim());

                // The photo must have finished uploading, not just been chosen, because only
                // onUploadComplete fills this list.
                if (postImageList == null || postImageList.isEmpty()) {
                    toast("头像不能为空~");
                    return;
                }
                webCelebrityApplyVO.setImageList(postImageList);
                iPresenter.requestVipApply(webCelebrityApplyVO);
            }
        });
    }

    // Lets the edit text scroll its own content instead of the parent container
    private void interceptTouchEditText(final View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // The hold is released when the finger lifts, so the parent can scroll again on
                // later gestures. Returning false still lets the EditText handle the event itself.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The form needs no loading, so the success layout is shown at once on every start.
        showSuccessView();
    }

    /**
     * Empty because everything on this screen is entered locally and there is nothing to fetch
     * again.
     */
    @Override
    public void onReloadData() {

    }

    @Override
    public void onResultPhoto(List<String> listPath) {
        // Only the first selected path is used, and an empty path is ignored. The preview loads
        // the local file while the upload runs in parallel.
        if (listPath != null && !listPath.isEmpty()) {
            if (TextUtils.isEmpty(listPath.get(0)))
                return;
            photoSelectHelper.upload(listPath.get(0));
            LoadImgUtils.loadImage(avatarIV, listPath.get(0));
        }
    }

    @Override
    public void onUploadComplete(List<String> listPath) {
        // The result is read from the helper rather than from listPath, and it replaces any
        // earlier upload, so the most recently uploaded photo is the one submitted.
        List<ImageResult> uploadResult = photoSelectHelper.getUploadResult();
        if (uploadResult != null && uploadResult.size() > 0) {
            postImageList = ImageResult.toListString(uploadResult);
        } else {
            postImageList = null;
        }
    }

    @Override
    public void onNewIntent(Bundle savedInstanceState) {
        super.onNewIntent(savedInstanceState);
        // Forwarded so the helper can handle the new intent it is given.
        photoSelectHelper.onNewIntent(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the helper receives the picked or captured photo and then calls
        // onResultPhoto.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public List<String> getTempList() {
        return null;
    }

    @Override
    public void showResult(boolean isSuccuss) {
        // On success the keyboard is closed before finishAll closes the screens; on failure the
        // form stays open so it can be resubmitted.
        if (isSuccuss) {
            toast("提交成功~，待审核中...");
            KeyboardUtils.closeSoftKeyboard(mActivity);
            finishAll();
        } else {
            toast("提交失败！");
        }
    }
}
