/*
 * Downloads an update package through the system DownloadManager and, once that download finishes,
 * opens the package installer for it. onCreate registers a receiver for download-complete
 * broadcasts and onDestroy unregisters it. onStartCommand enqueues the request and stores its id
 * in myDownloadReference, and the receiver compares each finished download's id against it. The
 * download and the later install share one fixed location, MyShop/MyShop.apk under the public
 * Downloads folder, so both paths must change together. Before starting the installer, install
 * requires a non-empty file whose package name and signature set match the running app.
 */
package cn.com.jalmevan.myshop.update;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.FileProvider;

import cn.zalbetix.base.common.utils.debug.ToastUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class UpdateService extends Service {
    private static final String FILE_ROOT = "MyShop";
    private static final String FILENAME = "MyShop" + ".apk";
    private DownloadManager downloadManager;
    /**
     * Id of the pending download, or -1 when none is pending; it blocks new requests in
     * onStartCommand and is reset by the receiver after a match.
     */
    private long myDownloadReference = -1;
    private String url;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("UpdateService", "onCreate----------------");
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("UpdateService", "onStartCommand----------------");
        // A second start while a download is pending is ignored, so repeated update requests do
        // not queue duplicate downloads.
        if (myDownloadReference != -1) {
            return START_NOT_STICKY;
        }
        // Clearing any earlier copy first means the finished download is written to the exact path
        // the receiver later rebuilds.
        delete();
        url = intent.getStringExtra("url");
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setMimeType("application/vnd.android.package-archive");
        request.setAllowedOverRoaming(false);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, FILE_ROOT + File.separator + FILENAME);
        try {
            // If enqueue throws, for example when the download manager is disabled, the id stays
            // -1, so a later start can try again.
            myDownloadReference = downloadManager.enqueue(request);
            ToastUtils.showShortToastSafe("正在下载中，请留意通知栏下载状态~");
        } catch (Exception e) {
            ToastUtils.showShortToastSafe("无法下载内容，下载管理器已禁用");
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver lives only as long as the
        // service.
        unregisterReceiver(receiver);
        Log.d("UpdateService", "onDestroy----------------");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long downloadReference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Completion broadcasts arrive for every download on the device, so only the id this
            // service enqueued is acted on.
            if (myDownloadReference == downloadReference) {
                // Rebuilds the destination set in onStartCommand, e.g. <public
                // Downloads>/MyShop/MyShop.apk.
                String apkPath = new StringBuilder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath())
                        .append(File.separator).append(FILE_ROOT).append(File.separator)
                        .append(FILENAME).toString();
                install(UpdateService.this, apkPath);
                // Reset whether or not install succeeded, so the next start can enqueue a fresh
                // download.
                myDownloadReference = -1;
            }
        }
    };

    private void delete() {
        File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), FILE_ROOT);
        File file = new File(root, FILENAME);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Returns false without launching anything when the file is empty, missing, not a regular
     * file, or fails the signature check; true only means the installer activity was started.
     */
    public static boolean install(Context context, String filePath) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        if (file.length() <= 0 || !file.exists() || !file.isFile()) {
            return false;
        }
        if (!hasSameSignature(context, file.getAbsolutePath())) {
            return false;
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, "cn.com.jalmevan.fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        i.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because the context here can be a Service rather than an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            //增加读写权限
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        context.startActivity(i);
        return true;
    }

    // 只安装包名和签名都与当前应用一致的安装包
    private static boolean hasSameSignature(Context context, String path) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || installed == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            if (archive.signatures == null || installed.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            // Compares as sets, so signature order does not matter: archive {A} matches installed
            // {A}, but {A, B} does not match {A}.
            return new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks whether the stock downloads UI activity can be resolved, as a sign that the system
     * download manager is present; below API 9 it reports false outright.
     */
    public boolean isDownloadManagerAlive() {
        boolean res = false;
        try {
            if (Build.VERSION.SDK_INT < 9) {
                return false;
            } else {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setClassName("com.android.providers.downloads.ui", "com.android.providers.downloads.ui.DownloadList");
                List list = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                Log.d("Download", "List ize is " + list.size());
                if (list.size() > 0) {
                    res = true;
                }
            }
            return res;
        } catch (Exception e) {
            return false;
        }
    }
}
