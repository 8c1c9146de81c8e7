/*
 * Tracks app package downloads and reports their progress to registered observers through one
 * shared DownloadManager. getDownloadInfo builds a DownloadInfo for a package from install status
 * and the files in the download directory. download passes that object to the xUtils HTTP client
 * and stores it in mDownloadInfoMaps, keyed by package name. Each callback mutates that same
 * object and calls notifyObservers, and pause cancels the request stored for the package. Both
 * maps and the observer list live on the one instance returned by getInstance.
 */
package cn.com.jalmevan.game.manager;

import cn.com.jalmevan.game.main.AppDetailDownloadHolder;
import cn.com.jalmevan.game.model.AppInfoBean;
import cn.com.jalmevan.game.utils.FileUtils;
import cn.com.jalmevan.game.utils.UIUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.zalbetix.base.common.utils.app.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownloadManager {
    public static DownloadManager instance;

    /**
     * Plain int codes written into DownloadInfo.state; observers compare against these values, so
     * they must stay distinct.
     */
    public static final int STATE_UNDOWNLOAD = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSEDOWNLOAD = 2;
    public static final int STATE_WAITINGDOWNLOAD = 3;
    public static final int STATE_DOWNLOADFAILED = 4;
    public static final int STATE_DOWNLOADED = 5;
    public static final int STATE_INSTALLED = 6;
    public static final int STATE_UPDATE = 7;

    /**
     * Creates the instance lazily, checking twice so the lock is taken only while instance is
     * still null.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    int count = 0;
    public Map<String, DownloadInfo> mDownloadInfoMaps = new HashMap<>();

    /**
     * The same info object is later mutated by every callback, so callers holding it see state and
     * progress change in place.
     */
    public void download(final DownloadInfo info) {

        mDownloadInfoMaps.put(info.packageName, info);
        File file = new File(info.savePath, info.saveName);
        // Seeds progress from the length of any final file already at the target path, or 0 when
        // none exists.
        info.curProgress = file.exists() ? file.length() : 0;
        RequestParams params = new RequestParams(info.downloadUrl);
        params.setAutoResume(true);//断点续传
        params.setAutoRename(false);//自定义文件名
        params.setSaveFilePath(info.savePath + File.separator + info.saveName);
        // Every call builds a fresh executor, so downloads do not share one pool.
        params.setExecutor(new PriorityExecutor(2, true));
        params.setCancelFast(true);
        Callback.Cancelable cancelable = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
                LogUtils.d("tag", "取消" + Thread.currentThread().getName());
                // Cancelling through pause ends up here, so a cancelled request is reported as
                // paused rather than failed.
                info.state = STATE_PAUSEDOWNLOAD;
                notifyObservers(info);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.d("tag", "onError: 失败" + Thread.currentThread().getName());
                info.state = STATE_DOWNLOADFAILED;
                notifyObservers(info);
            }

            @Override
            public void onFinished() {
                LogUtils.d("tag", "完成,每次取消下载也会执行该方法" + Thread.currentThread().getName());
            }

            @Override
            public void onSuccess(File file) {
                LogUtils.d("tag", "下载成功的时候执行" + Thread.currentThread().getName());
                info.state = STATE_DOWNLOADED;
                notifyObservers(info);
                // State is set and observers notified before installation starts, so they see the
                // finished state first.
                AppDetailDownloadHolder.installApp(info);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Only updates made while bytes are flowing change state; for example, current 500
                // of total 2000 sets progress 500/2000 and DOWNLOADING.
                if (isDownloading) {
                    info.curProgress = current;
                    info.maxProgress = total;
                    LogUtils.d("tag", "下载中,会不断的进行回调:" + Thread.currentThread().getName());
                    info.state = STATE_DOWNLOADING;
                    notifyObservers(info);
                }
            }

            @Override
            public void onStarted() {
                LogUtils.d("tag", "开始下载的时候执行" + Thread.currentThread().getName());
                // Starting is still reported as waiting; DOWNLOADING first appears with the first
                // onLoading update.
                info.state = STATE_WAITINGDOWNLOAD;
                notifyObservers(info);
            }

            @Override
            public void onWaiting() {
                LogUtils.d("tag", "等待,在onStarted方法之前执行" + Thread.currentThread().getName());
                info.state = STATE_WAITINGDOWNLOAD;
                notifyObservers(info);
            }
        });
        // Keyed by package name, so a second download of the same package replaces the handle that
        // pause will cancel.
        cancelables.put(info.packageName, cancelable);
    }

    /**
     * Checks run in order: installed, finished file, partial .tmp file, nothing. For example,
     * installed version 3 with server version 5 gives STATE_UPDATE.
     */
    public DownloadInfo getDownloadInfo(AppInfoBean data) {

        String saveName = data.getPackageName() + ".apk";
        String savePath = FileUtils.getDir("download");

        File desFile = new File(FileUtils.getDir("download"), data.getPackageName() + ".apk");
        File tmpFile = new File(FileUtils.getDir("download"), data.getPackageName() + ".apk.tmp");

        DownloadInfo info = new DownloadInfo();
        info.downloadUrl = data.getApkUrl();
        info.saveName = saveName;
        info.savePath = savePath;
        info.packageName = data.getPackageName();
        info.curProgress = 0;
        info.maxProgress = data.getPackageSize();

        if (AppUtils.isInstallApp(UIUtils.getContext(), data.getPackageName())) {
            if (data.getAppVersionCode() > AppUtils.getAppVersionCode(UIUtils.getContext(), data.getPackageName())) {
                info.state = STATE_UPDATE;
            } else {
                info.state = STATE_INSTALLED;
            }
            return info;
        } else if (desFile.exists()) {
            // A finished file counts only when its length matches the size the server reported
            // exactly; otherwise it falls through to the final return.
            if (desFile.length() == data.getPackageSize()) {
                info.state = STATE_DOWNLOADED;
                return info;
            }
        } else if (tmpFile.exists()) {
            DownloadInfo current = mDownloadInfoMaps.get(data.getPackageName());
            // A .tmp file alone does not show a live download, so the entry in mDownloadInfoMaps
            // decides between downloading and paused.
            if (current != null && (current.state == STATE_DOWNLOADING || current.state == STATE_WAITINGDOWNLOAD)) {
                info.state = STATE_DOWNLOADING;
            } else {
                info.state = STATE_PAUSEDOWNLOAD;
            }
            return info;
        } else {
            info.state = STATE_UNDOWNLOAD;
        }
        /**
         * 0.判断app是否安装  安装{升级}   未安装
         * 1.判断是否已下载   下载完成   未下载完成
         * 2.是否在下载中      下载中
         * 3.是否已暂停或未下载  已暂停
         */
        info.state = STATE_UNDOWNLOAD;
        // Every path reaching this return, including a size mismatch, ends as STATE_UNDOWNLOAD.
        return info;
    }

    List<DownloadInfoObserver> downloadInfoObservers = new ArrayList<>();

    /**
     * A null observer is rejected, and registering the same observer twice has no effect.
     */
    public void addObserver(DownloadInfoObserver observer) {
        Objects.requireNonNull(observer, "observer == null");
        synchronized (this) {
            if (!downloadInfoObservers.contains(observer))
                downloadInfoObservers.add(observer);
        }
    }

    public synchronized void deleteObserver(DownloadInfoObserver observer) {
        downloadInfoObservers.remove(observer);
    }

    /**
     * Runs on whatever thread raised the callback and iterates the shared list directly.
     */
    public void notifyObservers(DownloadInfo info) {
        for (DownloadInfoObserver observer : downloadInfoObservers) {
            observer.onDownloadInfoChange(info);
        }
    }

    private final Map<String, Callback.Cancelable> cancelables = new HashMap<>();

    public void pause(DownloadInfo downloadInfo) {
        // The state is set before cancelling so observers see a pause even when no request is
        // stored for the package.
        downloadInfo.state = STATE_PAUSEDOWNLOAD;
        Callback.Cancelable target = cancelables.get(downloadInfo.packageName);
        if (target != null) {
            target.cancel();
        }
        notifyObservers(downloadInfo);
    }

    public interface DownloadInfoObserver {
        void onDownloadInfoChange(DownloadInfo info);
    }
}
