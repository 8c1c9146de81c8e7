/*
 * Downloads the update APK through DownloadManager into public Downloads as jalmevan.apk, then
 * installs it when the download completes. onCreate registers the completion receiver and
 * onDestroy unregisters it. onStartCommand enqueues one download and keeps its id in
 * myDownloadReference, which blocks further starts until the receiver sees that id finish. The
 * receiver then resolves the local file, calls install and resets the id to -1. install refuses
 * files that are empty, missing, or whose package name and signing certificates differ from the
 * installed app.
 */
package cn.com.jalmevan.update;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.FileProvider;

import cn.com.jalmevan.widget.toast.AlyToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class UpdateService extends Service {

    private static final String FILENAME = "jalmevan.apk";
    private static final String FILEROOT = "jalmevan";
    /**
     * -1 means no download is pending; enqueue sets it and the receiver resets it.
     */
    private long myDownloadReference = -1;
    private DownloadManager downloadManager;
    private String url;
    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("UpdateService","onCreate----------------");
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        IntentFilter intentFilter = new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Stays registered for the service's lifetime; broadcasts for other downloads are filtered
        // by id in onReceive.
        registerReceiver(receiver, intentFilter);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("UpdateService","onStartCommand----------------");
        // Repeated starts while a download is pending are ignored, so only one download runs at a
        // time.
        if (myDownloadReference!=-1) {
            return Service.START_NOT_STICKY;
        }
        // Removes any earlier jalmevan.apk from Downloads so the new file keeps the same name.
        delete();
        // The caller must put the download address in the "url" extra.
        url = intent.getStringExtra("url");
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Mobile data or Wi-Fi are allowed, and roaming is disallowed just below.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE |DownloadManager.Request.NETWORK_WIFI);
        request.setTitle("下载中");
        request.setDescription("下载完成后请点击打开");
        request.setAllowedOverRoaming(false);
        //设置文件存放目录
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, File.separator+FILENAME);
        request.allowScanningByMediaScanner();
        request.setMimeType("application/vnd.android.package-archive");
        try {
            myDownloadReference = downloadManager.enqueue(request);
        }catch (Exception e){
            AlyToast.show("无法下载内容，下载管理器已禁用");
        }
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(receiver);
        Log.d("UpdateService","onDestroy----------------");
    }

    private void delete(){
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(root, FILENAME);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Returns false without launching anything when a check fails, and true once the installer
     * activity is started.
     */
    public static boolean install(Context context,String filePath) {
        Log.d("UpdateService","onStartCommand----------------install="+filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);

        File apkFile = new File(filePath);
        if (apkFile.length() <= 0 || !apkFile.exists() || !apkFile.isFile()) {
            return false;
        }
        if (!hasSameSignature(context, apkFile.getAbsolutePath())) {
            return false;
        }

        Uri uri;
        // From API 24 a content URI is built through FileProvider, whose authority string must
        // match the provider the app declares; older versions use a plain file URI.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "cn.com.jalmevan.fileProvider", apkFile);
        }else{
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri,"application/vnd.android.package-archive");
        // Needed because the context may not be an activity, such as the one handed to the
        // receiver.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the installer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * Compares certificates as sets, so order and duplicates are ignored; any exception counts as
     * a mismatch.
     */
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
            // Two copies signed with the same single certificate give equal sets and pass, while
            // an extra certificate on either side fails.
            return new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isDownloadManagerAlive() {
        boolean isAlive = false;
        try {
            // Below GINGERBREAD, or if the lookup throws, the download manager is reported as
            // unavailable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                return false;
            }

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClassName("com.android.providers.downloads.ui", "com.android.providers.downloads.ui.DownloadList");
            List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            Log.d("Download","List ize is " + list.size());
            if(list.size() > 0)
            {
                isAlive = true;
            }
        } catch (Exception e) {
            // treated as not available
        }
        return isAlive;
    }

    BroadcastReceiver receiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Log.d("UpdateService","onStartCommand----------------EXTRA_DOWNLOAD_ID="+myDownloadReference);
            if (myDownloadReference == downloadId){
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(myDownloadReference);
                Cursor myDownload = downloadManager.query(query);
                // With no row nothing is installed, but the cursor is still closed and the
                // reference reset.
                if (myDownload.moveToFirst()){
                    int fileNameIdx = myDownload.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                    String filename = myDownload.getString(fileNameIdx);
                    if (filename!=null) {
                        // the column holds a file:// URI, install expects a plain path
                        String path = Uri.parse(filename).getPath();
                        if (path != null) {
                            install(context, path);
                        }
                    }
                }
                myDownload.close();
                // Clears the pending id so the next onStartCommand can start a new download.
                myDownloadReference = -1;
            }
        }
    };
}
