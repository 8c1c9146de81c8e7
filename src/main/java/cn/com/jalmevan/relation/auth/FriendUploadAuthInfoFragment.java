/*
 * Lets the user pick one photo as proof for mOrgId, uploads it and submits its server URL. Tapping
 * the image starts PhotoSelectHelper. onResultPhoto receives the local paths, starts the upload
 * and shows a preview. onUploadComplete stores the first server URL and arms the toolbar "完成"
 * button. That button calls the presenter, and onApplySuccess returns RESULT_OK and closes the
 * flow. onNewIntent and onActivityResult are forwarded to the helper.
 */
package cn.com.jalmevan.relation.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

/**
 * 朋友 ~ 上传证明材料
 */
public class FriendUploadAuthInfoFragment extends BaseLodingFragment implements IPhotoSelelctView, IFriendUploadAuthInfoContract.IView {
    private String mOrgId;
    private ImageView mIvUpload;
    private TextView mTvHelper;
    /**
     * Created in initSuccessView, so the activity callbacks that use it assume the success view
     * has been built.
     */
    private PhotoSelectHelper photoSelectHelper;
    /**
     * Stays null until an upload completes; the submit button checks it before use.
     */
    private String mPhotoUrl;
    private IFriendUploadAuthInfoContract.IPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            mOrgId = data.getString("key-string");
        }
    }


    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_fragment_upload_auth_info;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // setMax(1) limits the selection to a single photo.
        photoSelectHelper = new PhotoSelectHelper(mActivity, FriendUploadAuthInfoFragment.this).setMax(1);
        mIvUpload = (ImageView) findViewById(R.id.ivUpload);
        mIvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSelectHelper.selectPhoto();
            }
        });
        mTvHelper = (TextView) findViewById(R.id.tvHelp);
        mTvHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help link opens the help-me-auth page for the same org, then finishAll
                // closes this flow.
                JumpUtils.toFriendHelpMeAuthActivity(mActivity, mOrgId);
                finishAll();
            }
        });

        // No load is started here, because this page fetches nothing up front.
        mPresenter = new FriendUploadAuthInfoPresenter(this, requestTag);
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "上传证明材料", null);
            // The "完成" button is shown with a null listener, so it stays inert until an upload
            // completes.
            setRightClick(null);
        }
    }

    private void setRightClick(View.OnClickListener listener) {
        if (topBanner != null) {
            topBanner.setRight(null, "完成", listener);
        }
    }

    @Override
    public void onReloadData() {

    }

    @Override
    public List<String> getTempList() {
        return null;
    }

    @Override
    public void onResultPhoto(List<String> bitmap) {
        // A null or empty result is ignored. The whole list is uploaded, and the first path is
        // previewed locally before the upload finishes.
        if (bitmap != null && bitmap.size() > 0) {
            photoSelectHelper.upload(bitmap);
            loadLocalPhotoPreview(bitmap.get(0));
        }
    }

    private void loadLocalPhotoPreview(String localPath) {
        LoadImgUtils.loadImage(mIvUpload, localPath);
    }

    @Override
    public void onUploadComplete(List<String> serverUrl) {
        if (serverUrl != null && serverUrl.size() > 0) {
            // Only the first server URL is kept. A later upload overwrites it, and the listener
            // reads the field at click time, so the newest URL is submitted.
            mPhotoUrl = serverUrl.get(0);
            setRightClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against an empty URL, so nothing is submitted without an uploaded
                    // photo.
                    if (!TextUtils.isEmpty(mPhotoUrl)) {
                        mPresenter.applyAuthByPhoto(mOrgId, mPhotoUrl);
                    }
                }
            });
        }
    }

    @Override
    public void onNewIntent(Bundle data) {
        super.onNewIntent(data);
        // Forwarded so the helper sees the intents and activity results that photo selection
        // returns.
        photoSelectHelper.onNewIntent(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onApplySuccess() {
        // RESULT_OK tells the calling activity that the application was submitted before the flow
        // closes.
        getActivity().setResult(Activity.RESULT_OK);
        finishAll();
    }

    @Override
    protected boolean firstShowLoding() {
        // No initial loading display, since the page has nothing to load.
        return false;
    }

    @Override
    protected String getPageName() {
        return "朋友-认证身份上传证明材料";
    }
}
