/*
 * Sends camera and album requests through the fragment's startActivityForResult and gets the
 * answers back when BaseHintFragment forwards onActivityResult. Each answer is saved to local
 * files, stored in selected and passed to selectImageResult. toCrop works only on the last entry
 * of selected, so it needs an earlier photo or pick. Uploads go through UploadUtils; a wait dialog
 * opens when the upload starts and closes on success or failure. Every method that builds files
 * uses requireContext, so the fragment must be attached.
 */
package cn.zalbetix.base.middle.components;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.file.BitmapFileUtil;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseUploadObserver;
import cn.zalbetix.base.middle.net.upload.ImageResult;
import cn.zalbetix.base.middle.net.upload.UploadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picture picking of a BaseHintFragment: takes a photo or picks from the album (local copies go
 * to selectImageResult), crops the last picture to a centred square (cropImageResult) and uploads
 * pictures (server urls go to uploadImageResult).
 */
public class PhotoHelper {

    /**
     * Each request code tells onActivityResult which kind of answer arrived; any other code is
     * ignored.
     */
    private static final int REQUEST_CAMERA = 0x601;
    private static final int REQUEST_ALBUM = 0x602;

    private final BaseHintFragment fragment;
    /**
     * The cap counts every picture in the album result, including those chosen before.
     */
    private int maxNum = 1;
    /**
     * Holds the paths of the last camera or album result. toAlbum fills it with the prior choices,
     * and toCrop reads its last entry.
     */
    private final List<String> selected = new ArrayList<>();

    PhotoHelper(BaseHintFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Most pictures an album pick may hold.
     */
    public PhotoHelper setMaxNum(int maxNum) {
        // Values below 1 become 1; for example 0 or -3 gives 1.
        this.maxNum = Math.max(1, maxNum);
        return this;
    }

    public void toCamera() {
        // No output uri is given, so the camera returns the picture as a Bitmap in the "data"
        // extra, which onActivityResult reads.
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    /**
     * Opens the album; the pictures already chosen (may be null) stay first in the result.
     */
    public void toAlbum(List<String> alreadySelected) {
        selected.clear();
        if (alreadySelected != null) {
            selected.addAll(alreadySelected);
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Multiple picks are allowed only when more than one slot is left. With maxNum 9 and 7
        // already chosen, 2 slots remain and the flag is true; with 8 chosen it is false. The copy
        // loop still caps the result.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxNum - selected.size() > 1);
        fragment.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Crops the last picture taken or picked to a centred square.
     */
    public void toCrop() {
        // With no photo or pick yet there is nothing to crop, so nothing is reported.
        if (selected.isEmpty()) {
            return;
        }
        // decodeFile returns null when the file can't be read as a picture.
        Bitmap source = BitmapFactory.decodeFile(selected.get(selected.size() - 1));
        if (source == null) {
            ToastUtils.showShortToast("图片读取失败");
            return;
        }
        // The square side is the shorter edge and the offsets centre it; a 400x300 picture gives
        // side 300 at x 50, y 0.
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        fragment.cropImageResult(BitmapFileUtil.saveBitmapToFile(context(), square));
    }

    /**
     * Wraps one path in a list so both calls share the same upload path.
     */
    public void upload(String path) {
        List<String> list = new ArrayList<>();
        list.add(path);
        upload(list);
    }

    public void upload(List<String> paths) {
        UploadUtils.upload(paths, fragment, new BaseUploadObserver() {
            @Override
            protected void onStart() {
                // The wait dialog opens when the upload starts.
                super.onStart();
                fragment.showWaitDialog("上传中...");
            }

            @Override
            public void onSuccess(List<ImageResult> imageResults) {
                // Both outcomes close the dialog before reporting.
                fragment.dismissWaitDialog();
                List<String> urls = new ArrayList<>();
                // The urls keep the order of imageResults.
                for (ImageResult result : imageResults) {
                    urls.add(result.getUrl());
                }
                fragment.uploadImageResult(urls);
            }

            @Override
            public void onException(ResultException e) {
                fragment.dismissWaitDialog();
                ToastUtils.showShortToast("上传失败：" + e.getMessage());
            }
        });
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or empty answer leaves selected as it was and reports nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<String> result = new ArrayList<>();
        if (requestCode == REQUEST_CAMERA) {
            // The camera answer is a Bitmap extra. It is saved to a file, and an empty saved path
            // is skipped.
            Object photo = data.getExtras() == null ? null : data.getExtras().get("data");
            if (photo instanceof Bitmap) {
                String path = BitmapFileUtil.saveBitmapToFile(context(), (Bitmap) photo);
                if (!path.isEmpty()) {
                    result.add(path);
                }
            }
            // A photo replaces any earlier choice, so a later toCrop works on it. A failed save
            // leaves selected empty.
            selected.clear();
            selected.addAll(result);
        } else if (requestCode == REQUEST_ALBUM) {
            // Earlier choices come first, then new picks until maxNum. With maxNum 3, 2 chosen and
            // 4 picked, only the first new one is copied.
            result.addAll(selected);
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && result.size() < maxNum; i++) {
                    addCopy(result, clip.getItemAt(i).getUri());
                }
            } else if (result.size() < maxNum) {
                addCopy(result, data.getData());
            }
            selected.clear();
            selected.addAll(result);
        } else {
            return;
        }
        // selectImageResult is called only when at least one path was collected.
        if (!result.isEmpty()) {
            fragment.selectImageResult(result);
        }
    }

    private void addCopy(List<String> result, Uri uri) {
        if (uri == null) {
            return;
        }
        // Each pick is copied into the cache directory under a nanoTime name, which keeps copies
        // of the same uri apart.
        File file = new File(context().getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
        try (InputStream in = context().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // The resolver may return no stream; the pick is then skipped silently.
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies 8 KB at a time until read reports no more bytes.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // The path is added only after a full copy. On any exception a toast shows and the
            // pick is left out.
            result.add(file.getAbsolutePath());
        } catch (Exception e) {
            ToastUtils.showShortToast("图片读取失败");
        }
    }

    private Context context() {
        // requireContext throws when the fragment isn't attached to a context.
        return fragment.requireContext();
    }
}
