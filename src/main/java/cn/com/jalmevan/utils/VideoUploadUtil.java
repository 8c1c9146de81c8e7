/*
 * Uploads a local video file to the upload URL from UrlAddress and reports the outcome to an
 * OnUploadListner, optionally behind a non-cancelable wait dialog. uploadVideo checks the path and
 * shows the dialog, compress passes an existing file to uploadFiles, which moves to the UI thread,
 * updates the dialog text and starts the OkHttp upload. The reply is parsed with Gson into
 * VideoResultData, its width and height are swapped when the picker reports the video needs
 * rotating, and the result is kept in resultString. uploadImageFile enters the same path from a
 * new thread.
 */
package cn.com.jalmevan.utils;

import android.app.Activity;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.func.NetCallBack;
import cn.com.jalmevan.net.okhttp.OkHttpUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.gson.Gson;

import java.io.File;
import java.util.UUID;

import me.bzcoder.mediapicker.SmartMediaPicker;

public class VideoUploadUtil {
    private Activity activity;
    private CstWaitDialog cstWaitDialog;

    private Gson gson = new Gson();
    /**
     * Holds the latest successful result; reset to null at the start of uploadVideo and on each
     * failure path.
     */
    private VideoResultData resultString;
    private String requestTag = UUID.randomUUID().toString();
    private OnUploadListner simpleOnUploadListner;

    private boolean isShowWaitDialog = true;

    public VideoUploadUtil(Activity activity, OnUploadListner simpleOnUploadListner) {
        this(activity, simpleOnUploadListner, true);
    }

    /**
     * init must run first because it builds the dialog. The Activity is kept because uploadFiles
     * uses runOnUiThread.
     */
    public VideoUploadUtil(Activity activity, OnUploadListner simpleOnUploadListner, boolean isShowWaitDialog) {
        init(activity);
        this.simpleOnUploadListner = simpleOnUploadListner;
        this.isShowWaitDialog = isShowWaitDialog;
    }

    public void setIsShowWaitDialog(boolean isShowWaitDialog) {
        this.isShowWaitDialog = isShowWaitDialog;
    }

    private void init(Activity activity) {
        this.activity = activity;
        cstWaitDialog = new CstWaitDialog(activity);
        cstWaitDialog.setCancelable(false);
    }

    /**
     * A null or empty path only shows a toast; the listener is not called.
     */
    public void uploadVideo(String videoPath) {
        resultString = null;
        if (videoPath == null || videoPath.isEmpty()) {
            AlyToast.show("无视频可上传");
            return;
        }
        if (isShowWaitDialog) {
            cstWaitDialog.show("正在压缩视频...", true, null);
        }
        compress(videoPath);
    }

    /**
     * A missing file closes the dialog and reports a failure to the listener; an existing file is
     * uploaded as is.
     */
    private void compress(String path) {
        File vid_file = new File(path);
        // No compression actually happens here. A path to a missing file closes any "compressing"
        // dialog and reports a failure to the listener.
        if (vid_file.exists()) {
            uploadFiles(vid_file);
        } else {
            if (isShowWaitDialog && cstWaitDialog != null) {
                cstWaitDialog.cancel();
            }
            resultString = null;
            simpleOnUploadListner.onComplete(resultString, "压缩视频失败");
        }
    }

    /**
     * A null file only shows a toast. Otherwise a worker thread calls uploadFiles, which moves
     * straight back to the UI thread.
     */
    public void uploadImageFile(final File file) {
        if (file == null) {
            AlyToast.show("无视频可上传");
            return;
        }
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                uploadFiles(file);
            }
        };
        thread.start();
    }

    private void uploadFiles(final File file) {
        // Posted to the UI thread because it changes dialog text and may invoke the listener.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (file == null) {
                    if (cstWaitDialog != null && isShowWaitDialog) {
                        cstWaitDialog.cancel();
                        resultString = null;
                        simpleOnUploadListner.onComplete(resultString, "压缩视频失败");
                    }
                    return;
                }
                if (isShowWaitDialog) {
                    cstWaitDialog.show("正在上传...", true, null);
                }
                uploadFilesRequset(file);
            }
        });
    }

    private void uploadFilesRequset(final File files) {
        // Without a network the listener is told first, then the dialog is closed and the bitmap
        // cache cleared, the same cache cleanup as on success.
        if (!NetworkUtils.isNetwork()) {
            resultString = null;
            simpleOnUploadListner.onComplete(resultString, "无网络");
            if (isShowWaitDialog) {
                AlyToast.showWarningToast("无网络");
                cstWaitDialog.cancel();
            }
            BitmapFileUtil.clearCache();
            return;
        }
        OkHttpUtils.getInstance().uploadVideo(UrlAddress.getUploadVideo(), "file", files, Constant.loginToken,
                new NetCallBack() {
                    @Override
                    public void onSuccess(String string) {

                        BitmapFileUtil.clearCache();
                        if (isShowWaitDialog && cstWaitDialog != null) {
                            cstWaitDialog.cancel();
                        }

                        String toast = "上传成功";
                        try {
                            LogUtils.d("上传视频:" + string);
                            VideoResultData ret = gson.fromJson(string, VideoResultData.class);

                            // A reply counts as success only if it parses and carries a URL; the
                            // error field affects only the toast shown below.
                            if (ret != null && ret.getUrl() != null) {
                                resultString = ret;
                                // Swaps the reported size for rotated recordings, so a 1920 by
                                // 1080 result becomes 1080 by 1920 before the listener receives
                                // it.
                                if (SmartMediaPicker.isNeedRotate(files.getPath())) {
                                    int w = resultString.getWidth();
                                    resultString.setWidth(resultString.getHeight());
                                    resultString.setHeight(w);
                                }
                                simpleOnUploadListner.onComplete(resultString, "上传成功");
                            } else {
                                resultString = null;
                                simpleOnUploadListner.onComplete(resultString, "上传失败");
                                return;
                            }
                            if (isShowWaitDialog) {
                                // Reached only when the server returned a URL, so resultString is
                                // set here.
                                AlyToast.show(resultString.getError() != 0 ? "上传失败" : toast);
                            }
                        } catch (Exception e) {
                            resultString = null;
                            e.printStackTrace();
                            simpleOnUploadListner.onComplete(resultString, "上传失败");
                        }
                    }

                    @Override
                    public void onError(String msg, Exception e) {
                        if (isShowWaitDialog && cstWaitDialog != null) {
                            cstWaitDialog.cancel();
                        }
                        resultString = null;
                        simpleOnUploadListner.onComplete(resultString, "上传失败");
                    }
                }, null);
    }

    /**
     * Receives null data for every failure, with msg describing the outcome.
     */
    public interface OnUploadListner {
        void onComplete(VideoResultData cloudResultData, String msg);
    }
}
