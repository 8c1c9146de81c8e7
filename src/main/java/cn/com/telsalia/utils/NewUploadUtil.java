/*
 * Sends each picture in list order on one background thread, through the shared OkHttp client, and
 * shrinks large pictures before sending. A picture that is missing, fails, or answers with an
 * error or no address is left out of the results, and the later pictures still go up. The listener
 * and the wait dialog are touched only on the main thread, through finish. Empty input and a
 * missing network are reported there too, without starting the thread.
 */
package cn.com.telsalia.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.com.telsalia.env.BaseUrlAddressYJJ;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.net.ion.IonNetInterface;
import cn.com.telsalia.widget.dialog.CstWaitDialog;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads pictures to the image server, one multipart POST (field "file", with the login token)
 * per picture to {server}/img/upload, which answers {"url", "width", "height", "error"} as the
 * video upload does. Pictures wider or taller than 1280 px are scaled down first. The listener
 * hears once, on the main thread, with the results of the pictures that went up (null when none
 * did) and a message.
 */
public class NewUploadUtil {

    /**
     * Longest side in pixels above which a picture is decoded at a reduced sample size before
     * upload.
     */
    private static final int MAX_SIDE = 1280;
    private static final Gson GSON = new Gson();

    private final Context context;
    private final OnUploadListner listener;
    private boolean isShowWaitDialog;
    /**
     * Set only while the dialog shows; finish cancels it and clears the field.
     */
    private CstWaitDialog waitDialog;

    public interface OnUploadListner {
        void onComplete(List<ImageResult> results, String msg);
    }

    public NewUploadUtil(Context context, OnUploadListner listener) {
        this(context, listener, true);
    }

    public NewUploadUtil(Context context, OnUploadListner listener, boolean isShowWaitDialog) {
        this.context = context;
        this.listener = listener;
        this.isShowWaitDialog = isShowWaitDialog;
    }

    public void setIsShowWaitDialog(boolean isShowWaitDialog) {
        this.isShowWaitDialog = isShowWaitDialog;
    }

    public void uploadImage(List<String> paths) {
        List<File> files = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                // Null paths are dropped here, but paths that name no file stay in the list and
                // count as failures in upload.
                if (path != null) files.add(new File(path));
            }
        }
        uploadImageFile(files);
    }

    public void uploadImageFile(final List<File> files) {
        if (files == null || files.isEmpty()) {
            finish(null, "无图片可上传");
            return;
        }
        if (!NetworkUtils.isNetwork()) {
            finish(null, "无网络");
            return;
        }
        // The dialog needs a live Activity, so other contexts, or a screen that is finishing,
        // upload without one.
        if (isShowWaitDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            waitDialog = new CstWaitDialog(context);
            waitDialog.setCancelable(false);
            waitDialog.show("正在上传...", true, null);
        }
        new Thread() {
            @Override
            public void run() {
                List<ImageResult> results = new ArrayList<>();
                for (File file : files) {
                    ImageResult result = upload(file, context);
                    if (result != null) results.add(result);
                }
                // Runs once after the whole batch rather than after each picture.
                BitmapFileUtil.clearCache();
                // Success needs every file to come back; for example, 3 files with 2 results give
                // the failure message but still pass those 2 results.
                boolean all = results.size() == files.size();
                finish(results.isEmpty() ? null : results, all ? "上传成功" : "上传失败");
            }
        }.start();
    }

    private void finish(final List<ImageResult> results, final String msg) {
        // Posting to the main looper keeps the listener on the UI thread, even for the early
        // failures, which arrive after uploadImageFile has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (waitDialog != null) {
                    waitDialog.cancel();
                    waitDialog = null;
                }
                if (listener != null) listener.onComplete(results, msg);
            }
        });
    }

    private static ImageResult upload(File file, Context context) {
        if (file == null || !file.isFile()) return null;
        File toSend = scaled(file);
        try {
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("token", ConstantYJJ.getLoginToken() == null ? "" : ConstantYJJ.getLoginToken())
                    .addFormDataPart("file", toSend.getName(), RequestBody.create(MediaType.parse("image/jpeg"), toSend))
                    .build();
            Request request = new Request.Builder().url(BaseUrlAddressYJJ.getBase() + "/img/upload").post(body).build();
            Response response = IonNetInterface.get().getOkHttpClient().newCall(request).execute();
            // The inner finally closes the response on every way out, including the early null
            // returns.
            try {
                if (!response.isSuccessful() || response.body() == null) return null;
                ImageResult result = GSON.fromJson(response.body().string(), ImageResult.class);
                // The error field must be 0 and url present; anything else counts as a failed
                // picture.
                return result == null || result.getUrl() == null || result.getError() != 0 ? null : result;
            } finally {
                response.close();
            }
        } catch (IOException | RuntimeException e) {
            // Network failures and bad JSON both end as a null result, so one picture cannot stop
            // the batch.
            LogUtils.e("upload " + file + ": " + e);
            return null;
        }
    }

    /**
     * @return a scaled-down JPEG copy of a large picture, or the picture itself
     */
    private static File scaled(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode reads the size without loading pixels; an unreadable file leaves
        // both sides at -1, so it is sent unchanged.
        BitmapFactory.decodeFile(file.getPath(), options);
        int side = Math.max(options.outWidth, options.outHeight);
        if (side <= MAX_SIDE) return file;
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while the next power of two still leaves the side at or above
        // 1280. For example, a 5000 px side stops at 2 (5000/4 = 1250) and decodes at 2500 px.
        while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        File copy = BitmapFileUtil.getCompressBitmapFile(bitmap);
        return copy == null ? file : copy;
    }
}
