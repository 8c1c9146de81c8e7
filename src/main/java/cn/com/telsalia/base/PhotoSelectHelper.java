/*
 * Lets an activity pick images from a bottom dialog offering album or camera, optionally crop a
 * camera shot, and upload local paths. Album picks go through an ARouter page and come back as a
 * "key-list" bundle to onNewIntent. Camera and crop go through startActivityForResult, so the
 * activity must forward their results to onActivityResult. The camera file path is kept in a field
 * and also written to private SharedPreferences, so a result that arrives after the helper was
 * rebuilt can still find the photo. Results are reported to IPhotoSelelctView, with camera shots
 * appended to its current temp list.
 */
package cn.com.telsalia.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import cn.com.telsalia.utils.BitmapFileUtil;
import cn.com.telsalia.utils.ImageResult;
import cn.com.telsalia.utils.NewUploadUtil;
import cn.com.telsalia.utils.PermissionCallback;
import cn.com.telsalia.utils.RunTimePermissionUtils;
import cn.com.telsalia.widget.toast.AlyToast;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PhotoSelectHelper {

    /**
     * Request codes matched in onActivityResult: 3502 for the camera, 3501 for the crop screen.
     */
    final static int TAKE_CROP_PIC = 3501;
    final static int TAKE_PHONE = 3502;
    private NewUploadUtil newUploadUtil;

    private IPhotoSelelctView photoSelelctView;
    private Activity context;
    private PicSelectDialog picSelectDialog;

    //for camera
    private boolean crop;
    private Uri targetUri;//要传到系统拍照程序的Uri
    private String photoPath;
    /**
     * Largest number of images the album page may select, passed as "key-int"; it is 9 unless
     * setMax changes it.
     */
    private int max = 9;
    private boolean isShowWaitDialog = true;

    /**
     * Holds the result of the latest finished upload and is null until one completes.
     */
    private List<ImageResult> uploadResult;

    /**
     * Prefs file and key under which toCamera saves the pending photo path for restoreCameraPath.
     */
    private static final String CAMERA_PREFS = "telsalia_photo_select_helper";
    private static final String CAMERA_PATH_KEY = "camera_photo_path";

    public PhotoSelectHelper(Activity context, IPhotoSelelctView photoSelelctView) {
        this(context, photoSelelctView, true);
    }

    public List<ImageResult> getUploadResult() {
        return uploadResult;
    }

    /**
     * Empty or null upload results raise a warning toast with the uploader's message, yet the
     * view's onUploadComplete is still called in every case.
     */
    public PhotoSelectHelper(Activity context, final IPhotoSelelctView photoSelelctView, boolean isShowWaitDialog) {
        newUploadUtil = new NewUploadUtil(context, new NewUploadUtil.OnUploadListner() {
            @Override
            public void onComplete(List<ImageResult> netUrls, String message) {
                uploadResult = netUrls;
                if (netUrls == null || netUrls.isEmpty()) {
                    AlyToast.showWarningToast(message);
                }
                photoSelelctView.onUploadComplete(ImageResult.toListString(netUrls));
            }
        }, isShowWaitDialog);
        this.context = context;
        this.photoSelelctView = photoSelelctView;
        this.isShowWaitDialog = isShowWaitDialog;
    }

    /**
     * The setters return this so they can be chained, e.g. setCrop(true).setMax(1); crop is read
     * only when a camera result arrives.
     */
    public PhotoSelectHelper setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public PhotoSelectHelper setMax(int max) {
        this.max = max;
        return this;
    }

    public void selectPhoto() {
        // The dialog is built on first use and then reused.
        if (picSelectDialog == null) {
            initDialog();
        }
        picSelectDialog.show();
    }

    public void upload(List<String> localPathList) {
        newUploadUtil.uploadImage(localPathList);
    }

    public void upload(String localPath) {
        List<String> list = new ArrayList<>();
        list.add(localPath);
        newUploadUtil.uploadImage(list);
    }

    /**
     * Album picks are passed on as they come, with no crop step, unlike camera shots.
     */
    public void onNewIntent(Bundle extras) {
        if (extras != null && extras.containsKey("key-list")) {
            List<String> list = extras.getStringArrayList("key-list");
            if (list != null && list.size() > 0) {
                photoSelelctView.onResultPhoto(list);
            }
        }
    }


    private void initDialog() {
        picSelectDialog = new PicSelectDialog(context, new PicSelectDialog.OnClickItemListener() {
            @Override
            public void onChoiceAlbum() {
                // Each choice starts its action first and then dismisses the dialog.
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


                // The current selection is passed to the album page along with the calling
                // activity's class and max. The cast requires getTempList to return an ArrayList
                // or null.
                List<String> list = photoSelelctView.getTempList();
                // 跳转到选择照片界面
                ARouter.getInstance()
                        .build("/yjjcomlibs/selectPhotos")
                        .withSerializable("key-list", (ArrayList<String>) list)
                        .withSerializable("key-other", context.getClass())
                        .withInt("key-int", max)
                        .navigation(context);
            }

            @Override
            public void onPermissionFailure() {
                AlyToast.show("无存储权限,请前往权限设置中打开易筋经所需权限");
            }
        });
    }

    public void toCamera() {
        RunTimePermissionUtils.onCamera(context, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                // 获取存储路径
                String photoCamarePath = BitmapFileUtil.getPhotoCamarePath();
                // An empty BitmapFileUtil path stops the capture with a toast, although the file
                // itself is placed in a folder under the external storage root.
                if (TextUtils.isEmpty(photoCamarePath)) {
                    AlyToast.show("无可用空间存储相片");
                    return;
                }
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "yijinjing" + File.separator + UUID.randomUUID() + ".jpg");
                photoPath = file.getAbsolutePath();
                // commit writes synchronously, so the path is stored before the camera activity
                // starts.
                context.getSharedPreferences(CAMERA_PREFS, Activity.MODE_PRIVATE).edit()
                        .putString(CAMERA_PATH_KEY, photoPath).commit();
                // Content Uri from FileProvider; on API 24 and up the flags below grant the camera
                // app temporary read and write access to it.
                targetUri = FileProvider.getUriForFile(context, "cn.com.telsalia.purchase.fileProvider", file);
                if (targetUri != null) {
                    // 1.启动系统相机
                    Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    it.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);//将拍取的照片保存到指定URI
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //添加这一句表示对目标应用临时授权该Uri所代表的文件
                        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        it.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    context.startActivityForResult(it, TAKE_PHONE);
                }
            }

            @Override
            public void onPermissionFailure() {
                AlyToast.show("无存储权限");
            }
        });

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // photoPath is null when this object was rebuilt after the camera started, so the saved
        // path and its Uri are reloaded first. The crop flag is not saved, so it takes whatever
        // value the new instance was given.
        if ((requestCode == TAKE_PHONE || requestCode == TAKE_CROP_PIC) && photoPath == null) {
            restoreCameraPath();
        }
        switch (requestCode) {
            case TAKE_PHONE:
                if (crop) {
                    //  2.启动系统裁剪器
                    Intent it = new Intent("com.android.camera.action.CROP");
                    // Crop reads and writes the same Uri, so the cropped image replaces the shot
                    // and photoPath stays correct.
                    it.setDataAndType(targetUri, "image/*");
                    it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    it.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    it.putExtra("crop", "true"); // 设置要裁剪
                    it.putExtra("scale", false);
                    it.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);// 输出图片的保存路径
                    it.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 图片格式
                    it.putExtra("noFaceDetection", true); // 取消人脸识别
                    context.startActivityForResult(it, TAKE_CROP_PIC);
                } else {
                    // The shot is appended after the view's current temp list; for example, temp
                    // ["a.jpg"] yields ["a.jpg", photoPath].
                    List<String> list = new ArrayList<>();
                    if (photoSelelctView.getTempList() != null) {
                        list.addAll(photoSelelctView.getTempList());
                    }
                    list.add(photoPath);
                    this.photoSelelctView.onResultPhoto(list);
                }
                break;
            case TAKE_CROP_PIC:
                List<String> list = new ArrayList<>();
                if (photoSelelctView.getTempList() != null) {
                    list.addAll(photoSelelctView.getTempList());
                }
                list.add(photoPath);
                this.photoSelelctView.onResultPhoto(list);
                break;
            default:
                break;
        }
    }

    /**
     * With nothing saved, photoPath and targetUri are left unchanged.
     */
    private void restoreCameraPath() {
        String saved = context.getSharedPreferences(CAMERA_PREFS, Activity.MODE_PRIVATE)
                .getString(CAMERA_PATH_KEY, null);
        if (saved == null) {
            return;
        }
        photoPath = saved;
        targetUri = FileProvider.getUriForFile(context, "cn.com.telsalia.purchase.fileProvider", new File(saved));
    }
}
