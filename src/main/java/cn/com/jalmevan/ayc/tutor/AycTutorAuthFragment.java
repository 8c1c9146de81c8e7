/*
 * Lets the user pick one photo for each of two slots, a license and a work identification, upload
 * each one, and keep the returned URL for that slot. A tap on either image records the slot in
 * mWhich and opens the photo picker. The picker result shows a local preview and starts an upload;
 * the upload callback stores the URL in the same slot. The upload button needs both URLs. In FIRST
 * mode it returns them to the caller, and in RESET mode it sends them to the server through
 * uploadPic. Fragment arguments set the mode and any existing URLs.
 */
package cn.com.jalmevan.ayc.tutor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.tutor.MentorVerify;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class AycTutorAuthFragment extends BaseFragment implements IPhotoSelelctView {

    /**
     * Mode values, read from the "key-int" argument in onCreate.
     */
    public static final int FIRST = 1;
    public static final int RESET = 2;

    private int mFrom;

    private Button mBtnUpload;

    private ImageView mIvLicense;
    private ImageView mIvWorkIdentification;

    private PhotoSelectHelper photoSelectHelper;

    /**
     * Slot values stored in mWhich.
     */
    private static final int LICENSE = 1;
    private static final int IDENTIFICATION = 2;


    /**
     * Set on each image tap and read by the photo callbacks, so results go to whichever slot was
     * tapped last.
     */
    private int mWhich;
    private String mLicenseUrl;
    private String mWorkIdentificationUrl;


    private List<String> mTemp = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // FIRST is the default when there are no arguments or the key is absent.
        mFrom = FIRST;
        if (bundle != null) {
            mFrom = bundle.getInt("key-int", FIRST);
            // URLs passed in here are shown at start and already count toward the upload check.
            mLicenseUrl = bundle.getString("key-string");
            mWorkIdentificationUrl = bundle.getString("key-other");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ayc_fragment_tutor_auth;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // One photo per pick, matching the single element the callbacks use.
        photoSelectHelper = new PhotoSelectHelper(mActivity, this).setMax(1);

        mIvLicense = (ImageView) findViewById(R.id.iv_license);
        mIvLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWhich = LICENSE;
                photoSelectHelper.selectPhoto();
            }
        });
        // Leaves the layout's default image when no URL was passed.
        if(!TextUtils.isEmpty(mLicenseUrl)){
            LoadImgUtils.loadImage(mIvLicense, mLicenseUrl);
        }

        mIvWorkIdentification = (ImageView) findViewById(R.id.iv_work_identification);
        mIvWorkIdentification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWhich = IDENTIFICATION;
                photoSelectHelper.selectPhoto();
            }
        });
        if(!TextUtils.isEmpty(mWorkIdentificationUrl)){
            LoadImgUtils.loadImage(mIvWorkIdentification, mWorkIdentificationUrl);
        }

        mBtnUpload = (Button) findViewById(R.id.btn_upload);
        mBtnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A URL is set only after its upload completes, so a local preview alone does not
                // pass this check.
                if(TextUtils.isEmpty(mLicenseUrl) ||TextUtils.isEmpty(mWorkIdentificationUrl) ){
                    AlyToast.show("\u8425\u4e1a\u6267\u7167\u548c\u4efb\u804c\u8bc1\u660e\u90fd\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }

                // Any mode other than FIRST or RESET makes the button do nothing after the check.
                switch (mFrom){
                    case FIRST:
                        //返回mWorkIdentificationUrl，mLicenseUrl
                        Intent intent = new Intent();
                        // In the result, "key-string" carries the work identification URL and
                        // "key-other" the license URL.
                        intent.putExtra("key-string", mWorkIdentificationUrl);
                        intent.putExtra("key-other", mLicenseUrl);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        finishAll();
                        break;
                    case RESET:
                        // In RESET mode the URLs go to the server, and the screen closes only when
                        // that request succeeds.
                        uploadPic();
                        break;
                }

            }
        });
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
            topBanner.setCentre(null, "\u8ba4\u8bc1\u8eab\u4efd", null);
            topBanner.setRight(null, null, null);
        }
    }


    @Override
    public void onResultPhoto(List<String> list) {
        LogUtils.d("ALY", "onResultPhoto() called with: list = [" + list + "]");
        mTemp.clear();
        mTemp.addAll(list);

        if (list != null && list.size() > 0) {
            // The upload starts and the local file is shown right away; the remote URL arrives
            // later in onUploadComplete.
            photoSelectHelper.upload(list);
            loadLocalPhotoPreview(list.get(0));
        }

    }

    @Override
    public void onUploadComplete(List<String> list) {
        if (list != null && list.size() > 0) {
            // Only the first returned URL is kept, since the helper is limited to one photo.
            setPhotoUrl(list.get(0));
            LogUtils.d("ALY", "onUploadComplete() called with: list = [" + list + "]");
        }

        LogUtils.d("ALY", "onUploadComplete() called with: mLicenseUrl = [" + mLicenseUrl + "]");
        LogUtils.d("ALY", "onUploadComplete() called with: mWorkIdentificationUrl = [" + mWorkIdentificationUrl + "]");
    }


    private void loadLocalPhotoPreview(String uri) {
        // When mWhich is still zero because no image was tapped, nothing is shown.
        switch (mWhich) {
            case LICENSE:
                LoadImgUtils.loadImage(mIvLicense, uri);
                break;
            case IDENTIFICATION:
                LoadImgUtils.loadImage(mIvWorkIdentification, uri);
                break;
            default:
                break;
        }
    }

    private void setPhotoUrl(String url) {
        switch (mWhich) {
            case LICENSE:
               mLicenseUrl = url;
                break;
            case IDENTIFICATION:
                mWorkIdentificationUrl = url;
                break;
            default:
                break;
        }
    }

    @Override
    public List<String> getTempList() {
        return null;
    }

    @Override
    public void onNewIntent(Bundle intent) {
        super.onNewIntent(intent);
        // Forwarded so the photo helper can finish a pick that returns through a new intent.
        photoSelectHelper.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the helper receives camera or gallery results started from this fragment.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }


    private void uploadPic() {
        // The constructor takes the work identification URL first and the license URL second.
        MentorVerify mentorVerify = new MentorVerify(mWorkIdentificationUrl, mLicenseUrl);
        mNetInterface.doRequest(AycRequestParemUtils.getAuth(mentorVerify), new RequestListner<String>(requestTag, String.class) {
            @Override
            public void onStart() {
                // The dialog is shown before the base onStart runs.
                showWaitDialog("\u4e0a\u4f20\u4e2d...");
                super.onStart();
            }

            @Override
            public boolean onSuccess(String returnMsg) throws Exception {
                return super.onSuccess(returnMsg);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // The dialog closes on both outcomes; on failure the server message is shown and
                // the screen stays open for another try.
                dismissWaitDialog();
                if (e.isSuccess()) {
                    AlyToast.show("\u4e0a\u4f20\u6210\u529f");
                    finishAll();
                } else {
                    AlyToast.show(e.getMessage());
                }

                super.onEnd(e);
            }
        });
    }
}
