/*
 * Presenter that gets photos for a view from the album picker or the camera, optionally crops
 * them, and uploads local files. Album results arrive through handlerNewIntent under "key-list",
 * and camera and crop results arrive through handlerActivityResult, so the hosting activity has to
 * forward both. Before the camera starts, the camera path and crop flag are also written to
 * private SharedPreferences, so a presenter created after the capture can still find the file.
 * Uploads go through one NewUploadUtil, whose listener reports the results together with the local
 * paths of the last upload.
 */
package cn.com.jalmevan.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import cn.com.jalmevan.utils.BitmapFileUtil;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NewUploadUtil;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PhotoPresenter implements IPhotoContract.IPresenter{
    /**
     * Request codes for the crop and camera activities started on the view's activity; results
     * with any other code are ignored.
     */
    static final int TAKE_CROP_PIC = 3501, TAKE_PHONE = 3502;

    private final IPhotoContract.IView view;

    private Activity baseActivity;
    private Uri targetUri;
    private String photoPath;
    private int max;
    /**
     * needCrop belongs to the camera flow and is read when the capture returns. needPhotoCrop
     * belongs to the album flow and is read in handlerNewIntent.
     */
    private boolean needCrop,needPhotoCrop;
    private NewUploadUtil newUploadUtil;
    /**
     * Paths of the most recent upload call, replaced on each call and passed to the view along
     * with the upload results.
     */
    private List<String> localUploadList =new ArrayList<>();

    private static final String CAMERA_PREFS = "photo_presenter";
    private static final String CAMERA_PATH_KEY = "camera_photo_path";
    private static final String CAMERA_CROP_KEY = "camera_need_crop";

    /**
     * max and baseActivity are read from the view once, here, so later changes on the view side
     * aren't seen.
     */
    public PhotoPresenter(final IPhotoContract.IView view) {
        this.view = view;
        max = view.getMax();
        baseActivity = view.getBaseActivity();
        newUploadUtil = new NewUploadUtil(baseActivity, new NewUploadUtil.OnUploadListner() {
            @Override
            public void onComplete(List<ImageResult> urls, String tips) {
                view.onUploadComplete(urls,localUploadList,tips);
            }
        });
    }

    @Override
    public void toPhoto() {
        // Set before the permission request so that the picker result is delivered without
        // cropping.
        needPhotoCrop = false;
        RunTimePermissionUtils.onStorage(baseActivity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                List<String> list = view.getExistPhoto();
                JumpUtils.toSelectPhotoActivity(baseActivity, list, max);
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
        // Limits the picker to one photo with no existing selection, since only a single-file
        // result is sent to the crop screen.
        needPhotoCrop = true;
        RunTimePermissionUtils.onStorage(baseActivity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                JumpUtils.toSelectPhotoActivity(baseActivity, new ArrayList<String>(), 1);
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

    private void toCamera(final boolean needCrop){
        RunTimePermissionUtils.onCamera(baseActivity, new PermissionCallback() {

            @Override
            public void onPermissionSucess() {
                // The flag is stored only once permission is granted; a denial resets it to false.
                PhotoPresenter.this.needCrop = needCrop;
                String path = BitmapFileUtil.getPhotoCamarePath();
                if (TextUtils.isEmpty(path)) {
                    AlyToast.show("无可用空间存储相片");
                    return;
                }
                File outFile = new File(path, UUID.randomUUID().toString() + ".jpg");
                photoPath = outFile.getAbsolutePath();
                // commit writes synchronously, so the path is on disk before the camera app takes
                // over from this activity.
                baseActivity.getSharedPreferences(CAMERA_PREFS, Activity.MODE_PRIVATE).edit()
                        .putString(CAMERA_PATH_KEY, photoPath).putBoolean(CAMERA_CROP_KEY, needCrop).commit();
                // From API 24, file URIs can't be passed to other apps, so a content URI from the
                // app's FileProvider is used instead.
                if (Build.VERSION.SDK_INT >= 24) {
                    targetUri = FileProvider.getUriForFile(baseActivity, "cn.com.jalmevan.fileProvider", outFile);
                } else {
                    targetUri = Uri.fromFile(outFile);
                }

                if (targetUri != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);
                    intent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    baseActivity.startActivityForResult(intent, TAKE_PHONE);
                }
            }

            @Override
            public void onPermissionFailure() {
                AlyToast.show("无存储权限");
                PhotoPresenter.this.needCrop=false;
            }
        });
    }

    @Override
    public void upload(String localPath) {
        upload(localPath,true);
    }

    @Override
    public void upload(List<String> localPathList) {
        upload(localPathList,true);
    }

    @Override
    public void uploadSilence(String localPath) {
        upload(localPath,false);
    }

    @Override
    public void uploadSilence(List<String> localPathList) {
        upload(localPathList,false);
    }

    private void upload(String localPath,boolean isShowToast){
        List<String> list = new ArrayList<>();
        list.add(localPath);
        upload(list,isShowToast);
    }

    private void upload(List<String> localPathList,boolean isShowToast){
        newUploadUtil.setIsShowWaitDialog(isShowToast);
        newUploadUtil.uploadImage(localPathList);
        localUploadList.clear();
        localUploadList.addAll(localPathList);
    }

    @Override
    public void handlerActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results deliver nothing and leave the saved path in place.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // photoPath is null only when this presenter didn't launch the capture itself, for example
        // after the activity was recreated; in that case the saved path and crop flag are read
        // back.
        if ((requestCode == TAKE_PHONE || requestCode == TAKE_CROP_PIC) && photoPath == null) {
            restoreCameraPath();
        }
        switch (requestCode) {
            case TAKE_PHONE:
                // The crop writes over the captured file through the same targetUri, so photoPath
                // still names the final image when TAKE_CROP_PIC returns.
                if (needCrop) {
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setDataAndType(targetUri, "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("scale", false);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra("noFaceDetection", true);
                    baseActivity.startActivityForResult(intent, TAKE_CROP_PIC);
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(photoPath);
                    view.onResultPhoto(list);
                }
                break;
            case TAKE_CROP_PIC:
                List<String> list = new ArrayList<>();
                list.add(photoPath);
                view.onResultPhoto(list);
                break;
        }
    }

    /**
     * Crops a picked album photo into a new file in the camera directory. photoPath is pointed at
     * that output and saved with the crop flag false, so the TAKE_CROP_PIC result returns the
     * cropped copy.
     */
    private void toCropActivity(Uri uri) {
        String path = BitmapFileUtil.getPhotoCamarePath();
        String name = UUID.randomUUID().toString();
        File outFile = new File(path, name + ".jpg");
        photoPath = outFile.getAbsolutePath();
        baseActivity.getSharedPreferences(CAMERA_PREFS, Activity.MODE_PRIVATE).edit()
                .putString(CAMERA_PATH_KEY, photoPath).putBoolean(CAMERA_CROP_KEY, false).commit();
        //开始截图
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri target;
        if (Build.VERSION.SDK_INT >= 24) {
            target = FileProvider.getUriForFile(baseActivity, "cn.com.jalmevan.fileProvider", outFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The grants reach the output only through the clip data, as it isn't the intent's data.
            intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, target));
        } else {
            target = Uri.fromFile(outFile);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        baseActivity.startActivityForResult(intent, TAKE_CROP_PIC);
    }

    @Override
    public void handlerNewIntent(Bundle bundle) {
        // An empty or missing list is ignored. When needPhotoCrop is set, exactly one picked file
        // that exists is sent to cropping. In every other case, including a missing file, the list
        // goes to the view unchanged.
        if (bundle != null && bundle.containsKey("key-list")) {
            List<String> list = bundle.getStringArrayList("key-list");
            if (list != null && list.size() > 0) {
                if (needPhotoCrop && list.size() == 1) {
                    String path = list.get(0);
                    File file = new File(path);
                    if (file.exists() && file.isFile()) {
                        toCropActivity(Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(baseActivity, "cn.com.jalmevan.fileProvider", file) : Uri.fromFile(file));
                        return;
                    }
                }
                view.onResultPhoto(list);
            }
        }
    }

    @Override
    public IPhotoContract.IView getPhotoContractView() {
        return view;
    }

    /**
     * Does nothing when no path was saved, which leaves photoPath null.
     */
    private void restoreCameraPath() {
        SharedPreferences prefs = baseActivity.getSharedPreferences(CAMERA_PREFS, Activity.MODE_PRIVATE);
        String saved = prefs.getString(CAMERA_PATH_KEY, null);
        if (saved == null) {
            return;
        }
        photoPath = saved;
        needCrop = prefs.getBoolean(CAMERA_CROP_KEY, false);
        File outFile = new File(saved);
        if (Build.VERSION.SDK_INT >= 24) {
            targetUri = FileProvider.getUriForFile(baseActivity, "cn.com.jalmevan.fileProvider", outFile);
        } else {
            targetUri = Uri.fromFile(outFile);
        }
    }
}
