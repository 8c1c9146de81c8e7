/*
 * Lets an activity pick photos through a dialog that offers album or camera, optionally crops
 * camera shots, and uploads local files. Album picks arrive in onNewIntent and camera or crop
 * results in onActivityResult, and the host activity must forward both. Camera results are
 * appended after the view's temporary list before being handed back. The camera file path is also
 * written to private SharedPreferences, so a helper created after the capture can still find the
 * file.
 */
package cn.com.jalmevan.base;

import android.app.Activity;
import android.content.Intent;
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

public class PhotoSelectHelper {
    static final int TAKE_CROP_PIC = 3501, TAKE_PHONE = 3502;

    private IPhotoSelelctView photoSelelctView;
    private PicSelectDialog picSelectDialog;
    private Uri targetUri;
    private String photoPath;
    /**
     * Maximum count passed to the album picker; 9 unless setMax changes it.
     */
    private int max = 9;
    private Activity context;
    /**
     * Only the camera flow is cropped. The flag isn't saved with the path, so it keeps whatever
     * setCrop set on this instance.
     */
    private boolean crop;
    private boolean isShowWaitDialog=true;
    private List<ImageResult> uploadResult;

    private NewUploadUtil newUploadUtil;

    private static final String CAMERA_PREFS = "photo_select_helper";
    private static final String CAMERA_PATH_KEY = "camera_photo_path";

    /**
     * The upload listener stores the results and shows a warning with the tips text when none came
     * back. It still calls onUploadComplete, with the results converted to strings.
     */
    public PhotoSelectHelper(Activity context, final IPhotoSelelctView photoSelelctView,boolean isShowWaitDialog) {
        newUploadUtil = new NewUploadUtil(context, new NewUploadUtil.OnUploadListner() {
            @Override
            public void onComplete(List<ImageResult> urls, String tips) {
                uploadResult=urls;
                if(urls==null||urls.isEmpty()){
                    AlyToast.showWarningToast(tips);
                }
                photoSelelctView.onUploadComplete(ImageResult.toListString(urls));
            }
        },isShowWaitDialog);
        this.context = context;
        this.photoSelelctView = photoSelelctView;
        this.isShowWaitDialog=isShowWaitDialog;
    }
    public PhotoSelectHelper(Activity context, final IPhotoSelelctView photoSelelctView) {
       this(context,photoSelelctView,true);
    }

    /**
     * Null until the first upload finishes.
     */
    public List<ImageResult> getUploadResult() {
        return uploadResult;
    }

    public PhotoSelectHelper setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public PhotoSelectHelper setMax(int max) {
        this.max = max;
        return this;
    }

    /**
     * The dialog is built once and reused; each choice starts its flow and then dismisses the
     * dialog.
     */
    public void selectPhoto() {
        if (picSelectDialog == null) {
            initDialog();
        }
        picSelectDialog.show();
    }

    /**
     * The result goes to the listener set up in the constructor, not back to the caller.
     */
    public void upload(List<String> list) {
        newUploadUtil.uploadImage(list);
    }

    public void upload(String photoPath) {
        List<String> list = new ArrayList<>();
        list.add(photoPath);
        newUploadUtil.uploadImage(list);
    }

    /**
     * Hands a non-empty key-list straight to the view; album picks are never cropped here.
     */
    public void onNewIntent(Bundle bundle) {
        if (bundle != null && bundle.containsKey("key-list")) {
            List<String> list = bundle.getStringArrayList("key-list");
            if (list != null && list.size() > 0) {
                photoSelelctView.onResultPhoto(list);
            }
        }
    }

    private void initDialog() {
        picSelectDialog = new PicSelectDialog(context, new PicSelectDialog.OnClickItemListener() {
            @Override
            public void onChoiceAlbum() {
                toPhoto();
                picSelectDialog.dismiss();
            }

            @Override
            public void onChoiceTakePhoto() {
                toCamera();
                picSelectDialog.dismiss();
            }
        });
    }

    public void toPhoto() {
        RunTimePermissionUtils.onStorage(context, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                List<String> tempList = photoSelelctView.getTempList();
                // The view's temporary list is passed as the existing selection, together with
                // max.
                JumpUtils.toSelectPhotoActivity(context, tempList, max);
            }

            @Override
            public void onPermissionFailure() {
                AlyToast.show("无存储权限,请前往权限设置中打开示例应用所需权限");
            }
        });
    }

    public void toCamera() {
        RunTimePermissionUtils.onCamera(context, new PermissionCallback() {

            @Override
            public void onPermissionSucess() {
                String path = BitmapFileUtil.getPhotoCamarePath();
                if (TextUtils.isEmpty(path)) {
                    AlyToast.show("无可用空间存储相片");
                    return;
                }
                File outFile = new File(path, UUID.randomUUID().toString() + ".jpg");
                photoPath = outFile.getAbsolutePath();
                // commit writes synchronously, so the path survives even if this helper is
                // recreated before the camera returns.
                context.getSharedPreferences(CAMERA_PREFS, Activity.MODE_PRIVATE).edit()
                        .putString(CAMERA_PATH_KEY, photoPath).commit();
                // From API 24 a content URI from the app's FileProvider replaces the file URI, as
                // file URIs can't be shared with other apps.
                if (Build.VERSION.SDK_INT >= 24) {
                    targetUri = FileProvider.getUriForFile(context, "cn.com.jalmevan.fileProvider", outFile);
                } else {
                    targetUri = Uri.fromFile(outFile);
                }

                if (targetUri != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);
                    context.startActivityForResult(intent, TAKE_PHONE);
                }
            }

            @Override
            public void onPermissionFailure() {
                AlyToast.show("无存储权限");
            }
        });
    }

    /**
     * Ignores non-OK results and any request code other than the two camera ones.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Reads the saved path only when this helper didn't launch the capture itself; if nothing
        // was saved, photoPath stays null.
        if ((requestCode == TAKE_PHONE || requestCode == TAKE_CROP_PIC) && photoPath == null) {
            restoreCameraPath();
        }
        switch (requestCode) {
            case TAKE_PHONE:
                // Cropping writes back over the captured file through targetUri, so the
                // TAKE_CROP_PIC branch adds the same photoPath.
                if (crop) {
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(targetUri, "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra("crop", "true");
                    intent.putExtra("scale", false);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra("noFaceDetection", true);
                    context.startActivityForResult(intent, TAKE_CROP_PIC);
                } else {
                    // Example: a temp list of two paths gives a three-item list with the new shot
                    // last, and a null temp list gives just the new shot.
                    List<String> list = new ArrayList<>();
                    if (photoSelelctView.getTempList() != null) {
                        list.addAll(photoSelelctView.getTempList());
                    }
                    list.add(photoPath);
                    photoSelelctView.onResultPhoto(list);
                }
                break;
            case TAKE_CROP_PIC:
                List<String> list = new ArrayList<>();
                if (photoSelelctView.getTempList() != null) {
                    list.addAll(photoSelelctView.getTempList());
                }
                list.add(photoPath);
                photoSelelctView.onResultPhoto(list);
                break;
        }
    }

    /**
     * Restores only the path and its URI; this class doesn't persist the crop flag.
     */
    private void restoreCameraPath() {
        String saved = context.getSharedPreferences(CAMERA_PREFS, Activity.MODE_PRIVATE)
                .getString(CAMERA_PATH_KEY, null);
        if (saved == null) {
            return;
        }
        photoPath = saved;
        File outFile = new File(saved);
        if (Build.VERSION.SDK_INT >= 24) {
            targetUri = FileProvider.getUriForFile(context, "cn.com.jalmevan.fileProvider", outFile);
        } else {
            targetUri = Uri.fromFile(outFile);
        }
    }
}
