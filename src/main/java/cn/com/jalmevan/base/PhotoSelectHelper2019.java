/*
 * Lets a screen pick photos or a video with a media picker, then uploads the chosen paths and
 * reports each step back to an IPhotoSelelctView2019. Call order: toPhoto opens the picker through
 * selectPhotoAndCamera. The host activity forwards onActivityResult here, and that merges the
 * picks with the view's temp list and passes them to onResultPhoto. The view then calls upload.
 * The upload callbacks set up in the constructor store the result for the getters and forward it
 * to the view.
 */
package cn.com.jalmevan.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.NewUploadUtil;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.VideoResultData;
import cn.com.jalmevan.utils.VideoUploadUtil;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class PhotoSelectHelper2019 {

    private int max = 9;
    private Activity context;
    private IPhotoSelelctView2019 photoSelelctView;
    private NewUploadUtil newUploadUtil;
    private VideoUploadUtil videoUploadUtil;
    private boolean isShowWaitDialog = true;


    /**
     * Replaced by every image upload completion, so after a failure it holds null or an empty list
     * rather than the previous success.
     */
    private List<ImageResult> uploadResult;

    /**
     * Assigned before the view is notified, so after a failed video upload it is null and
     * getVideoUploadResult returns null.
     */
    private VideoResultData videoResultData;

    private boolean crop;

    //相机裁剪
    static final int TAKE_CROP_PIC = 3501;
    //调用图库
    static final int TAKE_PHONE = 3502;

    /**
     * Both callbacks show a warning toast with the error message on failure but still call the
     * view, so the view is notified on success and on failure alike.
     */
    public PhotoSelectHelper2019(Activity activity, final IPhotoSelelctView2019 photoSelelctView, boolean showWaitDialog) {
        newUploadUtil = new NewUploadUtil(activity, new NewUploadUtil.OnUploadListner() {
            @Override
            public void onComplete(List<ImageResult> result, String errorMessage) {

                uploadResult = result;
                if (result == null || result.isEmpty()) {
                    AlyToast.showWarningToast(errorMessage);
                }
                photoSelelctView.onUploadComplete(ImageResult.toListString(result));
            }
        }, showWaitDialog);

        videoUploadUtil = new VideoUploadUtil(activity, new VideoUploadUtil.OnUploadListner() {

            @Override
            public void onComplete(VideoResultData videoResultBean, String errorMessage) {

                if (videoResultBean == null) {
                    AlyToast.showWarningToast(errorMessage);
                }
                videoResultData = videoResultBean;
                photoSelelctView.onUploadVideoComplete(videoResultData);
            }
        });

        this.context = activity;
        this.photoSelelctView = photoSelelctView;
        this.isShowWaitDialog = showWaitDialog;
    }

    public PhotoSelectHelper2019(Activity activity, final IPhotoSelelctView2019 photoSelelctView) {
        this(activity, photoSelelctView, true);
    }

    public List<ImageResult> getUploadResult() {
        return uploadResult;
    }

    public VideoResultData getVideoUploadResult() {

        return videoResultData;
    }

    public PhotoSelectHelper2019 setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public PhotoSelectHelper2019 setMax(int max) {
        this.max = max;
        return this;
    }

    /**
     * The max argument only takes effect when type is 1; isPhoto true limits the picker to photos,
     * otherwise photos and videos are both offered.
     */
    public void selectPhotoAndCamera(int type, int max, boolean isPhoto) {
        toPhoto(type, max, isPhoto);
    }

    public void selectPhotoAndCamera(int type, int max) {
        toPhoto(type, max, false);
    }

    /**
     * Only the first path is sent to the video uploader; a video request with a null or empty list
     * falls through to the image uploader instead.
     */
    public void upload(List<String> resultList, boolean isVideo) {
        if (isVideo && !NoNullUtils.isEmptyOrNull(resultList)) {
            videoUploadUtil.uploadVideo(resultList.get(0));
        } else {
            newUploadUtil.uploadImage(resultList);
        }
    }

    /**
     * Unlike onActivityResult, the returned paths are not merged with the view's temp list and are
     * always reported as photos.
     */
    public void onNewIntent(Bundle intent) {
        if (intent == null || !intent.containsKey("key-list")) {
            return;
        }
        List<String> results = intent.getStringArrayList("key-list");
        if (results != null && results.size() > 0) {
            photoSelelctView.onResultPhoto(results, false);
        }
    }

    private void toPhoto(int type, int max, boolean isPhoto) {
        // The cast means the activity given to the constructor must be a FragmentActivity, or a
        // ClassCastException is thrown here. The defaults allow nine images and one video of up to
        // 120 seconds.
        SmartMediaPicker.Builder builder = SmartMediaPicker.builder((FragmentActivity) context)
                .withMaxImageSelectable(9)
                .withMaxVideoSelectable(1)
                .withCountable(true)
                .withMaxVideoLength(120 * 1000)//最大视频时长 120秒
                .withMaxVideoSize(60)//最大视频值 60M bytes
                .withMaxHeight(8000)
                .withMaxWidth(8000)
                .withMaxImageSize(8)
                .withImageEngine(new Glide4Engine())
                .withIsMirror(false)
                .withMediaPickerType(isPhoto ? MediaPickerEnum.PHOTO_PICKER : MediaPickerEnum.BOTH);

        // Type 0 restates the defaults. Type 1 allows max images and no video, so type 1 with max
        // 3 lets the user pick three photos and nothing else. Any other type keeps the nine-image,
        // one-video defaults.
        if (type == 0) {
            builder.withMaxImageSelectable(9);
            builder.withMaxVideoSelectable(1);
        } else if (type == 1) {
            builder.withMaxImageSelectable(max);
            builder.withMaxVideoSelectable(0);
        }

        builder.build().show();

    }

    /**
     * Cancelled or failed picks return early, and a null or empty result list leaves the view
     * untouched.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        List<String> resultList = SmartMediaPicker.getResultData(this.context, requestCode, resultCode, data);

        if (null != resultList && resultList.size() > 0) {
            //验证一下类型 是否为视频
            String fileTypeStr = SmartMediaPicker.getFileType(resultList.get(0));
            if (fileTypeStr != null && fileTypeStr.contains("video")) {
                // The view's existing temp paths come first and the new picks are appended, so two
                // kept paths plus one new pick give a three-item list.
                List<String> list = new ArrayList<>();

                if (null != photoSelelctView.getTempList()) {
                    list.addAll(photoSelelctView.getTempList());
                }

                for (String s : resultList) {
                    list.add(s);
                }
                photoSelelctView.onResultPhoto(list, true);

            } else {
                List<String> list = new ArrayList<>();

                if (null != photoSelelctView.getTempList()) {
                    list.addAll(photoSelelctView.getTempList());
                }

                for (String s : resultList) {
                    list.add(s);
                }
                photoSelelctView.onResultPhoto(list, false);
            }
        }

    }


}
