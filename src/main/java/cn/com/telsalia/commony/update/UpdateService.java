/*
 * Downloads an update package through the system DownloadManager and, once the download finishes,
 * opens the installer for it if the package's name and signatures match the running app.
 * onStartCommand deletes any earlier copy, enqueues the request and keeps its id in
 * myDownloadReference. The receiver registered in onCreate matches completion broadcasts against
 * that id, calls install with the fixed path under the public Downloads folder, then resets the id
 * to -1. While the id is not -1, new start requests are ignored, so one download is pending at a
 * time.
 */
package cn.com.telsalia.commony.update;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.FileProvider;

import cn.com.telsalia.widget.toast.AlyToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class UpdateService extends Service {


    //新建文件夹的名称
    private static final String FILEROOT = "jalmevan_yijinjing";
    //文件名
    private static final String FILENAME = "jalmevan_yijinjing.apk";
    //DownloadManager管理器
    private DownloadManager downloadManager;
    //判断软件是否下载的参数
    private long myDownloadReference = -1L;
    //下载地址
    private String url;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("UpdateService", "onCreate----------------");
        // Fetched here because onStartCommand always runs after onCreate and enqueues through it.
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        //注册一个下载完成的监听事件
        IntentFilter completeFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // This receiver hears completion broadcasts for all downloads, so onReceive filters them
        // by id.
        registerReceiver(receiver, completeFilter);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("UpdateService", "onStartCommand----------------");
        // A download from this service is still pending, so the request is dropped rather than
        // enqueuing a second copy.
        if (myDownloadReference != -1L) {
            return START_NOT_STICKY;
        }

        //删除原有安装包
        delete();
        // The old package is removed first so the fixed path the receiver installs from can only
        // hold the new download.
        try {
            //得到下载的路径
            url = intent.getStringExtra("url");
            //添加一个下载任务
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            //通知栏的可见性
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            //允许下载的网络
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            //禁止漫游时下载
            request.setAllowedOverRoaming(false);
            //设置文件下载路径
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, FILEROOT + File.separator + FILENAME);
            // The id is stored only when enqueue succeeds, so after an exception it stays -1 and
            // the next start tries again.
            myDownloadReference = downloadManager.enqueue(request);
        } catch (NullPointerException | IllegalArgumentException e) {
            // A missing url extra makes Uri.parse throw NullPointerException, and a uri whose
            // scheme is not http or https makes the Request constructor throw
            // IllegalArgumentException.
            AlyToast.show("无法下载内容，下载路径错误");
        } catch (Exception e) {
            e.printStackTrace();
            AlyToast.show("无法下载内容，下载管理器已禁用");
        }
        // With START_NOT_STICKY a killed service is not restarted with a null intent, which would
        // otherwise reach getStringExtra.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: binding is refused.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
        Log.d("UpdateService", "onDestroy----------------");
    }

    /**
     * 广播监听下载完成
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The id of whichever download finished; only the one enqueued by this service passes
            // the check below.
            long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (myDownloadReference == downId) {
                //这里添加，下载完成直接开始安装的操作
                String filePath = new StringBuilder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()).append(File.separator).append(FILEROOT).append(File.separator).append(FILENAME).toString();
                // install does nothing and returns false if the file is empty, missing or fails
                // the signature check.
                install(UpdateService.this, filePath);
                // Clearing the id lets the next onStartCommand enqueue a new download.
                myDownloadReference = -1L;
            }
        }
    };

    /**
     * 删除原有的安装包
     */
    private void delete() {
        File rootFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), FILEROOT);
        File file = new File(rootFile, FILENAME);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 下载到本地后执行安装
     */
    public static boolean install(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        // All conditions must hold before the installer opens; hasSameSignature parses the whole
        // archive, so it runs last.
        if (file.length() > 0 && file.exists() && file.isFile() && hasSameSignature(context, file.getAbsolutePath())) {
            Uri uri = null;
            //判断版本大于等于7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android 7.0 a file uri handed to another app throws
                // FileUriExposedException, so a content uri from FileProvider is used instead.
                uri = FileProvider.getUriForFile(context, "cn.com.telsalia.purchase" + ".fileProvider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // Needed because context may be a Service, which has no task of its own to start an
            // activity in.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Lets the installer open the content uri; the plain file uri used on older versions
            // needs no grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //添加读写权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * 只认包名和签名都与当前应用一致的安装包
     */
    private static boolean hasSameSignature(Context context, String path) {
        try {
            PackageManager pm = context.getPackageManager();
            // Reads the package name and signatures from the downloaded file without installing
            // it.
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || installed == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            // An archive with no signatures is refused, so it cannot pass by comparing empty sets.
            if (archive.signatures == null || installed.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            // Compared as sets, so order is ignored; archive {A} against installed {A, B} is
            // rejected.
            return new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            // Any failure while reading either package counts as a mismatch.
            return false;
        }
    }

    /**
     * check to see whether the DownloadManager service is alive.
     *
     * @return whether dm is alive.
     */
    public boolean isDownloadManagerAlive() {
        try {
            // DownloadManager was added in Gingerbread, so older systems have none.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                return false;
            }

            Intent serviceIntent = new Intent(Intent.ACTION_MAIN);
            serviceIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            serviceIntent.setClassName("com.android.providers.downloads.ui",
                    "com.android.providers.downloads.ui.DownloadList");
            List<ResolveInfo> resultList = getPackageManager().queryIntentActivities(serviceIntent,
                    PackageManager.MATCH_DEFAULT_ONLY);

            Log.d("Download", "List ize is " + resultList.size());

            // True when at least one activity resolves for the system download list screen.
            return resultList.size() > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
