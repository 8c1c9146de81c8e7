/*
 * Presents photo capture, album picking, optional cropping and image upload on behalf of an
 * IPhotoContract view. Camera and crop screens are started with startActivityForResult, so the
 * host must pass their results to handlerActivityResult. Album picks arrive as a "key-list" bundle
 * through handlerNewIntent. Between those calls the presenter keeps the crop flags, the target Uri
 * and photoPath, so each result is read against the last toCamera, toPhoto or toCropActivity call.
 * Uploads go through one NewUploadUtil, whose listener hands the view both the server results and
 * the local paths of the latest upload call.
 */
package cn.com.telsalia.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import cn.com.telsalia.utils.BitmapFileUtil;
import cn.com.telsalia.utils.ImageResult;
import cn.com.telsalia.utils.LogUtils;
import cn.com.telsalia.utils.NewUploadUtil;
import cn.com.telsalia.utils.PermissionCallback;
import cn.com.telsalia.utils.RunTimePermissionUtils;
import cn.com.telsalia.widget.toast.AlyToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PhotoPresenter implements IPhotoContract.IPresenter {
    /**
     * Request codes checked in handlerActivityResult: the crop screen reports under 3501 and the
     * camera under 3502.
     */
    final static int TAKE_CROP_PIC = 3501;
    final static int TAKE_PHONE = 3502;
    private final IPhotoContract.IView view;
    private Activity baseActivity;

    //for camera
    private boolean needCrop;
    /**
     * File Uri given to the camera as its output; when a capture is cropped it is reused as both
     * crop input and crop output.
     */
    private Uri targetUri;//要传到系统拍照程序的Uri
    /**
     * Absolute path reported to the view; after a crop it names the cropped file.
     */
    private String photoPath;

    //for selectPhoto
    private boolean needPhotoCrop;
    private int max;
    /**
     * Replaced on every upload call and passed back to the view together with the server results.
     */
    private List<String> localUploadList = new ArrayList<>();
    private NewUploadUtil newUploadUtil;

    public PhotoPresenter(IPhotoContract.IView view) {
        this.view = view;
        this.max = this.view.getMax();
        this.baseActivity = view.getBaseActivity();
        // One uploader is made per presenter and reused, so every upload shares this completion
        // listener.
        newUploadUtil = new NewUploadUtil(baseActivity, new NewUploadUtil.OnUploadListner() {
            @Override
            public void onComplete(List<ImageResult> netUrls, String message) {
                LogUtils.d(netUrls + "");
                view.onUploadComplete(netUrls, localUploadList, message);

            }
        });
    }

    @Override
    public void toPhoto() {
        // Cleared so that photos picked after this call are returned without a crop step.
        needPhotoCrop = false;
        RunTimePermissionUtils.onStorage(baseActivity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                view.getExistPhoto();
            }

            @Override
            public void onPermissionFailure() {
                AlyToast.show("无存储权限");
            }
        });
    }

    @Override
    public void toCamera() {
        toCamera(false);
    }

    @Override
    public void toPhotoWithCrop() {
        needPhotoCrop = true;
        RunTimePermissionUtils.onStorage(baseActivity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {

            }

            @Override
            public void onPermissionFailure() {
                AlyToast.show("无存储权限");
            }
        });
    }

    @Override
    public void toCameraWithCrop() {
        toCamera(true);
    }

    /**
     * The crop choice is stored only once camera permission is granted, and it is cleared on
     * refusal, so a denied request cannot leave crop switched on for a later capture.
     */
    private void toCamera(final boolean needCrop) {


        RunTimePermissionUtils.onCamera(baseActivity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                PhotoPresenter.this.needCrop = needCrop;
                // 获取存储路径
                String photoCamarePath = BitmapFileUtil.getPhotoCamarePath();
                // With no storage directory no camera is started, and photoPath and targetUri keep
                // their previous values.
                if (TextUtils.isEmpty(photoCamarePath)) {
                    AlyToast.show("无可用空间存储相片");
                    return;
                }
                // A random name gives each shot its own file, so a new capture never overwrites an
                // earlier one.
                String uuidName = UUID.randomUUID().toString();
                File file = new File(photoCamarePath, uuidName + ".jpg");
                photoPath = file.getAbsolutePath();
                targetUri = Uri.fromFile(file);

                if (targetUri != null) {
                    // 1.启动系统相机
                    Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    it.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);//将拍取的照片保存到指定URI
                    // Extra asking the camera app to stay in portrait.
                    it.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    baseActivity.startActivityForResult(it, TAKE_PHONE);
                }
            }

            @Override
            public void onPermissionFailure() {
                AlyToast.show("无存储权限");
                PhotoPresenter.this.needCrop = false;
            }
        });

    }


    @Override
    public void upload(String localPath) {
        upload(localPath, true);
    }


    @Override
    public void upload(List<String> localPathList) {
        upload(localPathList, true);
    }

    @Override
    public void uploadSilence(String localPath) {
        upload(localPath, false);
    }

    @Override
    public void uploadSilence(List<String> localPathList) {
        upload(localPathList, false);
    }

    private void upload(String localPath, boolean isTip) {
        List<String> list = new ArrayList<>();
        list.add(localPath);
        upload(list, isTip);
    }

    /**
     * isTip switches the uploader's wait dialog, and the silent variants pass false. For example,
     * uploadSilence("/a.jpg") becomes upload(["/a.jpg"], false).
     */
    private void upload(List<String> localPathList, boolean isTip) {
        newUploadUtil.setIsShowWaitDialog(isTip);
        newUploadUtil.uploadImage(localPathList);
        // The paths are copied into the field rather than the list being kept, so later changes to
        // the caller's list do not alter what the listener reports.
        localUploadList.clear();
        localUploadList.addAll(localPathList);
    }



    @Override
    public void handlerActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped without touching the stored path or flags.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case TAKE_PHONE:
                if (needCrop) {
                    //  2.启动系统裁剪器
                    Intent it = new Intent("com.android.camera.action.CROP");
                    // Input and output are both targetUri, so the cropped image overwrites the
                    // captured file and photoPath still names the final image.
                    it.setDataAndType(targetUri, "image/*");
                    it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    it.putExtra("crop", "true"); // 设置要裁剪
                    it.putExtra("scale", false);
                    it.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);// 输出图片的保存路径
                    it.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 图片格式
                    it.putExtra("noFaceDetection", true); // 取消人脸识别
                    baseActivity.startActivityForResult(it, TAKE_CROP_PIC);
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(photoPath);
                    this.view.onResultPhoto(list);
                }
                break;
            // Covers both a cropped capture and a crop started by toCropActivity; in either case
            // photoPath was set to the crop output beforehand.
            case TAKE_CROP_PIC:
                List<String> list = new ArrayList<>();
                list.add(photoPath);
                this.view.onResultPhoto(list);
                break;
            default:
                break;
        }

    }


    /**
     * Crops a picked image into a new randomly named file in the camera directory. It points
     * photoPath at that file, so the TAKE_CROP_PIC result reports the cropped copy rather than the
     * original.
     */
    private void toCropActivity(Uri targetUri) {
        String photoCamarePath = BitmapFileUtil.getPhotoCamarePath();
        String uuidName = UUID.randomUUID().toString();
        File file = new File(photoCamarePath, uuidName + ".jpg");
        photoPath = file.getAbsolutePath();
        Uri uri = Uri.fromFile(new File(photoPath));

        Intent it = new Intent("com.android.camera.action.CROP");
        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        it.setDataAndType(targetUri, "image/*");
        it.putExtra("crop", "true"); // 设置要裁剪
        it.putExtra("scale", false);
        it.putExtra(MediaStore.EXTRA_OUTPUT, uri);// 输出图片的保存路径
        it.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 图片格式
        it.putExtra("noFaceDetection", true); // 取消人脸识别
        baseActivity.startActivityForResult(it, TAKE_CROP_PIC);
    }


    @Override
    public void handlerNewIntent(Bundle extras) {
        if (extras != null && extras.containsKey("key-list")) {
            List<String> list = extras.getStringArrayList("key-list");
            if (list != null && list.size() > 0) {
                // Only a single picked image is cropped, and only when it is an existing regular
                // file; anything else, including several images, goes to the view unchanged. An
                // empty or missing list produces no callback at all.
                if (needPhotoCrop && list.size() == 1) {
                    String path = list.get(0);
                    File file = new File(path);
                    if (file.exists() && file.isFile()) {
                        // From API 24 a FileProvider content Uri is used for the picked file;
                        // older versions take a plain file Uri.
                        Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(baseActivity, "cn.com.telsalia.purchase.fileProvider", file) : Uri.fromFile(file);
                        toCropActivity(uri);
                    } else {
                        this.view.onResultPhoto(list);
                    }
                } else {
                    this.view.onResultPhoto(list);
                }
            }
        }

    }

    @Override
    public IPhotoContract.IView getPhotoContractView() {
        return view;
    }
}
